package com.zendelia.huangdou.common.adholder

import android.app.Activity
import android.view.View
import com.zendelia.huangdou.common.R
import com.zendelia.huangdou.common.ad.config.AdSense
import com.zendelia.huangdou.common.ad.config.AdVertiser
import com.zendelia.huangdou.common.ad.entity.Advert
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial
import com.zendelia.huangdou.common.tool.CommonSettings
import com.zendelia.huangdou.testing.AppTestRunner
import com.zendelia.huangdou.testing.Waiting.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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

    @Before
    fun registerTheChannels() {
        AdChannels.init(RuntimeEnvironment.getApplication()) // as the main screen does
    }

    @Test
    fun eachPlaceIsServedByTheChannelOfTheAdvertiserTheBackendNames() {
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

    @Test
    fun aRewardedVideoHandsTheCallerItsRewardWhenClosed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var reward: String? = null
        AdManager.getInstance().loadAd(activity, AdSense.SIGN_IN_INSPIRE_VEDIO, object : AdManager.AdRequestListener() {
            override fun onResult(data: AdSlot?) {
                data!!.callbackStub = object : AdCallbackStub() {
                    // how the app's callers take the reward: the ad's transaction id comes as the fourth argument
                    override fun onError(advert: Advert, material: AdvertMaterial?, timeout: Boolean, uuid: String?, name: String?) {
                        reward = "$name $uuid"
                    }
                }
            }
        })
        waitUntil { reward != null }
        assertTrue(reward!!, reward!!.matches(Regex("激励视频奖励 [0-9a-f-]{36}")))
    }
}
