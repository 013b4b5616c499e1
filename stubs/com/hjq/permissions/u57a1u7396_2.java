// Stand-in for XXPermissions' permission check under the obfuscated class name its callers use
// (com.hjq.permissions.u57a1u7396_2): 刻槒唱镧詴 tells whether every given permission is granted.
package com.hjq.permissions;

import android.content.Context;

import java.util.Arrays;

public final class u57a1u7396_2 {
    public static boolean 刻槒唱镧詴(Context context, String... permissions) {
        return XXPermissions.granted(context, Arrays.asList(permissions), false).isEmpty();
    }
}
