/*
 * Carries one button label as an event parameter that Gson serialises by field name.
 */
package com.zendelia.huangdou.common.adcore.param;

import com.zendelia.huangdou.common.adcore.model.EventParam;

/**
 * Sent as {"buttonName": value}, the label the tapped button showed.
 */
public class ButtonNameParam implements EventParam {
    /**
     * The field name becomes the JSON key, so renaming the field changes the key that is sent.
     */
    private String buttonName;
    public ButtonNameParam(String buttonName) {
        this.buttonName = buttonName;
    }
}
