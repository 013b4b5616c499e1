/*
 * Returns the current app environment as a nullable string read from the global cache under one
 * fixed key, through a single shared instance.
 */
package com.zendelia.huangdou.common.env;

import com.zendelia.huangdou.common.tool.CacheTool;

import org.jetbrains.annotations.Nullable;

public final class AppEnv {

    public static final AppEnv instance = new AppEnv();

    private AppEnv() {
    }


    @Nullable
    public final String getAppEnv() {
        return CacheTool.INSTANCE.getGlobalCache().get("common_current_app_env");
    }
}
