/*
 * Shows the hourly red packet list from WelfarePresenter as a pager, with a tip line naming the
 * cash hours and an optional calendar reminder button. In init the layout is inflated and
 * cashBookList is observed, and every non-null emission rebuilds the whole view through
 * initLayout. Each page takes its icon and text from the packet's status and currencyType. A click
 * on a page reports an event, then either shows a toast or plays an ad and claims the award. The
 * reminder path runs remindText click, agreement check, calendar permission, then addRemindEvents.
 * A per-user boolean in CommonSettings keeps the button hidden afterwards, and the hosting context
 * must be both a LifecycleOwner and a FragmentActivity because it is cast to each.
 */
package com.zendelia.huangdou.welfare.widget

import com.zendelia.huangdou.common.adcore.model.TimeParam
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ScreenUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.sxu.autoviewpager.AutoViewPager
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.provider.IUserService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.common.tool.UserPrefs
import com.zendelia.huangdou.welfare.R
import com.zendelia.huangdou.welfare.entity.HourRedpacketEntity
import com.zendelia.huangdou.welfare.events.WelfareEvents
import com.zendelia.huangdou.welfare.home.WelfarePresenter
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util.CalendarUtils
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util.SpannableStringUtil
import com.zendelia.lib.core.common.util.ToastUtil
import com.zendelia.lib.route.RouteInitializer

