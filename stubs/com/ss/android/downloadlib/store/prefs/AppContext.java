// Stand-in for the com.ss.android downloader SDK (not served): only what the in-tree com.ss.android fragment uses; nothing in the app calls it.
package com.ss.android.downloadlib.store.prefs;

import android.content.Context;

public class AppContext {
    /** No downloader context is ever set here. */
    public static Context getContext() {
        return null;
    }
}
