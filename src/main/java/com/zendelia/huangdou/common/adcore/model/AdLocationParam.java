/*
 * Holds a numeric ad location as an event parameter in a public mutable field.
 */
package com.zendelia.huangdou.common.adcore.model;

//广告位置
public class AdLocationParam implements EventParam {
    public long adLocation;
    public AdLocationParam(long adLocation) {
        this.adLocation = adLocation;
    }

}
