/*
 * Two hooks write one LiveData: onDataLoaded stores the received ArrayList object itself rather
 * than a copy, and showError writes null, so the value follows the latest reply, whether it loaded
 * or failed.
 */
package com.zendelia.huangdou.welfare.home

import com.zendelia.huangdou.common.callback.ArrayResponseCallback
import com.zendelia.huangdou.common.entity.TaskEntity

/**
 * Publishes the task list; a failed load clears it to null so observers never keep a stale list.
 */
class TaskStatusCallback(clazz: Class<TaskEntity>) : ArrayResponseCallback<TaskEntity>(clazz) {
    override fun showError(errorCode: Int, msg: String) {
        super.showError(errorCode, msg)
        // Runs after the base error handling, so observers see null only once that has finished.
        WelfarePresenter.taskList.value = null
    }

    override fun onDataLoaded(data: ArrayList<TaskEntity>) {
        WelfarePresenter.taskList.value = data
    }
}
