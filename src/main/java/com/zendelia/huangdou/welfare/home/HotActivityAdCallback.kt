/*
 * Native ad callback that puts the loaded view into WelfarePresenter.hotActivityView; only the
 * success hook is overridden.
 */
package com.zendelia.huangdou.welfare.home

import android.view.View
import com.zendelia.huangdou.common.entity.nativead.NativeAdCallback

/**
 * Delivers a loaded native ad view; skipped when hotActivityView is null.
 */
class HotActivityAdCallback : NativeAdCallback() {
    override fun success(adView: View) {
        WelfarePresenter.hotActivityView?.value = adView
    }
}
