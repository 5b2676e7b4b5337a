/*
 * Compares a wanted badge count with the one stored under BADGE_COUNT, and records the wanted
 * count when they differ.
 */
package com.welnolor.bms.utils;

import android.content.Context;

/**
 * 桌面角标：记住上次设置的数字，避免重复设置
 */
public class BadgeUtil {

    /**
     * 偏好中保存的当前角标数字
     */
    static final String BADGE_COUNT = "BADGE_COUNT";

    /**
     * 角标是否已是 count。不是时记下 count 并返回 false，由调用方去设置角标
     */
    public static boolean isBadgeSet(int count, Context context) {
        // The default of -1 makes the first call with 0 return false.
        if (SharedPreferencesUtil.getInt(BADGE_COUNT, -1) == count) {
            return true;
        }
        SharedPreferencesUtil.putInt(BADGE_COUNT, count);
        return false;
    }
}
