/*
 * Parses a response envelope with an integer "code" and a string "message". On code 0 it turns the
 * "data" array into a list of clazz items through RxJava with applySchedulers and delivers the
 * list to onDataLoaded. Any other code goes to handleErrorCode.
 */
package com.zendelia.huangdou.common.callback

import com.zendelia.lib.core.common.util.JsonUtil
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.core.common.util2.applySchedulers
import com.zendelia.lib.lifecycle.extension.attachToLifecycle
import io.reactivex.Observable
import io.reactivex.functions.Function
import org.json.JSONObject

abstract class ArrayResponseCallback<T>(private val clazz: Class<T>,
                                        enabled: Boolean = true) : ApiErrorHandler(enabled) {

    override fun handleData(data: String) {
        // JSONObject, getInt and getString throw before any Rx work starts if the text or either
        // field is malformed, so those failures reach the caller instead of showError.
        val json = JSONObject(data)
        val code = json.getInt("code")
        val msg = json.getString("message")
        if (code == 0) {
            Observable.just(json)
                    .map(ResponseMapper())
                    .map {
                        // The !! turns a null list into an exception, so onDataLoaded never
                        // receives null and a bad list ends in showError(-5).
                        JsonUtil.fromJsonList(it, clazz)!!
                    }
                    .applySchedulers()
                    .subscribe({
                        onDataLoaded(it)
                    }, {
                        Logger.logException(it)
                        showError(-5, errorDataText)
                    })
                    .apply {
                        // With no lifecycle owner the subscription is not attached and runs until
                        // it completes.
                        request.getLifecycleOwner()?.let {
                            attachToLifecycle(it)
                        }
                    }
            // Returning here keeps a successful response from also reaching handleErrorCode.
            return
        }
        handleErrorCode(code, msg)
    }

    // Extracts the "data" array of the response as raw JSON text
    private class ResponseMapper : Function<JSONObject, String> {
        override fun apply(t: JSONObject): String {
            return t.getJSONArray("data").toString()
        }
    }

    abstract fun onDataLoaded(list: ArrayList<T>)
}
