/*
 * Each constant gives the success dialog a tip text, button label and drawable id; empty
 * descriptions hide the tip, and READ loads its strings from resources when the enum is
 * initialized.
 */
package com.zendelia.huangdou.welfare.dialog

import com.zendelia.huangdou.welfare.R
import com.zendelia.lib.core.common.util.ResourcesUtil

enum class TaskSuccessType(var description: String, var buttonName: String, var icon: Int) {
    NORMAL("", "好的", R.drawable.welfare_sign_success_tip),
    SIGN("", "好的", R.drawable.welfare_sign_success_tip2),
    READ(
        ResourcesUtil.getString2(R.string.welfare_continue_read_get_coins),
        ResourcesUtil.getString2(R.string.welfare_continue_read), R.drawable.welfare_sign_success_tip
    )
}
