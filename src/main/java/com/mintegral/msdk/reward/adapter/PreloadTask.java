/*
 * Runnable that asks the TemplateLoader singleton to load a campaign's reward template. It passes
 * along state from the helper's BookInfo plus a VideoLoadListener, which reports the outcome back
 * through this task.
 */
package com.mintegral.msdk.reward.adapter;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.videocommon.download.TemplateDownloadManager;

import java.util.List;

final class PreloadTask implements Runnable {
    final CampaignEx campaign;
    final List campaigns;

    final String extra;

    final AdapterLoadHelper helper;

    final String sessionId;

    final String unitId;

    PreloadTask(AdapterLoadHelper o, CampaignEx ex, String uId, String sId, String ext, List list) {
        this.helper = o;
        this.campaign = ex;
        this.unitId = uId;
        this.sessionId = sId;
        this.extra = ext;
        this.campaigns = list;
    }

    @Override
    public final void run() {
        // The campaign's template URL is read twice: once passed directly, and once to look up any
        // already downloaded template in TemplateDownloadManager. The fourth argument is always
        // null.
        TemplateLoader.Holder.instance.loadTemplate(this.helper.bookInfo.handler, this.helper.bookInfo.showLoading, this.helper.bookInfo.isCached, null, this.campaign.getRewardTemplateMode().getTemplateUrl(), this.helper.bookInfo.loadType, this.helper.placementId, this.helper.bookInfo.campaignList, TemplateDownloadManager.getInstance().findTemplate(this.campaign.getRewardTemplateMode().getTemplateUrl()), this.unitId, this.sessionId, this.extra, this.helper.bookInfo.extraData, new VideoLoadListener(this));
    }
}
