/*
 * Supplies the GET form of BaseRequest. The url, headers and params that BaseRequest holds go
 * unchanged to the httpMethod of the shared HTTP config, and the response comes back as a raw
 * body.
 */
package com.zendelia.lib.net.retrofit.multipart

import com.zendelia.lib.net.retrofit.NetManager
import com.zendelia.lib.net.retrofit.callback.Callback
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * GET 请求
 */
class GetRequest   constructor(url: String) : BaseRequest<GetRequest>(url) {
    /**
     * Sends a GET with the headers and params collected on this request, after applyCommonConfig
     * has merged the shared ones in.
     */
    override fun getRequestMethod(callback: Callback<*>?): Observable<Response<ResponseBody>> {
        return NetManager.getHttpConfig().httpMethod.get(url, headers, params)
    }
}
