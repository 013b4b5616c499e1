/*
 * Bundles one withdrawal's amount, status code, name, step list, type and error text; the
 * companion constants name three process states.
 */
package com.zendelia.huangdou.wallet.withdraw2

data class WithdrawProcessEntity(
    var amount: Float,
    var isSuccess: Int,
    var name: String,
    var progressList: ArrayList<WithdrawProcessItem>,
    var type: String,
    var errorMsg: String
) {
    companion object {
        const val PROCESS_TYPE_PROCESSING = -1//提现过程未完结
        const val PROCESS_TYPE_FAILURE = 0//提现过程结束,提现失败，false
        /**
         * Process has ended and the withdrawal succeeded, the counterpart of the failure value 0.
         */
        const val PROCESS_TYPE_SUCCESS = 1
    }
}
