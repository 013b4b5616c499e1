/*
 * Plugs the Baidu advertiser into the shared AdStrategy flow. It names its advertiser and picks
 * uniformly at random among the adverts and materials it is offered.
 */
package com.zendelia.huangdou.common.adchannel.bdsdk

import android.app.Application
import com.zendelia.huangdou.common.ad.config.AdVertiser
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adholder.AdStrategy

/**
 * The Baidu channel; its SDK needs no start, each ad is made with its placement id. It serves the
 * slots given to it with putAchieve, picking one of the offered adverts and materials at random.
 */
class BdSdkChannel : AdStrategy() {
    companion object {
        /**
         * Returns a new instance on every call and does no SDK set-up here.
         */
        fun createStrategy(application: Application): BdSdkChannel {
            return BdSdkChannel()
        }
    }

    override fun getAdvertiser(): AdVertiser = AdVertiser.BAIDU

    /**
     * randomOrNull gives null for an empty list and the safe call gives null for a null one, so in
     * either case nothing is selected.
     */
    override fun selectAdvert(data: MutableList<Advert>?): Advert? = data?.randomOrNull()

    /**
     * Materials follow the same rule: a uniform random pick, or null when none are offered.
     */
    override fun selectMaterial(data: MutableList<AdvertMaterial>?): AdvertMaterial? = data?.randomOrNull()
}
