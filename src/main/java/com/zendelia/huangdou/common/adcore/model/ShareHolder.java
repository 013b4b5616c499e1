/*
 * Carries one share string as an event parameter, held privately.
 */
package com.zendelia.huangdou.common.adcore.model;

public class ShareHolder implements EventParam {
    private String share;

    public ShareHolder(String share) {
        this.share = share;
    }
}
