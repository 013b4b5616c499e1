// Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves:
// a template (express) ad for feeds, banners and interstitials. render() hands its placeholder view
// over on a later main-looper turn; it reports onAdShow once shown and onAdClicked on a tap. An
// interstitial shows in a dialog and reports onAdDismiss when the dialog closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import standin.AdPlaceholder;

public class TTNativeExpressAd {
    private final View view;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, String label, AdSlot slot) {
        this.slot = slot;
        view = AdPlaceholder.create(context, label, this::clicked, null);
        AdPlaceholder.whenShown(view, () -> {
            if (listener != null) listener.onAdShow(view, getInteractionType());
        });
    }

    public void render() {
        AdPlaceholder.post(() -> {
            if (listener != null) listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
        });
        dialog.show();
    }

    private void clicked() {
        if (listener != null) listener.onAdClicked(view, getInteractionType());
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /** Banners carousel through several ads; the stand-in shows one. */
    public void setSlideIntervalTime(int millis) {
    }
}
