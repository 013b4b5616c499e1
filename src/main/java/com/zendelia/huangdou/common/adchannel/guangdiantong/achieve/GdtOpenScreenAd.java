/*
 * Builds the open-screen splash ad. prepareAdView inflates a layout and attaches it to the AdSlot
 * as its container. It then asks the SDK's SplashAD to fetch and show into the layout's
 * splash_container, with skip_view used as the skip control. Each SDK event is forwarded to the
 * slot's callback when one is set, and each countdown tick rewrites the skip view's text. The slot
 * is returned as soon as the fetch starts.
 */
package com.zendelia.huangdou.common.adchannel.guangdiantong.achieve;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.zendelia.huangdou.common.R;
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve;
import com.zendelia.huangdou.common.ad.entity.AdType;
import com.zendelia.huangdou.common.adholder.AdSlot;
import com.zendelia.lib.core.common.util.ResourcesUtil;

/**
 * <p>Description: 广点通开屏广告</p>
 */
public class GdtOpenScreenAd extends AdSenseAchieve {

    @Override
    public AdSlot prepareAdView(Context context, final AdSlot adSlot) {
        adSlot.setAdType(AdType.OPEN_SCREEN);
        ConstraintLayout container = (ConstraintLayout) LayoutInflater.from(context)
                .inflate(R.layout.common_gdt_open_screen_ad, null);
        ViewGroup splashContainer = container.findViewById(R.id.splash_container);
        TextView skipContainer = container.findViewById(R.id.skip_view);
        // The container is set on the slot before the fetch starts, so the slot already holds its
        // view while the ad is still loading.
        adSlot.setContainer(container);
        showSplashAd(context, splashContainer, skipContainer, adSlot);
        ((TextView) skipContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdClosed();
                }
            }
        });

        return adSlot;
    }

    @Override
    public float getRefreshRatio() {
        return 0;
    }


    private void showSplashAd(Context context, ViewGroup splashContainer, TextView skipContainer, final AdSlot adSlot) {
        // The final 5000 is the SDK's fetch delay in milliseconds, and fetchAndShowIn loads the ad
        // and displays it in splashContainer in one call.
        new SplashAD(context, skipContainer, adSlot.getAdvert().getThirdId(), new SplashADListener() {

            @Override
            public void onADDismissed() {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdClosed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdError(adError.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdClicked();
                }
            }

            /**
             * 倒计时回调，返回广告还将被展示的剩余时间。
             * 通过这个接口，开发者可以自行决定是否显示倒计时提示，或者还剩几秒的时候显示倒计时
             *
             * @param millisUntilFinished 剩余毫秒数
             */
            @Override
            public void onADTick(long millisUntilFinished) {
                // Rounds the remaining time to whole seconds: 3400 ms gives 3.4 and shows "3 "
                // plus the skip string, while 4500 ms gives 4.5 and rounds up to 5.
                skipContainer.setText(Math.round((float) millisUntilFinished / 1000) + " " + ResourcesUtil.INSTANCE.getString2(R.string.common_skip));
            }

            @Override
            public void onADExposure() {
                // onAdShow is sent on exposure rather than on onADPresent, which does nothing.
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdShow();
                }
            }

            @Override
            public void onADLoaded(long l) {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdLoaded();
                }
            }
        }, 5000).fetchAndShowIn(splashContainer);


    }


}
