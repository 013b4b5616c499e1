/*
 * Extends NestedScrollView to report when scrolling starts and stops, as well as forwarding raw
 * scroll changes. Each scroll change records lastScrollY. The first change while not scrolling
 * sends SCROLLING and starts an 80 ms check. That check reschedules itself until the offset stops
 * moving, then sends STOP_SCROLL. The scrolling flag and lastScrollY are the state shared by the
 * scroll callback and the timer check.
 */
package com.zendelia.lib.core.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.core.widget.NestedScrollView
import java.util.Timer
import java.util.TimerTask

/**
 * Description：可监听滚动停止事件
 */
class MyNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * True from the first scroll change until a check finds no movement, so SCROLLING is sent once
     * per scroll rather than on every change.
     */
    private var scrolling = false
    private var timer: Timer? = null
    private var lastScrollY = 0
    private var scrollStateListener: ((ScrollState) -> Unit)? = null
    private var scrollChangeListener: ((NestedScrollView?, Int, Int, Int, Int) -> Unit)? = null

    enum class ScrollState {
        SCROLLING, STOP_SCROLL
    }

    init {
        initScrollListener()
    }

    private fun initScrollListener() {
        // This takes the view's own scroll listener, so callers should use
        // setScrollChangeListener. Setting another OnScrollChangeListener would replace this one
        // and stop the state events.
        setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                lastScrollY = scrollY
                //暴露接口
                scrollChangeListener?.invoke(v, scrollX, scrollY, oldScrollX, oldScrollY)
                if (!scrolling) {
                    scrollStateListener?.invoke(ScrollState.SCROLLING)
                    Log.d("scrollView===>", "正在滚动中")
                    scheduleScrollCheck(scrollY)
                }
            }
        })
    }

    private fun scheduleScrollCheck(expectedScrollY: Int) {
        scrolling = true
        //80毫秒后再取scrollview的scrollY，若与之前不一样，则仍在滚动；若一样，则证明停止滚动。
        timer?.cancel()
        // Each check gets a fresh Timer; its result is posted back so the listeners run on the
        // UI thread.
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    post {
                        // Example: a check scheduled at scrollY 300 finds lastScrollY at 420 after
                        // 80 ms, so it reschedules with 420. If the next check still sees 420, the
                        // scroll has stopped.
                        if (expectedScrollY == lastScrollY) {//停下
                            scrolling = false
                            scrollStateListener?.invoke(ScrollState.STOP_SCROLL)
                        } else {//没停下，重新检测
                            scheduleScrollCheck(lastScrollY)
                        }
                    }
                }
            }, 80)
        }

    }

    fun setScrollChangeListener(listener: (NestedScrollView?, Int, Int, Int, Int) -> Unit) {
        scrollChangeListener = listener
    }

    fun setScrollStateListener(scrollStateListener: (ScrollState) -> Unit) {
        this.scrollStateListener = scrollStateListener
    }

}
