/*
 * Models a chapter tracking event of type "chapter" with a group id, an id, a ChapterBehavior and
 * a lock state flag.
 */
package com.zendelia.huangdou.common.burytask.event;

import com.zendelia.huangdou.common.burytask.behavior.ChapterBehavior;

public class ChapterItem  extends TrackItem {
    private long groupId;
    private long id;
    private ChapterBehavior behavior;
    /**
     * 0 means locked and 1 means unlocked; as an int field it starts at 0, so a new item reads as
     * locked until unlock is called.
     */
    private int state;
    public ChapterItem(long groupId,long id,ChapterBehavior behavior) {
        super();
        this.type = "chapter";
        this.groupId = groupId;
        this.id = id;
        this.behavior = behavior;
    }

    public ChapterBehavior getBehavior() {
        return behavior;
    }

    public ChapterItem unlock() {
        this.state = 1;
        return this;
    }
    public ChapterItem lock() {
        this.state = 0;
        return this;
    }
    public int getState() {
        return state;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getId() {
        return id;
    }
}
