/*
 * The sign-in location screen, built on AmapActivity1. initLocationClient starts a single
 * high-accuracy AMap location request, and its listener stores the coordinates it gets and moves
 * the map to them through moveToLocation. When an address is picked, onAddressSelected shows its
 * title and postSelectedAddress publishes a copy on the EventBus under the tag SignInAddressInfo.
 * resetViews hides the title-right and bottom views and turns send mode off.
 */
package com.welnolor.bms.ui.activity;

import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.welnolor.bms.model.SearchAddressInfo;
import com.welnolor.bms.utils.LogUtils;

import org.simple.eventbus.EventBus;

/**
 * Description: 签到定位
 */
public class AmapLocationActivity extends AmapActivity1 {

    /**
     * Created in initLocationClient, and onStop and onDestroy dereference the client, so
     * initLocationClient must run before either of them.
     */
    private AMapLocationClientOption locationOption = null;
    private AMapLocationClient locationClient = null;
    /**
     * Set only by a successful fix in locationListener, so these stay null until one arrives.
     */
    private Double latitude;
    private Double longitude;

    @Override
    public void initLocationClient(AMap aMap) {
        try {
            // The constructor can throw a checked exception, which is rethrown unchecked so the
            // caller fails instead of running on with a null client.
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // 定位监听
        locationClient.setLocationListener(locationListener);

        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔，单位毫秒
        locationOption.setInterval(2000);
        locationOption.setNeedAddress(true);//逆地理编码，获取具体地址
        // 20000 ms, which is 20 s.
        locationOption.setHttpTimeOut(20000);
        // Asks for one fix instead of continuous updates.
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);

        // 启动定位
        locationClient.startLocation();
    }

    @Override
    public void postSelectedAddress(SearchAddressInfo info) {
        LogUtils.logDefault("选择地址 : " + info.addressName);
        // Rebuilds the info with a new LatLonPoint made from the same coordinates, so the posted
        // object holds its own point instance rather than the caller's.
        info = new SearchAddressInfo(info.title, info.addressName, info.isChoose,
                new LatLonPoint(info.latLonPoint.getLatitude(), info.latLonPoint.getLongitude()), info.adCode);
        // Delivered only to subscribers registered for the tag SignInAddressInfo.
        EventBus.getDefault().post(info, "SignInAddressInfo");
    }

    @Override
    public void onAddressSelected(SearchAddressInfo selectedAddrInfo) {
        showAddressTitle(selectedAddrInfo.title);
    }

    @Override
    protected int getDelayMillis() {
        // 500 ms, handed to the base class.
        return 500;
    }


    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result is ignored without logging.
            if (amapLocation != null) {
                // An error code of 0 is AMap's success value; any other code is logged with its
                // info, and the map is not moved.
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    latitude = amapLocation.getLatitude();
                    longitude = amapLocation.getLongitude();
                    LogUtils.logDefault("获取当前地址 : lat " + latitude + " & lng : " + longitude);

                    LatLng currentLatLng = new LatLng(latitude, longitude);//当前经纬度
                    moveToLocation(currentLatLng);
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // After this call, further fixes no longer reach locationListener.
        locationClient.unRegisterLocationListener(locationListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location is stopped first, then the client is destroyed to release it.
        locationClient.stopLocation();
        locationClient.onDestroy();
    }

    @Override
    protected void resetViews() {
        super.resetViews();
        titleRightView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        // Send mode is off for sign-in, whereas AmapSendClientLocationActivity turns it on.
        sendMode = false;
        setSendMode(sendMode);
    }

}
