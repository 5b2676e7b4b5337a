/*
 * Carries a map search result between screens by writing its fields to a Parcel and reading them
 * back through CREATOR. A Parcel has no field names, so the reading constructor and writeToParcel
 * must stay in step. Adding a field means adding it to both at the same position. The optional
 * point travels behind a presence byte, so a null point survives the trip.
 */
package com.welnolor.bms.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

/**
 * A place found on the map search. Parcelable, because the location screens pass it in intents.
 */
public class SearchAddressInfo implements Parcelable {

    /**
     * The fields are public and mutable, so any holder can change them. latLonPoint may be null,
     * and the parcel code handles that case.
     */
    public String title;
    public String addressName;
    public boolean isChoose;
    public LatLonPoint latLonPoint;
    public String adCode;

    /**
     * Android calls CREATOR to rebuild single instances and arrays when a parcel, such as an
     * intent extra, is unpacked.
     */
    public static final Creator<SearchAddressInfo> CREATOR = new Creator<SearchAddressInfo>() {
        @Override
        public SearchAddressInfo createFromParcel(Parcel in) {
            return new SearchAddressInfo(in);
        }

        @Override
        public SearchAddressInfo[] newArray(int size) {
            return new SearchAddressInfo[size];
        }
    };

    public SearchAddressInfo(String title, String addressName, boolean isChoose, LatLonPoint latLonPoint, String adCode) {
        this.title = title;
        this.addressName = addressName;
        this.isChoose = isChoose;
        this.latLonPoint = latLonPoint;
        this.adCode = adCode;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected SearchAddressInfo(Parcel in) {
        title = in.readString();
        addressName = in.readString();
        // Booleans travel as a byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        isChoose = in.readByte() != 0;
        // A zero byte means no point was written, so the two doubles are skipped and latLonPoint
        // stays null.
        if (in.readByte() != 0) {
            double latitude = in.readDouble();
            double longitude = in.readDouble();
            latLonPoint = new LatLonPoint(latitude, longitude);
        }
        adCode = in.readString();
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special contents are flagged.
        return 0;
    }

    /**
     * The point goes as a presence byte followed by its latitude and longitude.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(addressName);
        dest.writeByte((byte) (isChoose ? 1 : 0));
        dest.writeByte((byte) (latLonPoint != null ? 1 : 0));
        // The doubles are written only when the point exists, which matches the reader's check of
        // the presence byte.
        if (latLonPoint != null) {
            dest.writeDouble(latLonPoint.getLatitude());
            dest.writeDouble(latLonPoint.getLongitude());
        }
        dest.writeString(adCode);
    }
}
