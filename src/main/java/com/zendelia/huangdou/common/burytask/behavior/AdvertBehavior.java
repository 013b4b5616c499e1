/*
 * Enumerates ad events. Each one pairs the short behavior string from getBehavior with a Chinese
 * description from getDescription, and holds no other state.
 */
package com.zendelia.huangdou.common.burytask.behavior;

/**
 * 广告相关
 *
 */
public enum  AdvertBehavior {
    VISIT("visit","ad展示"),
    CLICK("click","ad点击"),
    LOAD("load","ad加载成功"),
    SUCCESS("success","激励视频有效播放"),
    FAIL("fail","广告加载失败"),
    ;

    private String behavior;
    private String description;

    AdvertBehavior(String behavior,String description){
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
