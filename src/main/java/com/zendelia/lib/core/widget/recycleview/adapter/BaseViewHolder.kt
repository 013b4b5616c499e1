/*
 * A view holder that sends child-view clicks to the owning adapter's item child click listener,
 * with a header-adjusted data index. setAdapter stores the adapter, which must be a BaseAdapter.
 * It must run before any registered child view is clicked, because the click handlers read the
 * stored adapter at click time.
 */
package com.zendelia.lib.core.widget.recycleview.adapter

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.onClick

/**
 * Description：自定义子View事件
 */
class BaseViewHolder(view: View) : com.chad.library.adapter.base.BaseViewHolder(view) {

    private lateinit var adapterCopy: BaseAdapter<*>

    /**
     * Header rows map to 0. Otherwise, with two headers, layout position 5 reports index 3.
     */
    private fun getClickPosition() =
        if (layoutPosition >= adapterCopy.headerLayoutCount) layoutPosition - adapterCopy.headerLayoutCount else 0

    override fun addOnClickListener(vararg viewIds: Int): com.chad.library.adapter.base.BaseViewHolder {
        for (viewId in viewIds) {
            childClickViewIds.add(viewId)
            this.getView<View>(viewId)?.apply {
                if (!isClickable) {
                    isClickable = true
                }
                onClick {
                    adapterCopy.onItemChildClickListener?.onItemChildClick(
                        adapterCopy,
                        it,
                        getClickPosition()
                    )
                }
            }
        }
        return this
    }

    override fun setAdapter(adapter: BaseQuickAdapter<*, *>): com.chad.library.adapter.base.BaseViewHolder {
        adapterCopy = adapter as BaseAdapter<*>
        return super.setAdapter(adapter)
    }

    fun addOnClickListeners(vararg viewIds: Int): com.chad.library.adapter.base.BaseViewHolder {
        for (viewId in viewIds) {
            // Calls the base class method directly, bypassing the override above, so these views
            // get the base class's own child click handling.
            super.addOnClickListener(viewId)
        }
        return this
    }

    fun setTextColorRes(@IdRes viewId: Int, @ColorRes resId: Int): com.chad.library.adapter.base.BaseViewHolder {
        setTextColor(viewId, ResourcesUtil.getColor(resId))
        return this
    }
}
