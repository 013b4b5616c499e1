/*
 * A one-method contract for scrollable pages, with no default implementation.
 */
package com.zendelia.huangdou.common.listener

/**
 * A page that says whether it may scroll up, so its host knows whether to act on an upward swipe.
 */
interface OnFragmentScrollListener {
    fun canScrollUp(): Boolean
}
