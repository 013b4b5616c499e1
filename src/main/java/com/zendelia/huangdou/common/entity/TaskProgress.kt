package com.zendelia.huangdou.common.entity

/**
 * @description : 任务进度
 */
class TaskProgress {
    /*
                  finishCount:完成数,
                  maxCount:最大完成数,
                  progress:	当前进度
                   */
    var finishCount = 0L
    /**
     * progress is stored as given and is not computed from finishCount and maxCount here.
     */
    var maxCount = 0L
    var progress = 0f
}
