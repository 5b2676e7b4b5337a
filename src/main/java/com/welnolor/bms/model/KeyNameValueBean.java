package com.welnolor.bms.model;

/**
 * A tab of the case screen: its key and the count shown on it.
 */
public class KeyNameValueBean {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
