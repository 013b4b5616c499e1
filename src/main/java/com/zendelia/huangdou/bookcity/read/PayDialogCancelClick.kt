/*
 * Click listener bound at construction to one PayDialog: a click always closes that dialog and
 * then runs its mOnCancel if one is set.
 */
package com.zendelia.huangdou.bookcity.read

import android.view.View

class PayDialogCancelClick : (View) -> Unit {

    private var dialog: PayDialog

    constructor(dialog: PayDialog) {
        this.dialog = dialog
    }

    /**
     * Dismisses first, then runs mOnCancel, unlike the PayCoinsDialog cancel listeners.
     */
    override fun invoke(it: View) {
        dialog.dismiss()
        dialog.mOnCancel?.invoke()
    }


}
