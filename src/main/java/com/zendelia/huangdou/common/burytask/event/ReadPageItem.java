/*
 * Models a reading-progress event of type "readPage" holding a ReadPageBehavior, a group id, an
 * id, an int index, a long page count and an EventParam read by toExtraJson.
 */
package com.zendelia.huangdou.common.burytask.event;

import com.blankj.utilcode.util.GsonUtils;
import com.zendelia.huangdou.common.adcore.model.EventParam;
import com.zendelia.huangdou.common.burytask.behavior.ReadPageBehavior;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadPageItem extends TrackItem {
    private ReadPageBehavior behavior;
    private long groupId;
    private long id;
    private int index;
    private long pages;
    private EventParam extra;
    /**
     * Stores index as an int and pages as a long exactly as given, without range checks.
     */
    public ReadPageItem(ReadPageBehavior behavior,long groupId,long id,int index,long pages) {
        super();
        this.type = "readPage";
        this.behavior = behavior;
        this.groupId = groupId;
        this.id = id;
        this.index = index;
        this.pages = pages;
    }
    /**
     * Sets only type, leaving behavior null and every number at zero.
     */
    public ReadPageItem() {
        this.type = "readPage";
    }

    public ReadPageBehavior getBehavior() {
        return behavior;
    }

    /**
     * Gson-serializes extra and parses the result into a JSONObject; a null extra or a
     * JSONException yields an empty object.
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
    public long getPages() {
        return pages;
    }

    public int getIndex() {
        return index;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getId() {
        return id;
    }
}
