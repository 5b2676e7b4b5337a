// Stand-in for AigeStudio DatePicker (not served here): only the members this app calls, under the
// shortened names the app calls them by.
package cn.aigestudio.datepicker.bizs.calendars;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Holds the calendar in use and which dates ("yyyy-M-d") get decorations. */
public class DPCManager {

    private static DPCManager instance;

    private DPCNCalendar calendar;
    private final Set<String> decorBG = new HashSet<>();
    private final Set<String> decorTL = new HashSet<>();

    /** getInstance. */
    public static synchronized DPCManager c() {
        if (instance == null) {
            instance = new DPCManager();
        }
        return instance;
    }

    /** setDPCalendar. */
    public void d(DPCNCalendar calendar) {
        this.calendar = calendar;
    }

    public DPCNCalendar getCalendar() {
        return calendar;
    }

    /** setDecorBG: the dates whose cells get DPDecor.b; replaces the earlier list. */
    public void g(List<String> dates) {
        decorBG.clear();
        if (dates != null) {
            decorBG.addAll(dates);
        }
    }

    /** setDecorTL: the dates whose cells get DPDecor.m; replaces the earlier list. */
    public void h(List<String> dates) {
        decorTL.clear();
        if (dates != null) {
            decorTL.addAll(dates);
        }
    }

    public boolean isDecorBG(String date) {
        return decorBG.contains(date);
    }

    public boolean isDecorTL(String date) {
        return decorTL.contains(date);
    }
}
