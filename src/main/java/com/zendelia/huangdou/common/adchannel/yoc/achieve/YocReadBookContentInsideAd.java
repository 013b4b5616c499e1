/*
 * Builds the ad shown inside book content as one clickable image. The slot is tagged as a stream
 * ad and given the inflated layout as its container. The image click is wired, then the image load
 * starts from the static base URL. The callback, if any, hears loaded then shown.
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
 * 看书内容中的广告
 */
public class YocReadBookContentInsideAd extends AdSenseAchieve {

    @Override
    public AdSlot prepareAdView(final Context context, final AdSlot adSlot) {
        adSlot.setAdType(AdType.STREAM);
        // Inflated with no parent, so layout parameters on the layout's root are not applied here.
        final ConstraintLayout container = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.common_yoc_read_book_content_inside_ad, null);
        final ImageView adImage = container.findViewById(R.id.ivAd);
        adSlot.setContainer(container);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read from the slot at click time, so it may be absent, and
                // onAdClick always precedes navigation.
                if (adSlot.getCallback() != null) adSlot.getCallback().onAdClick();
                if (!TextUtils.isEmpty(adSlot.getAdvert().getTargetUrl())) {
                    PageRoutes.INSTANCE.advertDetailPage(adSlot.getAdvert(), adSlot.getMaterial()).navigate(context, null);
                }
            }
        });
        // The base URL and image path are joined with no separator, e.g. base "B/" and path
        // "x.png" give "B/x.png". DiskCacheStrategy.ALL keeps both the source and the decoded
        // image on disk.
        GlideApp.with(context).load(BannerApi.UrlConfig.getStaticBaseUrl() + adSlot.getMaterial().getImgUrl()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(adImage);
        if (adSlot.getCallback() != null) {
            adSlot.getCallback().onAdLoaded();
            adSlot.getCallback().onAdShow();
        }
        // Returns the same slot it was given, now holding the type and container.
        return adSlot;

    }

    @Override
    public float getRefreshRatio() {
        // Zero for this placement.
        return 0f;
    }

}
