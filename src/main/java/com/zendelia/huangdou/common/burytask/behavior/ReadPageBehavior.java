/*
 * Reading-page events with one VISIT constant. The key "visit" comes from getBehavior and the
 * Chinese description from getDescription.
 */
package com.zendelia.huangdou.common.burytask.behavior;

public enum ReadPageBehavior {
    VISIT("visit","页面访问"),
    ;

    private String behavior;
    private String description;

    ReadPageBehavior(String behavior,String description){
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
