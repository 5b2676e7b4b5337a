package com.welnolor.bms.ui;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.Arrays;

import org.robolectric.Robolectric;

/**
 * The host's device calendar (CalendarContract's provider, "com.android.calendar", which the test
 * host does not have): calendars, events, reminders and the instances of a time window, kept in
 * an in-memory SQLite database. Install it before a test drives a screen that writes events.
 */
public class DeviceCalendar extends ContentProvider {

    private SQLiteDatabase db;

    /** Registers a new, empty device calendar with one local calendar account. */
    static DeviceCalendar install() {
        return Robolectric.setupContentProvider(DeviceCalendar.class, CalendarContract.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, account_name TEXT, calendar_displayName TEXT)");
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT, description TEXT,"
                + " eventLocation TEXT, dtstart INTEGER, dtend INTEGER, duration TEXT, hasAlarm INTEGER, eventTimezone TEXT)");
        db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY, event_id INTEGER, minutes INTEGER, method INTEGER)");
        ContentValues phone = new ContentValues();
        phone.put("account_name", "phone");
        phone.put("calendar_displayName", "本机日历");
        db.insert("calendars", null, phone);
        return true;
    }

    /** content://com.android.calendar/TABLE[/ID] or instances/when/BEGIN/END. */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    private static boolean byId(Uri uri) {
        return uri.getPathSegments().size() == 2 && !"instances".equals(table(uri));
    }

    private static String where(Uri uri, String selection) {
        if (byId(uri)) {
            return selection == null ? "_id=?" : "(" + selection + ") AND _id=?";
        }
        return selection;
    }

    /** The selection's values, and the uri's row id last where it names one. */
    private static String[] whereArgs(Uri uri, String[] args) {
        if (!byId(uri)) {
            return args;
        }
        String[] all = args == null ? new String[1] : Arrays.copyOf(args, args.length + 1);
        all[all.length - 1] = String.valueOf(ContentUris.parseId(uri));
        return all;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if ("instances".equals(table(uri))) {
            // One row per event that overlaps [begin, end): the columns of CalendarContract.Instances.
            String begin = uri.getPathSegments().get(2);
            String end = uri.getPathSegments().get(3);
            return db.rawQuery("SELECT _id AS event_id, dtstart AS begin, title, description, dtend AS \"end\" FROM events"
                    + " WHERE dtend > ? AND (dtstart IS NULL OR dtstart < ?) ORDER BY dtstart", new String[]{begin, end});
        }
        return db.query(table(uri), projection, where(uri, selection), whereArgs(uri, args), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insert(table(uri), null, values);
        return ContentUris.withAppendedId(Uri.parse("content://" + CalendarContract.AUTHORITY + "/" + table(uri)), id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, where(uri, selection), whereArgs(uri, args));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int rows = db.delete(table(uri), where(uri, selection), whereArgs(uri, args));
        if ("events".equals(table(uri)) && uri.getPathSegments().size() == 2) {
            db.delete("reminders", "event_id=?", new String[]{String.valueOf(ContentUris.parseId(uri))});
        }
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** Titles of the events on the device, in start order (what the user's calendar app shows). */
    String titles() {
        StringBuilder titles = new StringBuilder();
        try (Cursor c = db.rawQuery("SELECT title FROM events ORDER BY dtstart, _id", null)) {
            while (c.moveToNext()) {
                titles.append(titles.length() > 0 ? " | " : "").append(c.getString(0));
            }
        }
        return titles.toString();
    }

    /** The user adds an event in the phone's own calendar app: title, start and end in milliseconds. */
    long addEvent(String title, long start, long end, int reminderMinutes) {
        ContentValues event = new ContentValues();
        event.put("calendar_id", 1);
        event.put("title", title);
        event.put("dtstart", start);
        event.put("dtend", end);
        event.put("hasAlarm", 1);
        long id = db.insert("events", null, event);
        ContentValues reminder = new ContentValues();
        reminder.put("event_id", id);
        reminder.put("minutes", reminderMinutes);
        db.insert("reminders", null, reminder);
        return id;
    }
}
