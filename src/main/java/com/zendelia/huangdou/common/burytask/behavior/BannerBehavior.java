/*
 * Lists the two banner events, visit and click. Each pairs the behavior key string returned by
 * getBehavior with a Chinese description.
 */
package com.zendelia.huangdou.common.burytask.behavior;

/**
 * Banner相关
 *
 */
public enum  BannerBehavior {
    VISIT("visit","banner展示"),
    CLICK("click","banner点击")
    ;

    private String behavior;
    private String description;

    BannerBehavior(String behavior,String description){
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
