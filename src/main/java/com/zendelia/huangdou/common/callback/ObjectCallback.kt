/*
 * Parses the envelope and, on code 0, converts its data object into clazz through an Rx chain,
 * then delivers the result to onSuccess. Other codes go to handleErrorCode.
 */
package com.zendelia.huangdou.common.callback

import androidx.lifecycle.LifecycleOwner
import com.zendelia.lib.core.common.util.JsonUtil
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.core.common.util2.applySchedulers
import com.zendelia.lib.lifecycle.extension.attachToLifecycle
import io.reactivex.Observable
import org.json.JSONObject

abstract class ObjectCallback<T>(private val clazz: Class<T>, showLoading: Boolean = true) : ApiErrorHandler(showLoading) {

    override fun onResponse(data: String) {
        val jsonObject = JSONObject(data)
        val code = jsonObject.getInt("code")
        val msg = jsonObject.getString("message")
        when (code) {
            0 -> {
                // A missing data object, a failed conversion or a null result (the !! throws)
                // lands in the error consumer, which logs it and reports code -5 with
                // errorDataText.
                val disposable = Observable.just(jsonObject)
                    .map { t -> t.getJSONObject("data").toString() }
                    .map { t -> JsonUtil.fromJson2(t, clazz)!! }
                    .applySchedulers()
                    .subscribe({
                        onSuccess(it)
                    }, {
                        Logger.logException(it)
                        showError(-5, errorDataText)
                    })
                // The subscription is passed to attachToLifecycle for the request's owner; when
                // there is no owner it stays unattached.
                val owner: LifecycleOwner? = request.getLifecycleOwner()
                if (owner != null) {
                    disposable.attachToLifecycle(owner)
                }

            }

            else -> {
                handleErrorCode(code, msg)
            }
        }
    }

    abstract fun onSuccess(data: T)
}
