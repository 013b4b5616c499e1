// Stand-in for the telnelin download queue (com.telnelin.httpclient), of which only part is in the tree:
// the retry thread. A request that failed for want of network or on a connection error comes here;
// it goes back to the network threads after a pause, once the network is up. If the network stays
// down for its max retries, its error is delivered instead.
package com.telnelin.httpclient.net;

import android.content.Context;

import java.util.concurrent.BlockingQueue;

public class CacheDispatcher extends Thread {
    private static final long RETRY_PAUSE_MS = 1000;
    private final Context context;
    private final BlockingQueue<HttpRequest> requestQueue;
    private final BlockingQueue<HttpRequest> cacheQueue;

    public CacheDispatcher(Context context, BlockingQueue<HttpRequest> requestQueue, BlockingQueue<HttpRequest> cacheQueue) {
        super("telnelin-retry");
        setDaemon(true);
        this.context = context;
        this.requestQueue = requestQueue;
        this.cacheQueue = cacheQueue;
    }

    @Override
    public void run() {
        try {
            while (true) {
                HttpRequest request = cacheQueue.take();
                int pauses = 0;
                do {
                    Thread.sleep(RETRY_PAUSE_MS);
                } while (!NetworkState.isAvailable(context) && ++pauses < request.getMaxRetries());
                if (!NetworkState.isAvailable(context)) request.failed();
                requestQueue.offer(request);
            }
        } catch (InterruptedException e) {
            // the queue is shut down with its process
        }
    }
}
