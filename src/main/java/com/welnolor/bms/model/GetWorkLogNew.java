package com.welnolor.bms.model;

import java.util.List;

/**
 * Defaults and options of the new work-log form.
 */
public class GetWorkLogNew {

    private WorkLogInfo model;
    private List<OptionsWorkLogBean> options;

    public WorkLogInfo getModel() {
        return model;
    }

    public List<OptionsWorkLogBean> getOptions() {
        return options;
    }
}
