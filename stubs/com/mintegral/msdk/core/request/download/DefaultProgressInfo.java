// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.core.request.download;

public class DefaultProgressInfo implements ProgressInfo {
    @Override
    public int getCurrent() {
        return 0;
    }

    @Override
    public int getTotal() {
        return 0;
    }
}
