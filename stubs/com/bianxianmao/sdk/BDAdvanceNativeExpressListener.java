// Stand-in for the Bianxianmao ad SDK (com.bianxianmao.sdk), which no registry serves:
// events of a template feed ad.
package com.bianxianmao.sdk;

import android.view.View;

import java.util.List;

public interface BDAdvanceNativeExpressListener {
    void onAdClicked();

    void onAdClose(View view);

    void onAdFailed();

    void onAdRenderSuccess(View view, float width, float height);

    void onAdShow();

    void onLoadExpressList(List<BDAdvanceNativeExpressAdItem> items);

    void onAdRenderFailed(View view);
}
