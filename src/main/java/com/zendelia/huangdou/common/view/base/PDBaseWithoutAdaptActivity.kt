/*
 * Base activity with the same BusinessView delegation to a BaseViewImpl as MyBaseActivity, but it
 * implements the AutoSize CancelAdapt marker and has no page tracking or getResources override.
 * Because MyBaseActivity checks for CancelAdapt, its density conversion would be skipped for this
 * kind of class.
 */
package com.zendelia.huangdou.common.view.base

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.view.BaseActivity
import me.jessyan.autosize.internal.CancelAdapt

abstract class PDBaseWithoutAdaptActivity : BaseActivity(), BusinessView,CancelAdapt {

    private lateinit var baseView: BusinessView
    override val viewFragmentManager: FragmentManager
        get() = baseView.viewFragmentManager
    override val lifecycleOwner: LifecycleOwner
        get() = baseView.lifecycleOwner

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // baseView is lateinit, so this must run before any delegated loading, toast or manager
        // call, or that call throws.
        baseView = BaseViewImpl(supportFragmentManager, this)
    }

    override fun hideLoading() {
        baseView.hideLoading()
    }

    override fun showToastRes(resId: Int) {
        baseView.showToastRes(resId)
    }

    override fun showToast(msg: CharSequence) {
        baseView.showToast(msg)
    }

    override fun showLoading(msg: String) {
        baseView.showLoading(msg)
    }
}
