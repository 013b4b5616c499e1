/*
 * Immutable pair of withdrawal flags: whether an account is bound, and whether WeChat
 * authorization should be launched.
 */
package com.zendelia.huangdou.wallet.withdraw2

/**
 * desc: 提现 -  是否绑定了账号，是否授权了微信
 */
data class WithdrawBindStatus(
    val isBindWithAccount:Boolean,// 是否绑定
    val isPullWeChatAuth:Boolean   //是否拉起微信授权
){
    override fun toString(): String {
        // Log output uses the label WithDrawIsBindWechat, not the class name.
        return "WithDrawIsBindWechat(isBindWithAccount=$isBindWithAccount, isPullWeChatAuth=$isPullWeChatAuth)"
    }
}
