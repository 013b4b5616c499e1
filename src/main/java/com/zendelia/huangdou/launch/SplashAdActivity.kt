/*
 * Shows a launch-screen advert and then leaves, either by closing or by opening the home tab.
 * initView logs a page-visit event and reads the OPEN_SCREEN_AD_FULL setting to choose between the
 * logo layout and the ad background, then calls createAd. createAd reads an AdInfo from the launch
 * params and asks AdManager to build an ad slot. If it gets one, it mounts the slot's container in
 * layoutTop and attaches a callback stub whose click and failure handlers decide the exit. The
 * "fromSplash" extra, true when absent, picks between a plain finish and home-tab navigation that
 * finishes in its completion callback.
 */
package com.zendelia.huangdou.launch

import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.zendelia.huangdou.common.ad.entity.AdInfo
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.burytask.behavior.PageBehavior
import com.zendelia.huangdou.common.burytask.event.PageItem
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.lib.core.common.util2.gone
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.route.ActivityParams
import com.zendelia.lib.route.RouteInitializer
import me.jessyan.autosize.internal.CancelAdapt

@Route(path = "/launch/ad")
class SplashAdActivity : MyBaseActivity(), CancelAdapt {

    override fun finish() {
        super.finish()
        // Passing 0 and 0 after finish() removes the exit animation, so the ad screen disappears
        // without a transition.
        overridePendingTransition(0, 0)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consuming the back key means the ad cannot be skipped with the hardware back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 禁用返回键
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun handleBackPressed(): Boolean {
        // The transition is cleared before the base class handles back, matching the
        // animation-free exit in finish().
        overridePendingTransition(0, 0)
        return super.handleBackPressed()
    }

    override fun getLayoutId() = R.layout.lauch_splash_ad_activity

    override fun getPageVisit() = PageVisit(PageForm.OPEN_SCREEN_AD)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        EventReporter.getInstance().addEvents(PageItem(PageForm.OPEN_SCREEN_AD, PageBehavior.VISIT))
        ImmersionBar.with(this).fitsSystemWindows(false).init()
        // a missing or non-numeric setting counts as 0
        val full = try {
            CommonSettings.getStringValue("OPEN_SCREEN_AD_FULL")!!.toInt()
        } catch (e: Exception) {
            0
        }
        val ivLogo = findViewById<LinearLayout>(R.id.ivLogo)
        val adBg = findViewById<RelativeLayout>(R.id.adBg)
        // For example, a setting of "1" shows ivLogo and hides adBg, while a missing setting gives
        // 0, which hides ivLogo and shows adBg.
        if (full == 0) {
            gone(ivLogo)
            visible(adBg)
        } else {
            visible(ivLogo)
            gone(adBg)
        }
        createAd()
    }


    private fun createAd() {
        // When no AdInfo extra is passed, adInfo is null, buildResponse is never called, and the
        // else branch below handles the exit.
        val adInfo = ActivityParams(this).getSerializable("COMMON_PARAMS_ADINFO") as AdInfo?
        val adSlot = adInfo?.let {
            AdManager.getInstance().buildResponse(this@SplashAdActivity, it, null)
        }
        if (adSlot != null) {
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val layoutTop = findViewById<LinearLayout>(R.id.layoutTop)
            // The ad container fills layoutTop in both directions.
            layoutTop.addView(adSlot.container, lp)
            adSlot.callbackStub = object : AdCallbackStub() {
                // The ad's close (AdCallback.onExpose) reaches the stub as onClick.
                override fun onClick(advert: Advert, material: AdvertMaterial?) {
                    super.onClick(advert, material)
                    //进入app
                    if (!intent.getBooleanExtra("fromSplash", true)) {
                        finish()
                    } else {
                        val service = RouteInitializer.getService(IAppService::class.java)
                        // If the service or its home tab is null, nothing navigates and the
                        // activity stays open.
                        service?.getHomeTab()?.navigate(this@SplashAdActivity) { finish() }
                    }
                }

                override fun onFail(msg: String?) {
                    super.onFail(msg)
                    //进入app
                    if (!intent.getBooleanExtra("fromSplash", true)) {
                        finish()
                    } else {
                        val ivLogo = findViewById<LinearLayout>(R.id.ivLogo)
                        // After a failure, the screen waits 1000 ms on ivLogo's queue before
                        // navigating, so the splash stays visible briefly.
                        ivLogo.postDelayed({
                            val service = RouteInitializer.getService(IAppService::class.java)
                            service?.getHomeTab()?.navigate(this@SplashAdActivity) { finish() }
                        }, 1000)
                    }
                }
            }
        } else {
            // With no ad slot, the same fromSplash choice applies, with the same 1-second delay
            // before going to the home tab.
            if (!intent.getBooleanExtra("fromSplash", true)) {
                finish()
            } else {
                // 需要有个buffer
                val ivLogo = findViewById<LinearLayout>(R.id.ivLogo)
                ivLogo.postDelayed({
                    val service = RouteInitializer.getService(IAppService::class.java)
                    service?.getHomeTab()?.navigate(this@SplashAdActivity) { finish() }
                }, 1000)
            }
        }
    }
}
