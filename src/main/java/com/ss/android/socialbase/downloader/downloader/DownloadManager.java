/*
 * Acts as a process-wide singleton front for the download SDK. getInstance creates it lazily and
 * initializes ServiceHelper, and almost every instance method forwards directly to the shared
 * TaskDispatcher from TaskDispatcher.getDispatcher(). The static enqueue methods route a
 * DownloadServiceManager in one of two ways: they create the singleton from it, or they register
 * it with ServiceHelper, depending on what already exists. Default settings go through
 * ServiceHelper rather than the dispatcher. The only other state here is a save path, which
 * setSavePath stores and getSaveDir turns into a directory on disk.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadModelManager;
import com.ss.android.socialbase.downloader.utils.DownloadFlags;

import java.io.File;
import java.util.List;

import downloadsdk.base.core.service.common.task.DownloadDetail;
import downloadsdk.base.core.service.common.task.DownloadListener;
import downloadsdk.base.core.service.common.task.TaskConfig;
import downloadsdk.base.core.service.common.task.UserInfo;

public class DownloadManager {

    /**
     * Volatile is needed for the double-checked locking in getInstance, so a thread reading
     * outside the lock sees a fully constructed object.
     */
    private static volatile DownloadManager sInstance;

    /**
     * Stays null until setSavePath receives a non-empty value; getSaveDir reads it.
     */
    private String savePath;

    private DownloadManager() {
    }

    /**
     * The first null check skips the lock on the fast path, and the second check stops two threads
     * that both saw null from each creating an instance.
     */
    public static DownloadManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    // Init runs inside the lock and before the instance is published, so on this
                    // path it happens once.
                    ServiceHelper.init(context);
                    sInstance = new DownloadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Passing false means this entry point never reaches forceRegister. The nested synchronized
     * call re-enters the same class lock.
     */
    public static synchronized void enqueueTask(DownloadServiceManager task) {
        enqueueTaskInternal(task, false);
    }

    public static DownloadModelManager newModelManager(Context context) {
        // Called only for its initialization side effect; each call then returns a new
        // DownloadModelManager.
        getInstance(context);
        return new DownloadModelManager();
    }

    // Creates the instance from the given task, or registers it with the helper
    // when the instance already exists (forced only if the helper is initialized).
    public static synchronized void enqueueTaskInternal(DownloadServiceManager task,
            boolean ignoreTaskInfo) {
        if (task == null) {
            return;
        }
        // Example: if the singleton exists, the helper is initialized and ignoreTaskInfo is false,
        // no branch matches and the task is not used at all.
        if (sInstance == null) {
            sInstance = task.createHttpClient();
        } else if (!ServiceHelper.isInitialized()) {
            ServiceHelper.register(task);
        } else if (ignoreTaskInfo) {
            ServiceHelper.forceRegister(task);
        }
    }

    public void pauseTask(int id) {
        // Always asks the dispatcher to reschedule; pauseTaskInternal lets callers choose false.
        pauseTaskInternal(id, true);
    }

    public void cancelTask(int id) {
        TaskDispatcher.getDispatcher()
                .cancel(id);
    }

    @Deprecated
    public void subscribeTask(int id, DownloadListener taskDownloadListener, boolean isSync) {
        // A null listener is ignored silently instead of reaching the dispatcher.
        if (taskDownloadListener == null) {
            return;
        }
        TaskDispatcher.getDispatcher()
                .subscribe(id, taskDownloadListener, DownloadConstants.MAIN, true, isSync);
    }

    public DownloadInfo getDownloadInfo(int id) {
        return TaskDispatcher.getDispatcher().getDownloadInfo(id);
    }

    @Deprecated
    public void unsubscribeTask(int id, DownloadListener downloadListener) {
        // Mirrors subscribeTask: the same MAIN constant and true flag, and a null listener is a
        // no-op.
        if (downloadListener == null) {
            return;
        }
        TaskDispatcher.getDispatcher()
                .unsubscribe(id, downloadListener, DownloadConstants.MAIN, true);
    }

    public boolean isDownloadRunning(int taskId) {
        // With this flag set, the check runs under the instance lock
        if (DownloadFlags.hasFlag(4194304)) {
            synchronized (this) {
                return TaskDispatcher.getDispatcher()
                        .isDownloadRunning(taskId);
            }
        } else {
            return TaskDispatcher.getDispatcher()
                    .isDownloadRunning(taskId);
        }
    }

    public void pauseAll() {
        TaskDispatcher.getDispatcher().pauseAll();
    }

    public DownloadInfo findDownloadInfo(String url, String path) {
        return TaskDispatcher.getDispatcher().findDownloadInfo(url, path);
    }

    public List<DownloadInfo> getDownloadInfosByName(String name) {
        return TaskDispatcher.getDispatcher().getDownloadInfosByName(name);
    }

    public void pauseTasks(List<String> urlList) {
        TaskDispatcher.getDispatcher().pauseTasks(urlList);
    }

    public ProgressListener getDefaultDownloadSetting() {
        return ServiceHelper.getDefaultSetting();
    }

    public UserInfo getTaskInfo(int taskId) {
        return TaskDispatcher.getDispatcher()
                .getTaskInfo(taskId);
    }

    public void setSavePath(String savePath) {
        // A null or empty path is ignored, so the previously stored path stays in effect.
        if (TextUtils.isEmpty(savePath)) {
            return;
        }
        this.savePath = savePath;
    }

    public List<DownloadInfo> getDownloadInfosByUrl(String url) {
        return TaskDispatcher.getDispatcher()
                .getDownloadInfosByUrl(url);
    }

    public void setDefaultDownloadSetting(ProgressListener setting) {
        ServiceHelper.setDefaultSetting(setting);
    }

    public List<DownloadInfo> getDownloadInfosByPath(String path) {
        return TaskDispatcher.getDispatcher()
                .getDownloadInfosByPath(path);
    }

    public List<DownloadInfo> getDownloadInfoByTag(String tag) {
        return TaskDispatcher.getDispatcher()
                .getDownloadInfoByTag(tag);
    }

    public void setTaskPriority(int id) {
        TaskDispatcher.getDispatcher().setTaskPriority(id);
    }

    public boolean isTaskPaused(int id) {
        return TaskDispatcher.getDispatcher().isTaskPaused(id);
    }

    public void pauseTaskInternal(int id, boolean reScheduleTask) {
        TaskDispatcher.getDispatcher()
                .pauseTask(id, reScheduleTask);
    }

    public int getTaskStatus(int id) {
        return TaskDispatcher.getDispatcher()
                .getTaskStatus(id);
    }

    public void setTaskConfig(TaskConfig config) {
        TaskDispatcher.getDispatcher().setTaskConfig(config);
    }

    public File getSaveDir() {
        // Without a configured path there is no directory to create, so null is returned.
        if (TextUtils.isEmpty(savePath)) {
            return null;
        }
        File dir = null;
        // Any Throwable is swallowed and the File is still returned, so the returned directory may
        // not exist if creation failed.
        try {
            dir = new File(savePath);
            if (!dir.exists()) {
                dir.mkdirs();
            } else {
                // A regular file sitting at the path is deleted so a directory can be created in
                // its place.
                if (!dir.isDirectory()) {
                    dir.delete();
                    dir.mkdirs();
                }
            }
        } catch (Throwable e) {
        }
        return dir;
    }

    public boolean addTask(DownloadInfo task) {
        return TaskDispatcher.getDispatcher()
                .add(task);
    }

    @Deprecated
    public void deleteTask(int id) {
        // Passes a null listener, so no callback is attached to the deletion.
        TaskDispatcher.getDispatcher().deleteTask(id, null, DownloadConstants.MAIN, true);
    }

    public DownloadDetail getDownloadDetail(int id) {
        return TaskDispatcher.getDispatcher()
                .getDownloadDetail(id);
    }

    public boolean isTaskFinished(int id) {
        return TaskDispatcher.getDispatcher()
                .getTaskState(id)
                .isFinished();
    }

    public void resumeTask(int id) {
        TaskDispatcher.getDispatcher().resume(id, true);
    }

    public void deleteTasks(List<String> urls) {
        TaskDispatcher.getDispatcher().delete(urls);
    }

    public void retryTask(int id) {
        TaskDispatcher.getDispatcher().retry(id);
    }

    /**
     * Unlike getInstance, this package-private constructor registers the task with ServiceHelper
     * and does not call init or set sInstance.
     */
    DownloadManager(DownloadServiceManager task) {
        ServiceHelper.register(task);
    }

}
