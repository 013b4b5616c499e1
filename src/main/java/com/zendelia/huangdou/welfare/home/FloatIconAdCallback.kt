/*
 * Gives the loaded ad view to WelfarePresenter.floatIconView by setting its value; the view is not
 * kept here.
 */
package com.zendelia.huangdou.welfare.home

import android.view.View
import com.zendelia.huangdou.common.entity.nativead.NativeAdCallback

/**
 * Delivers a loaded float icon ad; skipped when floatIconView is null.
 */
class FloatIconAdCallback : NativeAdCallback() {
    override fun success(adView: View) {
        WelfarePresenter.floatIconView?.value = adView
    }

}
