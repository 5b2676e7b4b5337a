package com.welnolor.bms.model;

import java.util.List;

/**
 * One work log with the options of its form.
 */
public class GetWorkLogInfo {

    private WorkLogInfo model;
    private List<OptionsWorkLogBean> options;

    public WorkLogInfo getModel() {
        return model;
    }

    public List<OptionsWorkLogBean> getOptions() {
        return options;
    }
}
