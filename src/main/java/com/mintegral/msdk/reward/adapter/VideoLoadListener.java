/*
 * Receives the result of a template preload started by PreloadTask and turns it into a report and
 * a listener callback on the shared BookInfo reached through the task's helper. A load counts as a
 * success only when the template loads and checkCampaigns accepts the campaign list; otherwise it
 * is handled as a failure. Every path removes pending code 5 messages from the BookInfo handler
 * when one is set, and the failNotified and successNotified flags stop each kind of callback from
 * reaching the listener twice.
 */
package com.mintegral.msdk.reward.adapter;

import android.text.TextUtils;

import com.mintegral.msdk.base.utils.LogUtils2;
import com.mintegral.msdk.reward.report.Reporter;
import com.mintegral.msdk.videocommon.model.TemplateInfo;

final class VideoLoadListener implements TemplateLoader.LoadCallback {
    /**
     * Gives access to the helper, its BookInfo and the campaign list the preload was started with.
     */
    final PreloadTask preloadTask;

    VideoLoadListener(PreloadTask task) {
        this.preloadTask = task;
    }

    @Override
    public final void onVideoLoadFail(String str, String str2, String str3, String str4, String str5, TemplateInfo templateInfo, String str6) {
        LogUtils2.log("RewardMVVideoAdapter", "Campaign \u4e0b\u8f7d\u5931\u8d25\uff1a \u975e\u5927\u6a21\u677f\uff0c\u64ad\u653e\u6a21\u677f\u9884\u52a0\u8f7d\u5931\u8d25");
        BookInfo o10900 = preloadTask.helper.bookInfo;
        // The third callback argument is passed on with the adapter tag and cache flag before any
        // listener check, so this runs even when no listener is set or a failure was already
        // reported.
        BookInfo.access$10900(o10900, str3, o10900.adapterTag, preloadTask.helper.bookInfo.isCached);
        if (preloadTask.helper.bookInfo.handler != null) {
            preloadTask.helper.bookInfo.handler.removeMessages(5);
        }
        // Nothing is reported without a listener or once a failure was delivered. The flag is set
        // before reporting, so a repeated callback stops here.
        if (preloadTask.helper.bookInfo.listener == null || preloadTask.helper.bookInfo.failNotified) {
            return;
        }
        preloadTask.helper.bookInfo.failNotified = true;
        if (!TextUtils.isEmpty(preloadTask.helper.bookInfo.campaignId)) {
            Reporter.reportError(preloadTask.helper.bookInfo.context, "temp preload failed: " + str6, preloadTask.helper.bookInfo.campaignId, preloadTask.helper.bookInfo.isCached, str4);
        }
        // Error code 3301 marks a failed template preload, and str6 carries the reason into both
        // the report and the message.
        preloadTask.helper.bookInfo.listener.onLoadFailed("errorCode: 3301 errorMessage: temp preload failed: " + str6);
        LogUtils2.log("RewardMVVideoAdapter", "Campaign \u4e0b\u8f7d\u5931\u8d25\uff1a \u975e\u5927\u6a21\u677f\uff0c\u64ad\u653e\u6a21\u677f\u9884\u52a0\u8f7d\u5931\u8d25 onVideoLoadFail");
    }

    @Override
    public final void onVideoLoadSuccess(String str, String str2, String str3, String str4, String str5, TemplateInfo templateInfo) {
        LogUtils2.log("RewardMVVideoAdapter", "Campaign \u4e0b\u8f7d\u6210\u529f\uff1a \u975e\u5927\u6a21\u677f\uff0c\u64ad\u653e\u6a21\u677f\u9884\u52a0\u8f7d\u6210\u529f");
        BookInfo bookInfo = preloadTask.helper.bookInfo;
        // A loaded template is not enough: the campaign list must still pass checkCampaigns with
        // the helper's context and campaign ids, or control falls to the failure branch below.
        if (bookInfo.checkCampaigns(bookInfo.campaignList, preloadTask.helper.context, preloadTask.helper.campaignIds)) {
            BookInfo.access$11700(bookInfo, bookInfo.campaignId, preloadTask.campaigns, preloadTask.helper.bookInfo.callback, preloadTask.helper.bookInfo.isCached);
            LogUtils2.log("RewardMVVideoAdapter", "Campaign \u4e0b\u8f7d\u6210\u529f\uff1a \u975e\u5927\u6a21\u677f\uff0c\u64ad\u653e\u6a21\u677f\u9884\u52a0\u8f7d\u6210\u529f,isReay true");
            if (preloadTask.helper.bookInfo.handler != null) {
                preloadTask.helper.bookInfo.handler.removeMessages(5);
            }
            // Success is delivered once per BookInfo and only with a listener set. The report is
            // skipped when campaignId is empty, but the callback still fires.
            if (preloadTask.helper.bookInfo.listener != null && !preloadTask.helper.bookInfo.successNotified) {
                preloadTask.helper.bookInfo.successNotified = true;
                if (!TextUtils.isEmpty(preloadTask.helper.bookInfo.campaignId)) {
                    Reporter.reportSuccess(preloadTask.helper.bookInfo.context, preloadTask.helper.bookInfo.campaignList, preloadTask.helper.bookInfo.campaignId);
                }
                LogUtils2.log("RewardMVVideoAdapter", "Campaign \u4e0b\u8f7d\u6210\u529f\uff1a \u975e\u5927\u6a21\u677f\uff0c\u64ad\u653e\u6a21\u677f\u9884\u52a0\u8f7d\u6210\u529f,isReay true onVideoLoadSuccess");
                preloadTask.helper.bookInfo.listener.onLoadSuccess();
                return;
            }
            return;
        }
        LogUtils2.log("RewardMVVideoAdapter", "Campaign \u4e0b\u8f7d\u6210\u529f\uff1a \u975e\u5927\u6a21\u677f\uff0c\u64ad\u653e\u6a21\u677f\u9884\u52a0\u8f7d\u6210\u529f,isReay false");
        BookInfo.access$10900(bookInfo, str3, bookInfo.adapterTag, preloadTask.helper.bookInfo.isCached);
        if (preloadTask.helper.bookInfo.handler != null) {
            preloadTask.helper.bookInfo.handler.removeMessages(5);
        }
        // Shares the failNotified flag with onVideoLoadFail, so this 3502 failure is not sent if a
        // failure was already delivered.
        if (preloadTask.helper.bookInfo.listener != null && !preloadTask.helper.bookInfo.failNotified) {
            preloadTask.helper.bookInfo.failNotified = true;
            if (!TextUtils.isEmpty(preloadTask.helper.bookInfo.campaignId)) {
                Reporter.reportError(preloadTask.helper.bookInfo.context, "temp preload success but isReady false", preloadTask.helper.bookInfo.campaignId, preloadTask.helper.bookInfo.isCached, str4);
            }
            preloadTask.helper.bookInfo.listener.onLoadFailed("errorCode: 3502 errorMessage: temp preload success but isReady false");
            LogUtils2.log("RewardMVVideoAdapter", "Campaign \u4e0b\u8f7d\u6210\u529f\uff1a \u975e\u5927\u6a21\u677f\uff0c\u64ad\u653e\u6a21\u677f\u9884\u52a0\u8f7d\u6210\u529f,isReay false onVideoLoadFail");
        }
    }
}
