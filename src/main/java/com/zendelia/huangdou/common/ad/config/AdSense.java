/*
 * Catalogues each ad placement the app knows as an enum constant carrying a numeric location id, a
 * display title and optional cache settings. Most constants use the two-argument constructor,
 * which leaves cache size and lifetime at zero; a few pass both, and the constructor turns the
 * lifetime from minutes into milliseconds. getAdSense maps a raw id back to its constant by
 * scanning values() in declaration order.
 */
package com.zendelia.huangdou.common.ad.config;

import java.io.Serializable;

public enum AdSense implements Serializable {

    //启动
    OPEN_SCREEN(20001, "开屏广告"),
    //书城
    BOOK_CITY_LIST(20002, "书城列表广告"),
    //书架
    READ_HIS_LIST(20003, "书架列表广告__原阅读记录广告"),
    //个人中心
    USER_CENTER(20004, "个人中心广告"),
    //阅读器
    @Deprecated
    BOOK_DESCRIPTION(20005, "书籍详情广告"),
    READ_BOOK_BOTTOM(20006, "阅读书籍底部广告"),
    @Deprecated
    READ_BOOK_CHAPTER_END(20007, "阅读书籍章节结束广告"),
    @Deprecated
    READ_BOOK_CONTENT_INSIDE(20009, "阅读书籍中间广告"),
    PAD_CHAPTER_INSPIRE_VEDIO(20010, "付费章节激励视频广告"),

    //福利中心
    @Deprecated
    SIGN_IN_INSPIRE_VEDIO(20011, "签到激励视频广告"),
    DAILY_TASK_INSPIRE_VEDIO(20012, "每日任务激励视频广告"),

    //我的
    FIRST_WITHDRAW_INSPIRE_VEDIO(20025, "首次提现激励视频广告"),

    BOOK_SHELF_INTERACT_AD(20030, "书架互动广告"),

    INTERACT_INSPIRE_VIDEO_AD(20029, "互动激励视频广告测试"),
    TURNTABLE_INSPIRE_VIDEO(20034, "大转盘激励视频"),

    NO_READ_AD_INSPIRE_VIDEO(20035, "免阅读器广告激励视频"),
    APP_DIALOG_AD(20040, "APP弹窗广告位"),
    READ_INSPIRE_VIDEO_AD(20041, "APP阅读页奖励激励视频"),
    @Deprecated
    APP_SHARE_RED_PACKET_INSPIRE_VIDEO_AD(20042, "APP整点领红包激励视频"),

    NEW_USER_REDPACKET_INSPIRE_VIDEO(20036, "新人红包激励视频"),
    EXIT_APP_TIPS_INSPIRE_VIDEO(20052, "退出应用弹窗-激励视频 "),
    NEW_USE_LEAD_FINISH_DAILY_TASK_DIALOG(20053, "新手红包引导-完成每日激励视频弹窗广告"),
    @Deprecated
    DAILY_TASK_SIGN_DIALOG(20054, "签到成功弹窗广告"),
    FINISH_WRITE_CALENDER_DIALOG(20055, "完成开启签到提醒及整点领红包提醒任务弹窗广告"),
    WITHDRAW_AMOUNT_LUCKDRAW_DIALOG(20056, "提现额度抽奖弹窗广告"),
    WITHDRAW_AMOUNT_LUCKDRAW_INSPIRE_VIDEO_AD(20057, "提现额度抽奖激励视频广告"),
    APPLY_WITHDRAW_SCREEN_AD(20058, "新手红包指引流程/提现额度抽奖流程的提现环节插屏广告"),
    FRAGMENT_LUCKDRAW_INSPIRE_VIDEO_AD(20059, "碎片抽奖激励视频广告"),
    @Deprecated
    NEW_USE_LEAD_RECEIVE_RED_PACKET(20060, "新手红包引导-领取成功弹窗"),
    WITHDRAW_BOTTOM_AD(20063, "提现界面底部信息流广告"),
    /**
     * Arguments are id, max cache count, then lifetime in minutes: up to 2 ads cached, each valid
     * for 1 × 60000 = 60000 ms.
     */
    READ_BOOK_CHAPTER_END_2(20064, 2, 1, "阅读书籍章节结束广告-新版信息流"),

