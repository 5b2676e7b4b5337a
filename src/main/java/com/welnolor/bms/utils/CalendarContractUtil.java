/*
 * Reads and writes the device calendar through the Android calendar content provider. It inserts
 * an event with one reminder, deletes an event by row id, updates an event's title, times and
 * first reminder, lists event occurrences over roughly two months with their reminder lead time,
 * and checks an event's duration column. Callers pass times in seconds, while the provider stores
 * milliseconds, so values are multiplied or divided by 1000 at that boundary. Listed events carry
 * an id made of the device id and the provider event id, which CanlendSynchronizeUtil compares and
 * splits apart again.
 */
package com.welnolor.bms.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.welnolor.bms.WelnoLorApplication;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.models.Platform;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lint's permission check is suppressed, so each provider call relies on calendar read and write
 * permission already being granted; without it the resolver throws a SecurityException.
 */
@SuppressLint("MissingPermission")
public class CalendarContractUtil {

    private static Cursor cursor = null;
    private static ContentResolver contentResolver = null;
    private static Uri uri = null;

    /**
     * Column order matters: queryUpcomingEvents reads event id at 0, begin at 1, title at 2 and
     * end at 4 by position, so inserting or reordering columns shifts those reads; description at
     * 3 is fetched but not read.
     */
    public static final String[] eventProjection = new String[] {
            CalendarContract.Instances.EVENT_ID,      // 0
            CalendarContract.Instances.BEGIN,         // 1
            CalendarContract.Instances.TITLE,          // 2
            CalendarContract.Instances.DESCRIPTION,          // 3
            CalendarContract.Instances.END
    };

    /**
     * Columns for the per-event reminder queries; the callers read these by column name, not by
     * position.
     */
    public static final String[] reminderProjection = new String[] {
            CalendarContract.Reminders._ID,      // 0
            CalendarContract.Reminders.EVENT_ID,         // 1
            CalendarContract.Reminders.MINUTES,          // 2
            CalendarContract.Reminders.METHOD          // 3
    };

    /**
     * Raw provider URIs for the calendars, reminders and events tables, parsed again on each use.
     */
    private static String calendarsUri       = "content://com.android.calendar/calendars";
    private static String remindersUri       = "content://com.android.calendar/reminders";
    private static String eventsUri         = "content://com.android.calendar/events";

    private static String cachedString = null;
    private static String [] cachedArray = null;

    /**
     * 添加日历事件
     */
    public static long addCalendarEvent(Activity activity, String title, long start, long end, int minutes) {

        // The last row of the calendars table becomes the target calendar; when the query has no
        // rows the method returns start unchanged instead of an event id.
        Cursor userCursor = WelnoLorApplication.getInstance().getContentResolver().query(Uri.parse(calendarsUri),null, null, null,null);

        try {

        if (userCursor.getCount() > 0) {
            userCursor.moveToLast();

            String accountName = userCursor.getString(userCursor.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME));
            String calId = userCursor.getString(userCursor.getColumnIndex(CalendarContract.Calendars._ID));

            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.CALENDAR_ID, calId);  //插入账户的直接ID
            System.out.println("calId: "+calId);
            event.put(CalendarContract.Events.EVENT_LOCATION, "北京");  //事件地点
            LogUtils.logDefault("开始时间 : " + start );
            LogUtils.logDefault("结束时间 : " + end );

            // Start and end arrive in seconds and are stored in milliseconds, e.g. 1,700,000
            // becomes 1,700,000,000; a start of 0 or less leaves DTSTART unset.
            if (start > 0) {
                event.put(CalendarContract.Events.DTSTART, start * 1000);
            }
            event.put(CalendarContract.Events.DTEND, end * 1000);
            // HAS_ALARM is set because a reminder row is inserted right after the event.
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Beijing");

            Uri newEvent = WelnoLorApplication.getInstance().getContentResolver().insert(Uri.parse(eventsUri), event);

            // The new event's row id is the last path segment of the returned URI and ties the
            // reminder row to this event.
            long eventIdTemp = Long.parseLong(newEvent.getLastPathSegment());
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, eventIdTemp);
            reminder.put(CalendarContract.Reminders.MINUTES, minutes);

            Uri newReminder = activity.getContentResolver().insert(Uri.parse(remindersUri), reminder);

