/*
 * Feeds the hourly red packet task list into WelfarePresenter.instance.hourRedPacketTasks. A
 * loaded list replaces the value as is, and an error runs the base handling and then sets null.
 */
package com.zendelia.huangdou.welfare.home

import com.zendelia.huangdou.common.callback.ArrayResponseCallback
import com.zendelia.huangdou.common.entity.TaskEntity

class HourRedPacketTaskListCallback(clazz: Class<TaskEntity>) :
    ArrayResponseCallback<TaskEntity>(clazz) {
    override fun showError(errorCode: Int, message: String) {
        super.showError(errorCode, message)
        // Null on failure lets observers tell an error apart from an empty task list.
        WelfarePresenter.instance.hourRedPacketTasks.setValue(null)
    }

    override fun onDataLoaded(data: ArrayList<TaskEntity>) {
        WelfarePresenter.instance.hourRedPacketTasks.setValue(data)
    }
}
