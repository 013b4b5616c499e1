/*
 * Builds the view for a stream-type ad slot from the book city layout and wires its callbacks.
 * prepareAdView inflates the layout and stores it as the slot's container. It loads the material
 * image with Glide, reports onAdShow then onReady, and returns the same slot it was given. The
 * close icon reports onClose. The image reports onAdClick and opens the advert detail page when a
 * target URL exists.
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
 * 书城广告
 */
public class YocBookCityAd extends AdSenseAchieve {
    @Override
    public AdSlot prepareAdView(Context context, AdSlot slot) {
        slot.setAdType(AdType.STREAM);
        // Inflated with a null parent, so the root's layout attributes are not applied at
        // inflation time.
        ConstraintLayout adView = (ConstraintLayout) LayoutInflater.from(context)
                .inflate(R.layout.common_yoc_book_city_ad, null);
        ImageView resourceImage = adView.findViewById(R.id.ivAd);
        ImageView closeImage = adView.findViewById(R.id.ivClose);
        // The container is set before listeners and image loading, so the slot already holds the
        // view when the callbacks fire below.
        slot.setContainer(adView);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slot.getCallback() != null) {
                    slot.getCallback().onClose();
                }
            }
        });
        resourceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slot.getCallback() != null) {
                    slot.getCallback().onAdClick();
                }
                // Navigation is skipped for an empty or null target URL, but the click has already
                // been reported to the callback.
                if (!TextUtils.isEmpty(slot.getAdvert().getTargetUrl())) {
                    PageRoutes.INSTANCE.advertDetailPage(slot.getAdvert(),slot.getMaterial()).navigate(context,null);
                }
            }
        });
        // The full image URL is the static base URL joined directly to the material's image path,
        // with no separator added between them.
        GlideApp.with(context).load(UrlConfig.INSTANCE.getStaticBaseUrl() + slot.getMaterial().getImgUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(resourceImage);
        // The callback is optional; with none set, the view is still built and the slot is
        // returned.
        if (slot.getCallback() != null) {
            slot.getCallback().onAdShow();
            slot.getCallback().onReady();
        }
        return slot;
    }

    @Override
    public float getRefreshRatio() {
        // Fixed value, unlike YocInfoStreamAd, where the ratio is passed in.
        return 2.974138F;
    }
}
