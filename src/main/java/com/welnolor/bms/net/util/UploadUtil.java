/*
 * Static shortcuts that pass a single content Uri or File to the current WelnolorHttp instance's
 * uploadFile and return the response text, or null on failure.
 */
package com.welnolor.bms.net.util;

import android.net.Uri;

import java.io.File;

public class UploadUtil {

    public static String uploadUri(Uri uri, String url, String name) {
        return WelnolorHttp.getInstance().uploadFile(uri, url, name);
    }

    public static String uploadFile(File file, String url, String fileName) {
        return WelnolorHttp.getInstance().uploadFile(file, url, fileName);
    }
}
