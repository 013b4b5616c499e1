// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions): the named form of the
// callback that XXPermissions.request reports to (see u808cu7ded, the obfuscated name).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback extends u808cu7ded {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }

    @Override
    default void 刻槒唱镧詴(List<String> permissions, boolean all) {
        onGranted(permissions, all);
    }

    @Override
    default void 肌緭(List<String> permissions, boolean never) {
        onDenied(permissions, never);
    }
}
