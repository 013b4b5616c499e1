/*
 * Holds the confirm and cancel callbacks its click listeners run; both are null until set, and a
 * null one does nothing.
 */
package com.zendelia.huangdou.bookcity.read

import androidx.fragment.app.DialogFragment

/**
 * 金币购买章节弹窗（二）：what its confirm and cancel listeners (PayCoinsDialog2ConfirmClick, PayCoinsDialog2CancelClick) run.
 */
class PayCoinsDialog2 : DialogFragment() {
    var mOnConfirm: (() -> Unit)? = null
    var mOnCancel: (() -> Unit)? = null
}
