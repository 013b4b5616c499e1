// Stand-in for the telnelin download queue (com.telnelin.httpclient), of which only part is in the tree:
// the network work of a dispatcher thread, over HttpURLConnection. A download is written into its
// request's save directory, reporting its start and each percent of progress; a plain request reads
// its body. Every request ends in the listener's onError: with the exception when no answer came,
// else with null and the response (an HTTP error status is a response too).
package com.telnelin.httpclient.net;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public class ResponseDelivery {
    private boolean enabled = true;
    private Context appContext;
    private List<String> paths = Collections.emptyList();
    private String mimeType;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths != null ? paths : Collections.emptyList();
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void deliverResponse(HttpRequest request, ResponseListener listener) {
        execute(request, listener, false);
    }

    public void deliverDownloadStart(HttpRequest request, ResponseListener listener) {
        execute(request, listener, true);
    }

    /** Resumes a download that an earlier try began, from the bytes already in its file. */
    public void deliverDownloadProgress(HttpRequest request, ResponseListener listener) {
        execute(request, listener, true);
    }

    /** The request's retries ran out without a network. */
    public void deliverError(HttpRequest request, ResponseListener listener) {
        HttpResponse response = request.newResponse();
        response.setMessage("network unavailable");
        listener.onError(new IOException("network unavailable"), request, response);
    }

    private void execute(HttpRequest request, ResponseListener listener, boolean download) {
        HttpResponse response = request.newResponse();
        HttpURLConnection connection = null;
        try {
            if (!enabled) throw new IOException("delivery is off");
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (mimeType != null) connection.setRequestProperty("Accept", mimeType);
            File file = download ? targetFile(request) : null;
            long kept = file != null && request.getDeliveryType() == HttpRequest.DELIVER_DOWNLOAD_PROGRESS ? file.length() : 0;
            if (kept > 0) connection.setRequestProperty("Range", "bytes=" + kept + "-");
            int code = connection.getResponseCode();
            response.setCode(code);
            response.setMessage(connection.getResponseMessage());
            response.setHeaders(connection.getHeaderFields());
            if (code < 400) {
                if (file == null) {
                    response.setBody(read(connection.getInputStream()));
                } else {
                    if (code != HttpURLConnection.HTTP_PARTIAL) kept = 0;
                    long length = connection.getContentLengthLong();
                    download(request, listener, connection.getInputStream(), file, kept, length < 0 ? -1 : kept + length);
                    response.setFile(file);
                }
            }
            if (request.isDebug()) Log.d("HttpRequest", request.getUrl() + " -> " + code);
            listener.onError(null, request, response);
        } catch (IOException e) {
            if (request.isDebug()) Log.d("HttpRequest", request.getUrl() + " failed", e);
            response.setMessage(String.valueOf(e.getMessage()));
            listener.onError(e, request, response);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void download(HttpRequest request, ResponseListener listener, InputStream in, File file, long kept, long total) throws IOException {
        listener.onDownloadStart(request, kept, total, file);
        request.downloadStarted();
        long loaded = kept;
        long reportedPercent = -1;
        try (InputStream input = in; OutputStream out = new FileOutputStream(file, kept > 0)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                loaded += n;
                long percent = total > 0 ? loaded * 100 / total : -1;
                if (percent != reportedPercent && loaded < total) {
                    listener.onDownloadProgress(request, loaded, total, file);
                    reportedPercent = percent;
                }
            }
        }
        listener.onDownloadProgress(request, loaded, total < 0 ? loaded : total, file);
    }

    /** In the request's save directory (else the first configured path, else the app's cache directory), named as ApkDownloader.getApkFile expects. */
    private File targetFile(HttpRequest request) throws IOException {
        String dir = request.getDownloadDir();
        if (dir == null && !paths.isEmpty()) dir = paths.get(0);
        if (dir == null && appContext != null) dir = appContext.getCacheDir().getPath();
        if (dir == null) throw new IOException("no save directory for " + request.getUrl());
        String url = request.getUrl();
        int dot = url.lastIndexOf('.');
        File file = new File(dir, FileNameUtil.getFileName(url) + (dot >= 0 ? url.substring(dot) : ""));
        File directory = file.getParentFile();
        if (!directory.isDirectory() && !directory.mkdirs()) throw new IOException("cannot create " + directory);
        return file;
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
