/*
 * Loads one native ad from the com.qq.e SDK and renders it into an inflated bottom-banner layout,
 * which becomes the AdSlot's container. prepareAdView starts the load and returns the slot at
 * once. When data arrives, bindNativeAd fills the logo, title and description, hands the layout to
 * the SDK for rendering and click tracking, and wires SDK events to the slot's callback.
 * applyTheme colours the banner from the reader's day/night mode and colour theme. It runs again
 * each time the slot invokes its complete listener, so the banner follows theme changes made after
 * binding.
 */
package com.zendelia.huangdou.common.adchannel.guangdiantong.achieve;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.zendelia.huangdou.common.R;
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve;
import com.zendelia.huangdou.common.ad.entity.AdType;
import com.zendelia.huangdou.common.adholder.AdCompleteListener;
import com.zendelia.huangdou.common.adholder.AdSlot;
import com.zendelia.huangdou.common.tool.CommonSettings;
import com.zendelia.lib.core.common.glide.GlideApp;
import com.zendelia.lib.core.common.util.ResourcesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 广点通阅读底部广告</p>
 */
public class GdtReadBottomAd extends AdSenseAchieve {

    @Override
    public AdSlot prepareAdView(Context context, AdSlot adSlot) {
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.common_gdt_read_bottom_layout, null);
        adSlot.setAdType(AdType.STREAM);
        // The layout is attached before the load starts, so the slot holds a container even if no
        // ad ever arrives.
        adSlot.setContainer(frameLayout);
        NativeUnifiedAD unifiedADData = new NativeUnifiedAD(context, adSlot.getAdvert().getThirdId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list counts as a failure and reports the not-get-ad string;
                // otherwise only the first item is used, matching the count of one passed to
                // loadData.
                if (list != null && list.size() > 0) {
                    if (adSlot.getCallback() != null) {
                        adSlot.getCallback().onAdLoaded();
                    }
                    NativeUnifiedADData data = list.get(0);
                    // onAdLoaded has already been sent, and any exception from binding is
                    // swallowed, so a failed bind leaves the banner blank with no error reported.
                    try {
                        bindNativeAd(adSlot, data, frameLayout);
                    } catch (Exception ignored) {
                    }
                } else {
                    if (adSlot.getCallback() != null) {
                        adSlot.getCallback().onAdError(context.getString(R.string.common_not_get_ad));
                    }
                }

            }

