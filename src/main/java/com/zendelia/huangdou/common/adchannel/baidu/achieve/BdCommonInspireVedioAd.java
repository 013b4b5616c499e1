/*
 * Loads a rewarded video through the SDK's RewardVideoAd and relays its events to the slot's
 * callback. prepareAdView marks the slot as an inspire video, builds the ad with a listener bound
 * to that slot and starts loading. The ad is shown as soon as its video download succeeds, and
 * then the slot is reported as loaded. Load failures and download failures share one retry counter
 * in the listener, so together they draw on a single budget of reloads before an error is
 * reported.
 */
package com.zendelia.huangdou.common.adchannel.baidu.achieve;

import android.content.Context;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.zendelia.huangdou.common.R;
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve;
import com.zendelia.huangdou.common.ad.entity.AdType;
import com.zendelia.huangdou.common.adholder.AdSlot;

import java.util.UUID;

public class BdCommonInspireVedioAd extends AdSenseAchieve {

    /**
     * Kept on the outer instance so the listener can reload or show it; each prepareAdView call
     * replaces it.
     */
    private RewardVideoAd rewardVideoAd;

    @Override
    public float getRefreshRatio() {
        return 0;
    }

    @Override
    public AdSlot prepareAdView(final Context context, final AdSlot adSlot) {
        adSlot.setAdType(AdType.INSPIRE_VIDEO);
        // The listener carries the slot so it can forward events, and the placement id comes from
        // the slot's advert.
        rewardVideoAd = new RewardVideoAd(
                context,
                adSlot.getAdvert().getThirdId(),
                new RewardVideoListener(context, adSlot),
                true
        );
        // The slot is returned right after the load starts; every later outcome reaches the caller
        // only through the listener.
        rewardVideoAd.load();
        return adSlot;
    }

    private class RewardVideoListener implements RewardVideoAd.RewardVideoAdListener {
        /**
         * The budget is shared by both failure paths. With a limit of 10 and a start of 0,
         * failures one through ten each trigger a reload, and the eleventh failure reports an
         * error.
         */
        private int maxRetryCount = 10;
        private int retryCount = 0;
        private AdSlot adSenseEntity;
        private Context context;

        public RewardVideoListener(Context context, AdSlot adSlot) {
            this.adSenseEntity = adSlot;
            this.context = context;
        }

        @Override
        public void onAdShow() {
            if (adSenseEntity.getCallback() != null) {
                adSenseEntity.getCallback().onAdShow();
            }
        }

        @Override
        public void onAdClick() {
            if (adSenseEntity.getCallback() != null) {
                adSenseEntity.getCallback().onAdClick();
            }
        }

        @Override
        public void onAdClose(float v) {
            if (adSenseEntity.getCallback() != null) {
                adSenseEntity.getCallback().onClose();
            }
        }

        @Override
        public void onAdFailed(String s) {
            // While retries remain, the ad is reloaded and nothing is reported; only after the
            // budget is spent does the callback receive the SDK's message.
            if (retryCount >= maxRetryCount) {
                if (adSenseEntity.getCallback() != null) {
                    adSenseEntity.getCallback().onAdError(s);
                }
            } else {
                rewardVideoAd.load();
                retryCount++;
            }
        }

        @Override
        public void playCompletion() {
            if (adSenseEntity.getCallback() != null) {
                // Each completed play grants a reward tagged with a new random UUID string.
                adSenseEntity.getCallback().onReward(true, UUID.randomUUID().toString(), "");
            }
            if (adSenseEntity.getCallbackStub() != null) {
                adSenseEntity.getCallback().onVideoEnd();
            }
        }

        @Override
        public void onVideoDownloadSuccess() {
            // The video is shown as soon as it is downloaded, so loading leads straight to
            // display, and only then is the slot reported as loaded.
            if (rewardVideoAd != null) {
                rewardVideoAd.show();
            }
            if (adSenseEntity.getCallbackStub() != null) {
                adSenseEntity.getCallback().onLoaded();
            }
        }

        @Override
        public void onVideoDownloadFailed() {
            if (retryCount >= maxRetryCount) {
                if (adSenseEntity.getCallbackStub() != null) {
                    // This SDK callback carries no message, so the error uses the app's localized
                    // load-failure string.
                    adSenseEntity.getCallback().onAdError(context.getString(R.string.common_load_ad_fail));
                }
            } else {
                rewardVideoAd.load();
                retryCount++;
            }
        }
    }
}
