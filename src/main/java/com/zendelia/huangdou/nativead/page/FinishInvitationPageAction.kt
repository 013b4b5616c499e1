/*
 * End action that finishes the activity held by its InvitationInterceptCallback.
 */
package com.zendelia.huangdou.nativead.page

class FinishInvitationPageAction(
    val processor: InvitationInterceptCallback
) : () -> Unit {
    override fun invoke() {
        processor.activity.finish()
    }
}
