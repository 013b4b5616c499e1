/*
 * Carries sign-in status, day counts, awards and the options for doubling a reward by watching an
 * ad. isFirstSignRound starts as true.
 */
package com.zendelia.huangdou.common.entity

import java.io.Serializable
import java.util.ArrayList

class SingEntity : Serializable {
    var sign = false
    var totalDay = 0
    var currentDay = 0
    var videoAward = false //是否可以广告翻倍
    var videoCash = 0f //翻倍的钱
    var awards: ArrayList<AwardEntity> = arrayListOf()
    var windowImage = "" //签到中奖弹框图
    var taskEventCodeEnum = "" //任务 eventcode
    var titleAward = "" //领取的标题
    var titleAwardType = 0 //奖励类型
    var isFirstSignRound = true //第一次完整签到大轮回
}
