// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.core;

import android.content.Context;

public class BookInfo {

    public static class ContextHolder {
        private static final ContextHolder INSTANCE = new ContextHolder();

        public static ContextHolder getInstance() {
            return INSTANCE;
        }

        /** No SDK context is ever set here. */
        public Context getContext() {
            return null;
        }
    }
}
