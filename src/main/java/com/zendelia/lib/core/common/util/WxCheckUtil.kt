/*
 * Each check is a whole-string match against a regex compiled once with the object, and null
 * always gives false.
 */
package com.zendelia.lib.core.common.util

/**
 * Format checks for what users type in: mainland mobile numbers, ID card numbers, Alipay accounts and
 * WeChat ids.
 */
object WxCheckUtil {
    /**
     * Eleven digits: 1, then 3 to 9, then nine more, so a number starting 10, 11 or 12 fails.
     */
    private val phone = Regex("^1[3-9]\\d{9}$")
    /**
     * Either 15 digits, or 17 digits followed by a digit, X or x.
     */
    private val idCard = Regex("^(\\d{15}|\\d{17}[\\dXx])$")
    private val email = Regex("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")
    private val wxId = Regex("^[a-zA-Z][-_a-zA-Z0-9]{5,19}$")

    fun isPhoneNumber(s: String?): Boolean = s != null && phone.matches(s)

    fun isIdCard(s: String?): Boolean = s != null && idCard.matches(s)

    /** An Alipay account is a mobile number or an e-mail address. */
    fun isAlipayAccount(s: String?): Boolean = isPhoneNumber(s) || (s != null && email.matches(s))

    /** A WeChat id (6-20 letters, digits, - or _, starting with a letter) or the mobile number it is bound to. */
    fun isValidWx(s: String?): Boolean = isPhoneNumber(s) || (s != null && wxId.matches(s))
}
