/*
 * Models one ad tracking event: an AdvertBehavior plus the ad's group, id, third-party id,
 * channel, slot, location, type and page ids, and an optional EventParam. Each constructor tags
 * the item with type "adv" through the inherited TrackItem field. Fields are filled by a
 * constructor or, for some, by chainable setters. toExtraJson turns the EventParam into an
 * org.json object for reporting.
 */
package com.zendelia.huangdou.common.burytask.event;

import com.blankj.utilcode.util.GsonUtils;
import com.zendelia.huangdou.common.ad.entity.Advert;
import com.zendelia.huangdou.common.adchannel.BuryUtils;
import com.zendelia.huangdou.common.adcore.model.EventParam;
import com.zendelia.huangdou.common.burytask.behavior.AdvertBehavior;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdItem extends TrackItem {
    private AdvertBehavior behavior;
    private long groupId;
    private long id;
    private String thirdId;
    private long channelId;
    private long slotId;
    private long locationId;
    private long typeId;
    private long pageId;
    private EventParam extra;
    /**
     * Takes every id directly, and extra stays null until setExtra is called, so toExtraJson
     * yields an empty object.
     */
    public AdItem(AdvertBehavior behavior, long groupId, long id, String thirdId, long channelId, long slotId, long locationId, long typeId, long pageId) {
        super();
        this.type = "adv";
        this.behavior = behavior;
        this.groupId = groupId;
        this.id = id;
        this.thirdId = thirdId;
        this.channelId = channelId;
        this.slotId = slotId;
        this.locationId = locationId;
        this.typeId = typeId;
        this.pageId = pageId;
    }
    /**
     * Copies most ids from the Advert, but channelId and slotId come from the chapterEvent map
     * through BuryUtils.getBookId and BuryUtils.getChapterId, not from the advert.
     */
    public AdItem(AdvertBehavior behavior,Advert advert, Map<String,Object> chapterEvent) {
        super();
        this.type = "adv";
        this.behavior = behavior;
        this.groupId = advert.getGroupId();
        this.id = advert.getId();
        this.thirdId = advert.getThirdId();
        this.channelId = BuryUtils.getBookId(chapterEvent);
        this.slotId = BuryUtils.getChapterId(chapterEvent);
        this.locationId = advert.getLocationId();
        this.typeId = advert.getTypeId();
        this.pageId = advert.getPageId();
    }
    /**
     * Leaves every id at zero and behavior, thirdId and extra at null; the chainable setters fill
     * in what a caller needs.
     */
    public AdItem() {
        super();
        this.type = "adv";
    }

    public AdItem setBehavior(AdvertBehavior behavior) {
        this.behavior = behavior;
        return this;
    }

    public long getId() {
        return id;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getLocationId() {
        return locationId;
    }

    public AdItem setExtra(EventParam extra) {
        this.extra = extra;
        return this;
    }

    public AdItem setChannelId(long channelId) {
        this.channelId = channelId;
        return this;
    }

    public long getSlotId() {
        return slotId;
    }

    public String getThirdId() {
        return thirdId;
    }

    public AdItem setThirdId(String thirdId) {
        this.thirdId = thirdId;
        return this;
    }

    public long getPageId() {
        return pageId;
    }

    public AdItem setLocationId(long locationId) {
        this.locationId = locationId;
        return this;
    }

    public AdvertBehavior getBehavior() {
        return behavior;
    }

    public AdItem setSlotId(long slotId) {
        this.slotId = slotId;
        return this;
    }

    public long getTypeId() {
        return typeId;
    }

    /**
     * Serializes extra with Gson to a string, then parses that string into a JSONObject; a null
     * extra and a JSONException both return a new empty object, so callers never receive null.
     */
    public JSONObject toExtraJson(){
        if(extra==null) return new JSONObject();
        try {
            return new JSONObject(GsonUtils.toJson(extra));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }
    public long getChannelId() {
        return channelId;
    }
}