    /**
     * Same shape: up to 3 ads cached, lifetime 60000 ms.
     */
    READ_BOOK_CONTENT_INSIDE_2(20065, 3, 1, "阅读书籍中间广告-新版信息流"),
    /**
     * Constants are not ordered by id (20008 sits after 20065), so a constant's ordinal tells
     * nothing about its id.
     */
    @Deprecated
    EXIT_APP_TIPS(20008, "退出应用提醒广告"),
    AUTHOR_RED_PACKET_INSPIRE_VIDEO(20066, "作者红包激励视频广告"),
    CHAPTER_END_BOOK_RECO(20067, "章节尾书籍推荐激励视频广告"),
    APPLY_WITHDRAW_SEE_INSPIRE_VIDEO_DIALOG(20068, "申请提现先看激励视频弹窗广告"),
    APPLY_WITHDRAW_SUCCESS_DIALOG(20069, "申请提现成功弹窗广告"),
    APPLY_WITHDRAW_FAIL_DIALOG(20070, "申请提现失败弹窗广告"),
    WELFARE_GET_AWARD_DIALOG(20071, "福利中心领取奖励弹框底部广告"),
    BOOK_START_AUTHOR_RED_PACKET_INSPIRE_VIDEO(20078, "书籍首页100金币作者红包激励视频广告"),
    BOOK_BOOTOM_BANNER_RED_PACKET_INSPIRE_VIDEO(20079, "阅读器底部Banner的18金币作者红包激励视频广告"),
    BOOK_CHAPTER_START_RED_PACKET_INSPIRE_VIDEO(20080, "阅读器章节首页再赚0.3元作者红包激励视频广告"),
    MY_NEW_WALLET_TOP_AD_VIDEO(20081, "新版我的钱包界面顶部右侧获取随机金币激励视频广告"),
    GET_HOUR_REDPACKET_DIALOG_VIDEO_AD(20082, "整点领红包弹框-激励视频广告"),
    REPLENISH_SIGN_CASH_AWARD_DIALOG_VIDEO_AD(20083, "补签-现金奖励-激励视频广告"),
    REPLENISH_SIGN_MOBILE_FEE_AWARD_DIALOG_VIDEO_AD(20084, "补签-话费奖励-激励视频广告"),
    SIGN_SUCCESS_DIALOG_VIDEO_AD(20085, "签到成功弹框-底部按钮-激励视频广告"),
    SEE_VIDEO_GET_COIN_VIDEO_AD(20086, "福利页面-看视频得金币-激励视频广告"),
    CASH_BOOK_ADD_PROGRESS_VIDEO_AD(20087, "福利页面-现金书-看视频增加任务进度-激励视频广告"),
    GET_HOUR_REDPACKET_VIDEO_AD(20088, "福利页面-整点领红包-激励视频广告"),
    BOOK_CHAPTER_END_RED_PACKET_INSPIRE_VIDEO(20089, "阅读器章节尾页再赚0.3元作者红包激励视频广告"),
    TURNTABLE_DOUBLE_INSPIRE_VIDEO(20090, "大转盘翻倍奖励激励视频广告"),
    WITH_DRAW_SUCCESS_CASH_DIALOG_AD(20092, "提现界面-提现成功返回-50%概率弹出的现金奖励弹窗广告"),
    WITH_DRAW_SUCCESS_CASH_VIDEO_DIALOG_AD(20093, "提现界面-提现成功返回-50%概率弹出的现金奖励弹窗-领取奖励的激励视频广告"),
    INTERCEPT_VIDEO_AD(20094, "返回拦截激励视频广告位"),
    READ_TOO_FAST_VIDEO_AD(20095, "阅读页-翻页过快触发激励视频广告"),
    AUTO_FORBID_INSPIRE_AD(20096, "用户阅读6分钟自动弹出免广告弹窗的激励视频广告"),

