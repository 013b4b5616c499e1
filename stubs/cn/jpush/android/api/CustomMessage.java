// Stand-in for the JPush SDK (cn.jpush.android), which no registry serves:
// a custom (pass-through) message; extra is its JSON extras.
package cn.jpush.android.api;

/**
 * Only extra exists here; the SDK's custom message also carries a title and message text.
 */
public class CustomMessage {
    public String extra;
}
