/*
 * Extends ArrayList so that each mutation is reported to a single optional listener, giving the
 * position and the count affected. Each override first calls the superclass and then notifies, so
 * the listener sees the list already changed. setNewList replaces the whole contents and reports
 * only onNewList. Setting a new listener replaces the earlier one.
 */
package com.zendelia.lib.core.common.list

import java.util.ArrayList

class ObservableArrayList<T> : ArrayList<T>() {

    private var onListChangedListener: OnListChangedListener<ObservableArrayList<T>>? = null

    /**
     * The appended item sits at size - 1, and the method returns true whatever super returns.
     */
    override fun add(element: T): Boolean {
        super.add(element)
        onListChangedListener?.onItemInserted(this, size - 1, 1)
        return true
    }

    override fun add(index: Int, element: T) {
        super.add(index, element)
        onListChangedListener?.onItemInserted(this, index, 1)
    }

    override fun addAll(elements: Collection<T>): Boolean {
        // Read before adding: for example, with size 3, adding 2 items reports an insert at 3 with
        // count 2.
        val oriSize = size
        val result = super.addAll(elements)
        if (result) {
            onListChangedListener?.onItemInserted(this, oriSize, size - oriSize)
        }
        return result
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        val result = super.addAll(index, elements)
        if (result) {
            // Reports elements.size items inserted starting at index.
            onListChangedListener?.onItemInserted(this,index,elements.size)
        }
        return result
    }

    override fun clear() {
        val oldSize = size
        super.clear()
        // Clearing an empty list sends no event.
        if (oldSize != 0) {
            onListChangedListener?.onItemRemoved(this, 0, oldSize)
        }
    }

    // Swaps the two items and reports it as a move
    fun move(fromPosition: Int, toPosition: Int) {
        // This is a swap, not a shift. For example, move(0, 2) on [a, b, c] gives [c, b, a], and
        // is reported as a move from 0 to 2 followed by a move from 1 to 0.
        val data = get(fromPosition)
        super.set(fromPosition, get(toPosition))
        super.set(toPosition, data)
        onListChangedListener?.onItemMoved(this, fromPosition, toPosition)
        // Adjacent positions need only one reported move. For example, move(3, 0) on [a, b, c, d]
        // gives [d, b, c, a], reported as 3→0 and then 1→3.
        if (toPosition - fromPosition > 1) {
            onListChangedListener?.onItemMoved(this, toPosition - 1, fromPosition)
        } else if (fromPosition - toPosition > 1) {
            onListChangedListener?.onItemMoved(this, toPosition + 1, fromPosition)
        }
    }

    override fun remove(element: T): Boolean {
        // Only the first match is removed, and removeAt sends the single removal event.
        var index = indexOf(element)
        if (index >= 0) {
            removeAt(index)
            return true
        }
        return false
    }

    override fun removeAt(index: Int):T {
        val t = super.removeAt(index)
        onListChangedListener?.onItemRemoved(this, index, 1)
        return t
    }

    override fun removeRange(fromIndex: Int, toIndex: Int) {
        super.removeRange(fromIndex, toIndex)
        // The count is toIndex - fromIndex, so an empty range reports a count of 0.
        onListChangedListener?.onItemRemoved(this, fromIndex, toIndex - fromIndex)
    }

    override fun set(index: Int, element: T): T {
        val result = super.set(index, element)
        // A change event is sent even when the new element equals the old one.
        onListChangedListener?.onItemChanged(this, index, 1)
        return result
    }

    fun setNewList(elements: Collection<T>): Boolean {
        // Clears without reporting a removal. onNewList fires when elements is non-empty or when
        // the list held items before.
        val oldSize = size
        super.clear()
        val result = super.addAll(elements)
        if (result || oldSize != 0) {
            onListChangedListener?.onNewList(this)
        }
        return result
    }

    fun setOnListChangedListener(listener: OnListChangedListener<ObservableArrayList<T>>) {
        this.onListChangedListener = listener
    }


    /**
     * T is bounded to ObservableArrayList, so callbacks receive the typed list itself.
     */
    interface OnListChangedListener<T : ObservableArrayList<*>> {
        fun onNewList(list: T)
        fun onItemMoved(list: T, fromPosition: Int, toPosition: Int)
        fun onItemChanged(list: T, position: Int, count: Int)
        fun onItemInserted(list: T, position: Int, count: Int)
        fun onItemRemoved(list: T, position: Int, count: Int)
    }

}
