// Stand-in for the JPush SDK (cn.jpush.android), which no registry serves:
// the statistics call made when a vendor-channel notification is opened; nothing is reported.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    public static void reportNotificationOpened(Context context, String msgId, byte platform) {
    }
}
