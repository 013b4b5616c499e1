/*
 * Pairs an index with a user id as an event parameter in public fields.
 */
package com.zendelia.huangdou.common.adcore.model;

public class UserIndexParam implements EventParam{
    public int index;
    public long userId;

    public UserIndexParam(int index, long userId) {
        this.index = index;
        this.userId = userId;
    }
}
