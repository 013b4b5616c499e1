/*
 * Wraps a page of CashRecord entries through PageResult.
 */
package com.zendelia.huangdou.common.entity

import com.zendelia.lib.businessweak.paging2.PageResult

/**
 * 现金流水
 */
class CashRecordList : PageResult<CashRecordList.CashRecord>() {

    /**
     * 现金记录
     */
    class CashRecord {
        /**
         * This Float amount defaults to 1, not 0, so an unset record is not zero.
         */
        var cash: Float = 1f    //流水金额（+收入；-支出）
        var changeType: Int = 0 //变更类型
        var createTime: String = "" //创建时间
        var id: Long = 0L   //id
        var remake: String = "" //文字描述
    }
}
