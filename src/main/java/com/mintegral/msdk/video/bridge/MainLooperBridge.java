/*
 * Extends ObjectBridge's binding, adding only a constructor that creates a Handler on the main
 * looper.
 */
package com.mintegral.msdk.video.bridge;

import android.os.Handler;
import android.os.Looper;

public class MainLooperBridge extends ObjectBridge {

    public MainLooperBridge() {
        new Handler(Looper.getMainLooper());
    }
}
