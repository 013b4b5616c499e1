/*
 * Lets the user pick books from their shelf and delete them in one request. The list is loaded
 * through the paging base class from BookShelfApi.getBookShelf with no parameters. Each row's
 * checked flag is the only selection state: tapping a row, check-all, the delete-button label and
 * the deletion itself all read or write that flag. Deleting needs a non-empty selection, then a
 * confirmation, then a server call. A successful call removes the rows, notifies other screens
 * through BusEvents and closes the screen once the shelf is empty.
 */
package com.zendelia.huangdou.bookshelf.home

import android.os.Bundle
import android.widget.TextView
import androidx.collection.ArrayMap
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zendelia.huangdou.bookshelf.R
import com.zendelia.huangdou.bookshelf.model.BookShelfItem
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.adcore.model.ButtonParamValue
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.dialog.ConfirmDialog
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.view.paging.BasePagingActivity
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.net.retrofit.multipart.BaseRequest
import unnamed.BookShelfApi

@Route(path = "/bookshelf/edit")
class EditBookShelfActivity :
    BasePagingActivity<BookShelfItem, BookShelfItem.ItemData>(BookShelfItem::class.java) {
    override fun createAdapter(): BaseQuickAdapter<BookShelfItem.ItemData, *> {
        return EditBookShelfAdapter()
    }

    override fun getLayoutId() = R.layout.bookself_edit_book_shelf_activity

    override fun initListeners() {
        super.initListeners()
        findViewById<TextView>(R.id.tvCancel).onClick { finish() }
        // Check-all only sets every flag to true and never clears them, so pressing it a second
        // time changes nothing.
        findViewById<TextView>(R.id.tvCheckAll).onClick {
            if (adapter.data.size > 0) {
                for (value in adapter.data) {
                    value.checked = true
                }
                adapter.notifyDataSetChanged()
                updateDeleteButtonText()
            }
        }
        // Flips the tapped item's flag, then redraws the whole list and recounts the delete label.
        adapter.setOnItemClickListener { _, _, position ->
            val shelfItem = adapter.data[position]
            shelfItem.checked = !shelfItem.checked
            adapter.data[position] = shelfItem
            adapter.notifyDataSetChanged()
            updateDeleteButtonText()
        }
        findViewById<TextView>(R.id.tvDelete).onClick {
            val check = getCheckedItems()
            // With nothing checked the user only gets a toast, and no dialog opens.
            if (check.isEmpty()) {
                ToastUtil.showCustom(getString(R.string.bookself_please_check_delete_books));
                return@onClick
            }
            showConfirmDialog()

        }
    }

    /**
     * Deletion runs only from the dialog's confirm action; cancelling leaves the selection as it
     * was.
     */
    private fun showConfirmDialog() {
        ConfirmDialog.Builder(this).apply {
            setTitle(R.string.bookself_confirm_delete_book)
            setNegativeText(R.string.common_cancel)
            setPositiveText(R.string.bookself_delete)
            setConfirmAction {
                deleteCheckedBooks()
            }
            build()
        }
    }

    private fun updateDeleteButtonText() {
        val checkedItems = getCheckedItems()
        // Shows the count next to the label; for example, three checked books give the delete text
        // followed by (3).
        if (checkedItems.size > 0) {
            findViewById<TextView>(R.id.tvDelete).text =
                "${getText(R.string.bookself_delete)}(${checkedItems.size})"
        } else {
            findViewById<TextView>(R.id.tvDelete).text = "${getText(R.string.bookself_delete)}"
        }
    }

    override fun getRequest(): BaseRequest<*> = BookShelfApi.getBookShelf()

    /**
     * Returns a fresh empty map on each access, so the shelf request carries no extra parameters.
     */
    override val params: ArrayMap<String, String> get() = ArrayMap()

    override fun initRecyclerView(savedInstanceState: Bundle?) {
        super.initRecyclerView(savedInstanceState)
    }

    private fun deleteCheckedBooks() {
        val checkedItems = getCheckedItems()
        val stringBuilder = StringBuilder()
        // Joins ids with commas and no trailing separator, so ids 12, 34 and 56 become 12,34,56;
        // one click event per book is queued while joining.
        for (x in checkedItems.indices) {
            stringBuilder.append(checkedItems[x].bookId)
            if (x < checkedItems.size - 1) {
                stringBuilder.append(",")
            }
            EventReporter.getInstance()
                .addEvents(
                    ButtonClickEvent(
                        ButtonCodeForm.BUTTON_REMOVE_BOOK_STORE, ButtonBehavior.CLICK
                    ).apply { addParam(ButtonParamValue(checkedItems[x].bookId)) }
                )
        }
        showLoading()
        BookShelfApi.deleteBooks(stringBuilder.toString(), false)
            .execute(object : MessageCallback() {
                override fun onSuccessMessage(message: String) {
                    dismissLoading()
                    showToastRes(R.string.bookself_delete_success)
                    // checkedItems was captured before the request, so rows checked or unchecked
                    // while it was in flight do not change which rows are removed.
                    adapter.data.removeAll(checkedItems)
                    adapter.notifyDataSetChanged()
                    updateDeleteButtonText()
                    BusEvents.changeBookShelfEvent().post(Unit)
                    // An emptied shelf leaves nothing to edit, so the screen closes.
                    if (adapter.data.isEmpty()) {
                        finish()
                    }
                }

                // On failure the rows stay in place and remain checked, so the user can retry.
                override fun showError(code: Int, message: String) {
                    super.showError(code, message)
                    dismissLoading()
                    showToast(message)
                }
            })
    }

    /**
     * Collects the checked items in adapter order into a new list, which is empty when nothing is
     * checked.
     */
    private fun getCheckedItems(): List<BookShelfItem.ItemData> {
        val items = arrayListOf<BookShelfItem.ItemData>()
        for (value in adapter.data) {
            if (value.checked) {
                items.add(value)
            }
        }
        return items
    }

}
