/*
 * Builds and returns request objects for the book, chapter, ranking, card, banner, evaluation,
 * feedback and reward endpoints. Query-style calls start from NetworkManager.createRequest and
 * chain addParam, converting each value to a string first. Body-style calls start from
 * NetworkManager.requestJson and chain typed put calls. The object keeps no state, so its methods
 * may be called in any order. A separate group of helpers returns plain ArrayMap parameter maps
 * instead of requests.
 */
package com.zendelia.huangdou.bookcity.novel

import androidx.collection.ArrayMap
import com.zendelia.huangdou.common.tool.NetworkManager
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest

/**
 * 书籍与章节相关接口封装
 */
object BookChapterApi {

    /**
     * pageSize is fixed at "9999" so that a single page can cover the whole list. For example,
     * newChapters(42) sends bookId=42, pageNumber=1, positiveOrder=true and pageSize=9999.
     */
    fun newChapters(bookId: Long, pageNumber: Int = 1, positiveOrder: Boolean = true): GetRequest {
        return NetworkManager.createRequest("novel/chapters/app/new")
            .addParam("bookId", bookId.toString())
            .addParam("pageNumber", pageNumber.toString())
            .addParam("positiveOrder", positiveOrder.toString())
            .addParam("pageSize", "9999")
    }

    fun bookInfo(bookId: Long): GetRequest {
        return NetworkManager.createRequest("novel/info")
            .addParam("bookId", bookId.toString())
    }

    /**
     * This uses the same path as allBooks and bookItems, with no parameters; categoryBooks uses
     * that path too but adds genre and category.
     */
    fun booksList(): GetRequest {
        return NetworkManager.createRequest("novel/books")
    }

    fun genreList(): GetRequest {
        return NetworkManager.createRequest("novel/genre/list")
    }

    fun indexBookRank(): GetRequest {
        return NetworkManager.createRequest("novel/index/bookRank")
    }

    /**
     * num defaults to 3. Like every other numeric argument here, it is sent as its decimal string.
     */
    fun bookRank(categoryName: String, bookId: Long, num: Int = 3): GetRequest {
        return NetworkManager.createRequest("novel/load/bookRank")
            .addParam("categoryName", categoryName)
            .addParam("num", num.toString())
            .addParam("bookId", bookId.toString())
    }

    fun welfareMoneyBooks(): GetRequest {
        return NetworkManager.createRequest("novel/weal/moneyBook")
    }

    fun indexBookSole(): GetRequest {
        return NetworkManager.createRequest("novel/index/bookSole")
    }

    fun indexCategory(category: String): GetRequest {
        return NetworkManager.createRequest("novel/index/category")
            .addParam("category", category)
    }

    fun dayHotBook(bookId: Long, category: String): GetRequest {
        return NetworkManager.createRequest("novel/day/hot/book")
            .addParam("bookId", bookId.toString())
            .addParam("category", category)
    }

    fun moneyBookList(category: String, genre: String): GetRequest {
        return NetworkManager.createRequest("novel/moneyBook/list")
            .addParam("genre", genre)
            .addParam("category", category)
    }

    fun similarBooks(bookId: Long): GetRequest {
        return NetworkManager.createRequest("novel/similarBookInfo")
            .addParam("bookId", bookId.toString())
    }

    fun chapterList(bookId: Long, positiveOrder: Boolean = true): GetRequest {
        return NetworkManager.createRequest("novel/chapters")
            .addParam("bookId", bookId.toString())
            .addParam("positiveOrder", positiveOrder.toString())
    }

    fun allBooks(): GetRequest {
        return NetworkManager.createRequest("novel/books")
    }

    fun bookItems(): GetRequest {
        return NetworkManager.createRequest("novel/books")
    }

    fun categoryBooks(category: String, genre: String): GetRequest {
        return NetworkManager.createRequest("novel/books")
            .addParam("genre", genre)
            .addParam("category", category)
    }

    /**
     * The bannerType argument goes under the "gender" key, not a key of its own, and display is
     * always "1".
     */
    fun banners(bannerType: String): GetRequest {
        return NetworkManager.createRequest("novel/banners")
            .addParam("gender", bannerType)
            .addParam("display", "1")
    }

    /**
     * cardId becomes a path segment. Only the first page of 30 items is requested.
     */
    fun cardDetail(cardId: String): GetRequest {
        return NetworkManager.createRequest("novel/cards/$cardId")
            .addParam("pageNumber", "1")
            .addParam("pageSize", "30")
    }

