/*
 * A file-private click handler that dismisses its success dialog when invoked.
 */
package com.zendelia.huangdou.welfare.dialog

import android.view.View

private class GrowBeanSuccessInitListener(private val dialog: GrowBeanSuccessNewDialog) : (View) -> Unit {
    override fun invoke(v: View) {
        dialog.dismissSafely()
    }

}
