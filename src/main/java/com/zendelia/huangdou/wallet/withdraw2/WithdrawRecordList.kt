/*
 * Pages WithdrawRecord items through PageResult, and each record keeps its times as Long values.
 */
package com.zendelia.huangdou.wallet.withdraw2

import com.zendelia.lib.businessweak.paging2.PageResult

class WithdrawRecordList : PageResult<WithdrawRecordList.WithdrawRecord>() {
    class WithdrawRecord {
        var id = 0L
        var withdrawType=""
        var amount = 0f
        /**
         * Unlike the other numeric fields, status starts at 1 rather than 0.
         */
        var status = 1
        var remark = ""
        var createTime = 0L
        var updateTime = 0L
        var currencyType = ""

    }
}
