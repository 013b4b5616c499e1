/*
 * Gives page fragments shared view behaviour by forwarding loading, toast, message,
 * fragment-manager and lifecycle-owner calls to a BaseViewImpl, and reports page visits to
 * PageTracker. The delegate is built in onPageCreated, so every forwarding member fails with
 * UninitializedPropertyAccessException if called before that. A visit is entered in onResume3 and
 * left in onStop, both using whatever getPageSwitcher returns.
 */
package com.zendelia.huangdou.common.view.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageTracker
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.huangdou.common.tool.ActivityStackManager
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.view.PageView2

/**
 * Representation base fragment class,
 * to provide same fragment behaviour for your whole application
 */
abstract class BaseViewFragment2 : PageView2(), BusinessView {
    private var cache: HashMap<*, *>? = null
    /**
     * Assigned only in onPageCreated; all BusinessView members below read it.
     */
    private lateinit var baseView: BusinessView

    override fun onStop() {
        super.onStop()
        PageTracker.getInstance().leaveVisit(getPageSwitcher())
    }

    override fun onPageCreated(savedInstanceState: Bundle?) {
        super.onPageCreated(savedInstanceState)
        // The delegate gets this fragment's child fragment manager, so its dialogs and loading
        // views are scoped to this page rather than the activity.
        baseView = BaseViewImpl(childFragmentManager, this)
    }

    /**
     * 注意：下面的方法依赖于activity参数，也就是能够拿到当前fragment的host activity
     */
    val hostActivity: FragmentActivity
        get() = activity ?: ActivityStackManager.getTopFragmentActivity() as FragmentActivity

    ///////////////////////////////////////////////////////////////
    //       Some common implementation, Use delegate                               //
    //////////////////////////////////////////////////////////////
    override val viewFragmentManager: FragmentManager
        get() = baseView.viewFragmentManager

    override fun showLoading(msg: String) {
        baseView.showLoading(msg)
    }

    override fun hideLoading() {
        baseView.hideLoading()
    }

    override fun showToastRes(resId: Int) {
        baseView.showToastRes(resId)
    }

    override fun showToast(msg: CharSequence) {
        // Only this delegate call is guarded: a failing toast is printed and swallowed instead of
        // crashing the page.
        try {
            baseView.showToast(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showMessage(msg: CharSequence) {
        baseView.showMessage(msg)
    }

    override fun onResume3() {
        super.onResume3()
        // Pairs with leaveVisit in onStop, so each resume/stop cycle opens and closes one visit
        // for the same PageVisit.
        PageTracker.getInstance().enterVisit(getPageSwitcher())
    }

    /**
     * 用于页面统计的页面信息，默认返回null
     */
    open fun getPageSwitcher(): PageVisit? {
        // Subclasses override this to supply their tracking info; the same value is passed on
        // enter and leave.
        return null
    }

    /**
     * 生命周期
     *
     * @return 生命周期持有者
     */
    override val lifecycleOwner: LifecycleOwner
        get() = baseView.lifecycleOwner

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass has torn down the view.
        clearCache()
    }

    /**
     * 清楚加载缓存
     */
    override fun clearCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }
}
