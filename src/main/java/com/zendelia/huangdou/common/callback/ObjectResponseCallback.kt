/*
 * Checks the same code and message envelope as the other callbacks. On code 0 it maps the response
 * into clazz through JsonUtil.fromJson2 on the schedulers from applySchedulers and passes the
 * result to onObjectLoaded. Mapping failures are logged and shown as error -5, and nonzero codes
 * go to handleErrorCode.
 */
package com.zendelia.huangdou.common.callback

import com.zendelia.lib.core.common.util.JsonUtil
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.core.common.util2.applySchedulers
import com.zendelia.lib.lifecycle.extension.attachToLifecycle
import io.reactivex.Observable
import org.json.JSONObject

abstract class ObjectResponseCallback<T>(
    private val clazz: Class<T>,
    enabled: Boolean = true
) :
    ApiErrorHandler(enabled) {

    /**
     * The whole response text, not just "data", is passed to fromJson2, so clazz must model
     * the full envelope.
     */
    override fun handleData(data: String) {
        val json = JSONObject(data)
        // If code or message is missing, getInt or getString throws here, outside the Rx chain, so
        // showError is not called for it.
        val code = json.getInt("code")
        val msg = json.getString("message")
        if (code == 0) {
            // The !! in the map below turns a null from fromJson2 into an error handled by the
            // second subscribe lambda.
            Observable.just(data)
                .map { JsonUtil.fromJson2(it, clazz)!! }
                .applySchedulers()
                .subscribe({
                    onObjectLoaded(it)
                }, {
                    Logger.logException(it)
                    showError(-5, errorDataText)
                })
                .apply {
                    // The subscription is tied to the request's lifecycle owner only when one
                    // exists.
                    request.getLifecycleOwner()?.let {
                        attachToLifecycle(it)
                    }
                }
            return
        }
        handleErrorCode(code, msg)
    }

    abstract fun onObjectLoaded(obj: T)
}
