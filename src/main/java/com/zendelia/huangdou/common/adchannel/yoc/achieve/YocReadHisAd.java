/*
 * Builds the reading-history page ad: a stream-type image with a close button, both taken from one
 * inflated layout that becomes the slot's container. The close button only forwards onAdClose. An
 * image tap forwards onAdClick and opens the detail page when the advert has a target URL. After
 * the image load is started, loaded and shown are reported.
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
import com.zendelia.huangdou.common.BannerApi;
import com.zendelia.lib.core.common.glide.GlideApp;

/**
 * 阅读历史页广告
 */
public class YocReadHisAd extends AdSenseAchieve {

    @Override
    public AdSlot prepareAdView(final Context context, final AdSlot adSlot) {
        adSlot.setAdType(AdType.STREAM);
        final ConstraintLayout container = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.common_yoc_read_his_ad, null);
        final ImageView adImage = container.findViewById(R.id.ivAd);
        final ImageView ivClose = container.findViewById(R.id.ivClose);
        adSlot.setContainer(container);
        // Close only notifies the callback; the view is not hidden or removed here, so with no
        // callback the tap has no effect.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adSlot.getCallback() != null)
                    adSlot.getCallback().onAdClose();
            }
        });
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adSlot.getCallback() != null) adSlot.getCallback().onAdClick();
                // A null or empty target URL skips navigation, leaving only the click report.
                if (!TextUtils.isEmpty(adSlot.getAdvert().getTargetUrl())) {
                    PageRoutes.INSTANCE.advertDetailPage(adSlot.getAdvert(), adSlot.getMaterial()).navigate(context, null);
                }
            }
        });
        // The image is requested without animation and cached on disk in both original and
        // transformed form.
        GlideApp.with(context).load(BannerApi.UrlConfig.getStaticBaseUrl() + adSlot.getMaterial().getImgUrl()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(adImage);
        if (adSlot.getCallback() != null) {
            // Both events are sent together right after the load is queued, not when the image
            // finishes; without a callback the ad still shows, silently.
            adSlot.getCallback().onAdLoaded();
            adSlot.getCallback().onAdShow();
        }
        return adSlot;
    }

    @Override
    public float getRefreshRatio() {
        // A fixed value for this page, different from the other placements.
        return 2.974138f;
    }
}
