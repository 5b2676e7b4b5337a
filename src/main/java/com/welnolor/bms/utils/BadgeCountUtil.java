/*
 * Raises the stored badge count by one, saves it, and pushes it to the launcher icon through
 * JPush.
 */
package com.welnolor.bms.utils;

import com.welnolor.bms.models.Platform;

import cn.jpush.android.api.JPushInterface;

/**
 * 收到推送时更新桌面角标
 */
public class BadgeCountUtil {

    /**
     * 角标数字加一并设置到桌面图标；数字与 BadgeUtil 共用同一个偏好
     */
    public static void updateBadgeCount() {
        // A negative stored value counts as 0; e.g. a stored 3 becomes 4.
        int count = Math.max(SharedPreferencesUtil.getInt(BadgeUtil.BADGE_COUNT, 0), 0) + 1;
        SharedPreferencesUtil.putInt(BadgeUtil.BADGE_COUNT, count);
        JPushInterface.setBadgeNumber(Platform.getInstance().getContext(), count);
    }
}
