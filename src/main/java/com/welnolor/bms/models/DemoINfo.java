/*
 * Empty class nesting two empty static classes, DataBean and MsgBean.
 */
package com.welnolor.bms.models;

public class DemoINfo {

    public static class DataBean {
    }

    public static class MsgBean {
    }
}
