/*
 * Shows a centered ad dialog whose image, when tapped, sends the user somewhere based on the ad
 * item's skip way. The caller must call setAdData before the view is built, because initView loads
 * the image from the static base URL plus the item's image path only when an item is present.
 * showDialog reports an exposure event. Tapping the image reports a click, runs dispatchSkip and
 * then dismisses, while the close icon only dismisses. dispatchSkip may first wait on an agreement
 * step and checks the network before handing off to link, download, book or in-app page
 * navigation.
 */
package com.zendelia.huangdou.nativead.dialogad

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.zendelia.huangdou.common.BannerApi
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.provider.IBookShelfService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.tool.ActivityStackManager
import com.zendelia.huangdou.common.tool.NetworkTool
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.view.base.BaseViewFragment
import com.zendelia.huangdou.nativead.R
import com.zendelia.huangdou.nativead.innerlink.InnerLinkHelper
import com.zendelia.huangdou.nativead.linkcheck.ApkDownloader
import com.zendelia.huangdou.nativead.linkcheck.LinkChecker
import com.zendelia.huangdou.nativead.model.AdItem
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.core.common.util2.load
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

class DialogAdSenceAchieve : BaseViewFragment() {
    /**
     * Stays null until setAdData is called, and while it is null both the image load and the image
     * tap do nothing.
     */
    private var adData: AdItem? = null

    /**
     * Posts the block 300 ms later on a Handler bound to the calling thread's looper, so each
     * event bus post lands after the home tab navigation has been started.
     */
    private fun runAfterDelay(runnable: () -> Unit) {
        Handler().postDelayed(
            {
                runnable.invoke()
            },
            300
        )
    }


    private fun openBook(item: AdItem) {
        // The !! throws if no book city service is registered, whereas the other lookups use ?.
        // and skip silently.
        val bookcityService =
            RouteInitializer.getService(IBookCityService::class.java)!!
        bookcityService.toBookCityDetail(item.bookId).navigate(this)
    }

    private fun openInnerPage(item: AdItem) {
        // Here skipUrl is read as a query-style string, for example "pageCode=X&a=b" gives
        // {pageCode=X, a=b}.
        val maps = parseParams(item.skipUrl)
        // Nothing happens, not even a toast, when no FragmentActivity is on top of the stack.
        val activity = ActivityStackManager.getTopFragmentActivity()
        if (activity != null) {
            // A missing pageCode key also does nothing, and only a present but unmatched code
            // reaches the toast in the else branch.
            if (maps["pageCode"] != null) {
                when (val pageCode = maps["pageCode"]) {
                    PageForm.WEL_FARE.pageName -> {//福利
                        // The four home tab cases share one pattern: navigate to the home tab,
                        // then, in its completion callback, post the matching bus event after the
                        // delay.
                        RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(
                            activity
                        ) {
                            runAfterDelay {
                                BusEvents.goWelfareEvent().post(Unit)
                            }
                        }
                    }

                    PageForm.BOOK_SELF.pageName -> {//书架
                        RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(
                            activity
                        ) {
                            runAfterDelay {
                                BusEvents.goBookShelfEvent().post(Unit)
                            }
                        }
                    }

                    PageForm.BOOK_STORE.pageName -> {//书城
                        RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(
                            activity
                        ) {
                            runAfterDelay {
                                BusEvents.goBookCityEvent().post(Unit)
                            }
                        }

                    }


                    PageForm.USER_CENTER.pageName -> {//我的/用户中心
                        RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(
                            activity
                        ) {
                            runAfterDelay {
                                BusEvents.goUserEvent().post(Unit)
                            }
                        }
                    }


                    PageForm.READING_NOTES.pageName -> {//阅读笔记
                        RouteInitializer.getService(IBookShelfService::class.java)?.getBookShelfPage()?.navigate(
                            activity
                        )
                    }


                    PageForm.MY_WALLET_COINS.pageName -> {//我的钱包-金币
                        RouteInitializer.getService(IWalletService::class.java)?.toWallet(activity)
                    }


                    PageForm.BOOK_STORE_CATEGERY.pageName -> {//书城-分类
                        // The category comes from the stored likes value: 1 selects "男频" and any
                        // other value selects "女频".
                        RouteInitializer.getService(IBookCityService::class.java)?.toCategoryDetail(
                            if (UserPrefs.getLikes() == 1) "男频" else "女频"
                        )?.navigate(
                            activity
                        )

                    }

                    // Withdraw goes to the same wallet destination as the coins case.
                    PageForm.WITHDRAW_CASH.pageName -> {//钱包提现
                        RouteInitializer.getService(IWalletService::class.java)?.toWallet(activity)
                    }

                    else -> {
                        ToastUtil.showCustom("链接已失效")
                    }
                }
            }
        }
    }

