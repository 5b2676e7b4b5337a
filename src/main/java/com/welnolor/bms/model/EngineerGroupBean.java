/*
 * Holds one named group and its list of engineers; the list can be replaced through setChild,
 * while id, key and name are read-only here.
 */
package com.welnolor.bms.model;

import java.util.ArrayList;

/**
 * A group of engineers on the engineer pick screen.
 */
public class EngineerGroupBean {

    private ArrayList<EngineerBean> child;
    private String id;
    private String key;
    private String name;

    /**
     * Returns the stored list itself, not a copy, so adding or removing engineers through it
     * changes the group.
     */
    public ArrayList<EngineerBean> getChild() {
        return child;
    }

    public void setChild(ArrayList<EngineerBean> child) {
        this.child = child;
    }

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
