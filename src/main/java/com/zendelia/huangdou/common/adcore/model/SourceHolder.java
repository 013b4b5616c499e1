package com.zendelia.huangdou.common.adcore.model;

/**
 * Event payload wrapping a source string.
 */
public class SourceHolder implements EventPayload {
    private String source;

    public SourceHolder(String source) {
        this.source = source;
    }
}
