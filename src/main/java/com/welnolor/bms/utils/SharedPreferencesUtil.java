/*
 * Reads and writes key-value pairs in one private SharedPreferences file, opened once from
 * Platform's context when the class loads. The string getters catch exceptions, for example a
 * ClassCastException when the key holds a non-string value, and fall back to "" or the given
 * default; the boolean and int getters do not catch. Every put commits synchronously.
 */
package com.welnolor.bms.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnolor.bms.models.Platform;

public class SharedPreferencesUtil {
    /**
     * Platform.getInstance().getContext() must be usable when this class first initialises, or
     * class loading fails.
     */
    private static SharedPreferences preferences = Platform.getInstance().getContext().getSharedPreferences("rgbvrsdk_config", Context.MODE_PRIVATE);

    public static boolean getBoolean(String field, boolean defaultVal) {
        return preferences.getBoolean(field, defaultVal);
    }

    public static int getInt(String field, int defaultVal) {
        return preferences.getInt(field, defaultVal);
    }

    public static String getStringOrEmpty(String field) {
        String result = "";
        try {
            result = preferences.getString(field, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getStringWithDefault(String field, String defVal) {
        // Passing null is fine because getString reads from the shared preferences field, not from
        // its context parameter.
        return getString(null, field, defVal);
    }

    public static String getString(Context context, String field, String defVal) {
        try {
            // On an exception defVal keeps the caller's value, so a missing or wrongly typed key
            // both return the default.
            defVal = preferences.getString(field, defVal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defVal;
    }

    public static void putBoolean(String field, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(field, value);
        // commit() writes to disk on the calling thread before returning; its boolean result is
        // not checked.
        editor.commit();
    }

    public static void putInt(String field, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(field, value);
        editor.commit();
    }

    public static void putString(String field, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(field, value);
        editor.commit();
    }
}
