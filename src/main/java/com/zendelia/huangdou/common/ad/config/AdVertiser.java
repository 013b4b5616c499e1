/*
 * Enumerates ad providers, each with a numeric type id in the 30000 range and a display title, set
 * once by the constructor and read through two getters.
 */
package com.zendelia.huangdou.common.ad.config;

public enum AdVertiser {
    YOC(30001, "样例自营"),
    CHUANSHANJIA(30002, "穿山甲"),
    GUANGDIANTONG(30003, "广点通"),
    BAIDU(30005, "百度联盟"),
    DUONIU(30014, "多牛"),
    BIANXIANMAO(30008, "变现猫"),
    ZHONGGUAN(30013, "中关互动");


    private long typeId;
    private String typeTitle;

    AdVertiser(long typeId, String typeTitle) {
        this.typeId = typeId;
        this.typeTitle = typeTitle;
    }

    public long getTypeId() {
        return typeId;
    }

    public String getTypeTitle() {
        return typeTitle;
    }
}
