/*
 * Builds a tracked button click from a button form, a behaviour and one optional parameter. It
 * turns that parameter into an org.json object by serialising it with Gson and parsing the result
 * back.
 */
package com.zendelia.huangdou.common.burytask.event;

import com.blankj.utilcode.util.GsonUtils;
import com.zendelia.huangdou.common.adcore.model.EventParam;
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior;
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracked "button" item; the form and behavior are read through getters, and the param goes out
 * via getParams.
 */
public class ButtonClickEvent extends TrackItem {
    private ButtonCodeForm appContext;
    private ButtonBehavior tag;

    private EventParam param;

    public ButtonClickEvent(ButtonCodeForm appContext, ButtonBehavior tag) {
        // type comes from TrackItem and is fixed to "button" for every instance.
        this.type = "button";
        this.appContext = appContext;
        this.tag = tag;
    }

    public ButtonBehavior getBehavior() {
        return tag;
    }

    /**
     * Only one param is kept, and a later call replaces the earlier one; it returns this so calls
     * can be chained.
     */
    public ButtonClickEvent setParam(EventParam param) {
        this.param = param;
        return this;
    }

    /**
     * Behaves exactly like setParam: the new param replaces any earlier one instead of being added
     * to it.
     */
    public ButtonClickEvent addParam(EventParam param) {
        return setParam(param);
    }

    public ButtonCodeForm getButton() {
        return appContext;
    }

    public JSONObject getParams() {
        // A missing param yields an empty object, matching PageStayEvent.toJson.
        if(param == null){
            return new JSONObject();
        }
        try {
            // Gson writes the param's fields by name; for example, ButtonNameParam("OK") becomes
            // {"buttonName":"OK"}, which JSONObject then parses.
            return new JSONObject(GsonUtils.toJson(param));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A parse failure also falls back to an empty object instead of throwing.
        return new JSONObject();
    }
}
