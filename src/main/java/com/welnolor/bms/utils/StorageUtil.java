/*
 * Returns the "images" folder inside the application's cache directory, creating it and any
 * missing parents on first use; the mkdirs result is not checked.
 */
package com.welnolor.bms.utils;

import com.welnolor.bms.WelnoLorApplication;

import java.io.File;

public class StorageUtil {

    public static File getImageCacheDir() {
        File cacheDir = new File(WelnoLorApplication.getInstance().getCacheDir().getAbsolutePath() + "/images");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }
}
