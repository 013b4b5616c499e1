/*
 * Builds a table indexed by ColorTheme ordinal that gives BLACK, GREEN and WHITE the case numbers
 * 1, 2 and 3, while any other constant keeps 0.
 */
package com.zendelia.huangdou.common.entity;

// Maps ColorTheme constants to switch case indexes.
public final class ColorThemeSwitchMap {
    public static final int[] $EnumSwitchMapping$0 = new int[ColorTheme.values().length];

    static {
        $EnumSwitchMapping$0[ColorTheme.BLACK.ordinal()] = 1;
        $EnumSwitchMapping$0[ColorTheme.GREEN.ordinal()] = 2;
        $EnumSwitchMapping$0[ColorTheme.WHITE.ordinal()] = 3;
    }
}