            userCursor.close();

            // Returns the new event's row id, which CanlendSynchronizeUtil pairs with the device
            // id.
            return ContentUris.parseId(newEvent);
        }
        return start;
        } finally {
            if (userCursor != null) {
                userCursor.close();
            }
        }
    }

    /**
     * 删除手机日历事件 (指定)
     */
    public static void deleteCalendarEvent(Context context,  String id) {

        ContentValues contentValues = new ContentValues();
        contentValues.put(CalendarContract.Events.TITLE, "我是一个title=====>>>>");
        contentValues.put(CalendarContract.Events.DESCRIPTION, "我是一个description");
        Uri deleteUri = null;
        // The numeric id is appended to the events URI; an id that does not parse as a long makes
        // Long.parseLong throw NumberFormatException, and the deleted row count is not returned.
        deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), Long.parseLong(id));

        int rows = context.getContentResolver().delete(deleteUri, null, null);
    }

    /**
     * 获取以后两个月的日历 List
     */
    public static List<Map<String,String>> queryUpcomingEvents(Activity activity){

        // A null activity yields an empty list without querying.
        if (activity == null){
            return new ArrayList<>();
        }

        Calendar c  = java.util.Calendar.getInstance();
        long _s1    = CalendarUtil.getStartTimeMillis();
        Calendar c2 = java.util.Calendar.getInstance();
        int thisMonth=c.get(Calendar.MONTH);
        int thisMonth2=thisMonth+2;
        int thisYear=c.get(Calendar.YEAR);

        // The window ends at midnight on the same day of the month two months ahead; months are
        // zero-based, so November (10) gives 12, rolling to January (0) of the next year, and
        // December (11) gives 13, rolling to February (1).
        if(thisMonth2>=12){
            thisYear+=1;
            thisMonth2=thisMonth-10;
        }
        // Calendar normalises an out-of-range day, so starting from the 31st with a 30-day target
        // month the end lands in the following month.
        c2.set(thisYear, thisMonth2, c.get(Calendar.DAY_OF_MONTH), 0, 0);
        long _s2 = c2.getTimeInMillis();

        LogUtils.logDefault(""+c2.getTime().getTime());
        LogUtils.logDefault("开始时间 : " + _s1 );
        LogUtils.logDefault("结束时间 : " + _s2 );

        ContentResolver cr = activity.getContentResolver();

        // The Instances URI with begin and end millis returns each occurrence, so a recurring
        // event yields several rows sharing one event id.
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, _s1);
        ContentUris.appendId(builder, _s2);

        List<Map<String,String>> list = new ArrayList<>();
        Cursor cur = cr.query(builder.build(), eventProjection, null , null , null);

        if (cur == null){
            return list;
        }

        LogUtils.logDefault("查询数量 : " + cur.getCount() );
        while (cur.moveToNext()) {
            Map<String,String> map = new HashMap<>();

            // get the event ID that is the foreign key associate with the reminder table
            long eventId1 = cur.getLong(0);
            long startTime1 = cur.getLong(1);
            long endTime1 = cur.getLong(4);
            String title = cur.getString(2);

            // The id joins device id and event id with an underscore, e.g. event 42 gives "<device
            // id>_42"; CanlendSynchronizeUtil matches and splits on this form.
            map.put("Calendars[system_calendar_id]",MyController.getDeviceId() + "_"  + String.valueOf(eventId1));
            map.put("Calendars[title]",title);
            // Provider times are milliseconds; DateUtil receives seconds.
            map.put("Calendars[start_at]", DateUtil.formatTimestampToDateTime(startTime1 / 1000));
            map.put("Calendars[end_at]", DateUtil.formatTimestampToDateTime(endTime1 / 1000));

            // query the reminder table and  get the record we need
            Cursor cursor1 = cr.query(CalendarContract.Reminders.CONTENT_URI,
                    reminderProjection,
                    CalendarContract.Reminders.EVENT_ID + "=?",
                    new String[]{String.valueOf(eventId1)},
                    null);

            // alarm_before is in seconds, so 15 reminder minutes become "900"; with several
            // reminders the loop overwrites and the last row wins, and with none the key holds an
            // empty string.
            if (cursor1.getCount() > 0){

                while(cursor1.moveToNext()){
                    map.put("Calendars[alarm_before]", String.valueOf( ( cursor1.getLong(cursor1.getColumnIndex(CalendarContract.Reminders.MINUTES)) * 60 )));
                }

            } else{

                map.put("Calendars[alarm_before]", "");
            }

            cursor1.close();
            list.add(map);
        }

        cur.close();

        return list;
    }

    /**
     * 查询是否存在 duration 参数
     */
    public static boolean hasEventDuration(String id){

        // Returns true on the first row with this _id whose duration is non-empty; no row, empty
        // duration or any exception, which is only printed, gives false.
        try{
            Uri uri = Uri.parse(eventsUri);
            Cursor userCursor = Platform.getInstance().getTopActivity().getContentResolver().query(uri,null,"_id = ?",
                    new String[]{id}, null);

            LogUtils.logDefault("查询条数 : " + userCursor.getCount() );

            while (userCursor.moveToNext()) {
                String duration = userCursor.getString(userCursor.getColumnIndex("duration"));
                LogUtils.logDefault("查询日历 : " + duration );

                if (!TextUtils.isEmpty(duration)){
                    userCursor.close();
                    return true;
                }
            }
            userCursor.close();

        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 更新闹钟
     */
    public static Long updateCalendarEvent(Activity activity, int eventId, String title, long start, long end, int minutes) {

        // 查询系统日历事件
        Cursor userCursor = activity.getContentResolver().query(Uri.parse(eventsUri),null,null,null,null);

        try {
            // The query over all events serves only this null check; the cursor is closed in
            // finally.
            if (userCursor == null) { //查询返回空值
               return -1L;
            }

            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            // Seconds are stored as milliseconds, and title, start, end and timezone are all
            // overwritten.
            event.put(CalendarContract.Events.DTSTART, start * 1000);
            event.put(CalendarContract.Events.DTEND, end * 1000);
            event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Beijing");
            Uri eventUri = ContentUris.withAppendedId(Uri.parse(eventsUri), eventId);

            LogUtils.logDefault("更新11111111 提醒 : " + eventId);

            // update holds the number of event rows changed for this id.
            int update = WelnoLorApplication.getInstance().getContentResolver().update(eventUri, event, null, null);

            LogUtils.logDefault("update : " + update);

            // query the reminder table and  get the record we need
            Cursor cursor1 = activity.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI,
                    reminderProjection,
                    CalendarContract.Reminders.EVENT_ID + "=?",
                    new String[]{String.valueOf(eventId)},
                    null);

            LogUtils.logDefault("reminders 查询数量 : " + cursor1.getCount() );

            // Only the first reminder row for the event is changed, matched by its _ID; the method
            // then returns the count of reminder rows updated, e.g. 1, not an event id.
            if (cursor1.moveToNext()){
                String id = cursor1.getString(cursor1.getColumnIndex(CalendarContract.Reminders._ID));
                String eventIdDb = cursor1.getString(cursor1.getColumnIndex(CalendarContract.Reminders.EVENT_ID));
                String minutesDb = cursor1.getString(cursor1.getColumnIndex(CalendarContract.Reminders.MINUTES));
                String method = cursor1.getString(cursor1.getColumnIndex(CalendarContract.Reminders.METHOD));

                LogUtils.logDefault("eventId =====>>>>>>>>>> " + eventIdDb);
                LogUtils.logDefault("rid =====>>>>>>>>>> " + id);

                ContentValues reminder = new ContentValues();
                reminder.put(CalendarContract.Reminders.MINUTES, minutes);

                int resultReminder = WelnoLorApplication.getInstance().getContentResolver().update(CalendarContract.Reminders.CONTENT_URI, reminder, CalendarContract.Reminders._ID + "=" + id, null);
                cursor1.close();

                LogUtils.logDebug("MyActivity", "MINUTES:  " + minutesDb);
                LogUtils.logDebug("MyActivity", "METHOD:  " + method);

                return java.lang.Long.parseLong(resultReminder + "");
            }

            // Without a reminder row the method returns -1 whatever the event update count was.
            cursor1.close();
            LogUtils.logDefault("更新失败日历事件 =============>>>>>> " + update);

            if (update == -1){
                return -1L;
            }

            return -1L;

        } finally {
            if (userCursor != null) {
                userCursor.close();
            }
        }

    }
}
