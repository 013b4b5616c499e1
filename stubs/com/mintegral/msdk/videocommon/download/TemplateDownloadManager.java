// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.videocommon.download;

/** Holds no template: the stand-in downloads nothing. */
public class TemplateDownloadManager {
    private static final TemplateDownloadManager INSTANCE = new TemplateDownloadManager();

    public static TemplateDownloadManager getInstance() {
        return INSTANCE;
    }

    public Object findTemplate(String url) {
        return null;
    }

    public String getCachedPath(String url) {
        return null;
    }
}
