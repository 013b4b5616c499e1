/*
 * Click listener bound at construction to one PayCoinsDialog2: a click runs its mOnCancel when
 * set, then closes that dialog in every case.
 */
package com.zendelia.huangdou.bookcity.read

import android.view.View

class PayCoinsDialog2CancelClick : (View) -> Unit {

    private var dialog: PayCoinsDialog2

    constructor(dialog: PayCoinsDialog2) {
        this.dialog = dialog
    }

    /**
     * Cancel runs mOnCancel before dismissing, so the callback sees the dialog still showing.
     */
    override fun invoke(it: View) {
        dialog.mOnCancel?.invoke()
        dialog.dismiss()
    }


}
