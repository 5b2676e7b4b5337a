/*
 * Holds an address in several forms (address, address1, address2 and display), along with an area
 * code string, a zip and a LatLonPoint from the AMap services library. getAddressDisplay picks one
 * non-empty form by priority. getAddress never returns null, while the other getters return their
 * fields as stored.
 */
package com.welnolor.bms.model;

import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;

public class WorkingAddressesBean {
    private String AdCode;
    private String address;
    private String address1;
    private String address2;
    private String display;

    public String getAdCode() {
        return AdCode;
    }

    public String getAddress() {
        // TextUtils.isEmpty treats null and the empty string alike, so both come back as the empty
        // string.
        if (TextUtils.isEmpty(address)) {
            return "";
        } else return address;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {

        return address2;
    }

    /**
     * Returns the first non-empty value of display, address2, address1 and address, in that order,
     * or "" when all are empty. Example: with display and address2 null and address1 "Room 5", the
     * result is "Room 5" even if address is also set.
     */
    public String getAddressDisplay() {
        if (!TextUtils.isEmpty(display)) {
            return display;
        }
        if (!TextUtils.isEmpty(address2)) {
            return address2;
        }
        if (!TextUtils.isEmpty(address1)) {
            return address1;
        }
        if (!TextUtils.isEmpty(address)) {
            return address;
        }

        return "";
    }

    public String getDisplay() {
        return display;
    }

    /**
     * Postcode of the address; only the supplier's working address carries one.
     */
    private String zip;

    public String getZip() {
        return zip;
    }

    /**
     * Coordinates; null until setLatLonPoint is called.
     */
    private LatLonPoint latLonPoint;

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setAdCode(String adCode) {
        AdCode = adCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    @Override
    public String toString() {
        // Prints only AdCode, address and latLonPoint. address is printed raw, so a null shows as
        // "null" rather than the "" that getAddress returns.
        return "WorkingAddressesBean{" +
                "AdCode='" + AdCode + '\'' +
                ", Address='" + address + '\'' +
                ", latLonPoint=" + latLonPoint +
                '}';
    }
}
