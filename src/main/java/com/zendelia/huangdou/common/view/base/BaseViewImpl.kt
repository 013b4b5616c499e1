/*
 * Default BusinessView that shows loading as a LoadingDialog on the given fragment manager and
 * sends toasts to ToastUtil.
 */
package com.zendelia.huangdou.common.view.base

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.zendelia.huangdou.common.view.dialog.LoadingDialog
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.ToastUtil

class BaseViewImpl(private val fragmentManager: FragmentManager, override val lifecycleOwner: LifecycleOwner) :
    BusinessView {
    override val viewFragmentManager: FragmentManager
        get() = fragmentManager

    /**
     * The tag lookup lets a LoadingDialog already attached, such as one restored after recreation,
     * be reused instead of a second being created. The lookup runs only once, on the first show or
     * hide.
     */
    private val loadingDialog by lazy {
        fragmentManager.findFragmentByTag("LoadingDialog") as? LoadingDialog ?: LoadingDialog()
    }

    override fun hideLoading() {
        loadingDialog.dismissSafely()
    }

    override fun showToast(msg: CharSequence) {
        ToastUtil.showCustom(msg)
    }

    override fun showToastRes(resId: Int) {
        ToastUtil.showRes(resId)
    }

    override fun showLoading(msg: String) {
        loadingDialog.showDialog(fragmentManager)
    }
}
