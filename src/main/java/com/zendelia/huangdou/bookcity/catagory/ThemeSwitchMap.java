/*
 * Holds two int tables, one for ColorTheme and one for DayNightMode, each mapping a constant's
 * ordinal to a case number that starts at 1. Both tables are filled once in the static
 * initializer, so a switch can look up array[value.ordinal()] and branch on the small number.
 */
package com.zendelia.huangdou.bookcity.catagory;

import com.zendelia.huangdou.common.entity.ColorTheme;
import com.zendelia.huangdou.common.entity.DayNightMode;

// Ordinal lookup tables for switches over ColorTheme and DayNightMode
public final class ThemeSwitchMap {
    /**
     * Sized to the enum's value count; any constant not assigned below keeps 0, which matches no
     * numbered case.
     */
    public static final int[] $SwitchMap$com$yoc$huangdou$common$entity$ColorTheme = new int[ColorTheme.values().length];
    public static final int[] $SwitchMap$com$yoc$huangdou$common$entity$DayNightMode;

    static {
        $SwitchMap$com$yoc$huangdou$common$entity$ColorTheme[ColorTheme.BASIC.ordinal()] = 1;
        $SwitchMap$com$yoc$huangdou$common$entity$ColorTheme[ColorTheme.BLACK.ordinal()] = 2;
        $SwitchMap$com$yoc$huangdou$common$entity$ColorTheme[ColorTheme.GREEN.ordinal()] = 3;
        $SwitchMap$com$yoc$huangdou$common$entity$ColorTheme[ColorTheme.WHITE.ordinal()] = 4;
        // Allocated inside the static block, unlike the ColorTheme table, but before any
        // DayNightMode entry is written.
        $SwitchMap$com$yoc$huangdou$common$entity$DayNightMode = new int[DayNightMode.values().length];
        $SwitchMap$com$yoc$huangdou$common$entity$DayNightMode[DayNightMode.DAY.ordinal()] = 1;
        $SwitchMap$com$yoc$huangdou$common$entity$DayNightMode[DayNightMode.NIGHT.ordinal()] = 2;
    }
}
