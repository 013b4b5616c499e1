/*
 * Pairs an index with an action code as an event parameter in public fields.
 */
package com.zendelia.huangdou.common.adcore.model;

public class IndexActionParam implements EventParam{
    public IndexActionParam(int index, int action) {
        this.index = index;
        this.action = action;
    }

    public int index;
    public int action;
}
