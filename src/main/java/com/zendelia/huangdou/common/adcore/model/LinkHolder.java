/*
 * Bundles a from string, a long time, a channel and a link path into one event parameter, all set
 * by the constructor.
 */
package com.zendelia.huangdou.common.adcore.model;

public class LinkHolder implements EventParam {
    private String from;
    private long time;
    private String channel;
    private String linkPath;

    public LinkHolder(String from, long time, String channel, String linkPath) {
        this.from = from;
        this.time = time;
        this.channel = channel;
        this.linkPath = linkPath;
    }
}
