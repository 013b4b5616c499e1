/*
 * Keeps the environment name, which is "dev" until setEnv runs. Any value other than "release" is
 * replaced by AppEnv.instance.appEnv when that is non-null.
 */
package com.zendelia.huangdou.common.tool

import com.zendelia.huangdou.common.env.AppEnv

object EnvConfig {

    private var env = "dev"

    fun setEnv(env: String) {
        this.env = env
        if (!isRelease()) {
            AppEnv.instance.appEnv?.let {
                this.env = it
            }
        }
    }


    fun isDev() = env == "dev"

    fun isTest() = env == "test"

    fun isRelease() = env == "release"


}
