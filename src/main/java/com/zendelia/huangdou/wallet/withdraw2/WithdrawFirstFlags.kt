/*
 * Two mutable Boolean flags, firstCashout and firstCoinout, both false by default.
 */
package com.zendelia.huangdou.wallet.withdraw2

class WithdrawFirstFlags {
    var firstCashout = false
    var firstCoinout = false
}
