/*
 * Issues an HTTP DELETE using the inherited builder state.
 */
package com.zendelia.lib.net.retrofit.multipart

import com.zendelia.lib.net.retrofit.NetManager
import com.zendelia.lib.net.retrofit.callback.Callback
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Response

class DeleteRequest(url: String) : BaseRequest<DeleteRequest>(url) {

    override fun getRequestMethod(callback: Callback<*>?): Observable<Response<ResponseBody>> {
        // The URL, headers and params gathered in the base request go unchanged to the configured
        // delete call.
        return NetManager.getHttpConfig().httpMethod.delete(
            url,
            headers,
            params
        )
    }

}
