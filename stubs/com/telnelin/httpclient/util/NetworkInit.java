// Stand-in for the telnelin download queue (com.telnelin.httpclient), of which only part is in the tree:
// network set-up for HttpURLConnection: cookies are kept across a download link's redirects.
package com.telnelin.httpclient.util;

import android.content.Context;

import java.net.CookieHandler;
import java.net.CookieManager;

public final class NetworkInit {
    public static void initialize(Context context) {
        if (CookieHandler.getDefault() == null) CookieHandler.setDefault(new CookieManager());
    }
}
