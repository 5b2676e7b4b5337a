/*
 * Gathers facts about the device and the app build through plain setters. Each setter stores its
 * argument unchanged, with no check, so null or empty values are kept as given. There are no
 * getters in this class.
 */
package com.welnolor.bms.model;

/**
 * Facts about this device and build, filled once at start-up.
 */
public class DeviceInfo {

    private String channel;
    private String countryCode;
    private String deviceId;
    private String mac;
    private String model;
    private String osName;
    private String osVersion;
    private String version;
    /**
     * versionCode is a primitive int, so it reads as 0 until setVersionCode runs, while the String
     * fields stay null instead.
     */
    private int versionCode;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
