/*
 * Collects the settings for one download as a fluent builder: each setter stores its argument in a
 * field and returns the same instance, so calls can be chained in any order and a later call to
 * the same setter overwrites the earlier value. The getters read those fields back unchanged, so
 * no setter validates, copies or derives anything. The only shared mutable state needing care is
 * the interceptor list, which addInterceptor guards with a lock on the list itself. Fields start
 * at the defaults given in their declarations, and the constructor sets only the application
 * context and the tag.
 */
package com.ss.android.socialbase.appdownloader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ss.android.socialbase.downloader.constants.f;
import com.ss.android.socialbase.downloader.downloader.u965fu74e0u9b52u8e31u8922u690du8789u569c;
import com.ss.android.socialbase.downloader.downloader.u7974u569au6a7au8c0bu80acu9b27u8218_2;
import com.ss.android.socialbase.downloader.downloader.u9550u85fb_2;
import com.ss.android.socialbase.downloader.model.c;
import com.ss.android.socialbase.downloader.notification.u808cu7ded;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import sdk.download.core.model.api.config.DialogConfig;
import sdk.download.core.model.api.config.DownloadListener;
import sdk.download.core.model.api.config.ExtraInfo;
import sdk.download.core.model.api.config.Interceptor;
import sdk.download.core.model.api.config.NotifyCallback;
import sdk.download.core.model.api.config.TaskHook;
import sdk.download.core.model.api.config.UserInfo;

public class DownloadRequestBuilder {

    /**
     * Stored by reference, so changes the caller makes to the JSONObject after passing it in are
     * visible through getExtraJson.
     */
    private JSONObject extraJson;

    private Context appContext;
    /**
     * All of these stay null until their setter is called, except tag, which the constructor
     * assigns.
     */
    private String url, fileDir, fileName, title, tag, cookie, channelId;
    /**
     * Kept as the caller's own list rather than a copy, so later edits to it show through
     * getHeaders; null until headers() is called.
     */
    private List<c> headers;
    private String userAgent;
    /**
     * mimeType starts null, while mimeApk starts as the standard Android package archive MIME
     * type, so getMimeApk returns that string unless mimeApk() replaces it.
     */
    private String mimeType, mimeApk = "application/vnd.android.package-archive";
    /**
     * Like headers, the caller's list is kept as passed, and it is null until paths() is called.
     */
    private List<String> paths;
    private long contentLength;
    private long fileSize;
    private ExtraInfo extraInfo;
    private DownloadListener listener;
    private DialogConfig dialogConfig;
    private u7974u569au6a7au8c0bu80acu9b27u8218_2 downloadTask;
    private TaskHook taskHook;
    private String description;
    private int statusCode;
    private boolean allowMobile;
    private boolean forceNew;
    private boolean enabled = true;
    private boolean resumeEnabled;
    private boolean foreground;
    /**
     * Starts at 5 and is independent of retryCount, which starts at 0; each has its own setter and
     * neither bounds the other.
     */
    private int maxRetry = 5;
    private int progressStep;
    private u9788u9d5au4e3bu702du5b69u6fe3u75e0u9595u8ba0u9672u6a93u6550.u65deu838du7661 notifyOptions;
    private u808cu7ded notification;
    private boolean overwrite = false;
    private int maxSpeed;
    private u965fu74e0u9b52u8e31u8922u690du8789u569c downloadOptions;
    private boolean showNotification = true;
    private int retryCount;
    private NotifyCallback notifyCallback;
    private boolean autoResume = true;
    private boolean verifyHash;
    private boolean wifiOnly, silent, activityLaunch;
    private Activity activity;
    private u9550u85fb_2 taskListener;
    private boolean ignoreSize, quiet;
    private NotifyCallback errorCallback;
    /**
     * Starts as ENQUEUE_NONE rather than null, so getEnqueueType returns null only after an
     * explicit enqueueType(null).
     */
    private f enqueueType = f.ENQUEUE_NONE;
    private boolean cacheEnabled;
    private UserInfo hostConfig;
    /**
     * Defaults to 150; bufferSize() stores any int, including zero or negative values, without a
     * check.
     */
    private int bufferSize = 150;
    private boolean verbose = true;
    /**
     * Created once here and never reassigned in this class, so the lock taken in addInterceptor
     * always guards the same list object.
     */
    private List<Interceptor> interceptors = new ArrayList<Interceptor>();
    private boolean checkSpace = true;
    private int[] ranges;

