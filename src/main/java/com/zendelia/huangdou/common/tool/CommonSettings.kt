/*
 * Reads and writes app-wide settings through CacheTool.globalCache, the only storage every method
 * here uses, so the object itself holds no state. Most settings are a getter/setter pair on a
 * fixed key, and each getter supplies the default it returns while the key is absent. The
 * auto-forbid-ad dialog counter builds its key at call time from an ad id and a formatted date,
 * and its update reads the current count before writing that count plus one. The generic accessors
 * at the end take caller-chosen keys, and those keys share the same cache as the fixed ones.
 */
package com.zendelia.huangdou.common.tool

import com.zendelia.lib.core.common.util.DateUtils

/**
 * 系统设置存取工具
 */
object CommonSettings {
    /**
     * The string values, not the constant names, identify stored entries: changing a value orphans
     * whatever was saved under the old string, and a caller passing the same string to the generic
     * accessors below reads or overwrites that setting.
     */
    private const val KEY_FIRST_LAUNCHER_DATE = "common_first_laucher_date"
    private const val KEY_PUSH_SWITCH_STATE = "common_push_switch_state"
    private const val KEY_HAS_USE_OPEN_INSTALL = "common_has_use_open_install"
    private const val KEY_HAS_SET_LIKES = "common_has_set_likes"
    private const val KEY_HAS_SHOW_NEW_USER_GUIDE = "has_show_new_user_guide"
    /**
     * Template with two %s slots, filled in order with the ad id and the formatted date, so ad 42
     * on a day formatted as D maps to "has_has_show_auto_forbid_ad_dialog_42_D"; it is never used
     * as a key unformatted.
     */
    private const val KEY_HAS_SHOW_AUTO_FORBID_AD_DIALOG = "has_has_show_auto_forbid_ad_dialog_%s_%s"
    private const val KEY_READER_AWARD_REMIND = "reader_award_remind"
    private const val KEY_LAUNCH_AGREE_DELEGATE = "launch_agree_delegate"
    /**
     * Float slot, so it must be read and written only with getFloat and setFloat; the getter's
     * -1.0f default is below any stored brightness value and lets callers detect that no value was
     * ever saved.
     */
    private const val KEY_READ_BRIGHTNESS = "common_read_brightness"
    private const val KEY_READ_DAY_NIGHT_MODE = "common_read_day_night_mode"
    private const val KEY_READ_COLOR_THEME = "common_read_color_theme"
    /**
     * The font size defaults to 21 and the page mode and line space to 1 until a value is written;
     * the default is applied on every read, so nothing is stored at first launch.
     */
    private const val KEY_READ_FONT_SIZE = "common_read_font_size"
    private const val KEY_READ_PAGE_MODE = "common_read_page_mode"
    private const val KEY_READ_LINE_SPACE = "common_read_line_space"
    private const val KEY_READ_BRIGHTNESS_WITH_SYSTEM = "common_read_brightness_with_system"
    private const val KEY_READ_IS_LED_EYE = "common_read_led_eye"
    private const val KEY_READ_IS_FIRST_USE = "common_read_first_use"
    private const val KEY_SYSTEM_TREASURE_BOX_COOLING_TIME = "common_system_treasure_box_cooling_time"  //系统宝箱的冷却时间
    private const val KEY_COMMENT_CLOSE_NUM = "comment_close_num"
    private const val KEY_APP_VERIFY = "common_app_verify"
    private const val KEY_VIDEO_AD_INSERT_CLOSE = "video_ad_insert_close"  //观看视频页插屏广告显示的关闭倒计时
    private const val KEY_IS_FIRST_HOME = "is_first_home"
    private const val KEY_FIRST_SET_DEFAULT_AVATAR = "first_set_defult_avater"


    /**
     * 获取首次启动日期
     */
    fun getFirstLaunchDate(): Long = CacheTool.globalCache.getLong(KEY_FIRST_LAUNCHER_DATE, 0L)

    /**
     * 设置首次启动日期
     */
    fun setFirstLaunchDate(value: Long) = CacheTool.globalCache.setLong(KEY_FIRST_LAUNCHER_DATE, value)

    /**
     * 获取系统推送通知的开闭状态
     */
    fun isPushSwitchState(): Boolean = CacheTool.globalCache.getBoolean(KEY_PUSH_SWITCH_STATE,true)

