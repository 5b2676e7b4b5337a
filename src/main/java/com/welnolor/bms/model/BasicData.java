/*
 * Keeps the active user and device details and resolves the current user id. It looks first in
 * memory, then in stored preferences, and otherwise sends the user to the login screen.
 */
package com.welnolor.bms.model;

import android.text.TextUtils;

import com.welnolor.bms.ui.activity.LoginActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.welnolor.bms.utils.ToastUtils;

public class BasicData {

    private User activeUser;
    private DeviceInfo deviceInfo;

    /**
     * The fields have no initializers, so both null checks always pass here. Every new BasicData
     * starts with an empty User and DeviceInfo rather than null, though the setters can still
     * store null later.
     */
    public BasicData() {
        if (activeUser == null) {
            activeUser = new User();
        }
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
        }
    }

    public User getActiveUser() {
        return activeUser;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Tries three sources in order. First, a non-empty id on activeUser (TextUtils.isEmpty treats
     * null and "" alike). Next, the stored "userId" preference. If both are empty, it shows a
     * toast, launches LoginActivity and returns an empty string, so callers must treat an empty
     * result as no logged-in user.
     */
    public String getUserId() {
        // The null check matters because setActiveUser may have replaced the user with null after
        // construction.
        if (activeUser != null && !TextUtils.isEmpty(activeUser.getId())) {
            return activeUser.getId();
        }
        String userId = SharedPreferencesUtil.getStringOrEmpty("userId");
        if (!TextUtils.isEmpty(userId)) {
            return userId;
        } else {
            ToastUtils.showToastText("请重新登录");
            BaseActivity.launchActivity(LoginActivity.class);
            return "";
        }
    }

    public void setActiveUser(User activeUser) {
        this.activeUser = activeUser;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
