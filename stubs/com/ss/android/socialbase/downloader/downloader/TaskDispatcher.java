// Stand-in for the com.ss.android downloader SDK (not served): only what the in-tree com.ss.android fragment uses; nothing in the app calls it.
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import downloadsdk.base.core.service.common.task.DownloadDetail;
import downloadsdk.base.core.service.common.task.DownloadListener;
import downloadsdk.base.core.service.common.task.TaskConfig;
import downloadsdk.base.core.service.common.task.UserInfo;

/** Holds no task and downloads nothing: the stand-in has no network. */
public class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    public static TaskDispatcher getDispatcher() {
        return INSTANCE;
    }

    public boolean add(DownloadInfo info) {
        return false;
    }

    public void cancel(int id) {
    }

    public void subscribe(int id, DownloadListener listener, int type, boolean notify, boolean sync) {
    }

    public void unsubscribe(int id, DownloadListener listener, int type, boolean notify) {
    }

    public DownloadInfo getDownloadInfo(int id) {
        return null;
    }

    public DownloadInfo findDownloadInfo(String url, String path) {
        return null;
    }

    /**
     * Each list query returns a new empty list for any argument, never null, so callers can loop
     * over it without a check.
     */
    public List<DownloadInfo> getDownloadInfosByName(String name) {
        return new ArrayList<>();
    }

    public List<DownloadInfo> getDownloadInfosByUrl(String url) {
        return new ArrayList<>();
    }

    public List<DownloadInfo> getDownloadInfosByPath(String path) {
        return new ArrayList<>();
    }

    public List<DownloadInfo> getDownloadInfoByTag(String tag) {
        return new ArrayList<>();
    }

    public boolean isDownloadRunning(int id) {
        return false;
    }

    public void pauseAll() {
    }

    public void pauseTasks(List<String> urls) {
    }

    public void pauseTask(int id, boolean reSchedule) {
    }

    public boolean isTaskPaused(int id) {
        return false;
    }

    public int getTaskStatus(int id) {
        return 0;
    }

    public UserInfo getTaskInfo(int id) {
        return null;
    }

    public void setTaskPriority(int id) {
    }

    public void setTaskConfig(TaskConfig config) {
    }

    public void deleteTask(int id, DownloadListener listener, int type, boolean notify) {
    }

    public void delete(List<String> urls) {
    }

    public DownloadDetail getDownloadDetail(int id) {
        return null;
    }

    /**
     * The lookups by id return null for every id, as getTaskState does here, so a caller must
     * check for null before calling isFinished.
     */
    public TaskState getTaskState(int id) {
        return null;
    }

    public void resume(int id, boolean notify) {
    }

    public void retry(int id) {
    }

    public static class TaskState {
        public boolean isFinished() {
            return false;
        }
    }
}
