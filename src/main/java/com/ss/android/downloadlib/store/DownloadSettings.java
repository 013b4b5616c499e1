/*
 * Declares a settings contract for downloads: its configuration setters return the same interface
 * type, so calls such as setModel, setRecord and setDelay can be chained, while the remaining
 * methods report timeout, support and permission or trigger reset and flush.
 */
package com.ss.android.downloadlib.store;

import android.content.Context;

import downloadsdk.api.base.base.base.base.DownloadInfo;
import downloadsdk.api.base.base.base.base.Listener;
import downloadsdk.api.base.base.base.event.DownloadModel;
import downloadsdk.api.base.base.base.event.EventParams;
import downloadsdk.api.base.base.base.event.Options;
import downloadsdk.api.base.base.base.event.Record;

public interface DownloadSettings {

    /**
     * Each DownloadSettings-returning setter lets a caller chain further calls on the returned
     * object instead of holding a separate reference.
     */
    DownloadSettings setEventParams(EventParams eventParams);

    DownloadSettings setOptions(int type, Options options);

    DownloadSettings setDownloadInfo(DownloadInfo downloadInfo);

    DownloadSettings setModel(DownloadModel model);

    DownloadSettings setRecord(Record record);

    void setEnabled(boolean enabled);

    long getTimeout();

    void setMode(int mode);

    boolean isSupported(int key);

    boolean isAllowed();

    void reset();

    void flush();

    DownloadSettings setListener(Listener listener);
    DownloadSettings withContext(Context context);
    DownloadSettings setDelay(long delay);


}
