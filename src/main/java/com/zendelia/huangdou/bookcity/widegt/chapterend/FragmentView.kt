/*
 * Shows a card that opens a rule page when clicked, and recolors its texts and backgrounds from
 * the reader's settings. The constructor inflates the layout and wires the click handler. Colors
 * are not set during construction. They are applied only when updateThemeColors runs, which reads
 * CommonSettings on every call, so callers must run it again after the mode or theme changes.
 */
package com.zendelia.huangdou.bookcity.widegt.chapterend

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.lib.core.common.util2.dp
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.setBorderedBackground
import com.zendelia.lib.core.common.util.setRadiusBackground
import com.zendelia.lib.route.RouteInitializer

import kotlinx.android.synthetic.main.bookcity_chapter_end_view_fragment.view.*

/**
 * @description: 碎片抽奖卡片
 */
@SuppressLint("ViewConstructor")
class FragmentView(context: Context) : FrameLayout(context) {
    init {
        // attachToRoot is true, so the inflated children become children of this FrameLayout. This
        // must happen before initListener, because bookLayout is looked up among those children.
        LayoutInflater.from(context).inflate(R.layout.bookcity_chapter_end_view_fragment, this, true)
        initListener()
    }

    private fun initListener() {
        bookLayout.onClick {
            // When userType is 2, the rule page opens at once. For any other value, navigation
            // happens only inside the runAfterAgreement callback.
            if (UserPrefs.userType == 2) {
                // Every service lookup uses safe calls, so a missing service or a null rule text
                // makes the click do nothing, without raising an error.
                val ruleUrl = RouteInitializer.getService(IWelfareService::class.java)?.getRuleText()
                if (ruleUrl != null) {
                    RouteInitializer.getService(INativeadService::class.java)?.toInnerLink(ruleUrl, "碎片抽奖")
                        ?.navigate(context)
                }
            } else {
                RouteInitializer.getService(IUserService::class.java)?.runAfterAgreement {

                    // The rule text is fetched inside the callback, so it is read when the
                    // callback runs, not when the click happens.
                    val ruleUrl = RouteInitializer.getService(IWelfareService::class.java)?.getRuleText()
                    if (ruleUrl != null) {
                        RouteInitializer.getService(INativeadService::class.java)?.toInnerLink(ruleUrl, "碎片抽奖")
                            ?.navigate(context)
                    }
                }
            }

        }
    }

    /** 更新主题颜色 */
    fun updateThemeColors() {
        // These four vals are each assigned exactly once per branch. Kotlin requires every branch,
        // including any theme value added later, to assign all four before they are used below.
        val titleTextColor: Int
        val descTextColor: Int
        val bgColor: Int
        val msgTextColor: Int
        // Mode 1 takes priority, and the color theme is not read at all in that case.
        if (CommonSettings.getReadDayNightMode() == 1) {
            titleTextColor = ResourcesUtil.getColor(R.color.common_gray_99)
            descTextColor = ResourcesUtil.getColor(R.color.common_gray_5D)
            bgColor = ResourcesUtil.getColor(R.color.common_black_2B)
            // In this branch the message color reuses the title color instead of a separate
            // resource.
            msgTextColor = titleTextColor
        } else {
            // Any theme value other than 1, 2 or 3 falls to the else branch, so an unexpected
            // value still gets a complete set of colors.
            when (CommonSettings.getReadColorTheme()) {
                1 -> {
                    titleTextColor = ResourcesUtil.getColor(R.color.common_white_C8D3DB)
                    descTextColor = ResourcesUtil.getColor(R.color.common_black_A1)
                    msgTextColor = ResourcesUtil.getColor(R.color.common_white_C8D3DB)
                    bgColor = ResourcesUtil.getColor(R.color.common_gray_43494D)
                }

                2 -> {
                    titleTextColor = ResourcesUtil.getColor(R.color.common_green_21)
                    descTextColor = ResourcesUtil.getColor(R.color.common_green_73)
                    msgTextColor = ResourcesUtil.getColor(R.color.common_green_21)
                    bgColor = ResourcesUtil.getColor(R.color.common_green_DAEDD9)
                }

                3 -> {
                    titleTextColor = ResourcesUtil.getColor(R.color.common_gray_33)
                    descTextColor = ResourcesUtil.getColor(R.color.common_gray_99)
                    msgTextColor = ResourcesUtil.getColor(R.color.common_orange_ff5)
                    bgColor = Color.WHITE
                }

                else -> {
                    titleTextColor = ResourcesUtil.getColor(R.color.common_yellow_43)
                    // This color is parsed from a literal rather than a color resource, so
                    // changing it means editing this code.
                    descTextColor = Color.parseColor("#AE832F")
                    msgTextColor = ResourcesUtil.getColor(R.color.common_yellow_43)
                    bgColor = Color.parseColor("#E8CE9A")
                }
            }
        }
        bookTitleText.setTextColor(titleTextColor)
        bookDescText.setTextColor(descTextColor)
        addBookShelfText.setTextColor(msgTextColor)
        // msgTextColor is used for both the label's text and its bordered background, so the two
        // always match. The sizes go through dp, so they scale with screen density.
        addBookShelfText.setBorderedBackground(0, msgTextColor, 1.dp, 11.dp)
        // bgColor is used only here, for the card's rounded background.
        bookLayout.setRadiusBackground(bgColor, 10.dp)
    }
}
