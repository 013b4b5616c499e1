/*
 * Binds each chapter row of the chapter list to its chapter name, after letting the base adapter
 * apply its own binding for the item.
 */
package com.zendelia.huangdou.bookcity.details

import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.entity.BookChapterEntity
import com.zendelia.huangdou.common.widget.recyclerview.MyBaseAdapter
import com.zendelia.lib.core.widget.recycleview.adapter.BaseViewHolder

class BookChapterListAdapter : MyBaseAdapter<BookChapterEntity.Chapter>(R.layout.book_chapter_list_item) {
    override fun convert(helper: BaseViewHolder, item: BookChapterEntity.Chapter) {
        super.convert(helper, item)
        helper.setText(R.id.tvChapterName, item.chapterName)
    }
}
