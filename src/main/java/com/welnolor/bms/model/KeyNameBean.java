package com.welnolor.bms.model;

/**
 * A key and name pair: an option value, or a record picked by name.
 */
public class KeyNameBean {

    private String id;
    private String key;
    private String name;

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
