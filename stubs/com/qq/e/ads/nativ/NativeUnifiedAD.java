// Stand-in for the GDT (Tencent) ad SDK (com.qq.e), which no registry serves:
// a native (self-rendered) ad request. loadData answers on a later main-looper turn with that many
// ads, or no ad when the position id is empty.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import standin.AdPlaceholder;

public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void loadData(int count) {
        AdPlaceholder.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError("no ad"));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            // A count of zero or less still yields one ad here; the real SDK may return fewer ads
            // than asked.
            for (int i = 0; i < Math.max(1, count); i++) ads.add(new NativeUnifiedADData());
            listener.onADLoaded(ads);
        });
    }
}
