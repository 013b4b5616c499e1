/*
 * Routed host activity for the welfare page. It adds the fragment from WelfareNavigator in
 * initData and forwards pause, resume and destroy to it through PageView2 host calls. Touch
 * dispatch expands the task-progress view on upward finger movement, and a bus event reveals its
 * content. When the show_guide extra is set, the first focus gain navigates to the service's last
 * red packet.
 */
package com.zendelia.huangdou.welfare.home

import android.os.Bundle
import android.view.MotionEvent
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.zendelia.huangdou.common.provider.IRedPacketService
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.navigation.WelfareNavigator
import com.zendelia.huangdou.welfare.widget.CashTaskProgressView
import com.zendelia.lib.core.common.view.PageView2
import com.zendelia.lib.route.RouteInitializer

@Route(path = "/welfare/welfareFromRead")
class WelfareActivity : MyBaseActivity() {
    /**
     * Null until initData; the lifecycle forwards use safe calls so they do nothing before then.
     */
    private var fragment: PageView2? = null
    /**
     * Focus can be regained many times, so this keeps the guide to one launch per instance.
     */
    private var hasShownGuide = false
     private var lastTouchY = 0f
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Negative means an upward move: from y=500 to y=480 gives -20, which expands the
                // view. The anchor only moves on upward steps.
                val scrollDistance = ev.y - lastTouchY
                if (scrollDistance < 0) {
                    findViewById<CashTaskProgressView>(R.id.taskProgressLayout).setExpanded()
                    lastTouchY = ev.y
                }
            }
            else -> {

            }
        }
        // The event is always passed on, so child views still get every touch.
        return super.dispatchTouchEvent(ev)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // 是否需要显示红包引导框
       val showGuidePopup = getIntent()?.getBooleanExtra("show_guide", false)?:false
        if (!hasShownGuide && hasFocus && showGuidePopup) {
            hasShownGuide = true
            RouteInitializer.getService(IRedPacketService::class.java)?.getLastRedPacket()?.navigate(this)
        }
    }

    override fun onPause() {
        super.onPause()
        fragment?.onHostPause()
    }

    override fun onResume() {
        super.onResume()
        fragment?.onHostResume()
    }

    override fun getLayoutId(): Int {
        return R.layout.welfare_activity
    }
    override fun initListener() {
        super.initListener()
        BusEvents.showTaskProgressViewEvent().observe(this, Observer {
            findViewById<CashTaskProgressView>(R.id.taskProgressLayout).showContent()
        })
    }
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        fragment = WelfareNavigator.getWelfareFragment(this, true)
        supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment!!).commit()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.common_transparent)
            .fitsSystemWindows(false)
            .init()
    }

    override fun onDestroy() {
        super.onDestroy()
        fragment?.onHostDestroy()
    }
}
