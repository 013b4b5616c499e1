// Stand-in for the JPush SDK (cn.jpush.android), which no registry serves:
// a notification the user opened; notificationExtras is its JSON extras.
package cn.jpush.android.api;

/**
 * Only the extras exist here; the SDK's message also carries notificationTitle and
 * notificationContent.
 */
public class NotificationMessage {
    public String notificationExtras;
}
