/*
 * Collects ad-related operations. These include downloading and checking APK files by URL,
 * building in-app link routes, showing native ads for a NativeAdSense slot, clearing the ad cache,
 * and showing intercept and dialog ads.
 */
package com.zendelia.huangdou.common.provider

import android.content.Context

import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.entity.intercept.InterceptEvent
import com.zendelia.huangdou.common.entity.intercept.InterceptTerm
import com.zendelia.huangdou.common.entity.nativead.DialogAdSense
import com.zendelia.huangdou.common.entity.nativead.NativeAdCallback
import com.zendelia.huangdou.common.entity.nativead.NativeAdSense
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.lib.route.IServiceProvider
import com.zendelia.lib.route.RouteBuilder

import java.io.File

interface INativeadService : IServiceProvider {
    /**
     * The progress callback is optional and receives progress and total as Long values plus a File
     * that may be null; toasts stay off unless showToast is true.
     */
    fun downloadApk(
        context: Context, apkUrl: String, showToast: Boolean = false,
        action: ((progress: Long, total: Long, file: File?) -> Unit)? = null
    )

    fun getApkFile(apkUrl: String): File

    /**
     * Both checks accept a null apkUrl, unlike getApkFile, which requires a non-null url.
     */
    fun isApkDownloaded(apkUrl: String?): Boolean

    fun isApkValid(apkUrl: String?): Boolean
    fun toInnerLink(url: String, title: String = "", showEllipseTime: Boolean = false): RouteBuilder

    /**
     * The callback is nullable, so a native ad can be requested for a slot without supplying a
     * view provider.
     */
    fun showNativeAd(
        context: Context, nativeAdSense: NativeAdSense, nativeAdViewProvider: NativeAdCallback?
    )

    fun clearAdCache()

    fun showInterceptAd(
        activity: MyBaseActivity,
        page: PageForm,
        event: InterceptEvent,
        term: InterceptTerm,
        callback: (() -> Unit)?
    ) // 检查拦截逻辑

    fun showDialogAd(context: Context, adSense: DialogAdSense)
}
