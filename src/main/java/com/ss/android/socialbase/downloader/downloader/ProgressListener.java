/*
 * Callback reporting a download's progress: amount done so far and total.
 */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface ProgressListener {

    void onProgress(DownloadInfo info, int sofar, int total);

}
