/*
 * Caches the screen size in pixels in static fields, measured from the first Activity that asks. A
 * stored value of 0 means not yet measured, and one measurement fills both fields, so either
 * getter also loads the other value. Once set, the values are not measured again, so later
 * rotations keep the first size.
 */
package com.welnolor.bms.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ScreenUtils {
    private static int screenWidth;
    private static int screenHeight;

    public static int getScreenHeight(Activity activity) {
        // 0 doubles as the not-loaded marker, so a measured height of 0 would be measured again on
        // each call.
        if (screenHeight == 0) {
            loadScreenSize(activity);
        }
        return screenHeight;
    }

    public static int getScreenWidth(Activity activity) {
        if (screenWidth == 0) {
            loadScreenSize(activity);
        }
        return screenWidth;
    }

    private static void loadScreenSize(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
