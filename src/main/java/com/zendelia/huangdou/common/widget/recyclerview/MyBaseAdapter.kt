/*
 * Single-layout adapter base that passes a layout resource and optional item list to BaseAdapter.
 */
package com.zendelia.huangdou.common.widget.recyclerview

import androidx.annotation.LayoutRes
import com.zendelia.lib.core.widget.recycleview.adapter.BaseAdapter

/**
 * 定义单一样式baseadapter
 */
open class MyBaseAdapter<T> : BaseAdapter<T> {
    constructor() : super(0, null)

    /**
     * Data starts as null here; only the third constructor supplies a list.
     */
    constructor(@LayoutRes layoutResId: Int) : super(layoutResId, null)

    constructor(@LayoutRes layoutResId: Int, data: List<T>) : super(layoutResId, data)
}
