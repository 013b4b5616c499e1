/*
 * Kinds of reward video gold, each constant carrying a Chinese display label that getName returns.
 */
package com.zendelia.huangdou.common.adchannel;

/**
 * 激励视频金币类型
 */
public enum InspireVedioGoldType {
    /**
     * 付费阅读激励视频广告金币类型
     */
    READ_CHAPTER_VIDEO("付费章节激励视频广告金币"),
    /**
     * 签到激励视频广告金币类型
     */
    SIGN_IN_INSPIRE_VEDIO("签到激励视频广告"),
    FIRST_WITHDRAW_INSPIRE_VEDIO("签到激励视频广告"),
    TASK_VIDEO("每日任务激励视频广告"),
    INTERACT_INSPIRE_VIDEO_AD("互动激励视频测试广告");

    String name;

    InspireVedioGoldType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
