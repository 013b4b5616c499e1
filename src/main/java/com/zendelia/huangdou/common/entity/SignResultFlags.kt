/*
 * Groups four sign-in completion flags, and each stays false until set.
 */
package com.zendelia.huangdou.common.entity

class SignResultFlags {
    //是否已经完成所有阶段的任务
    var isResult:Boolean = false
    //是否已经完成3天循环签到
    var isSignThreeResult:Boolean = false
    //是否已经完成第一轮7天签到
    var isFirstRoundSignSevenResult:Boolean = false
    //是否已经完成第一轮3天签到
    var isFirstRoundSignThreeResult:Boolean = false
}
