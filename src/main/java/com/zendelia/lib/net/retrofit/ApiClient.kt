/*
 * Builds one configured OkHttpClient and a Retrofit instance on top of it, then exposes the
 * Retrofit-generated HttpMethod proxy used to issue requests. ApiClient.Builder gathers the
 * settings with defaults and passes them to the constructor. The init block applies timeouts,
 * interceptors, optional cookie persistence, an optional 10 MB disk cache, logging and SSL before
 * building the client. Retrofit gets a custom Call.Factory, so every call it creates goes through
 * buildCall. buildCall reads per-request timeout headers and derives a temporary client only when
 * a value differs from the shared default.
 */
package com.zendelia.lib.net.retrofit

import androidx.collection.ArrayMap
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.zendelia.lib.core.common.util.AppUtil
import com.zendelia.lib.net.retrofit.model.HttpMethod
import com.zendelia.lib.net.retrofit.model.SslConfig
import java.io.File
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import okhttp3.Cache
import okhttp3.Call
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 封装网络请求相关配置,配置项可通过建造者设置.
 *
 */
class ApiClient(
    baseUrl: String,
    interceptors: List<Interceptor>,
    networkInterceptors: List<Interceptor>,
    connectTimeout: Long,
    readTimeout: Long,
    writeTimeout: Long,
    retryOnConnectionFailure: Boolean,
    cookieEnabled: Boolean,
    cacheEnabled: Boolean,
    logLevel: HttpLoggingInterceptor.Level,
    commonHeaders: ArrayMap<String, String>, // 公共请求头
    commonParams: ArrayMap<String, String>, // 公共请求参数
    sslParam: SslConfig,
    hostnameVerifier: HostnameVerifier,
) {

    /**
     * Shared client built once in init; buildCall derives per-request variants from it with
     * newBuilder, so those variants keep its interceptors, cache and SSL setup.
     */
    private val okHttpClient: OkHttpClient

    /**
     * Its call factory delegates to buildCall instead of calling okHttpClient directly.
     */
    private val retrofit: Retrofit

    /*
     * 重新定义公共属性
     */
    private val connectTimeout: Long
    /**
     * These stored defaults, in milliseconds, are what buildCall compares the per-request header
     * values against and falls back to for any timeout that is not overridden.
     */
    private val readTimeout: Long
    private val writeTimeout: Long
    val commonHeaders: ArrayMap<String, String>
    val commonParams: ArrayMap<String, String>

    /**
     * Retrofit proxy created last in init, once retrofit exists; every request made through it
     * reaches OkHttp via buildCall.
     */
    val httpMethod: HttpMethod

    /**
     * Constructor parameters share the fields' names, which is why the assignments use this.
     * explicitly.
     */
    init {
        this.connectTimeout = connectTimeout
        this.readTimeout = readTimeout
        this.writeTimeout = writeTimeout
        this.commonHeaders = commonHeaders
        this.commonParams = commonParams

        val builder = OkHttpClient.Builder()
        // All timeouts are taken as milliseconds, so the Builder default of 10_000 means 10
        // seconds.
        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
        builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS)
        builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
        builder.retryOnConnectionFailure(retryOnConnectionFailure)
        // 设置拦截器,网络拦截器
        for (interceptor in interceptors) {
            // Application interceptors run in list order; the logging interceptor, if any, is
            // added after them below, so it logs requests after these have changed them.
            builder.addInterceptor(interceptor)
        }
        for (networkInterceptor in networkInterceptors) {
            // Network interceptors run closer to the wire and see each actual network request,
            // including redirects and retries.
            builder.addNetworkInterceptor(networkInterceptor)
        }

        if (cookieEnabled) {
            // Cookies are held in memory by SetCookieCache and persisted to SharedPreferences, so
            // they survive restarts; AppUtil.appContext is read at construction time.
            builder.cookieJar(
                PersistentCookieJar(
                    SetCookieCache(),
                    SharedPrefsCookiePersistor(AppUtil.appContext)
                )
            )
        }

        if (cacheEnabled) {
            val cacheFile = File(AppUtil.appContext.cacheDir, "okhttp")
            // Cache size is 1024 * 1024 * 10 = 10,485,760 bytes, stored in an okhttp folder under
            // the app cache directory.
            val cache = Cache(cacheFile, 1024 * 1024 * 10L)
            builder.cache(cache)
        }

        // With level NONE no logging interceptor is added at all.
        if (logLevel != HttpLoggingInterceptor.Level.NONE) {
            val loggingInterceptor = HttpLoggingInterceptor(HttpLogger)
            loggingInterceptor.setLevel(logLevel) // 打印日志
            builder.addInterceptor(loggingInterceptor)
        }

        // Builder defaults here come from SslConfig.defaultConfig() and
        // SslConfig.hostnameVerifier().
        builder.sslSocketFactory(sslParam.sslSocketFactory, sslParam.trustManager)
        builder.hostnameVerifier(hostnameVerifier)
        // 创建OkHttpClient对象
        okHttpClient = builder.build()

        // 创建Retrofit.Builder对象
        val retrofitBuilder = Retrofit.Builder()

        // 添加CallFactory
        retrofitBuilder.callFactory(object : Call.Factory {
            // Routing every Retrofit call through buildCall is what makes the per-request timeout
            // headers take effect.
            override fun newCall(request: Request): Call {
                return buildCall(request)
            }
        })
        // 设置baseUrl
        retrofitBuilder.baseUrl(baseUrl)
        // 添加ResponseConverterFactory
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create())

        // 添加CallAdapterFactory
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        // 创建Retrofit对象
        retrofit = retrofitBuilder.build()

        // 创建Http请求接口对象
        httpMethod = retrofit.create(HttpMethod::class.java)
    }

    /**
     * 根据请求头中的单次超时设置生成Call,有单次超时设置时使用新的OkHttpClient.
     */
    private fun buildCall(request: Request): Call {
        // Copy of the request from which the timeout control headers are removed before sending.
        val builder = request.newBuilder()

        // 单次请求超时的设置
        var singleConnectTimeout = 0L
        // The header value must parse as a Long, or toLong throws NumberFormatException. A value
        // equal to the global default becomes 0, meaning no override: with default 10000, header
        // 10000 gives 0 and header 30000 gives 30000.
        request.header("singleRequestConnectTimeOut")?.let {
            singleConnectTimeout =
                if (it.toLong() == this.connectTimeout) 0 else it.toLong() // 将默认全局的设置为0，是为了后面避免再重新创建一些新的OkhttpClient
            builder.removeHeader("singleRequestConnectTimeOut") //移除不需要传给后台的key的请求头
        }

        var singleReadTimeout = 0L
        // Same rule for the read timeout.
        request.header("singleRequestReadTimeOut")?.let {
            singleReadTimeout =
                if (it.toLong() == this.readTimeout) 0 else it.toLong() //将默认全局的设置为0，是为了后面避免再重新创建一些新的OkhttpClient
            builder.removeHeader("singleRequestReadTimeOut")
        }
        var singleWriteTimeout = 0L
        // Same rule for the write timeout.
        request.header("singleRequestWriteTimeOut")?.let {
            singleWriteTimeout =
                if (it.toLong() == this.writeTimeout) 0 else it.toLong() //将默认全局的设置为0，是为了后面避免再重新创建一些新的OkhttpClient
            builder.removeHeader("singleRequestWriteTimeOut")
        }
        // The sum is positive when any override is non-zero; e.g. connect 0, read 30000, write 0
        // gives a new client with a 30 s read timeout and connect and write timeouts taken from
        // the defaults.
        return if (singleConnectTimeout + singleReadTimeout + singleWriteTimeout > 0) {
            // newBuilder shares the connection pool, cache and interceptors with okHttpClient, so
            // only the timeouts differ; a separate client is built for each such request.
            okHttpClient.newBuilder()
                .connectTimeout(
                    if (singleConnectTimeout == 0L) this.connectTimeout else singleConnectTimeout,
                    TimeUnit.MILLISECONDS
                )
                .readTimeout(
                    if (singleReadTimeout == 0L) this.readTimeout else singleReadTimeout,
                    TimeUnit.MILLISECONDS
                )
                .writeTimeout(
                    if (singleWriteTimeout == 0L) this.writeTimeout else singleWriteTimeout,
                    TimeUnit.MILLISECONDS
                ).build()
                .newCall(builder.build())
        } else {
            // No override is present, so the shared client is used.
            okHttpClient.newCall(request)
        }
    }

    /**
     * Collects settings with defaults of 10 s timeouts, no cache, no cookies, no logging and no
     * retry, then hands them to ApiClient in build; setters return the Builder for chaining.
     */
    class Builder {

        /**
         * An empty base URL is passed straight to Retrofit.Builder.baseUrl, which rejects it when
         * build runs.
         */
        private var baseUrl: String = ""
        private var connectTimeout: Long = 10_000L // 连接超时时长x毫秒
        private var readTimeout: Long = 10_000L //读取超时
        private var writeTimeout: Long = 10_000L //写入超时
        private val interceptors: MutableList<Interceptor> = ArrayList()
        private val networkInterceptors: MutableList<Interceptor> = ArrayList()
        private var cacheEnabled = false
        private var logLevel = HttpLoggingInterceptor.Level.NONE

        /**
         * The same ArrayMap instances end up in the built ApiClient, so changes made through
         * either side are visible to the other.
         */
        private val commonHeaders = ArrayMap<String, String>()
        private val commonParams: ArrayMap<String, String> =
            ArrayMap()

        //网络链接是否重试功能
        private var retryOnConnectionFailure = false
        private var cookieEnabled = false
        private var sslParam = SslConfig.defaultConfig()
        private var hostnameVerifier = SslConfig.hostnameVerifier()

        fun setBaseUrl(url: String) = apply {
            this.baseUrl = url
        }

        fun setLogLevel(level: HttpLoggingInterceptor.Level) = apply {
            this.logLevel = level
        }

        /**
         * @param timeout 连接超时时长, 应大于0
         */
        fun setConnectTimeout(timeout: Long): Builder {
            // Zero or negative values are rejected, which keeps 0 free as the "no override" marker
            // used in buildCall.
            if (timeout <= 0) {
                throw IllegalArgumentException("connect timeout must Greater than 0")
            }
            this.connectTimeout = timeout
            return this
        }

        /**
         * @param timeout 写入数据超时时长, 应大于0
         */
        fun setWriteTimeout(timeout: Long): Builder {
            if (timeout <= 0) {
                throw IllegalArgumentException("write timeout must Greater than 0")
            }
            this.writeTimeout = timeout
            return this
        }

        /**
         * Same positive-only rule as the other timeout setters.
         */
        fun setReadTimeout(timeout: Long): Builder {
            if (timeout <= 0) {
                throw IllegalArgumentException("read timeout must Greater than 0")
            }
            this.readTimeout = timeout
            return this
        }


        /**
         * Interceptors are stored in call order, which is the order in which they run.
         */
        fun addInterceptor(interceptor: Interceptor) = apply {
            interceptors.add(interceptor)
        }

        /**
         * Each call creates a new ApiClient with its own OkHttpClient and Retrofit.
         */
        fun build(): ApiClient {

            return ApiClient(
                baseUrl = baseUrl,
                interceptors = interceptors,
                networkInterceptors = networkInterceptors,
                connectTimeout = connectTimeout,
                readTimeout = readTimeout,
                writeTimeout = writeTimeout,
                retryOnConnectionFailure = retryOnConnectionFailure,
                cookieEnabled = cookieEnabled,
                cacheEnabled = cacheEnabled,
                logLevel = logLevel,
                commonHeaders = commonHeaders,
                commonParams = commonParams,
                sslParam = sslParam,
                hostnameVerifier = hostnameVerifier,
            )
        }
    }
}
