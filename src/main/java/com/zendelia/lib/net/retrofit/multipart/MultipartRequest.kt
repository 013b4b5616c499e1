/*
 * Gathers request fields and files, then builds the POST body in getRequestMethod as either one
 * JSON document or multipart form data. The typed put methods and addParam fill a shared
 * JSONObject. addFile stores ready-made form parts, and setJsonBody can replace the field map in
 * JSON mode. Both paths wrap the body in ProgressRequestBody with the callback and post through
 * the configured httpMethod.
 */
package com.zendelia.lib.net.retrofit.multipart

import android.text.TextUtils
import com.zendelia.lib.net.retrofit.NetManager
import com.zendelia.lib.net.retrofit.callback.Callback
import com.zendelia.lib.net.retrofit.model.HttpMethod
import com.zendelia.lib.net.retrofit.model.ProgressRequestBody
import io.reactivex.Observable
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class MultipartRequest(url: String) : BaseRequest<MultipartRequest>(url) {
    /**
     * Field values by key. Putting an existing key replaces the earlier value, so the last write
     * wins.
     */
    private val params2 = JSONObject()
    /**
     * Parts are created in addFile and are only sent on the multipart path.
     */
    private val fileParts = ArrayList<MultipartBody.Part>()
    private var jsonBody = ""

    fun putString(key: String, value: String): MultipartRequest {
        params2.put(key, value)
        return this
    }

    fun putInt(key: String, value: Int): MultipartRequest {
        params2.put(key, value)
        return this
    }

    fun putFloat(key: String, value: Float): MultipartRequest {
        params2.put(key, value)
        return this
    }

    fun putLong(key: String, value: Long): MultipartRequest {
        params2.put(key, value)
        return this
    }

    fun putBoolean(key: String, value: Boolean): MultipartRequest {
        params2.put(key, value)
        return this
    }

    override fun addParam(key: String, value: String): MultipartRequest {
        return putString(key, value)
    }

    fun addFile(key: String, value: File): MultipartRequest {
        if (isEnabled) {
            throw IllegalArgumentException("Content-Type is application/json, param can not be file!")
        }
        fileParts.add(
            MultipartBody.Part.createFormData(
                key,
                value.name,
                createFileBody(value)
            )
        )
        return this
    }

    fun setJsonBody(jsonStr: String): MultipartRequest {
        jsonBody = jsonStr
        return this
    }

    override fun getRequestMethod(callback: Callback<*>?): Observable<Response<ResponseBody>> {
        if (isEnabled) {
            // A non-empty jsonBody takes precedence and the put fields are dropped, so a string
            // passed to setJsonBody is sent verbatim.
            val body = if (TextUtils.isEmpty(jsonBody)) {
                RequestBody.create(jsonType, params2.toString())
            } else {
                RequestBody.create(jsonType, jsonBody)
            }
            return NetManager.getHttpConfig().httpMethod.post(url, headers, ProgressRequestBody(body, callback))
        }
        val builder = MultipartBody.Builder()
        // OkHttp's MultipartBody.Builder refuses to build with no parts, so an empty request gets
        // one placeholder part.
        if (0 == params2.length() + fileParts.size) {
            builder.addFormDataPart("", "")
        } else {
            val iterator = params2.keys()
            while (iterator.hasNext()) {
                val next = iterator.next()
                // Each value is sent in its toString form, so putInt with 5 goes out as the text
                // 5.
                builder.addFormDataPart(next, params2[next].toString())
            }
            for (fp in fileParts) {
                builder.addPart(fp)
            }
        }
        val body = builder.setType(MultipartBody.FORM).build()
        builder.setType(MultipartBody.FORM)
        return NetManager.getHttpConfig().httpMethod.post(url, headers, ProgressRequestBody(body, callback))
    }
}
