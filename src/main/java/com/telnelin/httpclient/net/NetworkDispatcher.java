/*
 * Runs as a worker thread that takes requests from a shared queue and may swap in a cached
 * request. It records each request in an in-flight queue and hands it to ResponseDelivery, passing
 * itself as the callback. Results come back through the ResponseListener methods: onError removes
 * the request from the in-flight queue, may set it aside for a retry, and posts the result, while
 * the download callbacks post start and progress. Every listener call is posted to the main thread
 * and runs only if the request is not canceled and its UI target is still usable. The three queues
 * are shared with the other dispatchers and with RequestQueue, and a null config turns off the
 * processor, cache and interceptor steps.
 */
package com.telnelin.httpclient.net;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

import java.io.File;
import java.net.ConnectException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.BlockingQueue;

public class NetworkDispatcher extends Thread implements ResponseListener {
    /**
     * These queues are shared by every dispatcher: requestQueue supplies the work, cacheQueue
     * holds requests set aside after a network error, and inFlightQueue holds requests handed to
     * delivery that have not yet reported back.
     */
    private BlockingQueue<HttpRequest> requestQueue = null;
    private BlockingQueue<HttpRequest> cacheQueue = null;
    private BlockingQueue<HttpRequest> inFlightQueue = null;
    private ResponseDelivery delivery;
    private HttpConfig config = null;
    private Context context;
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread rather than on this
     * worker.
     */
    private Handler mainHandler;

