// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.core.request.download;

import com.mintegral.msdk.base.common.net.error.RequestError;

public interface RequestListener<T> {
    default void onPreExecute() {
    }

    void onStart();

    void onRetry();

    void onProgress(long total, long current);

    void onResult(DataResult<T> result);

    default void onError(RequestError error) {
    }

    void onCancel();

    void onFinish();
}
