/*
 * Passes the banner list from an array request to WelfarePresenter.instance.setListener. Only
 * onDataLoaded is overridden, so errors get the base handling alone.
 */
package com.zendelia.huangdou.welfare.home

import com.zendelia.huangdou.common.callback.ArrayResponseCallback
import com.zendelia.huangdou.welfare.entity.BannerEntity

/**
 * Hands the loaded banner list to the shared presenter as a mutable copy, so later edits there
 * leave the callback's list untouched.
 */
class BannerListCallback(clazz: Class<BannerEntity>) :
    ArrayResponseCallback<BannerEntity>(clazz) {
    override fun onDataLoaded(list: ArrayList<BannerEntity>) {
        WelfarePresenter.instance.setListener(list.toMutableList())
    }
}
