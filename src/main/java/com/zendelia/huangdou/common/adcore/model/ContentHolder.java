/*
 * Carries one possibly null text value as an event parameter in a public field.
 */
package com.zendelia.huangdou.common.adcore.model;

import androidx.annotation.Nullable;

public class ContentHolder implements EventParam {
    public String content;

    public ContentHolder(@Nullable String content) {
        this.content = content;
    }
}
