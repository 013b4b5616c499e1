/*
 * Decides, when a page event fires, whether to interrupt the user with configured intercept
 * actions before letting the caller continue. intercept loads matching configs from the database,
 * drops those already used up for today and skips a repeat on the same activity-and-page key. The
 * remaining configs run one at a time through queueDoAction, doAction and dispatchAction, where
 * each step can hand control to the next through a next lambda. The lastPageKey and dialog fields
 * live on the one instance that obtain returns, so every caller shares them.
 */
package com.zendelia.huangdou.nativead.interceptad

import android.text.TextUtils
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.PageActionParam
import com.zendelia.huangdou.common.adholder.AdCallbackStub
import com.zendelia.huangdou.common.adholder.AdManager
import com.zendelia.huangdou.common.adholder.AdSlot
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.burytask.page.PageForm
import com.zendelia.huangdou.common.db.MyDatabase
import com.zendelia.huangdou.common.entity.intercept.InterceptAction
import com.zendelia.huangdou.common.entity.intercept.InterceptConfig
import com.zendelia.huangdou.common.entity.intercept.InterceptEvent
import com.zendelia.huangdou.common.entity.intercept.InterceptRecord
import com.zendelia.huangdou.common.entity.intercept.InterceptTerm
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.view.base.MyBaseActivity
import com.zendelia.huangdou.nativead.innerlink.InnerLinkHelper
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.DateUtils
import com.zendelia.lib.route.RouteInitializer

/**
 * 广告拦截器
 * */
class InterceptAdProvider {

    /**
     * Holds activity uuid plus page name of the last call that reached the queue; for example uuid
     * "a1" and page "home" give "a1home", and a later call with "a1home" goes straight to call.
     */
    private var lastPageKey: String? = null

    /**
     * Dialog shown for the config now being processed; its own dismiss callback or dismissDialog
     * sets it back to null.
     */
    var dialog: InterceptAdDialog? = null

    /**
     * The lock covers only the synchronous checks and the first queue step; later steps run from
     * dialog and ad callbacks outside it.
     */
    @Synchronized
    fun intercept(
        activity: MyBaseActivity, page: PageForm, event: InterceptEvent, term: InterceptTerm,
        call: (() -> Unit)?
    ) {
        // An app verify setting of "0" turns interception off, so call runs at once.
        if (CommonSettings.getAppVerify() == "0") {
            call?.invoke()
            return
        }

        // Configs must match event, page name and term all together.
        val entityList = MyDatabase.getInstance(activity).interceptEntityDao()
            .getEntityList(event.event, page.pageName, term.term)
        if (entityList.isNullOrEmpty()) {
            //无列表
            call?.invoke()
            return
        }

        //过滤列表，频率还没有达到的需要继续展示，频率超过错误的直接移除
        val interceptCons = filterByFrequency(activity, entityList)
        if (interceptCons.isEmpty()) {
            //集合空
            call?.invoke()
            return
        }

        // The same page in a different activity instance gives a different key, so it is
        // intercepted again.
        val curPageKey = activity.uuid + page.pageName
        if (lastPageKey == curPageKey) {
            call?.invoke()
            return
        }

        //lastPageKey == null 首次需要广告
        //lastPage != curPage 页面切换了拦截
        lastPageKey = curPageKey
        queueDoAction(activity, interceptCons, call)
    }

    /**
     * 按频率过滤拦截列表
     */
    private fun filterByFrequency(
        activity: MyBaseActivity,
        list: List<InterceptConfig>
    ): MutableList<InterceptConfig> {

        // Keeps configs whose frequency is zero or less, and configs whose record count for the
        // current user today is below frequency.
        val interceptRecord = MyDatabase.getInstance(activity).interceptRecordsEntityDao()
        val configs = mutableListOf<InterceptConfig>()

        for (config in list) {
            var canAdd = true
            // Example: frequency 2 with two records between start and end of today drops the
            // config; with one record, or a null list, it stays.
            if (config.frequency > 0) {
                //限制
                val record =
                    interceptRecord.getEntityList(
                        config.id,
                        UserPrefs.getUserUuid(),
                        DateUtils.getStartOfDay(),
                        DateUtils.getEndOfDay()
                    )
                if (record != null && record.size >= config.frequency) {
                    canAdd = false
                }
            }

            if (canAdd) {
                configs.add(config)
            }
        }

        return configs
    }

