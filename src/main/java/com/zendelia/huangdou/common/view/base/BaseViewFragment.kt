/*
 * Dialog fragment that serves as a BusinessView by passing its loading, toast and fragment-manager
 * calls to a BaseViewImpl created in initData. The BaseViewImpl is built on the child fragment
 * manager, with this fragment as lifecycle owner. Because baseView is lateinit, any delegated call
 * before initData throws. When the view is destroyed, onDestroyed runs after the superclass
 * teardown.
 */
package com.zendelia.huangdou.common.view.base

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.zendelia.huangdou.common.view.BaseDialogFragment
import com.zendelia.lib.businessweak.view.BusinessView

abstract class BaseViewFragment : BaseDialogFragment(), BusinessView {

    private lateinit var baseView: BusinessView
    override val viewFragmentManager: FragmentManager
        get() = baseView.viewFragmentManager
    override val lifecycleOwner: LifecycleOwner
        get() = baseView.lifecycleOwner


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The child fragment manager nests the loading dialog under this fragment rather than
        // under the host activity.
        baseView = BaseViewImpl(childFragmentManager, this)
        // Restored from saved state: dismiss unless lazy loading is enabled
        if (savedInstanceState != null && !isLazyLoadEnabled()) {
            dismissSafely()
        }
    }

    override fun hideLoading() {
        baseView.hideLoading()
    }

    override fun showToastRes(resId: Int) {
        baseView.showToastRes(resId)
    }

    override fun showLoading(msg: String) {
        baseView.showLoading(msg)
    }

    override fun showToast(msg: CharSequence) {
        baseView.showToast(msg)
    }

    /**
     * Returns false and cannot be overridden, so any recreation from saved state goes through the
     * dismissal above.
     */
    protected fun isLazyLoadEnabled(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyed()
    }


}
