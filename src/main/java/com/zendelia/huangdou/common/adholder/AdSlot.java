/*
 * Holds everything about one ad placement in mutable fields: the chosen advert and material, its
 * ad type, the container view, a timestamp, an extras map, and three receivers of its events,
 * which are the AdCallback, the AdCallbackStub and the completion listener. Each field stays null,
 * or zero for the timestamp, until its setter runs, and each getter returns exactly what was last
 * set.
 */
package com.zendelia.huangdou.common.adholder;

import android.view.ViewGroup;

import com.zendelia.huangdou.common.ad.entity.AdType;
import com.zendelia.huangdou.common.ad.entity.Advert;
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial;

import java.util.Map;

public class AdSlot {
    private Advert advert;
    private AdvertMaterial material;
    private AdCallback callback;
    private ViewGroup container;
    private long timestamp;
    private AdCompleteListener completeListener;
    private Map<String, Object> extras;
    private AdCallbackStub callbackStub;
    private AdType adType;

    public void setMaterial(AdvertMaterial material) {
        this.material = material;
    }

    public Advert getAdvert() {
        return advert;
    }

    public AdCallbackStub getCallbackStub() {
        return callbackStub;
    }

    public AdCallback getCallback() {
        return callback;
    }

    public void setCallbackStub(AdCallbackStub callbackStub) {
        this.callbackStub = callbackStub;
    }

    /**
     * Keeps the caller's map itself rather than a copy, so later changes the caller makes to it
     * show through getExtras.
     */
    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    /**
     * Returns null unless setCompleteListener has run, so callers check before firing it.
     */
    public AdCompleteListener getCompleteListener() {
        return completeListener;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setScale(float scale) {
    }

    public void setCompleteListener(AdCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public AdType getAdType() {
        return adType;
    }

    public AdvertMaterial getMaterial() {
        return material;
    }

    public void setAdvert(Advert advert) {
        this.advert = advert;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
