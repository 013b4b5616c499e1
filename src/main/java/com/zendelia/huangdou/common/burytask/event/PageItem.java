/*
 * Models a page tracking event of type "page": a PageForm, a PageBehavior, an id and an optional
 * EventParam that toExtraJson renders as JSON.
 */
package com.zendelia.huangdou.common.burytask.event;

import com.blankj.utilcode.util.GsonUtils;
import com.zendelia.huangdou.common.adcore.model.EventParam;
import com.zendelia.huangdou.common.burytask.behavior.PageBehavior;
import com.zendelia.huangdou.common.burytask.page.PageForm;

import org.json.JSONException;
import org.json.JSONObject;

public class PageItem extends TrackItem {
    private PageForm form;
    private PageBehavior behavior;
    private EventParam extra;
    private long id;
    /**
     * Uses -1 as the id when the caller gives none.
     */
    public PageItem(PageForm form,PageBehavior behavior) {
        this(form,behavior,-1);
    }
    public PageItem(PageForm form,PageBehavior behavior,long id) {
        super();
        this.type = "page";
        this.form = form;
        this.behavior = behavior;
        this.id = id;
    }
    public PageBehavior getBehavior() {
        return behavior;
    }
    /**
     * Returns this for chaining.
     */
    public PageItem setExtra(EventParam extra) {
        this.extra = extra;
        return this;
    }
    /**
     * Returns an empty JSONObject when extra is null or the Gson output fails to parse, and
     * otherwise the parsed Gson form of extra.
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

    public long getId() {
        return id;
    }

    public PageForm getForm() {
        return form;
    }

}
