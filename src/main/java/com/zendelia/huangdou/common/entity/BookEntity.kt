/*
 * Holds one page of books for list screens. Each DataBean carries a book's basic info, reading
 * progress and stats, and reports a horizontal or vertical item type to a multi-type adapter.
 * DataBean is Serializable, so it can be written whole with Java serialization. Its listChild lets
 * one item hold a nested group of further books.
 */
package com.zendelia.huangdou.common.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.zendelia.lib.businessweak.paging2.PageResult
import java.io.Serializable
import java.util.ArrayList

class BookEntity : PageResult<BookEntity.DataBean>() {
    class DataBean : MultiItemEntity, Serializable {
        var readChapterCount = 0 //已经阅读的章节数
        var readChapterNo = 0 //已经阅读的章节 no
        var readChapterId: Long = 0 //已经阅读的章节 id

        /**
         * Returns ITEM_TYPE_HOR (1) when isHorizontal is true and ITEM_TYPE_VER (2) otherwise.
         * Because isHorizontal defaults to false, an item reports type 2 unless the flag is set.
         */
        override fun getItemType(): Int {
            return if (isHorizontal) ITEM_TYPE_HOR else ITEM_TYPE_VER
        }

        var isHorizontal = false
        var number = 0 //排名
        var lables: ArrayList<String> = arrayListOf()
        /**
         * Child books use the same DataBean type, so each child decides its own item type.
         */
        var listChild: ArrayList<DataBean> = arrayListOf()

        //------ 基本信息 ------
        var id: Long = 0 //书籍id
        var name: String = "" //书籍名
        var program: String = ""
        var coverUrl: String = "" //书籍封面 url
        var description: String = "" //摘要
        var authorName: String = "" //作者名

        @SerializedName("genre")  //接口返回字段为 genre
        var type: String = "" //类型
        var hots: String = ""
        var subGenre: String = "" //子类型
        var wordCount: String = "" //字数
        var finished = 0 //是否完结

        var category: String = ""
        var firstChapterId: Long = 0
        var firstChapterNo: Long = 0
        var firstChapterName: String = ""
        var firstChapterUrl: String = ""



        //------ 数据信息 ------
        var updateTime = 0 //书籍最新更新时间
        var chapterCount = 0 //总章节数
        var moneyBook = 0 //是否是付费书籍
        var score = 0f //评分
        var isEvaluate = false  //需要评测
        var hot = 0f
        var popular = 0
    }

    companion object {
        //横向布局
        const val ITEM_TYPE_HOR = 1

        //纵向布局
        const val ITEM_TYPE_VER = 2
    }
}
