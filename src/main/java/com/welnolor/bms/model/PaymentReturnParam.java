/*
 * Carries a string-to-string map and a remind-time string together. The getter returns the stored
 * HashMap itself, so a caller's edits change this object's map.
 */
package com.welnolor.bms.model;

import java.util.HashMap;

public class PaymentReturnParam {
    private HashMap<String, String> hashMap;
    private String remindTime;

    public HashMap<String, String> getHashMap() {
        return hashMap;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }
}
