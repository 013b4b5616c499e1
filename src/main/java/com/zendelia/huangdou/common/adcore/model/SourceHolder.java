/*
 * Carries one source string as an event parameter, held privately.
 */
package com.zendelia.huangdou.common.adcore.model;

public class SourceHolder implements EventParam {
    private String source;

    public SourceHolder(String source) {
        this.source = source;
    }
}
