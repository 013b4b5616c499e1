/*
 * Base for a queued download request. It holds the URL, method code, headers, progress info and
 * listener, and orders requests by priority and then by sequence. Subclasses turn a cache entry
 * into a DataResult through parseNetworkResponse. readBody drains the HTTP body into bytes and
 * unwraps gzip when the content encoding says so. Each notify method forwards one lifecycle stage
 * to the listener and does nothing without one, while finish hands the request back to its
 * RequestQueue.
 */
package com.mintegral.msdk.core.request.download;

import com.mintegral.msdk.base.common.net.error.RequestError;
import com.mintegral.msdk.base.utils.LogUtils2;
import com.mintegral.msdk.core.request.download.network.CacheEntry;
import com.mintegral.msdk.core.request.download.network.HttpResponse;
import com.mintegral.msdk.core.request.download.util.ContentEncodingUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

public abstract class ReadConfig<T> implements Comparable {
    private static final String TAG = ReadConfig.class.getSimpleName();

    private final int mimeType;
    private final String url;
    private RequestQueue requestQueue;
    /**
     * Boxed, so it stays null until setSequence is called. compareTo unboxes it when priorities
     * tie, so it must be set before the queue orders the request.
     */
    private Integer sequence;
    private boolean canceled = false;
    private ProgressInfo body;

    public byte[] getPostBody() {
        return null;
    }

    /**
     * Every request defaults to priority 2. A subclass returning a larger value sorts ahead of the
     * defaults, and a smaller value sorts behind them.
     */
    public int getPriority() {
        return 2;
    }

    public ReadConfig(int method, String url, RequestListener<T> listener) {
        this.url = url;
        this.mimeType = method;
        this.listener = listener;
        this.body = new DefaultProgressInfo();
    }

    public ReadConfig(int method, String url) {
        this.url = url;
        this.mimeType = method;
        this.body = new DefaultProgressInfo();
    }

    // Higher priority first; equal priorities keep their sequence order.
    @Override
    public int compareTo(Object other) {
        ReadConfig<T> right = (ReadConfig<T>) other;
        int leftPriority = this.getPriority();
        int rightPriority = right.getPriority();
        // For example, priorities 3 and 2 give 2 - 3 = -1, so this request sorts first. With equal
        // priorities and sequences 5 and 7, the result is 5 - 7 = -2, so sequence 5 comes first.
        return leftPriority == rightPriority ? this.sequence.intValue() - right.sequence.intValue() : rightPriority - leftPriority;
    }

    public final ReadConfig<?> setBody(ProgressInfo body) {
        this.body = body;
        return this;
    }

    public final ProgressInfo getBody() {
        return this.body;
    }

    public final ReadConfig<?> setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
        return this;
    }

    public final ReadConfig<?> setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public String toString() {
        return (this.canceled ? "[X] " : "[ ] ")
                + this.url + " " + getPriority() + " " + this.sequence;
    }

    public final void notifyPreExecute() {
        // The listener is read once into a local, so the null check and the call use the same
        // listener even if setListener runs in between.
        RequestListener<T> delivery = this.listener;
        if (delivery != null) {
            delivery.onPreExecute();
        }
    }

    public final void notifyStart() {
        RequestListener<T> delivery = this.listener;
        if (delivery != null) {
            delivery.onStart();
        }
    }

    public final void notifyProgress(long total, long current) {
        RequestListener<T> delivery = this.listener;
        if (delivery != null) {
            delivery.onProgress(total, current);
        }
    }

    public final void notifyRetry() {
        RequestListener<T> delivery = this.listener;
        if (delivery != null) {
            delivery.onRetry();
        }
    }

    public final void notifyError(RequestError volleyError) {
        RequestListener<T> delivery = this.listener;
        if (delivery != null) {
            delivery.onError(volleyError);
        }
    }

    public final void notifyFinish() {
        RequestListener<T> delivery = this.listener;
        if (delivery != null) {
            delivery.onFinish();
        }
    }

    public final void deliverResult(DataResult<T> response) {
        RequestListener<T> delivery = this.listener;
        if (delivery != null) {
            delivery.onResult(response);
        }
    }

    public final void setListener(RequestListener<T> listener) {
        this.listener = listener;
    }

    protected RequestListener<T> listener = null;

    protected abstract DataResult<T> parseNetworkResponse(CacheEntry response);

    public byte[] readBody(HttpResponse response, DownloadCallback downloadCallback) throws IOException, RequestError {
        // A response with no content yields an empty array rather than null.
        if (response.getContent() != null) {
            return responseToBytes(response);
        }
        return new byte[0];
    }

    public final boolean isCanceled() {
        return this.canceled;
    }

    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    public final void finish(final String tag) {
        LogUtils2.d(ReadConfig.TAG, "request finish with " + tag);
        // With no queue attached, finishing only logs the tag.
        if (this.requestQueue != null)
            this.requestQueue.finish(this);
    }

    protected ConcurrentHashMap<String, String> headers = new ConcurrentHashMap<String, String>();

    /**
     * Removing and then putting replaces any earlier value for the key. ConcurrentHashMap rejects
     * a null key or value with NullPointerException.
     */
    public final void addHeader(final String key, final String value) {
        headers.remove(key);
        headers.put(key, value);
    }

    public final int getBodyLength() {
        // Returns the progress object's current count, not the length of getPostBody.
        return this.body.getCurrent();
    }

    public final void addDefaultHeaders() {
        // Both calls go through addHeader, so they overwrite any values already set for these
        // keys.
        addHeader("Connection", "close");
        addHeader("Charset", "UTF-8");
    }

    public final int getMethod() {
        return this.mimeType;
    }

    private byte[] responseToBytes(HttpResponse response) throws IOException, RequestError {
        ByteArrayOutputStream bytes;
        InputStream in = null;
        bytes = null;
        try {
            in = response.getContent();
            // The stream is wrapped only when the encoding is gzip and it is not already a
            // GZIPInputStream, so an existing gzip stream is not wrapped a second time.
            if (ContentEncodingUtils.isGzip(response.getContentEncoding())
                    && !(in instanceof GZIPInputStream)) {
                in = new GZIPInputStream(in);
            }
            // A null stream raises RequestError code 7 instead of returning an empty array.
            if (in != null) {
                bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                // Each read may return fewer than 1024 bytes. For example, a 2500-byte body can
                // arrive as 1024, 1024 and 452 bytes, after which read returns -1.
                while ((len = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, len);
                }
                return bytes.toByteArray();
            } else {
                LogUtils2.e(TAG, "responseToBytes-->response.getContent() == null");
                throw new RequestError(7, null);
            }

        } finally {
            // Close failures are only logged, so they do not replace the returned bytes or an
            // error already being thrown.
            try {
                if (in != null) {
                    in.close();
                }
                if (bytes != null) {
                    bytes.close();
                }
            } catch (IOException e) {
                LogUtils2.e(TAG, "responseToBytes InputStream close error!");
            }
        }

    }
}
