package com.welnolor.bms.model;

import java.util.Map;

/**
 * One travel request with its form options, keyed by option name, and the punch start.
 */
public class GetTravelEditInfo {

    private TravelInfo model;
    private Map<String,OptionsBean> options;
    private String punchStart;

    public TravelInfo getModel() {
        return model;
    }

    public Map<String,OptionsBean> getOptions() {
        return options;
    }

    public String getPunchStart() {
        return punchStart;
    }
}
