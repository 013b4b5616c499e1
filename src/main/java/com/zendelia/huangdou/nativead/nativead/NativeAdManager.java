/*
 * Maps ad location ids to view builders and turns loaded native ad data into a view for the
 * caller. Builders are registered by location through registerAchieve. loadAd checks the verify
 * setting and loads by location through NativeAdLoader. buildView then looks up a builder by the
 * location carried in the loaded data, and the caller's callback gets either the built view or an
 * error message. The map lives on the singleton, so builders must be registered before ads for
 * those locations load.
 */
package com.zendelia.huangdou.nativead.nativead;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zendelia.huangdou.common.entity.nativead.NativeAdSense;
import com.zendelia.huangdou.common.tool.CommonSettings;
import com.zendelia.huangdou.nativead.loader.NativeAdLoader;
import com.zendelia.huangdou.nativead.model.AppIconList;

import java.util.HashMap;
import java.util.Map;

public class NativeAdManager {
    private static NativeAdManager instance;
    /**
     * Keyed by location id; registering the same id again replaces the earlier builder.
     */
    private Map<Long, NativeAdSenceAchieve> achieveMap = new HashMap<>();

    private NativeAdManager() {
    }

    public static synchronized NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }

        return instance;
    }

    public NativeAdManager registerAchieve(@NonNull NativeAdSense adSense, @NonNull NativeAdSenceAchieve achieve) {
        // Writes through the static instance, which getInstance has already set by the time any
        // caller holds a manager.
        instance.achieveMap.put(adSense.getLocationId(), achieve);
        return this;
    }

    public void loadAd(@NonNull Context context, @NonNull NativeAdSense adSense, com.zendelia.huangdou.common.entity.nativead.NativeAdCallback callback) {
        showAd(context,adSense,callback);
    }

    private void showAd(Context context, NativeAdSense adSense, com.zendelia.huangdou.common.entity.nativead.NativeAdCallback callback){
        // A verify value of "0" reports a closed-slot error without loading anything.
        if("0".equals(CommonSettings.INSTANCE.getAppVerify())){
            // A null callback is allowed, and results are then dropped.
            if(callback != null){
                callback.error("广告位已关闭");
            }
            return;
        }
        NativeAdLoader.INSTANCE.loadByLocation(context,adSense.getLocationId(),new NativeAdCallback() {
            @Override
            public void onSuccess(AppIconList appIcon) {
                View view = buildView(context,appIcon);
                if(callback != null){
                    // A null view covers missing data, an empty icon config list, or no builder
                    // for the location.
                    if(view == null){
                        callback.error("无广告实现或未获取到广告");
                    }else{
                        callback.success(view);
                    }
                }
            }

            @Override
            public void onError(int i, String msg) {
                if(callback != null){
                    callback.error(msg);
                }
            }
        });
    }
    private View buildView(Context context, AppIconList appIconList){
        if(appIconList == null) return null;
        if(appIconList.getAppIconConfigList() == null || appIconList.getAppIconConfigList().isEmpty()){
            return null;
        }
        // The builder is chosen by the location in the returned data, not by the id that was
        // requested.
        NativeAdSenceAchieve achieve = achieveMap.get(appIconList.getLocation());
        if(achieve == null){
            return null;
        }
        return achieve.createAdView(context,appIconList);
    }
}
