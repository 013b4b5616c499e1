/*
 * Close-button handler for GrowBeanGuideNewDialog, usable wherever a (View) -> Unit listener is
 * expected.
 */
package com.zendelia.huangdou.welfare.dialog

import android.view.View

class GrowBeanGuideCloseClick(val dialog: GrowBeanGuideNewDialog) :
    Function1<View, Unit> {
    /**
     * Only dismisses the dialog and posts no event.
     */
    override fun invoke(view: View) {
        dialog.dismissSafely()
    }
}
