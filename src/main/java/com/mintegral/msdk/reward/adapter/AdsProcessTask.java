/*
 * Runnable that calls execute on the TaskManager built from the outer BookInfo's context, then
 * passes the campaign unit's ads to BookInfo.processAds when there are any.
 */
package com.mintegral.msdk.reward.adapter;

import com.mintegral.msdk.base.db.DatabaseUtils;
import com.mintegral.msdk.base.db.TaskManager;
import com.mintegral.msdk.base.entity.CampaignUnit;
import com.mintegral.msdk.base.utils.LogUtils2;

final class AdsProcessTask implements Runnable {
    final BookInfo outer;
    final CampaignUnit campaignUnit;

    AdsProcessTask(BookInfo outer, CampaignUnit campaignUnit) {
        this.outer = outer;
        this.campaignUnit = campaignUnit;
    }

    @Override
    public final void run() {
        LogUtils2.log("RewardMVVideoAdapter", "在子线程处理业务逻辑 开始");
        // Runs before the ad check, so it happens even for a null unit or no ads.
        TaskManager.getInstance(DatabaseUtils.getInstance(this.outer.context)).execute();
        // Skips processing for a null unit, null ad list or empty list.
        if (!(this.campaignUnit == null || this.campaignUnit.getAds() == null || this.campaignUnit.getAds().size() <= 0)) {
            BookInfo.processAds(this.outer, this.campaignUnit.getAds());
        }
        LogUtils2.log("RewardMVVideoAdapter", "在子线程处理业务逻辑 完成");
    }
}
