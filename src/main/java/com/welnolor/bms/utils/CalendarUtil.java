/*
 * Computes date strings, and millisecond or second values, from the device clock in the default
 * time zone. Week, month and quarter ranges are built the same way: a private helper takes today
 * at midnight, moves to the period's first day and shifts by whole periods. The matching end
 * helper then moves from that start to the period's last day. Fiscal-year bounds come from the
 * signed-in user's data when present and fall back to the calendar year. Lunar names come from the
 * ICU Chinese calendar.
 */
package com.welnolor.bms.utils;

import android.icu.util.ChineseCalendar;
import android.text.TextUtils;

import com.welnolor.bms.model.User;
import com.welnolor.bms.models.MyController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日历相关：时间选择的范围、本周/本月/本季/财年等区间、星期与农历。区间的日期均为 "yyyy-MM-dd"。
 */
public class CalendarUtil {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    private static final String[] WEEK_NAMES = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(Calendar calendar, String pattern) {
        // A new formatter is made on each call, since SimpleDateFormat keeps mutable state and
        // sharing one across threads can mix up results.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Today at 00:00:00.000.
     */
    private static Calendar today() {
        Calendar calendar = Calendar.getInstance();
        // Clearing these fields keeps the time of day out of getStartTimeMillis and out of the day
        // arithmetic below.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 当前时间前后 years 年的时间 "yyyy-MM-dd HH:mm"，用作时间选择器的范围
     */
    public static String getOffsetDate(int years) {
        Calendar calendar = Calendar.getInstance();
        // A negative value goes back in time; one year ahead of Feb 29 lands on Feb 28, because
        // Calendar.add clamps the day.
        calendar.add(Calendar.YEAR, years);
        return format(calendar, DATE_TIME);
    }

    /**
     * 当前日期 "yyyy-MM-dd"
     */
    public static String getCurrentDate() {
        return format(Calendar.getInstance(), DATE);
    }

    /**
     * 当前时间按给定格式输出，如 "yyyy"
     */
    public static String formatCurrent(String pattern) {
        return format(Calendar.getInstance(), pattern);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 解析 "yyyy-MM-dd"（其后可带时间），无法解析时返回 null
     */
    public static Date parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        String text = date.trim();
        // Keeps only the first 10 characters; e.g. "2024-03-05 08:30" becomes "2024-03-05".
        if (text.length() > 10) {
            text = text.substring(0, 10);
        }
        try {
            // The parser is lenient, so an out-of-range field rolls over rather than failing; e.g.
            // "2024-13-01" reads as 2025-01-01.
            return new SimpleDateFormat(DATE, Locale.CHINA).parse(text);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 日期对应的星期，如 "星期一"；无法解析时返回 ""
     */
    public static String getWeekDay(String date) {
        Date d = parseDate(date);
        if (d == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching WEEK_NAMES at index 0 to
        // 6.
        return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 今天零点的毫秒数
     */
    public static long getStartTimeMillis() {
        return today().getTimeInMillis();
    }

    /**
     * 秒级时间的上一个月的同一时刻（月末按该月最后一天），返回秒
     */
    public static long getPreviousMonth(long seconds) {
        return offsetMonth(seconds, -1);
    }

    /**
     * 秒级时间的下一个月的同一时刻（月末按该月最后一天），返回秒
     */
    public static long getNextMonth(long seconds) {
        return offsetMonth(seconds, 1);
    }

    private static long offsetMonth(long seconds, int months) {
        Calendar calendar = Calendar.getInstance();
        // Input and result are whole seconds; the integer division on the way back drops the
        // milliseconds.
        calendar.setTimeInMillis(seconds * 1000L);
        // add clamps the day; e.g. March 31 minus one month gives the last day of February.
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis() / 1000L;
    }

    /* ---------------------------- 周 ---------------------------- */

    /**
     * Monday of the week that lies weeks weeks from the current one; weeks start on Monday.
     */
    private static Calendar weekMonday(int weeks) {
        Calendar calendar = today();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK is 1 for Sunday, which belongs to the week that began six days earlier.
        int sinceMonday = dayOfWeek == Calendar.SUNDAY ? 6 : dayOfWeek - Calendar.MONDAY;
        // E.g. on a Wednesday, DAY_OF_WEEK is 4 and sinceMonday is 2; weeks -1 then moves back 2 +
        // 7 = 9 days, to last week's Monday.
        calendar.add(Calendar.DAY_OF_MONTH, -sinceMonday + weeks * 7);
        return calendar;
    }

    private static String weekEnd(int weeks) {
        Calendar calendar = weekMonday(weeks);
        // Monday plus six days is that week's Sunday.
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return format(calendar, DATE);
    }

    public static String getThisWeekStart() {
        return format(weekMonday(0), DATE);
    }

    public static String getThisWeekEnd() {
        return weekEnd(0);
    }

    public static String getLastWeekStart() {
        return format(weekMonday(-1), DATE);
    }

    public static String getLastWeekEnd() {
        return weekEnd(-1);
    }

    /* ---------------------------- 月 ---------------------------- */

    private static Calendar monthStart(int months) {
        Calendar calendar = today();
        // Moving to day 1 before adding months means the add never clamps, so the result is always
        // the 1st.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        return calendar;
    }

    private static String monthEnd(int months) {
        Calendar calendar = monthStart(months);
        // getActualMaximum gives the real length of the month, e.g. 29 for February 2024.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar, DATE);
    }

    public static String getThisMonthStart() {
        return format(monthStart(0), DATE);
    }

    public static String getThisMonthEnd() {
        return monthEnd(0);
    }

    public static String getLastMonthStart() {
        return format(monthStart(-1), DATE);
    }

    public static String getLastMonthEnd() {
        return monthEnd(-1);
    }

    public static String getNextMonthStart() {
        return format(monthStart(1), DATE);
    }

    public static String getNextMonthEnd() {
        return monthEnd(1);
    }

    /* ---------------------------- 季 ---------------------------- */

    /**
     * First day of the quarter that lies seasons quarters from the current one. Quarters begin in
     * January, April, July and October.
     */
    private static Calendar seasonStart(int seasons) {
        Calendar calendar = today();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int month = calendar.get(Calendar.MONTH);
        // MONTH is 0-based; e.g. August is 7, and 7 - 7 % 3 = 6 gives July.
        calendar.set(Calendar.MONTH, month - month % 3);
        // add carries across years, so seasons -1 in February gives October of the previous year.
        calendar.add(Calendar.MONTH, seasons * 3);
        return calendar;
    }

    private static String seasonEnd(int seasons) {
        Calendar calendar = seasonStart(seasons);
        // Two months after a quarter's first month is its last month, and that month's length sets
        // the end day.
        calendar.add(Calendar.MONTH, 2);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar, DATE);
    }

    public static String getThisSeasonStart() {
        return format(seasonStart(0), DATE);
    }

    public static String getThisSeasonEnd() {
        return seasonEnd(0);
    }

    public static String getLastSeasonStart() {
        return format(seasonStart(-1), DATE);
    }

    public static String getLastSeasonEnd() {
        return seasonEnd(-1);
    }

    /* ---------------------------- 年 ---------------------------- */

    /**
     * 某一年的第一天，如 "2024" 得 "2024-01-01"
     */
    public static String getPeriodStart(String year) {
        // The year is not checked; any text just gets "-01-01" appended.
        return year + "-01-01";
    }

    /**
     * 某一年的最后一天，如 "2024" 得 "2024-12-31"
     */
    public static String getPeriodEnd(String year) {
        return year + "-12-31";
    }

    /**
     * The fiscal year the server gave for the signed-in user, or null before that is known.
     */
    private static User.CurrentfascalyearBean serverFiscalYear() {
        // Either missing piece yields null, which sends callers to the calendar-year fallback.
        if (MyController.basicData == null || MyController.basicData.getActiveUser() == null) {
            return null;
        }
        User.CurrentfascalyearBean fiscalYear = MyController.basicData.getActiveUser().getCurrentfascalyear();
        // Both ends must be non-empty, so a half-filled fiscal year is ignored as a whole.
        if (fiscalYear == null || TextUtils.isEmpty(fiscalYear.getFrom()) || TextUtils.isEmpty(fiscalYear.getTo())) {
            return null;
        }
        return fiscalYear;
    }

    /**
     * 本财年开始日期：服务器给出的财年，未给出时为本自然年
     */
    public static String getFiscalYearStart() {
        User.CurrentfascalyearBean fiscalYear = serverFiscalYear();
        if (fiscalYear != null) {
            // Passed through StringUtils.truncate with 10, the length of a "yyyy-MM-dd" date.
            return StringUtils.truncate(fiscalYear.getFrom(), 10);
        }
        return getPeriodStart(getCurrentYear() + "");
    }

    /**
     * 本财年结束日期：服务器给出的财年，未给出时为本自然年
     */
    public static String getFiscalYearEnd() {
        User.CurrentfascalyearBean fiscalYear = serverFiscalYear();
        if (fiscalYear != null) {
            return StringUtils.truncate(fiscalYear.getTo(), 10);
        }
        return getPeriodEnd(getCurrentYear() + "");
    }

    /**
     * 本财年的年份，即财年开始日期所在的年
     */
    public static int getCurrentFiscalYear() {
        Date start = parseDate(getFiscalYearStart());
        // A start that cannot be parsed falls back to the calendar year.
        if (start == null) {
            return getCurrentYear();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        // E.g. a fiscal year starting "2023-04-01" gives 2023, even when today is in February
        // 2024.
        return calendar.get(Calendar.YEAR);
    }

    /**
     * 农历
     */
    public static class Lunar {

        /**
         * Indexed by ICU's 0-based MONTH, so month 0 is 正 and month 11 is 腊.
         */
        private static final String[] MONTH_NAMES = new String[]{"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
        private static final String[] DAY_TENS = new String[]{"初", "十", "廿", "三"};
        private static final String[] DAY_UNITS = new String[]{"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

        /**
         * 公历 "yyyy-MM-dd" 转为农历，如 "农历正月初一"、"农历闰四月十五"；无法解析时返回 ""
         */
        public static String getLunarDate(String date) {
            Date d = parseDate(date);
            if (d == null) {
                return "";
            }
            // android.icu.util.ChineseCalendar needs API level 24 or higher.
            ChineseCalendar chinese = new ChineseCalendar(d);
            int month = chinese.get(ChineseCalendar.MONTH);
            int day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
            // IS_LEAP_MONTH is 1 for an inserted leap month, which takes the number of the month
            // before it.
            boolean leap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
            return "农历" + (leap ? "闰" : "") + MONTH_NAMES[month] + "月" + dayName(day);
        }

        private static String dayName(int day) {
            // 10, 20 and 30 are 初十, 二十 and 三十; the rest read tens-word plus unit.
            if (day == 10) {
                // Through the tables, 10 would read 十十 and 20 would read 廿十.
                return "初十";
            }
            if (day == 20) {
                return "二十";
            }
            if (day == 30) {
                return "三十";
            }
            // Days 1 to 29 other than 10 and 20 index both tables; e.g. 1 gives 初一, 15 gives 十五
            // and 25 gives 廿五.
            return DAY_TENS[day / 10] + DAY_UNITS[day % 10];
        }
    }
}
