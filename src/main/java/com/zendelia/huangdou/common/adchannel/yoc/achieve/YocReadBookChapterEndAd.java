/*
 * Builds the chapter-end ad for the book reader as a single tappable image of stream type. It
 * inflates its layout and stores it as the slot's container. A tap notifies the callback and may
 * open the advert detail page. It then starts loading the image and reports the ad as loaded and
 * shown.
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
 * 看书章节结尾广告
 */
public class YocReadBookChapterEndAd  extends AdSenseAchieve {

    @Override
    public AdSlot prepareAdView(final Context context, final AdSlot adSlot) {
        // The type is set before anything else, so the returned slot is already marked as a stream
        // ad.
        adSlot.setAdType(AdType.STREAM);
        final ConstraintLayout container = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.common_yoc_read_book_chapter_end_ad, null);
        final ImageView adImage = container.findViewById(R.id.ivAd);
        adSlot.setContainer(container);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adSlot.getCallback() != null) adSlot.getCallback().onAdClick();
                // TextUtils.isEmpty is true for null and for "", so an advert without a target URL
                // only reports the click and does not navigate.
                if (!TextUtils.isEmpty(adSlot.getAdvert().getTargetUrl())) {
                    PageRoutes.INSTANCE.advertDetailPage(adSlot.getAdvert(), adSlot.getMaterial()).navigate(context, null);
                }
            }
        });
        // Glide loads asynchronously, so the callbacks below fire as soon as the request is
        // queued, before the image has arrived.
        GlideApp.with(context).load(BannerApi.UrlConfig.getStaticBaseUrl() + adSlot.getMaterial().getImgUrl()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(adImage);
        if (adSlot.getCallback() != null) {
            adSlot.getCallback().onAdLoaded();
            adSlot.getCallback().onAdShow();
        }

        return adSlot;
    }

    @Override
    public float getRefreshRatio() {
        // Fixed at zero for this placement.
        return 0f;
    }
}
