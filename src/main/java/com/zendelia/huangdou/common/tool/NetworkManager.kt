/*
 * Builds HTTP requests on top of NetManager's shared configuration: init or configureRetrofit
 * installs the client settings and creates the RequestSigner and IAppService that the builders
 * rely on. Each builder can prefix the URL through prependBaseUrl and asks NetManager for a
 * request of the matching type. It then hands the URL and request to the signer, which adds common
 * parameters and, for form, JSON and PUT requests, a signature. Until a setup method runs, both
 * fields stay null, so requests come back unprefixed and without added parameters.
 */
package com.zendelia.huangdou.common.tool

import android.app.Application
import com.readystatesoftware.chuck.ChuckInterceptor
import com.zendelia.huangdou.common.callback.ApiErrorHandler
import com.zendelia.huangdou.common.ads.UrlConfig
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.lib.net.retrofit.ApiClient
import com.zendelia.lib.net.retrofit.NetManager
import com.zendelia.lib.net.retrofit.multipart.DeleteRequest
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest
import com.zendelia.lib.net.retrofit.multipart.PutRequest
import com.zendelia.lib.route.RouteInitializer
import okhttp3.logging.HttpLoggingInterceptor

object NetworkManager {
    /**
     * Null until init or configureRetrofit runs; every use goes through ?. so calls made before
     * setup are skipped without error.
     */
    private var client: RequestSigner? = null
    private var appService: IAppService? = null
    /**
     * Before setup the callback is dropped, not kept for later.
     */
    fun addCallback(callback: ApiErrorHandler) {
        client?.enqueueCallback(callback)
    }

    fun init(app: Application) {
        val builder = ApiClient.Builder()
        builder.setBaseUrl(UrlConfig.adBaseUrl)
        builder.addInterceptor(ChuckInterceptor(app))
        builder.setConnectTimeout(10000L)
        builder.setReadTimeout(10000L)
        builder.setWriteTimeout(10000L)
        builder.setLogLevel(HttpLoggingInterceptor.Level.BODY)
        // The config is installed before the signer is created; calling init again replaces the
        // signer, so callbacks added through addCallback must be added again.
        NetManager.setHttpConfig(builder.build())
        this.client = RequestSigner()
        this.appService = RouteInitializer.getService(IAppService::class.java)
    }

    fun requestText(
        url: String,
        addCommon: Boolean = true,
        addSign: Boolean = true,
        prependBase: Boolean = true
    ): MultipartRequest {
        var realUrl = url
        if (prependBase) {
            // The signer receives the prefixed URL, not the one the caller passed.
            realUrl = prependBaseUrl(realUrl)
        }
        val request = NetManager.createFormRequest(realUrl)
        client?.sendRequest(realUrl, request, addCommon, addSign)
        return request
    }

    fun createRequest(
        url: String,
        addCommon: Boolean = true,
        prependBase: Boolean = true
    ): GetRequest {
        var realUrl = url
        if (prependBase) {
            realUrl = prependBaseUrl(realUrl)
        }
        val request = NetManager.createGetRequest(realUrl)
        // GET requests only receive common parameters; this builder offers no signing option.
        client?.addCommonParams(realUrl, request, addCommon)
        return request
    }

    fun requestDelete(
        url: String,
        addCommon: Boolean = true,
        prependBase: Boolean = true
    ): DeleteRequest {
        var realUrl = url
        if (prependBase) {
            realUrl = prependBaseUrl(realUrl)
        }
        val request = NetManager.createDownloadRequest(realUrl)
        client?.addCommonParams(realUrl, request, addCommon)
        return request
    }

    /*与 init 相同的网络配置，但不添加 Chuck 拦截器和日志级别*/
    fun configureRetrofit() {
        val builder = ApiClient.Builder()
        builder.setBaseUrl(UrlConfig.adBaseUrl)
        builder.setConnectTimeout(10000L)
        builder.setReadTimeout(10000L)
        builder.setWriteTimeout(10000L)
        NetManager.setHttpConfig(builder.build())
        this.client = RequestSigner()
        this.appService = RouteInitializer.getService(IAppService::class.java)
    }

    private fun prependBaseUrl(url: String): String {
        var result = url
        // Without appService the URL is returned unchanged. A URL containing "count/batch.end",
        // e.g. "api/count/batch.end", gets the getAvatarUrl() prefix, and any other URL gets the
        // getSignKey() prefix, joined with no separator added.
        appService?.let { service ->
            result =
                if (result.indexOf("count/batch.end") >= 0) service.getAvatarUrl() + result else service.getSignKey() + result
        }
        return result
    }

    /** A JSON PUT (BookShelfApi's read-progress request), headed and signed as requestJson. */
    fun requestPut(url: String, addCommon: Boolean = true): PutRequest {
        // Unlike the other builders, the prefix is always applied and signing cannot be turned
        // off.
        val realUrl = prependBaseUrl(url)
        val request = NetManager.createApiRequest(realUrl)
        client?.sendRequest(realUrl, request, addCommon, true)
        return request
    }

    /**
     * Takes the same steps as requestText, and also builds a form request.
     */
    fun requestJson(
        url: String,
        addCommon: Boolean = true,
        addSign: Boolean = true,
        prependBase: Boolean = true
    ): MultipartRequest {
        var realUrl = url
        if (prependBase) {
            realUrl = prependBaseUrl(realUrl)
        }
        val request = NetManager.createFormRequest(realUrl)
        client?.sendRequest(realUrl, request, addCommon, addSign)
        return request
    }

}
