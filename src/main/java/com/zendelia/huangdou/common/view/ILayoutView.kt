/*
 * Contract that turns a page position into that page's View.
 */
package com.zendelia.huangdou.common.view

import android.view.View

/**
 * Builds the view of one page of an AutoPager.
 */
interface ILayoutView {
    fun initView(position: Int): View
}
