/*
 * Click listener bound at construction to one PayCoinsDialog2: a click runs its mOnConfirm when
 * set; with none set the click does nothing.
 */
package com.zendelia.huangdou.bookcity.read

import android.view.View

class PayCoinsDialog2ConfirmClick : (View) -> Unit {

    private var dialog: PayCoinsDialog2

    constructor(dialog: PayCoinsDialog2) {
        this.dialog = dialog
    }

    /**
     * Confirm leaves the dialog open; mOnConfirm decides whether to dismiss.
     */
    override fun invoke(it: View) {
        dialog.mOnConfirm?.invoke()
    }
}
