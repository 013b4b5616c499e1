/*
 * Carries a space string unchanged as an event parameter.
 */
package com.zendelia.huangdou.common.adcore.model;

public class SpaceParam implements EventParam {
    public SpaceParam(String space) {
        this.space = space;
    }

    private String space;

}
