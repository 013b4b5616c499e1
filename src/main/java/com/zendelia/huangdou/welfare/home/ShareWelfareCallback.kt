package com.zendelia.huangdou.welfare.home

/**
 * Triggers the share welfare flow with the flag set to false.
 */
private object ShareWelfareCallback : () -> Unit {
    override fun invoke() {
        WelfareTaskPresenter.callShareWelfare(false)
    }
}
