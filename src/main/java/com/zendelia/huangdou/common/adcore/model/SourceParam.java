/*
 * Carries a source string unchanged as an event parameter.
 */
package com.zendelia.huangdou.common.adcore.model;

public class SourceParam implements EventParam {
    public SourceParam(String source) {
        this.source = source;
    }

    private String source;

}
