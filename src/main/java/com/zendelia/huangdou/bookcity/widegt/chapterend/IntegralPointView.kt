/*
 * Shows a card whose click opens the welfare tab with scollToIntegralPoint set, and recolors
 * itself from the reader's settings on demand. The constructor inflates the layout and attaches
 * the click handler. Colors change only when updateThemeColors is called. Its color branches
 * repeat those of FragmentView, so theme edits must be made in both to keep the two cards
 * matching.
 */
package com.zendelia.huangdou.bookcity.widegt.chapterend

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.common.provider.IWelfareService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.lib.core.common.util2.dp
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.setBorderedBackground
import com.zendelia.lib.core.common.util.setRadiusBackground
import com.zendelia.lib.route.RouteInitializer

import kotlinx.android.synthetic.main.bookcity_chapter_end_view_intergral_point.view.*

/**
 * @description: 积分现点卡片
 */
@SuppressLint("ViewConstructor")
class IntegralPointView(context: Context) : FrameLayout(context) {

    init {
        // attachToRoot is true, so the layout's children become this view's own. Inflating first
        // is required, because initListener looks up bookLayout among them.
        LayoutInflater.from(context).inflate(R.layout.bookcity_chapter_end_view_intergral_point, this, true)
        initListener()
    }

    private fun initListener() {
        bookLayout.onClick {
            // If IWelfareService is missing or openWelfareTab returns null, the safe calls make
            // the click do nothing. Unlike FragmentView, there is no userType check and no
            // agreement step.
            RouteInitializer.getService(IWelfareService::class.java)?.openWelfareTab(scollToIntegralPoint = true)?.navigate(context)
        }
    }

    /** 更新主题颜色 */
    fun updateThemeColors() {
        // Each of the four vals must be assigned once in every branch. A new theme case that
        // leaves one unassigned will not compile.
        val titleTextColor: Int
        val descTextColor: Int
        val bgColor: Int
        val msgTextColor: Int
        // Mode 1 overrides the color theme, which is then not read.
        if (CommonSettings.getReadDayNightMode() == 1) {
            titleTextColor = ResourcesUtil.getColor(R.color.common_gray_99)
            descTextColor = ResourcesUtil.getColor(R.color.common_gray_5D)
            bgColor = ResourcesUtil.getColor(R.color.common_black_2B)
            msgTextColor = titleTextColor
        } else {
            // Values other than 1, 2 and 3 use the else branch, so every theme value produces all
            // four colors.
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
                    // This color comes from a literal string, not a resource, so it is changed
                    // here rather than in the color resources.
                    descTextColor = Color.parseColor("#AE832F")
                    msgTextColor = ResourcesUtil.getColor(R.color.common_yellow_43)
                    bgColor = Color.parseColor("#E8CE9A")
                }
            }
        }
        bookTitleText.setTextColor(titleTextColor)
        bookDescText.setTextColor(descTextColor)
        addBookShelfText.setTextColor(msgTextColor)
        // The same msgTextColor sets both the label text and its bordered background. The width
        // and radius are converted with dp.
        addBookShelfText.setBorderedBackground(0, msgTextColor, 1.dp, 11.dp)
        bookLayout.setRadiusBackground(bgColor, 10.dp)
    }
}