    /**
     * 设置系统推送通知的开闭状态
     */
    fun setPushSwitchState(value: Boolean) = CacheTool.globalCache.setBoolean(KEY_PUSH_SWITCH_STATE, value)

    /**
     * 是否使用过openInstall
     */
     fun hasUseOpenInstall(): Boolean = CacheTool.globalCache.getBoolean(KEY_HAS_USE_OPEN_INSTALL, false)

    /**
     * 设置使用过openInstall
     */
    fun setHasUseOpenInstall(value: Boolean) = CacheTool.globalCache.setBoolean(KEY_HAS_USE_OPEN_INSTALL, value)

    /**
     * 是否设置过喜好
     */
    fun hasSetLikes(): Boolean = CacheTool.globalCache.getBoolean(KEY_HAS_SET_LIKES, false)

    /**
     * 设置设置过喜好
     */
    fun setHasSetLikes(value: Boolean) = CacheTool.globalCache.setBoolean(KEY_HAS_SET_LIKES, value)

    /**
     * 是否显示过新用户引导弹框
     */
    fun hasShowNewUserGuide(): Boolean = CacheTool.globalCache.getBoolean(KEY_HAS_SHOW_NEW_USER_GUIDE, false)

    /**
     * 设置显示过新用户引导弹框
     */
    fun setHasShowNewUserGuide(value: Boolean) = CacheTool.globalCache.setBoolean(KEY_HAS_SHOW_NEW_USER_GUIDE, value)

    /**
     * 自动暂停广告弹框提示（按日期计数）
     */
    fun getAutoForbidAdDialogCount(adId: Long, timeMillis: Long): Int {
        // The date is formatted with DateUtils.datePattern and becomes part of the key, so each ad
        // id gets a separate counter per formatted day; a new day starts again from 0 without any
        // reset code.
        val date = DateUtils.format(
            timeMillis,
            DateUtils.datePattern
        )
        // An absent key yields 0, so the first query for an ad on a new day returns 0 until
        // updateAutoForbidAdDialogCount has written that day's entry.
        return CacheTool.globalCache.getInt(
            String.format(
                KEY_HAS_SHOW_AUTO_FORBID_AD_DIALOG,
                adId.toString(),
                date
            ), 0
        )
    }

    /**
     * 自动暂停广告弹框提示（按日期计数）
     */
    fun updateAutoForbidAdDialogCount(adId: Long, timeMillis: Long) {
        // The key must be built exactly as in getAutoForbidAdDialogCount, with the same format and
        // pattern, or the read and the write would hit different entries. Both calls use the same
        // timeMillis, so they resolve to the same day; e.g. a stored count of 2 is read and 3 is
        // written.
        CacheTool.globalCache.setInt(
            String.format(
                KEY_HAS_SHOW_AUTO_FORBID_AD_DIALOG,
                adId.toString(),
                DateUtils.format(
                    timeMillis,
                    DateUtils.datePattern
                )
            ), getAutoForbidAdDialogCount(adId, timeMillis) + 1
        )
    }

    /**
     * 打赏是否需要提醒
     */
    fun isReaderAwardRemind() = CacheTool.globalCache.getBoolean(KEY_READER_AWARD_REMIND, true)

    /**
     * 设置打赏是否需要提醒
     */
    fun setReaderAwardRemind(value: Boolean) = CacheTool.globalCache.setBoolean(KEY_READER_AWARD_REMIND, value)

    /**
     * 用户是否已阅读并同意《用户协议》和《隐私政策》
     */
    fun isLaunchAgreeDelegate(): Boolean = CacheTool.globalCache.getBoolean(KEY_LAUNCH_AGREE_DELEGATE, false)

    /**
     * 设置用户是否已阅读并同意《用户协议》和《隐私政策》
     */
    fun setLaunchAgreeDelegate(value: Boolean) = CacheTool.globalCache.setBoolean(KEY_LAUNCH_AGREE_DELEGATE, value)

    /**
     * 用户阅读亮度，未设置时为-1
     */
    fun getReadBrightness(): Float = CacheTool.globalCache.getFloat(KEY_READ_BRIGHTNESS, -1.0f)

