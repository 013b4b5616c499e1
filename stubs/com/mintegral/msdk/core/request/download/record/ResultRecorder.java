// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.core.request.download.record;

public class ResultRecorder {
    private static final ResultRecorder INSTANCE = new ResultRecorder();

    public static ResultRecorder getInstance() {
        return INSTANCE;
    }

    public void record(String key, int status, String desc, long time) {
    }
}
