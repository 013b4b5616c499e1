/*
 * Carries one result string as an event parameter, held privately.
 */
package com.zendelia.huangdou.common.adcore.model;

public class ResultHolder implements EventParam {
    private String result;

    public ResultHolder(String result) {
        this.result = result;
    }
}