    /**
     * 用户阅读亮度
     */
    fun setReadBrightness(value: Float) = CacheTool.globalCache.setFloat(KEY_READ_BRIGHTNESS, value)

    /**
     * 用户阅读模式
     */
    fun getReadDayNightMode(): Int = CacheTool.globalCache.getInt(
        KEY_READ_DAY_NIGHT_MODE,
        0
    )

    /**
     * 用户阅读模式
     */
    fun setReadDayNightMode(value: Int) = CacheTool.globalCache.setInt(KEY_READ_DAY_NIGHT_MODE, value)

    /**
     * 阅读颜色模式
     */
    fun getReadColorTheme(): Int = CacheTool.globalCache.getInt(
        KEY_READ_COLOR_THEME,
        0
    )

    /**
     * 阅读颜色模式
     */
    fun setReadColorTheme(value: Int) = CacheTool.globalCache.setInt(KEY_READ_COLOR_THEME, value)

    /**
     * 阅读字号
     */
    fun getReadFontSize(): Int = CacheTool.globalCache.getInt(
        KEY_READ_FONT_SIZE,
        21
    )

    /**
     * 阅读字号
     */
    fun setReadFontSize(value: Int) = CacheTool.globalCache.setInt(KEY_READ_FONT_SIZE, value)

    /**
     * 阅读翻页模式
     */
    fun getReadPageMode(): Int = CacheTool.globalCache.getInt(
        KEY_READ_PAGE_MODE,
        1
    )

    /**
     * 阅读翻页模式
     */
    fun setReadPageMode(value: Int) = CacheTool.globalCache.setInt(KEY_READ_PAGE_MODE, value)

    /**
     * 阅读行间距
     */
    fun getReadLineSpace(): Int = CacheTool.globalCache.getInt(
        KEY_READ_LINE_SPACE,
        1
    )

    /**
     * 阅读行间距
     */
    fun setReadLineSpace(value: Int) = CacheTool.globalCache.setInt(KEY_READ_LINE_SPACE, value)

    /**
     * 阅读亮度与系统同步
     */
    fun isReadBrightnessWithSystem(): Boolean = CacheTool.globalCache.getBoolean(
        KEY_READ_BRIGHTNESS_WITH_SYSTEM,
        false
    )

    /**
     * 阅读亮度与系统同步
     */
    fun setReadBrightnessWithSystem(value: Boolean) = CacheTool.globalCache.setBoolean(
        KEY_READ_BRIGHTNESS_WITH_SYSTEM, value)

    /**
     * 阅读护眼模式
     */
    fun isReadLedEye(): Boolean = CacheTool.globalCache.getBoolean(KEY_READ_IS_LED_EYE, false)

    /**
     * 阅读护眼模式
     */
    fun setReadLedEye(value: Boolean) = CacheTool.globalCache.setBoolean(KEY_READ_IS_LED_EYE, value)


    /**
     * 阅读是否首次使用
     */
    fun isReadFirstUse(): Boolean = CacheTool.globalCache.getBoolean(KEY_READ_IS_FIRST_USE,true)

    /**
     * 阅读是否首次使用
     */
    fun setReadFirstUse(value: Boolean) = CacheTool.globalCache.setBoolean(KEY_READ_IS_FIRST_USE, value)

    /**
     * 系统宝箱冷却时间（倒计时）
     */
    fun getSystemTreasureBoxCoolingTime():Long = CacheTool.globalCache.getLong(
        KEY_SYSTEM_TREASURE_BOX_COOLING_TIME, 0)

    /**
     * 系统宝箱冷却时间（倒计时）
     */
    fun setSystemTreasureBoxCoolingTime(value:Long) = CacheTool.globalCache.setLong(
        KEY_SYSTEM_TREASURE_BOX_COOLING_TIME, value)

    /**
     * 关闭评论总数
     */
    fun getCommentCloseNum() = CacheTool.globalCache.getInt(KEY_COMMENT_CLOSE_NUM, 0)

    /**
     * 关闭评论总数
     */
    fun setCommentCloseNum(value:Int) = CacheTool.globalCache.setInt(KEY_COMMENT_CLOSE_NUM, value)

