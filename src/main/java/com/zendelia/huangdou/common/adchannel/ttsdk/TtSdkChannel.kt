/*
 * Plugs the CSJ advertiser into the shared AdStrategy flow and starts its SDK when the strategy is
 * created. It picks uniformly at random among the offered adverts and materials.
 */
package com.zendelia.huangdou.common.adchannel.ttsdk

import android.app.Application
import com.zendelia.huangdou.common.ad.config.AdVertiser
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adholder.AdStrategy

/**
 * The CSJ channel; creating it starts CSJ's SDK. It serves the slots given to it with putAchieve,
 * picking one of the offered adverts and materials at random.
 */
class TtSdkChannel : AdStrategy() {
    companion object {
        fun createStrategy(application: Application): TtSdkChannel {
            // The SDK helper runs before the strategy exists, and every createStrategy call
            // invokes it again.
            TtAdSdkHelper.init(application)
            return TtSdkChannel()
        }
    }

    override fun getAdvertiser(): AdVertiser = AdVertiser.CHUANSHANJIA

    /**
     * A null or empty list yields null, so no advert is chosen.
     */
    override fun selectAdvert(data: MutableList<Advert>?): Advert? = data?.randomOrNull()

    /**
     * Materials are picked the same way: uniformly at random, or null when there are none.
     */
    override fun selectMaterial(data: MutableList<AdvertMaterial>?): AdvertMaterial? = data?.randomOrNull()
}
