/*
 * Reapplies the page's status bar look through ImmersionBar, a transparent bar with light text,
 * and does nothing for a null or finishing activity.
 */
package com.welnolor.bms.utils;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 状态栏
 */
public class StatusBarUtil {

    /**
     * 恢复页面的状态栏样式：透明、白色文字，与 BaseActivity 的设置相同
     */
    public static void resetStatusBar(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(false).init();
    }
}
