// Stand-in for the Baidu ad SDK (com.baidu.mobads, com.baidu.mobad), which no registry serves:
// a banner view holding a placeholder. Once shown it reports ready and shown (failed when the
// place id is empty); a tap reports a click, its "×" a close.
package com.baidu.mobads;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import standin.AdPlaceholder;

public class AdView extends RelativeLayout {
    private AdViewListener listener;

    public AdView(Context context, String placeId) {
        super(context);
        // An empty place id fails with "no ad" at once, where the SDK requests its ad over the
        // network; nothing here ever calls onAdSwitch.
        if (TextUtils.isEmpty(placeId)) {
            AdPlaceholder.post(() -> {
                if (listener != null) listener.onAdFailed("no ad");
            });
            return;
        }
        addView(AdPlaceholder.create(context, "横幅广告", () -> {
            if (listener != null) listener.onAdClick(new JSONObject());
        }, () -> {
            if (listener != null) listener.onAdClose(new JSONObject());
        }), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        AdPlaceholder.whenShown(this, () -> {
            if (listener != null) listener.onAdReady(this);
        }, () -> {
            if (listener != null) listener.onAdShow(new JSONObject());
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}