    /**
     * Takes configs from the front of the list one at a time, and passes a next lambda that
     * recurses on what is left. An empty list or a finishing or destroyed activity ends the chain.
     */
    private fun queueDoAction(
        activity: MyBaseActivity?, list: MutableList<InterceptConfig>, call: (() -> Unit)?
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }

        if (list.isEmpty()) {
            return
        }

        // removeAt changes the list in place, and every next lambda in the chain sees that same
        // shrinking list.
        val config = list.removeAt(0)
        doAction(activity, config, {
            queueDoAction(activity, list, call)
        }, call)
    }

    /**
     * 动作执行
     */
    private fun doAction(
        activity: MyBaseActivity?, config: InterceptConfig, next: (() -> Unit)?,
        call: (() -> Unit)?
    ) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }

        //保存拦截
        val interceptRecord = InterceptRecord()
        interceptRecord.uid = config.id
        interceptRecord.createTime = System.currentTimeMillis()
        interceptRecord.userId = UserPrefs.getUserUuid()
        MyDatabase.getInstance(activity).interceptRecordsEntityDao()
            .insertEntityByReplace(interceptRecord)

        // A non-empty dialogImg shows a dialog first. Its first callback clears the field and
        // moves to the next config; its second callback runs the configured action.
        if (!TextUtils.isEmpty(config.dialogImg)) {
            //需要弹窗显示
            dialog = InterceptAdDialog(
                config,
                {
                    dialog = null
                    next?.invoke()
                },
                {
                    dispatchAction(activity, config, next, call)
                }
            )
            dialog?.showDialog(activity.supportFragmentManager)

        } else {
            //直接执行动作
            dispatchAction(activity, config, next, call)
        }
    }

    /**
     * Carries out the config's action. Navigating actions end the queue here because they never
     * call next, while the turntable, fragment, NO and unknown actions move on at once.
     */
    private fun dispatchAction(
        activity: MyBaseActivity?, config: InterceptConfig, next: (() -> Unit)?,
        call: (() -> Unit)?
    ) {
        // The activity can be gone by the time the dialog callback fires, so the dialog is closed
        // without acting.
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            dismissDialog()
            return
        }

        // Reports a visit on the intercept button with the config's event, page code, term, action
        // and a value of 1.
        EventReporter.getInstance().addEvents(
            ButtonClickEvent(
                ButtonCodeForm.BUTTON_INTERCEPT_DIALOG, ButtonBehavior.VISIT
            ).apply {
                setParam(PageActionParam(
                    config.event, config.pageCode, config.term, config.action, 1
                ))
            })

        when (config.action) {
            InterceptAction.TO_LINK.action -> {
                dismissDialog()

                InnerLinkHelper.buildInnerLinkRoute(config.link, "活动页").navigate(activity)
            }

            InterceptAction.TO_NATIVE.action -> {
                dismissDialog()

                //跳转目标页面
                when (config.toPageCode) {
                    PageForm.BOOK_STORE.pageName -> {
                        BusEvents.goBookCityEvent().post(Unit)
                        RouteInitializer.getService(IAppService::class.java)?.getHomeTab()
                            ?.navigate(activity)
                    }

                    PageForm.BOOK_SELF.pageName -> {
                        BusEvents.goBookShelfEvent().post(Unit)
                        RouteInitializer.getService(IAppService::class.java)?.getHomeTab()
                            ?.navigate(activity)
                    }

                    PageForm.USER_CENTER.pageName -> {
                        BusEvents.goUserEvent().post(Unit)
                        RouteInitializer.getService(IAppService::class.java)?.getHomeTab()
                            ?.navigate(activity)
                    }

                    PageForm.WEL_FARE.pageName -> {
                        RouteInitializer.getService(IWelfareService::class.java)
                            ?.openWelfareTab()?.navigate(activity)
                    }

                    // The login target clears the session instead of opening a page.
                    PageForm.ONE_KEY_LOGIN.pageName -> {
                        RouteInitializer.getService(IUserService::class.java)
                            ?.clearSession(activity)
                    }

                    PageForm.MY_WALLET_CASH.pageName -> {
                        RouteInitializer.getService(IWalletService::class.java)
                            ?.toWallet(activity)
                    }

                    else -> {
                        //不匹配，继续下一个拦截配置
                        next?.invoke()
                    }
                }
            }

            InterceptAction.TO_READ.action -> {
                dismissDialog()

                RouteInitializer.getService(IBookCityService::class.java)
                    ?.toBookCityDetail(config.bookId)
                    ?.navigate(activity)
            }

            // Keeps the dialog open. The next lambda becomes showVideoAd's continuation and runs
            // only when the ad is clicked.
            InterceptAction.TO_VIDEO.action -> {
                showVideoAd(activity, next)
            }

            InterceptAction.TO_PLAY_TURNTABLE.action -> {
                dismissDialog()
                // next runs before the event is posted, so the following config starts first.
                next?.invoke()

                BusEvents.playTurntableEvent().post(Unit)
            }

            InterceptAction.TO_PLAY_FRAGMENT.action -> {
                dismissDialog()
                next?.invoke()

                BusEvents.playFragmentEvent().post(Unit)
            }

            InterceptAction.NO.action -> {
                dismissDialog()
                next?.invoke()
            }

            else -> {
                dismissDialog()
                next?.invoke()
            }
        }
    }

    /**
     * Shows a loading view and requests the INTERCEPT_VIDEO_AD slot. A load error, a null slot or
     * a failure hides the loading view and shows a toast, and none of these paths calls call.
     */
    private fun showVideoAd(activity: MyBaseActivity?, call: (() -> Unit)?) {
        if (activity == null) {
            return
        }

        BusinessView.LoadingHelper.show(activity)

        AdManager.getInstance().loadAd(
            activity, AdSense.INTERCEPT_VIDEO_AD,
            object : AdManager.AdRequestListener() {
                override fun onError(code: Int, message: String) {
                    activity.hideLoading()
                    activity.showToast("视频播放失败，请稍后再试")
                }

                override fun onResult(adSlot: AdSlot?) {
                    if (adSlot == null) {
                        activity.hideLoading()
                        activity.showToast("视频播放失败，请稍后再试")
                        return
                    }

                    adSlot.setCallbackStub(object : AdCallbackStub() {
                        // Finishing the ad only hides the loading view; it does not move the queue
                        // on.
                        override fun markFinished(advert: Advert, material: AdvertMaterial?) {
                            super.markFinished(advert, material)
                            activity.hideLoading()
                        }

                        // A click on the ad closes the intercept dialog and calls call, which is
                        // the next lambda passed in from dispatchAction.
                        override fun onClick(advert: Advert, material: AdvertMaterial?) {
                            super.onClick(advert, material)
                            dismissDialog()
                            call?.invoke()
                        }

                        override fun onFail(s: String?) {
                            super.onFail(s)
                            activity.hideLoading()
                            activity.showToast("视频播放失败，请稍后再试")
                        }
                    })
                }

            }
        )
    }

    /**
     * Clears the field after dismissing so a later dismiss call does nothing.
     */
    private fun dismissDialog() {
        dialog?.dismissSafely()
        dialog = null
    }

    /**
     * obtain creates the instance lazily, and its lock makes concurrent first calls share a single
     * instance.
     */
    companion object {
        private var instance: InterceptAdProvider? = null

        @Synchronized
        fun obtain(): InterceptAdProvider {
            if (instance == null) {
                instance = InterceptAdProvider()
            }

            return instance!!
        }
    }

}
