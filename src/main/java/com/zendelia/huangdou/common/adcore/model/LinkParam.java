/*
 * Carries a link path string as an event parameter.
 */
package com.zendelia.huangdou.common.adcore.model;

public class LinkParam implements EventParam {
    private String linkPath;
    public LinkParam(String linkPath) {
        this.linkPath = linkPath;
    }
}
