package com.zendelia.huangdou.welfare.home

/**
 * Same share welfare flow as the plain callback, but with the flag set to true.
 */
private object ShareWelfareWithGrowCallback : () -> Unit {
    override fun invoke() {
        WelfareTaskPresenter.callShareWelfare(true)
    }
}
