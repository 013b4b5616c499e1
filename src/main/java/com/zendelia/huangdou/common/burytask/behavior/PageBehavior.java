/*
 * Page events with only VISIT. Its key "visit" and its Chinese description are fixed in the
 * constructor and read through the two getters.
 */
package com.zendelia.huangdou.common.burytask.behavior;

/**
 * 页面相关行为
 **/
public enum PageBehavior {

    VISIT("visit","页面展示"),
    ;

    private String behavior;
    private String description;

    PageBehavior(String behavior,String description){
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
