// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.base.common.report;

import com.mintegral.msdk.base.entity.ReportEntity;

public class ReportManager {

    /** Reports nothing: the stand-in has no network. */
    public static class Reporter {
        public Reporter(ReportEntity entity) {
        }

        public void setTag(String tag) {
        }

        public void setType(int type) {
        }

        public void setDuration(String duration) {
        }

        public void setStatus(int status) {
        }

        public void report() {
        }
    }
}
