/*
 * Carries one page mode string as an event parameter, held privately.
 */
package com.zendelia.huangdou.common.adcore.model;

public class PageModeHolder implements EventParam {
    private String pageMode;

    public PageModeHolder(String pageMode) {
        this.pageMode = pageMode;
    }
}
