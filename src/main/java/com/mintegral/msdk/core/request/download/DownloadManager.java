/*
 * Holds one process-wide RequestQueue and FileDownloader that share that queue. init must run
 * before download or getFileDownloader, otherwise the accessors throw IllegalStateException, and
 * once the instance exists later init calls change nothing.
 */
package com.mintegral.msdk.core.request.download;

import android.content.Context;

import com.mintegral.msdk.core.request.download.downloader.FileDownloader;

/**
 * content: 下载管理器
 */
public final class DownloadManager {

    private RequestQueue requestQueue;
    private FileDownloader fileDownloader;

    private static DownloadManager instance;

    private DownloadManager() {
    }

    /**
     * Initializes the singleton instance.
     */
    public static void init(final Context app) {
        if (instance == null) {
            instance = new DownloadManager();
            // The queue receives the application context taken from the argument, not the argument
            // itself.
            instance.requestQueue = new RequestQueue(app.getApplicationContext());
            // getRequestQueue succeeds here only because instance and requestQueue were assigned
            // on the two lines above, so this line cannot move before them.
            instance.fileDownloader = new FileDownloader(getRequestQueue(), 3);
        }
    }

    /**
     * Returns the file downloader.
     */
    public static FileDownloader getFileDownloader() {
        if (instance == null || instance.fileDownloader == null) {
            throw new IllegalStateException("FileDownloader not initialized");
        }
        return instance.fileDownloader;
    }

    /**
     * Adds a request to the request queue.
     */
    public static void download(final ReadConfig request) {
        // The request is handed to the shared queue; before init this throws IllegalStateException
        // instead.
        getRequestQueue().add(request);
    }

    private static RequestQueue getRequestQueue() {
        if (instance == null || instance.requestQueue == null) {
            throw new IllegalStateException("RequestQueue not initialized");
        }
        return instance.requestQueue;
    }

}
