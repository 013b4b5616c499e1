/*
 * Builds the chapter-end turntable card and makes the whole card open a link. On a tap, the
 * welfare service's subtitle string is turned into an inner-link postcard by the native-ad service
 * and navigated to. This happens directly when the stored user type is 2, and inside the user
 * service's runAfterAgreement callback otherwise. applyTheme paints the title, description, button
 * and card background from the current reading mode and colour theme, and the owner must call it
 * again after those settings change.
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
 * 章节详情页面---大转盘视图
 */
class TurntableView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {

    init {
        // The layout is inflated straight into this FrameLayout. initListener and applyTheme look
        // their views up here, so inflation must come first.
        LayoutInflater.from(context)
            .inflate(R.layout.bookcity_chapter_end_view_turntable, this, true)

        initListener()
    }

    private fun initListener() {
        findViewById<RelativeLayout>(R.id.bookLayout).onClick {
            if (UserPrefs.getUserType() == 2) {
                // Here the link comes from getSubtitle and is labelled "大转盘". If the welfare or
                // native-ad service is missing, or the subtitle is null, postcard is null and the
                // tap is ignored.
                val postcard = RouteInitializer.getService(IWelfareService::class.java)?.getSubtitle()?.let {
                    RouteInitializer.getService(INativeadService::class.java)
                        ?.toInnerLink(it, "大转盘")
                }
                postcard?.navigate(context)
            } else {
                // Navigation is handed over as a callback, so whether and when it runs depends on
                // the user service. Its inner lookup reads the subtitle at that moment, not at the
                // time of the tap.
                RouteInitializer.getService(IUserService::class.java)?.runAfterAgreement {
                    val postcard = RouteInitializer.getService(IWelfareService::class.java)?.getSubtitle()?.let {
                        RouteInitializer.getService(INativeadService::class.java)
                            ?.toInnerLink(it, "大转盘")
                    }
                    postcard?.navigate(context)

                }
            }
        }
    }


    //动态设置颜色
    fun applyTheme() {
        // Declaring these without values means the compiler rejects any branch below that fails to
        // assign one of the four colours.
        val bgColor: Int
        val titleColor: Int
        val descColor: Int
        val buttonColor: Int
        // Mode 1 is checked first and short-circuits the theme choice. For example, mode 1 with
        // theme 3 still gets the night colours.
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
        findViewById<TextView>(R.id.addBookShelfText).apply {
            setTextColor(buttonColor)
            // buttonColor drives both the text and the outline, which keeps the two in step.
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
