/*
 * Hides the keyboard through ApkUtils.hideKeyboard, then clears the field's focus, in that order.
 */
package com.zendelia.lib.core.common.util

import android.app.Activity
import android.widget.EditText

object VerifyCodeHelper {
    /** Once the whole code is typed, the keyboard is put away and the field gives up its focus. */
    fun onCodeComplete(activity: Activity, editText: EditText) {
        ApkUtils.hideKeyboard(editText)
        editText.clearFocus()
    }
}
