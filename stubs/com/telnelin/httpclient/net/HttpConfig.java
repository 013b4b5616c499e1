// Stand-in for the telnelin download queue (com.telnelin.httpclient), of which only part is in the tree:
// the queue's settings. The app uses the default: two network threads, delivery on, no response
// processor, cache or interceptor, downloads saved where each request says.
package com.telnelin.httpclient.net;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class HttpConfig {
    private static final HttpConfig DEFAULT = new HttpConfig();

    public interface Processor {
        <T extends HttpResponse> T process(HttpRequest request, T response);
    }

    public interface Cache {
        HttpRequest lookup(HttpRequest request);
    }

    public interface Interceptor {
        void onRequest(HttpRequest request);

        void onError(HttpRequest request, HttpResponse response);
    }

    public static HttpConfig getDefault() {
        return DEFAULT;
    }

    public Processor getProcessor() {
        return null;
    }

    public Cache getCache() {
        return null;
    }

    public Interceptor getInterceptor() {
        return null;
    }

    public int getThreadCount() {
        return 2;
    }

    /** Whether the delivery does network work at all. */
    public boolean getActivity() {
        return true;
    }

    /** Where downloads go when a request names no directory (its cache directory), after getPaths. */
    public Context getAppContext() {
        return null;
    }

    /** Directories tried, in order, when a request names none. */
    public List<String> getPaths() {
        return Collections.emptyList();
    }

    /** The Accept header of every request. */
    public String getMimeType() {
        return "*/*";
    }
}
