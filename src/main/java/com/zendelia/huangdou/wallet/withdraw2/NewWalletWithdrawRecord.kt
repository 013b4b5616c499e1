/*
 * One withdrawal record of the new wallet as a mutable data class: equals, hashCode and copy come
 * from the data class, and toString is overridden.
 */
package com.zendelia.huangdou.wallet.withdraw2

/**
 * 新钱包提现记录
 */
data class NewWalletWithdrawRecord(
    var amount: Float,
    var status: Int,
    var remark: String,
    var transferTime: String,
    var createTime: String,
    var isAllowOperation: Boolean,
    var accountInfo: String
){
    /**
     * The text is labelled NewWalletWithDrawRecordEntity, not this class's name.
     */
    override fun toString(): String {
        return "NewWalletWithDrawRecordEntity(amount=$amount, status=$status, remark=$remark, transferTime=$transferTime, createTime=$createTime, isAllowOperation=$isAllowOperation, accountInfo=$accountInfo)"
    }
}
