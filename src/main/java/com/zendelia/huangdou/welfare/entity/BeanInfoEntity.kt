/*
 * Holds a bean's growth data as a mutable data class; status takes one of the companion's codes.
 */
package com.zendelia.huangdou.welfare.entity

/**
 * 豆豆生长信息;
 */
data class BeanInfoEntity(
    var autoIncrNumber: Int,
    var carousel: List<String>,
    var growValueTotal: Int,
    var growthValue: Int,
    var round: Int,
    var status: Int,
    var timestampTime: Long,
    var lastGrowValue: Long = 0,
    var realGrowValue: Int
) {
    /**
     * Codes run 1 to 3: none, growing, then harvestable.
     */
    companion object {
        //豆豆状态为无
        const val BEAN_STATUS_NONE = 1

        //豆豆状态为生长中
        const val BEAN_STATUS_GROWING = 2

        //豆豆成熟-可以收获了-
        const val BEAN_STATUS_FINISHED = 3
    }
}
