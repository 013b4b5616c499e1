package com.zendelia.huangdou.common.ad.entity;

/**
 * 广告样式
 */
public enum AdType {
    /**
     * 信息流
     */
    STREAM,

    /**
     * 激励视屏
     */
    INSPIRE_VIDEO,

    /**
     * 全屏视屏
     */
    FULL_VIDEO,

    /**
     * 开屏
     */
    OPEN_SCREEN,

    /**
     * 横幅
     */
    BANNER,

    /**
     * 插屏
     */
    INSERT,

    /**
     * 对联
     */
    CONTACT;

}
