/*
 * Holds a request's outcome: either parsed data with its cache entry, or a request error. Each
 * factory fills one side and leaves the other null.
 */
package com.mintegral.msdk.core.request.download;

import com.mintegral.msdk.base.common.net.error.RequestError;
import com.mintegral.msdk.core.request.download.network.CacheEntry;

public final class DataResult<T> {

    private DataResult(T data, CacheEntry cacheEntry) {
        this.data = data;
        metadata = cacheEntry;
    }

    /**
     * A failure result keeps data and metadata at null, and only error is set.
     */
    private DataResult(RequestError volleyError) {
        error = volleyError;
    }

    public static <T> DataResult<T> success(T data, CacheEntry cacheEntry) {
        return new DataResult<T>(data, cacheEntry);
    }

    public static <T> DataResult<T> failure(RequestError error) {
        return new DataResult<T>(error);
    }

    public T data = null;

    public CacheEntry metadata = null;

    public RequestError error = null;

}
