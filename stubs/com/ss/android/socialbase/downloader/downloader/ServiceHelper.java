// Stand-in for the com.ss.android downloader SDK (not served): only what the in-tree com.ss.android fragment uses; nothing in the app calls it.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

public class ServiceHelper {
    private static boolean initialized;
    private static ProgressListener defaultSetting;

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void register(DownloadServiceManager manager) {
    }

    public static void forceRegister(DownloadServiceManager manager) {
    }

    public static ProgressListener getDefaultSetting() {
        return defaultSetting;
    }

    public static void setDefaultSetting(ProgressListener setting) {
        defaultSetting = setting;
    }
}
