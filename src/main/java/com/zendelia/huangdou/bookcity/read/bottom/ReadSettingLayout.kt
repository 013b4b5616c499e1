/*
 * Builds and drives the reader's bottom settings menu. On first attach it inflates its layout and
 * shows one sub-panel at a time: the chapter-progress panel by default, or a lazily inflated
 * detail panel with font size, background colour, line spacing, page animation, eye protection and
 * brightness. Each choice goes to the PageViewController and is stored through CommonSettings, and
 * most taps also log a ButtonClickEvent through EventReporter. Brightness is written to the
 * hosting Activity's window attributes, either from the saved percentage or from the system
 * setting, and a ContentObserver follows system brightness changes while it is registered. The
 * controller and chapter list come from outside, and setChapters and showProcessLayout look up
 * views that initViews inflates, so they belong after the view has been attached.
 */
package com.zendelia.huangdou.bookcity.read.bottom

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.database.ContentObserver
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.provider.Settings
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.zendelia.huangdou.bookcity.R
import com.zendelia.huangdou.bookcity.entity.TxtChapter
import com.zendelia.huangdou.bookcity.read.controller.PageViewController
import com.zendelia.huangdou.bookcity.router.BookCityRoutes
import com.zendelia.huangdou.bookcity.widegt.page.PageMode
import com.zendelia.huangdou.common.adcore.EventReporter
import com.zendelia.huangdou.common.burytask.event.ButtonClickEvent
import com.zendelia.huangdou.common.adcore.model.PageModeHolder
import com.zendelia.huangdou.common.adcore.model.SpaceParam
import com.zendelia.huangdou.common.adcore.model.ThemeHolder
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm
import com.zendelia.huangdou.common.entity.ColorTheme
import com.zendelia.huangdou.common.entity.DayNightMode
import com.zendelia.huangdou.common.entity.LineSpaceMode
import com.zendelia.huangdou.common.entity.nativead.NativeAdCallback
import com.zendelia.huangdou.common.entity.nativead.NativeAdSense
import com.zendelia.huangdou.common.provider.INativeadService
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.lib.core.common.util.DrawableUtils
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.core.common.util.ResourcesUtil
import com.zendelia.lib.core.common.util2.DimensionUtils
import com.zendelia.lib.core.common.util2.onClick
import com.zendelia.lib.core.common.util2.visible
import com.zendelia.lib.route.RouteInitializer

import java.math.BigDecimal

/**
 * Needs an Activity as its context, because applyBrightness casts the context to Activity to reach
 * the window.
 */
class ReadSettingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Fraction of system brightness recorded by applyBrightness whenever it reads the system
     * value; initBrightnessLayout stores it as the saved brightness when none was saved yet.
     */
    private var defaultBrightness: Float = 0f
    /**
     * Set only by the previous/next chapter buttons just before they change the progress, so the
     * next onProgressChanged jumps the page right away and clears the flag.
     */
    private var isSeeking = false
    private var controller: PageViewController? = null
    /**
     * The sub-panel now shown; setViewVisible hides it before showing another, so only one panel
     * is visible at a time.
     */
    private var currentSubLayout: View? = null
    /**
     * Non-null only while registered; unregisterBrightnessObserver clears it, which lets
     * onAttachedToWindow register a fresh one.
     */
    private var brightnessObserver: ContentObserver? = null
    /**
     * Filled only by setChapters; its size becomes the progress seek max, so the seek has one
     * position per chapter plus an end position equal to the size.
     */
    private val chapters = mutableListOf<TxtChapter>()

    /**
     * 获取系统屏幕亮度值
     */
    private fun getSystemBrightness(): Float {
        // Falls back to 128 when the setting cannot be read.
        val systemBrightness = Settings.System.getInt(
            context.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS,
            128
        )
        // Turns the raw value into the 0..1 fraction used for window brightness, for example 128 /
        // 255 ≈ 0.502.
        return systemBrightness.toFloat() / getSystemMaxBrightness()
    }

    /**
     * 获取系统最大亮度值（兼容方式）
     */
    private fun getSystemMaxBrightness(): Int {
        // 检查系统资源是否有亮度值maxBrightness配置，没有则使用255
        try {
            // Asks the framework's own resources for a configured maximum, since the raw
            // brightness range can differ from 0..255.
            val resources = Resources.getSystem()
            val maxValKey = "config_screenBrightnessSettingMaximum"
            // getIdentifier returns 0 when no such resource exists, which is why a zero id falls
            // through to the 255 default.
            val resourceId = resources.getIdentifier(maxValKey, "integer", "android")
            if (resourceId != 0) {
                return resources.getInteger(resourceId)
            }
        } catch (e: Exception) {
            // 忽略异常
        }
        // Used when the resource is missing or reading it throws.
        return 255
    }

    /**
     * 设置阅读行间距
     */
    private fun setLineSpace(mode: LineSpaceMode) {
        // The controller may still be null before setPageViewController, but the mode is still
        // stored by its ordinal.
        controller?.setLineSpace(mode)
        CommonSettings.setReadLineSpace(mode.ordinal)
    }

    /**
     * 设置阅读保护眼
     */
    private fun setProtectEyeMode(isOpened: Boolean) {
        // Only forwards to the controller; storing the choice is left to initProtectEyeLayout's
        // click handler.
        controller?.setProtectEye(isOpened)
    }

    /**
     * 设置翻页动画
     */
    private fun setSwitchPageAnim(switchPageMode: PageMode) {
        // Same pattern as setLineSpace: apply if a controller is set, and always store the
        // ordinal.
        controller?.setPageAnim(switchPageMode)
        CommonSettings.setReadPageMode(switchPageMode.ordinal)
    }

    /**
     * Passing the panel that is already current still leaves it visible, because VISIBLE is set
     * after GONE.
     */
    private fun setViewVisible(targetView: View) {
        currentSubLayout?.visibility = View.GONE
        targetView.visibility = View.VISIBLE
        currentSubLayout = targetView
    }

    /**
     * Syncs the controller and the toggle label with the stored mode (0 is day, anything else
     * night); the label and icon show the mode a tap would switch to, not the current one.
     */
    private fun updateNightModeText() {
        val drawable: Drawable?
        if (CommonSettings.getReadDayNightMode() == 0) {
            controller?.setDayNightMode(DayNightMode.DAY)
            findViewById<TextView>(R.id.nightModeText).text =
                resources.getString(R.string.bookcity_read_setting_night_mode)
            drawable = ContextCompat.getDrawable(
                context, R.drawable.bookcity_read_setting_night_mode_icon
            )
        } else {
            controller?.setDayNightMode(DayNightMode.NIGHT)
            findViewById<TextView>(R.id.nightModeText).text =
                resources.getString(R.string.bookcity_read_setting_day_mode)
            drawable = ContextCompat.getDrawable(
                context, R.drawable.bookcity_read_setting_day_mode_icon
            )
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set here or
        // the icon would have zero size.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        findViewById<TextView>(R.id.nightModeText).setCompoundDrawables(
            null,
            drawable,
            null,
            null
        )
    }

    /**
     * Picks the brightness to apply. Following the system, or loading with a negative (never
     * saved) value, uses the system fraction and records it in defaultBrightness; otherwise
     * brightnessPercent is used as is. When not loading it stores brightnessPercent, not the
     * applied value. For example, following the system with the slider at 40 applies the system
     * fraction but stores 0.4.
     */
    private fun applyBrightness(withSystem: Boolean, brightnessPercent: Float, isLoading: Boolean) {
        Logger.debug("defaultBrightness isLoading==" + isLoading + " current==" + brightnessPercent + " result==" + brightnessPercent.compareTo(0f))
        val lp: WindowManager.LayoutParams
        val value: Float
        // 跟随系统，或加载时还没有保存过亮度，则使用系统亮度
        if (withSystem || (isLoading && brightnessPercent.compareTo(0f) < 0)) {
            val curBrightnessValue = Settings.System.getInt(
                context.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS,
                128
            )
            value = curBrightnessValue.toFloat() / getSystemMaxBrightness()
            defaultBrightness = value
        } else {
            value = brightnessPercent
        }

        Logger.debug("defaultBrightness==" + this.defaultBrightness + " value==" + Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128))

        // Window attributes are read, changed and written back; only the write back makes the new
        // screenBrightness take effect.
        lp = (context as Activity).window.attributes
        lp.screenBrightness = value
        (context as Activity).window.attributes = lp
        // During initViews isLoading is true, so restoring the saved value does not store it
        // again.
        if (!isLoading) CommonSettings.setReadBrightness(brightnessPercent)
    }

    /**
     * 行间距设置布局
     */
    private fun initLineSpaceLayout() {
        // Builds three line-spacing buttons for ordinals 0..2. The loop index picks the matching
        // normal/selected drawable and, on click, the LineSpaceMode; the selected button is kept
        // in a local variable captured by every click handler.
        var lastSelectedLineSpaceItem: ImageView? = null
        val lastLineSpaceModeOrdinal: Int = CommonSettings.getReadLineSpace()
        val normalDrawableRes = intArrayOf(
            R.drawable.bookcity_read_setting_small_line_space_normal_icon,
            R.drawable.bookcity_read_setting_middle_line_space_normal_icon,
            R.drawable.bookcity_read_setting_big_line_space_normal_icon
        )
        val selectedDrawableRes = intArrayOf(
            R.drawable.bookcity_read_setting_small_line_space_selected_icon,
            R.drawable.bookcity_read_setting_middle_line_space_selected_icon,
            R.drawable.bookcity_read_setting_big_line_space_selected_icon
        )

        for (spaceModeOrdinal in 0..2) {
            val lineSpaceItem = ImageView(context)
            DrawableUtils.setStateDrawableBackground(
                lineSpaceItem,
                android.R.attr.state_selected,
                intArrayOf(
                    normalDrawableRes[spaceModeOrdinal],
                    selectedDrawableRes[spaceModeOrdinal]
                )
            )
            // Marks the button whose ordinal matches the stored line spacing; if none matches,
            // nothing starts selected.
            if (spaceModeOrdinal == lastLineSpaceModeOrdinal) {
                lineSpaceItem.isSelected = true
                lastSelectedLineSpaceItem = lineSpaceItem
            }
            // The event is logged before the duplicate check, so tapping the already-selected
            // button is still reported but not applied again.
            lineSpaceItem.onClick {
                val lineSpaceMode = LineSpaceMode.valueOf(spaceModeOrdinal)
                EventReporter.getInstance().addEvents(
                    ButtonClickEvent(ButtonCodeForm.BUTTON_READ_LINE_SPACE, ButtonBehavior.CLICK)
                        .apply { addParam(SpaceParam(lineSpaceMode.getParamsName())) }
                )
                // it is the clicked view, so a repeat tap on the current selection stops here.
                if (lastSelectedLineSpaceItem == it) return@onClick
                lastSelectedLineSpaceItem?.isSelected = false
                lineSpaceItem.isSelected = true
                setLineSpace(lineSpaceMode)
                lastSelectedLineSpaceItem = lineSpaceItem
            }
            // Buttons are appended on every call; this only runs once because it is reached
            // through initFontSizeLayout after the stub is inflated.
            findViewById<LinearLayout>(R.id.lineSpaceLayout).addView(
                lineSpaceItem
            )
        }

        // A transparent 15dp-wide drawable, so wherever the layout shows dividers they act as gaps
        // between the buttons.
        findViewById<LinearLayout>(R.id.lineSpaceLayout).dividerDrawable =
            DrawableUtils.createSizedColorDrawable(Color.TRANSPARENT, DimensionUtils.dpToPx(15), 1)
    }

    /**
     * Updates icon, label and controller for the given state but does not store it; the caller
     * stores it.
     */
    private fun updateProtectEyeView(isOpened: Boolean) {
        val drawableId = if (isOpened) {
            R.drawable.bookcity_read_setting_protect_eye_opened
        } else {
            R.drawable.bookcity_read_setting_protect_eye_closed
        }
        // The !! throws if the drawable cannot be loaded.
        val drawable = ResourcesUtil.getDrawable(drawableId)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        findViewById<TextView>(R.id.protectEyeModeText).setCompoundDrawables(
            null,
            drawable,
            null,
            null
        )
        // The label shows the current state, unlike the day/night label, which shows the next one.
        if (isOpened) findViewById<TextView>(R.id.protectEyeModeText).text = "护眼已打开"
        else findViewById<TextView>(R.id.protectEyeModeText).text = "护眼已关闭"
        setProtectEyeMode(isOpened)
    }

    /**
     * 阅读进度布局
     */
    private fun initProcessLayout(targetView: View) {
        // The max starts as the chapter count, which is 0 until setChapters runs and raises it.
        tintProgressBar(targetView.findViewById(R.id.processSeek))
        targetView.findViewById<SeekBar>(R.id.processSeek).max = chapters.size
        // Steps back one chapter unless already at 0; isSeeking is set before the change so the
        // listener treats it as a jump. At 0 nothing changes, but the click is still logged.
        targetView.findViewById<TextView>(R.id.preChapter).onClick {
            if (targetView.findViewById<SeekBar>(R.id.processSeek).progress > 0) {
                isSeeking = true
                targetView.findViewById<SeekBar>(R.id.processSeek).progress -= 1
            }
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_READ_PRE_CHAPTER, ButtonBehavior.CLICK)
            )
        }
        // Steps forward unless already at max; for example with 10 chapters the button stops at
        // progress 10, the end position.
        targetView.findViewById<TextView>(R.id.nextChapter).onClick {
            if (targetView.findViewById<SeekBar>(R.id.processSeek).progress
                < targetView.findViewById<SeekBar>(R.id.processSeek).max
            ) {
                isSeeking = true
                targetView.findViewById<SeekBar>(R.id.processSeek).progress += 1
            }
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_READ_NEXT_CHAPTER, ButtonBehavior.CLICK)
            )
        }
        targetView.findViewById<SeekBar>(R.id.processSeek).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Runs for drags, button steps and setReadChapterProgress. Only button steps
            // (isSeeking) move the page here, while a drag moves it in onStopTrackingTouch; every
            // change refreshes the chapter label.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // 点击上一章/下一章时直接跳转章节
                if (isSeeking) {
                    isSeeking = false
                    updatePageAnimProgress(seekBar)
                }
                updateChapterInfo(seekBar)
            }

            // Refreshes the label as soon as a drag starts, before any progress change.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                updateChapterInfo(seekBar)
            }

            // A drag jumps to the chapter only when the finger lifts, not on every intermediate
            // position.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                updatePageAnimProgress(seekBar)
            }

        })
    }

    /**
     * Handler() binds to the calling thread's Looper; this is reached from onAttachedToWindow, so
     * onChange runs on the UI thread where the window can be changed.
     */
    private fun registerBrightnessObserver() {
        val handler = Handler()
        brightnessObserver = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean) {
                // Before the detail stub is inflated, this lookup returns null and the stored
                // "follow system" setting decides. After that, it is applied only while "follow
                // system" is checked.
                val seekBar = findViewById<LinearLayout>(R.id.settingDetailRootLayout)
                // The brightnessCheck lookup assumes the checkbox is present whenever
                // settingDetailRootLayout has been inflated.
                if (seekBar != null) {
                    val checkBox = seekBar.findViewById<CheckBox>(R.id.brightnessCheck)
                    if (!checkBox.isChecked) {
                        return
                    }
                } else if (!CommonSettings.isReadBrightnessWithSystem()) {
                    return
                }

                // Passes withSystem false with the current system fraction, so it is applied
                // directly and, with isLoading false, stored as the saved brightness.
                applyBrightness(
                    false,
                    getSystemBrightness(),
                    false
                )
            }
        }
        // 注册监听系统亮度变化
        context.contentResolver.registerContentObserver(
            android.provider.Settings.System.getUriFor(android.provider.Settings.System.SCREEN_BRIGHTNESS),
            true,
            brightnessObserver!!
        )
    }

    /**
     * Flips the stored day/night mode and updates the controller, label and icon. It first brings
     * back the progress panel, so toggling from the detail panel switches panels too.
     */
    private fun toggleDayNightMode() {
        // Compares view identity; calling setViewVisible only on a change avoids needless
        // visibility writes.
        if (currentSubLayout != findViewById<LinearLayout>(R.id.processRootLayout)) {
            setViewVisible(findViewById(R.id.processRootLayout))
        }
        val drawable: Drawable?
        if (CommonSettings.getReadDayNightMode() == 0) {
            CommonSettings.setReadDayNightMode(1)
            controller?.setDayNightMode(DayNightMode.NIGHT)
            findViewById<TextView>(R.id.nightModeText).text =
                resources.getString(R.string.bookcity_read_setting_day_mode)
            drawable = ContextCompat.getDrawable(
                context, R.drawable.bookcity_read_setting_day_mode_icon
            )
        } else {
            CommonSettings.setReadDayNightMode(0)
            controller?.setDayNightMode(DayNightMode.DAY)
            findViewById<TextView>(R.id.nightModeText).text =
                resources.getString(R.string.bookcity_read_setting_night_mode)
            drawable = ContextCompat.getDrawable(
                context, R.drawable.bookcity_read_setting_night_mode_icon
            )
        }
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        findViewById<TextView>(R.id.nightModeText).setCompoundDrawables(
            null,
            drawable,
            null,
            null
        )

        EventReporter.getInstance().addEvents(
            ButtonClickEvent(ButtonCodeForm.BUTTON_READ_DAY_NIGHT_MODE, ButtonBehavior.CLICK)
        )
    }

    /**
     * While following the system, the dark/light icons are disabled and the touch listener returns
     * true, which swallows every touch so the slider cannot be dragged; returning false lets the
     * SeekBar handle touches as usual.
     */
    private fun updateBrightnessIcons(targetView: View, isChecked: Boolean) {
        targetView.findViewById<ImageView>(R.id.darkIcon).isEnabled = !isChecked
        targetView.findViewById<ImageView>(R.id.lightIcon).isEnabled = !isChecked
        // 跟随系统时拦截拖动
        targetView.findViewById<SeekBar>(R.id.brightnessSeek).setOnTouchListener { _, _ ->
            isChecked
        }
    }

    /**
     * Prepares one colour swatch: its tag holds the ColorTheme read by the shared click listener,
     * and a selected-state background switches between a plain colour shape and the checked
     * drawable.
     */
    private fun initColorOption(
        targetView: View,
        @ColorRes defaultColor: Int,
        @DrawableRes checkedDrawableRes: Int,
        colorTheme: ColorTheme
    ) {
        targetView.tag = colorTheme
        // Pre-selects the swatch whose ordinal matches the stored theme; initFontSizeLayout later
        // finds the current selection through this flag.
        if (CommonSettings.getReadColorTheme() == colorTheme.ordinal) {
            targetView.isSelected = true
        }
        val defaultDrawable = DrawableUtils.createSolidShapeDrawable(
            1,
            ContextCompat.getColor(targetView.context, defaultColor),
            0
        )
        val checkedDrawable = ContextCompat.getDrawable(targetView.context, checkedDrawableRes)!!
        DrawableUtils.setStateDrawablesBackground(
            targetView,
            android.R.attr.state_selected,
            arrayOf(defaultDrawable, checkedDrawable)
        )
    }

    /**
     * Runs once, on first attach. The layout must be inflated before any lookup; then the progress
     * panel becomes current and the saved brightness is restored with isLoading true, so nothing
     * is written back.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initViews(context: Context) {
        inflate(context, R.layout.bookcity_read_setting_layout, this)

        initProcessLayout(findViewById(R.id.processRootLayout))
        currentSubLayout = findViewById<LinearLayout>(R.id.processRootLayout)
        updateNightModeText()
        applyBrightness(
            CommonSettings.isReadBrightnessWithSystem(),
            CommonSettings.getReadBrightness(),
            true
        )

        findViewById<TextView>(R.id.directoryText).onClick {
            controller?.hideReadMenu()
            controller?.openChapterDirectory()
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_READ_CONENT, ButtonBehavior.CLICK)
            )
        }

        // Toggles only on ACTION_UP and returns true for every event, so the whole gesture is
        // consumed and a tap toggles exactly once.
        findViewById<TextView>(R.id.nightModeText).setOnTouchListener { v, event ->
            if (event.actionMasked == MotionEvent.ACTION_UP) {
                toggleDayNightMode()
            }
            return@setOnTouchListener true
        }

        // A ViewStub leaves the hierarchy when inflated, so this lookup is non-null only on the
        // first tap; the detail panel is built and wired just once and only shown afterwards.
        findViewById<TextView>(R.id.readSettingText).onClick {
            if (findViewById<ViewStub>(R.id.settingDetailLayout) != null) {
                findViewById<ViewStub>(R.id.settingDetailLayout).inflate()
                initFontSizeLayout(findViewById(R.id.settingDetailRootLayout))
                // Called after initFontSizeLayout so that the brightness controls are wired after
                // the rest of the detail panel.
                initBrightnessLayout(findViewById(R.id.settingDetailRootLayout))
            }
            setViewVisible(findViewById(R.id.settingDetailRootLayout))
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_READ_SETTING, ButtonBehavior.CLICK)
            )
        }

        // Finishes the hosting Activity when the context is one; otherwise the tap does nothing.
        findViewById<RelativeLayout>(R.id.tvGoWelfare).onClick {
            (context as? Activity)?.finish()
        }
        // Registered at the end of the first build; unregisterBrightnessObserver must be called to
        // stop it.
        registerBrightnessObserver()

        // The ad service may be missing, in which case nothing is requested; on success the
        // hotActivity container is made visible and the ad view is added to it.
        RouteInitializer.getService(INativeadService::class.java)?.showNativeAd(
            context,
            NativeAdSense.BOOKCITY_READ_MENU_BOTTOM_ICON,
            object : NativeAdCallback() {
                override fun success(adView: View) {
                    findViewById<FrameLayout>(R.id.hotActivity).run {
                        this@ReadSettingLayout.visible(this)
                        addView(adView)
                    }
                }
            })
        // tvGoWelfare is only made visible when the stored app-verify value equals "1".
        if (CommonSettings.getAppVerify() == "1") {
            visible(findViewById<RelativeLayout>(R.id.tvGoWelfare))
        }

    }

    /**
     * Reads the current size from the label and adds the step. A larger size is rejected only
     * above the FONT_SIZE_27 bound, a smaller only below FONT_SIZE_12. For example 18 + 3 gives
     * 21, which is shown, stored and sent to the controller. The label must hold an integer, which
     * holds because only getReadFontSize and this method set it.
     */
    private fun adjustFontSize(fontSizeText: TextView, offset: Int) {
        val newFontSize = fontSizeText.text.toString().toInt() + offset
        if ((offset < 0 && newFontSize < FontSize.FONT_SIZE_12.fontSize)
            || (offset > 0 && newFontSize > FontSize.FONT_SIZE_27.fontSize)
        ) return
        fontSizeText.text = newFontSize.toString()
        CommonSettings.setReadFontSize(newFontSize)
        controller?.setFontSize(newFontSize)
    }

    /**
     * 初始化阅读保护眼布局
     */
    private fun initProtectEyeLayout() {
        // Local state captured by the click handler and flipped on each tap, then stored after the
        // view is updated.
        var lastProtectEyeMode = CommonSettings.isReadLedEye()
        updateProtectEyeView(lastProtectEyeMode)
        findViewById<TextView>(R.id.protectEyeModeText).onClick {
            lastProtectEyeMode = !lastProtectEyeMode
            updateProtectEyeView(lastProtectEyeMode)
            CommonSettings.setReadLedEye(lastProtectEyeMode)
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_READ_LED_EYE, ButtonBehavior.CLICK)
            )
        }
    }

    /**
     * Wires the brightness panel. A negative stored brightness means none was saved, so the system
     * fraction recorded during initViews is stored first. The slider shows hundredths, truncated,
     * so 0.502 becomes 50.
     */
    private fun initBrightnessLayout(targetView: View) {
        tintProgressBar(targetView.findViewById(R.id.brightnessSeek))
        Logger.debug("readBrightness==" + CommonSettings.getReadBrightness() + " defaultBrightness=" + defaultBrightness)
        if (CommonSettings.getReadBrightness() < 0) {
            CommonSettings.setReadBrightness(defaultBrightness)
        }

        targetView.findViewById<SeekBar>(R.id.brightnessSeek).progress =
            (CommonSettings.getReadBrightness() * 100).toInt()
        targetView.findViewById<CheckBox>(R.id.brightnessCheck).isChecked =
            CommonSettings.isReadBrightnessWithSystem()
        // Applies the follow-system lock at once so the slider's state matches the restored
        // checkbox.
        updateBrightnessIcons(
            targetView,
            targetView.findViewById<CheckBox>(R.id.brightnessCheck).isChecked
        )
        DrawableUtils.setStateDrawableBackground(
            findViewById<CheckBox>(R.id.brightnessCheck),
            android.R.attr.state_checked,
            intArrayOf(
                R.drawable.bookcity_read_setting_unchecked_icon,
                R.drawable.bookcity_read_setting_checked_icon
            )
        )

        // Each icon tap moves the slider by one step within 0..100; the resulting
        // onProgressChanged applies and stores the brightness.
        targetView.findViewById<ImageView>(R.id.darkIcon).onClick {
            val seekBar = targetView.findViewById<SeekBar>(R.id.brightnessSeek)
            if (seekBar.progress > 0) seekBar.progress -= 1
        }
        targetView.findViewById<ImageView>(R.id.lightIcon).onClick {
            val seekBar = targetView.findViewById<SeekBar>(R.id.brightnessSeek)
            if (seekBar.progress < 100) seekBar.progress += 1
        }
        targetView.findViewById<SeekBar>(R.id.brightnessSeek).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Runs for every change, including icon taps; while following the system it applies
            // the system value but still stores progress / 100.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                applyBrightness(
                    targetView.findViewById<CheckBox>(
                        R.id.brightnessCheck
                    ).isChecked,
                    progress.toFloat() / 100,
                    false
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })
        // Stores the new follow-system choice before applying, so unchecking restores the slider's
        // level at once (for example progress 37 gives 0.37) and checking switches to the system
        // value.
        targetView.findViewById<CheckBox>(R.id.brightnessCheck).setOnCheckedChangeListener { buttonView, isChecked ->
            CommonSettings.setReadBrightnessWithSystem(isChecked)
            applyBrightness(
                isChecked,
                targetView.findViewById<SeekBar>(R.id.brightnessSeek).progress.toFloat() / 100 * 1f,
                false
            )
            updateBrightnessIcons(targetView, isChecked)
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(
                    ButtonCodeForm.BUTTON_READ_BRIGHTNESS_FIT_SYSTEM,
                    ButtonBehavior.CLICK
                )
            )

        }
    }

    /**
     * Wires the detail panel once after stub inflation: font size, colour swatches, then line
     * spacing, page animation and eye protection, whose lookups search this whole view.
     */
    private fun initFontSizeLayout(targetView: View) {
        //-------------字号设置相关--------------------------------------
        targetView.findViewById<TextView>(R.id.currentFontSizeText).text =
            CommonSettings.getReadFontSize().toString()
        // Steps are ±3 points; adjustFontSize enforces the bounds.
        targetView.findViewById<ImageView>(R.id.increaseFontSizeIcon)
            .setOnClickListener {
                adjustFontSize(
                    targetView.findViewById<TextView>(R.id.currentFontSizeText),
                    3
                )
                EventReporter.getInstance().addEvents(
                    ButtonClickEvent(ButtonCodeForm.BUTTON_READ_ADD_FONT_SIZE, ButtonBehavior.CLICK)
                )
            }
        targetView.findViewById<ImageView>(R.id.decreaseFontSizeIcon)
            .setOnClickListener {
                adjustFontSize(
                    targetView.findViewById<TextView>(R.id.currentFontSizeText),
                    -3
                )
                EventReporter.getInstance().addEvents(
                    ButtonClickEvent(ButtonCodeForm.BUTTON_READ_SUB_FONT_SIZE, ButtonBehavior.CLICK)
                )
            }
        //-------------背景颜色设置相关-----------------------------------------
        initColorOption(
            targetView.findViewById(R.id.colorOneView),
            R.color.common_yellow_E2,
            R.drawable.bookcity_read_setting_one_background_checked,
            ColorTheme.BASIC
        )
        initColorOption(
            targetView.findViewById(R.id.colorTwoView),
            R.color.common_green_ce,
            R.drawable.bookcity_read_setting_two_background_checked,
            ColorTheme.GREEN
        )
        initColorOption(
            targetView.findViewById(R.id.colorThreeView),
            R.color.common_white,
            R.drawable.bookcity_read_setting_three_background_checked,
            ColorTheme.WHITE
        )
        initColorOption(
            targetView.findViewById(R.id.colorFourView),
            R.color.common_gray_3b,
            R.drawable.bookcity_read_setting_four_background_checked,
            ColorTheme.BLACK
        )

        // Starts from the swatch initColorOption pre-selected; it is null when the stored theme
        // matches none of them, and it only finds swatches that are direct children of
        // backgroundLayout.
        var lastSelectedColorView =
            targetView.findViewById<LinearLayout>(R.id.backgroundLayout).children.find { it.isSelected }
        // Ignores taps on the current swatch. Otherwise it moves the selection, stores the theme
        // from the view's tag and applies it; if night mode is on it is switched off through
        // toggleDayNightMode, which also brings back the progress panel.
        val colorViewClickListener = OnClickListener { v ->
            if (lastSelectedColorView == v) return@OnClickListener
            lastSelectedColorView?.isSelected = false
            v.isSelected = true
            lastSelectedColorView = v
            val colorScheme = v.tag as ColorTheme
            CommonSettings.setReadColorTheme(colorScheme.ordinal)
            controller?.setColorTheme(colorScheme)
            Logger.debug("readColor==" + CommonSettings.getReadColorTheme())
            if (CommonSettings.getReadDayNightMode() == 1) {
                toggleDayNightMode()
            }

            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_READ_THEME, ButtonBehavior.CLICK).apply {
                    addParam(
                        ThemeHolder(
                            colorScheme.getParamsName()
                        )
                    )
                }
            )
        }
        // The same listener serves all four swatches, which is why the theme travels in each
        // view's tag.
        targetView.findViewById<View>(R.id.colorOneView).setOnClickListener(colorViewClickListener)
        targetView.findViewById<View>(R.id.colorTwoView).setOnClickListener(colorViewClickListener)
        targetView.findViewById<View>(R.id.colorThreeView)
            .setOnClickListener(colorViewClickListener)
        targetView.findViewById<View>(R.id.colorFourView).setOnClickListener(colorViewClickListener)

        //------------行间距设置相关--------------------------------------------------
        initLineSpaceLayout()
        //--------翻页动画相关---------------------------------------------------------------
        initSwitchPageAnimLayout()
        //----------保护眼相关
        initProtectEyeLayout()
        //-------更多设置
        findViewById<TextView>(R.id.moreSettingText).onClick {
            controller?.hideReadMenu()
            BookCityRoutes.moreSettingRoute().navigate(context)
            EventReporter.getInstance().addEvents(
                ButtonClickEvent(ButtonCodeForm.BUTTON_READ_MORE_SETTING, ButtonBehavior.CLICK)
            )
        }
    }

    /**
     * The seek max equals the chapter count, so its top position maps to the last index; for
     * example with 10 chapters progress 10 becomes 9.
     */
    private fun updatePageAnimProgress(seekBar: SeekBar) {
        // 进度条最大值对应最后一章
        var chapterPosition = seekBar.progress
        if (chapterPosition == seekBar.max) chapterPosition--
        controller?.setPageAnimProgress(chapterPosition)
    }

    /**
     * Shows percent and chapter title. For example 10 chapters at progress 3 gives 30.0% and
     * chapter index 3; at progress 10 it gives 100.0% and index 9. BigDecimal rounds the percent
     * half-up to two decimals.
     */
    private fun updateChapterInfo(seekBar: SeekBar) {
        if (chapters.isEmpty()) return
        var chapterPosition = seekBar.progress
        if (chapterPosition == seekBar.max) chapterPosition--
        val curProgress =
            BigDecimal((seekBar.progress.toFloat() / seekBar.max.toFloat() * 100).toString()).setScale(
                2,
                BigDecimal.ROUND_HALF_UP
            ).toFloat()
        // The early return above keeps an empty chapter list, where max is 0, from reaching
        // this index.
        val desc = chapters[chapterPosition].title
        findViewById<TextView>(R.id.tvCurChapterInfo).text = "$curProgress%  ·  $desc"
    }

    /**
     * 翻页动画切换布局设置
     */
    private fun initSwitchPageAnimLayout() {
        // Builds the three page-animation buttons in the same way as initLineSpaceLayout: the loop
        // index picks the label and the PageMode, and a captured local tracks the selection.
        var lastSelectedPageAnimItem: TextView? = null
        val lastSwitchPageModeOrdinal: Int = CommonSettings.getReadPageMode()
        val pageAnimItemList = arrayOf("仿真", "覆盖", "滑动")
        // One LayoutParams object, 65dp by 32dp and centred, is shared by all three buttons.
        val pageAnimItemLp =
            LinearLayout.LayoutParams(DimensionUtils.dpToPx(65), DimensionUtils.dpToPx(32))
        pageAnimItemLp.gravity = Gravity.CENTER

        for (pageModeOrdinal in 0..2) {
            val pageAnimItem = TextView(context)
            pageAnimItem.text = pageAnimItemList[pageModeOrdinal]
            pageAnimItem.textSize = 14f
            pageAnimItem.gravity = Gravity.CENTER
            // Text colour switches with the selected state, using the same two colours as the
            // stroke below.
            DrawableUtils.setTextColorStateList(
                pageAnimItem,
                android.R.attr.state_selected,
                intArrayOf(
                    ResourcesUtil.getColor(R.color.common_red_F7),
                    ResourcesUtil.getColor(R.color.common_gray_9a)
                )
            )
            // Transparent fill with a 1dp stroke and a 16dp corner radius; the stroke colour also
            // follows the selected state.
            DrawableUtils.setStrokedStateBackground(
                pageAnimItem,
                android.R.attr.state_selected,
                intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT),
                intArrayOf(
                    ResourcesUtil.getColor(R.color.common_gray_9a),
                    ResourcesUtil.getColor(R.color.common_red_F7)
                ),
                DimensionUtils.dpToPx(1),
                DimensionUtils.dpToPx(16)
            )
            // Pre-selects the stored mode; an out-of-range stored ordinal leaves all three
            // unselected.
            if (pageModeOrdinal == lastSwitchPageModeOrdinal) {
                pageAnimItem.isSelected = true
                lastSelectedPageAnimItem = pageAnimItem
            }
            // As with line spacing, the event is logged even when the tap is then ignored as a
            // repeat.
            pageAnimItem.onClick {
                val pageMode = PageMode.valueOf(pageModeOrdinal)

                EventReporter.getInstance().addEvents(
                    ButtonClickEvent(ButtonCodeForm.BUTTON_READ_PAGE_MODE, ButtonBehavior.CLICK)
                        .apply { addParam(PageModeHolder(pageMode.paramsName)) }
                )

                if (lastSelectedPageAnimItem == it) return@onClick
                lastSelectedPageAnimItem?.isSelected = false
                pageAnimItem.isSelected = true
                setSwitchPageAnim(pageMode)
                lastSelectedPageAnimItem = pageAnimItem
            }
            findViewById<LinearLayout>(R.id.animationLayout).addView(
                pageAnimItem,
                pageAnimItemLp
            )
        }

        // Gives the same transparent 15dp gaps as the line-spacing row.
        findViewById<LinearLayout>(R.id.animationLayout).dividerDrawable =
            DrawableUtils.createSizedColorDrawable(Color.TRANSPARENT, DimensionUtils.dpToPx(15), 1)
    }

    /**
     * 给进度条染色
     */
    private fun tintProgressBar(seekBar: SeekBar) {
        // Colours the progress layers directly: layer 0 gets grey and, when there are more than
        // two layers, layer 2 gets red. SRC replaces the layer's pixels with the flat colour,
        // while the thumb uses SRC_ATOP so only its opaque pixels turn red.
        val redColor = ContextCompat.getColor(context, R.color.common_red_F7)
        val drawable = seekBar.progressDrawable
        if (drawable is LayerDrawable) {
            if (drawable.numberOfLayers > 2) {
                val layerId1 = drawable.getDrawable(2)
                layerId1.setColorFilter(redColor, PorterDuff.Mode.SRC)
            }
            val layerId2 = drawable.getDrawable(0)
            layerId2.setColorFilter(
                ContextCompat.getColor(context, R.color.common_gray_C3),
                PorterDuff.Mode.SRC
            )
        }
        val thumbDrawable = seekBar.thumb
        thumbDrawable.setColorFilter(redColor, PorterDuff.Mode.SRC_ATOP)
        seekBar.invalidate()
    }

    /**
     * The first attach builds everything, which also registers the observer; a later re-attach
     * only registers again if unregisterBrightnessObserver cleared it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (findViewById<View>(R.id.processRootLayout) == null) {
            initViews(context)
        } else if (brightnessObserver == null) {
            registerBrightnessObserver()
        }
    }

    /**
     * An empty list is ignored. Chapters are appended, not replaced, so repeated calls add up, and
     * the seek max follows the total.
     */
    fun setChapters(chapters: List<TxtChapter>) {
        if (chapters.isEmpty()) return
        this.chapters.addAll(chapters)
        findViewById<LinearLayout>(R.id.processRootLayout).findViewById<SeekBar>(R.id.processSeek).max =
            this.chapters.size
    }

    fun setPageViewController(controller: PageViewController) {
        this.controller = controller
    }


    /**
     * The safe calls make this do nothing before the layout is inflated. A changed value reaches
     * onProgressChanged, which updates only the label because isSeeking is false.
     */
    fun setReadChapterProgress(readAtChapterPosition: Int) {
        findViewById<LinearLayout>(R.id.processRootLayout)?.findViewById<SeekBar>(R.id.processSeek)?.progress =
            readAtChapterPosition
    }


    /**
     * Safe to call repeatedly; clearing the field lets the next attach register a new observer.
     */
    fun unregisterBrightnessObserver() {
        brightnessObserver?.let {
            context.contentResolver.unregisterContentObserver(it)
        }
        brightnessObserver = null
    }

    /**
     * Returns to the progress panel, for example when the menu is shown again.
     */
    fun showProcessLayout() {
        setViewVisible(findViewById(R.id.processRootLayout))
    }
}
