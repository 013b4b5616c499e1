/*
 * Callback contract for one download request: each method receives the ReadConfig it concerns,
 * with progress as total and current counts, success carrying a DataResult and failure a
 * NetworkException.
 */
package com.mintegral.msdk.core.request.download;

import com.mintegral.msdk.base.common.net.exception.NetworkException;

/**
 * content: 下载回调接口
 */
public interface DownloadCallback {
    void onStart(ReadConfig<?> request);

    void onProgress(ReadConfig<?> request, long total, long current);

    void onSuccess(ReadConfig<?> request, DataResult<?> result);

    void onFailure(ReadConfig<?> request, NetworkException error);

    void onCancel(ReadConfig<?> request);

    void onFinish(ReadConfig<?> request);

    void onRetry(ReadConfig<?> request);
}
