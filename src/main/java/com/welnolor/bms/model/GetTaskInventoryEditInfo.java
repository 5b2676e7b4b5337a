package com.welnolor.bms.model;

import java.util.List;

/**
 * One task with the options of its edit form.
 */
public class GetTaskInventoryEditInfo {

    private TaskInventoryInfo model;
    private List<OptionsBean> options;

    public TaskInventoryInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }
}
