/*
 * Turns taps on welfare task rows into actions. The click handler from getListener sends a task
 * that is waiting to be claimed to requestReward, which asks the server for its award. Any other
 * task goes to executeTask, which branches on the task's eventCode string to navigate, load a
 * video ad, open a share dialog or post a bus event. Most branches also queue a ButtonClickEvent
 * with EventReporter, some tagged with the button name or a minute count. The companion holds no
 * fields of its own; it reads WelfarePresenter's listener and user info live data, and uses the
 * passed activity for navigation, dialogs, loading and lifecycle binding.
 */
package com.zendelia.huangdou.welfare.home

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.ActionTimeParam
import com.zendelia.huangdou.common.adcore.param.ButtonNameParam
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.events.BusEvents
import com.zendelia.huangdou.common.entity.CoinGrowResult
import com.zendelia.huangdou.common.entity.TaskEntity
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.huangdou.common.provider.IBookCityService
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWalletService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.api.WelfareApi
import com.zendelia.huangdou.welfare.events.WelfareEvents
import com.zendelia.huangdou.welfare.navigation.WelfareNavigator
import com.zendelia.huangdou.welfare.share.ShareDialog
import com.zendelia.huangdou.welfare.share.SharePublicDialog
import com.zendelia.huangdou.welfare.share.WelfareShare
import com.zendelia.lib.businessweak.view.BusinessView
import com.zendelia.lib.core.common.util.ApkUtils
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.route.RouteInitializer

/** A task whose award waits to be claimed. */
private val TaskEntity.isReward get() = state == TaskEntity.TASK_STATE_WAIT_RECEIVE

/**
 * The class has no instance members; every entry point lives in the companion object, so callers
 * use it without creating an instance.
 */
class WelfareTaskPresenter {

