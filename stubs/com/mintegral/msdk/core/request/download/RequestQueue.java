// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.core.request.download;

import android.content.Context;

/** Runs nothing: the stand-in has no network. */
public class RequestQueue {
    public RequestQueue(Context context) {
    }

    public void add(ReadConfig<?> request) {
    }

    public void finish(ReadConfig<?> request) {
    }
}
