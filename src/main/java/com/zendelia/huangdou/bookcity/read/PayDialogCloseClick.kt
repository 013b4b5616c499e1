/*
 * Click listener bound at construction to one PayDialog: a click always closes that dialog and
 * then runs its mOnClose if one is set.
 */
package com.zendelia.huangdou.bookcity.read

import android.view.View

class PayDialogCloseClick : (View) -> Unit {

    private var dialog: PayDialog

    constructor(dialog: PayDialog) {
        this.dialog = dialog
    }

    /**
     * Dismisses first, then runs mOnClose, so the callback runs with the dialog already closed.
     */
    override fun invoke(it: View) {
        dialog.dismiss()
        dialog.mOnClose?.invoke()
    }


}
