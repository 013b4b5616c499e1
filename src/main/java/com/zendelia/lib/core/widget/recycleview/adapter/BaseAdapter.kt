/*
 * A base adapter over BaseQuickAdapter that ties data held in an ObservableArrayList to
 * RecyclerView change notifications. It also adds whole-row clicks and routes payload binds to a
 * partial-refresh hook. setNewData registers a listener on the list, so each list change becomes
 * the matching notify call, with positions shifted past the header rows. Row views built by
 * onCreateViewHolder get a click handler that reports the data index, not the adapter position.
 */
package com.zendelia.lib.core.widget.recycleview.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.lib.core.common.list.ObservableArrayList
import com.zendelia.lib.core.common.util2.onClick

/**
 * Description：自定义适配器
 */

abstract class BaseAdapter<T> : BaseQuickAdapter<T, BaseViewHolder> {

    /**
     * Starts with layout id 0 and no data. Subclasses such as the multi-layout adapter choose a
     * layout per view type instead.
     */
    constructor() : super(0, null)

    constructor(@LayoutRes layoutResId: Int, data: List<T>?) : super(layoutResId, data)

    @Suppress("UNCHECKED_CAST")
    override fun setNewData(data: MutableList<T>?) {
        super.setNewData(data)
        // Only ObservableArrayList data gets the listener. Any other list needs manual notify
        // calls after it changes.
        if (data is ObservableArrayList<*>) {
            (data as ObservableArrayList<T>).setOnListChangedListener(
                object :
                    ObservableArrayList.OnListChangedListener<ObservableArrayList<T>> {
                    override fun onNewList(sender: ObservableArrayList<T>) {
                        notifyDataSetChanged()
                    }

                    override fun onItemMoved(
                        sender: ObservableArrayList<T>,
                        fromPosition: Int,
                        toPosition: Int
                    ) {
                        // List positions do not count headers, so with one header, moving item 2
                        // to 4 notifies adapter positions 3 and 5.
                        notifyItemMoved(fromPosition + headerLayoutCount, toPosition + headerLayoutCount)
                    }

                    override fun onItemInserted(
                        sender: ObservableArrayList<T>,
                        position: Int,
                        count: Int
                    ) {
                        notifyItemRangeInserted(position + headerLayoutCount, count)
                    }

                    override fun onItemChanged(
                        sender: ObservableArrayList<T>,
                        position: Int,
                        count: Int
                    ) {
                        notifyItemRangeChanged(position + headerLayoutCount, count)
                    }

                    override fun onItemRemoved(
                        sender: ObservableArrayList<T>,
                        position: Int,
                        count: Int
                    ) {
                        notifyItemRangeRemoved(position + headerLayoutCount, count)
                    }

                })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseHeaderViewHolder = super.onCreateViewHolder(parent, viewType)
        // Loading, header, empty and footer rows get no click handler. None is attached either
        // when there is no item click listener at creation time or when clicks are disabled.
        if (viewType != LOADING_VIEW
            && viewType != HEADER_VIEW
            && viewType != EMPTY_VIEW
            && viewType != FOOTER_VIEW
            && onItemClickListener != null
            && itemClickEnabled
        ) {
            val baseViewHolder = baseHeaderViewHolder as BaseViewHolder
            baseViewHolder.itemView.onClick {
                // Subtracting headerLayoutCount turns the adapter position into a data index.
                // layoutPosition is read at click time, so it follows later moves.
                setOnItemClick(
                    baseViewHolder.itemView,
                    baseViewHolder.layoutPosition - headerLayoutCount
                )
            }
        }
        return baseHeaderViewHolder
    }

    override fun convert(helper: BaseViewHolder, item: T) {

    }

    private var itemClickEnabled = true

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: List<Any>) {
        // With no payloads, the full bind runs through the base class. Otherwise only
        // convertPayloads is called and convert is skipped.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // position minus headers is the data index; a header row here would give a wrong
            // or negative index.
            convertPayloads(holder, mData[position - headerLayoutCount] as T, payloads)
        }
    }

    //处理局部刷新
    protected open fun convertPayloads(helper: BaseViewHolder, item: T, payloads: List<Any>){

    }

}
