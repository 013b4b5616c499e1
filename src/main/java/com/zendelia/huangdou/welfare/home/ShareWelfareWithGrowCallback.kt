/*
 * Callback that triggers WelfareTaskPresenter.shareWelfare with the flag set to true.
 */
package com.zendelia.huangdou.welfare.home

internal object ShareWelfareWithGrowCallback : () -> Unit {
    override fun invoke() {
        WelfareTaskPresenter.shareWelfare(true)
    }
}
