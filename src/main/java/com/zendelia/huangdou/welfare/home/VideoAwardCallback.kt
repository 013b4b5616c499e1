/*
 * Publishes the video award reply to WelfarePresenter.welfareTaskLiveData, so observers of that
 * LiveData receive the new VideoAwardEntity.
 */
package com.zendelia.huangdou.welfare.home

import com.zendelia.huangdou.common.callback.ObjectCallback
import com.zendelia.huangdou.welfare.entity.VideoAwardEntity

/**
 * Stores the video award response for observers; nothing happens on failure.
 */
class VideoAwardCallback(clazz: Class<VideoAwardEntity>) : ObjectCallback<VideoAwardEntity>(clazz) {

    override fun onSuccess(data: VideoAwardEntity) {
        WelfarePresenter.welfareTaskLiveData.value = data
    }
}
