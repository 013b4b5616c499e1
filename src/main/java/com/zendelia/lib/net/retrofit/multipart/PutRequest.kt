/*
 * Builds an HTTP PUT whose parameters are gathered in one JSON object. The object is sent either
 * as a JSON body or as a multipart form, depending on the inherited isEnabled flag.
 */
package com.zendelia.lib.net.retrofit.multipart

import com.zendelia.lib.net.retrofit.NetManager
import com.zendelia.lib.net.retrofit.callback.Callback
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class PutRequest(url: String) : BaseRequest<PutRequest>(url) {
    /**
     * Adding the same key twice keeps only the last value, since JSONObject.put replaces it.
     */
    private val jsonObj = JSONObject()

    /**
     * Routes the base-class parameter additions into jsonObj.
     */
    override fun addParam(key: String, value: String): PutRequest {
        return putParam(key, value)
    }

    fun putParam(key: String, value: String): PutRequest {
        jsonObj.put(key, value)
        return this
    }

    override fun getRequestMethod(callback: Callback<*>?): Observable<Response<ResponseBody>> {
        return if (isEnabled) NetManager.getHttpConfig().httpMethod.put(
            url,
            headers,
            RequestBody.create(jsonType, jsonObj.toString())
        ) else {
            val builder = MultipartBody.Builder()
            val keys = jsonObj.keys()
            while (keys.hasNext()) {
                val next = keys.next()
                builder.addFormDataPart(next, jsonObj[next].toString())
            }
            if (jsonObj.length() == 0) {
                // OkHttp's multipart builder throws on build when no parts exist, so an empty form
                // gets one blank part.
                builder.addFormDataPart("", "")
            }
            NetManager.getHttpConfig().httpMethod.put(url, headers, builder.setType(MultipartBody.FORM).build()
            )
        }
    }


}
