// Stand-in for the telnelin download queue (com.telnelin.httpclient), of which only part is in the tree:
// one request. download() makes it a download of its URL into its save directory (file name:
// FileNameUtil.getFileName(url) plus the URL's extension). getDeliveryType tells the dispatcher what
// to do with it: fetch a response, start the download, resume it after a failure, or deliver its error.
package com.telnelin.httpclient.net;

public class HttpRequest<T extends HttpResponse> {
    static final int DELIVER_RESPONSE = 0;
    static final int DELIVER_DOWNLOAD_START = 1;
    static final int DELIVER_DOWNLOAD_PROGRESS = 2;
    static final int DELIVER_ERROR = 3;
    private final Object target;
    private final Class<T> responseClass;
    private boolean debug;
    private String url;
    private String downloadDir;
    private DownloadCallback<T> listener;
    private int deliveryType = DELIVER_RESPONSE;
    private boolean retryable = true;
    private int maxRetries;

    private HttpRequest(Object target, Class<T> responseClass) {
        this.target = target;
        this.responseClass = responseClass;
    }

    /** target: what the answer is for; an Activity, Fragment, Dialog or PopupWindow that is gone gets no callbacks. */
    public static <T extends HttpResponse> HttpRequest<T> create(Object target, Class<T> responseClass) {
        return new HttpRequest<>(target, responseClass);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    boolean isDebug() {
        return debug;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSaveDir(String dir) {
        downloadDir = dir;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public void setDownloadDir(String dir) {
        downloadDir = dir;
    }

    public void download(DownloadCallback<T> callback) {
        listener = callback;
        deliveryType = DELIVER_DOWNLOAD_START;
    }

    public DownloadCallback<T> getListener() {
        return listener;
    }

    public Object getTarget() {
        return target;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    /** Nothing cancels a request once it is queued. */
    public boolean isCanceled() {
        return false;
    }

    public boolean shouldProcessResponse() {
        return true;
    }

    /** Downloads are never answered from a cache. */
    public boolean shouldReadCache() {
        return false;
    }

    public boolean isSilent() {
        return false;
    }

    public boolean isRetryable() {
        return retryable;
    }

    public void setRetryable(boolean retryable) {
        this.retryable = retryable;
    }

    int getMaxRetries() {
        return maxRetries;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    /** Queued (again): a download starts over and may be retried once more. */
    public void markAdded() {
        deliveryType = listener != null ? DELIVER_DOWNLOAD_START : DELIVER_RESPONSE;
        retryable = true;
    }

    void downloadStarted() {
        deliveryType = DELIVER_DOWNLOAD_PROGRESS;
    }

    void failed() {
        deliveryType = DELIVER_ERROR;
    }

    T newResponse() {
        try {
            return responseClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + responseClass, e);
        }
    }
}
