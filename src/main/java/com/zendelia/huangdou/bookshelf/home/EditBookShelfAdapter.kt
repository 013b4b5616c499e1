/*
 * Binds one row of the bookshelf edit list, filling each row's text, cover and check state from an
 * item's data, and setting the top and bottom spacer views from the row's adapter position against
 * the size of the adapter's data list.
 */
package com.zendelia.huangdou.bookshelf.home

import android.widget.ImageView
import com.zendelia.huangdou.bookshelf.R
import com.zendelia.huangdou.bookshelf.model.BookShelfItem
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

/**
 * 编辑书架列表Adapter
 */
class EditBookShelfAdapter : MyBaseAdapter<BookShelfItem.ItemData>(R.layout.bookself_recycle_item_edit_read_his) {

    /**
     * The chapter label is the "read to" string plus the chapter name with every newline removed.
     * The top spacer flag is true only at position 0, and the bottom flag only at data.size - 1.
     * With 3 items, only position 2 gets true for the bottom. With 1 item, both flags are true on
     * the same row.
     */
    override fun convert(helper: BaseViewHolder, item: BookShelfItem.ItemData) {
        super.convert(helper, item)
        //书名
        helper.setText(R.id.tvBookname, item.bookName)
        //阅读到XXX文案
        helper.setText(R.id.tvChapter, ResourcesUtil.getString2(R.string.bookself_read_to) + item.currentChapterName.replace("\n", ""))
        //作者
        helper.setText(R.id.tvAuthor, item.authorName)
        //封面
        helper.getView<ImageView>(R.id.ivImage).loadRoundCorners(item.coverUrl, DimensionUtils.dpToPx(5), R.drawable.bookself_cover_default)
        //顶部占位
        helper.setGone(R.id.vTopPlaceholder, helper.adapterPosition == 0)
        //底部占位
        helper.setGone(R.id.vBottomPlaceholder, helper.adapterPosition == data.size - 1)
        //选中icon
        helper.setChecked(R.id.ivCheck, item.checked)
    }
}
