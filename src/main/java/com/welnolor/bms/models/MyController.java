/*
 * Holds app-wide session and device state in static fields, populated by init on a lazily created
 * singleton. init builds a DevicePrivacy snapshot, BasicData, version and locale details and a
 * DeviceInfo carrying udid, model and MAC, then resolves a device id. getDeviceId looks first in
 * preferences under DEVICE_ID, then in the cached static, and otherwise generates one from the
 * MAC, falling back to fetchImei. Platform's context must be set before getInstance is first
 * called, since the instance reads it at construction.
 */
package com.welnolor.bms.models;

import android.content.Context;
import android.text.TextUtils;

import com.welnolor.bms.model.BasicData;
import com.welnolor.bms.model.DeviceInfo;
import com.welnolor.bms.model.UserCenter;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;

/***
 *
 MyController 暂时为用户数据类，准确的说的，userCenter（用户数据中心）
 */

public final class MyController extends Module {

    public static UIHelper uiHelper = new UIHelper();
    public static String channel;
    public static String countryCode;   //国家码(例如:中国 zh,美国 en)
    public static String packageName;

    public static String versionName;
    public static int versionCode;
    public static String sourceCode; // 推广，渠道
    /**
     * Read once when KernelHolder creates the instance; a context set in Platform afterwards does
     * not reach this field.
     */
    private Context context = Platform.getInstance().getContext();
    public static DevicePrivacy devicePrivacy;
    public static BasicData basicData;
    public static UserCenter userCenter;

    private boolean enabled = true;

    private static String deviceId;

    public static MyController getInstance() {
        return KernelHolder.instance;
    }

    public static UserCenter getUserCenter() {
        return userCenter;
    }

    /**
     * Returns the first non-empty of the stored DEVICE_ID preference and the static cached by
     * init; only when both are empty does it generate, which needs init to have set devicePrivacy.
     */
    public static String getDeviceId() {
        String id = SharedPreferencesUtil.getStringOrEmpty("DEVICE_ID");
        if (!TextUtils.isEmpty(id)) {
            return id;
        }

        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        return generateDeviceId();
    }


    /**
     * Falls back to 0 when the package lookup throws.
     */
    private int getVersionCode() {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns null when the package lookup throws.
     */
    private String getVersionName() {
        String versionCode = null;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * False when either the id or basicData is null; otherwise an exact string comparison with
     * basicData's user id.
     */
    public static boolean isCurrentUser(String userId) {
        BasicData basicData = MyController.basicData;
        if (userId == null || basicData == null) {
            return false;
        }
        return userId.equals(basicData.getUserId());
    }

    /**
     * Uses the wlan0 MAC unless it is missing or one of the listed placeholder addresses, then
     * asks fetchImei, whose answer may still be null because permission arrives asynchronously.
     * The result is saved under DEVICE_ID, and a later grant overwrites that entry with the IMEI.
     */
    private static String generateDeviceId() {
        DevicePrivacy privacy = devicePrivacy;
        String deviceId;
        deviceId = privacy.mac;
        if (deviceId == null || "null".equals(deviceId) || "00:00:00:00:00:00".equals(deviceId)
                || "00:11:22:33:44:55".equals(deviceId) || ("").equals(deviceId) ||
                "02:00:00:00:00:00".equals(deviceId)) {
            deviceId = privacy.fetchImei();
        }
        SharedPreferencesUtil.putString("DEVICE_ID", deviceId);
        return deviceId;
    }

    public void init() {
        // DevicePrivacy is built first because the DeviceInfo fields and generateDeviceId below
        // read it.
        devicePrivacy = new DevicePrivacy();
        basicData = new BasicData();
        versionName = getVersionName();
        versionCode = getVersionCode();
        sourceCode = "0";
        channel = "salesoffice";
        // Language code only, for example zh or en, without a region.
        countryCode = context.getResources().getConfiguration().locale.getLanguage();
        packageName = context.getPackageName();
        userCenter = new UserCenter();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setChannel(channel);
        deviceInfo.setCountryCode(countryCode);
        // DeviceInfo gets the MD5 udid, which differs from the MAC- or IMEI-based id stored as
        // DEVICE_ID.
        deviceInfo.setDeviceId(devicePrivacy.udid);
        deviceInfo.setVersion(versionName);
        deviceInfo.setVersionCode(versionCode);
        deviceInfo.setModel(MyController.devicePrivacy.model);
        deviceInfo.setOsName(MyController.devicePrivacy.osName);
        deviceInfo.setOsVersion(MyController.devicePrivacy.osVersion);
        deviceInfo.setMac(devicePrivacy.mac);
        LogUtils.logDefault("mac : " + devicePrivacy.mac);
        // Kept in the static so getDeviceId can fall back to it when the preference reads empty.
        deviceId = generateDeviceId();
        basicData.setDeviceInfo(deviceInfo);
    }


    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialisation makes that happen once.
     */
    private static class KernelHolder {
        private static final MyController instance = new MyController();
    }
}
