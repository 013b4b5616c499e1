/*
 * Maps each NetworkType ordinal to a fixed case number for switch statements: wifi 1, then 2G to
 * 5G as 2 to 5.
 */
package com.zendelia.huangdou.common.tool;

import com.blankj.utilcode.util.NetworkUtils;

public final class NetworkTypeSwitchMap {
    /**
     * Sized to the enum's value count so every ordinal is a valid index; types not set below keep
     * 0.
     */
    public static final int[] $SwitchMap$com$blankj$utilcode$util$NetworkUtils$NetworkType = new int[NetworkUtils.NetworkType.values().length];

    static {
        $SwitchMap$com$blankj$utilcode$util$NetworkUtils$NetworkType[NetworkUtils.NetworkType.NETWORK_WIFI.ordinal()] = 1;
        $SwitchMap$com$blankj$utilcode$util$NetworkUtils$NetworkType[NetworkUtils.NetworkType.NETWORK_2G.ordinal()] = 2;
        $SwitchMap$com$blankj$utilcode$util$NetworkUtils$NetworkType[NetworkUtils.NetworkType.NETWORK_3G.ordinal()] = 3;
        $SwitchMap$com$blankj$utilcode$util$NetworkUtils$NetworkType[NetworkUtils.NetworkType.NETWORK_4G.ordinal()] = 4;
        $SwitchMap$com$blankj$utilcode$util$NetworkUtils$NetworkType[NetworkUtils.NetworkType.NETWORK_5G.ordinal()] = 5;
    }
}
