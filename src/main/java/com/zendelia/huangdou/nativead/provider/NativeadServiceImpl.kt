/*
 * Implements INativeadService as a stateless facade. Every override except init forwards straight
 * to a nativead helper. ApkDownloader handles APK downloads and file queries. DialogAdManager,
 * NativeAdManager and InterceptAdProvider show the three ad kinds, and InnerLinkHelper builds
 * routes. This class keeps no fields, so any caching or call-order rules belong to those
 * delegates.
 */
package com.zendelia.huangdou.nativead.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.telnelin.httpclient.net.DownloadCallback
import com.telnelin.httpclient.net.HttpResponse
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.entity.intercept.InterceptEvent
import com.zendelia.huangdou.common.entity.intercept.InterceptTerm
import com.zendelia.huangdou.common.entity.nativead.DialogAdSense
import com.zendelia.huangdou.common.entity.nativead.NativeAdCallback
import com.zendelia.huangdou.common.entity.nativead.NativeAdSense
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.nativead.linkcheck.ApkDownloader
import com.zendelia.huangdou.nativead.innerlink.InnerLinkHelper
import com.zendelia.huangdou.nativead.dialogad.DialogAdManager
import com.zendelia.huangdou.nativead.interceptad.InterceptAdProvider
import com.zendelia.huangdou.nativead.nativead.NativeAdManager
import com.zendelia.huangdou.nativead.nativead.NativeAdRegistrar
import com.zendelia.lib.route.RouteBuilder
import java.io.File

/**
 * ARouter registers this class under this path, so other modules reach it through the
 * INativeadService interface rather than by importing it.
 */
@Route(path = "/nativead/nativeadService")
class NativeadServiceImpl: INativeadService {

    // Uses the interface's default initialization
    override fun init(context: Context) {
        super.init(context)
    }

    override fun downloadApk(
        context: Context, apkUrl: String, showToast: Boolean,
        action: ((cur: Long, total: Long, file: File?) -> Unit)?
    ) {
        // The anonymous DownloadCallback adapts the downloader's callback to the optional lambda.
        // Its onFinish is empty, so the caller only ever hears of progress through action.
        ApkDownloader.getInstance().download(context, apkUrl, showToast, object : DownloadCallback<HttpResponse>() {
            override fun onProgress(cur: Long, total: Long, file: File) {
                // A null action is allowed: the download still starts, and its progress reports
                // are simply dropped.
                if (action != null) {
                    action(cur, total, file)
                }
            }

            override fun onFinish(response: HttpResponse?) {
            }
        })
    }

    override fun showDialogAd(context: Context, adSense: DialogAdSense) {
        DialogAdManager.getInstance()
            .loadDialogAd(context, adSense)
    }

    override fun clearAdCache() {
        NativeAdRegistrar.INSTANCE.registerAll()
    }

    /**
     * This check and isApkValid accept a null URL and pass it on unchanged, so ApkDownloader
     * decides how null is treated.
     */
    override fun isApkDownloaded(apkUrl: String?): Boolean {
        return ApkDownloader.getInstance().isDownloaded(apkUrl)
    }

    override fun isApkValid(apkUrl: String?): Boolean {
        return ApkDownloader.getInstance().isValid(apkUrl)
    }

    /**
     * The optional callback is handed to NativeAdManager as is, including when it is null.
     */
    override fun showNativeAd(context: Context, nativeAdSense: NativeAdSense, nativeAdViewProvider: NativeAdCallback?) {
        NativeAdManager.getInstance().loadAd(context, nativeAdSense, nativeAdViewProvider)
    }

    override fun showInterceptAd(
        activity: MyBaseActivity,
        page: PageForm,
        event: InterceptEvent,
        term: InterceptTerm,
        callback: (() -> Unit)?) {
            // A provider is obtained on every call, and the callback, which may be null, is passed
            // through untouched.
            InterceptAdProvider.obtain()
                .intercept(activity, page, event, term, callback)
    }

    /**
     * This only builds and returns the route, and nothing here starts the navigation.
     */
    override fun toInnerLink(url: String, title: String, showEllipseTime: Boolean): RouteBuilder {
        return InnerLinkHelper.buildInnerLinkRoute(url, title, showEllipseTime)
    }

    /**
     * Unlike the two check methods above, this one requires a non-null URL.
     */
    override fun getApkFile(apkUrl: String): File {
        return ApkDownloader.getInstance().getApkFile(apkUrl)
    }
}
