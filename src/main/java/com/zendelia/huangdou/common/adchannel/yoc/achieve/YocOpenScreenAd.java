/*
 * Shows an open-screen ad with a five-step skip countdown that closes the slot on its own.
 * prepareAdView inflates the layout, stores it as the slot's container, and loads the material
 * image. It starts a Timer whose task runs on a background thread and posts label updates and the
 * final onClose to a Handler on the calling thread. Tapping skip cancels the timer and reports
 * onClose. Tapping the image reports onAdClick and opens the advert detail page when a target URL
 * exists. onAdShow and onReady are reported before returning.
 */
package com.zendelia.huangdou.common.adchannel.yoc.achieve;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zendelia.huangdou.common.R;
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve;
import com.zendelia.huangdou.common.ad.entity.AdType;
import com.zendelia.huangdou.common.adclick.PageRoutes;
import com.zendelia.huangdou.common.adholder.AdSlot;
import com.zendelia.huangdou.common.ads.UrlConfig;
import com.zendelia.lib.core.common.glide.GlideApp;
import com.zendelia.lib.core.common.util.ResourcesUtil;

import java.util.Timer;
import java.util.TimerTask;

public class YocOpenScreenAd extends AdSenseAchieve {
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tickHandler.sendEmptyMessage(1);
        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    public AdSlot prepareAdView(Context context, AdSlot slot) {
        slot.setAdType(AdType.OPEN_SCREEN);
        ConstraintLayout adView = (ConstraintLayout) LayoutInflater.from(context)
                .inflate(R.layout.common_yoc_open_screen_ad, null);
        slot.setContainer(adView);
        ImageView resourceImage = adView.findViewById(R.id.ivAd);
        TextView skipView = adView.findViewById(R.id.tvSkip);
        GlideApp.with(context).load(UrlConfig.INSTANCE.getStaticBaseUrl() + slot.getMaterial().getImgUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(resourceImage);
        // The label gets its initial text before the timer starts, so it is never blank.
        skipView.setText("5 "+ResourcesUtil.INSTANCE.getString2(R.string.common_skip));
        Timer timer = new Timer();
        // Created on the thread that calls prepareAdView; the timer task uses it to reach that
        // thread's looper for view changes.
        Handler handler = new Handler();
        // 每秒刷新跳过倒计时，倒计时结束后自动关闭
        TimerTask task = new TimerTask() {
            // The counter lives in the task, so each prepareAdView call gets its own countdown.
            int time = 5;
            @Override
            public void run() {
                // Queued at the front so the label update runs ahead of pending messages; the
                // label shows the counter value current when the runnable executes.
                handler.postAtFrontOfQueue(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception from setting the label is caught and printed, so the timer
                        // keeps counting.
                        try {
                            skipView.setText((time) + " "+ResourcesUtil.INSTANCE.getString2(R.string.common_skip));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                time--;
                // Runs occur at 0, 1000, 2000, 3000 and 4000 ms, taking time from 5 down to 0. The
                // fifth run cancels the timer and posts onClose, about four seconds after
                // scheduling.
                if (time <= 0) {
                    timer.cancel();
                    handler.postAtFrontOfQueue(new Runnable() {
                        @Override
                        public void run() {
                            if (slot.getCallback() != null) {
                                slot.getCallback().onClose();
                            }
                        }
                    });
                }
            }
        };
        // Zero delay makes the first tick run immediately, then once every 1000 ms.
        timer.schedule(task, 0, 1000);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first stops later ticks, so the countdown does not post another
                // onClose after a manual skip.
                timer.cancel();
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
                // With an empty or null target URL the click is reported but no page opens.
                if (!TextUtils.isEmpty(slot.getAdvert().getTargetUrl())) {
                    PageRoutes.INSTANCE.advertDetailPage(slot.getAdvert(), slot.getMaterial()).navigate(context, null);
                }
            }
        });
        if (slot.getCallback() != null) {
            slot.getCallback().onAdShow();
            slot.getCallback().onReady();
        }
        return slot;
    }

    @Override
    public float getRefreshRatio() {
        // Fixed value returned to the AdSenseAchieve caller.
        return 0.71292776F;
    }
}
