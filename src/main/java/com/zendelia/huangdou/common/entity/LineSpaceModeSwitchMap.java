/*
 * Builds a table indexed by LineSpaceMode ordinal that gives NARROW case 1 and SPACIOUS case 2,
 * while any other constant keeps 0.
 */
package com.zendelia.huangdou.common.entity;

// Maps LineSpaceMode constants to switch case indexes.
public final class LineSpaceModeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[LineSpaceMode.values().length];

    static {
        $EnumSwitchMapping$0[LineSpaceMode.NARROW.ordinal()] = 1;
        $EnumSwitchMapping$0[LineSpaceMode.SPACIOUS.ordinal()] = 2;
    }
}
