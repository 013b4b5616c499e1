// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.base.utils;

public class UserAgentUtils {
    public static String format(String userAgent) {
        return userAgent;
    }
}
