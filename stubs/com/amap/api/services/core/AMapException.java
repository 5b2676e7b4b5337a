// Stand-in for AMap search (needs AMap's network service): only the members this app calls.
package com.amap.api.services.core;

/** A search failure; the codes are AMap's result codes. */
public class AMapException extends Exception {

    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The lookup could not reach its service (AMap: "IO 操作异常"). */
    public static final int CODE_AMAP_CLIENT_IO_EXCEPTION = 1902;

    public AMapException(String message) {
        super(message);
    }
}
