package com.zendelia.lib.net.retrofit.multipart

import com.zendelia.lib.net.retrofit.HttpUtil
import com.zendelia.lib.net.retrofit.callback.Callback
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * GET 请求
 */
class BookInfo   constructor(url: String) : BaseRequest<BookInfo>(url) {
    /**
     * Sends a GET with the headers and params collected on this request, after applyCommonConfig
     * has merged the shared ones in.
     */
    override fun getRequestMethod(callback: Callback<*>?): Observable<Response<ResponseBody>> {
        return HttpUtil.httpConfig.paths.get(url, headers, params)
    }
}
