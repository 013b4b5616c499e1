/*
 * Receives JPush callbacks and routes them. A custom message is cleaned, parsed into a
 * PushExtrasEntity, and then, by messageType, shown as a popup, stored through the DAO, or posted
 * as a bus event. A tapped notification is parsed the same way and handed to MessageActionUtil,
 * which falls back to opening the app. Both paths skip user-specific work when UserPrefs.userUuid
 * is negative. The registration callback stores the JPush id.
 */
package com.zendelia.huangdou.message.push

import android.content.Context
import android.util.Log
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.alibaba.fastjson.JSON
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.entity.PushExtrasEntity
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.tool.ActivityStackManager
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.message.anim.GoldPopup
import org.jetbrains.anko.runOnUiThread

class PushReceiver : JPushMessageReceiver() {

    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
        Log.i("PushReceiver==>", "PushReceiver:${customMessage?.extra}")
        // Unwraps nested objects that arrive as quoted strings and strips backslashes so fastjson
        // can parse them, e.g. {"data":"{\"a\":1}"} becomes {"data":{"a":1}}.
        val subMessage = customMessage?.extra?.replace("\"{", "{")?.replace("}\"", "}")?.replace("\\", "")?.replace("\\\\", "")
        // Malformed extras are logged and become null, so a bad payload is dropped instead of
        // crashing the receiver.
        val pushExtrasEntity = try {
            JSON.parseObject(subMessage)?.toJavaObject(PushExtrasEntity::class.java)
        } catch (e: Exception) {
            Log.w("PushReceiver==>", "PushReceiver: unparsable extras", e)
            null
        }
        if (pushExtrasEntity != null){
            // A negative uuid means no user is signed in, and every message type is dropped.
            if (UserPrefs.userUuid<0)
                return

            when(pushExtrasEntity?.messageType){
                4->{
                    // Type 4 is acted on only when it targets the signed-in user.
                    if (pushExtrasEntity.userId!=UserPrefs.userUuid)
                        return
                    if (context!=null){
                        BusEvents.pushTaskStateChangeEvent().post(pushExtrasEntity)
                        // The bus event is posted from the calling thread, while the popup is
                        // shown on the main thread.
                        context.runOnUiThread {
                            // Any task type other than 5 always pops up. Type 5 pops up only when
                            // the reader reward reminder is on or the reader page is not on top.
                            if (pushExtrasEntity.taskType!=5 || CommonSettings.isReaderAwardRemind()){
                                GoldPopup.show(context,pushExtrasEntity.content, false)
                            }else{
                                // 未开启提醒时，阅读页内不弹出
                                val activity = ActivityStackManager.getTopFragmentActivity()
                                // If no top activity is known, the popup is still shown.
                                if (activity == null || !activity.localClassName.endsWith(".ReadActivity")){
                                    GoldPopup.show(context,pushExtrasEntity.content, false)
                                }
                            }
                        }
                    }
                }
                5->{
                    //收到提现运气球的push,更新界面信息
                    BusEvents.updateWithdrawLuckydrawInfoEvent().post(Unit)
                }
                6->{
                    //收到提现的进度push
                    MyDatabase.getInstance(context).pushExtrasEntityDao().insertEntityByIgnore(pushExtrasEntity)
                    BusEvents.withdrawProgressPushEvent().post(pushExtrasEntity)
                }
                7->{
                    MyDatabase.getInstance(context).pushExtrasEntityDao().insertEntityByIgnore(pushExtrasEntity)
                    BusEvents.receivePushMsgEvent().post(pushExtrasEntity)
                }
                else->{
                    if (pushExtrasEntity!=null) {
                        BusEvents.receivePushMsgEvent().post(pushExtrasEntity)
                    }
                }
            }
        }
    }

    /**
     * Falls back to MessageActionUtil.openApp when the extras cannot be parsed, when no user is
     * signed in, or when handlePushAction returns false. With a null context, nothing happens.
     */
    override fun onNotifyMessageOpened(context: Context?, notificationMessage: NotificationMessage?) {
        val subMessage = notificationMessage?.notificationExtras?.replace("\"{", "{")?.replace("}\"", "}")?.replace("\\", "")?.replace("\\\\", "")
        val pushExtrasEntity = try {
            JSON.parseObject(subMessage)?.toJavaObject(PushExtrasEntity::class.java)
        } catch (e: Exception) {
            Log.w("PushReceiver==>", "PushReceiver: unparsable extras", e)
            null
        }
        if (pushExtrasEntity==null){
            context?.let { MessageActionUtil.openApp(it) }
            return
        }
        if (UserPrefs.userUuid<0) {
            context?.let { MessageActionUtil.openApp(it) }
            return
        }
        if (context!=null) {
            if (!MessageActionUtil.handlePushAction(context,pushExtrasEntity)){
                MessageActionUtil.openApp(context)
            }
        }
    }

    override fun onRegister(context: Context, registrationId: String) {
        // Keeps the latest registration id, replacing any earlier one.
        UserPrefs.jpushId = registrationId
    }
}
