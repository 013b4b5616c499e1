// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.reward.adapter;

import android.content.Context;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.List;

class AdapterLoadHelper {
    BookInfo bookInfo;
    String placementId;
    String campaignId;
    CampaignEx campaign;
    Context context;
    List campaignIds;
}
