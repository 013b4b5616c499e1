/*
 * Builds request objects for the wallet withdrawal endpoints and hands them back to the caller
 * without sending them. Query-style calls come from createRequest and take string parameters
 * through addParam. Body-style calls come from requestJson and take typed fields through
 * putString, putInt and putFloat. Each call creates a fresh request, so parameters never carry
 * over between calls.
 */
package com.zendelia.huangdou.wallet.withdraw3

import com.zendelia.huangdou.common.tool.NetworkManager.createRequest
import com.zendelia.huangdou.common.tool.NetworkManager.requestJson
import com.zendelia.lib.net.retrofit.multipart.GetRequest

object WithdrawApi {

    fun coinChange(): GetRequest {
        return createRequest("novel/user/coin/change", true)
    }

    fun isBindAlipay() = createRequest("userWithdraw/newIsBindAlipay", true)
    fun isBindWechat() = createRequest("userWithdraw/newIsBindWechat", true)

    fun cashDetails() = createRequest("novel/cash/details", true)

    fun cashRecords() = createRequest("novel/cash/records", true)

    fun popupOdds() = createRequest("novel/cash/popupOdds")

    fun coinInfo() = createRequest("novel/user/coin", true)

    fun initWithdrawPage() = createRequest("novel/cash/initWithdrawPage", true).apply {
        addParam("type", "CASH")
    }

    fun configDetailStatus(showAmount: String, type: Int?) =
        createRequest("novel/cash/configDetailStatus", true).apply {
            addParam("showAmount", showAmount)
            // A null type is sent as the text "null", since Kotlin's toString on a null reference
            // returns that.
            addParam("type", type.toString())
        }

    fun progress(withdrawId: Int) = createRequest("userWithdraw/progress", true).apply {
        addParam("withdrawId", withdrawId.toString())
    }

    fun alipayAccountAuth(authCode: String, userId: String) =
        requestJson("userWithdraw/alipayAccountAuth", true).apply {
            putString("authCode", authCode)
            putString("alipayUserId", userId)
        }

    /**
     * The defaults mean a plain call like cashOut(10f, 1, 0, "ALIPAY") sends isResidueWithdraw 0
     * and showAmount 10.0, the same as amount.
     */
    fun cashOut(
        amount: Float,
        type: Int,
        isActivity: Int,
        withdrawType: String,
        isResidueWithdraw: Int? = 0, //0不是 1 是
        showAmount: Float? = amount
    ) = requestJson("novel/cash/cashout", true).apply {
        putFloat("amount", amount)
        putInt("type", type)
        putInt("isActivity", isActivity)
        putString("withdrawType", withdrawType)//ALIPAY WE_CHAT
        putInt("isResidueWithdraw", isResidueWithdraw ?: 0)
        // An explicit null still falls back to amount, so showAmount is always present in the
        // body.
        putFloat("showAmount", showAmount ?: amount)
    }


    fun bindAlipay(account: String, name: String) =
        requestJson("userWithdraw/bindAlipay", true).apply {
            putString("type", "ALIPAY")
            putString("account", account)
            putString("name", name)
        }

    /**
     * The type goes into the path itself, so type 2 requests novel/cash/moneyList/2.
     */
    fun cashMoneyList(type: Int) = createRequest("novel/cash/moneyList/$type", true)

    fun cashChange() = createRequest("novel/user/cash/change", true)

    //提现到支付宝授权
    fun aliPayAuth() = requestJson("userWithdraw/ali/pay/auth", true)

    //提现到微信绑定
    fun bindWeChatWithdraw(openId: String, nickName: String? = "") =
        requestJson("userWithdraw/bindWeChatWithdraw", true).apply {
            putString("openId", openId)
            // A null nickname is sent as an empty string.
            putString("weChatNickName", nickName ?: "")
        }

    //提现到微信绑定
    fun bindWeChatCard(
        name: String,
        cardNo: String,
        openId: String,
        userName: String
    ) =
        requestJson("userWithdraw/bindAlipay", true).apply {
            // Shares the bindAlipay path with bindAlipay; only the type value WE_CHAT separates
            // the two, and name fills both weChatNickName and weChatName.
            putString("type", "WE_CHAT")
            putString("weChatNickName", name)
            putString("weChatName", name)
            putString("idCard", cardNo)
            putString("openId", openId)
        }

}
