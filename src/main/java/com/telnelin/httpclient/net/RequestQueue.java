/*
 * Keeps one process-wide instance that owns the shared request, retry and in-flight queues. It
 * starts config.getThreadCount() NetworkDispatcher threads on all three queues and one
 * CacheDispatcher on the request and retry queues. Work arrives through the static addRequest, and
 * the instance must be created through init or createInstance first, because requests added before
 * then are dropped.
 */
package com.telnelin.httpclient.net;

import android.content.Context;

import androidx.annotation.NonNull;

import com.telnelin.httpclient.util.NetworkInit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class RequestQueue {
    private static RequestQueue instance;
    private BlockingQueue<HttpRequest> requestQueue;
    private BlockingQueue<HttpRequest> cacheQueue;
    private BlockingQueue<HttpRequest> inFlightQueue;
    private List<NetworkDispatcher> dispatchers;
    private ResponseDelivery delivery;
    private CacheDispatcher cacheDispatcher;
    private HttpConfig config;
    /**
     * 上下文
     */
    private Context context;


    /**
     * Order matters: setConfig must run before configureDelivery and startDispatchers, which both
     * read config, and the queues must exist before any dispatcher is built on them.
     */
    private RequestQueue(@NonNull Context context, @NonNull HttpConfig config) {
        this.context = context;
        //初始化网络
        NetworkInit.initialize(context);
        requestQueue = new LinkedBlockingQueue<>();
        cacheQueue = new LinkedBlockingQueue<>();
        inFlightQueue = new LinkedBlockingQueue<>();
        dispatchers = new ArrayList<>();
        delivery = new ResponseDelivery();
        setConfig(config);
        configureDelivery();
        startDispatchers();
        cacheDispatcher = new CacheDispatcher(context, requestQueue, cacheQueue);
        cacheDispatcher.start();
    }

    public static void init(@NonNull Context context) {
        // Passes a null config, which setConfig replaces with HttpConfig.getDefault().
        createInstance(context, null);
    }

    private void startDispatchers() {
        // Each dispatcher gets the same config and shares the queues and the delivery object. A
        // thread count of zero starts no network workers.
        for (int i = 0; i < config.getThreadCount(); i++) {
            NetworkDispatcher dispatcher = new NetworkDispatcher(context, requestQueue, cacheQueue, inFlightQueue, delivery);
            dispatcher.setConfig(config);
            dispatchers.add(dispatcher);
            dispatcher.start();
        }
    }

    private void configureDelivery() {
        delivery.setEnabled(config.getActivity());
        delivery.setAppContext(config.getAppContext());
        delivery.setPaths(config.getPaths());
        delivery.setMimeType(config.getMimeType());
    }

    public static void addRequest(@NonNull HttpRequest request) {
        // Every add resets the retry limit to 3 and marks the request as added, even when the
        // request is then not queued because the instance is missing or the request is already
        // waiting.
        request.setMaxRetries(3);
        request.markAdded();
        if (null != instance && !instance.requestQueue.contains(request)) {
            instance.requestQueue.offer(request);
        }
    }

    public static void createInstance(@NonNull Context context, @NonNull HttpConfig config) {
        // Only the first call builds the instance; later calls and their configs are ignored.
        if (instance == null) {
            instance = new RequestQueue(context, config);
        }
    }

    private void setConfig(@NonNull HttpConfig config) {
        this.config = config;
        if (config == null) {
            this.config = HttpConfig.getDefault();
        }
    }
}
