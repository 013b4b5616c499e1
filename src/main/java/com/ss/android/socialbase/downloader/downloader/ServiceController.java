/*
 * Contract for driving a download service: it mirrors the service lifecycle of create, start
 * command, bind and destroy, switches foreground mode with a notification, and is told when tasks
 * are added or removed.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.app.Notification;
import android.content.Intent;
import android.os.IBinder;

import com.ss.android.socialbase.downloader.model.DownloadTask;

import java.lang.ref.WeakReference;

public interface ServiceController<T extends DownloadService> {

    boolean isBound();

    boolean isStarted();

    IBinder onBind(Intent intent);

    void setShowNotification(boolean z);

    void stopForeground(int i);

    void onTaskRemoved(DownloadTask downloadTask);

    /**
     * Takes the service as a weak reference, so holding it here does not by itself keep the
     * service object reachable.
     */
    void setServiceReference(WeakReference<T> weakReference);

    void onTaskAdded(DownloadTask downloadTask);

    void setCallback(ServiceConnectionListener serviceConnectionListener);

    void stopService();

    void startForeground(int i, Notification notification);

    void onStartCommand(Intent intent, int flags, int startId);

    void onDestroy();

    void onCreate();
}
