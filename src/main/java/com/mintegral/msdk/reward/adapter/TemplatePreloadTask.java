/*
 * Runnable that starts a template load on the shared TemplateLoader instance using the helper's
 * bookInfo settings and the campaign's template URL. It hands over a TemplatePreloadListener built
 * on itself, so the result flows back into the same helper state.
 */
package com.mintegral.msdk.reward.adapter;

import com.mintegral.msdk.videocommon.download.TemplateDownloadManager;

import java.util.List;

final class TemplatePreloadTask implements Runnable {
    final String adUnitId;
    final String campaignId;
    final AdapterLoadHelper helper;
    final List pendingTemplates;

    TemplatePreloadTask(AdapterLoadHelper helper, String campaignId, String adUnitId, List pendingTemplates) {
        this.helper = helper;
        this.campaignId = campaignId;
        this.adUnitId = adUnitId;
        this.pendingTemplates = pendingTemplates;
    }

    @Override
    public final void run() {
        // The cached path is looked up for the same template URL passed just before it, and
        // adUnitId fills two argument positions.
        TemplateLoader.Holder.INSTANCE.loadTemplate(this.helper.bookInfo.timeoutHandler, this.helper.bookInfo.forceReload, this.helper.bookInfo.fromCache, this.campaignId, this.helper.bookInfo.placementId, this.adUnitId, this.helper.campaign.getMof_template_url(), this.helper.bookInfo.templateMode, this.helper.campaign, this.helper.bookInfo.templates, TemplateDownloadManager.getInstance().getCachedPath(this.helper.campaign.getMof_template_url()), this.adUnitId, this.helper.bookInfo.downloadPath, new TemplatePreloadListener(this), false);
    }
}
