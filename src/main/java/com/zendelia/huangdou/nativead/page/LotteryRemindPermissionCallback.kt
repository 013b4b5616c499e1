package com.zendelia.huangdou.nativead.page

import com.hjq.permissions.u808cu7ded
import com.zendelia.lib.core.common.util.ToastUtil

class LotteryRemindPermissionCallback(
    val processor: LotteryRemindPermissionRunnable
) : u808cu7ded {
    /**
     * On grant, applies the remind state that was asked for, taken from the runnable.
     */
    override fun 刻槒唱镧詴(permissions: MutableList<String>?, all: Boolean) {
        processor.callAndroid.setLotteryRemind(processor.enabled)
    }

    /**
     * On denial, the page is told the remind is off, whatever value was asked for.
     */
    override fun 肌緭(permissions: MutableList<String>?, never: Boolean) {
        ToastUtil.showCustom("不开启提醒将错失海量金币哦")
        processor.callAndroid.notifyWebRemindStatus(false)
    }
}
