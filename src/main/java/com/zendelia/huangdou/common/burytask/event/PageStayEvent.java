/*
 * Records one page stay as a tracking item of type pageStay. It holds the page form, the start and
 * end times, the duration and an optional parameter. The parameter is attached after construction
 * through setParam and converted to JSON by toJson.
 */
package com.zendelia.huangdou.common.burytask.event;

import com.blankj.utilcode.util.GsonUtils;
import com.zendelia.huangdou.common.adcore.model.EventParam;
import com.zendelia.huangdou.common.burytask.page.PageForm;

import org.json.JSONException;
import org.json.JSONObject;

public class PageStayEvent extends TrackItem {

    private PageForm pageForm;
    private long startTime;
    private long endTime;
    private long duration;

    private EventParam param;

    /**
     * The duration is stored as passed and is not derived from endTime minus startTime.
     */
    public PageStayEvent(PageForm pageForm, long startTime, long endTime, long duration) {
        this.type = "pageStay";
        this.pageForm = pageForm;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Gson writes the param's fields to a JSON string, which org.json parses back. A parse failure
     * is printed and falls back to an empty object, so callers always get a non-null result.
     */
    public JSONObject toJson() {
        if(param == null){
            return new JSONObject();
        }
        try {
            return new JSONObject(GsonUtils.toJson(param));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONObject();
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public PageStayEvent setParam(EventParam param){
        this.param = param;
        return this;
    }

    public PageForm getPageForm() {
        return pageForm;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return duration;
    }
}
