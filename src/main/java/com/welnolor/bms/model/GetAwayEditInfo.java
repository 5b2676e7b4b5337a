/*
 * Pairs one AwayInfo model with a string-keyed map of OptionsBean entries. Each is stored by
 * reference and is null until set.
 */
package com.welnolor.bms.model;

import java.util.Map;

public class GetAwayEditInfo {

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
}
