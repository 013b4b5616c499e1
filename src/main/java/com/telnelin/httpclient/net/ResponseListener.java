package com.telnelin.httpclient.net;

import java.io.File;

/**
 * Callbacks a dispatcher receives from the delivery layer, on whatever thread delivery runs on;
 * implementations post the work to the main thread themselves.
 */
public interface ResponseListener {

    /**
     * 请求结束回调，出错时 e 不为 null
     *
     * @param e        异常
     * @param request  请求的命令
     * @param response 请求产生的结果
     * @param <T>      bean类型
     */
    <T extends HttpResponse> void onError(Exception e, HttpRequest request, T response);

    /**
     * 开始下载进度提示
     *
     * @param request    请求的命令
     * @param loadLength 已完成的进度
     * @param totalSize  总长度
     * @param file       下载到的文件
     */
    void onDownloadStart(HttpRequest request, long loadLength, long totalSize, File file);

    /**
     * 下载进度回调
     *
     * @param request    请求的命令
     * @param loadLength 已完成的进度
     * @param totalSize  总长度
     * @param file       下载到的文件
     */
    void onDownloadProgress(HttpRequest request, long loadLength, long totalSize, File file);
}
