/*
 * Holds withdrawal configs and reading progress; every field has a default.
 */
package com.zendelia.huangdou.common.entity

data class CashReadProgressEntity(
    var configs: List<WithdrawConfig> = ArrayList(),
    var progress: String = "",
    var progressStatusReadNum: Int = 0,
    var status: Int = 0,
)
