/*
 * Pushes updated task lists of a given type outward and supplies task names on request.
 */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

public interface TaskQueryCallback {

    void notifyTasksUpdated(List<DownloadInfo> tasks, int taskType);

    List<String> getTaskNames();

}
