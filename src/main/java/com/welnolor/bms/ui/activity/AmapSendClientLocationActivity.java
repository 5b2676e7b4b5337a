/*
 * Uploads a client's location picked on the map. loadIntentData takes the client id from the
 * launch extras and switches send mode on. When an address is confirmed, saveClientLocation
 * validates it and sends it to the server through ObjectRequest together with the stored
 * coordinates. A "200" reply broadcasts the returned distance and closes the page.
 */
package com.welnolor.bms.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.welnolor.bms.model.ClientInfo;
import com.welnolor.bms.model.WorkingAddressesBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.welnolor.bms.utils.ToastUtils;

import org.simple.eventbus.EventBus;

/**
 * Description : 上传客户位置
 */

public class AmapSendClientLocationActivity extends AmapActivity1 {

    /**
     * Null if the launch had no extras or no clientId; in that case every save is rejected.
     */
    private String clientId;
    /**
     * Reloaded from preferences on each save rather than taken from the chosen address.
     */
    private String longitude;
    private String latitude;

    @Override
    public void onAddressConfirmed(WorkingAddressesBean workingAddresses) {
        saveClientLocation(workingAddresses);
    }

    private void saveClientLocation(final WorkingAddressesBean workingAddresses) {
        LogUtils.logDefault("workingAddresses : " + workingAddresses.toString());
        LogUtils.logDefault("clientId : " + clientId);

        // Rejects a missing id, a missing point or any coordinate equal to exactly 0, showing only
        // a toast. For example, a point (0.0, 116.4) fails because its latitude is 0.
        if (TextUtils.isEmpty(clientId) || workingAddresses.getLatLonPoint() == null
                || workingAddresses.getLatLonPoint().getLatitude() == 0 || workingAddresses.getLatLonPoint().getLongitude() == 0) {
            ToastUtils.showShortToast("保存定位失败");
            return;
        }

        longitude = SharedPreferencesUtil.getStringOrEmpty("Longitude");
        latitude = SharedPreferencesUtil.getStringOrEmpty("Latitude");

        // Arguments in order: id, adCode, address, the chosen longitude then latitude turned into
        // strings with + "", and then the stored longitude then latitude.
        subscribeHttp(ObjectRequest.getInstance().getClientInfo(clientId, workingAddresses.getAdCode(), workingAddresses.getAddress(),
                workingAddresses.getLatLonPoint().getLongitude() + "", workingAddresses.getLatLonPoint().getLatitude() + "",
                longitude, latitude), new HttpSubscriber<PackResponse<ClientInfo>>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 saveClientLocation : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<ClientInfo> clientInfoPackResponse) {
                super.onNext(clientInfoPackResponse);
                // Only the code "200" is acted on; any other code does nothing beyond
                // super.onNext, and the page stays open.
                switch (clientInfoPackResponse.getCode()) {
                    case "200":
                        ToastUtils.showShortToast("定位保存成功");
                        // The distance from the response is posted under the tag
                        // setCliientDistance, and subscribers must use that exact spelling to
                        // receive it.
                        EventBus.getDefault().post(clientInfoPackResponse.getData().getDistance(), "setCliientDistance");
                        finishPage();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void loadIntentData() {
        super.loadIntentData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            clientId = bundle.getString("clientId");
        }
        // Runs whether or not extras were present.
        setSendMode(true);
    }
}
