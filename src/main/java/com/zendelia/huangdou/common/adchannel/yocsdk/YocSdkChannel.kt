/*
 * Plugs the self-served advertiser into the shared AdStrategy flow. It chooses uniformly at random
 * among the adverts and materials the backend lists.
 */
package com.zendelia.huangdou.common.adchannel.yocsdk

import com.zendelia.huangdou.common.ad.config.AdVertiser
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adholder.AdStrategy

/**
 * The self-served channel: its ads are the backend's own images and links. It serves the slots
 * given to it with putAchieve, picking one of the offered adverts and materials at random.
 */
class YocSdkChannel : AdStrategy() {
    companion object {
        /**
         * Takes no Application because this channel has no SDK to start, and it returns a new
         * instance on every call.
         */
        fun createStrategy(): YocSdkChannel {
            return YocSdkChannel()
        }
    }

    override fun getAdvertiser(): AdVertiser = AdVertiser.YOC

    /**
     * A null or empty list yields null, so no advert is chosen.
     */
    override fun selectAdvert(data: MutableList<Advert>?): Advert? = data?.randomOrNull()

    /**
     * Materials are chosen the same way, with null when there are none.
     */
    override fun selectMaterial(data: MutableList<AdvertMaterial>?): AdvertMaterial? = data?.randomOrNull()
}
