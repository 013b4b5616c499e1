/*
 * Carries a channel string unchanged as an event parameter.
 */
package com.zendelia.huangdou.common.adcore.model;

public class ChannelParam implements EventParam {
    private String channel;
    public ChannelParam(String channel) {
        this.channel = channel;
    }
}
