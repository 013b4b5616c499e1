/*
 * Defines generic control events. Each constant pairs a lowercase behavior key from getBehavior
 * with a Chinese description, and SHOW adds a third key beyond visit and click.
 */
package com.zendelia.huangdou.common.burytask.behavior;

/**
 * 通用控件相关
 */
public enum ButtonBehavior {

    VISIT("visit","banner展示"),
    CLICK("click","banner点击"),
    SHOW("show","展示")
    ;

    private String behavior;
    private String description;

    ButtonBehavior(String behavior,String description){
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
