/*
 * Provides the absolute cache directory path of the application context; isStorageReady returns
 * true in every case. The private constructor blocks instances.
 */
package com.welnolor.bms.utils;

import android.content.Context;

import com.welnolor.bms.WelnoLorApplication;

public class StorageUtils {

    private StorageUtils() {}

    public static String getCacheDirPath() {
        String cacheDirPath = null;
        Context context = WelnoLorApplication.getInstance();

        cacheDirPath = context.getCacheDir().getAbsolutePath();

        return cacheDirPath;
    }

    public static boolean isStorageReady() {
        return true;
    }

}
