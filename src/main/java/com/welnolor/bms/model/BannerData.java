package com.welnolor.bms.model;

/**
 * One figure of the home-page banner: its name, count, unit (item) and message text.
 */
public class BannerData {

    private String content;
    private String item;
    private String name;
    private int num;

    public String getContent() {
        return content;
    }

    public String getItem() {
        return item;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
