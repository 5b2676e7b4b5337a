package com.welnolor.bms.model;

import java.util.List;

/**
 * One schedule with the options of its edit form.
 */
public class GetScheduleEditInfo {

    private ScheduleInfo model;
    private List<OptionsBean> options;

    public ScheduleInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }
}
