/*
 * Builds and sends the ad module's requests through NetworkManager: a type lookup request handed
 * back unexecuted, an ad-list fetch, a batch count upload and an image upload. The methods that
 * execute a request report the outcome through the listener passed in, not through a return value.
 * The object holds no fields, so the calls share no state and can run in any order.
 */
package com.zendelia.huangdou.common.ads

import com.zendelia.huangdou.common.ad.entity.AdResponse
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.callback.MessageCallback
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.callback.ObjectResponseCallback
import com.zendelia.huangdou.common.entity.StringResult
import com.zendelia.huangdou.common.tool.BatchUploadTool
import com.zendelia.huangdou.common.tool.NetworkManager
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import org.json.JSONArray
import java.io.File

object AdRequests {

    fun createTypeRequest(type: Int): GetRequest {
        val getRequest = NetworkManager.createRequest("common/findByType")
        getRequest.addParam("type", type.toString())
        // The cast throws ClassCastException if createRequest returns a request that is not a
        // GetRequest.
        return getRequest as GetRequest
    }

    fun requestAdList(
        num: Int,
        bookId: Long,
        chapterId: Long,
        chapterNum: Int,
        locations: Array<Long>,
        requestAdListener: AdManager.AdDataCallback
    ) {
        // Joins the ids with commas and trims the trailing one, so [3, 7] builds "3,7," and then
        // "3,7". An empty array leaves the string empty and sends locationIds with no value.
        var adLocationIds = ""
        for (location in locations) {
            adLocationIds += "$location,"
        }
        if (adLocationIds.isNotEmpty()) {
            adLocationIds = adLocationIds.substring(0, adLocationIds.length - 1)
        }
        val url =
            "adv/list.end?locationIds=$adLocationIds&num=$num&bookId=$bookId&chapterId=$chapterId&chapterNum=$chapterNum"
        NetworkManager.createRequest(url, true)
            .execute(object : ObjectResponseCallback<AdResponse>(AdResponse::class.java) {
                override fun onError(code: Int, message: String) {
                    // The base class handles the error first, and only then is the failure passed
                    // on to the caller's listener.
                    super.onError(code, message)
                    requestAdListener.onError(code, message)
                }

                override fun onObjectLoaded(data: AdResponse) {
                    requestAdListener.onData(data)
                }
            })
    }

    fun uploadCounts(jsonArray: JSONArray) {
        val multipartRequest =
            NetworkManager.requestText("count/batch.end", true)
        // The whole array goes out as one JSON text body.
        multipartRequest.setJsonBody(jsonArray.toString())
        // The outcome is dropped, so callers never learn whether the counts were stored.
        multipartRequest.execute(object : MessageCallback() {
            override fun onError(code: Int, message: String) {
                super.onError(code, message)
            }

            override fun onSuccessMessage(message: String) {

            }
        })
    }

    fun uploadImage(
        uploadFile: BatchUploadTool.UploadTask,
        listener: BatchUploadTool.UploadListener?
    ) {
        val multipartRequest = NetworkManager.requestText(
            "novel/user/uploadImage",
            true, false
        )
        // The task's path is sent as the uploadImageType field, while the file itself is built
        // from the task's name.
        multipartRequest.putString(
            "uploadImageType",
            uploadFile.path
        )
        multipartRequest.addFile("file", File(uploadFile.name))
        multipartRequest.execute(object : ObjectCallback<StringResult>(StringResult::class.java) {
            override fun onError(code: Int, message: String) {
                super.onError(code, message)
                listener?.onError(uploadFile, message)
            }

            override fun onSuccess(data: StringResult) {
                // A reply whose result is false is turned into an error with a fixed message. The
                // listener therefore hears onError even though the HTTP call itself succeeded.
                if (data.result) {
                    listener?.onSuccess(uploadFile, data.value)
                } else {
                    listener?.onError(uploadFile, "未知错误")
                }
            }
        })
    }
}
