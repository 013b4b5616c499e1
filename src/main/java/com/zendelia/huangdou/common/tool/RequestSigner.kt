/*
 * Adds common headers and an MD5 signature to outgoing requests, and replays failed requests
 * through a background worker that keeps them in order. Callers pass ApiErrorHandler objects to
 * enqueueCallback, and the worker thread started in init takes them one at a time. If more than
 * timeoutMillis has passed since the last user-info refresh, the worker calls requestUserInfo,
 * which saves the new session into UserPrefs and puts the callback back on the queue. Otherwise it
 * posts sendRequest and NetManager.subscribe to the handler's thread. sendRequest calls
 * addCommonParams, which calls buildSign. lock and requestStarted make the worker wait for the
 * refresh's onStart.
 */
package com.zendelia.huangdou.common.tool

import android.os.Build
import android.os.Handler
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PhoneUtils
import com.zendelia.huangdou.common.callback.ApiErrorHandler
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.entity.UserSession
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.tool.lifecycle.DeviceIdManager
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.AppUtil
import com.zendelia.lib.core.common.util.MD5Util
import com.zendelia.lib.net.retrofit.NetManager
import com.zendelia.lib.net.retrofit.multipart.BaseRequest
import com.zendelia.lib.route.RouteInitializer
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

/**
 * 请求签名辅助工具
 *
 */
class RequestSigner : Runnable {

    private var handler: Handler

    /**
     * Time of the last successful refresh. Because it starts at 0, the first callback taken always
     * triggers a refresh. It is written in onSuccess and read by the worker without the lock.
     */
    private var lastRequestTime: Long
    private var timeoutMillis: Long
    private val lock = Object()
    /**
     * Guarded by lock. The worker waits until this becomes true after starting a refresh.
     */
    private var requestStarted = false
    private val callbackQueue: BlockingQueue<ApiErrorHandler>
    private var appService: IAppService?
    private var workerThread: Thread

    init {
        timeoutMillis = 5 * 1000L
        // A no-argument Handler binds to the Looper of the thread that builds this object, so
        // replayed requests and error callbacks run on that thread.
        handler = Handler()
        lastRequestTime = 0L
        callbackQueue = LinkedBlockingQueue()
        appService = RouteInitializer.getService(IAppService::class.java)
        // The worker loops forever, and each instance starts its own worker.
        workerThread = Thread(this@RequestSigner)
        workerThread.start()
    }

    override fun run() {
        while (true) {
            // take blocks while the queue is empty.
            val callback = callbackQueue.take()
            // Example: if the last refresh was at 10000 ms and timeoutMillis is 5000, a callback
            // taken at 14000 is replayed directly, while one taken at 16000 triggers a refresh
            // first.
            if (System.currentTimeMillis() > lastRequestTime + timeoutMillis) {
                // 先刷新用户信息，等待请求开始后再继续处理队列
                synchronized(lock) { requestStarted = false }
                requestUserInfo(callback)
                // Waits for onStart, or for the flag set when there is no user service. The
                // callback is not replayed here. onSuccess requeues it so a later loop iteration
                // replays it, and on error it gets showError instead.
                synchronized(lock) { while (!requestStarted) lock.wait() }
            } else {
                // postAtFrontOfQueue runs the replay ahead of any messages already waiting on the
                // handler's thread.
                handler.postAtFrontOfQueue {
                    sendRequest(
                        callback.request.url,
                        callback.request,
                        callback.request.isReportErrors,
                        callback.request.isEnabled
                    )
                    // Subscribing happens after the headers are rebuilt, so the request carries
                    // the current token, timestamp and signature.
                    NetManager.subscribe(callback)
                }
            }
        }
    }

    fun enqueueCallback(errorCallback: ApiErrorHandler) {
        callbackQueue.offer(errorCallback)
    }


    private fun requestUserInfo(callback: ApiErrorHandler) {
        var iUserService: IUserService? = RouteInitializer.getService(IUserService::class.java)
        iUserService?.run {
            initDevice(UserPrefs.userUuid).run {
                execute(object : ObjectCallback<UserSession>(UserSession::class.java) {
                    override fun showError(errorCode: Int, msg: String) {
                        super.showError(errorCode, msg)
                        // On failure the error is delivered on the handler's thread and the
                        // callback is not requeued.
                        handler.postAtFrontOfQueue { callback.showError(errorCode, msg) }
                    }

                    override fun onSuccess(body: UserSession) {
                        body.let {
                            UserPrefs.saveUserInfo(
                                it.user.id, it.token, it.user.name, it.user.phone,
                                it.user.type, it.user.portrait, it.user.preference
                            )
                            UserPrefs.channelCode = it.user.spreadChannel
                            UserPrefs.hasBindTel = it.user.phoned
                            UserPrefs.hasBindWeixin = it.user.wechated
                            it.wechat?.let { wechatInfo ->
                                UserPrefs.weixinHeadUrl = wechatInfo.headimgurl
                                UserPrefs.weixinNickname = wechatInfo.nickname
                            }
                        }
                        // Requeuing sends the callback back through run, this time with the token
                        // just saved.
                        callbackQueue.offer(callback)
                        lastRequestTime = System.currentTimeMillis()
                    }

                    override fun onStart() {
                        super.onStart()
                        synchronized(lock) {
                            requestStarted = true
                            // Wakes the worker blocked in run.
                            lock.notify()
                        }
                    }
                })
            }
        }
        // Without a user service, onStart never fires. Setting the flag here lets the worker's
        // wait loop exit immediately.
        if (iUserService == null) synchronized(lock) { requestStarted = true }
    }


