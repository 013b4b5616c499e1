/*
 * Processes a network response for a given id, returning an integer result.
 */
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.socialbase.downloader.network.Response;

public interface ResponseHandler {

    int handleResponse(int id, Response response);

}
