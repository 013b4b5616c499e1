/*
 * Small number helpers: a random integer within inclusive bounds, and float formatting that drops
 * decimals for whole values and otherwise shows one or two fraction digits.
 */
package com.zendelia.lib.core.common.util;

import java.text.DecimalFormat;
import java.util.Random;

public class NumberFormatUtils {


    /**
     * 将float转换为字符串类型
     */
    @Deprecated
    public static String floatToString(float f) {
        return f + "";
    }

    /**
     * @param min int最小值
     * @param max int最大值
     * @return 指定范围内的随机数
     */
    public static int randomInt(int min, int max) {
        Random rand = new Random();
        // Both bounds are inclusive: min 3, max 5 gives nextInt(3), which is 0..2, plus 3. If max
        // is below min, the bound is not positive and Random.nextInt throws.
        return rand.nextInt(max - min + 1) + min;
    }

    public static String formatTwoDecimals(float f) {
        int min = (int) f;
        // For positive values with a fraction, f > (int) f holds: 2.5 gives 2.50, while 3.0 takes
        // the integer branch and gives 3.
        if (f > min) {
            String s = "######0.00";
            DecimalFormat df1 = new DecimalFormat(s);
            String rel = "" + df1.format(f);
            return rel;
        } else {
            String s = "#######";
            DecimalFormat df1 = new DecimalFormat(s);
            String rel = "" + df1.format(min);
            return rel;
        }
    }

    public static String formatOneDecimal(float f) {
        int min = (int) f;
        // Same split with one digit: 2.25 gives 2.2 under DecimalFormat's default half-even
        // rounding.
        if (f > min) {
            String s = "######0.0";
            DecimalFormat df1 = new DecimalFormat(s);
            String rel = "" + df1.format(f);
            return rel;
        } else {
            String s = "#######";
            DecimalFormat df1 = new DecimalFormat(s);
            String rel = "" + df1.format(min);
            return rel;
        }
    }
}
