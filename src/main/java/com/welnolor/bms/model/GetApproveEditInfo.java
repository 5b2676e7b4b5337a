/*
 * Pairs one ApproveInfo model with a map of OptionsBean entries keyed by string. Both are stored
 * and returned by reference and are null until set.
 */
package com.welnolor.bms.model;

import java.util.Map;

public class GetApproveEditInfo {

    private ApproveInfo model;
    private Map<String, OptionsBean> options;

    public ApproveInfo getModel() {
        return model;
    }

    public Map<String, OptionsBean> getOptions() {
        return options;
    }

    public void setModel(ApproveInfo model) {
        this.model = model;
    }

    public void setOptions(Map<String, OptionsBean> options) {
        this.options = options;
    }
}
