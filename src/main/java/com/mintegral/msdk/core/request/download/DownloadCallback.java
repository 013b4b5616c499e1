package com.mintegral.msdk.core.request.download;

import com.mintegral.msdk.base.common.net.exception.NetworkException;

/**
 * content: 下载回调接口
 */
public interface DownloadCallback {
    void onStart(Request2<?> request);

    /**
     * Note the order: total comes before current.
     */
    void onProgress(Request2<?> request, long total, long current);

    /**
     * Receives the parsed result; failures go to onFailure instead.
     */
    void onSuccess(Request2<?> request, DataResult<?> result);

    void onFailure(Request2<?> request, NetworkException error);

    void onCancel(Request2<?> request);

    void onFinish(Request2<?> request);

    void onRetry(Request2<?> request);
}
