// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.reward.adapter;

import android.content.Context;
import android.os.Handler;

import com.mintegral.msdk.base.entity.CampaignEx;

/** Loads no ad: the stand-in has no network. */
public class RewardMVVideoAdapter {
    public Listener listener;
    public Handler handler;
    public CampaignEx campaign;
    public String unitId;
    public boolean isFailReported;
    public boolean isBigTemplate;
    public int templateType;

    public RewardMVVideoAdapter(Context context, String unitId, String id) {
        this.unitId = unitId;
    }

    public void setLazy(boolean lazy) {
    }

    public void setCallback(RewardUnitSettingCallback callback) {
    }

    public void load(int type, int timeout, boolean force) {
    }

    public void onTemplateError(String message, CampaignEx campaign, String unitId) {
    }

    public interface Listener {
        void onError(String message);
    }
}
