// Stand-in for the Bianxianmao ad SDK (com.bianxianmao.sdk), which no registry serves:
// a template feed ad request. loadAD answers on a later main-looper turn with adCount items (failed
// when the ad id is empty).
package com.bianxianmao.sdk;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import standin.AdPlaceholder;

public class BDAdvanceNativeExpressAd {
    private final Activity activity;
    private final String adId;
    private int adCount = 1;
    private BDAdvanceNativeExpressListener listener;

    public BDAdvanceNativeExpressAd(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public int getAdCount() {
        return adCount;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void registerBxmAdvanceExpressListener(BDAdvanceNativeExpressListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            if (TextUtils.isEmpty(adId)) {
                listener.onAdFailed();
                return;
            }
            List<BDAdvanceNativeExpressAdItem> items = new ArrayList<>();
            for (int i = 0; i < Math.max(1, adCount); i++) items.add(new BDAdvanceNativeExpressAdItem(activity, listener));
            listener.onLoadExpressList(items);
        });
    }
}
