/*
 * Writes reminder events into the device calendar through the CalendarContract content provider,
 * and finds or removes them by title. Adding an event first resolves a calendar ID: it takes the
 * first calendar row on the device, or creates a local calendar when there is none. It then
 * inserts a five-minute event that repeats daily, and a one-minute alert reminder tied to the new
 * event's ID. The toast variants wrap addEventWithRepeat and can delete same-titled events before
 * inserting. Deletion and lookup scan all event rows from all calendars and match on the exact
 * title.
 */
package com.zendelia.lib.core.common.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 日历提醒添加
 */
public class CalendarUtils {

    /**
     * Provider URIs for events, calendars and reminders are held as fixed strings rather than the
     * CalendarContract constants, and every query and insert here goes through them.
     */
    private static String eventsUri = "content://com.android.calendar/events";
    /**
     * Account type, display name and account name are written into the calendar made by
     * createCalendar, and the name and type are also passed as query parameters on its insert URI.
     */
    private static String accountType = "xxxxx";
    private static String accountDisplayName = "xxxx";
    private static String accountName = "xxxxx";
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String remindersUri = "content://com.android.calendar/reminders";
    /**
     * Stored as the NAME of a calendar made by createCalendar; queryCalendarId does not filter on
     * it.
     */
    private static String calendarName = "app_calendar";

    /**
     * Inserts one event with a description that repeats daily for 30 occurrences, plus a
     * one-minute alert reminder. Returns false on a null context, no calendar ID, or a null URI
     * from either insert. Unlike addEventWithRepeat, it never deletes same-titled events first.
     */
    public static boolean addEvent(Context context, String title, String desc, long time) {

        if (context == null) {
            return false;
        }
        int calId = CalendarUtils.getOrCreateCalendarId(context);
        if (calId < 0) {
            LogUtils.e("事件添加失败calId");

            return false;
        }
        Calendar c = Calendar.getInstance();
        // The round trip through Calendar gives back the same millisecond value, so start equals
        // time.
        c.setTimeInMillis(time);
        long start = c.getTime().getTime();
        // Each occurrence lasts five minutes: 5 * 60 * 1000 = 300000 ms, so a start of 1000000
        // gives an end of 1300000.
        long end = start + 5 * 60 * 1000;
        //创建事件
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, desc);
        event.put(CalendarContract.Events.CALENDAR_ID, calId); //插入账户
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=30");// 每天重复，重复30天
        event.put(CalendarContract.Events.HAS_ALARM, 0);
        // The event zone is one fixed ID, independent of the device default zone that
        // createCalendar stores for the calendar.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

        Uri newEvent = context.getContentResolver().insert(Uri.parse(eventsUri), event); //添加事件
        if (newEvent == null) { //添加日历事件失败直接返回
            LogUtils.e("事件添加失败event");
            return false;
        }
        //事件提醒的设定
        ContentValues values = new ContentValues();

