package com.welnolor.bms.model;

import java.util.List;

/**
 * One task group with the options of its edit form.
 */
public class GetTaskGroupEditInfo {

    private TaskGroupInfo model;
    private List<OptionsBean> options;

    public TaskGroupInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }
}
