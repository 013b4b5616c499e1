/*
 * Records a page event code, a page code, two durations and a feel value as an event parameter.
 */
package com.zendelia.huangdou.common.adcore.model;

public class PageActionParam implements EventParam {
    private int event;
    private String pageCode;
    private int term;
    private int action;
    private int feel;

    /**
     * Delegates to the full constructor with feel 0.
     */
    public PageActionParam(int event, String pageCode, int actionDuration, int remainDuration) {
        this(event, pageCode, actionDuration, remainDuration, 0);
    }

    /**
     * actionDuration is stored in term and remainDuration in action, so those field names are the
     * keys a serializer emits for the two durations.
     */
    public PageActionParam(int event, String pageCode, int actionDuration, int remainDuration, int feel) {
        this.event = event;
        this.pageCode = pageCode;
        this.term = actionDuration;
        this.action = remainDuration;
        this.feel = feel;
    }
}
