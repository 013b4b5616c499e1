// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.reward.adapter;

import android.content.Context;
import android.os.Handler;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.List;

class BookInfo {
    Context context;
    Handler handler;
    Handler timeoutHandler;
    String adapterTag;
    String campaignId;
    String placementId;
    String templateKey;
    String errorTag;
    String downloadPath;
    String extraData;
    String templateMode;
    int templateVersion;
    int loadType;
    boolean isCached;
    boolean fromCache;
    boolean forceReload;
    boolean showLoading;
    boolean failNotified;
    boolean successNotified;
    boolean failureReported;
    boolean successReported;
    List campaignList;
    List templates;
    Listener listener;
    Callback callback;

    static void processAds(BookInfo bookInfo, List<CampaignEx> ads) {
    }

    boolean isReady(List templates, String campaignId, String placementId) {
        return false;
    }

    boolean checkCampaigns(List campaigns, Context context, List campaignIds) {
        return false;
    }

    void notifyReadyTemp(String templateKey, List templates, int templateVersion, boolean fromCache) {
    }

    void notifyFailure(String path, String errorTag, boolean fromCache) {
    }

    static void access$10900(BookInfo bookInfo, String path, String tag, boolean cached) {
    }

    static void access$11700(BookInfo bookInfo, String campaignId, List campaigns, Callback callback, boolean cached) {
    }

    interface Listener {
        void onLoadSuccess();

        void onLoadFailed(String message);
    }

    interface Callback {
        void onVideoLoadSuccess();

        void onVideoLoadFail(String message);
    }
}
