/*
 * Supplies an ad strategy for the BIANXIANMAO advertiser. Building it through create sets up the
 * ad SDK, and its selection methods pick one advert or material at random from the given
 * candidates.
 */
package com.zendelia.huangdou.common.adchannel.bianxianmao

import android.app.Application
import com.bianxianmao.sdk.manager.BDAdvanceConfig
import com.bianxianmao.sdk.manager.BDManager
import com.zendelia.huangdou.common.ad.config.AdVertiser
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.adholder.AdStrategy
import com.zendelia.huangdou.common.provider.IAppService
import com.zendelia.lib.core.common.util.Logger
import com.zendelia.lib.route.RouteInitializer
import java.util.Random

class BianxianmaoChannel() : AdStrategy() {
    companion object {
        fun create(application: Application): BianxianmaoChannel {
            return BianxianmaoChannel(application)
        }
    }

    /**
     * Configures the SDK before calling BDManager init. The privacy URL comes from the routed
     * IAppService and is null when no such service is found. The no-argument constructor skips all
     * of this setup.
     */
    constructor(context: Application) : this() {
        BDAdvanceConfig.getInstance()
            .setAppName(context.packageName)
            .setDebug(false)
            .enableAudit(false)
        BDManager.getStance()
            .init(context, RouteInitializer.getService(IAppService::class.java)?.getPrivacyUrl())
        Logger.debug("Bxm init")
    }

    override fun getAdvertiser(): AdVertiser? {
        return AdVertiser.BIANXIANMAO;
    }

    /**
     * A null or empty list yields null. Otherwise, with three adverts, nextInt(3) returns 0, 1 or
     * 2 with equal chance.
     */
    override fun selectAdvert(data: MutableList<Advert>?): Advert? {
        data?.let {
            if (data.isEmpty()) return null
            return data[Random().nextInt(data.size)]
        }
        return null

    }

    /**
     * Uses the same uniform pick as selectAdvert, applied to materials.
     */
    override fun selectMaterial(data: MutableList<AdvertMaterial>?): AdvertMaterial? {
        data?.let {
            if (data.isEmpty()) return null
            return data[Random().nextInt(data.size)]
        }
        return null

    }

}
