// Stand-in for the telnelin download queue (com.telnelin.httpclient), of which only part is in the tree:
// what a download reports, on the main thread. Override the calls you need.
package com.telnelin.httpclient.net;

import java.io.File;

public class DownloadCallback<T extends HttpResponse> {
    /** The download began with loaded bytes already in the file (0, or what an earlier try kept) of total (-1 if unknown). */
    public void onStart(long loaded, long total, File file) {
    }

    /** Bytes in the file so far; the last call has loaded equal to total once the file is complete. */
    public void onProgress(long loaded, long total, File file) {
    }

    /** The request ended with this response, whatever its status (code 0 when no answer came): onSuccess, then onFinish. */
    public void onResponse(T response) {
        onSuccess(response);
        onFinish(response);
    }

    public void onSuccess(T response) {
    }

    public void onFinish(T response) {
    }
}
