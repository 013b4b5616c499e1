/*
 * Checks account, phone, verification code and ID card strings. Each check shows a toast from a
 * string resource and returns false at the first failed test, or returns true with no toast.
 */
package com.zendelia.huangdou.common.tool

import android.text.TextUtils
import com.zendelia.huangdou.common.R
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util.WxCheckUtil

object Validator {
    private fun showToast(id: Int) {
        ToastUtil.showRes(id)
    }

    fun isValidAlipay(alipay: String): Boolean {
        if (!WxCheckUtil.isAlipayAccount(alipay)) {
            showToast(R.string.common_verify_alipay_wrong)
            return false
        }
        return true
    }

    /**
     * Emptiness is checked first, so an empty field gets its own message instead of the format
     * error.
     */
    fun isValidPhone(phone: String): Boolean {
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.common_verify_phone_is_empty)
            return false
        }
        if (!WxCheckUtil.isPhoneNumber(phone)) {
            showToast(R.string.common_verify_phone_wrong)
            return false
        }
        return true
    }

    fun isValidCode(code: String): Boolean {
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.common_verify_code_is_empty)
            return false
        }
        // Only the length is checked, so any four characters pass; for example, "ab1!" returns
        // true.
        if (code.length != 4) {
            showToast(R.string.common_verify_code_wrong)
            return false
        }
        return true
    }

    fun isValidIdCard(idCard: String): Boolean {
        if (!WxCheckUtil.isIdCard(idCard)) {
            showToast(R.string.common_verify_id_card_wrong)
            return false
        }
        return true

    }
}
