/*
 * Builds and runs HTTP requests: subclasses supply the Retrofit call, and this class turns the raw
 * response into callback events. Chained setters (addParam, addHeader, setLifecycleOwner) fill the
 * header and parameter maps and return the concrete subtype N. execute merges in the shared
 * config, subscribes to the subclass's Observable, checks the status, lets the callback parse the
 * body, and reports either the result or a negative error code. Transport and server failures
 * become codes -1 to -5 and -7, and a throw while handling the result becomes -6. When a lifecycle
 * owner is set, the subscription is bound to it, and the observer is removed once the request
 * ends.
 */
package com.zendelia.lib.net.retrofit.multipart

import androidx.collection.ArrayMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.applySchedulers
import com.zendelia.lib.lifecycle.extension.attachToLifecycle
import com.zendelia.lib.net.retrofit.NetManager
import com.zendelia.lib.net.retrofit.R
import com.zendelia.lib.net.retrofit.callback.Callback
import com.zendelia.lib.net.retrofit.exception.ServerException
import com.zendelia.lib.net.retrofit.model.UserAgent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.URLConnection
import java.net.UnknownHostException

/**
 * 基类<br>
 * <N extends BaseRequest>
 */
@Suppress("UNCHECKED_CAST")
abstract class BaseRequest<N : BaseRequest<N>>(val url: String) {

    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Checked by execute, which throws instead of running when this is true.
     */
    private var isHeadRequest: Boolean = false
    var isEnabled: Boolean = true
    var isReportErrors: Boolean = true

    protected val headers: ArrayMap<String, String> = ArrayMap()
    protected val params: ArrayMap<String, String> = ArrayMap<String, String>()

    /**
     * Subclasses build the call from url, headers and params; it is subscribed only inside
     * execute, after applyCommonConfig has filled both maps.
     */
    abstract fun getRequestMethod(callback: Callback<*>?): Observable<Response<ResponseBody>>

    @JvmName("getLifecycleOwner")
    fun getLifecycleOwner(): LifecycleOwner? {
        return lifecycleOwner
    }

    fun setLifecycleOwner(owner: LifecycleOwner): N {
        this.lifecycleOwner = owner
        // The unchecked cast is how each setter returns the concrete subtype; it holds only while
        // every subclass passes itself as N.
        return this as N
    }

    open fun addParam(key: String, value: String): N {
        params[key] = value
        return this as N
    }

    fun addHeader(key: String, value: String): N {
        headers[key] = value
        return this as N
    }

