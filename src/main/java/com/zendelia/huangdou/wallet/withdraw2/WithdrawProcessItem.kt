/*
 * One mutable step of a withdrawal progress list, with date text, description, node number, error
 * message, and realData defaulting to true.
 */
package com.zendelia.huangdou.wallet.withdraw2

//--Function:提现流程中的每一项
data class WithdrawProcessItem(
    var date: String,
    var desc: String,
    var node: Int, // 当前节点
    var realData: Boolean = true,
    var errorMsg:String
){
    override fun toString(): String {
        // Log output labels this WithdrawProcessItemEntity, listing all five fields.
        return "WithdrawProcessItemEntity(date=$date, desc=$desc, node=$node, realData=$realData, errorMsg=$errorMsg)"
    }
}
