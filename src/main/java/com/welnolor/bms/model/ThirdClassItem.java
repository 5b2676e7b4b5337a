package com.welnolor.bms.model;

/**
 * Third level of a multi-level filter menu.
 */
public class ThirdClassItem {

    private String id;
    private String name;

    public ThirdClassItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