class GetRedpacketView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This text is both the title of each calendar event and the key cancelRemind deletes by, so
     * changing it leaves events created with the old text undeletable.
     */
    private val remindMessage =
        "【" + ResourcesUtil.getString2(R.string.app_name) + "】整点瓜分现金，快来瓜分百万红包吧"

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.welfare_task_get_redpacket_layout, this, true)

        // The cast throws if the view is built from a context that is not a LifecycleOwner.
        // Observation follows that owner's lifecycle, and null lists are ignored.
        WelfarePresenter.instance.cashBookList
            .observe(context as LifecycleOwner, Observer { redpacketList ->
                redpacketList?.apply {
                    this@GetRedpacketView.initLayout(this)
                }
            })

        // When a reminder is added elsewhere, this hides the button and sets the same per-user
        // flag initLayout checks, so later rebuilds keep the button hidden. The nullable type lets
        // a missing view pass silently.
        WelfareEvents.INSTANCE.getHourRedpacketAddRemindEvent().observe(context,
            Observer {
                findCachedView<TextView?>(R.id.remindText)?.visibility = View.GONE
                // The key must match the one built in requestCalendarPermission and initLayout
                // character for character, or the flag is written and read under different names.
                CommonSettings.setBooleanValue(
                    "hour_get_redpacket_remind_" + UserPrefs.getUserUuid(),
                    true
                )
            })
    }

    // Created on first use, since the observers above may already run during init
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Memoises findViewById per id. A null result is stored but looked up again on the next call,
     * because null counts as a miss. The cast to T is unchecked, so a wrong type only fails where
     * the caller uses the view.
     */
    private fun <T : View?> findCachedView(@IdRes viewId: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view as T
    }

    /**
     * Deleting the earlier events first stops repeated enabling from creating duplicates. One
     * event is then added per packet at its timestamp, the presenter is told the setting is on,
     * and the success toast shows even for an empty list.
     */
    private fun addRemindEvents(redpacketList: List<HourRedpacketEntity>) {
        cancelRemind(false)
        redpacketList.forEach { bean ->
            CalendarUtils.addThirtyDayEventWithToast(
                context, remindMessage, null,
                bean.redPacketTimestamp, false
            )
        }
        WelfarePresenter.instance.updateRemindSetting(
            context as FragmentActivity,
            "OPEN_INTEGRAL_POINT_REMIND", true
        )
        ToastUtil.showCustom("日历提醒添加成功")
    }

    /**
     * show is false when called as the first step of addRemindEvents, so only the success toast
     * appears there.
     */
    private fun cancelRemind(show: Boolean) {
        CalendarUtils.deleteEvents(context, remindMessage)
        if (show) {
            ToastUtil.showCustom("日历提醒已关闭")
        }
    }

    /**
     * Requests the whole calendar group. A grant hides the button, stores the flag and schedules
     * only CASH packets. A denial only shows a toast, so the flag stays false and the button
     * remains.
     */
    private fun requestCalendarPermission(redpacketList: List<HourRedpacketEntity>) {
        val xxPermissions = XXPermissions.with(context)
        xxPermissions.permission(Permission.Group.CALENDAR)
        xxPermissions.request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                findCachedView<TextView>(R.id.remindText).visibility = View.GONE
                CommonSettings.setBooleanValue(
                    "hour_get_redpacket_remind_" + UserPrefs.getUserUuid(),
                    true
                )
                addRemindEvents(redpacketList.filter { it.currencyType == "CASH" })
            }

            override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                ToastUtil.showCustom("不开启提醒将错失海量金币哦")
            }
        })
    }

    /**
     * Runs on every list emission and sets the background, pager sizing, start page, tip text,
     * item provider, page count and reminder button from scratch each time.
     */
    private fun initLayout(redpacketList: List<HourRedpacketEntity>) {
        DrawableUtils.setRadiusBackground(this, Color.WHITE, DimensionUtils.dpToPx(10))
        DrawableUtils.setBorderedBackground(
            findCachedView<TextView>(R.id.remindText), Color.TRANSPARENT,
            ResourcesUtil.getColor(R.color.common_orange_ff5), DimensionUtils.dpToPx(1),
            DimensionUtils.dpToPx(14)
        )

        findCachedView<AutoViewPager>(R.id.redpacketPager).setPagerPadding(
            DimensionUtils.dpToPx(
                6
            )
        )
        // Each page is one fifth of the screen width.
        findCachedView<AutoViewPager>(R.id.redpacketPager).setPagerWidth(ScreenUtils.getScreenWidth() / 5)

        // current becomes the index of the first packet whose hour has not yet ended, minus two,
        // so two earlier packets stay visible to its left. Example: if now falls inside packet 3's
        // hour, current = 1. If no packet qualifies, it stays -1 and is clamped to 0 below.
        var current = -1
        val awardHourBuilder = StringBuilder("每天")
        redpacketList.forEachIndexed { i, item ->
            if (item.currencyType == "CASH") {
                // Only CASH packets are listed, each followed by a separator that is trimmed
                // later.
                awardHourBuilder.append(item.time).append("、")
            }
            // First packet that is not over yet, shown with two earlier ones before it
            if (current == -1 && System.currentTimeMillis() < item.redPacketTimestamp + 3600000) {
                current = i - 2
            }
        }

        // Covers both no match and a match at index 0 or 1, where i - 2 is negative.
        if (current < 0) {
            current = 0
        }
        findCachedView<AutoViewPager>(R.id.redpacketPager).currentItem = current

        // The builder starts at two characters, so a greater length means at least one CASH time
        // was appended. Example: one entry "10:00" gives "每天10:00、", the trailing separator is
        // dropped, and the fixed suffix is appended. The span offsets 2 and length - 9 depend on
        // the exact lengths of the prefix and suffix.
        if (awardHourBuilder.length > 2) {
            awardHourBuilder.deleteCharAt(awardHourBuilder.length - 1).append("可领取现金红包")
            SpannableStringUtil.applyColorSpan(
                findCachedView<TextView>(R.id.tipText),
                awardHourBuilder.toString(),
                2,
                ResourcesUtil.getColor(R.color.common_orange_ff5),
                2,
                awardHourBuilder.length - 9
            )
        } else {
            // No CASH packets means there is nothing to list, so the tip is hidden.
            findCachedView<TextView>(R.id.tipText).visibility = View.GONE
        }
        findCachedView<AutoViewPager>(R.id.redpacketPager)
            .setItemView(object : AutoViewPager.ItemViewProvider {
                // Each page is inflated fresh and added to the container here before being
                // returned.
                override fun createItemView(container: ViewGroup, position: Int): View {
                    val view =
                        View.inflate(context, R.layout.welfare_item_get_redpacket_layout, null)
                    view.findViewById<TextView>(R.id.timeText).text = redpacketList[position].time

                    when (redpacketList[position].status) {
                        1 -> {
                            view.findViewById<TextView>(R.id.statusText).text = "已领取"
                            // suffixLength is the unit's character count, so the span covers just
                            // the number. Example: reward 5 as CASH gives "5元", span 0 to 1.
                            var suffix = "金币"
                            var suffixLength = 2
                            if (redpacketList[position].currencyType == "CASH") {
                                suffix = "元"
                                suffixLength = 1
                            }
                            val prize = redpacketList[position].reward.toString() + suffix
                            SpannableStringUtil.applyColorSpan(
                                view.findViewById<TextView>(R.id.awardValueText),
                                prize,
                                1,
                                DimensionUtils.dpToPx(13),
                                0,
                                prize.length - suffixLength
                            )
                            view.findViewById<ImageView>(R.id.redpacketIcon)
                                .setImageResource(R.drawable.welfare_get_redpacket_opened_icon)
                        }

                        // Status 2 clears the status text and shows the missed icon, whatever the
                        // currency.
                        2 -> {
                            view.findViewById<TextView>(R.id.statusText).text = ""
                            view.findViewById<ImageView>(R.id.redpacketIcon)
                                .setImageResource(R.drawable.welfare_get_redpacket_missed_icon)
                        }

                        // Status 3 shows the value text only for CASH packets, with the matching
                        // replenish icon.
                        3 -> {
                            view.findViewById<TextView>(R.id.statusText).text = ""
                            if (redpacketList[position].currencyType == "CASH") {
                                view.findViewById<TextView>(R.id.redPacketValueText).visibility =
                                    View.VISIBLE
                                view.findViewById<ImageView>(R.id.redpacketIcon)
                                    .setImageResource(R.drawable.welfare_cash_redpacket_replenish_icon)
                            } else {
                                view.findViewById<ImageView>(R.id.redpacketIcon)
                                    .setImageResource(R.drawable.welfare_get_redpacket_replenish_icon)
                            }
                        }

                        // Status 0 gets a scale animation on contentLayout and an unopened icon
                        // chosen by currency. statusText keeps its layout default.
                        0 -> {
                            val animation = AnimationUtils.loadAnimation(
                                context,
                                R.anim.welfare_get_redpacket_scale_anim
                            )
                            view.findViewById<ConstraintLayout>(R.id.contentLayout)
                                .animation = animation

                            if (redpacketList[position].currencyType == "CASH") {
                                view.findViewById<ImageView>(R.id.redpacketIcon)
                                    .setImageResource(R.drawable.welfare_cash_redpacket_unopen_icon)
                            } else {
                                view.findViewById<ImageView>(R.id.redpacketIcon)
                                    .setImageResource(R.drawable.welfare_get_redpacket_open_icon)
                            }
                        }

                        else -> {
                            // Every status not matched above, including 4, shows the locked state.
                            view.findViewById<TextView>(R.id.statusText).text = "待开启"
                            if (redpacketList[position].currencyType == "CASH") {
                                view.findViewById<TextView>(R.id.redPacketValueText).visibility =
                                    View.VISIBLE
                                view.findViewById<ImageView>(R.id.redpacketIcon)
                                    .setImageResource(R.drawable.welfare_cash_redpacket_locked_icon)
                            } else {
                                view.findViewById<ImageView>(R.id.redpacketIcon)
                                    .setImageResource(R.drawable.welfare_get_redpacket_locked_icon)
                            }
                        }
                    }
                    // The click is reported with the packet's time first. Statuses 1, 2 and 4 only
                    // show a toast, and every other status goes through the agreement check to the
                    // rewarded ad. After the reward, a second event is reported and the award is
                    // claimed with the packet id and the reward token.
                    view.onClick {
                        EventReporter.getInstance().addEvents(
                            ButtonClickEvent(
                                ButtonCodeForm.BUTTON_WELFARE_ON_HOUR_RED_PACKAGE,
                                ButtonBehavior.CLICK
                            ).also {
                                it.setParam(TimeParam(redpacketList[position].time))
                            })
                        when (redpacketList[position].status) {
                            1 -> ToastUtil.show("红包已领取")
                            2 -> ToastUtil.show("红包已错过")
                            4 -> ToastUtil.show("时间未到")
                            else -> {
                                // If the user service is not registered, the safe call makes the
                                // click do nothing beyond the report above.
                                RouteInitializer.getService(IUserService::class.java)
                                    ?.runAfterAgreement {
                                        WelfarePresenter.instance.loadAdAndAction(
                                            context,
                                            AdSense.GET_HOUR_REDPACKET_VIDEO_AD,
                                            action = { rewardToken ->
                                                EventReporter.getInstance().addEvents(
                                                    ButtonClickEvent(
                                                        ButtonCodeForm.BUTTON_WELFARE_ON_HOUR_RED_PACKAGE_AWARD_VIDEO_AD_NODIALOG,
                                                        ButtonBehavior.VISIT
                                                    )
                                                )
                                                WelfarePresenter.instance.loadTaskAward(
                                                    context,
                                                    redpacketList[position].id,
                                                    rewardToken
                                                )
                                            })
                                    }
                            }
                        }
                    }
                    container.addView(view)
                    return view
                }
            })
        // The page count is set after the item provider is installed, and both arguments are the
        // list size.
        findCachedView<AutoViewPager>(R.id.redpacketPager).setPagerCount(
            redpacketList.size,
            redpacketList.size
        )

        // The flag is stored per user uuid, so switching accounts can show the button again.
        if (CommonSettings.getBooleanOrDefault(
                "hour_get_redpacket_remind_" + UserPrefs.getUserUuid(),
                false
            )
        ) {
            findCachedView<TextView>(R.id.remindText).visibility = View.GONE
        } else {
            findCachedView<TextView>(R.id.remindText).visibility = View.VISIBLE
            // The click captures the list from this emission. A later emission replaces the
            // listener with one holding the newer list.
            findCachedView<TextView>(R.id.remindText).onClick {
                RouteInitializer.getService(IUserService::class.java)?.runAfterAgreement {
                    requestCalendarPermission(redpacketList)
                }
            }
        }
    }
}
