/*
 * Chapter events with a single VISIT constant. Its key "visit" and description come back through
 * the two getters, and new constants go before the semicolon.
 */
package com.zendelia.huangdou.common.burytask.behavior;

public enum ChapterBehavior {
    VISIT("visit","页面访问"),
    ;

    private String behavior;
    private String description;

    ChapterBehavior(String behavior,String description){
        this.behavior=behavior;
        this.description=description;
    }

    public String getBehavior() {
        return behavior;
    }

    public String getDescription() {
        return description;
    }

}
