/*
 * Shows an undimmed, non-focusable dialog at the top of the screen that points the reader, based
 * on user type, to either the welfare tab or the user service's clearSession, and closes itself
 * after a countdown. initView reports a visit, registers the dialog on the host activity's
 * lifecycle, loads the banner image and starts a Timer. Each tick posts to the UI thread to update
 * the seconds label. The timer is cancelled when the countdown ends, when it is restarted and when
 * the activity is destroyed. Views are found through a lazily built id cache that is cleared along
 * with the view.
 */
package com.zendelia.huangdou.bookcity.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.ads.UrlConfig
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.ReadSettingsCache
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.core.common.util2.load
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

class ReadToLoginDialog : BottomDialog(), LifecycleObserver {
    /**
     * This is created on first use in getCachedView, so repeated timer ticks skip findViewById. It
     * is cleared in onDestroyView so that views from an old layout are not returned.
     */
    private var viewCache: HashMap<Int, View>? = null
    private var timerTask: TimerTask? = null
    private var timer: Timer? = null
    
    /**
     * This runs because initView adds the dialog as an observer of the host activity's lifecycle,
     * and it stops the timer even if the countdown never reached zero.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestory() {
        cancelTimers()
    }
    
    private fun cancelTimers() {
        timer?.cancel()
        timerTask?.cancel()
    }
    
    private fun startCountdown() {
        // Any earlier timer is cancelled first so a repeated call cannot leave two countdowns
        // running.
        cancelTimers()
        timer = Timer()
        val task = CountdownTask()
        timerTask = task
        // The first tick comes after 1000 ms and then every 1000 ms, on the Timer's own background
        // thread.
        timer?.schedule(task, 1000, 1000)
    }
    
    override fun onStart() {
        super.onStart()
        // 取消背景变暗
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
    
    override fun isNotFocusable(): Boolean = true
    
    override fun initEvents() {
        super.initEvents()
        (getCachedView(R.id.root) as ConstraintLayout).let { rootView ->
            rootView.onClick {
                EventReporter.getInstance()
                    .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_READ_TOP_BANNER, ButtonBehavior.CLICK))
                // User type 2 opens the welfare tab, and any other value calls clearSession.
                // Either call is skipped if getService returns null.
                if (UserPrefs.getUserType() == 2) {
                    RouteInitializer.getService(IWelfareService::class.java)?.openWelfareTab()?.navigate(requireContext())
                } else {
                    RouteInitializer.getService(IUserService::class.java)?.clearSession(requireContext())
                }
            }
        }
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        EventReporter.getInstance()
            .addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_READ_TOP_BANNER, ButtonBehavior.VISIT))
        
        (context as MyBaseActivity).lifecycle.addObserver(this)
        
        // The same user-type split as the click handler chooses the image URL and its placeholder
        // drawable.
        if (UserPrefs.getUserType() == 2) {
            getCachedView(R.id.image)!!.let { imageView ->
                (imageView as ImageView).load(UrlConfig.staticBaseUrl + ReadSettingsCache.INSTANCE.welfareTipImg, R.drawable.bookcity_to_welfare_dialog)
            }
        } else {
            getCachedView(R.id.image)!!.let { imageView ->
                (imageView as ImageView).load(UrlConfig.staticBaseUrl + ReadSettingsCache.INSTANCE.loginTipImg, R.drawable.bookcity_no_login_dialog)
            }
        }
        startCountdown()
    }
    
    override fun getLayoutId(): Int = R.layout.bookcity_read_to_login_dialog
    
    override fun getWindowAnimations(): Int = R.style.CenterDialogAnimation
    
    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }
    
    override fun getWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    
    override fun getGravity(): Int = Gravity.TOP
    
    /**
     * Returns the cached view, or else looks it up in the fragment's view and caches it. It
     * returns null without caching when the view is not created yet or the id is not found.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            view = this.view?.findViewById<View>(id) ?: return null
            viewCache?.put(id, view)
        }
        return view
    }
    
    private inner class CountdownTask : TimerTask() {
        /**
         * Trace: ticks at 1 s to 6 s show 5s, 4s, 3s, 2s, 1s and 0s. After 0s the decrement gives
         * -1, so the dialog dismisses about six seconds after it starts.
         */
        private var secondsLeft = 5
        override fun run() {
            // If the root view is not found, the tick does nothing. Otherwise the update is posted
            // so it runs on the UI thread.
            getCachedView(R.id.root)?.let { root ->
                root.post {
                    // Any exception from the label update or the dismissal is caught and ignored.
                    try {
                        getCachedView(R.id.time)?.let {
                            (it as TextView).text = "${secondsLeft}s"
                        }
                        if (--secondsLeft < 0) {
                            cancelTimers()
                            dismissSafely()
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
