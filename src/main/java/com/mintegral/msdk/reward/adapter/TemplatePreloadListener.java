/*
 * Turns the outcome of a template preload into a single success or failure on the adapter's
 * callback, reading and updating shared state held in the task's helper bookInfo. On success,
 * readiness is checked again with isReady. A true result notifies the ready templates and reports
 * success, while a false result is handled as a failure. Both paths drop pending messages of code
 * 5 on timeoutHandler, and the successReported and failureReported flags stop a repeated call from
 * reaching the callback a second time.
 */
package com.mintegral.msdk.reward.adapter;

import android.text.TextUtils;

import com.mintegral.msdk.base.utils.LogUtils2;
import com.mintegral.msdk.reward.report.Reporter;
import com.mintegral.msdk.videocommon.entity.CampaignEntity;

import java.util.List;

// Receives the result of the big template preload and passes it on to the adapter's callback.
final class TemplatePreloadListener implements TemplateLoader.Callback {
    /**
     * Task whose helper and pendingTemplates supply all the state these callbacks read and change.
     */
    final TemplatePreloadTask preloadTask;

    TemplatePreloadListener(TemplatePreloadTask preloadTask) {
        this.preloadTask = preloadTask;
    }

    @Override
    public final void onLoadSuccess(String type, String pkg, String downloadPath, String correctPath, String md5, CampaignEntity campaign) {
        LogUtils2.d("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载成功");
        List preVideosTemp = this.preloadTask.helper.bookInfo.templates;
        // A completed download is not enough: readiness is checked against the templates, campaign
        // id and placement id, and a false result falls through to the failure branch with code
        // 3505.
        if (this.preloadTask.helper.bookInfo.isReady(preVideosTemp, this.preloadTask.helper.campaignId, this.preloadTask.helper.placementId)) {
            LogUtils2.d("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载成功,isReady true");
            this.preloadTask.helper.bookInfo.notifyReadyTemp(this.preloadTask.helper.bookInfo.templateKey, this.preloadTask.pendingTemplates, this.preloadTask.helper.bookInfo.templateVersion, this.preloadTask.helper.bookInfo.fromCache);
            // Removes queued messages with what equal to 5, so the handler does not act on this
            // load once its outcome is decided.
            if (!(this.preloadTask.helper.bookInfo.timeoutHandler == null || this.preloadTask.helper.bookInfo.timeoutHandler == null)) {
                this.preloadTask.helper.bookInfo.timeoutHandler.removeMessages(5);
            }
            // The flag is set before the callback runs, so a later call cannot report success
            // twice; without a callback nothing is reported and the flag stays false.
            if (this.preloadTask.helper.bookInfo.callback != null && !this.preloadTask.helper.bookInfo.successReported) {
                this.preloadTask.helper.bookInfo.successReported = true;
                // When templateKey is empty, the report is skipped but onVideoLoadSuccess still
                // fires.
                if (!TextUtils.isEmpty(this.preloadTask.helper.bookInfo.templateKey)) {
                    Reporter.reportSuccess(this.preloadTask.helper.bookInfo.campaignId, this.preloadTask.helper.bookInfo.templates, this.preloadTask.helper.bookInfo.templateKey);
                }
                this.preloadTask.helper.bookInfo.callback.onVideoLoadSuccess();
                LogUtils2.d("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载成功,isReady true onVideoLoadSuccess");
                return;
            }
            return;
        }
        LogUtils2.d("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载成功,isReady false");
        // Uses the downloadPath passed to this call rather than the one stored in bookInfo.
        this.preloadTask.helper.bookInfo.notifyFailure(downloadPath, this.preloadTask.helper.bookInfo.errorTag, this.preloadTask.helper.bookInfo.fromCache);
        if (!(this.preloadTask.helper.bookInfo.timeoutHandler == null || this.preloadTask.helper.bookInfo.timeoutHandler == null)) {
            this.preloadTask.helper.bookInfo.timeoutHandler.removeMessages(5);
        }
        // failureReported is shared with onLoadFailed, so only the first failure from either path
        // reaches the callback.
        if (this.preloadTask.helper.bookInfo.callback == null || this.preloadTask.helper.bookInfo.failureReported) {
            return;
        }
        this.preloadTask.helper.bookInfo.failureReported = true;
        if (!TextUtils.isEmpty(this.preloadTask.helper.bookInfo.templateKey)) {
            Reporter.reportFailure(this.preloadTask.helper.bookInfo.campaignId, "tpl temp preload success but isReady false", this.preloadTask.helper.bookInfo.templateKey, this.preloadTask.helper.bookInfo.fromCache, correctPath);
        }
        this.preloadTask.helper.bookInfo.callback.onVideoLoadFail("errorCode: 3505 errorMessage: tpl temp preload success but isReady false");
        LogUtils2.d("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载成功,isReady false onVideoLoadFail");
    }

    /**
     * Unlike the isReady-false branch, this reports even when templateKey is empty and appends the
     * loader's message; for example, errorMessage "timeout" yields "errorCode: 3303 errorMessage:
     * tpl temp preload failed: timeout".
     */
    @Override
    public final void onLoadFailed(String type, String pkg, String downloadPath, String correctPath, String md5, CampaignEntity campaign, String errorMessage) {
        LogUtils2.d("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载失败");
        this.preloadTask.helper.bookInfo.notifyFailure(downloadPath, this.preloadTask.helper.bookInfo.errorTag, this.preloadTask.helper.bookInfo.fromCache);
        if (!(this.preloadTask.helper.bookInfo.timeoutHandler == null || this.preloadTask.helper.bookInfo.timeoutHandler == null)) {
            this.preloadTask.helper.bookInfo.timeoutHandler.removeMessages(5);
        }
        if (this.preloadTask.helper.bookInfo.callback != null && !this.preloadTask.helper.bookInfo.failureReported) {
            this.preloadTask.helper.bookInfo.failureReported = true;
            Reporter.reportFailure(this.preloadTask.helper.bookInfo.campaignId, "tpl temp preload failed: " + errorMessage, this.preloadTask.helper.bookInfo.templateKey, this.preloadTask.helper.bookInfo.fromCache, correctPath);
            this.preloadTask.helper.bookInfo.callback.onVideoLoadFail("errorCode: 3303 errorMessage: tpl temp preload failed: " + errorMessage);
            LogUtils2.d("RewardMVVideoAdapter", "Campaign 下载成功： 大模板预加载失败 onVideoLoadFail");
        }
    }
}
