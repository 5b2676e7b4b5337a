// Stand-in for AutoLayout (com.zhy:autolayout, not served here): only the members this app calls,
// under the names it calls them.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Converts the design pixels the code passes to screen pixels: width-based sizes by screenWidth / designWidth,
 * height-based ones by screenHeight / designHeight. The design size comes from the manifest's
 * application meta-data "design_width" / "design_height" (AutoLayout's keys); without them it is
 * 750 x 1334, the usual phone design size.
 */
public final class AutoUtils {

    private static final int DEFAULT_DESIGN_WIDTH = 750;
    private static final int DEFAULT_DESIGN_HEIGHT = 1334;

    private static Context appContext;
    private static int designWidth = DEFAULT_DESIGN_WIDTH;
    private static int designHeight = DEFAULT_DESIGN_HEIGHT;

    private AutoUtils() {
    }

    /** Reads the design size once per application; called by AutoLayoutActivity. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        if (app == appContext) {
            return;
        }
        appContext = app;
        designWidth = DEFAULT_DESIGN_WIDTH;
        designHeight = DEFAULT_DESIGN_HEIGHT;
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                designWidth = meta.getInt("design_width", DEFAULT_DESIGN_WIDTH);
                designHeight = meta.getInt("design_height", DEFAULT_DESIGN_HEIGHT);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // keep the defaults
        }
    }

    /** getPercentWidthSize: a width-based design size in screen pixels. */
    public static int i(int designPx) {
        return scale(designPx, true);
    }

    /** getPercentHeightSize: a height-based design size in screen pixels. */
    public static int g(int designPx) {
        return scale(designPx, false);
    }

    /**
     * auto: the library scales the px sizes written in an inflated item layout. This app's layouts
     * are written in dp and used as they are (the Auto layouts here are plain), so there is nothing
     * left to convert.
     */
    public static void a(View view) {
    }

    /** autoSize: as {@link #a(View)}, for the layout width and height only. */
    public static void e(View view) {
    }

    private static int scale(int designPx, boolean byWidth) {
        if (appContext == null) {
            return designPx;
        }
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        int screen = byWidth ? Math.min(dm.widthPixels, dm.heightPixels) : Math.max(dm.widthPixels, dm.heightPixels);
        int design = byWidth ? designWidth : designHeight;
        int value = (int) ((long) designPx * screen / design);
        return designPx != 0 && value == 0 ? (designPx > 0 ? 1 : -1) : value;
    }
}
