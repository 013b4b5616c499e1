/*
 * Holds one shared ApiClient configuration, creates request objects for given URLs, and runs a
 * Callback's request. setHttpConfig must be called before getHttpConfig.
 */
package com.zendelia.lib.net.retrofit

import com.zendelia.lib.net.retrofit.callback.Callback
import com.zendelia.lib.net.retrofit.multipart.DeleteRequest
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest
import com.zendelia.lib.net.retrofit.multipart.PutRequest
import io.reactivex.disposables.Disposable

object NetManager {
    /**
     * Declared lateinit, so reading it before setHttpConfig throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var httpConfig: ApiClient

    fun createGetRequest(url: String): GetRequest {
        return GetRequest(url)
    }

    fun createApiRequest(url: String): PutRequest {
        return PutRequest(url)
    }

    fun createFormRequest(url: String): MultipartRequest {
        return MultipartRequest(url)
    }

    /**
     * Returns a DeleteRequest built from the URL.
     */
    fun createDownloadRequest(url: String): DeleteRequest {
        return DeleteRequest(url)
    }

    fun setHttpConfig(config: ApiClient) {
        this.httpConfig = config
    }

    fun getHttpConfig(): ApiClient {
        return this.httpConfig
    }

    /**
     * Delegates to the callback's own request, which executes with that same callback and returns
     * its Disposable, which can be null.
     */
    fun <T> subscribe(baseCallback: Callback<T>): Disposable? {
        return baseCallback.request.execute(baseCallback)
    }
}
