// Stand-in for the JPush SDK (cn.jpush.android), which no registry serves:
// init registers this install and hands its registration id (made once, kept in the app's
// preferences) to the app's JPushMessageReceiver as the SDK does, as an ACTION_REGISTRATION broadcast;
// clearAllNotifications removes the app's notifications; the statistics call made when a
// vendor-channel notification is opened reports nothing.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

import cn.jpush.android.service.JPushMessageReceiver;

public final class JPushInterface {
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            // The id is made and kept on the device, unlike the SDK, which gets its registration
            // id from the JPush server.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", id).apply();
        }
        context.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_REGISTRATION).setPackage(context.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, id));
    }

    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }

    public static void reportNotificationOpened(Context context, String msgId, byte platform) {
    }
}
