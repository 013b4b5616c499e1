/*
 * Provides a bottom dialog that wraps a subclass's content in a shared frame with a top icon, an
 * ad area and a close button. onCreateView inflates the frame and inserts the content; initView
 * then styles the icon and close button, requests an ad into the ad area and may start the
 * close-button countdown. When getCountdown is nonzero the close button starts hidden and appears
 * only once startCountdown runs, and the countdownStarted flag keeps that timer from being
 * launched twice. Subclasses shape the dialog through the open members, which by default set no
 * icon, no padding, no custom background and load the app-dialog ad.
 */
package com.zendelia.huangdou.common.widget

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.common.tool.CountdownTimer
import com.zendelia.huangdou.common.view.dialog.BottomDialog
import com.zendelia.lib.core.common.util2.onClick

abstract class BaseAdDialog : BottomDialog() {
    /**
     * Set once a timer is launched so later startCountdown calls return early; setCountdownStarted
     * can set or clear it from outside.
     */
    private var countdownStarted = false

    /**
     * Zero makes initView and each finished ad call startCountdown; any other value hides the
     * close button and leaves starting the countdown to the subclass or a caller.
     */
    protected abstract fun getCountdown(): Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupDialog()
        val root = View.inflate(context, R.layout.common_base_ad_dialog_layout, null)
        val contentRes = getLayoutId()
        // A positive layout id wins; otherwise createContentView must return a view, and null
        // throws IllegalStateException through error().
        if (contentRes <= 0) {
            val content = createContentView()
            if (content != null) {
                // Index 0 places the content beneath any children the frame layout already holds.
                root.findViewById<FrameLayout>(R.id.contentLayout).addView(content, 0)
            } else {
                error("content view can't be null")
            }
        } else {
            root.findViewById<FrameLayout>(R.id.contentLayout).addView(
                inflater.inflate(contentRes, null),
                0
            )
        }
        backgroundDrawable?.let { root.findViewById<ConstraintLayout>(R.id.parentLayout).background = it }
        return root
    }

    override fun initEvents() {
        super.initEvents()
        (findView(R.id.closeIcon) as TextView).onClick { onCloseClick?.invoke();dismissSafely() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (getCountdown() != 0) {
            (findView(R.id.closeIcon) as TextView).visibility = View.GONE
        }
        if (getTopIconRes() > 0) {
            (findView(R.id.topIcon) as ImageView).setImageResource(getTopIconRes())
        }
        if (paddingTop > 0 || paddingBottom > 0) {
            (findView(R.id.topIcon) as ImageView).setPadding(0, paddingTop, 0, paddingBottom)
        }
        loadAd()
        if (getCountdown() == 0) {
            startCountdown()
        }
    }

    fun startCountdown() {
        // A null from needCountdown counts as false and shows the enabled close button at once.
        if (needCountdown() == true) {
            if (countdownStarted) return
            countdownStarted = true
            // The close icon is looked up again when the timer fires and may be gone by then,
            // hence the null-safe calls.
            CountdownTimer.startCountdown(2, this) {
                val cv = findView(R.id.closeIcon) as TextView?
                cv?.visibility = View.VISIBLE
                val vcv = findView(R.id.closeIcon) as TextView?
                vcv?.setBackgroundResource(R.drawable.ad_dialog_close)
                val vcvv = findView(R.id.closeIcon) as TextView?
                vcvv?.isEnabled = true
            }
        } else {
            val cvv = findView(R.id.closeIcon) as TextView?
            cvv?.visibility = View.VISIBLE
            val vcvvv = findView(R.id.closeIcon) as TextView?
            vcvvv?.setBackgroundResource(R.drawable.ad_dialog_close)
            val vcvvvv = findView(R.id.closeIcon) as TextView?
            vcvvvv?.isEnabled = true
        }
    }

    protected open fun needCountdown(): Boolean? = true

    /**
     * Returns null before the view is created or after it is destroyed, which the ad callback
     * relies on to drop late results.
     */
    open fun findView(id: Int): View? = view?.findViewById(id)

    private fun loadAd() {
        if (!shouldLoadAd()) return
        AdManager.getInstance().loadAd(activity, getAdSense(), object : AdManager.AdRequestListener() {
            override fun onResult(adSlot: AdSlot?) {
                val layout = findView(R.id.adLayout) as FrameLayout? ?: return
                // Clears any earlier ad; a null slot leaves the area empty.
                layout.removeAllViews()
                if (adSlot != null) {
                    adSlot.callbackStub = object : AdCallbackStub() {
                        override fun markFinished(advert: Advert, advertMaterial: AdvertMaterial?) {
                            super.markFinished(advert, advertMaterial)
                            // With a zero countdown this is reached after initView has already
                            // called startCountdown, so the countdownStarted flag stops a second
                            // timer.
                            if (getCountdown() == 0) {
                                startCountdown()
                            }
                        }
                    }
                    layout.addView(adSlot.container)
                }
            }

            override fun onError(error: Int, msg: String?) {

            }

        })
    }

    protected open fun shouldLoadAd(): Boolean = true

    protected open fun getAdSense(): AdSense = AdSense.APP_DIALOG_AD

    protected open fun getTopIconRes(): Int = 0

    protected open val paddingTop: Int
        get() = 0

    protected open val paddingBottom: Int
        get() = 0

    protected open val backgroundDrawable: Drawable?
        get() = null

    protected open val onCloseClick: (() -> Unit)?
        get() = null

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyed()
    }

    protected open val closeView: View
        get() = findView(R.id.closeIcon) as TextView

    fun setCountdownStarted(started: Boolean) {
        this.countdownStarted = started
    }
}
