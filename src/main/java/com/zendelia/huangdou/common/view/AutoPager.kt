/*
 * Wraps a ViewPager in a FrameLayout and drives it with a private adapter and a Runnable that
 * reposts itself. setItemView supplies the page factory and setPageCount the page count; both call
 * notifyDataSetChanged, and since getItemPosition returns POSITION_NONE, every page is rebuilt.
 * Turning autoPlay on schedules the switcher, which moves one page every switchTime ms and reposts
 * itself until it stops or the view is detached.
 */
package com.zendelia.huangdou.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose pages come from an ILayoutView and which, while autoPlay is on, moves to the
 * next page every switchTime ms (back to the first after the last when loopPlay is set).
 */
class AutoPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Makes the view of the page at index inside parent.
     */
    interface PageViewFactory {
        fun createPageView(parent: ViewGroup?, index: Int): View?
    }

    val viewPager = ViewPager(context)

    /**
     * The delay in milliseconds is read each time the switcher is posted, so a new value applies
     * from the next step.
     */
    var switchTime = 3000

    var loopPlay = false

    var autoPlay = false
        set(value) {
            field = value
            // Any pending switch is removed first, so setting autoPlay on twice never leaves two
            // timers running.
            removeCallbacks(switcher)
            if (value) postDelayed(switcher, switchTime.toLong())
        }

    var currentItem: Int
        get() = viewPager.currentItem
        set(value) {
            viewPager.currentItem = value
        }

    private var itemView: ILayoutView? = null
    private var pageCount = 0

    private val switcher = object : Runnable {
        override fun run() {
            // Returning here ends the chain, and nothing reposts until autoPlay is set again.
            if (!autoPlay || pageCount == 0) return
            val next = viewPager.currentItem + 1
            // Example: with pageCount 3 and the pager on page 2, next is 3, which is not below 3,
            // so the pager wraps to 0 when loopPlay is set and stops otherwise.
            if (next < pageCount) {
                viewPager.currentItem = next
            } else if (loopPlay) {
                viewPager.currentItem = 0
            } else {
                return
            }
            // Reposting only after a move keeps a single run pending at a time.
            postDelayed(this, switchTime.toLong())
        }
    }

    private val adapter = object : PagerAdapter() {
        // With no factory the count is zero even when a page count is set, so the pager asks for
        // no pages before setItemView.
        override fun getCount() = if (itemView == null) 0 else pageCount

        // The page view itself is the key object that instantiateItem returns.
        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = itemView!!.initView(position)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        // Pages are rebuilt whenever the item view or the count changes.
        override fun getItemPosition(obj: Any) = POSITION_NONE
    }

    /**
     * The pager fills this layout and gets the adapter at construction, so pages appear as soon as
     * both the item view and the count are set.
     */
    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager.adapter = adapter
    }

    fun setItemView(itemView: ILayoutView) {
        this.itemView = itemView
        adapter.notifyDataSetChanged()
    }

    /**
     * Sets how many pages there are and how many beside the current one are kept built.
     */
    fun setPageCount(count: Int, offscreenPageLimit: Int) {
        pageCount = count
        // the adapter learns the new count before the pager rebuilds its pages
        adapter.notifyDataSetChanged()
        // At least one neighbouring page stays built: values below 1 are raised to 1, so 0 becomes
        // 1.
        viewPager.offscreenPageLimit = maxOf(1, offscreenPageLimit)
    }

    override fun onDetachedFromWindow() {
        // Detaching cancels auto-switching, so the posted Runnable no longer keeps this view;
        // reattaching does not restart it until autoPlay is set again.
        removeCallbacks(switcher)
        super.onDetachedFromWindow()
    }
}
