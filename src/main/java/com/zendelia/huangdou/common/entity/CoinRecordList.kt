/*
 * Wraps a page of CoinRecord entries through PageResult.
 */
package com.zendelia.huangdou.common.entity

import com.zendelia.lib.businessweak.paging2.PageResult

/**
 * 金币流水
 */
class CoinRecordList : PageResult<CoinRecordList.CoinRecord>() {

    /**
     * 金币记录
     */
    class CoinRecord {
        var changeType: Int = 0 //变更类型
        /**
         * This Int amount defaults to 1, not 0, so an unset record is not zero.
         */
        var coin: Int = 1   //流水金币数（+收入；-支出）
        var createTime: String = "" //创建时间
        var id: Long = 0L   //id
        var remake: String = "" //文字描述
    }
}
