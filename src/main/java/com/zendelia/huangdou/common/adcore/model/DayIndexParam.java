/*
 * Carries a day index integer as an event parameter.
 */
package com.zendelia.huangdou.common.adcore.model;

public class DayIndexParam implements EventParam {
    public DayIndexParam(int dayIndex) {
        this.dayIndex = dayIndex;
    }

    private int dayIndex;
}
