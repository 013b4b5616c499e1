/*
 * Fetches ad data from the backend and passes either the parsed result or the error to the
 * caller's callback. Each loader builds its request through NetworkManager with one query
 * parameter and binds it to the caller's lifecycle. The response is parsed into one model: an icon
 * list for a placement location, or a single popup item for a scene.
 */
package com.zendelia.huangdou.nativead.loader

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.common.tool.NetworkManager
import com.zendelia.huangdou.nativead.dialogad.DialogAdCallback
import com.zendelia.huangdou.nativead.model.AdItem
import com.zendelia.huangdou.nativead.model.AppIconList
import com.zendelia.huangdou.nativead.nativead.NativeAdCallback
import com.zendelia.lib.net.retrofit.multipart.GetRequest

object NativeAdLoader {
    /**
     * 按照位置加载广告
     */
    fun loadByLocation(context: Context, location: Long, requestAdListener: NativeAdCallback) {
        // The context must also be a LifecycleOwner, such as an activity. Otherwise the cast
        // throws ClassCastException before the request executes.
        NetworkManager.createRequest(
            "lwAppIconConfig/findByLocation?locations=$location",
            true
        )
            .setLifecycleOwner(context as LifecycleOwner)
            .execute(object : ObjectCallback<AppIconList>(
                AppIconList::class.java
            ) {
                override fun onSuccess(data: AppIconList) {
                    requestAdListener.onSuccess(data)
                }

                override fun onError(code: Int, message: String) {
                    // The base class handles the error first, and only then is the listener told
                    // of the failure.
                    super.onError(code, message)
                    requestAdListener.onError(code, message)
                }
            })
    }

    /**
     * 弹窗
     */
    fun loadWindowPop(context: Context, sceneId: Int, requestAdListener: DialogAdCallback) {
        NetworkManager.createRequest("windowPop/info?sceneId=$sceneId", true)
            .setLifecycleOwner(context as LifecycleOwner)
            .execute(object : ObjectCallback<AdItem>(
                AdItem::class.java
            ) {
                override fun onSuccess(data: AdItem) {
                    requestAdListener.onSuccess(data)
                }

                override fun onError(code: Int, message: String) {
                    // Same order as the location loader: base handling first, then the listener.
                    super.onError(code, message)
                    requestAdListener.onError(code, message)
                }
            })
    }
}