    /**
     * 应用版本验证类型
     */
    fun setAppVerify(value: String) = CacheTool.globalCache.setString(KEY_APP_VERIFY, value)

    /**
     * 应用版本验证类型，未设置时为"1"
     */
    fun getAppVerify() = CacheTool.globalCache.getString(KEY_APP_VERIFY) ?: "1"

    /**
     * 视频播放页关闭插屏广告的倒计时
     */
    fun setVideoAdInsertClose(value: Int) = CacheTool.globalCache.setInt(KEY_VIDEO_AD_INSERT_CLOSE, value)

    /**
     * 视频播放页关闭插屏广告的倒计时
     */
    fun getVideoAdInsertClose() = CacheTool.globalCache.getInt(KEY_VIDEO_AD_INSERT_CLOSE, 30)

    /**
     * Returns true while the key is absent, so "first home" holds until setFirstHome(false) is
     * stored.
     */
    fun isFirstHome():Boolean {
        return CacheTool.globalCache.getBoolean(KEY_IS_FIRST_HOME, true)
    }

    /**
     * Storing true again makes isFirstHome report a first visit once more, the same as if the key
     * had never been written.
     */
    fun setFirstHome(value: Boolean) {
        CacheTool.globalCache.setBoolean(KEY_IS_FIRST_HOME, value)
    }

    /**
     * Int flag that reads as 1 until setFirstSetDefaultAvatar writes a value.
     */
    fun getFirstSetDefaultAvatar() = CacheTool.globalCache.getInt(KEY_FIRST_SET_DEFAULT_AVATAR, 1)

    fun setFirstSetDefaultAvatar(value: Int) {
        CacheTool.globalCache.setInt(KEY_FIRST_SET_DEFAULT_AVATAR, value)
    }

    /**
     * Shorthand for getIntValueOrDefault with 0, so a missing key and a stored 0 both return 0;
     * isKeyStored tells them apart.
     */
    fun getIntValue(key: String): Int {
        return getIntValueOrDefault(key, 0)
    }

    /**
     * Pass-through to the cache's getBoolean; defValue is returned only when nothing is stored
     * under key.
     */
    fun getBooleanOrDefault(key: String, defValue: Boolean): Boolean {
        return CacheTool.globalCache.getBoolean(key, defValue)
    }

    /**
     * Pass-through to the cache's getInt with the caller's fallback; getIntValue routes through
     * here with 0.
     */
    fun getIntValueOrDefault(key: String, defValue: Int): Int {
        return CacheTool.globalCache.getInt(key, defValue)
    }

    /**
     * Writes under the caller's key as is, so a key string equal to one of the constants above
     * replaces that setting.
     */
    fun setBooleanValue(key: String, value: Boolean) {
        CacheTool.globalCache.setBoolean(key, value)
    }

    /**
     * Pairs with getIntValue and getIntValueOrDefault; writing 0 is not visible through
     * getIntValue as different from an absent key.
     */
    fun setIntValue(key: String, value: Int) {
        CacheTool.globalCache.setInt(key, value)
    }

    /**
     * Same containsKey check as hasStoredKey; the two return the same answer for any key.
     */
    fun isKeyStored(key: String): Boolean {
        return CacheTool.globalCache.containsKey(key)
    }

    /**
     * Pairs with getStringValue; a key written here can later be read back through getStringValue.
     */
    fun setStringValue(key: String, value: String) {
        CacheTool.globalCache.setString(key, value)
    }

    /**
     * Result is nullable and no default is applied here, so callers supply their own fallback, as
     * getAppVerify does with "1".
     */
    fun getStringValue(key: String): String? {
        return CacheTool.globalCache.getString(key)
    }

    /**
     * Delegates to the same containsKey as isKeyStored.
     */
    fun hasStoredKey(key: String): Boolean {
        return CacheTool.globalCache.containsKey(key)
    }

    /**
     * Stored through the cache's setStringSet under the caller's key; read it back with
     * getStringSetValue.
     */
    fun setStringSetValue(key: String, value: Set<String>) {
        CacheTool.globalCache.setStringSet(key, value)
    }

    /**
     * Nullable like getStringValue, so callers handle a missing set themselves.
     */
    fun getStringSetValue(key: String): Set<String>? {
        return CacheTool.globalCache.getStringSet(key)
    }
}
