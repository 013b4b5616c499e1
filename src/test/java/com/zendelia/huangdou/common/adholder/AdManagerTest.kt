package com.zendelia.huangdou.common.adholder

import android.view.View
import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.config.AdVertiser
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.Waiting.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import com.zendelia.huangdou.common.tool.AdManager as AdChannels

@RunWith(AppTestRunner::class)
class AdManagerTest {

    /** The slot the ad framework hands back for a place, or the error code it reports. */
    private fun load(sense: AdSense): Pair<AdSlot?, Int?> {
        var answer: Pair<AdSlot?, Int?>? = null
        AdManager.getInstance().loadAd(RuntimeEnvironment.getApplication(), sense, object : AdManager.AdRequestListener() {
            override fun onResult(data: AdSlot?) {
                answer = data to null
            }

            override fun onError(code: Int, msg: String) {
                answer = null to code
            }
        })
        waitUntil { answer != null }
        return answer!!
    }

    @Test
    fun eachPlaceIsServedByTheChannelOfTheAdvertiserTheBackendNames() {
        AdChannels.init(RuntimeEnvironment.getApplication()) // as the main screen does
        // data/ads.json: the chapter end (20007) is the app's own ad, the user centre (20004) a CSJ one
        val own = load(AdSense.READ_BOOK_CHAPTER_END).first!!
        assertEquals(AdVertiser.YOC.typeId, own.advert.typeId)
        assertNotNull(own.container.findViewById<View>(R.id.ivAd))
        val csj = load(AdSense.USER_CENTER).first!!
        assertEquals(AdVertiser.CHUANSHANJIA.typeId, csj.advert.typeId)
        assertNotNull(csj.container.findViewById<View>(R.id.express_container))
        // an app under review ("0") shows no ads at all
        CommonSettings.setAppVerify("0")
        assertEquals(null to -1000, load(AdSense.USER_CENTER))
        CommonSettings.setAppVerify("1")
    }
}
