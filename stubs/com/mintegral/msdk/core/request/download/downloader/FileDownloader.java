// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.core.request.download.downloader;

import com.mintegral.msdk.core.request.download.RequestQueue;

public class FileDownloader {
    public FileDownloader(RequestQueue requestQueue, int threadCount) {
    }
}
