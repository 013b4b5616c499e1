/*
 * Book card events, visit and click. Each holds the behavior key string read by getBehavior and a
 * Chinese description read by getDescription.
 */
package com.zendelia.huangdou.common.burytask.behavior;

/**
 * 通用图书卡牌相关
 */
public enum CardBehavior {
    VISIT("visit","卡片访问"),
    CLICK("click","卡片点击")
    ;

    private String behavior;
    private String description;

    CardBehavior(String behavior,String description){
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
