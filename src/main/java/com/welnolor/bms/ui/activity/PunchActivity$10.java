package com.welnolor.bms.ui.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.utils.ToastUtils;

class PunchActivity$10 implements AMapLocationListener {
    MyProgressDialog progressDialog;
    PunchActivity activity;
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        progressDialog.dismiss();
        // A latitude or longitude of exactly 0 is treated as a failed fix. This listener only
        // stores the coordinates and submits nothing.
        if (amapLocation != null && amapLocation.getLatitude()!=0 && amapLocation.getLongitude()!=0) {
            activity.longitude = amapLocation.getLongitude();
            activity.latitude = amapLocation.getLatitude();
        } else {
            ToastUtils.showToast("定位失败，请检查定位权限");
        }
    }
}
