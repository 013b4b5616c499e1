/*
 * Video reward result: finish flag, integer reward and reward type, all defaulted.
 */
package com.zendelia.huangdou.welfare.entity

data class VideoAwardEntity(var isFinish: Boolean = false, var reward: Int = 0,var rewardType:Int = 0)
