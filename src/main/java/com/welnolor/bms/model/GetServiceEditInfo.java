package com.welnolor.bms.model;

import java.util.List;

/**
 * One service with the options of its edit form.
 */
public class GetServiceEditInfo {

    private ServiceInfo model;
    private List<OptionsBean> options;

    public ServiceInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }
}
