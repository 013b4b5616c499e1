/*
 * Routed host activity that shows the sign-success dialog as a fragment over a transparent status
 * bar. It turns off transition animations on entry and exit, reads the sign data from intent
 * extras and adds the dialog to its container. It ignores back presses.
 */
package com.zendelia.huangdou.welfare.home

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.zendelia.huangdou.common.entity.SingEntity
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.dialog.SignSuccessNewDialog

@Route(path = "/welfare/signSuccessContainer")
class SignSuccessContainerActivity : MyBaseActivity() {

    override fun getLayoutId(): Int {
        // 覆盖Activity的进出动画
        overridePendingTransition(0, 0)
        return R.layout.welfare_activity_sign_success_container_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.common_transparent)
                .fitsSystemWindows(false)
                .init()

        // A null intent leaves the screen empty, because no dialog is added.
        val intent = getIntent() ?: return
        // commitAllowingStateLoss lets the add go through even after state is saved, but the
        // fragment may then be lost on restore.
        supportFragmentManager.beginTransaction().apply {
            // The cast throws if the signInfo extra is missing or is not a SingEntity.
            val signEntity = intent.getSerializableExtra("signInfo") as SingEntity
            val autoSign = intent.getBooleanExtra("autoSign", false)
            // dayIndex is -1 when the extra is absent, and autoSign is false.
            val dayIndex = intent.getIntExtra("dayIndex", -1)
            add(R.id.containerLayout, SignSuccessNewDialog(signEntity, autoSign, null, dayIndex))
        }.commitAllowingStateLoss()
    }

    override fun finish() {
        super.finish()
        // 覆盖Activity的进出动画
        overridePendingTransition(0, 0)
    }

    /**
     * Back is swallowed, so the activity closes only when something calls finish.
     */
    override fun onBackPressed() {
        // disable back press
    }
}
