/*
 * Notified when a service binder arrives and when the service is ready.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.os.IBinder;

public interface ServiceConnectionListener {

    void onBinderReceived(IBinder binder);

    void onReady();

}
