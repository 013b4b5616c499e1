/*
 * Carries a message id string as an event parameter.
 */
package com.zendelia.huangdou.common.adcore.model;

public class MessageIdParam implements EventParam {
    private String messageId;
    public MessageIdParam(String messageId) {
        this.messageId = messageId;
    }
}
