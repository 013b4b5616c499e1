/*
 * Binds paid-book rows: cover, name, description and hot value, plus a gradient background on the
 * read button and a one-line progress text. The gradient drawable is built once per adapter and
 * assigned to every row. The progress text shows "已阅读至N章" in orange only for rows in the first
 * three positions with a non-zero readChapterId. Every other row gets an author·word-count·status
 * line in gray.
 */
package com.zendelia.huangdou.bookcity.cashbook

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.entity.BookList
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.load
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

class CashBookAdapter : MyBaseAdapter<BookList.DataBean>(R.layout.bookcity_item_cash_book_layout) {

    /**
     * Created once in init and reused as the background of each row's readText view instead of
     * building a new drawable per bind.
     */
    private val background: Drawable

    init {
        // Left-to-right gradient between the two red resource colors, with 13dp converted to
        // pixels as the last argument.
        background = DrawableUtils.createGradientDrawable(
            0, GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                ResourcesUtil.getColor(R.color.common_red_FF7200),
                ResourcesUtil.getColor(R.color.common_red_FF1637)
            ), 0, 0, DimensionUtils.dpToPx(13)
        )
    }

    override fun convert(helper: BaseViewHolder, item: BookList.DataBean) {
        super.convert(helper, item)
        val bookIcon = helper.getView<ImageView>(R.id.bookIcon)
        bookIcon.load(item.coverUrl, R.drawable.book_city_cover_default)
        helper.setText(R.id.bookNameText, item.name)
        helper.setText(R.id.bookDescText, item.description)
        helper.setText(R.id.hotValueText, item.hot)
        val readText = helper.getView<View>(R.id.readText)
        readText.background = background

        //已阅读章节的书
        helper.setVisible(R.id.cashBookLabelIcon, true) //收费书籍目前都有标签
        // Both conditions must hold, so only layout positions 0, 1 and 2 can show progress. A book
        // with reading history at position 4 still falls through to the author line.
        if (item.readChapterId != 0L && helper.layoutPosition < 3) {
            helper.setText(R.id.readProgressText, "已阅读至" + item.readChapterNo + "章")
            helper.setTextColorRes(R.id.readProgressText, R.color.common_orange_ff5)
        } else {
            // The separator is appended after each present part, so author "A", word count "20万"
            // and finished 0 give "A·20万·连载", and an empty author gives "20万·连载". Any non-zero
            // finished value reads "已完结".
            val progressText = StringBuilder()
            if (!TextUtils.isEmpty(item.authorName)) {
                progressText.append(item.authorName).append("·") //用·分割左右两部分
            }
            if (!TextUtils.isEmpty(item.wordCount)) { //没有就不显示了，否则就显示“字数·连载/完结”
                progressText.append(item.wordCount).append("·")
            }
            if (item.finished == 0) { //连载是0
                progressText.append("连载")
            } else {
                progressText.append("已完结")
            }
            helper.setText(R.id.readProgressText, progressText.toString())
            helper.setTextColorRes(R.id.readProgressText, R.color.common_gray_B3)
        }
    }
}