    GROW_BEAN_GET_VALUE_AD(20108, "福利页-获得成长点弹框"),
    GROW_BEAN_GET_VALUE_INSPIRE_VIDEO_AD(20102, "福利页-种豆View-领1点成长点-激励视频广告"),
    GROW_BEAN_WATCH_INSPIRE_VIDEO_AD(20103, "福利页-成长值任务-日常任务-看视频任务"),

    UNLOCK_CHAPTER_VIDEO_AD(20104, "阅读页-解锁章节激励视频广告"),
    WALLET_AD_VIDEO_GET_MORE_COIN(20110, "我的钱包界面右上角看视频得金币的弹窗-看视频再得288的金币"),
    WALLET_AD_VIDEO_GET_MORE_COIN_BOTTOM(20111, "我的钱包界面右上角看视频得金币的弹窗-信息流广告"),
    MY_NEW_WALLET_TOP_FULL_AD_VIDEO(20099, "新版我的钱包界面顶部右侧获取随机金币全屏视频广告"),
    /**
     * Largest cache here: 20 ads kept 2 minutes, stored as 120000 ms.
     */
    BOOK_CITY_LIST2(20105, 20, 2, "书城列表广告-新版"),
    READ_HIS_LIST2(20106, "书架列表广告-新版"),

    WALLET_TREASURE_BOX_OPEN_DIALOG_VIDEO_AD(20100, "福利页-开宝箱结果弹窗中的激励视频"),
    WALLET_TREASURE_BOX_OPEN_DIALOG_FULL_SCREEN_AD(20101, "福利页-开宝箱结果弹窗中的全屏广告"),
    DRINK_INSPIRE_VIDEO_AD(20109, "福利页-喝水活动-激励视频"),
    WALLET_TREASURE_BOX_OPEN_DIALOG_INFO_AD(20107, "福利页-开宝箱结果弹窗中的信息息流广告"),
    ;


    /**
     * Numeric placement id that getAdSense compares against; assigned only in the constructor.
     */
    private long locationId;

    private String locationTitle;
    //最大个数
    private int maxCache;
    //过期时间（毫秒）
    private long cacheTime;

    /**
     * Linear scan over all constants, deprecated ones included, returning the first whose id
     * equals locationId; the ids listed are distinct, so at most one can match.
     */
    public static AdSense getAdSense(long locationId) {
        for (AdSense adSense : AdSense.values()) {
            if (adSense.getLocationId() == locationId) {
                return adSense;
            }
        }
        // An unknown id yields null rather than an exception, so the result needs a null check
        // before use.
        return null;
    }

    /**
     * Delegates with maxCache 0 and cacheTime 0, so both cache getters return 0 for these
     * constants.
     */
    AdSense(long locationId, String locationTitle) {
        this(locationId, 0, 0, locationTitle);
    }

    /**
     * cacheTime is a long parameter, so the minute-to-millisecond multiplication runs in long
     * arithmetic and does not overflow int range.
     */
    AdSense(long locationId, int maxCache, long cacheTime, String locationTitle) {
        this.locationId = locationId;
        this.locationTitle = locationTitle;
        this.maxCache = maxCache;
        // 分钟转换为毫秒
        this.cacheTime = cacheTime * 60000;
    }

    /**
     * Already in milliseconds; 0 for each constant built with the two-argument constructor.
     */
    public long getCacheTime() {
        return cacheTime;
    }

    public long getLocationId() {
        return locationId;
    }

    public String getLocationTitle() {
        return locationTitle;
    }

    /**
     * Maximum number of cached ads for this placement; 0 unless the four-argument constructor set
     * it.
     */
    public int getMaxCache() {
        return maxCache;
    }
}