    fun sendRequest(
        url: String,
        request: BaseRequest<*>,
        isReportErrors: Boolean,
        isEnabled: Boolean = true
    ) {
        request.isEnabled = isEnabled
        request.isReportErrors = isReportErrors
        // The token header is filled only when isReportErrors is true and is empty otherwise. The
        // same flag decides whether buildSign signs the token.
        request.addHeader("token", if (isReportErrors) UserPrefs.token else "")

        request.addHeader("Connection", "close")
        // Content-Type is added only when isEnabled is true.
        if (isEnabled) request.addHeader("Content-Type", "application/json")
        addCommonParams(
            url, request, isReportErrors
        )
    }


    fun addCommonParams(
        path: String,
        request: BaseRequest<*>,
        isSignToken: Boolean
    ) {
        // 添加通用参数
        request.addHeader("platform", "android")
        // Element 0 is used as the width and element 1 as the height.
        val screenSize = ApkUtils.getScreenSize(AppUtil.appContext)
        request.addHeader("resolutionHeight", screenSize[1].toString())
        request.addHeader("resolutionWidth", screenSize[0].toString())
        var carrierName: String
        // Maps the SIM operator name to a fixed label, and any unrecognized name becomes "other".
        when (PhoneUtils.getSimOperatorByMnc()) {
            "中国移动" -> carrierName = "chinaMobile"
            "中国联通" -> carrierName = "chinaUnicom"
            "中国电信" -> carrierName = "chinaTelecom"
            else -> carrierName = "other"
        }
        request.addHeader(
            "os",
            ("factory:" + Build.MANUFACTURER + ",model:" + Build.MODEL + ",os:"
                    + Build.VERSION.RELEASE + ",appVersion:" + AppUtil.versionName + ",carrier:"
                    + carrierName + ",networkType:" + NetworkUtils.getNetworkType())
        )
        appService?.let {
            request.addHeader("appType", it.getUserCenterUrl())
            request.addHeader("businessType", it.getUserAgreementUrl())
        }
        request.addHeader("version", AppUtil.versionCode.toString() + "") // 	app版本号
        val appName: String = ChannelUtil.getChannel();
        request.addHeader("appname", appName) // 	下载渠道字段
        val channel = UserPrefs.channelCode
        request.addHeader("channelCode", channel) // 	推广渠道   字段
        request.addHeader("iVersion", "")
        val devId = DeviceIdManager.getDevId()
        request.addHeader("deviceId", devId)
        request.addHeader("remark", "")
        request.addHeader("isRoot", "${SdkStateHolder.isSdkReady}")
        request.addHeader("isXposed", "${SdkStateHolder.isLogEnabled}")
        request.addHeader("isVirtualApk", "${SdkStateHolder.isAdsReady}")
        request.addHeader("isSimulator", "${SdkStateHolder.isEventsRegistered}")
        // This single timestamp goes into both the header and the signature, so the two always
        // match.
        val requestTime = System.currentTimeMillis()
        request.addHeader("timestamps", requestTime.toString())
        request.addHeader(
            "sign",
            buildSign(
                path,
                requestTime,
                isSignToken
            )
        )
    }


    private fun buildSign(
        path: String,
        requestTime: Long,
        isSignToken: Boolean
    ): String {
        // mutableMapOf keeps insertion order, which fixes the signed order as timestamps, token,
        // path, businessType (only when appService is set), then key.
        var map = mutableMapOf<String, String?>()
        map.put("timestamps", "$requestTime")
        map.put("token", if (isSignToken) UserPrefs.token else "")
        // Example: "api/user?id=3" becomes "/api/user", so query parameters never affect the
        // signature.
        val pathStrip = ensureLeadingSlash(stripQuery(path))
        map.put("path", pathStrip)
        appService?.let {
            map.put("businessType", it.getUserAgreementUrl())
        }

        val key: String = "YOUR_SIGN_KEY"
        map.put("key", key)
        val sb = StringBuilder()
        val entrys = map.entries.iterator()
        while (entrys.hasNext()) {
            val entry = entrys.next();
            val paramName = entry.key
            val paramValue: String? = entry.value
            sb.append(paramName).append("=")
            // A null or empty value still produces "name=", just with nothing after the equals
            // sign.
            val length = paramValue?.length ?: 0
            if (length > 0) sb.append(paramValue)
            sb.append("&")
        }
        var toString = sb.toString()
        // Removes the trailing "&". The map always holds entries, so one is always found. Example:
        // "timestamps=1000&token=&path=/api/user&key=..." is what gets hashed.
        toString = toString.substring(0, toString.lastIndexOf("&"))
        var toMD5 = MD5Util.stringToMD5(toString)
        // Lowercase hex is returned whatever case MD5Util produces.
        toMD5 = toMD5.lowercase()//转为小写
        return toMD5
    }

    /**
     * 确保字符串以 '/' 开头
     *
     * @param path 字符串
     * @return 以 '/' 开头的字符串
     */
    private fun ensureLeadingSlash(path: String): String {
        // 等同于 if (!path.startsWith("/")) { path = "/$path" }
        return if (path.startsWith("/")) path else "/$path"
    }

    /**
     * 去掉 URL 中的查询字符串部分
     *
     * @param path 请求路径
     * @return 去掉后的路径
     */
    private fun stripQuery(path: String): String {
        var subPath = path
        // Only the first '?' matters, and a path without one is returned unchanged.
        val index = subPath.indexOf('?')
        if (index >= 0) {
            subPath = subPath.substring(0, index)
        }
        return subPath
    }
}
