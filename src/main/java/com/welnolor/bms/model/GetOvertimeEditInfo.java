/*
 * Holds an OvertimeInfo together with a String-keyed Map of OptionsBean entries; both are plain
 * references, null until set, and the getters return exactly what was stored without copying.
 */
package com.welnolor.bms.model;

import java.util.Map;

public class GetOvertimeEditInfo {

    private OvertimeInfo model;
    private Map<String, OptionsBean> options;

    public OvertimeInfo getModel() {
        return model;
    }

    public Map<String, OptionsBean> getOptions() {
        return options;
    }

    public void setModel(OvertimeInfo model) {
        this.model = model;
    }

    public void setOptions(Map<String, OptionsBean> options) {
        this.options = options;
    }

}
