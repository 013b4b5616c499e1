/*
 * Receives the outcome of a template download for a RewardMVVideoAdapter: success is only logged,
 * while a failure becomes one error report and listener callback posted on the adapter's handler.
 * The flag and type given at construction decide whether a failure is reported with code 3202,
 * with code 3203, or only logged. The adapter's isFailReported flag keeps the error from being
 * delivered twice.
 */
package com.mintegral.msdk.reward.adapter;

import com.mintegral.msdk.base.utils.LogUtils2;
import com.mintegral.msdk.reward.report.RewardReporter;

/**
 * 模板下载回调
 */
final class TemplateDownloadCallback implements TemplateLoader.TemplateDownloadListener {
    final RewardMVVideoAdapter adapter;
    /**
     * Only picks the branch on failure; the report itself reads the adapter's own isBigTemplate
     * and templateType, not these fields.
     */
    final boolean isBigTemplate;
    final int templateType;

    TemplateDownloadCallback(RewardMVVideoAdapter adapter, boolean isBigTemplate, int templateType) {
        this.adapter = adapter;
        this.isBigTemplate = isBigTemplate;
        this.templateType = templateType;
    }

    @Override
    public final void onTemplateDownloadSuccess(String url, String mimeType, String fileName, String md5) {
        LogUtils2.d("RewardMVVideoAdapter", "template 下载成功： ");
    }

    @Override
    public final void onTemplateDownloadFail(String url, String mimeType, String fileName, String md5, String errorMsg) {
        LogUtils2.d("RewardMVVideoAdapter", "template 下载失败： ");

        // A non-big template takes this branch only when both listener and handler exist;
        // otherwise, including any big template, control falls to the templateType check.
        if (!isBigTemplate && adapter.listener != null && adapter.handler != null) {
            LogUtils2.d("RewardMVVideoAdapter", "播放模板下载失败，非大模板");
            adapter.handler.post(new Runnable() {
                @Override
                public final void run() {
                    adapter.onTemplateError(mimeType, adapter.campaign, adapter.unitId);

                    if (adapter.handler != null) {
                        adapter.handler.removeMessages(5);
                    }

                    // isFailReported is set before onError, so later failures for the same adapter
                    // skip both the report and the callback.
                    if (!adapter.isFailReported && adapter.listener != null) {
                        adapter.isFailReported = true;
                        RewardReporter.reportTemplateError(adapter.isBigTemplate, "temp resource download failed", adapter.templateType, adapter.unitId, fileName);
                        adapter.listener.onError("errorCode: 3202 errorMessage: temp resource download failed");
                        LogUtils2.d("RewardMVVideoAdapter", "播放模板下载失败，非大模板 onVideoLoadFail");
                    }
                }
            });
        } else {
            // For example, isBigTemplate true with templateType 1 reports 3203, while any other
            // templateType leaves the failure only logged.
            if (templateType == 1) {
                LogUtils2.d("RewardMVVideoAdapter", "播放模板下载失败，大模板，nscpt 1");
                if (adapter.listener == null) {
                    return;
                }

                if (adapter.handler == null) {
                    return;
                }

                adapter.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        adapter.onTemplateError(mimeType, adapter.campaign, adapter.unitId);
                        if (adapter.handler != null) {
                            adapter.handler.removeMessages(5);
                        }

                        if (!adapter.isFailReported && adapter.listener != null) {
                            adapter.isFailReported = true;
                            RewardReporter.reportTemplateError(adapter.isBigTemplate, "tpl temp resource download failed", adapter.templateType, adapter.unitId, fileName);
                            adapter.listener.onError("errorCode: 3203 errorMessage: tpl temp resource download failed");
                            LogUtils2.d("RewardMVVideoAdapter", "播放模板下载失败，大模板，nscpt 1 onVideoLoadFail");
                        }
                    }
                });
            }
        }
    }
}
