// Stand-in for AigeStudio DatePicker (not served here): only the members this app calls, under the
// shortened names the app calls them by.
package cn.aigestudio.datepicker.bizs.languages;

import java.util.Locale;

/** The language of the picker's texts (the week-day header). */
public class DPLManager {

    private static DPLManager instance;

    private final boolean chinese;

    private DPLManager(boolean chinese) {
        this.chinese = chinese;
    }

    /** getInstance for a language code ("zh" for Chinese, anything else English). */
    public static synchronized DPLManager b(String language) {
        instance = new DPLManager(language != null && language.toLowerCase(Locale.ROOT).startsWith("zh"));
        return instance;
    }

    /** The language set by {@link #b}, or the device's. */
    public static synchronized DPLManager current() {
        if (instance == null) {
            instance = new DPLManager(Locale.getDefault().getLanguage().equals("zh"));
        }
        return instance;
    }

    /** Week-day titles, Sunday first. */
    public String[] titleWeek() {
        return chinese ? new String[]{"日", "一", "二", "三", "四", "五", "六"}
                : new String[]{"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
    }
}
