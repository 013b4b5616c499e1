/*
 * Stores an absolute expiry timestamp in a CommonSettings field and reads it back, so the instance
 * itself holds no state.
 */
package com.zendelia.huangdou.welfare.timing;

import com.zendelia.huangdou.common.tool.CommonSettings;

/**
 * 过期计时器
 */
public final class ExpiryTimer {

    /**
     * 设置过期时间(延迟多少时间)
     */
    public final void setExpiryDelay(long delay) {
        // With delay 5000 at time 1,000,000 ms, the stored value is 1,005,000.
        long expiryTime = System.currentTimeMillis() + delay;
        CommonSettings.INSTANCE.setSystemTreasureBoxCoolingTime(expiryTime);
    }

    /**
     * 获取过期时间戳
     */
    public final long getExpiry() {
        return CommonSettings.INSTANCE.getSystemTreasureBoxCoolingTime();
    }

}
