/*
 * Builds a banner-type ad view for the reading screen and reports its events to the slot's
 * callback. prepareAdView inflates the layout and stores it as the slot's container. It loads the
 * material image and reports onAdShow then onReady before returning the same slot. Unlike the
 * stream ads, the click listener sits on the whole container rather than only the image.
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
 * 閱讀底部廣告
 */
public class YocReadBookBottomAd extends AdSenseAchieve {
    @Override
    public AdSlot prepareAdView(Context context, AdSlot slot) {
        slot.setAdType(AdType.BANNER);
        // Inflated with a null parent, so the root's layout attributes are not applied at
        // inflation time.
        ConstraintLayout adView = (ConstraintLayout) LayoutInflater.from(context)
                .inflate(R.layout.common_yoc_read_book_book_ad, null);
        ImageView resourceImage = adView.findViewById(R.id.ivAd);
        ImageView closeImage = adView.findViewById(R.id.ivClose);
        slot.setContainer(adView);
        // Because the close icon has its own listener, taps on it report onClose and do not reach
        // the container's click handler.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slot.getCallback() != null) {
                    slot.getCallback().onClose();
                }
            }
        });
        // The whole banner is the click target, so taps anywhere outside the close icon count as
        // an ad click.
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slot.getCallback() != null) {
                    slot.getCallback().onAdClick();
                }
                // The click is reported first; navigation only follows when the target URL is
                // non-empty.
                if (!TextUtils.isEmpty(slot.getAdvert().getTargetUrl())) {
                    PageRoutes.INSTANCE.advertDetailPage(slot.getAdvert(),slot.getMaterial()).navigate(context,null);
                }
            }
        });
        // The image path is appended straight to the static base URL, with no separator added.
        GlideApp.with(context).load(UrlConfig.INSTANCE.getStaticBaseUrl() + slot.getMaterial().getImgUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(resourceImage);
        // The events are reported only when a callback is set; the returned slot is the same
        // either way.
        if (slot.getCallback() != null) {
            slot.getCallback().onAdShow();
            slot.getCallback().onReady();
        }
        return slot;
    }

    @Override
    public float getRefreshRatio() {
        // Fixed value returned to the AdSenseAchieve caller.
        return 5.3333335F;
    }
}
