// Stand-in for the Bianxianmao ad SDK (com.bianxianmao.sdk), which no registry serves:
// one template feed ad. render() hands its placeholder view over on a later main-looper turn; it
// reports shown once shown, a click on a tap and a close on its "×".
package com.bianxianmao.sdk;

import android.content.Context;
import android.view.View;

import standin.AdPlaceholder;

public class BDAdvanceNativeExpressAdItem {
    private final View view;
    private final BDAdvanceNativeExpressListener listener;

    BDAdvanceNativeExpressAdItem(Context context, BDAdvanceNativeExpressListener listener) {
        this.listener = listener;
        view = AdPlaceholder.create(context, "信息流广告", listener::onAdClicked, this::closed);
        AdPlaceholder.whenShown(view, listener::onAdShow);
    }

    private void closed() {
        listener.onAdClose(view);
    }

    public void render() {
        AdPlaceholder.post(() -> listener.onAdRenderSuccess(view, 0, 0));
    }
}
