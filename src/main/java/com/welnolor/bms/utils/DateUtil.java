/*
 * Formats and parses date texts with the Locale.CHINA pattern constants, converting between texts,
 * Date objects and second or millisecond timestamps. Most public methods go through the private
 * format helper or the multi-layout parse, which the seconds converter, the Chinese date text and
 * the duration text share. A new SimpleDateFormat is built on every call, so no formatter object
 * is shared between threads. Unreadable input mostly gives 0, false, an empty text or a fallback
 * month instead of an exception.
 */
package com.welnolor.bms.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间的格式化与解析。时间戳以秒为单位，除非方法名或参数说明是毫秒。
 */
public class DateUtil {

    public static final String DATE_TIME_SECONDS = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    public static final String DATE = "yyyy-MM-dd";
    public static final String MONTH = "yyyy-MM";

    /**
     * Layouts tried in order when parsing a date-time text: the pickers give "yyyy-MM-dd HH:mm",
     * the server gives "yyyy-MM-dd HH:mm:ss", and some callers pass a bare date.
     */
    private static final String[] PARSE_PATTERNS = new String[]{DATE_TIME_SECONDS, DATE_TIME, DATE};

    /**
     * Uses the device's default time zone, as every parse here does, so a timestamp and its text
     * agree on the same device.
     */
    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Parses with the first layout that reads the whole text; null when none does.
     */
    private static Date parse(String source) {
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        // Trimming first keeps surrounding spaces from failing the whole-text check below.
        String text = source.trim();
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            ParsePosition position = new ParsePosition(0);
            Date date = sdf.parse(text, position);
            // The end-index check is what rejects a partial match: without it the bare-date layout
            // would accept a date-time text and silently drop its time.
            if (date != null && position.getIndex() == text.length()) {
                return date;
            }
        }
        return null;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd" 转为秒。无法解析时返回 0。
     */
    public static long parseDateTimeToSeconds(String dateTime) {
        Date date = parse(dateTime);
        if (date == null) {
            return 0;
        }
        // Integer division truncates the milliseconds to whole seconds.
        return date.getTime() / 1000;
    }

    /**
     * 按给定格式解析，返回毫秒。无法解析时返回 0。
     */
    public static long parseTimeMillis(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        try {
            // DateFormat.parse(String) may stop before the end of the text, so unlike the private
            // parse, trailing characters after a match are ignored here.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 秒级时间戳按给定格式输出
     */
    public static String formatTimestamp(long seconds, String pattern) {
        // Date takes milliseconds, so the seconds are scaled up: 90 seconds become 90000
        // milliseconds.
        return format(new Date(seconds * 1000L), pattern);
    }

    /**
     * 秒级时间戳转为 "yyyy-MM-dd HH:mm:ss"
     */
    public static String formatTimestampToDateTime(long seconds) {
        return formatTimestamp(seconds, DATE_TIME_SECONDS);
    }

    /**
     * 毫秒转为 "yyyy-MM-dd"
     */
    public static String formatDate(long millis) {
        return format(new Date(millis), DATE);
    }

    /**
     * 毫秒转为 "yyyy-MM"
     */
    public static String formatMonth(long millis) {
        return format(new Date(millis), MONTH);
    }

    /**
     * "yyyy-MM-dd" 转为 "MM月dd日"，无法解析时原样返回
     */
    public static String formatChineseDate(String date) {
        // Any layout the private parse accepts works here, so a date-time text also yields just
        // its month and day.
        Date d = parse(date);
        if (d == null) {
            // Null input gives an empty text rather than null.
            return date == null ? "" : date;
        }
        return format(d, "MM月dd日");
    }

    /**
     * 当前日期 "yyyy-MM-dd"
     */
    public static String getCurrentDate() {
        return format(new Date(), DATE);
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm"
     */
    public static String getCurrentDateTime() {
        return format(new Date(), DATE_TIME);
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentDateTimeWithSeconds() {
        return format(new Date(), DATE_TIME_SECONDS);
    }

    /**
     * 当前月份 "yyyy-MM"
     */
    public static String getCurrentMonth() {
        return format(new Date(), MONTH);
    }

    /**
     * 昨天 "yyyy-MM-dd"
     */
    public static String getYesterday() {
        return getDateAfterDays(-1);
    }

    /**
     * 今天之后 days 天的日期 "yyyy-MM-dd"，负数为之前
     */
    public static String getDateAfterDays(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries into the month and year, so -1 on the first day of a month gives
        // the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime(), DATE);
    }

    /**
     * "yyyy-MM" 的上一个月
     */
    public static String getPreviousMonth(String month) {
        return offsetMonth(month, -1);
    }

    /**
     * "yyyy-MM" 的下一个月
     */
    public static String getNextMonth(String month) {
        return offsetMonth(month, 1);
    }

    private static String offsetMonth(String month, int offset) {
        Calendar calendar = Calendar.getInstance();
        try {
            // A null month makes parse throw NullPointerException, which this catch also takes, so
            // null also counts from the current month.
            calendar.setTime(new SimpleDateFormat(MONTH, Locale.CHINA).parse(month));
        } catch (Exception e) {
            // An unreadable month counts from the current one.
            calendar.setTime(new Date());
        }
        // Day 1 makes the current-date fallback start where a parsed "yyyy-MM" already starts,
        // before the month is shifted.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, offset);
        return format(calendar.getTime(), MONTH);
    }

    /**
     * 月份 first 是否晚于 second，格式 "yyyy-MM"。任一无法解析时返回 false。
     */
    public static boolean isMonthAfter(String first, String second) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(MONTH, Locale.CHINA);
            // after is strict, so two equal months give false; a null argument throws inside the
            // try and also gives false.
            return sdf.parse(first).after(sdf.parse(second));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 日期 first 是否早于 second，按天比较。任一无法解析时返回 false。
     */
    public static boolean isDateEarlier(String first, String second) {
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            return false;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE, Locale.CHINA);
            // Both texts parse to midnight of their day, and DateFormat.parse(String) ignores any
            // trailing time, so the same day gives false.
            return sdf.parse(first.trim()).before(sdf.parse(second.trim()));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 两个时间之间的时长，如 "1天2小时30分钟"。上午/下午 标记会先去掉；无法解析或结束早于开始时返回 ""。
     */
    public static String getDurationText(String start, String end) {
        if (start == null || end == null) {
            return "";
        }
        // None of the parse layouts holds these markers, so they are stripped before parsing.
        Date startDate = parse(start.replace("上午", "").replace("下午", ""));
        Date endDate = parse(end.replace("上午", "").replace("下午", ""));
        if (startDate == null || endDate == null || endDate.before(startDate)) {
            return "";
        }
        // Whole minutes, truncated: 1590 minutes gives 1590 / 1440 = 1 day, 1590 % 1440 = 150 and
        // 150 / 60 = 2 hours, and 1590 % 60 = 30 minutes, so the text is "1天2小时30分钟".
        long minutes = (endDate.getTime() - startDate.getTime()) / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes % (24 * 60) / 60;
        long mins = minutes % 60;
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days).append("天");
        }
        if (hours > 0) {
            text.append(hours).append("小时");
        }
        // Zero parts are left out, but minutes are written when nothing else was, so equal times
        // give "0分钟" and exactly two hours gives "2小时".
        if (mins > 0 || text.length() == 0) {
            text.append(mins).append("分钟");
        }
        return text.toString();
    }
}
