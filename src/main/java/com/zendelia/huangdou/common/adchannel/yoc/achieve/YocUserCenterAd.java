/*
 * Builds the ad for the user's own page from an AdSlot. The slot becomes a stream ad whose
 * container is the inflated layout, holding an image and a close button. Closing only reports
 * onAdClose. Tapping the image reports onAdClick first, then opens the advert detail page if a
 * target URL exists. The image load is started before the loaded and shown callbacks fire.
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
 * 我的页面广告
 */
public class YocUserCenterAd  extends AdSenseAchieve {

    @Override
    public AdSlot prepareAdView(final Context context, final AdSlot adSlot) {
        adSlot.setAdType(AdType.STREAM);
        final ConstraintLayout container = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.common_yoc_user_center_ad, null);
        final ImageView adImage = container.findViewById(R.id.ivAd);
        // The close button must exist in this layout, since its listener is set without a null
        // check.
        final ImageView ivClose = container.findViewById(R.id.ivClose);
        adSlot.setContainer(container);
        // The close handler only tells the callback; removing the view is left to whoever receives
        // onAdClose.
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
                // isEmpty treats null and "" alike, so either one keeps the user on the current
                // page.
                if (!TextUtils.isEmpty(adSlot.getAdvert().getTargetUrl())) {
                    PageRoutes.INSTANCE.advertDetailPage(adSlot.getAdvert(), adSlot.getMaterial()).navigate(context, null);
                }
            }
        });
        // The image path is appended straight after the static base URL, and Glide fills the view
        // once the download completes.
        GlideApp.with(context).load(BannerApi.UrlConfig.getStaticBaseUrl() + adSlot.getMaterial().getImgUrl()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(adImage);
        if (adSlot.getCallback() != null) {
            // Loaded is reported before shown, both at once and only when a callback is set.
            adSlot.getCallback().onAdLoaded();
            adSlot.getCallback().onAdShow();
        }
        return adSlot;
    }

    @Override
    public float getRefreshRatio() {
        // A fixed value for this page.
        return 3.9884393f;
    }
}
