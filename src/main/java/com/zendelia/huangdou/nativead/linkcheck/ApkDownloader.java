/*
 * Downloads APK files into an apk folder under the app's files directory, keeping a list of URLs
 * in flight so the same URL is not fetched twice at once. download records the URL, then queues an
 * HttpRequest whose callback installs the file through the top activity once progress reaches
 * total. The URL is cleared on completion or success. getApkFile derives the local path from a
 * URL, and isDownloaded and isValid combine it with the in-flight list so a file still being
 * written is not reported as ready.
 */
package com.zendelia.huangdou.nativead.linkcheck;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.telnelin.httpclient.net.DownloadCallback;
import com.telnelin.httpclient.net.FileNameUtil;
import com.telnelin.httpclient.net.HttpRequest;
import com.telnelin.httpclient.net.HttpResponse;
import com.telnelin.httpclient.net.RequestQueue;
import com.zendelia.huangdou.common.tool.ActivityStackManager;
import com.zendelia.lib.core.common.util.ApkUtils;
import com.zendelia.lib.core.common.util.AppUtil;
import com.zendelia.lib.core.common.util.Logger;
import com.zendelia.lib.core.common.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用下载器
 */
public class ApkDownloader {

    /**
     * All downloads and lookups share this directory, so getApkFile finds the files that download
     * saved.
     */
    private String apkDir = AppUtil.INSTANCE.getAppContext().getFilesDir().getPath() + "/apk";
    /**
     * URLs with a download in progress: added before queueing and removed when it finishes, and
     * read by the duplicate guard and isDownloading.
     */
    private List<String> downloadingUrls = new ArrayList<>();

    private static ApkDownloader instance;
    public static synchronized ApkDownloader getInstance(){
        if (instance == null) instance = new ApkDownloader();
        return instance;
    }
    private ApkDownloader(){}

    private void installApk(File apkFile) {
        if (apkFile != null){
            Activity activity = ActivityStackManager.getTopFragmentActivity();
            // Nothing is installed when no activity is on top.
            if (activity != null) ApkUtils.install(activity, apkFile, activity.getPackageName() + ".fileprovider");
        }
    }

    /**
     * 下载应用
     */
    public void download(Context context, String url, boolean showToast, DownloadCallback callback){
        if (downloadingUrls.contains(url)){//避免重复下载
            if (showToast) ToastUtil.INSTANCE.showCustom("应用正在下载中");
            return;
        }
        downloadingUrls.add(url);
        if (showToast) ToastUtil.INSTANCE.showCustom("开始下载应用");
        HttpRequest<HttpResponse> request = HttpRequest.create(context.getApplicationContext(), HttpResponse.class);
        request.setDebug(true);
        request.setUrl(url);
        request.setSaveDir(apkDir);
        request.download(new DownloadCallback<HttpResponse>() {
            @Override
            public void onSuccess(HttpResponse result) {
                if (result.getCode() != 200){
                    Logger.INSTANCE.error("Download:"+result.getMessage(), true);
                }
                // The URL is released even on a non-200 code, so a later call can try it again.
                downloadingUrls.remove(url);
                if (callback != null) callback.onSuccess(result);
            }
            @Override
            public void onProgress(long progress, long total, File file) {
                super.onProgress(progress, total, file);
                // Install fires when progress reaches total, e.g. 5000 of 5000 bytes; removing the
                // URL here lets isDownloaded report the file before onSuccess arrives.
                if (progress >= total){
                    installApk(file);//下载完毕时自动安装
                    downloadingUrls.remove(url);
                }
                if (callback != null) callback.onProgress(progress, total, file);
            }
        });
        RequestQueue.addRequest(request);
    }

    /**
     * 根据下载链接得到已下载的应用文件
     */
    public File getApkFile(String url){
        String fileName = FileNameUtil.getFileName(url);
        // The name from FileNameUtil gets the URL's suffix from its last dot, e.g. ".apk" for a
        // link ending in app.apk.
        fileName += url.substring(url.lastIndexOf("."));
        return new File(apkDir, fileName);
    }

    /**
     * 下载应用(显示提示)
     */
    public void downloadSilently(Context context, String url){
        download(context, url, true, null);
    }

    /**
     * 应用是否已下载
     * @param downloadUrl 应用下载地址
     */
    public boolean isDownloaded(@Nullable String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl) || isDownloading(downloadUrl)){
            return false;
        }

        File apkFile = getApkFile(downloadUrl);
        return apkFile.exists();
    }

    /**
     * Downloaded and readable as an APK (its package info parses).
     */
    public boolean isValid(@Nullable String downloadUrl) {
        // Both checks must pass: the file exists with no download running, and ApkUtils accepts it
        // as an APK.
        return isDownloaded(downloadUrl) && ApkUtils.isApkFileValid(AppUtil.INSTANCE.getAppContext(), getApkFile(downloadUrl).getPath());
    }

    /**
     * 应用是否正在下载
     * @param downloadUrl 应用下载地址
     */
    public boolean isDownloading(@Nullable String downloadUrl) {
        // Exact string match, so the same APK under a different URL counts separately.
        return downloadingUrls.contains(downloadUrl);
    }
}
