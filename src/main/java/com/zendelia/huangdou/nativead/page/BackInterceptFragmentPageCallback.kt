/*
 * Decides how a back press on the lucky-draw fragment page ends, using a reply parsed into
 * SignResultFlags. On success it asks the native-ad service to show a back intercept ad, whose end
 * action FinishFragmentPageAction finishes the activity. On error it finishes the activity at
 * once.
 */
package com.zendelia.huangdou.nativead.page

import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.SignResultFlags
import com.zendelia.huangdou.common.entity.intercept.InterceptEvent
import com.zendelia.huangdou.common.entity.intercept.InterceptTerm
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.lib.route.RouteInitializer

class BackInterceptFragmentPageCallback(
    val activity: InnerLinkActivity,
    clazz: Class<SignResultFlags>
) : ObjectCallback<SignResultFlags>(clazz) {
    override fun showError(code: Int, message: String) {
        super.showError(code, message)
        activity.finish()
    }

    override fun onSuccess(data: SignResultFlags) {
        // If no INativeadService is registered, the ?. call skips the ad and the activity stays
        // open; isResult picks the HAS_FINISH or NO_FINISH term.
        RouteInitializer.getService(INativeadService::class.java)?.showInterceptAd(
            activity, PageForm.FRAGMENT_LUCKDRAW, InterceptEvent.BACK,
            if (data.isResult) InterceptTerm.HAS_FINISH_FRAGMENT else InterceptTerm.NO_FINISH_FRAGMENT,
            FinishFragmentPageAction(this)
        )
    }

    override fun onStart() {
        super.onStart()
        activity.hideLoading()
    }
}