    public NetworkDispatcher(Context context, BlockingQueue<HttpRequest> requestQueue, BlockingQueue<HttpRequest> cacheQueue, BlockingQueue<HttpRequest> inFlightQueue, ResponseDelivery delivery) {
        this.context = context;
        this.cacheQueue = cacheQueue;
        this.inFlightQueue = inFlightQueue;
        this.requestQueue = requestQueue;
        this.delivery = delivery;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Delivers a finished response to the request's listener. A canceled request gets nothing, and
     * when the request asks for processing, an optional processor may replace the response first.
     */
    private <T extends HttpResponse> void postResponse(final HttpRequest request,
                                                       T response) {
        if (request.isCanceled()) {
            return;
        }
        if (config != null && config.getProcessor() != null && request.shouldProcessResponse()) {
            response = config.getProcessor().process(request, response);
        }

        if (request.getListener() != null) {
            // A final copy is needed because the anonymous Runnable can only capture effectively
            // final locals, and response may have been reassigned above.
            final T result = response;
            Runnable responseDelivered = new Runnable() {
                @Override
                public void run() {
                    if (isContextValid(request)) {
                        request.getListener().onResponse(result);
                    }
                }
            };
            // Posting at the front makes the callback run before other queued main-thread
            // messages. The context is checked again when it runs, because the UI may go away in
            // between.
            mainHandler.postAtFrontOfQueue(responseDelivered);

        }
    }

    /**
     * Returns false when the request is canceled or when its target is one of these: a finishing
     * Activity; a Fragment of either kind whose Activity is null, finishing or destroyed; or a
     * Dialog or PopupWindow that is not showing. Any other target, or no target, passes.
     */
    private boolean isContextValid(HttpRequest request) {
        // Activity.isDestroyed exists only from API 17, so the destroyed check is skipped on older
        // devices.
        int build = Build.VERSION.SDK_INT;
        if (request.isCanceled()) {
            return false;
        }
        if (request.getTarget() != null) {
            Class cls = Activity.class;
            Class target = request.getTarget().getClass();
            // Each branch tests the class with isAssignableFrom before casting, so the casts
            // cannot fail. An Activity that is not finishing matches none of the later branches
            // and passes.
            if (cls.isAssignableFrom(target)
                    && ((Activity) request.getTarget()).isFinishing()) {
                return false;
            } else if (Fragment.class.isAssignableFrom(target)) {
                Activity activity = ((Fragment) request.getTarget())
                        .getActivity();
                if (activity == null) {
                    return false;
                } else if (activity.isFinishing()) {
                    return false;
                } else if (build >= 17 && activity.isDestroyed()) {
                    return false;
                }
            } else if (androidx.fragment.app.Fragment.class
                    .isAssignableFrom(target)) {
                Activity activity = ((androidx.fragment.app.Fragment) request
                        .getTarget()).getActivity();
                if (activity == null) {
                    return false;
                } else if (activity.isFinishing()) {
                    return false;
                } else if (build >= 17 && activity.isDestroyed()) {
                    return false;
                }
            } else if (Dialog.class.isAssignableFrom(target)
                    && !((Dialog) request.getTarget()).isShowing()) {
                return false;
            } else if (PopupWindow.class.isAssignableFrom(target)
                    && !((PopupWindow) request.getTarget()).isShowing()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void run() {
        super.run();
        // Loops for the life of the thread; take blocks until a request arrives.
        while (true) {
            HttpRequest request = null;
            try {
                // If take throws, for example on interrupt, request stays null and this pass does
                // nothing.
                request = requestQueue.take();
            } catch (Exception e) {

            }
            if (null != request && !request.isCanceled()) {
                if (config != null && config.getCache() != null && request.shouldReadCache()) {
                    // The cache may return a different request object, and that object then
                    // replaces the original for every later step.
                    HttpRequest cacheRequest = config.getCache().lookup(request);
                    if (cacheRequest != null) {
                        request = cacheRequest;
                    }
                }
                if (request != null && !request.isCanceled()) {
                    // A request already waiting for retry or already in flight is dropped here, so
                    // it is not delivered again while the first delivery is pending.
                    if (!cacheQueue.contains(request) && !inFlightQueue.contains(request)) {
                        if (config != null && config.getInterceptor() != null && !request.isSilent()) {
                            config.getInterceptor().onRequest(request);
                        }
                        // Recorded as in flight before delivery, so onError can find and remove it
                        // and the duplicate check above can see it.
                        inFlightQueue.offer(request);
                        // Each type value selects one delivery method. Any other value delivers
                        // nothing and leaves the request in the in-flight queue.
                        switch (request.getDeliveryType()) {
                            case 0:
                                delivery.deliverResponse(request, this);
                                break;
                            case 1:
                                delivery.deliverDownloadStart(request, this);
                                break;
                            case 2:
                                delivery.deliverDownloadProgress(request, this);
                                break;
                            case 3:
                                delivery.deliverError(request, this);
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Called when delivery ends; e is non-null on failure. The request leaves the in-flight queue
     * first, so it can be dispatched again later.
     */
    @Override
    public <T extends HttpResponse> void onError(Exception e, HttpRequest request, T response) {
        inFlightQueue.remove(request);
        if (e != null) {
            // Classes are compared exactly, so a parent branch does not catch subclasses: a
            // ConnectException reaches only its own branch, not the SocketException one, and any
            // other exception type is not set aside. In each matched case the retryable flag is
            // cleared before queuing, so this path sets a request aside once unless something sets
            // the flag again.
            if (e.getClass() == UnknownHostException.class) {
                if (request.isRetryable()) {
                    request.setRetryable(false);
                    if (!cacheQueue.contains(request)) {
                        cacheQueue.offer(request);
                    }
                }
            } else if (e.getClass() == ProtocolException.class) {
                if (request.isRetryable()) {
                    request.setRetryable(false);
                    if (!cacheQueue.contains(request)) {
                        cacheQueue.offer(request);
                    }
                }
            } else if (e.getClass() == SocketTimeoutException.class) {
                if (request.isRetryable()) {
                    request.setRetryable(false);
                    if (!cacheQueue.contains(request)) {
                        cacheQueue.offer(request);
                    }
                }
            } else if (e.getClass() == SocketException.class) {
                if (request.isRetryable()) {
                    request.setRetryable(false);
                    if (!cacheQueue.contains(request)) {
                        cacheQueue.offer(request);
                    }
                }
            } else if (e.getClass() == ConnectException.class) {
                if (request.isRetryable()) {
                    request.setRetryable(false);
                    if (!cacheQueue.contains(request)) {
                        cacheQueue.offer(request);
                    }
                }
            }
            // The response is posted to the listener even when the request was just set aside for
            // retry.
            postResponse(request, response);
        } else {
            //网络不可用且返回404时，放入重试队列
            if (request.isRetryable() && !NetworkState.isAvailable(context) && response.getCode() == 404) {
                // Cleared for the same reason as above: a second 404 while offline does not queue
                // the request again unless the flag is reset.
                request.setRetryable(false);
                if (!cacheQueue.contains(request)) {
                    cacheQueue.offer(request);
                }
            } else {
                // The interceptor hears about the failure only when the request was not set aside
                // for retry and is not silent.
                if (config != null && config.getInterceptor() != null && !request.isSilent()) {
                    config.getInterceptor().onError(request, response);
                }
            }
            postResponse(request, response);
        }
    }

    /**
     * RequestQueue calls this before start(). While config is null, the run loop skips the cache
     * lookup and the interceptor, and postResponse skips the processor.
     */
    public void setConfig(HttpConfig config) {
        this.config = config;
    }

    @Override
    public void onDownloadStart(final HttpRequest request, final long loadLength, final long totalSize, final File file) {
        if (request.getListener() != null) {
            Runnable downloadStart = new Runnable() {
                @Override
                public void run() {
                    if (isContextValid(request)) {
                        request.getListener().onStart(loadLength, totalSize, file);
                    }
                }
            };
            mainHandler.postAtFrontOfQueue(downloadStart);
        }
    }

    @Override
    public void onDownloadProgress(final HttpRequest request, final long loadLength, final long totalSize, final File file) {

        if (request.getListener() != null) {
            Runnable progress = new Runnable() {
                @Override
                public void run() {
                    if (isContextValid(request)) {
                        request.getListener().onProgress(loadLength, totalSize, file);
                    }
                }
            };
            mainHandler.postAtFrontOfQueue(progress);
        }
    }


}
