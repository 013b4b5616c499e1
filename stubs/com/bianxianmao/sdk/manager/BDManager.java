// Stand-in for the Bianxianmao ad SDK (com.bianxianmao.sdk), which no registry serves:
// SDK start-up; nothing to start without a network.
package com.bianxianmao.sdk.manager;

import android.content.Context;

public final class BDManager {
    private static final BDManager INSTANCE = new BDManager();

    public static BDManager getStance() {
        return INSTANCE;
    }

    public void init(Context context, String privacyUrl) {
    }
}
