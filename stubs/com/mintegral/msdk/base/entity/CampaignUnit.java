// Stand-in for the Mintegral ad SDK (not served): only what the in-tree Mintegral fragment uses; nothing in the app calls it.
package com.mintegral.msdk.base.entity;

import java.util.ArrayList;
import java.util.List;

public class CampaignUnit {
    private final List<CampaignEx> ads = new ArrayList<>();

    public List<CampaignEx> getAds() {
        return ads;
    }
}
