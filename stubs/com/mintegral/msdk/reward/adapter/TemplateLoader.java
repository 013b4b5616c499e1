// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.reward.adapter;

import android.os.Handler;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.videocommon.entity.CampaignEntity;
import com.mintegral.msdk.videocommon.model.TemplateInfo;

import java.util.List;

/** Loads no template: the stand-in has no network. */
class TemplateLoader {

    static final class Holder {
        static final TemplateLoader instance = new TemplateLoader();
        static final TemplateLoader INSTANCE = instance;
    }

    void loadTemplate(Handler handler, boolean forceReload, boolean fromCache, String campaignId, String placementId,
                      String unitId, String templateUrl, Object templateMode, CampaignEx campaign, List templates,
                      String cachedPath, String adUnitId, String downloadPath, Callback callback, boolean big) {
    }

    void loadTemplate(Handler handler, boolean showLoading, boolean cached, String campaignId, String templateUrl,
                      int loadType, String placementId, List campaigns, Object template, String unitId,
                      String sessionId, String extra, String extraData, LoadCallback callback) {
    }

    interface TemplateDownloadListener {
        void onTemplateDownloadSuccess(String url, String mimeType, String fileName, String md5);

        void onTemplateDownloadFail(String url, String mimeType, String fileName, String md5, String errorMsg);
    }

    interface Callback {
        void onLoadSuccess(String type, String pkg, String downloadPath, String correctPath, String md5,
                           CampaignEntity campaign);

        void onLoadFailed(String type, String pkg, String downloadPath, String correctPath, String md5,
                          CampaignEntity campaign, String errorMessage);
    }

    interface LoadCallback {
        void onVideoLoadFail(String a, String b, String c, String d, String e, TemplateInfo templateInfo, String error);

        void onVideoLoadSuccess(String a, String b, String c, String d, String e, TemplateInfo templateInfo);
    }
}
