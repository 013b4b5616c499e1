/*
 * Request listener that stores each response's status under a key built from app id, unitId, tag
 * and reportType, and can send a timing report. onStart stamps the start time, reportElapsed
 * builds a reporter from that stamp, and reportStatus sends it. The other callbacks do nothing.
 */
package com.mintegral.msdk.core.request.download;

import com.mintegral.msdk.base.common.report.ReportManager;
import com.mintegral.msdk.base.entity.ReportEntity;
import com.mintegral.msdk.base.utils.LogUtils2;
import com.mintegral.msdk.core.controller.SdkManager;
import com.mintegral.msdk.core.request.download.record.ResultRecorder;

import org.json.JSONObject;

public class ResultListener<T> implements RequestListener<T> {
    public String tag = "";
    public String unitId = "";
    public int reportType = 0;

    private long startTime;
    private ReportManager.Reporter reporter = null;

    @Override
    public void onStart() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onProgress(long current, long total) {

    }

    @Override
    public void onResult(DataResult<T> result) {

        // Any exception, such as a null result or bad JSON, is caught and only logged, so
        // recording never fails the caller.
        try {
            int status;
            // Example: app id A, unitId U, tag T and reportType 2 give "A_U_T_2"; with the default
            // fields the key is "A___0".
            String key = SdkManager.getInstance().getAppId() + "_" + this.unitId + "_" + this.tag + "_" + this.reportType;
            LogUtils2.debug("Listener", result.data + " " + key);
            // Record the response status under the request key
            if (result.data instanceof JSONObject) {

                // optInt yields 0 when the response has no status field.
                status = ((JSONObject) result.data).optInt("status");
                String desc = ((JSONObject) result.data).toString();
                ResultRecorder.getInstance().record(key, status, desc, System.currentTimeMillis());
            }
            if (result.data instanceof String) {
                // A String result is parsed as JSON; if parsing fails the catch below logs it and
                // nothing is recorded.
                JSONObject jsonObject = new JSONObject((String) result.data);
                status = jsonObject.optInt("status");
                String desc = (String) result.data;
                ResultRecorder.getInstance().record(key, status, desc, System.currentTimeMillis());
            }
        } catch(Exception e) {

            LogUtils2.debug("Listener", e.getMessage());
        }
    }

    @Override
    public void onCancel() {

    }

    public final void reportStatus(int type) {

        // Nothing is sent until reportElapsed has created the reporter; each call reports again
        // with the new status.
        if (this.reporter != null) {
            this.reporter.setStatus(type);
            this.reporter.report();
        }
    }

    public final void reportElapsed(long startTime) {
        ReportEntity entity = new ReportEntity();

        this.reporter = new ReportManager.Reporter(entity);
        this.reporter.setTag(this.tag);
        this.reporter.setType(1);
        // The parameter is an end time, not the field: an end of 1500 with an onStart stamp of
        // 1200 gives "300". If onStart never ran, the field is 0.
        this.reporter.setDuration(startTime - this.startTime + "");
    }

    @Override
    public final void onFinish() {

    }
}