    companion object {

        /**
         * Opens the SharePublicDialog on the activity's supportFragmentManager; executeTask calls
         * it for the TASK_WECHAT code.
         */
        private fun showWechatShare(context: FragmentActivity) {
            val sharePublicDialog = SharePublicDialog()
            sharePublicDialog.showDialog(context.supportFragmentManager)
        }

        /**
         * Builds a ShareDialog for the TASK_SHARE code. The WeChat tap goes to
         * ShareWelfareCallback and the friends tap to ShareWelfareWithGrowCallback.
         */
        private fun toShare(context: FragmentActivity) {
            val shareDialog = ShareDialog()
            shareDialog.apply {
                setWeChatListener(ShareWelfareCallback)
                // Both listeners are attached before showDialog, so the dialog has them from the
                // moment it appears.
                setFriendsListener(ShareWelfareWithGrowCallback)
            }
            shareDialog.showDialog(context.supportFragmentManager)

        }

        /**
         * Shares only when WelfarePresenter.listener is set. The return inside let leaves the
         * method after sharing, so the error toast below shows only when the listener is null.
         */
        fun shareWelfare(isPublic: Boolean) {
            WelfarePresenter.listener?.let {
                WelfareShare.share(isPublic, it)
                return
            }
            ToastUtil.showRes(R.string.welfare_server_share_error)
        }

        /**
         * The returned listener captures taskInfo and callback at creation, so it acts on that
         * snapshot of the task even if the row's data changes later. The callback reaches
         * requestReward only on the claim path; executeTask never receives it.
         */
        fun getListener(context: FragmentActivity, taskInfo: TaskEntity, callback: ((Int) -> Unit)? = null): View.OnClickListener {
            return object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // A task whose state is TASK_STATE_WAIT_RECEIVE is claimed; every other state
                    // runs the task's own action instead.
                    if (!taskInfo.isReward) {
                        executeTask(context, taskInfo)
                        return
                    }
                    // getButtonCode knows seven codes, so a claim tap on any other task queues no
                    // click event before the reward request.
                    getButtonCode(taskInfo.eventCode)?.let {
                        EventReporter.getInstance().addEvents(ButtonClickEvent(it, ButtonBehavior.CLICK))
                    }
                    requestReward(context, taskInfo, callback)
                }
            }
        }

        fun executeTask(context: FragmentActivity, taskInfo: TaskEntity){
            // Codes not listed here fall through and do nothing, and TASK_BIND is matched but does
            // nothing either.
            when(taskInfo.eventCode){
                "NEW_USER_INPUT_INVITE" -> {
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_NEW_USER_INPUT_INVITE , ButtonBehavior.CLICK))
                    WelfareNavigator.bindInviteCodeRoute().navigate(context)
                }
                "TASK_VIDEO" -> {
                    // The lambda passed to loadAdAndAction holds the completion report (SHOW). The
                    // click report below is queued straight after the call, without waiting for
                    // the ad.
                    WelfarePresenter.loadAdAndAction(context, AdSense.DAILY_TASK_INSPIRE_VEDIO) {
                        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_SIGN_VIDEO_COMPLETE , ButtonBehavior.SHOW))
                    }

                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_SIGN_VIDEO , ButtonBehavior.CLICK))
                }
                "READ_CHAPTER_VIDEO" -> {
                    // This ad sense is loaded with an empty action and no click report.
                    WelfarePresenter.loadAdAndAction(context, AdSense.PAD_CHAPTER_INSPIRE_VEDIO) { }
                }
                "TASK_WECHAT" -> {
                    showWechatShare(context)
                }
                "TASK_SHARE" ->{
                    toShare(context)
                }
                "OPEN_SIGN_REMIND" ->{
                    WelfarePresenter.openSignRemind(context)
                }
                "TOMORROW_USER_SIGN" ->{
                    WelfarePresenter.showSignDialog(context ,false)
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_TASK_TOMORA_SIGN , ButtonBehavior.CLICK))
                }
                "NEW_USER_INVITE_FRIEND" -> {
                    // The invitation page id from WelfareApi is opened as an inner link. If
                    // INativeadService is not registered or toInnerLink yields null, nothing
                    // opens, but the click is still reported.
                    val inviteAdId = WelfareApi.invitationPage()
                    RouteInitializer.getService(INativeadService::class.java)?.toInnerLink(inviteAdId)?.navigate(context)
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_NEW_USER_INVITE_FRIEND , ButtonBehavior.CLICK))
                }
                "TASK_INVITE_FRIEND" -> {
                    // Same flow as NEW_USER_INVITE_FRIEND; only the reported button code differs.
                    val inviteAdId = WelfareApi.invitationPage()
                    RouteInitializer.getService(INativeadService::class.java)?.toInnerLink(inviteAdId)?.navigate(context)
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_TASK_INVITE_FRIEND , ButtonBehavior.CLICK))
                }
                "OPEN_PUSH" ->{
                    ApkUtils.openPush(context)
                }
                "GROW_WATCH_VIDEO" ->{
                    // Same pattern as TASK_VIDEO: the completion report goes in the ad action and
                    // the click is reported at once.
                    WelfarePresenter.loadAdAndAction(context, AdSense.GROW_BEAN_WATCH_INSPIRE_VIDEO_AD) {
                        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_GET_GROWTH_POINT_VIDEO_TASK_REWARD_WATCH_COMPLETE , ButtonBehavior.SHOW))
                    }
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_GET_GROWTH_POINT_VIDEO_TASK_GO_WATCH_CLICK , ButtonBehavior.CLICK))
                }
                "WATCH_VIDEO_ADD_PROGRESS" ->{
                    WelfarePresenter.loadAdAndAction(context, AdSense.CASH_BOOK_ADD_PROGRESS_VIDEO_AD) {
                        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_WATCH_VIDEO_ADD_PROGRESS_COMPLETE , ButtonBehavior.SHOW))
                    }
                    // The click event carries the task's currentButtonName as a ButtonNameParam.
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_WATCH_VIDEO_ADD_PROGRESS_CLICK , ButtonBehavior.CLICK).apply {
                        setParam(ButtonNameParam(taskInfo.currentButtonName))
                    })
                }
                "WATCH_VIDEO_FREE_ADV" -> {
                    // Inside apply, id, readChapterId and readChapterNo come from the current user
                    // info. apply returns its non-null receiver, so the toast after ?: runs only
                    // when the live data holds no value.
                    WelfarePresenter.userInfoLiveData.value?.apply {
                        RouteInitializer.getService(IBookCityService::class.java)?.toBookCityDetail(id, readChapterId, readChapterNo)?.navigate(context)
                    }?: ToastUtil.show("暂无现金书信息")

                    // The click is reported whether or not the detail page opened.
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_WATCH_VIDEO_AVOID_AD_CLICK , ButtonBehavior.CLICK).apply {
                        setParam(ButtonNameParam(taskInfo.currentButtonName))
                    })
                }
                "TASK_HOUR_DIVIDE" ->{
                    // Posts on the hour red packet event and leaves any handling to its
                    // subscribers.
                    WelfareEvents.INSTANCE.getHourRedpacketEvent.post(Unit)
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_HOUR_REDPACKET_CLICK , ButtonBehavior.CLICK).apply {
                        setParam(ButtonNameParam(taskInfo.currentButtonName))
                    })
                }
                "TASK_BIND" -> {
                }
                "TASK_ADD_SHELF" ->{
                    // Posts goBookCityEvent before opening the home tab; the three reading tasks
                    // below repeat this order and differ only in the reported button code.
                    BusEvents.goBookCityEvent().post(Unit)
                    RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(context)
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_TASK_ADD_BOOK_SHELF , ButtonBehavior.CLICK))
                }
                "NEW_USER_READ_TIME" ->{
                    BusEvents.goBookCityEvent().post(Unit)
                    RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(context)
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_NEW_USER_TASK_GO_READ , ButtonBehavior.CLICK))
                }
                "NEW_USER_READ_WEAL" ->{
                    BusEvents.goBookCityEvent().post(Unit)
                    RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(context)
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_TASK_NEW_USER_READ , ButtonBehavior.CLICK))
                }
                "APP_GOOD_REPUTATION" ->{
                    // The market intent is started only if ApkUtils reports a market as available.
                    // The URI uses this app's packageName, and openAppMarketEvent is posted before
                    // the activity starts.
                    if (ApkUtils.isMarketAvailable(context)){
                        WelfareEvents.INSTANCE.openAppMarketEvent.post(Unit)
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName)))
                    }
                    // The click is reported even when no market was available and nothing opened.
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_GO_TO_COMMENT_CLICK , ButtonBehavior.CLICK))
                }
                "FIRST_COIN_WITHDRAW" ->{
                    // Opens the wallet with selectedTab = 1, while FIRST_CASH_WITHDRAW below uses
                    // toWallet's default tab.
                    RouteInitializer.getService(IWalletService::class.java)?.toWallet(context, selectedTab = 1)
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_FIRST_COIN_WITHDRAW_CLICK , ButtonBehavior.CLICK).apply {
                        setParam(ButtonNameParam(taskInfo.currentButtonName))
                    })

                }
                "FIRST_CASH_WITHDRAW" ->{
                    RouteInitializer.getService(IWalletService::class.java)?.toWallet(context)
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_FIRST_CASH_WITHDRAW_CLICK , ButtonBehavior.CLICK).apply {
                        setParam(ButtonNameParam(taskInfo.currentButtonName))
                    })

                }
                "GROW_BOOK_READ_TIME_10", "BOOK_READ_TIME_5", "BOOK_READ_TIME_10", "BOOK_READ_TIME_30", "BOOK_READ_TIME_60", "BOOK_READ_TIME_120", "BOOK_READ_TIME_180" -> {
                    // Splits the seven reading codes by whether the code is
                    // GROW_BOOK_READ_TIME_10. Only the plain BOOK_READ_TIME_ codes reach the
                    // substring below, so its fixed prefix length always matches.
                    when(taskInfo.eventCode == "GROW_BOOK_READ_TIME_10"){
                        true -> EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_GET_GROWTH_POINT_READ_TASK_GO_READ_CLICK , ButtonBehavior.CLICK))
                        else -> {
                            // the minutes suffix of the event code is reported as the read time
                            EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_EVERY_DAY_READ_TIME_TASK_GO_READ , ButtonBehavior.CLICK).apply {
                                // For example, "BOOK_READ_TIME_30" loses its 15-character prefix
                                // and reports "30".
                                setParam(ActionTimeParam(taskInfo.eventCode.substring("BOOK_READ_TIME_".length,taskInfo.eventCode.length)))
                            })
                        }
                    }
                    // Whichever event was reported, every reading code then posts goBookCityEvent
                    // and opens the home tab.
                    BusEvents.goBookCityEvent().post(Unit)
                    RouteInitializer.getService(IAppService::class.java)?.getHomeTab()?.navigate(context)
                }
                "USER_FEEDBACK" -> {
                    // Feedback is reached through IUserService.openSettings, and the click carries
                    // the button name.
                    RouteInitializer.getService(IUserService::class.java)?.openSettings(context)
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_FEEDBACK_CLICK , ButtonBehavior.CLICK).apply {
                        setParam(ButtonNameParam(taskInfo.currentButtonName))
                    })
                }
                "GROW_TURNTABLE_LOTTERY", "TURNTABLE_LOTTERY" ->{
                    // The id returned by IWelfareService.getSubtitle is opened as an inner link,
                    // and a null id skips the navigation. Both turntable codes navigate the same
                    // way.
                    val adId = RouteInitializer.getService(IWelfareService::class.java)?.getSubtitle()
                    if (adId != null) {
                        RouteInitializer.getService(INativeadService::class.java)?.toInnerLink(adId)?.navigate(context)
                    }
                    // Only the reported event depends on whether the code has the GROW_ prefix.
                    if (taskInfo.eventCode == "TURNTABLE_LOTTERY"){
                        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_TASK_TURNTABLE , ButtonBehavior.CLICK))
                    }else{
                        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_GET_GROWTH_POINT_TURNTABLE_TASK_GO_TURN_CLICK , ButtonBehavior.CLICK))

                    }
                }
                "OPEN_INTEGRAL_POINT_REMIND" -> {
                    // Delegates the reminder to WelfarePresenter and reports the click with the
                    // button name.
                    WelfarePresenter.openGetRedPacketRemind(context)
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_OPEN_HOUR_REDPACKET_REMIND_CLICK , ButtonBehavior.CLICK).apply {
                        setParam(ButtonNameParam(taskInfo.currentButtonName))
                    })
                }
                "GROW_DEBRIS_LOTTERY", "DEBRIS_LOTTERY" -> {
                    // Both debris codes open WelfareApi.fragmentPage() as an inner link; as with
                    // the turntable, only the reported event differs.
                    RouteInitializer.getService(INativeadService::class.java)?.toInnerLink(WelfareApi.fragmentPage())?.navigate(context)
                    if (taskInfo.eventCode == "DEBRIS_LOTTERY"){
                        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_TASK_SUIPIAN_CHOUJIANG , ButtonBehavior.CLICK))
                    }else{
                        EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_GET_GROWTH_POINT_SET_CHIP_TASK_GO_SET_CLICK , ButtonBehavior.CLICK))
                    }

                }
            }

        }

        /**
         * Maps an eventCode to the click event reported before a claim request. It covers only
         * seven codes and returns null for every other code, including all reading-time codes.
         */
        private fun getButtonCode(eventCode: String, buttonCode: Int = 0): ButtonCodeForm? = when(eventCode){
            "WATCH_VIDEO_FREE_ADV" -> {
                ButtonCodeForm.BUTTON_WELFARE_WATCH_VIDEO_AVOID_AD_CLICK
            }
            "TASK_HOUR_DIVIDE" ->{
                ButtonCodeForm.BUTTON_WELFARE_HOUR_REDPACKET_CLICK
            }
            "FIRST_CASH_WITHDRAW" ->{
                ButtonCodeForm.BUTTON_WELFARE_FIRST_CASH_WITHDRAW_CLICK
            }
            "WATCH_VIDEO_ADD_PROGRESS" ->{
                ButtonCodeForm.BUTTON_WELFARE_WATCH_VIDEO_ADD_PROGRESS_CLICK
            }
            "USER_FEEDBACK" ->{
                ButtonCodeForm.BUTTON_WELFARE_FEEDBACK_CLICK
            }
            "FIRST_COIN_WITHDRAW" ->{
                ButtonCodeForm.BUTTON_WELFARE_FIRST_COIN_WITHDRAW_CLICK
            }
            "OPEN_INTEGRAL_POINT_REMIND" -> {
                ButtonCodeForm.BUTTON_WELFARE_OPEN_HOUR_REDPACKET_REMIND_CLICK
            }
            else -> null
        }

        /**
         * Starts the award request and returns without waiting. The result goes to
         * TaskRewardCallback, which receives the activity, the optional callback, the task and
         * CoinGrowResult as the type to parse.
         */
        fun requestReward(context: FragmentActivity, taskInfo: TaskEntity, callback: ((Int) -> Unit)?) {
            // Loading is shown only when the activity implements BusinessView; nothing here hides
            // it again, so that is left to the callback or the view.
            if (context is BusinessView){
                context.showLoading()
            }
            // only tasks of type 7 send their event code with the request
            val itemsMap = if (taskInfo.type == 7) taskInfo.eventCode else null
            // The award request takes the task id and, for type 7 only, the event code. When the
            // activity is a LifecycleOwner, the request is bound to it before execute.
            WelfareApi.award(taskInfo.taskId,itemsMap).apply {
                if (context is LifecycleOwner){
                    setLifecycleOwner(context)
                }
            }.execute(TaskRewardCallback(context,callback, taskInfo, CoinGrowResult::class.java))

            // These reports are queued right after the request starts, so they are sent whether
            // the award succeeds or fails.
            when(taskInfo.eventCode){
                "NEW_USER_READ_TIME_10", "NEW_USER_READ_TIME_20", "NEW_USER_READ_TIME_30", "NEW_USER_READ_TIME_60" ->{
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_NEW_USER_TASK_READ_GET_READ_AWARD , ButtonBehavior.CLICK).apply {
                        // The minute count is cut from the code, so "NEW_USER_READ_TIME_20"
                        // reports "20".
                        setParam(ActionTimeParam(taskInfo.eventCode.substring("NEW_USER_READ_TIME_".length,taskInfo.eventCode.length)))
                    })
                }
                "BOOK_READ_TIME_5", "BOOK_READ_TIME_10", "BOOK_READ_TIME_30", "BOOK_READ_TIME_60", "BOOK_READ_TIME_120", "BOOK_READ_TIME_180" ->{
                    EventReporter.getInstance().addEvents(ButtonClickEvent(ButtonCodeForm.BUTTON_WELFARE_EVERY_DAY_READ_TIME_TASK_GET_READ_AWARD , ButtonBehavior.CLICK).apply {
                        // The daily reading codes report their minute suffix the same way; for
                        // example, "BOOK_READ_TIME_180" reports "180".
                        setParam(ActionTimeParam(taskInfo.eventCode.substring("BOOK_READ_TIME_".length,taskInfo.eventCode.length)))
                    })
                }
            }
        }
    }
}
