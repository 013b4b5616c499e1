/*
 * Carries one int index as an event parameter, held privately.
 */
package com.zendelia.huangdou.common.adcore.model;

public class IndexHolder implements EventParam {
    private int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