        // The event ID is the last path segment of the URI returned by the event insert, and it
        // links the reminder to that event.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // 提前1分钟有提醒
        values.put(CalendarContract.Reminders.MINUTES, 1);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);//设置闹钟提醒
        Uri uri = context.getContentResolver().insert(Uri.parse(remindersUri), values);
        // The event row already exists at this point, so a false result can leave the event in the
        // calendar without its reminder.
        if (uri == null) {
            //添加闹钟提醒失败直接返回
            LogUtils.e("事件添加失败uri==null");
            return false;
        }

        return true;
    }

    /**
     * 插入一条日历提醒并弹出提示
     *
     * @param context   上下文
     * @param title     日历提醒的内容文字
     * @param toast     提示文字，为空时不提示
     * @param beginTime 时间
     * @param repeat    日历提醒日 repeat count
     * @param overlay   日历提醒日 是否覆盖
     */
    public static boolean addEventWithToast(Context context, String title, String toast, long beginTime, int repeat, boolean overlay) {
        // The return value comes from addEventWithRepeat unchanged; the toast only reports it.
        boolean isSuccess = CalendarUtils.addEventWithRepeat(context, title, beginTime, repeat, overlay);
        // A null or empty toast shows nothing; otherwise the toast text gets a success or failure
        // suffix.
        if (!TextUtils.isEmpty(toast)) {
            ToastUtil.INSTANCE.showCustom(toast + (isSuccess ? "添加成功" : "添加失败"));
        }
        return isSuccess;
    }

    public static boolean addThirtyDayEventWithToast(Context context, String title, String toast, long beginTime, boolean overlay) {
        // Fixes the repeat count at 30 daily occurrences.
        return addEventWithToast(context, title, toast, beginTime, 30, overlay);
    }

    public static boolean addOverlayEventWithToast(Context context, String title, String toast, long beginTime, int repeat) {
        // Overlay is always on, so existing events with the same title are deleted before the
        // insert.
        return addEventWithToast(context, title, toast, beginTime, repeat, true);
    }

    /**
     * 添加一个提醒事件还有可能是一个事件
     *
     * @param context   context
     * @param title     title
     * @param beginTime 事件时间
     */
    public static boolean addDailyEvent(Context context, String title, String toast, long beginTime) {
        // Same as addThirtyDayEventWithToast with overlay on: same-titled events are removed, then
        // a 30-day daily event is added.
        return addEventWithToast(context, title, toast, beginTime, 30, true);
    }

    /**
     * Deletes every event, in any calendar, whose title equals the given one. A null context, a
     * null cursor or an empty title deletes nothing.
     */
    public static void deleteEvents(Context context, String title) {
        if (context == null) {
            return;
        }
        // No selection is passed, so the cursor holds every event row and matching happens in
        // Java.
        Cursor eventCursor = context.getContentResolver()
                .query(Uri.parse(eventsUri), null, null, null, null);
        if (eventCursor == null) {
            return;
        }
        try {
            if (eventCursor.getCount() > 0) {
                // 得到所有日历事件的提醒
                eventCursor.moveToFirst();
                while (!eventCursor.isAfterLast()) {
                    String calEventTitle = eventCursor.getString(eventCursor
                            .getColumnIndex(CalendarContract.Events.TITLE));
                    // An empty title is skipped, so untitled events are never matched.
                    if (!TextUtils.isEmpty(title) && title.equals(calEventTitle)) {
                        // 取得事件的id，删除事件，其他关于此事件的提醒也随着删除
                        int id = eventCursor.getInt(eventCursor
                                .getColumnIndex(CalendarContract.Events._ID));
                        // Builds the per-event URI from the row's _ID.
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // A -1 result stops the scan early; the finally block still closes the
                        // cursor.
                        if (rows == -1) {
                            //事件删除失败
                            return;
                        }
                    }
                    eventCursor.moveToNext();
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }


    /**
     * 获取日历的ID,没有就根据条件创建。
     *
     * @return 日历ID
     */
    private static int getOrCreateCalendarId(Context context) {
        // An existing ID is returned directly. Otherwise a calendar is created and the lookup runs
        // again, so the ID after creation also comes from the first-row query rather than from
        // createCalendar's return value.
        int calID = CalendarUtils.queryCalendarId(context);
        if (calID >= 0) {
            return calID;
        } else {
            if (createCalendar(context) >= 0) {
                return CalendarUtils.queryCalendarId(context);
            } else {
                // -1 signals failure; callers check calId < 0.
                return -1;
            }
        }
    }

    /**
     * 在日历的账户中建立一个账户并获取ID
     *
     * @return ID
     */
    private static long createCalendar(Context context) {
        // The new calendar's time zone is the device default at creation time.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CalendarUtils.calendarName);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CalendarUtils.accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarUtils.accountType);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CalendarUtils.accountDisplayName);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CalendarUtils.accountName);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CalendarUtils.calendarsUri);
        // The provider accepts inserts into the calendars table only from a sync adapter. The URI
        // therefore carries CALLER_IS_SYNCADAPTER=true together with the same account name and
        // type written above.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(android.provider.CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CalendarUtils.accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarUtils.accountType)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // A null insert result maps to -1; otherwise the ID is parsed from the new row's URI.
        long id = result == null ? -1 : ContentUris.parseId(result);
        return id;

    }

    /**
     * 插入一条日历提醒
     *
     * @param context   上下文
     * @param title     日历提醒的内容文字
     * @param beginTime 时间
     * @param repeat    日历提醒日 repeat count
     * @param overlay   日历提醒日 是否覆盖
     * @return 是否成功
     */
    public static boolean addEventWithRepeat(Context context, String title, long beginTime, int repeat, boolean overlay) {
        if (context == null) {
            return false;
        }
        //如果需要覆盖则删除重名的事件
        if (overlay) {
            // Removes same-titled events from all calendars first, so repeated calls with overlay
            // keep one such event; without overlay, duplicates accumulate.
            CalendarUtils.deleteEvents(context, title);
        }
        int calId = CalendarUtils.getOrCreateCalendarId(context);
        if (calId < 0) {
            LogUtils.e("事件添加失败calId");
            return false;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(beginTime);
        long start = c.getTime().getTime();
        long end = start + 5 * 60 * 1000;
        //创建事件
        ContentValues event = new ContentValues();
        // No DESCRIPTION column is set here, unlike addEvent.
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.CALENDAR_ID, calId); //插入账户
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        // repeat becomes the RRULE count: repeat 7 gives FREQ=DAILY;COUNT=7, seven daily
        // occurrences starting at beginTime.
        event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=" + repeat);// 每天重复，共repeat次
        event.put(CalendarContract.Events.HAS_ALARM, 0);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");

        Uri newEvent = context.getContentResolver().insert(Uri.parse(CalendarUtils.eventsUri), event); //添加事件
        if (newEvent == null) {
            //添加日历事件失败直接返回
            LogUtils.e("事件添加失败event");
            return false;
        }
        //事件提醒的设定
        ContentValues values = new ContentValues();

        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // 提前1分钟有提醒
        values.put(CalendarContract.Reminders.MINUTES, 1);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);//设置闹钟提醒
        Uri uri = context.getContentResolver().insert(Uri.parse(CalendarUtils.remindersUri), values);
        // As in addEvent, the event stays in place even when the reminder insert fails.
        if (uri == null) {
            //添加闹钟提醒失败直接返回
            LogUtils.e("事件添加失败uri==null");
            return false;
        }

        return true;
    }

    /**
     * 检查是否存在日历提醒
     *
     * @param context     上下文
     * @param tipsContent 日历提醒的标题
     * @return 是否存在
     */
    public static boolean hasEvent(Context context, @NonNull String tipsContent) {
        // Scans every event row and returns true at the first exact title match. The finally block
        // also closes the cursor on that early return.
        Cursor eventCursor = context.getContentResolver().query(Uri.parse(eventsUri), null, null, null, null);
        if (eventCursor != null) {
            try {
                if (eventCursor.getCount() > 0) {
                    // 得到所有日历事件的提醒
                    eventCursor.moveToFirst();
                    while (!eventCursor.isAfterLast()) {
                        String calEventTitle = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                        if (tipsContent.equals(calEventTitle)) {
                            return true;
                        }
                        eventCursor.moveToNext();
                    }
                }
            } finally {
                if (eventCursor != null) {
                    eventCursor.close();
                }
            }
        }
        return false;
    }

    /**
     * Returns the _ID of the first row in the unfiltered calendars query, which may be any
     * calendar on the device. Returns -1 when the cursor is null or empty.
     */
    private static int queryCalendarId(Context context) {
        //查询Account列表看是否存在新建的账户
        Cursor userCursor = context.getContentResolver().query(Uri.parse(CalendarUtils.calendarsUri), null, null, null, null);
        if (userCursor == null)//查询返回空值
        {

            return -1;
        }
        try {
            int count = userCursor.getCount();
            //存在现有账户，取第一个账户的Id返回
            if (count > 0) {
                userCursor.moveToFirst();
                // getInt narrows the provider's row ID to an int.
                return userCursor.getInt(userCursor.getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (userCursor != null) {
                userCursor.close();
            }
        }
    }

    // The names other callers use for the members above.
    public static boolean addReminder(Context context, String title, String toast, long beginTime) { return addDailyEvent(context, title, toast, beginTime); }

    /**
     * removeReminder and hasReminder forward directly to deleteEvents and hasEvent.
     */
    public static void removeReminder(Context context, String title) { deleteEvents(context, title); }

    public static boolean hasReminder(Context context, @NonNull String title) { return hasEvent(context, title); }
}
