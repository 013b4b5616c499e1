/*
 * Binds each shelf row either to a shared ad view or to a book's details, chosen by isAdView. The
 * ad view is held in BookShelfFragment.headView and is moved into whichever ad row is being bound,
 * so it must first be detached from its previous parent. Book rows get a title, the last-read
 * chapter, a rounded cover, a paid marker and an updating-or-finished badge.
 */
package com.zendelia.huangdou.bookshelf.home

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zendelia.huangdou.bookshelf.R
import com.zendelia.huangdou.bookshelf.model.BookShelfItem
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

class BookShelfAdapter :
    MyBaseAdapter<BookShelfItem.ItemData>(R.layout.bookself_recycle_item) {
    override fun convert(helper: BaseViewHolder, item: BookShelfItem.ItemData) {
        super.convert(helper, item)
        // Ad rows and book rows toggle layoutAd and bookLayout in opposite directions, so one
        // recycled layout serves both kinds of row.
        if (item.isAdView) {
            helper.setGone(R.id.layoutAd, true)
            helper.setGone(R.id.bookLayout, false)
            // Move the shared ad view from its previous parent into this row
            val headView = BookShelfFragment.headView
            // A view can have only one parent, so headView is detached from its earlier row before
            // addView; removeAllViews clears whatever this recycled container held before.
            if (headView != null) {
                removeFromParent(headView)
                helper.getView<LinearLayout>(R.id.layoutAd).removeAllViews()
                helper.getView<LinearLayout>(R.id.layoutAd).addView(headView)
            }
        } else {
            helper.setGone(R.id.layoutAd, false)
            helper.setGone(R.id.bookLayout, true)
            helper.setText(R.id.tvBookname, item.bookName)
            // Newlines are stripped from the chapter name before it is appended to the read-to
            // prefix, keeping the label on a single line.
            helper.setText(
                R.id.tvChapter,
                ResourcesUtil.getString2(R.string.bookself_read_to) + item.currentChapterName
                    .replace("\n", "")
            )
            helper.getView<ImageView>(R.id.ivImage)
                .loadRoundCorners(
                    item.coverUrl,
                    DimensionUtils.dpToPx(3),
                    R.drawable.bookself_cover_default
                )
            helper.setGone(R.id.isCash, item.moneyBook == 1);
            // Only finished == 0 means still updating, shown with a red badge; every other value
            // shows the finished badge on translucent black.
            if (item.finished == 0) {
                helper.setText(R.id.tvFinished, ResourcesUtil.getString2(R.string.bookshelf_book_updating));
                helper.getView<TextView>(R.id.tvFinished)
                    .setBackgroundColor(ResourcesUtil.getColor(R.color.common_red_FF6))
            } else {
                helper.setText(R.id.tvFinished, ResourcesUtil.getString2(R.string.bookshelf_book_finish));
                helper.getView<TextView>(R.id.tvFinished)
                    .setBackgroundColor(ResourcesUtil.getColor(R.color.common_black_00_trans_aa))

            }
        }
    }

    /**
     * A parentless view fails the cast to ViewGroup; the exception is caught and printed, and the
     * view is left untouched.
     */
    private fun removeFromParent(view: View?) {
        if (view == null) {
            return
        }
        try {
            val viewGroup: ViewGroup = view.parent as ViewGroup
            viewGroup.removeView(view)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
