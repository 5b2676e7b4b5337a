/*
 * Holds an EngineerLogInfo together with a list of OptionsBean entries; both are plain references,
 * null until set, and the getters return exactly what was stored without copying.
 */
package com.welnolor.bms.model;

import java.util.List;

public class GetEngineerLogInfo {

    private EngineerLogInfo model;
    private List<OptionsBean> options;

    public EngineerLogInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setModel(EngineerLogInfo model) {
        this.model = model;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

}
