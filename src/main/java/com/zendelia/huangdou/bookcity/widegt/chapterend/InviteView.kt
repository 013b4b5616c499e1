/*
 * Builds the chapter-end invite card from a fixed layout and makes the whole card a link: a tap
 * gets a description string from the welfare service, turns it into an inner-link postcard through
 * the native-ad service, and navigates there. Users whose stored type is 2 navigate at once, while
 * all others go through the user service's runAfterAgreement callback. applyTheme recolours the
 * card from the reading settings and must be called again by its owner whenever they change,
 * because nothing here observes them.
 */
package com.zendelia.huangdou.bookcity.widegt.chapterend

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.setBorderedBackground
import com.zendelia.lib.core.common.util.setRadiusBackground
import com.zendelia.lib.core.common.util2.dp
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.route.RouteInitializer

/**
 * 章节详情页面---好友邀请视图
 */
class InviteView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    init {
        // Attaching the inflated layout to this FrameLayout is what lets the findViewById calls in
        // initListener and applyTheme find their views, so it has to run before initListener.
        LayoutInflater.from(context)
            .inflate(R.layout.bookcity_chapter_end_view_invite, this, true)

        initListener()
    }

    private fun initListener() {
        // The listener covers the whole card. Inside it, context is the view's own context, which
        // is used for navigation.
        findViewById<RelativeLayout>(R.id.bookLayout).onClick {
            if (UserPrefs.getUserType() == 2) {
                // Every step is a safe call, so a missing service or a null description leaves
                // postcard null, and the tap then does nothing.
                val postcard = RouteInitializer.getService(IWelfareService::class.java)?.getDescription()?.let {
                    RouteInitializer.getService(INativeadService::class.java)
                        ?.toInnerLink(it, "邀请好友")
                }
                postcard?.navigate(context)

            } else {
                // The lookup is repeated inside the callback, so services and description are read
                // when the callback runs. If the user service is absent, nothing happens.
                RouteInitializer.getService(IUserService::class.java)?.runAfterAgreement {
                    val postcard = RouteInitializer.getService(IWelfareService::class.java)?.getDescription()
                        ?.let {
                            RouteInitializer.getService(INativeadService::class.java)
                                ?.toInnerLink(it, "邀请好友")
                        }
                    postcard?.navigate(context)

                }
            }
        }
    }

    //动态设置颜色
    fun applyTheme() {
        // These are left unassigned so that Kotlin's definite-assignment check forces every branch
        // below to set all four. Any new branch must assign each of them.
        val bgColor: Int
        val titleColor: Int
        val descColor: Int
        val buttonColor: Int
        // Night mode wins over the colour theme: with mode 1 and theme 2, the night colours are
        // used and the theme is never read.
        if (CommonSettings.getReadDayNightMode() == 1) {
            //夜间模式
            titleColor = ResourcesUtil.getColor(R.color.common_gray_99)
            descColor = ResourcesUtil.getColor(R.color.common_gray_5D)
            bgColor = ResourcesUtil.getColor(R.color.common_black_2B)
            buttonColor = titleColor
        } else {
            when (CommonSettings.getReadColorTheme()) {
                1 -> {
                    titleColor = ResourcesUtil.getColor(R.color.common_white_C8D3DB)
                    descColor = ResourcesUtil.getColor(R.color.common_black_A1)
                    buttonColor = ResourcesUtil.getColor(R.color.common_white_C8D3DB)
                    bgColor = ResourcesUtil.getColor(R.color.common_gray_43494D)
                }
                2 -> {
                    titleColor = ResourcesUtil.getColor(R.color.common_green_21)
                    descColor = ResourcesUtil.getColor(R.color.common_green_73)
                    buttonColor = ResourcesUtil.getColor(R.color.common_green_21)
                    bgColor = ResourcesUtil.getColor(R.color.common_green_DAEDD9)
                }
                3 -> {
                    titleColor = ResourcesUtil.getColor(R.color.common_gray_33)
                    descColor = ResourcesUtil.getColor(R.color.common_gray_99)
                    buttonColor = ResourcesUtil.getColor(R.color.common_orange_ff5)
                    bgColor = Color.WHITE
                }
                else -> {
                    titleColor = ResourcesUtil.getColor(R.color.common_yellow_43)
                    descColor = Color.parseColor("#AE832F")
                    buttonColor = ResourcesUtil.getColor(R.color.common_yellow_43)
                    bgColor = Color.parseColor("#E8CE9A")
                }
            }
        }
        findViewById<TextView>(R.id.bookTitleText).setTextColor(titleColor)
        findViewById<TextView>(R.id.bookDescText).setTextColor(descColor)
        // The text colour and the bordered background share buttonColor, so the button's text and
        // outline always match.
        findViewById<TextView>(R.id.addBookShelfText).apply {
            setTextColor(buttonColor)
            setBorderedBackground(
                Color.TRANSPARENT, buttonColor,
                1.dp, 11.dp
            )
        }
        findViewById<RelativeLayout>(R.id.bookLayout).apply {
            setRadiusBackground(bgColor, 10.dp)
        }
    }
}