    /**
     * display has a default but comes before gender, which has none, so a caller that relies on
     * the default must pass gender as a named argument.
     */
    fun cardList(display: Int = 1, gender: String): GetRequest {
        return NetworkManager.createRequest("novel/cards")
            .addParam("display", display.toString())
            .addParam("gender", gender)
    }

    fun chapterEndTaskList(): GetRequest {
        return NetworkManager.createRequest("chapterEndTaskList")
    }

    fun evaluate(
        bookId: Long,
        bookName: String?,
        score: Int,
        remark: String
    ): MultipartRequest {
        // A null bookName is sent as an empty string, so the key is always present in the body.
        return NetworkManager.requestJson("bookInfoEvaluate/bookInfoEvaluate")
            .putLong("bookId", bookId)
            .putString("bookName", bookName ?: "")
            .putInt("score", score)
            .putString("remark", remark)
    }

    fun evaluateFind(bookId: Long): GetRequest {
        // %s formats the Long in decimal, so bookId 42 gives "bookInfoEvaluate/find/42".
        return NetworkManager.createRequest(
            String.format("bookInfoEvaluate/find/%s", bookId)
        )
    }

    fun buyChapterAdvert(
        bookId: Long,
        chapterId: Long,
        transId: String
    ): MultipartRequest {
        // isAuto is always sent as false, and chapterId goes as a Long. The red-packet calls below
        // take chapterId as an Int instead.
        return NetworkManager.requestJson("book/chapter/advert/buy")
            .putLong("bookId", bookId)
            .putBoolean("isAuto", false)
            .putLong("chapterId", chapterId)
            .putString("transId", transId)
    }

    fun receiveAuthorRedPacket(bookId: Long, chapterId: Int): MultipartRequest {
        // Like authorRedPacketCheck and receiveRewardEvent, this passes true as a second argument,
        // which the other requests here do not.
        return NetworkManager.requestJson("receiveAuthorRedPacket", true)
            .putLong("bookId", bookId)
            .putInt("chapterId", chapterId)
    }

    fun authorRedPacketCheck(bookId: Long, chapterId: Int): GetRequest {
        return NetworkManager.createRequest("isReceiveAuthorRedPacket", true)
            .addParam("bookId", bookId.toString())
            .addParam("chapterId", chapterId.toString())
    }

    fun receiveRewardEvent(
        eventCode: String,
        bookId: Long,
        chapterId: Int = -1
    ): MultipartRequest {
        return NetworkManager.requestJson("receiveReward", true)
            .putLong("bookId", bookId)
            .putString("eventCode", eventCode)
            .apply {
                // The default of -1 leaves chapterId out of the body. Any value of 0 or more is
                // sent, so 0 is included while -1 is dropped.
                if (chapterId >= 0) {
                    putInt("chapterId", chapterId)
                }
            }
    }

    @Deprecated("已废弃")
    fun genreParams(genreId: Long): ArrayMap<String, String> {
        return ArrayMap<String, String>().apply {
            this["genreId"] = genreId.toString()
        }
    }

    /**
     * Each of these helpers returns a new map, so callers may change the result without affecting
     * later calls.
     */
    fun positiveOrderParams(positiveOrder: Boolean): ArrayMap<String, String> {
        return ArrayMap<String, String>().apply {
            this["positiveOrder"] = positiveOrder.toString()
        }
    }

    fun typeParams(typeKey: String): ArrayMap<String, String> {
        return ArrayMap<String, String>().apply {
            this["category"] = typeKey
        }
    }

    fun categoryGenreParams(category: String, genre: String): ArrayMap<String, String> {
        return ArrayMap<String, String>().apply {
            this["category"] = category
            this["genre"] = genre
        }
    }

    fun categoryParams(category: String, paramsType: String): ArrayMap<String, String> {
        return ArrayMap<String, String>().apply {
            this["category"] = category
            // category is always set. "finished" adds finished=1, "newed" adds newed=1, and any
            // other string, including an empty one, adds type=1. For example, categoryParams("x",
            // "hot") gives {category=x, type=1}.
            when (paramsType) {
                "finished" -> this["finished"] = "1"
                "newed" -> this["newed"] = "1"
                else -> this["type"] = "1"
            }
        }
    }

    fun welfareFeedback(
        feedbackType: String,
        content: String,
        images: String,
        bookId: Long,
        bookName: String,
        chapterNo: Int
    ): MultipartRequest {
        // All six arguments are non-null, so every field is always written to the body as given.
        return NetworkManager.requestJson("lwBookInfoFeedback/feedback")
            .putString("feedbackType", feedbackType)
            .putString("content", content)
            .putString("images", images)
            .putLong("bookId", bookId)
            .putString("bookName", bookName)
            .putInt("chapterNo", chapterNo)
    }
}
