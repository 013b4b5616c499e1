/*
 * A mutable withdrawal option: every field starts at zero, false or empty, so a new one is
 * unselected.
 */
package com.zendelia.huangdou.wallet.withdraw2

class WithdrawOption {
    var amount = 0f
    var newerVip = false
    var selected = false
    var remark: String = ""
    var isWithdraw = false //是否显示到账时间
    var isCanWithdraw = false //是否有资金去提现
    var isActivity = 0 //是否显示活动标签（1：是；0:否）

}
