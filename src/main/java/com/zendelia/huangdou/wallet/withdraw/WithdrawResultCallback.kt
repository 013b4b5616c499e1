/*
 * When a withdraw result reports success, shows WithdrawSuccessDialog with the returned value,
 * using the fragment manager of the top activity cast to MyBaseActivity. A false result does
 * nothing.
 */
package com.zendelia.huangdou.wallet.withdraw

import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.ValueResult
import com.zendelia.huangdou.common.tool.ActivityStackManager
import com.zendelia.huangdou.common.view.base.MyBaseActivity

class WithdrawResultCallback(c: Class<ValueResult>) : ObjectCallback<ValueResult>(c) {
    override fun onSuccess(data: ValueResult) {
        if (data.result) {
            (ActivityStackManager.getTopFragmentActivity() as MyBaseActivity).let {
                WithdrawSuccessDialog(data.value).showDialog(it.supportFragmentManager)
            }
        }
    }
}
