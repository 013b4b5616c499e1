// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.base.entity;

public class CampaignEx {
    public RewardTemplateMode getRewardTemplateMode() {
        return null;
    }

    public String getMof_template_url() {
        return null;
    }

    public static class RewardTemplateMode {
        public String getTemplateUrl() {
            return null;
        }
    }
}
