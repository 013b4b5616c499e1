/*
 * Wraps a mutable list of WithdrawOption that starts empty.
 */
package com.zendelia.huangdou.wallet.withdraw2

class WithdrawOptionList {
    var data = arrayListOf<WithdrawOption>()
}
