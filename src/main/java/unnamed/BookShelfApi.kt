/*
 * Builds request objects for bookshelf and reading endpoints through NetworkManager. Each method
 * attaches its parameters and returns the request without running it. Several methods reuse the
 * "novel/read/shelf" path with different HTTP verbs.
 */
package unnamed

import androidx.collection.ArrayMap

import com.zendelia.huangdou.common.tool.NetworkManager
import com.zendelia.lib.net.retrofit.multipart.DeleteRequest
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest
import com.zendelia.lib.net.retrofit.multipart.PutRequest

/**
 * 网络层接口
 * 阅读相关接口
 */
object BookShelfApi {
  
  //书籍
  fun getBookShelf(): GetRequest {
    return NetworkManager.createRequest("novel/read/shelf", true)
  }
  
  
  /**
   * The ids go out as one string field, passed through unchanged, next to a boolean "all" flag.
   */
  fun deleteBooks(books:String,all:Boolean):MultipartRequest {
    return NetworkManager.requestText("novel/read/shelf/delete", true).apply {
      putString("bookIds",books)
      putBoolean("all",all)
    }
   
  }
  
  fun getRandomRecommendBook(): GetRequest {
    return NetworkManager.createRequest("novel/randomRecommendBook", true)
  }
  
  
  //获取阅读的章节数据
  fun getReadChapterRequest(bookId: Long, chapterNo: Int,isAddBookShelf:Int): PutRequest {
    // This is a PUT on the shelf path. All three values are turned into strings before they are
    // attached.
    return NetworkManager.requestPut("novel/read/shelf").apply {
      putParam("bookId", bookId.toString())
      putParam("isAddBookShelf", isAddBookShelf.toString())
      putParam("chapterNo", chapterNo.toString())
    }
  }
  
  fun getReadRecordPages(): GetRequest {
    return NetworkManager.createRequest(
      "novel/user/read/recordPages", true)
  }
  
  fun reportReadProgress(
    bookId: Long,
    bookName: String,
    chapterId: Long,
    chapterNo: Int,
    currentChapterName:String
  ): MultipartRequest {
    return NetworkManager.requestText("novel/read/shelf", true)
      .apply {
        putLong("bookId", bookId)
        putString("bookName", bookName)
        // A negative chapterId, for example -1, sends only bookId and bookName and leaves out all
        // chapter fields.
        if (chapterId >= 0L) {
          putLong("currentChapterId", chapterId)
          putInt("currentChapterNo", chapterNo)
          putString("currentChapterName", currentChapterName)
        }
      }
  }
  
  fun checkBookShelf(bookId: Long): GetRequest {
    // The id is placed into the path, so 42 gives "novel/read/shelf/42/check".
    return NetworkManager.createRequest(
      String.format("novel/read/shelf/%d/check", bookId),
      true
    )
  }
  
  /**
   * Returns a new map holding only userId as text, not a request.
   */
  fun getUserParams(userId: Long): ArrayMap<String, String> {
    val createParams = ArrayMap<String, String>()
    createParams.put("userId", userId.toString())
    return createParams
  }
  
  fun getBookShelfByIds(bookIds: String,all:Boolean = false): DeleteRequest {
    // This is a DELETE on the shelf path. all defaults to false and is sent as the text "false".
    return NetworkManager.requestDelete("novel/read/shelf", true).apply {
      addParam("bookIds",bookIds)
      addParam("all",all.toString())
    }
  }
}
