/*
 * Declares two methods that each return a PermissionRequest, one from varargs arrays of permission
 * groups and one from individual permission strings.
 */
package com.yanzhenjie.permission.u9550u85fb.u7974u569au6a7au8c0bu80acu9b27u8218;

import androidx.annotation.NonNull;

import com.yanzhenjie.permission.runtime.PermissionRequest;

public interface u808cu7ded {
    PermissionRequest 刻槒唱镧詴(@NonNull String[]... groups);

    PermissionRequest 肌緭(@NonNull String... permissions);
}
