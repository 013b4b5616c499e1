/*
 * Stores the loaded DrinkWaterEntity list in the presenter's welfareTaskData. After either success
 * or error it goes on to load the sign data, so a failed list request does not stop the sign
 * section from loading.
 */
package com.zendelia.huangdou.welfare.home

import android.content.Context
import com.zendelia.huangdou.common.callback.ArrayResponseCallback
import com.zendelia.huangdou.welfare.entity.DrinkWaterEntity

internal class DrinkWaterListCallback(private val context: Context, clazz: Class<DrinkWaterEntity>) : ArrayResponseCallback<DrinkWaterEntity>(clazz) {
    override fun showError(code: Int, message: String) {
        super.showError(code, message)
        WelfarePresenter.instance.loadSignBean(context)
    }

    override fun onDataLoaded(data: ArrayList<DrinkWaterEntity>) {
        val drinkWaterLiveData = WelfarePresenter.instance.welfareTaskData
        drinkWaterLiveData.value = data
        WelfarePresenter.instance.loadSignBean(context)
    }
}
