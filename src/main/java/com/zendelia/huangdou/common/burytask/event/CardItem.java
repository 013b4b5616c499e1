/*
 * Models a card tracking event of type "card" holding a group id, an id, a CardBehavior and an
 * optional EventParam.
 */
package com.zendelia.huangdou.common.burytask.event;

import com.blankj.utilcode.util.GsonUtils;
import com.zendelia.huangdou.common.adcore.model.EventParam;
import com.zendelia.huangdou.common.burytask.behavior.CardBehavior;

import org.json.JSONException;
import org.json.JSONObject;

public class CardItem  extends TrackItem {
    private long groupId;
    private long id;
    private CardBehavior behavior;
    private EventParam extra;
    public CardItem(long groupId,long id,CardBehavior behavior) {
        super();
        this.type = "card";
        this.groupId = groupId;
        this.id = id;
        this.behavior = behavior;
    }

    public CardBehavior getBehavior() {
        return behavior;
    }

    /**
     * Returns this so the call can chain directly off the constructor.
     */
    public CardItem setExtra(EventParam extra) {
        this.extra = extra;
        return this;
    }

    /**
     * Converts extra through a Gson JSON string into a JSONObject; a null extra or a JSONException
     * gives an empty object instead of null.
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

    public long getGroupId() {
        return groupId;
    }

    public long getId() {
        return id;
    }
}
