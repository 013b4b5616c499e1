package com.zendelia.huangdou.common.widget

import android.view.View

/**
 * As a click handler, it dismisses the dialog.
 */
internal class PhotoViewInitListener(private val outer: CommonBottomDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        outer.dismissSafely()
    }

}