    /**
     * The string is split on "&" and then on "=". "a=1&b=2" maps a to 1 and b to 2. "a=b=c" keeps
     * only a to b. A token with no "=" throws on index 1 and is dropped. If a key appears more
     * than once, the later value wins. An empty url gives an empty map.
     */
    private fun parseParams(url: String): MutableMap<String, String> {
        val maps: MutableMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(url)) {
            val params: Array<String> = url.split("&".toRegex()).toTypedArray()
            for (param in params) {
                try {
                    val keyAndVal: Array<String> = param.split("=".toRegex()).toTypedArray()
                    maps[keyAndVal[0]] = keyAndVal[1]
                } catch (e: Exception) {
                    // pairs without a value are skipped
                }
            }
        }
        return maps
    }


    private fun openSkipUrl(item: AdItem) {
        val activity = ActivityStackManager.getTopFragmentActivity()
        if (activity != null) {
            // Only values with an "http" prefix continue, which "https" also matches. Anything
            // else shows the configuration error toast and stops.
            if (!item.skipUrl.startsWith("http")) {
                ToastUtil.showCustom("活动链接配置错误")
                return
            }
            // The ad name goes to the inner link route together with the URL, and navigation
            // starts from the top activity, not from this fragment.
            InnerLinkHelper.buildInnerLinkRoute(item.skipUrl, item.name).navigate(activity, null)
        }
    }


    /**
     * The click event is reported on every call, including the re-entry that follows the agreement
     * step.
     */
    private fun dispatchSkip(context: Context, item: AdItem) {
        // 打点
        EventReporter.getInstance()
            .addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_GOBAL_DIALOG_CLICK,
                    ButtonBehavior.CLICK
                )
            )


        //先判断是否需要同意协议
        if (item.skipWay == "SKIP_URL") {
            // An agreement is needed only for skip ways set to SKIP_URL whose URL LinkChecker
            // treats as internal.
            var bSkip = false
            if (item.skipWay == "SKIP_URL") bSkip = LinkChecker.isInternalUrl(
                item.skipUrl
            )
            if (bSkip) {
                // When the user type is not 2, dispatchSkip is registered as the callback after
                // agreement and this pass returns, so the same item is dispatched again later. If
                // the user service is missing, nothing happens.
                if (UserPrefs.getUserType() != 2) {
                    //先同意协议
                    RouteInitializer.getService(IUserService::class.java)
                        ?.runAfterAgreement {
                            //再进行跳转操作
                            dispatchSkip(
                                context, item
                            )
                        }
                    return
                }
            }
        }
        // The network check comes after the agreement branch, so a deferred skip is checked only
        // when it re-enters.
        if (NetworkTool.getNetworkType().equals("")) {
            ToastUtil.showCustom("网络异常")
            return
        }
        // An unrecognized skip way falls through without feedback.
        when (item.skipWay) {
            "SKIP_URL" -> {
                // 跳转链接
                openSkipUrl(item)
            }
            "INSTALL_APP" -> {
                //  下载缓存
                installApp(context, item)
            }
            "OPEN_BOOK" -> {
                openBook(item)
            }

            "INNER_PAGE" -> {
                openInnerPage(item)
            }
            else -> {

            }
        }
    }

    /**
     * 安装app
     */
    @Synchronized
    private fun installApp(context: Context, item: AdItem) {
        // The download URL is the static base URL plus skipUrl, so skipUrl is a path here rather
        // than a full link. @Synchronized serializes calls on this fragment instance.
        ApkDownloader.getInstance()
            .downloadSilently(context, BannerApi.UrlConfig.staticBaseUrl + item.skipUrl)
    }


    override fun getWindowAnimations(): Int {
        return R.style.CenterDialogAnimation
    }


    override fun initEvents() {
        super.initEvents()
        // Closing reports no event.
        requireView().findViewById<ImageView>(R.id.close).onClick {
            dismissSafely()
        }

        requireView().findViewById<ImageView>(R.id.image).onClick {
            if (adData != null)
                // The context is captured before dismissSafely runs, so navigation and dismissal
                // both start from the same tap.
                dispatchSkip(requireContext(), adData!!)
            dismissSafely()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.nativead_dialog_ad_sence_achieve
    }

    fun setAdData(data: AdItem) {
        adData = data
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Without an item or an image path, the image view keeps whatever its layout gives it.
        if (adData != null && adData!!.imgUrl != null) {
            requireView().findViewById<ImageView>(R.id.image)
                .load(BannerApi.UrlConfig.staticBaseUrl + adData!!.imgUrl)
        }

    }

    override fun showDialog(manager: FragmentManager) {
        // The exposure event is sent after the base class shows the dialog, once for each
        // showDialog call.
        super.showDialog(manager)

        //曝光上报
        EventReporter.getInstance()
            .addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_GOBAL_DIALOG_VIEW,
                    ButtonBehavior.VISIT
                )
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Taps outside the dialog don't close it, which leaves the close icon and the image tap as the
     * ways to leave that are shown here.
     */
    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun shouldCancel(): Boolean {
        return false
    }
}
