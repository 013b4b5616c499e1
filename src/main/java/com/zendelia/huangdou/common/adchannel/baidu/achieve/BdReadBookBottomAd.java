/*
 * Builds a banner for the bottom of the reading screen. It inflates a layout, sets it as the
 * slot's container and adds an SDK AdView to the layout's banner container, pinned to the bottom
 * edge. The AdView's listener forwards ready, show, click, failure and close events to the slot's
 * callback, each only when a callback is set.
 */
package com.zendelia.huangdou.common.adchannel.baidu.achieve;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.zendelia.huangdou.common.R;
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve;
import com.zendelia.huangdou.common.ad.entity.AdType;
import com.zendelia.huangdou.common.adholder.AdSlot;

import org.json.JSONObject;

public class BdReadBookBottomAd extends AdSenseAchieve {
    @Override
    public float getRefreshRatio() {
        // 16 / 3f is about 5.33. The float divisor keeps the fraction, where the integer
        // expression 16 / 3 would give 5.
        return 16 / 3f;
    }

    @Override
    public AdSlot prepareAdView(final Context context, final AdSlot adSlot) {
        adSlot.setAdType(AdType.BANNER);
        ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(context)
                .inflate(R.layout.common_bd_read_book_bottom_ad, null);
        // The outer layout becomes the slot's container, and the AdView goes into this inner
        // RelativeLayout.
        RelativeLayout bannerLayout = constraintLayout.findViewById(R.id.banner_container);
        adSlot.setContainer(constraintLayout);
        // The placement id for the banner comes from the slot's advert.
        AdView adView = new AdView(context, adSlot.getAdvert().getThirdId());
        adView.setListener(new AdViewListener() {
            @Override
            public void onAdReady(AdView adView) {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onLoaded();
                }
            }

            @Override
            public void onAdShow(JSONObject jsonObject) {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdShow();
                }
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdClick();
                }
            }

            @Override
            public void onAdFailed(String s) {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdError(s);
                }
            }

            // Banner switches are not reported to the callback.
            @Override
            public void onAdSwitch() {
            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onClose();
                }
            }
        });
        // Full width, height that wraps the content, and alignment to the parent's bottom keep the
        // banner at the bottom of its container whatever height the container has.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerLayout.addView(adView, rlp);
        return adSlot;
    }
}
