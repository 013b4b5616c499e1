/*
 * Carries one theme string as an event parameter, held privately.
 */
package com.zendelia.huangdou.common.adcore.model;

public class ThemeHolder implements EventParam {
    private String theme;

    public ThemeHolder(String theme) {
        this.theme = theme;
    }
}
