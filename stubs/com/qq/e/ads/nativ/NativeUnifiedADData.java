// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves:
// one native ad: a plain title and text and no image (nothing to fetch). Once bound it reports
// exposed when its container is shown, and clicked on a tap on one of the clickable views.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

import standin.AdPlaceholder;

public class NativeUnifiedADData {
    private NativeADEventListener listener;

    NativeUnifiedADData() {
    }

    public String getImgUrl() {
        return null;
    }

    public String getTitle() {
        return "广告";
    }

    public String getDesc() {
        return "占位广告";
    }

    /**
     * logoParams and customClickableViews are ignored, so no ad logo is added and those views
     * report no click, unlike the real SDK.
     */
    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickableViews, List<View> customClickableViews) {
        if (clickableViews != null) {
            for (View view : clickableViews) {
                view.setOnClickListener(v -> {
                    if (listener != null) listener.onADClicked();
                });
            }
        }
        AdPlaceholder.whenShown(container, () -> {
            if (listener != null) listener.onADExposed();
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }
}
