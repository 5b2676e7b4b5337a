package com.welnolor.bms.model;

import java.util.List;

/**
 * One implementation with the options of its edit form.
 */
public class GetimplementEditInfo {

    private ImplementInfo model;
    private List<OptionsBean> options;

    public ImplementInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }
}
