/*
 * Channel page events whose behavior keys are camelCase, unlike the single-word keys of the other
 * behavior enums. getBehavior returns the key and getDescription its Chinese label.
 */
package com.zendelia.huangdou.common.burytask.behavior;

/**
 * 渠道相关
 *
 */
public enum ChannelBehavior {
    PAGE_VISIT("pageVisit","页面访问"),
    SHARE_BOTTON_VISIT("shareBottonVisit","分享按钮展示"),
    SHARE_BOTTON_CLICK("shareBottonClick","分享按钮点击"),
    CLOSE_BOTTON_CLICK("closeBottonClick","分享关闭按钮点击"),
    OFFICIAL_ACCOUNT_VISIT("officialAccountVisit","关注公众号展示"),
    OFFICIAL_ACCOUNT_CLICK("officialAccountClick","关注公众号点击"),
    ;

    /**
     * Both fields are set only in the constructor, so each constant's key and label never change
     * at run time.
     */
    private String behavior;
    private String description;

    ChannelBehavior(String behavior,String description){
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
