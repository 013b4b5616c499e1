package com.zendelia.huangdou.bookcity.bus

import com.zendelia.huangdou.common.bus.LiveEventBus

/**
 * 书城模块的事件。
 */
object BookCityBusEvents {
    /** The reading reward was taken: the reading info (coins, progress) is to be loaded again. */
    fun updateReadInfoEvent(): LiveEventBus.EventObservable<Unit> = LiveEventBus.getEvent("bookcity_update_read_info_event")
}
