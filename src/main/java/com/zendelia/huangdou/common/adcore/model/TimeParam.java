/*
 * Carries a time string as an event parameter in a public field.
 */
package com.zendelia.huangdou.common.adcore.model;

//时间字符串
public class TimeParam implements EventParam {
    public TimeParam(String time) {
        this.time = time;
    }

    public String time;
}
