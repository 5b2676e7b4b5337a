/*
 * Holds a LeaveInfo to edit, options keyed by String in a Map rather than held in a list, and a
 * punchStart String. All three are set and read independently, with no parsing or checks, and each
 * is null until its setter runs.
 */
package com.welnolor.bms.model;

import java.util.Map;

public class GetLeaveEditInfo {

    private LeaveInfo model;
    private Map<String, OptionsBean> options;
    private String punchStart;

    public LeaveInfo getModel() {
        return model;
    }

    public Map<String, OptionsBean> getOptions() {
        return options;
    }

    public String getPunchStart() {
        return punchStart;
    }

    public void setModel(LeaveInfo model) {
        this.model = model;
    }

    public void setOptions(Map<String, OptionsBean> options) {
        this.options = options;
    }

    public void setPunchStart(String punchStart) {
        this.punchStart = punchStart;
    }

}
