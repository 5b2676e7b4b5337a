/*
 * Runs one-shot location requests through the AMap location SDK. startLocationWithListener
 * replaces the single static client with a fresh one set up by createDefaultOption. handleLocation
 * passes the first result of each start to the listener, then stops the client. Successful fixes
 * that carry an address refresh the static lastLocation cache, which for up to 60 s stands in for
 * a fix without an address. defaultListener logs the result and saves coordinates, address and
 * city code to SharedPreferences.
 */
package com.welnolor.bms.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Description: 定位相关
 */
public class LocationUtil {

    // 声明AMapLocationClient类对象
    private static AMapLocationClient locationClient = null;
    // 声明AMapLocationClientOption对象
    private static AMapLocationClientOption clientOption;
    // 缓存上次定位成功的地理位置信息
    private static AMapLocation lastLocation;
    // 缓存上次定位成功的时间
    private static long lastLocationTime;

    /**
     * 创建并初始化定位相关参数对象
     */
    private static AMapLocationClientOption createDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();// 初始化定位参数
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);// 设置是否GPS优先
        mOption.setHttpTimeOut(30000);// 设置发送定位请求的超时时间
        mOption.setInterval(20000);// 设置定位间隔,单位毫秒
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(false);// 设置是否只定位一次
        mOption.setOnceLocationLatest(true);
        // setLocationProtocol is static, so HTTPS applies to every client, not only to this option
        // object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);// 设置定位协议为HTTPS
        mOption.setSensorEnable(false);// 设置是否使用传感器
        mOption.setWifiScan(true); // 设置是否开启wifi扫描
        mOption.setLocationCacheEnable(false);// 设置是否使用缓存定位
        return mOption;
    }


    /**
     * 初始化默认的定位请求监听器
     */
    static AMapLocationListener defaultListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                StringBuffer sb = new StringBuffer();
                // An error result still takes the success branch when the cached fix is under 60 s
                // old: an error 45 s after the last addressed fix saves the cached coordinates,
                // while one 65 s after goes to the failure branch.
                if (location.getErrorCode() == 0 || (lastLocation != null && (System.currentTimeMillis() - lastLocationTime) < 60 * 1000)) {
                    // 使用成功定位的坐标，如果能定位成功，使用新定位的坐标，如果失败使用上次缓存的坐标
                    location = location.getErrorCode() == 0 ? location : lastLocation;
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + location.getLocationType() + "\n");
                    sb.append("经    度    : " + location.getLongitude() + "\n");
                    sb.append("纬    度    : " + location.getLatitude() + "\n");
                    sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + location.getProvider() + "\n");
                    sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + location.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + location.getSatellites() + "\n");
                    sb.append("国    家    : " + location.getCountry() + "\n");
                    sb.append("省            : " + location.getProvince() + "\n");
                    sb.append("市            : " + location.getCity() + "\n");
                    sb.append("城市编码 : " + location.getCityCode() + "\n");
                    sb.append("区            : " + location.getDistrict() + "\n");
                    sb.append("区域 码   : " + location.getAdCode() + "\n");
                    sb.append("地    址    : " + location.getAddress() + "\n");
                    sb.append("兴趣点    : " + location.getPoiName() + "\n");
                    // Values are stored as returned, so address and city code may be empty for a
                    // fix that had neither an address nor a fresh cache.
                    SharedPreferencesUtil.putString("Longitude", location.getLongitude() + "");//经度
                    SharedPreferencesUtil.putString("Latitude", location.getLatitude() + "");//纬度
                    SharedPreferencesUtil.putString("Address", location.getAddress());//地址
                    SharedPreferencesUtil.putString("CityCode", location.getCityCode());//城市编码
                } else {
                    // 定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                }

                LogUtils.logError("", sb.toString());

            } else {
                // Only a null location is also shown to the user as a toast; the other branches
                // just log.
                String locationErrorStr = "定位失败，loc is null";
                LogUtils.logError("", locationErrorStr);
                ToastUtils.showShortToast(locationErrorStr);
            }
        }
    };

    /**
     * 使用默认监听器开启定位
     */
    public static void startLocation(Activity context) {
        startLocationWithListener(context, LocationUtil.defaultListener);
    }


    /**
     * 开启定位
     */
    public static void startLocationWithListener(Activity context, final AMapLocationListener listener) {
        // A new flag for each start, so each start delivers at most one result to its listener
        // even if the client reports again before it stops.
        final AtomicBoolean callbacked = new AtomicBoolean(false); // 是否已回调
        // A null activity returns before touching the existing client, so a running request
        // continues.
        if (context == null) {
            return;
        }

        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        try {
            // Replaces the static client; the previous one was stopped and released above.
            locationClient = new AMapLocationClient(context);
        } catch (Exception e) {
            // Construction failures are rethrown unchecked to the caller.
            throw new RuntimeException(e);
        }
        clientOption = createDefaultOption();
        locationClient.setLocationOption(clientOption);

        // The option is continuous at a 20000 ms interval. Reporting ends when handleLocation
        // stops the client after the first delivered result, or when the next start releases it.
        locationClient.setLocationListener(aMapLocation -> handleLocation(listener, callbacked, aMapLocation));
        locationClient.startLocation(); //启动定位
    }

    /**
     * Runs for every report from the client. Only a successful result with a non-empty address
     * updates the cache, and a successful one without an address is swapped for the cache if that
     * is under 60 s old. Error results pass through unchanged.
     */
    private static void handleLocation(AMapLocationListener listener, AtomicBoolean callbacked, AMapLocation aMapLocation) {
        // 定位成功
        if (aMapLocation.getErrorCode() == 0) {
            // 结果不为空
            if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                lastLocationTime = System.currentTimeMillis(); // 记录本次的定位时间
                LocationUtil.lastLocation = aMapLocation; // 记录本次的定位内容
            }
            if (TextUtils.isEmpty(aMapLocation.getAddress())) {
                if (lastLocation != null && System.currentTimeMillis() - lastLocationTime < 60 * 1000) {
                    aMapLocation = lastLocation;
                }
            }
        }
        // 回调定位结果
        if (listener != null && callbacked.compareAndSet(false, true)) {
            listener.onLocationChanged(aMapLocation);
            stopLocation(); // 停止定位
        }
    }

    /**
     * 停止定位
     */
    public static void stopLocation() {
        // Only stops reporting; the client stays allocated until the next start destroys it.
        if (null != locationClient && locationClient.isStarted()) {
            locationClient.stopLocation();
        }
    }
}
