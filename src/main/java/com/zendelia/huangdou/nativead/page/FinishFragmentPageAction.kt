/*
 * End action that finishes the activity held by its BackInterceptFragmentPageCallback.
 */
package com.zendelia.huangdou.nativead.page

class FinishFragmentPageAction(
    val processor: BackInterceptFragmentPageCallback
) : () -> Unit {
    override fun invoke() {
        processor.activity.finish()
    }
}
