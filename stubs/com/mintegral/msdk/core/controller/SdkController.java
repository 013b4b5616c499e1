// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.core.controller;

import com.mintegral.msdk.SdkSession;

public class SdkController {
    private static final SdkController INSTANCE = new SdkController();

    public static SdkController getInstance() {
        return INSTANCE;
    }

    /** No SDK session is ever opened here. */
    public SdkSession getSession() {
        return null;
    }
}
