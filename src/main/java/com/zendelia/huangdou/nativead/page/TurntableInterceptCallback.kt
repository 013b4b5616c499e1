/*
 * Handles the answer to a request about whether the user has finished the turntable activity, for
 * InnerLinkActivity. On error the activity closes. On success the answer picks
 * HAS_FINISH_TURNTABLE or NO_FINISH_TURNTABLE for the back-press intercept ad on the turntable
 * page. That call is given a TurntableInterceptFinish, which closes the activity when invoked.
 */
package com.zendelia.huangdou.nativead.page

import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.SignResultFlags
import com.zendelia.huangdou.common.entity.intercept.InterceptEvent
import com.zendelia.huangdou.common.entity.intercept.InterceptTerm
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.lib.route.RouteInitializer

//做转盘活动回调
class TurntableInterceptCallback(val activity: InnerLinkActivity, clazz: Class<SignResultFlags>) :
    ObjectCallback<SignResultFlags>(clazz) {
    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        // The error goes to the base class first, then the page closes, so the user is not left on
        // it.
        activity.finish()
    }

    override fun onSuccess(data: SignResultFlags) {
        // If getService returns null, no ad is shown and this callback does not finish the
        // activity.
        RouteInitializer.getService(INativeadService::class.java)?.showInterceptAd(
            activity,
            PageForm.TURNTABLE_1,
            InterceptEvent.BACK,
            if (data.isResult) InterceptTerm.HAS_FINISH_TURNTABLE else InterceptTerm.NO_FINISH_TURNTABLE,
            TurntableInterceptFinish(this)
        )
    }

    override fun onStart() {
        super.onStart()
        // BaseRequest calls onStart once the answer is in, so the spinner shown before the
        // request goes here.
        activity.hideLoading()
    }
}
