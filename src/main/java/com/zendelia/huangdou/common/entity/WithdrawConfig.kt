/*
 * Withdrawal state as a data class whose fields are mutable vars.
 */
package com.zendelia.huangdou.common.entity

data class WithdrawConfig(
    var canDraw: Float = 0f,
    var needProgress: Int = 0,       //离提现的进度
    var progressStatus: Int = 0,    //阅读进度状态  0未达标  1已达标可提现  2提现成功
    var showDraw: String = ""
) {
    /**
     * These values map onto progressStatus: 0 not yet reached, 1 may withdraw, 2 withdrawn.
     */
    companion object {
        const val TASK_STATUS_PROCESSING = 0 //任务完成进度中
        const val TASK_STATUS_WITHDRAW_ENABLE = 1//拉新成功可提现
        const val TASK_STATUS_WITHDRAW_SUCCESS = 2 //提现成功
    }

    /**
     * Overrides the generated text so the output begins "Config(" and not the class name.
     */
    override fun toString(): String =
        "Config(canDraw=$canDraw, needProgress=$needProgress, progressStatus=$progressStatus, showDraw=$showDraw)"
}
