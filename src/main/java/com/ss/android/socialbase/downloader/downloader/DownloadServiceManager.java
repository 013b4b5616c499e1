/*
 * Holds the shared configuration and collaborators of the downloader: the app context, an HTTP
 * client, a download engine, eight executor slots, several callbacks, a task factory and a
 * listener list. Setters return the same instance, so configuration can be chained like a builder,
 * and createHttpClient passes this instance to a new DownloadManager. The listener list is the
 * only state in this class guarded by a lock; every other field is read and written without
 * synchronization.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.network.HttpClient;
import com.ss.android.socialbase.downloader.network.NetworkListener;
import com.ss.android.socialbase.downloader.network.ResponseParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import sdk.download.core.impl.base.callback.DownloadListener;
import sdk.download.core.impl.base.callback.TaskCallback;
import sdk.download.core.impl.base.callback.TaskFactory;
import sdk.download.core.impl.base.service.DownloadEngine;

public class DownloadServiceManager {

    private boolean enabled = true;
    private boolean running;
    /**
     * Set once in the constructor and final, so it is the only reference here guaranteed to be
     * present from construction onward.
     */
    private final Context appContext;

    private HttpClient httpClient;
    private DownloadEngine downloadService;

    private ExecutorService timerExecutor;
    private ExecutorService workExecutor;
    private ExecutorService backupExecutor;
    private ExecutorService downloadExecutor;
    private ExecutorService scheduleExecutor;
    private ExecutorService ioExecutor;
    private ExecutorService callbackExecutor;
    private ExecutorService singleExecutor;

    /**
     * Default priority, kept until setPriority replaces it; getPriority returns whichever value is
     * current.
     */
    private int priority = 1056964607;
    private NotificationHelper tag;
    private AppInfoProvider appInfoProvider;
    private int retryCount;

    private ResponseHandler chunkWriter;
    private ServiceCallback serviceCallback;
    /**
     * Created eagerly so addListener and getListeners never see a null list; the list object
     * itself also serves as the lock for additions.
     */
    private List<DownloadListener> listeners = new ArrayList<>();
    private TaskFactory taskFactory;

    private NetworkListener networkListener;
    private TaskQueryCallback taskQueryCallback;
    private TaskCallback taskCallback;
    private ThreadPoolHolder threadPoolHolder;
    private int activeCount;
    private ResponseParser responseParser;

    /**
     * Stores only the context; every other reference stays null until its setter runs, so getters
     * such as getHttpClient or getTaskFactory can return null before configuration.
     */
    public DownloadServiceManager(Context appContext) {
        this.appContext = appContext;
    }

    public ServiceCallback getServiceCallback() {
        return serviceCallback;
    }

    /**
     * Each call returns a new DownloadManager, and all of them are handed this one configuration
     * instance.
     */
    public DownloadManager createHttpClient() {
        return new DownloadManager(this);
    }


    public NotificationHelper getNotificationHelper() {
        return tag;
    }

    public boolean isRunning() {
        return this.running;
    }

    public ExecutorService getBackupExecutor() {
        return this.backupExecutor;
    }

    /**
     * Returns this so calls can be chained, for example new
     * DownloadServiceManager(ctx).setHttpClient(client).setPriority(p).
     */
    public DownloadServiceManager setHttpClient(HttpClient httpClient) {
        this.httpClient = httpClient;
        return this;
    }

    public ExecutorService getWorkExecutor() {
        return this.workExecutor;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public ResponseHandler getChunkWriter() {
        return this.chunkWriter;
    }

    public TaskQueryCallback getTaskQueryCallback() {
        return this.taskQueryCallback;
    }

    public TaskCallback getTaskCallback() {
        return this.taskCallback;
    }

    /**
     * Returns the live list rather than a copy; code that iterates it while other threads call
     * addListener should hold the same lock on the list.
     */
    public List<DownloadListener> getListeners() {
        return this.listeners;
    }

    public DownloadServiceManager setTaskFactory(TaskFactory taskFactory) {
        this.taskFactory = taskFactory;
        return this;
    }

    public int getActiveCount() {
        return this.activeCount;
    }

    public Context getAppContext() {
        return this.appContext;
    }

    public DownloadEngine getDownloadService() {
        return this.downloadService;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public ThreadPoolHolder getThreadPoolHolder() {
        return this.threadPoolHolder;
    }

    public DownloadServiceManager setTaskCallback(TaskCallback taskCallback) {
        this.taskCallback = taskCallback;
        return this;
    }

    public int getPriority() {
        return this.priority;
    }

    public ExecutorService getCallbackExecutor() {
        return this.callbackExecutor;
    }

    public TaskFactory getTaskFactory() {
        return this.taskFactory;
    }

    /**
     * Holds the list's lock for the whole check-then-add so two threads cannot both insert the
     * same listener. A null listener is ignored, and duplicates are detected with equals, so
     * adding the same listener twice leaves a single entry; the method still returns this in both
     * cases.
     */
    public DownloadServiceManager addListener(DownloadListener listener) {
        synchronized (this.listeners) {
            if (listener != null) {
                if (!this.listeners.contains(listener)) {
                    this.listeners.add(listener);
                }
            }
        }
        return this;
    }

    public DownloadServiceManager setChunkWriter(ResponseHandler chunkWriter) {
        this.chunkWriter = chunkWriter;
        return this;
    }

    public NetworkListener getNetworkListener() {
        return this.networkListener;
    }

    public ExecutorService getSingleExecutor() {
        return this.singleExecutor;
    }

    public ExecutorService getTimerExecutor() {
        return this.timerExecutor;
    }

    public HttpClient getHttpClient() {
        return this.httpClient;
    }

    public ExecutorService getScheduleExecutor() {
        return scheduleExecutor;
    }

    public ExecutorService getDownloadExecutor() {
        return downloadExecutor;
    }

    public ResponseParser getResponseParser() {
        return responseParser;
    }

    /**
     * Stores the value as given with no range check, overriding the default for later getPriority
     * calls.
     */
    public DownloadServiceManager setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public AppInfoProvider getAppInfoProvider() {
        return appInfoProvider;
    }

    public ExecutorService getIoExecutor() {
        return ioExecutor;
    }
}
