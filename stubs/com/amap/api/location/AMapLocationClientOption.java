// Stand-in for AMap location (needs AMap's network location service): only the members this app calls.
package com.amap.api.location;

/** How to locate: which providers, how often, once or continuously, with or without an address. */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /** Network positioning only. */
        Battery_Saving,
        /** GPS only. */
        Device_Sensors,
        /** GPS and network. */
        Hight_Accuracy
    }

    public enum AMapLocationProtocol {
        HTTP, HTTPS
    }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    long interval = 2000;
    long httpTimeOut = 30000;
    boolean needAddress = true;
    boolean onceLocation;
    boolean onceLocationLatest;
    boolean locationCacheEnable = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    /** Milliseconds between fixes in continuous mode (at least 1000). */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = Math.max(1000, interval);
        return this;
    }

    /** How long to wait for a first fix before reporting a failure. */
    public AMapLocationClientOption setHttpTimeOut(long timeout) {
        this.httpTimeOut = timeout;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    /** One fix, the newest: a stored last fix is not used, a fresh one is waited for. */
    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        this.onceLocationLatest = latest;
        return this;
    }

    /** AMap then waits for GPS before its network fix; here each provider's fixes are taken as they come. */
    public AMapLocationClientOption setGpsFirst(boolean gpsFirst) {
        return this;
    }

    /** Whether a stored last fix may answer the first request. */
    public AMapLocationClientOption setLocationCacheEnable(boolean enable) {
        this.locationCacheEnable = enable;
        return this;
    }

    /** Sensors help AMap's own fusion; LocationManager's fixes use none here. */
    public AMapLocationClientOption setSensorEnable(boolean enable) {
        return this;
    }

    /** Wi-Fi scans feed AMap's network positioning; Android's network provider scans by itself. */
    public AMapLocationClientOption setWifiScan(boolean scan) {
        return this;
    }

    /** The protocol to AMap's server; there is none here. */
    public static void setLocationProtocol(AMapLocationProtocol protocol) {
    }
}
