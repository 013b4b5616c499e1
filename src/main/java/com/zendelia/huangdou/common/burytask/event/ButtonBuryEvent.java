package com.zendelia.huangdou.common.burytask.event;

import com.blankj.utilcode.util.GsonUtils;
import com.zendelia.huangdou.common.adcore.model.EventParam;
import com.zendelia.huangdou.common.burytask.behavior.ButtonBehavior;
import com.zendelia.huangdou.common.burytask.button.ButtonCodeForm;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracked "button" item; the form and behavior are read through getters, and the param goes out
 * via getParamJson.
 */
public class ButtonBuryEvent extends TrackItem {
    private ButtonCodeForm appContext;
    private ButtonBehavior tag;

    private EventParam param;

    public ButtonBuryEvent(ButtonCodeForm appContext, ButtonBehavior tag) {
        this.type = "button";
        this.appContext = appContext;
        this.tag = tag;
    }

    public ButtonBehavior getTag() {
        return tag;
    }

    public ButtonBuryEvent setParam(EventParam param) {
        this.param = param;
        return this;
    }

    public ButtonCodeForm getAppContext() {
        return appContext;
    }

    public JSONObject getParamJson() {
        // A missing param yields an empty object, matching PageStayEvent.toJson.
        if(param == null){
            return new JSONObject();
        }
        try {
            return new JSONObject(GsonUtils.toJson(param));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A parse failure also falls back to an empty object instead of throwing.
        return new JSONObject();
    }
}
