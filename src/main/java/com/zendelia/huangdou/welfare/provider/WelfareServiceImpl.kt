/*
 * Exposes welfare features through IWelfareService and registers the class with ARouter under a
 * route path for lookup. Most methods forward to one of three collaborators. State and actions go
 * through the shared WelfarePresenter.instance singleton, routes and page views come from
 * WelfareNavigator, and request objects come from WelfareApi factories. Two methods read the
 * presenter's hourRedPacketTasks list, so their answers depend on what that list holds at call
 * time.
 */
package com.zendelia.huangdou.welfare.provider

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.welfare.api.WelfareApi
import com.zendelia.huangdou.welfare.home.WelfareActivity
import com.zendelia.huangdou.welfare.home.WelfarePresenter
import com.zendelia.huangdou.welfare.navigation.WelfareNavigator
import com.zendelia.lib.core.common.view.PageView2
import com.zendelia.lib.net.retrofit.multipart.GetRequest
import com.zendelia.lib.net.retrofit.multipart.MultipartRequest
import com.zendelia.lib.route.RouteBuilder

@Route(path = "/welfare/welfareService")
class WelfareServiceImpl : IWelfareService {

    /**
     * The answer comes entirely from the presenter's grow-bean dialog check.
     */
    override fun isEnabled(): Boolean {
        return WelfarePresenter.instance.shouldShowGrowBeanDialog()
    }

    /**
     * Only starts the presenter's daily-task load with the given context.
     */
    override fun toWelfare(context: Context) {
        WelfarePresenter.instance.loadDailyTasks(context)
    }

    /**
     * Adds nothing beyond the interface's default init.
     */
    override fun init(context: Context) {
        super.init(context)
    }

    override fun getDescription(): String {
        return WelfareApi.invitationPage()
    }

    override fun getSubtitle(): String {
        return WelfareApi.largeTurntablePage()
    }

    /**
     * Returns WelfareActivity's fully qualified class name, a string ending in
     * ".home.WelfareActivity".
     */
    override fun getTitle(): String {
        return WelfareActivity::class.java.name
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        WelfarePresenter.instance.showGrowBeanDialog(fragmentManager)
    }

    /**
     * Finds the APP_GOOD_REPUTATION task in the current list and returns its award; a null list or
     * no matching task gives 0.
     */
    override fun getBalance(): Int {
        val tasks = WelfarePresenter.instance.hourRedPacketTasks?.value
        val task = tasks?.find { it.eventCode == "APP_GOOD_REPUTATION" }

        return task?.award ?: 0
    }

    /**
     * A null task list gives false. Otherwise the result is state >= 1, so state 0 gives false and
     * state 2 gives true.
     */
    override fun isLoggedIn(context: FragmentActivity): Boolean {
        val tasks = WelfarePresenter.instance.hourRedPacketTasks?.value ?: return false
        val task = tasks.find { it.eventCode == "APP_GOOD_REPUTATION" }

        // 找不到该任务时视为已满足
        return (task?.state ?: 1) >= 1
    }

    /**
     * The callback only forwards to action, so action runs whenever loadEventTask invokes it; a
     * null action makes the callback a no-op.
     */
    override fun checkLogin(context: FragmentActivity, action: (() -> Unit?)?) {
        WelfarePresenter.instance.loadEventTask(context, "APP_GOOD_REPUTATION") { action?.invoke() }
    }

    /**
     * Relies on withBoolean changing the builder in place, since its return values are discarded;
     * the receiving side must read these exact key strings, spelling included.
     */
    override fun openWelfareTab(showGuide: Boolean, scollToIntegralPoint: Boolean): RouteBuilder {
        val route = WelfareNavigator.welfareFromReadRoute()
        route.withBoolean("show_guide", showGuide)
        route.withBoolean("scollTo_Integral_Point", scollToIntegralPoint)
        return route
    }

    /**
     * Returns the navigator's welfare fragment for this activity, typed as PageView2.
     */
    override fun createView(activity: Activity): PageView2 {
        return WelfareNavigator.getWelfareFragment(activity)
    }

    /**
     * getTaskLink and getShareLink both build syncAward requests; only getRewardLink uses
     * syncAwardById.
     */
    override fun getTaskLink(eventCode: String, uuid: String): GetRequest {
        return WelfareApi.syncAward(eventCode, uuid)
    }

    override fun getRewardLink(eventCode: String, uuid: String): GetRequest {
        return WelfareApi.syncAwardById(eventCode, uuid)
    }

    override fun getShareLink(eventCode: String, transId: String): GetRequest {
        return WelfareApi.syncAward(eventCode, transId)
    }

    override fun getHelpPageUrl(): GetRequest {
        return WelfareApi.novelReadTime()
    }

    override fun getRuleText(): String {
        return WelfareApi.fragmentPage()
    }

    /**
     * getSignInPageUrl and getRewardPageUrl share WelfareApi.signDetail(), so changing that
     * factory affects both.
     */
    override fun getSignInPageUrl(): GetRequest {
        return WelfareApi.signDetail()
    }

    override fun getTaskPageUrl(): GetRequest {
        return WelfareApi.readTimeConfig()
    }

    override fun getIntegralPageUrl(): GetRequest {
        return WelfareApi.userOutputLoad()
    }

    override fun getRewardPageUrl(): GetRequest {
        return WelfareApi.signDetail()
    }

    override fun getHistoryPageUrl(): GetRequest {
        return WelfareApi.bookReadProgress()
    }

    override fun getRankPageUrl(): GetRequest {
        return WelfareApi.doubleTime()
    }

    override fun trackEvent(eventCode: String): MultipartRequest {
        return WelfareApi.reportEvent(eventCode)
    }

    /**
     * All three values are Long and are passed positionally, so swapping bookId and chapterId
     * would still compile but send the wrong ids.
     */
    override fun reportReadTime(readTime: Long, bookId: Long, chapterId: Long): MultipartRequest {
        return WelfareApi.bookReadTime(readTime, bookId, chapterId)
    }
}
