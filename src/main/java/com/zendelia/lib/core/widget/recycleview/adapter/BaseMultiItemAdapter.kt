/*
 * An adapter that picks each row's layout from its item type. Subclasses map types to layout ids
 * with addItemType, getDefItemViewType reads itemType from the item, and onCreateDefViewHolder
 * inflates the mapped layout.
 */
package com.zendelia.lib.core.widget.recycleview.adapter

import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Description：多布局适配器
 */
abstract class BaseMultiItemAdapter<T : MultiItemEntity> : BaseAdapter<T>() {

    private val layoutIds: SparseIntArray = SparseIntArray()

    private fun getLayoutId(viewType: Int): Int {
        // An unregistered type yields 0, SparseIntArray's default, rather than an error.
        return layoutIds.get(viewType)
    }

    /**
     * layoutResId 对应Item 布局
     * type 对应 ViewHolder
     */
    protected fun addItemType(type: Int, @LayoutRes layoutResId: Int) {
        // Registering the same type again replaces its earlier layout.
        layoutIds.put(type, layoutResId)
    }

    override fun getDefItemViewType(position: Int): Int {
        val item: Any? = mData[position]
        if (item is MultiItemEntity) {
            return item.itemType
        }
        return -255
    }

    //默认创建多布局 ViewHolder
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(parent, getLayoutId(viewType))
    }

}
