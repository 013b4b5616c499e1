/*
 * Gives page fragments one place to react to being put on screen. onResume, setUserVisibleHint and
 * onHiddenChanged each test the other conditions (resumed, not hidden, visible hint), so
 * onPageShown runs from whichever of them turns true last. Every hook defaults to doing nothing,
 * so a subclass overrides only the steps it needs.
 */
package com.zendelia.lib.core.common.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A page fragment: it inflates [getLayoutId]; once its view exists it calls [onPageCreated], then
 * [initView], [initData] and [initListener]; [onActivityCreated2] follows the host's creation, then
 * [setListeners] (it binds views that onActivityCreated2 builds, e.g. list headers). Each time it
 * is shown (resumed while visible, un-hidden, or made the current page of a pager) it calls
 * [onResume2] and [onResume3]; a pager's neighbour page, resumed in advance, is not shown. A host that
 * keeps the page out of the fragment lifecycle forwards its own pause, resume and destroy through the
 * onHost* calls.
 */
abstract class PageView2 : BaseFragment() {

    open fun getLayoutId(): Int = 0

    /**
     * A layout ID of 0 leaves the view to Fragment's own onCreateView. attachToRoot is false
     * because the fragment manager adds the returned view to container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (getLayoutId() == 0) super.onCreateView(inflater, container, savedInstanceState)
        else inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onPageCreated runs first, so whatever it prepares is ready for initView and initData.
        // All four run again each time the view is recreated.
        onPageCreated(savedInstanceState)
        initView(savedInstanceState)
        initData(savedInstanceState)
        initListener()
    }

    open fun onPageCreated(savedInstanceState: Bundle?) {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData(savedInstanceState: Bundle?) {}

    open fun initListener() {}

    open fun setListeners() {}

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        onActivityCreated2(savedInstanceState)
        setListeners()
    }

    open fun onActivityCreated2(savedInstanceState: Bundle?) {}

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        // userVisibleHint defaults to true, so a fragment outside a pager counts as shown on every
        // resume. A pager that sets the hint to false keeps its neighbours out.
        if (!isHidden && userVisibleHint) onPageShown()
    }

    @Suppress("OverridingDeprecatedMember", "DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // If a pager sets the hint before the page has resumed, isResumed is false here and the
        // later onResume reports the showing instead, so one showing calls onPageShown once.
        if (isVisibleToUser && isResumed && !isHidden) onPageShown()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Being un-hidden while not resumed does nothing here; the next onResume reports it.
        if (!hidden && isResumed) onPageShown()
    }

    private fun onPageShown() {
        onResume2()
        onResume3()
    }

    open fun onResume2() {}

    open fun onResume3() {}

    open fun onHostResume() {
        // A host resume runs only onResume3, and only while the fragment is attached and not
        // hidden.
        if (isAdded && !isHidden) onResume3()
    }

    /**
     * A host pause reaches subclasses as BaseFragment.onHidden.
     */
    open fun onHostPause() = onHidden()

    open fun onHostDestroy() {}
}
