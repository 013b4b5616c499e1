/*
 * Carries an amount string as an event parameter, kept unparsed in amout.
 */
package com.zendelia.huangdou.common.adcore.model;

//金额字符串
public class AmountParam implements EventParam {

    private String amout;

    public AmountParam(String amout) {
        this.amout = amout;
    }
}
