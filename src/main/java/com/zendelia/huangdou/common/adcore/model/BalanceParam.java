/*
 * Carries the current balance as an unparsed string event parameter.
 */
package com.zendelia.huangdou.common.adcore.model;

//当前余额
public class BalanceParam implements EventParam {
    public BalanceParam(String balance) {
        this.balance = balance;
    }

    private String balance;
}