    public DownloadRequestBuilder(@NonNull Context context, @NonNull String tag) {
        this.appContext = context.getApplicationContext();
        this.tag = tag;
    }

    public DownloadRequestBuilder wifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public DownloadRequestBuilder activityLaunch(boolean enabled) {
        this.activityLaunch = enabled;
        return this;
    }

    public f getEnqueueType() {
        return enqueueType;
    }

    public DownloadRequestBuilder cacheEnabled(boolean enable) {
        this.cacheEnabled = enable;
        return this;
    }

    public DownloadRequestBuilder paths(List<String> paths) {
        this.paths = paths;
        return this;
    }

    public String getFileDir() {
        return fileDir;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Context getAppContext() {
        return appContext;
    }

    public List<String> getPaths() {
        return paths;
    }

    public DownloadRequestBuilder extraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
        return this;
    }

    public DownloadRequestBuilder extraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public DownloadRequestBuilder foreground(boolean foreground) {
        this.foreground = foreground;
        return this;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    // Null and already registered interceptors are ignored
    public DownloadRequestBuilder addInterceptor(Interceptor interceptor){
        // contains() compares with equals, so a second interceptor equal to one already present is
        // skipped. Because the check and the add run under the same lock, two threads adding the
        // same interceptor at once still leave a single entry.
        synchronized (interceptors){
            if(interceptor != null && !interceptors.contains(interceptor)){
                interceptors.add(interceptor);
            }
        }
        // Returns this whether or not the interceptor was added, so a chain keeps going after a
        // skipped null or duplicate.
        return this;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public DownloadRequestBuilder channelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public DownloadRequestBuilder userAgent(@NonNull String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    public u7974u569au6a7au8c0bu80acu9b27u8218_2 getDownloadTask() {
        return downloadTask;
    }

    public boolean isAllowMobile() {
        return allowMobile;
    }

    public boolean isForceNew() {
        return forceNew;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    /**
     * Stored as given; zero or negative values are not rejected or clamped here.
     */
    public DownloadRequestBuilder maxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
        return this;
    }

    /**
     * Defaults to 0 when never set; any int, including negatives, is accepted as is.
     */
    public DownloadRequestBuilder maxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
        return this;
    }

    public DownloadRequestBuilder verifyHash(boolean verifyHash) {
        this.verifyHash = verifyHash;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public DownloadRequestBuilder statusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public DownloadRequestBuilder resumeEnabled(boolean resumeEnabled) {
        this.resumeEnabled = resumeEnabled;
        return this;
    }

    /**
     * Keeps the caller's list without copying, so the caller should not modify it after handing it
     * over unless those changes are meant to show through getHeaders.
     */
    public DownloadRequestBuilder headers(List<c> headers) {
        this.headers = headers;
        return this;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public DownloadRequestBuilder contentLength(long contentLength) {
        this.contentLength = contentLength;
        return this;
    }

    public DownloadRequestBuilder mimeType(String mime) {
        this.mimeType = mime;
        return this;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public boolean isResumeEnabled() {
        return resumeEnabled;
    }

    public boolean isForeground() {
        return foreground;
    }

    public DownloadRequestBuilder overwrite(boolean overwrite) {
        this.overwrite = overwrite;
        return this;
    }

    public u965fu74e0u9b52u8e31u8922u690du8789u569c getDownloadOptions() {
        return downloadOptions;
    }

    public DownloadRequestBuilder fileDir(String fileDir) {
        this.fileDir = fileDir;
        return this;
    }

    public DownloadRequestBuilder ignoreSize(boolean ignoreSize) {
        this.ignoreSize = ignoreSize;
        return this;
    }

    public DownloadRequestBuilder fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadRequestBuilder errorCallback(NotifyCallback callback) {
        this.errorCallback = callback;
        return this;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public u9788u9d5au4e3bu702du5b69u6fe3u75e0u9595u8ba0u9672u6a93u6550.u65deu838du7661 getNotifyOptions() {
        return notifyOptions;
    }

    public DownloadListener getListener() {
        return listener;
    }

    public DownloadRequestBuilder hostConfig(UserInfo hostConfig) {
        this.hostConfig = hostConfig;
        return this;
    }

    /**
     * Replaces the default of 150 with any value, unchecked.
     */
    public DownloadRequestBuilder bufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
        return this;
    }

    public boolean isVerifyHash() {
        return verifyHash;
    }

    public DownloadRequestBuilder description(String description) {
        this.description = description;
        return this;
    }

    public DownloadRequestBuilder downloadTask(u7974u569au6a7au8c0bu80acu9b27u8218_2 cb) {
        this.downloadTask = cb;
        return this;
    }

    public DialogConfig getDialogConfig() {
        return dialogConfig;
    }

    public boolean isIgnoreSize() {
        return ignoreSize;
    }

    public List<c> getHeaders() {
        return headers;
    }

    public int[] getRanges() {
        return ranges;
    }

    public DownloadRequestBuilder title(String title) {
        this.title = title;
        return this;
    }

    public DownloadRequestBuilder allowMobile(boolean allowed) {
        this.allowMobile = allowed;
        return this;
    }

    public UserInfo getHostConfig() {
        return hostConfig;
    }

    public boolean isActivityLaunch() {
        return activityLaunch;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public boolean isOverwrite() {
        return overwrite;
    }

    public u9550u85fb_2 getTaskListener() {
        return taskListener;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit inside a call chain;
     * progressStep is 0 until this is called.
     */
    public void setProgressStep(int progressStep) {
        this.progressStep = progressStep;
    }

    public DownloadRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public DownloadRequestBuilder cookie(String cookie) {
        this.cookie = cookie;
        return this;
    }

    public String getTitle() {
        return title;
    }

    /**
     * enabled defaults to true, so only passing false changes what isEnabled reports.
     */
    public DownloadRequestBuilder enabled(boolean flag) {
        this.enabled = flag;
        return this;
    }

    public boolean isCheckSpace() {
        return checkSpace;
    }

    public DownloadRequestBuilder silent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public boolean isQuiet() {
        return quiet;
    }

    public NotifyCallback getErrorCallback() {
        return errorCallback;
    }

    public String getChannelId() {
        return channelId;
    }

    public DownloadRequestBuilder verbose(boolean verbose) {
        this.verbose = verbose;
        return this;
    }

    public u808cu7ded getNotification() {
        return notification;
    }

    /**
     * Returns the same list that addInterceptor fills, not a copy, so interceptors added later
     * appear in it, and reads here do not take the lock that addInterceptor uses.
     */
    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public int getProgressStep() {
        return progressStep;
    }

    public String getDescription() {
        return description;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public TaskHook getTaskHook() {
        return taskHook;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public String getMimeType() {
        return mimeType;
    }

    public DownloadRequestBuilder taskListener(u9550u85fb_2 taskListener) {
        this.taskListener = taskListener;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * showNotification defaults to true, so this setter matters mainly for turning notifications
     * off.
     */
    public DownloadRequestBuilder showNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public String getMimeApk() {
        return mimeApk;
    }

    public String getCookie() {
        return cookie;
    }

    /**
     * Overwrites the ENQUEUE_NONE default; passing null is accepted and then returned by
     * getEnqueueType.
     */
    public DownloadRequestBuilder enqueueType(f type) {
        this.enqueueType = type;
        return this;
    }

    public DownloadRequestBuilder quiet(boolean quiet) {
        this.quiet = quiet;
        return this;
    }

    /**
     * Sets only retryCount; maxRetry keeps its own value (5 unless maxRetry() was called).
     */
    public DownloadRequestBuilder retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * Replaces the default package archive MIME type; a null argument is stored and later returned
     * by getMimeApk.
     */
    public DownloadRequestBuilder mimeApk(String mimeApk) {
        this.mimeApk = mimeApk;
        return this;
    }

    public boolean isSilent() {
        return silent;
    }

    public NotifyCallback getNotifyCallback() {
        return notifyCallback;
    }
}
