/*
 * Holds the confirm, close and cancel callbacks its three click listeners run; each is null until
 * set and is then skipped.
 */
package com.zendelia.huangdou.bookcity.read

import androidx.fragment.app.DialogFragment

/**
 * 章节购买弹窗：what its confirm, close and cancel listeners (PayDialogConfirmClick, PayDialogCloseClick, PayDialogCancelClick) run.
 */
class PayDialog : DialogFragment() {
    var mOnConfirm: (() -> Unit)? = null
    var mOnClose: (() -> Unit)? = null
    var mOnCancel: (() -> Unit)? = null
}
