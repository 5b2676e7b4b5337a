/*
 * Gson fills model with a ClientInfo and options with OptionsBean entries; the accessors only
 * store and return these references.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * 客户编辑bean类
 */

public class GetClientEditInfo {
    private ClientInfo model;
    private List<OptionsBean> options;

    public ClientInfo getModel() {
        return model;
    }

    public void setModel(ClientInfo model) {
        this.model = model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

}
