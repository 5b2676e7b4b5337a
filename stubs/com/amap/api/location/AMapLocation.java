// Stand-in for AMap location (needs AMap's network location service): only the members this app calls.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

/**
 * A position from Android's LocationManager with AMap's extras: an error code (0 on success),
 * and, when an address was asked for and the Geocoder knew one, the address parts. AMap's own
 * city and district codes have no Geocoder counterpart and stay "".
 */
public class AMapLocation extends Location {

    public static final int LOCATION_TYPE_GPS = 1;
    public static final int LOCATION_TYPE_WIFI = 5;
    public static final int LOCATION_TYPE_CELL = 6;

    private int errorCode;
    private String errorInfo = "success";
    private String locationDetail = "";
    private int locationType;
    private String address = "";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String poiName = "";

    /** A fix from the given provider. */
    AMapLocation(Location fix) {
        super(fix);
        locationType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? LOCATION_TYPE_GPS : LOCATION_TYPE_WIFI;
    }

    /** A failure: no position, only the code and why. */
    AMapLocation(String provider, int errorCode, String errorInfo, String detail) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationDetail = detail;
    }

    void setAddress(Address a) {
        address = a.getMaxAddressLineIndex() >= 0 ? nz(a.getAddressLine(0)) : "";
        country = nz(a.getCountryName());
        province = nz(a.getAdminArea());
        city = nz(a.getLocality());
        district = nz(a.getSubLocality());
        poiName = nz(a.getFeatureName());
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getCityCode() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getPoiName() {
        return poiName;
    }

    /** Satellites used, when the provider reported them in the fix's "satellites" extra. */
    public int getSatellites() {
        return getExtras() != null ? getExtras().getInt("satellites", 0) : 0;
    }
}
