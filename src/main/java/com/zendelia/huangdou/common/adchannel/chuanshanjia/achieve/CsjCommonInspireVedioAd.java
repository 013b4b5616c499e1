/*
 * Reuses the CSJ full-screen video preparation and changes only the ad type on the slot it
 * returns.
 */
package com.zendelia.huangdou.common.adchannel.chuanshanjia.achieve;

import android.content.Context;

import com.zendelia.huangdou.common.ad.entity.AdType;
import com.zendelia.huangdou.common.adholder.AdSlot;

/**
 * CSJ rewarded video: CSJ's full-screen video, whose close grants the reward, run as a rewarded
 * video so the reward reaches the caller and the viewer is reminded to tap the ad.
 */
public class CsjCommonInspireVedioAd extends CsjFullVideoAd {

    @Override
    public AdSlot prepareAdView(Context context, AdSlot adSlot) {
        // The type is set after the parent has prepared the slot, so it replaces whatever type the
        // parent gave it.
        AdSlot slot = super.prepareAdView(context, adSlot);
        slot.setAdType(AdType.INSPIRE_VIDEO);
        return slot;
    }
}
