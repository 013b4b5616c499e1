/*
 * Carries the lock screen duration as an unparsed string event parameter.
 */
package com.zendelia.huangdou.common.adcore.model;

//锁屏时长
public class LockTimeParam implements EventParam {
    public LockTimeParam(String lockTime) {
        this.lockTime = lockTime;
    }

    private String lockTime;
}
