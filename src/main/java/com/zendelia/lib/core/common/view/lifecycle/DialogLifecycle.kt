/*
 * Every hook has a do-nothing default (a layout of 0, a null view, empty steps), so an implementer
 * overrides only the steps it needs. The dialog that calls the hooks keeps their order.
 */
package com.zendelia.lib.core.common.view.lifecycle

import android.os.Bundle
import android.view.View

/**
 * The set-up steps of a dialog page, run in order: data, views, events, presenter. Its content is the
 * layout of [getLayoutId], or, when that is 0, the view [createContentView] builds.
 */
interface DialogLifecycle {
    fun getLayoutId(): Int = 0

    fun createContentView(): View? = null

    fun initData(savedInstanceState: Bundle?) {}

    fun initView(savedInstanceState: Bundle?) {}

    fun initEvents() {}

    fun initPresenter() {}
}