    /**
     * Returns null without calling the callback if the owner is already destroyed; otherwise it
     * returns the live subscription, which the caller may dispose.
     */
    open fun <T> execute(callback: Callback<T>): Disposable? {
        val owner = lifecycleOwner
        if (owner != null) {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return null
            }
        }
        if (isHeadRequest) {
            throw IllegalArgumentException("Head Request should only use HeadRequestCallback")
        }
        // Runs on every execute; map writes overwrite existing keys, so running it twice leaves
        // the same headers and params.
        applyCommonConfig()
        callback.request = this
        var observer: LifecycleObserver? = null
        val disposable = getRequestMethod(callback)
            .map { response ->
                if (!response.isSuccessful) {
                    // Example: a 500 reply becomes ServerException(message), which handleError
                    // reports as -4 with that message, or with the server-error string if the
                    // message is empty.
                    throw ServerException(response.message())
                }
                // In RxJava 2, a null returned from map is signalled as a NullPointerException,
                // which handleError reports as -5.
                callback.parseResponse(response)
            }
            .applySchedulers()
            .subscribe({ t ->
                try {
                    if (t != null) {
                        callback.onResponse(t)
                    } else {
                        throw NullPointerException()
                    }
                } catch (e: Exception) {
                    // Any throw from onResponse lands here and is reported as -6 instead of
                    // reaching the error handler.
                    Logger.logException(e)
                    callback.onError(
                        -6,
                        ResourcesUtil.getString2(R.string.net_retrofit_error_handle)
                    )
                } finally {
                    // onStart runs in finally, after onResponse or onError, so it fires once per
                    // finished request whether delivery succeeded or threw.
                    callback.onStart()
                    if (observer != null) {
                        getLifecycleOwner()?.lifecycle?.removeObserver(observer!!)
                    }
                }
            }, { e ->
                try {
                    Logger.logException(e)
                    // The error handler receives a Throwable; this cast throws for errors that are
                    // not Exceptions, and the catch below turns that into -6.
                    handleError(callback, e as Exception)
                } catch (exception: Exception) {
                    Logger.logException(exception)
                    callback.onError(
                        -6,
                        ResourcesUtil.getString2(R.string.net_retrofit_error_handle)
                    )
                } finally {
                    callback.onStart()
                    if (observer != null) {
                        getLifecycleOwner()?.lifecycle?.removeObserver(observer!!)
                    }
                }
            })
        // 在此处绑定生命周期
        if (lifecycleOwner != null) {
            // The returned observer is kept so that both finally blocks can detach it from the
            // lifecycle once the request ends.
            observer = disposable.attachToLifecycle(lifecycleOwner!!)
        }
        return disposable
    }

    protected fun createFileBody(file: File): RequestBody {
        val fileName: String = file.name
        val mimeType: MediaType = guessMimeType(fileName)
        return RequestBody.create(mimeType, file)
    }

    private fun guessMimeType(fileName: String): MediaType {
        // The JDK file-name map looks up the type by extension; '#' is stripped first, so
        // "a#b.png" is looked up as "ab.png".
        val fileNameMap = URLConnection.getFileNameMap()
        /**
         * 去掉特殊符号#
         */
        val mimeType = fileNameMap.getContentTypeFor(fileName.replace("#", ""))
        if (mimeType != null) {
            // A type string that MediaType cannot parse falls back to octet-stream, just as an
            // unknown extension does.
            return MediaType.parse(mimeType) ?: octetStreamType
        }
        return octetStreamType
    }

    protected open fun applyCommonConfig() {
        // A User-Agent set by the caller is kept; the shared default is added only when the key is
        // absent.
        if (!headers.containsKey("User-Agent")) {
            headers["User-Agent"] = userAgent
        }
        for ((key, value) in NetManager.getHttpConfig().commonHeaders) {
            // Common headers and params overwrite any caller value with the same key, and they go
            // through addParam, so subclass overrides of it apply.
            addHeader(key, value)
        }
        for ((key, value) in NetManager.getHttpConfig().commonParams) {
            addParam(key, value)
        }
    }

    companion object {
        /**
         * Built once per process and shared by every request.
         */
        private val userAgent = UserAgent.buildUserAgent()
        private val octetStreamType = MediaType.parse("application/octet-stream")!!
        val jsonType: MediaType? = MediaType.parse("application/json; charset=utf-8")
    }

    private fun handleError(callback: Callback<*>, e: Exception) {
        e.printStackTrace(System.out)
        // Codes: -1 unknown host, -2 refused connection, -3 timeout, -4 server error, -5 null
        // data, -7 anything else; -6 is used only by execute for failures while handling a result.
        when (e) {
            is UnknownHostException -> {
                callback.onError(
                    -1,
                    ResourcesUtil.getString2(R.string.net_retrofit_error_net)
                )
            }

            is ConnectException -> {
                callback.onError(
                    -2,
                    ResourcesUtil.getString2(R.string.net_retrofit_error_connect)
                )
            }

            is SocketTimeoutException -> {
                callback.onError(
                    -3,
                    ResourcesUtil.getString2(R.string.net_retrofit_error_timeout)
                )
            }

            is ServerException -> {
                val message = e.message
                // A null or empty status message falls back to the localized server-error text.
                if (message != null && message.isNotEmpty()) {
                    callback.onError(-4, message)
                } else {
                    callback.onError(
                        -4,
                        ResourcesUtil.getString2(R.string.net_retrofit_error_server)
                    )
                }
            }

            is NullPointerException -> {
                callback.onError(
                    -5,
                    ResourcesUtil.getString2(R.string.net_retrofit_error_data)
                )
            }

            else -> {
                callback.onError(
                    -7,
                    ResourcesUtil.getString2(R.string.net_retrofit_error_unknown)
                )
            }
        }
    }
}
