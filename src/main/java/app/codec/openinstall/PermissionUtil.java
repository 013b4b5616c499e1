/*
 * Checks whether the current process holds a runtime permission. A null permission name counts as
 * granted, and so does any SDK below 23.
 */
package app.codec.openinstall;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

public class PermissionUtil {
    static {
        Tag.of("PermissionUtil");
    }

    public static boolean hasPermission(Context context, String permission) {
        if (permission == null) {
            return true;
        } else {
            // Below API 23 permissions are granted at install time, so no runtime check is made.
            return Build.VERSION.SDK_INT < 23 || context.checkPermission(
                    permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return hasPermission(context, "android.permission.READ_PHONE_STATE");
    }
}
