/*
 * Builds the view for a stream-type ad slot from the info stream layout and reports its events to
 * the slot's callback. The ratio returned by getRefreshRatio is fixed per instance through the
 * constructor, so one class serves placements needing different values. prepareAdView stores the
 * inflated view as the slot's container and loads the material image into it. It reports onAdShow
 * then onReady, and returns the same slot.
 */
package com.zendelia.huangdou.common.adchannel.yoc.achieve;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zendelia.huangdou.common.R;
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve;
import com.zendelia.huangdou.common.ad.entity.AdType;
import com.zendelia.huangdou.common.adclick.PageRoutes;
import com.zendelia.huangdou.common.adholder.AdSlot;
import com.zendelia.huangdou.common.ads.UrlConfig;
import com.zendelia.lib.core.common.glide.GlideApp;

/**
 * 信息流廣告
 */
public class YocInfoStreamAd extends AdSenseAchieve {
    /**
     * Kept unchanged after construction; getRefreshRatio returns it as given.
     */
    private float ratio;
    public YocInfoStreamAd(float ratio) {
        this.ratio = ratio;
    }

    @Override
    public float getRefreshRatio() {
        return ratio;
    }

    @Override
    public AdSlot prepareAdView(Context context, AdSlot slot) {
        slot.setAdType(AdType.STREAM);
        // Inflated without a parent, so the root's layout attributes are not applied here.
        ConstraintLayout adView = (ConstraintLayout) LayoutInflater.from(context)
                .inflate(R.layout.common_yoc_info_stream_ad, null);
        ImageView resourceImage = adView.findViewById(R.id.ivAd);
        ImageView closeImage = adView.findViewById(R.id.ivClose);
        slot.setContainer(adView);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slot.getCallback() != null) {
                    slot.getCallback().onClose();
                }
            }
        });
        // Only the image opens the ad; the close icon has its own listener.
        resourceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slot.getCallback() != null) {
                    slot.getCallback().onAdClick();
                }
                // An empty or null target URL still counts as a click for the callback but opens
                // no page.
                if (!TextUtils.isEmpty(slot.getAdvert().getTargetUrl())) {
                    PageRoutes.INSTANCE.advertDetailPage(slot.getAdvert(), slot.getMaterial()).navigate(context, null);
                }
            }
        });
        // Full URL is the static base URL followed directly by the material's image path.
        GlideApp.with(context).load(UrlConfig.INSTANCE.getStaticBaseUrl() + slot.getMaterial().getImgUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(resourceImage);
        // Both events fire right after the image load is started, not when the image finishes
        // loading.
        if (slot.getCallback() != null) {
            slot.getCallback().onAdShow();
            slot.getCallback().onReady();
        }
        return slot;
    }
}
