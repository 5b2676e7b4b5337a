/*
 * Holds an AwayInfo and a String-keyed Map of OptionsBean entries. The two-argument constructor
 * stores both as given, while the no-argument constructor leaves both null until the setters run.
 */
package com.welnolor.bms.model;

import java.util.Map;

public class GetPunchAway {

    private AwayInfo model;
    private Map<String, OptionsBean> options;

    public AwayInfo getModel() {
        return model;
    }

    public Map<String, OptionsBean> getOptions() {
        return options;
    }

    public void setModel(AwayInfo model) {
        this.model = model;
    }

    public void setOptions(Map<String, OptionsBean> options) {
        this.options = options;
    }

    public GetPunchAway(AwayInfo model, Map<String, OptionsBean> options) {
        this.model = model;
        this.options = options;
    }

    public GetPunchAway() {
    }
}
