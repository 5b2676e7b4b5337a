/*
 * Wraps the platform distance routine for a start fix that may be missing.
 */
package com.welnolor.bms.utils;

import android.location.Location;

/**
 * 地图距离计算
 */
public class AmapUtil {

    /**
     * 两个经纬度之间的直线距离，单位米；起点未定位（为 null）时返回 Double.MAX_VALUE，即视为不在范围内
     */
    public static Double getDistance(Double startLatitude, Double startLongitude, double endLatitude, double endLongitude) {
        if (startLatitude == null || startLongitude == null) {
            return Double.MAX_VALUE;
        }
        float[] results = new float[1];
        // The platform writes the distance in meters, as a float, into results[0]; it is widened
        // to double here.
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
        return (double) results[0];
    }
}
