package com.zendelia.huangdou.common.entity

import java.io.Serializable
import java.util.ArrayList

class TaskEntity : Serializable {
    var taskId: Long = 0
    var taskIcon: String = ""  //任务 icon
    var eventCode: String = ""  //埋点唯一标识
    var award = 0 //任务成功后奖励
    var cash = 0.0 //任务成功后获的现金
    var awardType = 0 //任务成功后类型
    var awardMax = 0 //累计任务总额
    var total = 0 //任务参与总次数
    var finishCount = 0 //任务已经完成次数

    var taskName: String = "" //任务标题
    var taskDesc: String = "" //任务描述
    var buttonName: String = "" //按钮标题
    var buttonNameInfo: String = ""  // 按钮下面字
    var jumpStr: String = ""  // jump encode
    var jumpType: String = "" // 跳转类型

    /**
     * New tasks start as not complete; the state constants below run 0, 1, 2 in order.
     */
    var state: Int = TASK_STATE_NOT_COMPLETE  //任务状态
    /**
     * Default 2 equals TASK_TYPE_NEW_USER.
     */
    var type = 2  //分类

    var parentId:Int = 0 //父id
    var level:Int =0 //当前等级
    var showAward:Int = 0 //是否显示奖励
    var replenishSign: Boolean = false //是否可以补签
    /**
     * Child tasks use the same class, so a group can nest further.
     */
    var groupTasks: ArrayList<TaskEntity> = arrayListOf()

    /**
     * Minus one lies outside every TASK_TYPE value, so an unset tag matches no type.
     */
    var typeTag: Int = -1 //type 分类标记
    var currentButtonName = ""


    companion object {
        /*******************************  任务状态相关常量  *******************************/
        const val TASK_STATE_NOT_COMPLETE = 0 //未完成
        const val TASK_STATE_WAIT_RECEIVE = 1 //等待领取
        const val TASK_STATE_RECEIVED = 2 //已经领取

        /*******************************  任务类型相关常量  *******************************/
        const val TASK_TYPE_DAILY = 1  //每日任务
        /**
         * Type values skip 3 and 6; code that checks types must match these exact numbers.
         */
        const val TASK_TYPE_NEW_USER = 2  //新手任务
        const val TASK_TYPE_SIGN = 4 //签到
        const val TASK_TYPE_DAILY_READ = 5  //每日阅读任务
        const val TASK_TYPE_WELFARE = 7  //福利中心任务

        const val AWARD_TYPE_COIN = 1
        const val AWARD_TYPE_CASH = 2
        const val AWARD_TYPE_GROW_VALUE = 3
    }

}
