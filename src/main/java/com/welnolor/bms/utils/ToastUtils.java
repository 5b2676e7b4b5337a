/*
 * Sends toast text to com.hjq.toast.ToastUtils.l. showShortToast also writes the text to an
 * error-level log through LogUtils, and showToastResource resolves the id through getStringSafely,
 * so an unknown id passes "".
 */
package com.welnolor.bms.utils;

public class ToastUtils {

    public static void showToast(String text) {
        com.hjq.toast.ToastUtils.l(text);
    }

    public static void showToastResource(int stringId) {
        com.hjq.toast.ToastUtils.l(ResourcesUtils.getStringSafely(stringId));
    }

    public static void showShortToast(String text) {
        LogUtils.logError("", "show short toast : " + text);
        com.hjq.toast.ToastUtils.l(text);
    }

    public static void showToastText(String text) {
        com.hjq.toast.ToastUtils.l(text);
    }
}
