/*
 * Callback that triggers WelfareTaskPresenter.shareWelfare with the flag set to false.
 */
package com.zendelia.huangdou.welfare.home

internal object ShareWelfareCallback : () -> Unit {
    override fun invoke() {
        WelfareTaskPresenter.shareWelfare(false)
    }
}
