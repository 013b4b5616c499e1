// Stand-in for Walle's ChannelInfo (com.meituan.android.walle): the channel read from the package.
package com.meituan.android.walle;

/**
 * Holds only the channel, unlike Walle's ChannelInfo, which also carries the extra key-value info
 * written with it.
 */
public class ChannelInfo {
    private final String channel;

    ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
