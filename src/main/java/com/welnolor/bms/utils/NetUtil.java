/*
 * Reports connectivity from the active NetworkInfo that ConnectivityManager returns.
 * isNetworkConnected accepts only a network whose type name is wifi, or one whose extra info
 * contains "net", and then requires DetailedState CONNECTED. isNetworkAvailable returns false for
 * a null context and otherwise reports isAvailable on the active network.
 */
package com.welnolor.bms.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 获取网络连接的工具类
 */
public class NetUtil {

    public static  boolean isNetworkConnected(Context context){
        ConnectivityManager connectivityManager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info=connectivityManager.getActiveNetworkInfo();
        if (info!=null){
            // The type name is lowercased before the compare, so "WIFI" also matches. Any other
            // type passes only when its extra info contains "net" in any case. A null extra info,
            // or one without that text, returns false even when the network is connected.
            if ("wifi".equals(info.getTypeName().toLowerCase())) {
                return (NetworkInfo.DetailedState.CONNECTED==info.getDetailedState());
            } else if (info.getExtraInfo() != null) {
                if (info.getExtraInfo().toLowerCase().contains("net")) {
                    return (NetworkInfo.DetailedState.CONNECTED==info.getDetailedState());
                }
            }
        }
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        if (context == null) {
            return result;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives false.
        result  = manager.getActiveNetworkInfo() != null ? manager.getActiveNetworkInfo().isAvailable() : result;
        return result;
    }

}
