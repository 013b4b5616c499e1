// Stand-in for Walle's ChannelInfo (com.meituan.android.walle) under the obfuscated name its
// caller uses: 肌緭 = getChannel().
package com.meituan.android.walle;

public class ChannelInfo {
    private final String channel;

    ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String 肌緭() {
        return channel;
    }
}
