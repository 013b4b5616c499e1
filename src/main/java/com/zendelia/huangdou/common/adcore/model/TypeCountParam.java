/*
 * Pairs a type string and a status string with a float count as an event parameter, stored as
 * given.
 */
package com.zendelia.huangdou.common.adcore.model;

public class TypeCountParam implements EventParam {
    private String type;
    private float count;
    private String status;
    public TypeCountParam(String type, float count, String status) {
        this.type = type;
        this.count = count;
        this.status = status;
    }
}
