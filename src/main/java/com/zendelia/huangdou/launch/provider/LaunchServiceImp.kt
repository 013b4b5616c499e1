/*
 * Registers this ILaunchService with ARouter under "/launch/service"; init only calls the
 * interface's own init.
 */
package com.zendelia.huangdou.launch.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.provider.ILaunchService

@Route(path = "/launch/service")
class LaunchServiceImp : ILaunchService {
    override fun init(context: Context) {
        super.init(context)
    }
}
