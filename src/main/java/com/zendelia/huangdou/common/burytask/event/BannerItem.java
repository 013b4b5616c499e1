/*
 * Models a banner tracking event of type "banner" with group id, id, page id, a BannerBehavior and
 * an optional EventParam that toExtraJson renders as JSON.
 */
package com.zendelia.huangdou.common.burytask.event;

import com.blankj.utilcode.util.GsonUtils;
import com.zendelia.huangdou.common.adcore.model.EventParam;
import com.zendelia.huangdou.common.burytask.behavior.BannerBehavior;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerItem extends TrackItem {
    private long pageId;
    private long groupId;
    private long id;
    private BannerBehavior behavior;
    private EventParam extra;
    public BannerItem(long groupId, long id, long pageId, BannerBehavior behavior) {
        super();
        this.type = "banner";
        this.groupId = groupId;
        this.id = id;
        this.pageId = pageId;
        this.behavior = behavior;
    }
    /**
     * Delegates with pageId -1, the value used when no page is given.
     */
    public BannerItem(long groupId, long id,BannerBehavior behavior) {
        this(groupId,id,-1,behavior);
    }
    /**
     * Delegates with groupId -1, so new BannerItem(7, b) ends with groupId -1, id 7 and pageId -1.
     */
    public BannerItem(long id,BannerBehavior behavior) {
        this(-1,id,behavior);
    }
    public long getId() {
        return id;
    }
    /**
     * Gson-serializes extra and reparses it as a JSONObject, returning an empty object when extra
     * is null or parsing throws.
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
    public BannerItem setExtra(EventParam extra) {
        this.extra = extra;
        return this;
    }
    public long getPageId() {
        return pageId;
    }

    public BannerBehavior getBehavior() {
        return behavior;
    }
    public long getGroupId() {
        return groupId;
    }
}
