/*
 * Builds route objects for the welfare module's pages. Most methods return a configured
 * RouteBuilder and leave navigation to the caller. navigateToGrowthPoint navigates at once, and
 * getWelfareFragment navigates with the given activity and returns the resulting page view.
 * welfareFromReadRoute changes the activity stack before it returns its route.
 */
package com.zendelia.huangdou.welfare.navigation

import android.app.Activity
import android.content.Context
import com.zendelia.huangdou.common.entity.SingEntity
import com.zendelia.huangdou.common.tool.ActivityStackManager
import com.zendelia.lib.core.common.view.PageView2
import com.zendelia.lib.route.RouteBuilder

/**
 * 福利模块路由
 */
object WelfareNavigator {

    /**绑定邀请码*/
    fun bindInviteCodeRoute(): RouteBuilder {
        return RouteBuilder("/welfare/bindInviteCode")
    }

    /**从阅读进入福利，先关闭已打开的福利页*/
    fun welfareFromReadRoute(): RouteBuilder {
        // Looks up every open activity with this class name and finishes each one, then returns
        // the read-entry route.
        val activities =
            ActivityStackManager.getActivitiesByClassName("com.zendelia.huangdou.welfare.home.WelfareActivity")
        if (activities.isNotEmpty()) {
            activities.forEach {
                it.finish()
            }
        }
        return RouteBuilder("/welfare/welfareFromRead")
    }

    /**成长值*/
    fun navigateToGrowthPoint(context: Context) {
        RouteBuilder("/welfare/growthPoint").navigate(context = context)
    }

    /**获取福利界面*/
    fun getWelfareFragment(activity: Activity, showBackInSide: Boolean = false): PageView2 {
        val routeBuilder = RouteBuilder("/welfare/welfare/new")
        // The flag goes under this key and is false by default.
        routeBuilder.withBoolean("WELFARE_SHOW_BACK_IN_SIDE", showBackInSide)
        val navigate = routeBuilder.navigate(activity)
        // Throws ClassCastException if the route target is not a PageView2.
        return navigate as PageView2
    }

    /**签到成功*/
    fun signSuccessRoute(
        signInfo: SingEntity,
        autoSign: Boolean,
        dayIndex: Int,
    ): RouteBuilder {
        val routeBuilder = RouteBuilder("/welfare/signSuccessContainer")
        // The sign entity goes in as a Serializable extra, together with two primitive extras. The
        // receiving page needs to read the same three keys.
        routeBuilder.withSerializable("signInfo", signInfo)
        routeBuilder.withBoolean("autoSign", autoSign)
        routeBuilder.withInt("dayIndex", dayIndex)
        return routeBuilder
    }

    /**
     * 活动说明
     */
    fun activityExplainRoute(): RouteBuilder {
        return RouteBuilder("/welfare/activityExplain")
    }

}
