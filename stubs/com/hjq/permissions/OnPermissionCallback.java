// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions): the callback that
// XXPermissions.request reports to.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
