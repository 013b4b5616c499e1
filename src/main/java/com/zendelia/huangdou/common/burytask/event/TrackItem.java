/*
 * Base for tracking items: subclass constructors set type, which getType returns.
 */
package com.zendelia.huangdou.common.burytask.event;

public class TrackItem {
    protected String type;
    public String getType() {
        return type;
    }
}
