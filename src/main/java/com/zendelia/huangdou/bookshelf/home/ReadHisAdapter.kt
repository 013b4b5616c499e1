/*
 * Binds one row of the reading history list from a history entry, filling the title, author, cover
 * and a "read to" chapter label with newlines removed. Three views get a flag from the row's
 * adapter position: the top spacer and the continue view get true only for the first row, and the
 * bottom spacer gets true only for the last index of the adapter's data list.
 */
package com.zendelia.huangdou.bookshelf.home

import android.widget.ImageView
import com.zendelia.huangdou.bookshelf.R
import com.zendelia.huangdou.common.entity.ReadHistory
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.loadRoundCorners
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

/**
 * 阅读记录列表
 */
class ReadHisAdapter : MyBaseAdapter<ReadHistory.ReadHistoryEntity>(R.layout.bookself_recycle_item_read_his) {

    override fun convert(helper: BaseViewHolder, item: ReadHistory.ReadHistoryEntity) {
        super.convert(helper, item)
        //书名
        helper.setText(R.id.tvBookname, item.name)
        //阅读到XXX文案
        helper.setText(R.id.tvChapter, ResourcesUtil.getString2(R.string.bookself_read_to) + item.chapterName.replace("\n", ""))
        //作者
        helper.setText(R.id.tvAuthor, item.authorName)
        //封面
        helper.getView<ImageView>(R.id.ivImage).loadRoundCorners(item.coverUrl, DimensionUtils.dpToPx(5), R.drawable.bookself_cover_default)
        //顶部占位
        helper.setGone(R.id.vTopPlaceholder, helper.adapterPosition == 0)
        //底部占位
        helper.setGone(R.id.vBottomPlaceholder, helper.adapterPosition == data.size - 1)
        //继续阅读
        helper.setGone(R.id.tvContinue, helper.adapterPosition == 0)
    }
}
