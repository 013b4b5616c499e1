/*
 * Carries text content as an event parameter; the constructor argument goes into content.
 */
package com.zendelia.huangdou.common.adcore.model;

//文案内容
public class ContentParam implements EventParam {
    public ContentParam(String action) {
        this.content = action;
    }

    public String content;
}
