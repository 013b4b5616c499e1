/*
 * Label/value pair whose toString prints it as CashBookTypeEntity.
 */
package com.zendelia.huangdou.bookcity.entity

data class CashBookType(
    var label:String,
    var value:String
) {

    override fun toString(): String {
        return "CashBookTypeEntity(label=$label, value=$value)"
    }
}
