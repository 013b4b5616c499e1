/*
 * Base for ad selection: a subclass picks one advert and one material from lists and names its
 * advertiser, while the base keeps AdSenseAchieve values per location.
 */
package com.zendelia.huangdou.common.adholder;

import com.zendelia.huangdou.common.ad.config.AdSense;
import com.zendelia.huangdou.common.ad.config.AdSenseAchieve;
import com.zendelia.huangdou.common.ad.config.AdVertiser;
import com.zendelia.huangdou.common.ad.entity.Advert;
import com.zendelia.huangdou.common.ad.entity.AdvertMaterial;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告策略
 */
public abstract class AdStrategy {

    /**
     * Keyed by location id; a second put for the same id replaces the first.
     */
    private Map<Long, AdSenseAchieve> achieves = new HashMap<>();

    /**
     * 选择广告
     * @param advertList 广告集合
     * @return 广告
     */
    public abstract Advert selectAdvert(List<Advert> advertList);

    /**
     * 选择素材
     * @param materialList 素材集合
     * @return 素材
     */
    public abstract AdvertMaterial selectMaterial(List<AdvertMaterial> materialList);

    public abstract AdVertiser getAdvertiser();

    /**
     * Returns null for a location id never passed to putAchieve.
     */
    public AdSenseAchieve getAchieve(Advert advert) {
        return achieves.get(advert.getLocationId());
    }

    /**
     * Returns this so registrations can be chained.
     */
    public AdStrategy putAchieve(AdSense adSense, AdSenseAchieve achieve) {
        achieves.put(adSense.getLocationId(), achieve);
        return this;
    }

}
