/*
 * Holds static state for file logging. init picks the external files directory when StorageUtils
 * reports storage ready, otherwise the internal files directory, and stores its Logs subfolder in
 * logDir. logDir stays null until init runs.
 */
package com.welnolor.bms.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogToFile {

    private static String logDir;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static Date currentDate = new Date();


    public static void log(String tag, String msg) {

    }

    private static String resolveLogDirectory(Context context) {
            return StorageUtils.isStorageReady() ? context.getExternalFilesDir(null).getPath() : context.getFilesDir().getPath();
    }

    public static void init(Context context) {
        String mainDir = resolveLogDirectory(context);
        logDir = mainDir + "/Logs";
    }
}
