/*
 * Abstract base for code that fills an AdSlot with an ad view and reports a refresh probability;
 * subclasses can observe an Android Lifecycle.
 */
package com.zendelia.huangdou.common.ad.config;

import android.content.Context;

import androidx.lifecycle.LifecycleObserver;

import com.zendelia.huangdou.common.adholder.AdSlot;

public abstract class AdSenseAchieve implements LifecycleObserver {

    /**
     * 准备 AdView
     */
    public abstract AdSlot prepareAdView(Context activity, AdSlot adSlot);

    /**
     * @return 刷新概率
     */
    public abstract float getRefreshRatio();


}
