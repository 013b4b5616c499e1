/*
 * Formats and parses dates with a new SimpleDateFormat on each call, in the default locale and
 * time zone. Day boundaries come from formatting a millisecond value to a date string, appending a
 * clock time and parsing it back. Failures are absorbed: parse returns null, the boundary methods
 * turn that into -1, and format maps 0 to an empty string, which the same-year and same-day checks
 * then compare. The alias methods at the end forward unchanged.
 */
package com.zendelia.lib.core.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 时间工具类简化版
 */
public class DateUtils {

    public static String datePattern = "yyyy-MM-dd";
    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
    public static String dateTimeDotPattern = "yyyy.MM.dd HH:mm:ss";
    public static String yearPattern = "yyyy";


    /**
     * 获取现在时间
     *
     * @param pattern yyyy-MM-dd HH:mm:ss
     * @return 格式化后的当前时间，失败时为 null
     */
    public static String formatNow(String pattern) {
        // An invalid pattern throws inside the try, and the method yields null.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
            return formatter.format(curDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 获取当天开始时间的毫秒数
     *
     * @return 毫秒数，失败时为 -1
     */
    public static long startOfToday() {
        try {
            // A null from parse makes getTime throw, which is caught and reported as -1.
            String time = formatNow(DateUtils.datePattern) + " 00:00:00";
            Date date = parse(time, DateUtils.dateTimePattern);
            return date.getTime();
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * 获取当天结束时间的毫秒数
     *
     * @return 毫秒数，失败时为 -1
     */
    public static long endOfToday() {
        try {
            // SimpleDateFormat is lenient by default, so hour 24 rolls over to 00:00 of the next
            // day. The result is the start of tomorrow, not the last millisecond of today.
            String time = formatNow(DateUtils.datePattern) + " 24:00:00";
            Date date = parse(time, DateUtils.dateTimePattern);
            return date.getTime();
        } catch (Exception e) {
        }
        return -1;
    }

    public static Date parse(String date, String pattern) {
        Date d = null;
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            // Returns null on a ParseException. An invalid pattern throws from the constructor
            // above, outside the try.
            d = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 根据毫秒数格式化时间
     *
     * @param millis  时间的毫秒数
     * @param pattern yyyy-MM-dd HH:mm:ss
     * @return 毫秒数为 0 时返回空字符串
     */
    public static String format(long millis, String pattern) {
        String dateString = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            dateString = formatter.format(millis);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The zero check runs after formatting, so millis 0 always gives an empty string; any
        // other value gives null only when the pattern is invalid.
        if (millis == 0) {
            return "";
        }
        return dateString;
    }

    public static boolean isSameYear(long date1, long date2) {
        // Year strings are compared, so two zero inputs count as the same year because both format
        // to an empty string.
        String strong1 = format(date1, yearPattern);
        String strong2 = format(date2, yearPattern);
        return strong1.equals(strong2);
    }

    /**
     * 获取传入的毫秒数当天的开始时间的毫秒数
     *
     * @param time 时间的毫秒数
     * @return 毫秒数，失败时为 -1
     */
    public static long startOfDay(long time) {
        try {
            // For time 0, format returns an empty string, so " 00:00:00" fails to parse and the
            // method returns -1.
            String formatTime = format(time, DateUtils.datePattern) + " 00:00:00";
            Date date = parse(formatTime, DateUtils.dateTimePattern);
            return date.getTime();
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * 返回当前日期
     *
     * @return String
     */
    public static String today() {
        // Gives the same text as formatNow(datePattern), but never null.
        String temp_str = "";
        Date dt = Calendar.getInstance().getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        temp_str = sdf.format(dt);
        return temp_str;
    }

    /**
     * 根据当前日期的月，周，年等增加或减少时间
     *
     * @param interval Calendar 的字段
     * @param number   增加或减少的数量
     * @return 毫秒数
     */
    public static long addToNow(int interval, int number) {
        try {
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            // interval is a Calendar field constant: Calendar.DAY_OF_MONTH with -1 gives this time
            // yesterday. An invalid field throws and falls back to the current time.
            gregorianCalendar.add(interval, number);
            return gregorianCalendar.getTime().getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return System.currentTimeMillis();
    }

    /**
     * 将毫秒值转换成时间字符串
     *
     * @param microseconds 毫秒值
     * @return mm:ss:百分之一秒
     */
    public static String formatDuration(long microseconds) {
        String min = "";
        String sec = "";
        String msec = "";
        // The value is split as milliseconds. For 125340: m = 2 leaves 5340, s = 5 leaves 340, and
        // 340 / 10 gives 34 hundredths, so the result is 02:05:34.
        long m = (int) (microseconds / (1000 * 60));
        microseconds -= ((1000 * 60) * m);
        long s = (int) (microseconds / (1000));
        microseconds -= (1000 * s);
        long ms = (int) (microseconds / 10);
        // Each part is only padded to at least two digits; minutes are not capped at 59, so
        // 6000000 gives 100:00:00.
        if (m < 10) {
            min = "0" + m;
        } else {
            min = "" + m;
        }
        if (s < 10) {
            sec = "0" + s;
        } else {
            sec = "" + s;
        }
        if (ms < 10) {
            msec = "0" + ms;
        } else {
            msec = "" + ms;
        }

        return min + ":" + sec + ":" + msec;
    }

    // The names other callers use for the members above.
    public static String formatDate(long millis, String pattern) { return format(millis, pattern); }

    public static String formatTime(long millis, String pattern) { return format(millis, pattern); }

    public static long getDayStart(long time) { return startOfDay(time); }

    public static long getStartOfDay() { return startOfToday(); }

    public static long getEndOfDay() { return endOfToday(); }

    /**
     * offsetDate and getDateOffset both forward to addToNow.
     */
    public static long offsetDate(int interval, int number) { return addToNow(interval, number); }

    public static long getDateOffset(int interval, int number) { return addToNow(interval, number); }

    /**
     * Compares the formatted days in the default time zone, as isSameYear does with years.
     */
    public static boolean isSameDay(long date1, long date2) {
        // As with isSameYear, two zero inputs match because both format to an empty string.
        return format(date1, datePattern).equals(format(date2, datePattern));
    }
}
