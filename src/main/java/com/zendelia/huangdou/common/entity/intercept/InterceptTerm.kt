/*
 * Lists the conditions an intercept rule can require, each with a numeric code and a description;
 * the codes run from -1 to 17.
 */
package com.zendelia.huangdou.common.entity.intercept

/**
 * 拦截条件
 */
enum class InterceptTerm(
    var term: Int,
    var desc: String
) {
    /**
     * -1 is also the default of InterceptConfig.term, so new config objects carry this code.
     */
    ANY(-1, "无任何条件"),
    HAS_ADD_BOOK_STORE(0, "用户已经加入书架"),
    NO_ADD_BOOK_STORE(1, "用户未达到加入书架提示条件"),
    HAS_FINISH_TURNTABLE(2, "大转盘活动次数用完"),
    NO_FINISH_TURNTABLE(3, "大转盘活动次数未用完"),
    HAS_FINISH_FRAGMENT(4, "集碎片活动次数已用完"),
    NO_FINISH_FRAGMENT(5, "集碎片活动次数未用完"),
    NO_WITHDRAW_NEW_USER(6, "新人0.3元未提现"),
    HAS_WITHDRAW_NEW_USER(7, "新人0.3元已提现"),
    NOT_FIRST_ROUND_3_NO_DOUBLE(8, "第一轮非第3/7天签到&未点击翻倍"),
    FIRST_ROUND_3_NO_PHONE_BILL(9, "第一轮第3天签到&未点击领取话费"),
    FIRST_ROUND_7_NO_PHONE_BILL(10, "第一轮第7天签到&未点击领取话费"),
    NO_INVITE_FRIEND(11, "未邀请好友"),
    HAS_INVITE_FRIEND(12, "已邀请好友"),
    HAS_LOGIN_NO_WITHDRAW(13, "已登录&未提现0.3元"),
    NO_LOGIN(14, "未登录"),
    /**
     * Codes 15 and 16 combine the condition of code 1 with a login state.
     */
    NO_ADD_BOOK_STORE_AND_NO_LOGIN(15, "用户未达到加入书架提示条件且未登录"),
    NO_ADD_BOOK_STORE_AND_HAS_LOGIN(16, "用户未达到加入书架提示条件且已登录"),
    DAYLY_SIGN(17, "每日签到")
}
