// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk;

public class SdkSession {
    public static String readUserAgent(SdkSession session) {
        return null;
    }
}
