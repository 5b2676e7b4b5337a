/*
 * Wraps the application Resources, fetched once when the class loads, to read colours and strings
 * and to find resource ids by name. Name lookups go through getIdentifier with
 * MyController.packageName, and getStringByName chains that with getStringSafely so an unknown
 * name yields "". Strings are filled either with String.format or with "$n" placeholders replaced
 * in index order.
 */
package com.welnolor.bms.utils;

import android.content.res.Resources;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.welnolor.bms.WelnoLorApplication;
import com.welnolor.bms.R;
import com.welnolor.bms.models.MyController;

/**
 * 获取应用的资源
 */
public class ResourcesUtils {

    /**
     * Resolved during class initialisation, so WelnoLorApplication.getInstance() must already
     * return the application before any method here is first called.
     */
    private static Resources resources = WelnoLorApplication.getInstance().getResources();

    public static int getColor(@ColorRes int id) {
        return resources.getColor(id);
    }

    public static int getDrawableId(String id) {
        // getIdentifier returns 0 when no drawable with that name exists.
        return resources.getIdentifier(id, "drawable", MyController.packageName);
    }

    /**
     * Any exception, such as Resources.NotFoundException for id 0, leaves the result as "".
     */
    public static String getStringSafely(int id) {
        String string = "";
        try {
            string = resources.getString(id);
        } catch (Exception ignored) {
        }
        return string;
    }

    public static String getFormattedString(@StringRes int id, Object... format) {
        String formatStr = resources.getString(id);
        // With no arguments the raw string is returned, so a literal % in it is not parsed as a
        // format specifier.
        if (format != null && format.length > 0) {
            return String.format(formatStr, format);
        } else {
            return formatStr;
        }
    }

    /*
     * 从资源大字符串中取字符串，并替换我们想要的字符
     * 资源中的参数设置为$0 $1 $2 的形式。定义一个可变参数列表，也就是java的数组即可。
     */
    public static String getStringWithArgs(int id, String... args) {
        String stringWithArgs = resources.getString(id);
        return replacePlaceholders(stringWithArgs, args);
    }

    /**
     * Each "$i" is replaced by args[i], every occurrence: "Total $0 of $1" with ("3", "5") gives
     * "Total 3 of 5". Null text gives ""; a null element in args throws from replace.
     */
    public static String replacePlaceholders(String text, String... args) {
        if (null == text) {
            return "";
        }
        for (int i = 0; i < args.length; i++) {
            text = text.replace("$" + i, args[i]);
        }
        return text;
    }

    /**
     * 动态获取String的资源id
     */
    public static int getStringId(String key) {
        // Returns 0 for an unknown key, which getStringByName turns into "" through
        // getStringSafely.
        return resources.getIdentifier(key, "string", MyController.packageName);
    }

    public static String getStringByName(String key) {
        return getStringSafely(getStringId(key));
    }

    /**
     * 获取填入金额后的RMB_replace字符串
     */
    public static String getRmbString(String money) {
        // The amount is formatted by MathUtil.formatMoney and placed into the "$0" placeholder of
        // RMB_replace.
        return getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(money));
    }

}