            @Override
            public void onNoAD(AdError adError) {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdError(adError.getErrorMsg());
                }
            }
        });
        unifiedADData.setVideoPlayPolicy(1);
        unifiedADData.setVideoADContainerRender(1);
        // Requests a single ad; the result comes back through the listener above, not from this
        // call.
        unifiedADData.loadData(1);
        return adSlot;
    }

    @Override
    public float getRefreshRatio() {
        return 0;
    }


    /**
     * 绑定数据，并展示广告
     */
    private void bindNativeAd(AdSlot adSlot, NativeUnifiedADData unifiedADData, FrameLayout child) {
        // Binding stops silently when the context is null or its Activity is destroyed, since
        // Glide refuses to start a load for a destroyed Activity.
        Context context = child.getContext();
        if (context == null) return;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return;
            }
        }
        ImageView imgLogo = child.findViewById(R.id.img_logo);
        final TextView tvTitle = child.findViewById(R.id.text_title);
        final TextView tvDesc = child.findViewById(R.id.text_desc);
        final ImageView ivClose = child.findViewById(R.id.ivClose);
        NativeAdContainer container = child.findViewById(R.id.native_ad_container);
        ConstraintLayout adInfoContainer = child.findViewById(R.id.ad_info_container);

        GlideApp.with(context)
                .load(unifiedADData.getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imgLogo);

        tvTitle.setText(unifiedADData.getTitle());
        tvDesc.setText(unifiedADData.getDesc());

        applyTheme(adInfoContainer, tvTitle, tvDesc, ivClose);

        // Each complete event on the slot re-runs applyTheme on these same views, so the colours
        // and close icon are re-read from the current settings.
        adSlot.setCompleteListener(new AdCompleteListener() {
            @Override
            public void onComplete() {
                applyTheme(adInfoContainer, tvTitle, tvDesc, ivClose);
            }
        });


        // Only the info strip is registered as clickable for the SDK, and the custom clickable
        // list is passed empty.
        List<View> clickableViews = new ArrayList<>();
        List<View> customClickableViews = new ArrayList<>();
        clickableViews.add(adInfoContainer);
        //开始渲染视图
        unifiedADData.bindAdToView(child.getContext(), container, null, clickableViews, customClickableViews);
        //设置广告事件监听
        unifiedADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdShow();
                }
            }

            @Override
            public void onADClicked() {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdClicked();
                }
            }

            @Override
            public void onADError(AdError adError) {
                if (adSlot.getCallback() != null) {
                    adSlot.getCallback().onAdError(adError.getErrorMsg());
                }
            }

            @Override
            public void onADStatusChanged() {
            }
        });
    }


    private void applyTheme(ConstraintLayout adInfoContainer, TextView tvTitle, TextView tvDesc, ImageView ivClose) {
        // Night mode value 1 overrides the colour theme entirely; any other mode value falls
        // through to the colour switch.
        if (CommonSettings.INSTANCE.getReadDayNightMode() == 1) {
            adInfoContainer.setBackgroundResource(R.color.common_gray_FF1D1D1D);
            tvTitle.setTextColor(ResourcesUtil.INSTANCE.getColor(R.color.common_gray_7D7D7D));
            tvDesc.setTextColor(ResourcesUtil.INSTANCE.getColor(R.color.common_gray_5D));
            ivClose.setImageResource(R.drawable.common_close_bottom_ad2);
        } else {
            // Themes 0, 1 and 2 are yellow, gray and green, and every other value, including
            // out-of-range ones, gets the white default. The gray theme uses the same ad2 close
            // icon as night mode.
            switch (CommonSettings.INSTANCE.getReadColorTheme()) {
                case 0://黄色
                    adInfoContainer.setBackgroundResource(R.color.common_yellow_FFE3BF78);
                    tvTitle.setTextColor(ResourcesUtil.INSTANCE.getColor(R.color.common_gray_33));
                    tvDesc.setTextColor(ResourcesUtil.INSTANCE.getColor(R.color.common_yellow_594B2D));
                    ivClose.setImageResource(R.drawable.common_close_bottom_ad);
                    break;
                case 1://灰色
                    adInfoContainer.setBackgroundResource(R.color.common_gray_FF3E4244);
                    tvTitle.setTextColor(ResourcesUtil.INSTANCE.getColor(R.color.common_black_A1));
                    tvDesc.setTextColor(ResourcesUtil.INSTANCE.getColor(R.color.common_gray_777E82));
                    ivClose.setImageResource(R.drawable.common_close_bottom_ad2);
                    break;
                case 2://绿色
                    adInfoContainer.setBackgroundResource(R.color.common_green_FFC7E1C7);
                    tvTitle.setTextColor(ResourcesUtil.INSTANCE.getColor(R.color.common_gray_33));
                    tvDesc.setTextColor(ResourcesUtil.INSTANCE.getColor(R.color.common_gray_676767));
                    ivClose.setImageResource(R.drawable.common_close_bottom_ad);
                    break;
                default://白色
                    adInfoContainer.setBackgroundResource(R.color.common_white_FFFBFBFB);
                    tvTitle.setTextColor(ResourcesUtil.INSTANCE.getColor(R.color.common_gray_33));
                    tvDesc.setTextColor(ResourcesUtil.INSTANCE.getColor(R.color.common_gray_676767));
                    ivClose.setImageResource(R.drawable.common_close_bottom_ad);
                    break;
            }
        }
        // Clearing first makes each call restart the scale animation on the close icon, so every
        // theme re-apply replays it from the beginning.
        ivClose.clearAnimation();
        ivClose.startAnimation(AnimationUtils.loadAnimation(adInfoContainer.getContext(), R.anim.common_scale_anim));
    }

}
