// Stand-in for EasyProtector's EasyProtectorLib (com.lahm.library), which no registry serves,
// under the obfuscated names its caller uses: 肌緭 = root check, 鞈鵚主瀭孩濣痠閕讠陲檓敐 = Xposed
// check, 葋申湋骶映鍮秄憁鎓羭 = virtual-container check, 刻槒唱镧詴 = emulator check.
package com.lahm.library;

import android.content.Context;
import android.os.Build;

import java.io.File;

public final class u844bu7533u6e4bu9ab6u6620u936eu79c4u6181u9393u7fad {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/sbin/su", "/vendor/bin/su"};

    /** Rooted: an su binary in one of the system's binary directories. */
    public static boolean 肌緭() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    /** Xposed: its bridge class is loadable in this process. */
    public static boolean 鞈鵚主瀭孩濣痠閕讠陲檓敐() {
        try {
            Class.forName("de.robv.android.xposed.XposedBridge", false, ClassLoader.getSystemClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /** A virtual container is not detected by this stand-in: it reports none and calls nothing. */
    public static boolean 葋申湋骶映鍮秄憁鎓羭(String uniqueMsg, u7974u569au6a7au8c0bu80acu9b27u8218_2 callback) {
        return false;
    }

    /** Emulator: the build fields of the system images that emulators run; the callback gets them when found. */
    public static boolean 刻槒唱镧詴(Context context, u9788u9d5au4e3bu702du5b69u6fe3u75e0u9595u8ba0u9672u6a93u6550 callback) {
        String fingerprint = String.valueOf(Build.FINGERPRINT), model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE), product = String.valueOf(Build.PRODUCT);
        boolean emulator = fingerprint.startsWith("generic") || model.contains("Emulator")
                || model.contains("Android SDK built for") || hardware.equals("goldfish")
                || hardware.equals("ranchu") || product.startsWith("sdk");
        if (emulator && callback != null) callback.肌緭(fingerprint + "|" + model + "|" + hardware + "|" + product);
        return emulator;
    }
}
