/*
 * Builds an open-screen splash ad: it inflates a layout, gives it to the slot as its container and
 * asks the SDK's SplashAd to fill the layout's splash container. The requested size is the full
 * screen width by the screen height minus 124 dp. SplashAd events are forwarded to the slot's
 * callback, each only when a callback is set. The splash appearing is reported as both loaded and
 * shown.
 */
package com.zendelia.huangdou.common.adchannel.baidu.achieve;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashLpCloseListener;
import com.zendelia.huangdou.common.R;
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve;
import com.zendelia.huangdou.common.ad.entity.AdType;
import com.zendelia.huangdou.common.adchannel.DisplayUtils2;
import com.zendelia.huangdou.common.adholder.AdSlot;
import com.zendelia.lib.core.common.util.ApkUtils;

public class BdOpenScreenAd extends AdSenseAchieve {

    @Override
    public float getRefreshRatio() {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public AdSlot prepareAdView(final Context context, final AdSlot adSlot) {
        adSlot.setAdType(AdType.OPEN_SCREEN);
        ConstraintLayout layout = (ConstraintLayout) LayoutInflater.from(context)
                .inflate(R.layout.common_bd_open_screen_ad, null);
        // The slot owns the whole inflated layout, while the splash ad fills only the inner
        // container found next.
        adSlot.setContainer(layout);
        RelativeLayout splashLayout = layout.findViewById(R.id.splash_container);
        int screenWidth = ApkUtils.getScreenSize(context)[0];
        // For example, on a 2340 px tall screen where dp2px gives 372 px for 124 dp, the requested
        // height is 1968 px.
        int screenHeight = DisplayUtils2.getScreenHeight(context) - DisplayUtils2.dp2px(context, 124.0F);
        RequestParameters reqParameters = (new RequestParameters.Builder()).setHeight(screenHeight).setWidth(screenWidth).build();
        SplashLpCloseListener splashLpCloseListener = new SplashLpCloseListener() {
            // Closing the landing page is ignored; only dismissal of the splash itself closes the
            // slot.
            @Override
            public void onLpClosed() {
            }

            @Override
            public void onAdDismissed() {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onClose();
                }
            }

            @Override
            public void onAdFailed(String s) {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdError(s);
                }
            }

            @Override
            public void onAdPresent() {
                // No separate ready event is forwarded for the splash, so its appearance fires
                // onLoaded and then onAdShow, in that order.
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onLoaded();
                    adSlot.getCallback().onAdShow();
                }
            }

            @Override
            public void onAdClick() {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdClick();
                }
            }

        };
        // The SplashAd instance is not kept in a field, so every later event reaches the slot only
        // through the listener above.
        new SplashAd(context,
                splashLayout,
                splashLpCloseListener,
                adSlot.getAdvert().getThirdId(),
                true,
                reqParameters,
                5000);
        return adSlot;
    }
}
