/*
 * Wraps an action time string as an event parameter under the key time.
 */
package com.zendelia.huangdou.common.adcore.model;

//"{"time":动作时间}"
public class ActionTimeParam implements EventParam {

    private String time;

    public ActionTimeParam(String time) {
        this.time = time;
    }
}
