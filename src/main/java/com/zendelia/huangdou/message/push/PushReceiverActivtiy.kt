/*
 * Handles a notification tap delivered as an Intent. It pulls a JSON payload from the intent,
 * reports the open to JPush, parses its n_extras field into a PushExtrasEntity and lets
 * MessageActionUtil act on it. A missing or unparsable payload opens the app instead.
 * JPluginPlatformInterface is created in initView and then receives onStart and onStop. The
 * activity finishes itself once the payload is handled.
 */
package com.zendelia.huangdou.message.push

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import cn.jpush.android.api.JPluginPlatformInterface
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.zendelia.huangdou.common.entity.PushExtrasEntity
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import me.jessyan.autosize.internal.CancelAdapt
import org.json.JSONException
import org.json.JSONObject

/**
 * 推送通知点击后的中转页面
 */
@Route(path = "/message/pushReceiver")
class PushReceiverActivtiy : MyBaseActivity(),CancelAdapt {

    /**
     * Null until initView runs, so the lifecycle forwards use safe calls.
     */
    private var jPluginInterface: JPluginPlatformInterface? = null
    private val TAG = "PushReceiverActivtiy"
    private val MSG_ID_KEY = "msg_id"
    private val ROM_TYPE_KEY = "rom_type"
    private val EXTRAS_KEY = "n_extras"

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onStart() {
        super.onStart()
        jPluginInterface?.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        jPluginInterface?.onStop(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        jPluginInterface = JPluginPlatformInterface(this)
        handleOpenedIntent()
    }

    private fun handleOpenedIntent() {
        Log.d(TAG, "用户点击打开了通知")
        val data = if (null != intent.data) intent.data.toString() else null
        // The intent's data URI string takes priority, then the JMessageExtra extra. An empty
        // result sends the user to the app.
        var url = if (!TextUtils.isEmpty(data)) {
            data
        } else if (null != intent.extras) {
            intent.extras.getString("JMessageExtra")
        } else {
            ""
        }

        if (TextUtils.isEmpty(url)) {
            MessageActionUtil.openApp(this)
        } else {
            try {
                val msgJson = JSONObject(url)
                val msgId = msgJson.optString(MSG_ID_KEY)
                // optInt gives 0 when rom_type is absent, and the value is narrowed to a byte for
                // reportNotificationOpened.
                val type = msgJson.optInt(ROM_TYPE_KEY).toByte()
                val extras = msgJson.optString(EXTRAS_KEY) // 厂商透传的extra字段
                JPushInterface.reportNotificationOpened(this, msgId, type)

                // Applies the same unwrapping of quoted nested objects and backslashes as
                // PushReceiver.
                var subMessage = extras.replace("\"{", "{")?.replace("}\"", "}")?.replace("\\", "")?.replace("\\\\", "")
                val pushExtrasEntity =  JSON.parseObject(subMessage)?.toJavaObject(PushExtrasEntity::class.java)
                // Checks in the same order as PushReceiver.onNotifyMessageOpened: no entity, then
                // no signed-in user, then an unhandled action each open the app.
                if (pushExtrasEntity==null){
                    MessageActionUtil.openApp(this)
                } else if (UserPrefs.userUuid<0) {
                    MessageActionUtil.openApp(this)
                } else if (!MessageActionUtil.handlePushAction(this,pushExtrasEntity)){
                    MessageActionUtil.openApp(this)
                }
            } catch (e: JSONException) {
                MessageActionUtil.openApp(this)
            } catch (e: com.alibaba.fastjson.JSONException) {
                MessageActionUtil.openApp(this)
            }
        }
        // Called after either branch so this transit page does not stay on the back stack.
        finish()
    }
}
