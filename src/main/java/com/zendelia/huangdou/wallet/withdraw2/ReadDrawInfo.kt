/*
 * Mutable holder of draw values; each starts at zero or empty, and all but readDrawStatus accept
 * null.
 */
package com.zendelia.huangdou.wallet.withdraw2

class ReadDrawInfo {
    var readDrawStatus = 0
    var type: Int? = 0
    var drawTwoOne: Int? = 0
    var drawOneAmount: String? = ""
    var drawTwoTwo: Int? = 0
    var drawTwoAmount: String? = ""
    var readDrawDes: String? = ""
}
