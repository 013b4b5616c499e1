/*
 * Describes a placement as an event parameter: location and sort numbers plus the page code and
 * skip URL, all stored exactly as passed.
 */
package com.zendelia.huangdou.common.adcore.model;

public class LocationParam implements EventParam {
    private int location;
    private String pageCode;
    private String skipUrl;
    private int sort;

    public LocationParam(int location, String pageCode, String skipUrl, int sort) {
        this.location = location;
        this.pageCode = pageCode;
        this.skipUrl = skipUrl;
        this.sort = sort;
    }
}
