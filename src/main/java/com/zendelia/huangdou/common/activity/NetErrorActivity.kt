/*
 * Shows a network-error screen with one button that opens the system Settings screen. initView
 * gives the button a rounded background, and initListener attaches its click handler. Both look
 * the button up by the same setting id.
 */
package com.zendelia.huangdou.common.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick

@Route(path = "/common/netError")
class NetErrorActivity : MyBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.common_activity_net_error
    }

    override fun initListener() {
        super.initListener()

        findViewById<TextView>(R.id.setting).onClick {

            val intent = Intent(Settings.ACTION_SETTINGS)
            startActivity(intent)
            // Finishing right after startActivity removes this screen, so going back from Settings
            // does not return here.
            finish()
        }


    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
val btn = findViewById<TextView>(R.id.setting)
        // The background colour is common_yellow_22, and 50 dp is converted to pixels for the
        // screen's density.
        DrawableUtils.setRadiusBackground(btn, ResourcesUtil.getColor(R.color.common_yellow_22),DimensionUtils.dpToPx(50))
    }

}
