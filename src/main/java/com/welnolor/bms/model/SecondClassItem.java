/*
 * Holds one second-level menu entry: an id, a name, an optional key, a list of third-level
 * ThirdClassItem entries and an int selection flag. The three constructors cover an entry with
 * only id and name, one with children and a flag, and one that also has a key. Fields a
 * constructor skips stay null or 0.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * Second level of a multi-level filter menu.
 */
public class SecondClassItem {

    private String id;
    private int isSeleted;
    private String key;
    private String name;
    private List<ThirdClassItem> thirdList;

    public SecondClassItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public SecondClassItem(String id, String name, List<ThirdClassItem> thirdList, int isSeleted) {
        this.id = id;
        this.name = name;
        this.thirdList = thirdList;
        this.isSeleted = isSeleted;
    }

    public SecondClassItem(String id, String key, String name, List<ThirdClassItem> thirdList, int isSeleted) {
        this.id = id;
        this.key = key;
        this.name = name;
        this.thirdList = thirdList;
        this.isSeleted = isSeleted;
    }

    public String getId() {
        return id;
    }

    public int getIsSeleted() {
        return isSeleted;
    }

    /**
     * The selection flag is the only field that can change after construction.
     */
    public void setIsSeleted(int isSeleted) {
        this.isSeleted = isSeleted;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public List<ThirdClassItem> getThirdList() {
        return thirdList;
    }
}
