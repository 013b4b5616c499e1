/*
 * Carries a channel event's group id, id and ChannelBehavior through getters; the class itself
 * sets none of them and assigns no type.
 */
package com.zendelia.huangdou.common.burytask.event;

import com.zendelia.huangdou.common.burytask.behavior.ChannelBehavior;

public class ChannelItem  extends TrackItem {
    private long groupId;
    private long id;
    private ChannelBehavior behavior;

    public ChannelBehavior getBehavior() {
        return behavior;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getId() {
        return id;
    }
}
