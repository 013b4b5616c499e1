/*
 * Base activity that passes BusinessView calls to a BaseViewImpl built on supportFragmentManager
 * in onInit. It also reports page visits to PageTracker and applies AutoSize global density to
 * resources. Each onResume calls enterVisit and onDestroy calls leaveVisit, both with
 * getPageVisit(), which is null unless a subclass overrides it. Subclasses implementing
 * CancelAdapt skip the density conversion.
 */
package com.zendelia.huangdou.common.view.base

import android.content.res.Resources
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageTracker
import com.zendelia.huangdou.common.burytask.track.pagetrack.PageVisit
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.view.BaseActivity
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CancelAdapt
import java.util.UUID

abstract class MyBaseActivity : BaseActivity(), BusinessView {

    /**
     * Generated once per instance at construction, so a recreated activity gets a different value.
     */
    val uuid:String = UUID.randomUUID().toString()
    
    private lateinit var baseView: BusinessView
    override val viewFragmentManager: FragmentManager
        get() = baseView.viewFragmentManager
    override val lifecycleOwner: LifecycleOwner
        get() = baseView.lifecycleOwner

    override fun finish() {
        super.finish()
    }

    /**
     * The check uses the runtime class, so it applies to the concrete subclass. The conversion is
     * handed to runOnUiThread, which runs it at once on the main thread and otherwise queues it,
     * while the superclass Resources is returned either way.
     */
    override fun getResources(): Resources {
        if (CancelAdapt::class.java.isAssignableFrom(javaClass).not()) {
            runOnUiThread {
                AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
            }
        }
        return super.getResources()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        baseView = BaseViewImpl(supportFragmentManager, this)
    }

    open fun getPageVisit(): PageVisit? = null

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

    override fun onDestroy() {
        super.onDestroy()
        PageTracker.getInstance().leaveVisit(getPageVisit())
    }

    override fun onResume() {
        super.onResume()
        // onResume can fire many times per instance, so enterVisit may be called repeatedly while
        // leaveVisit is called once in onDestroy.
        PageTracker.getInstance().enterVisit(getPageVisit())
    }
}
