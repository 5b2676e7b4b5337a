package com.welnolor.bms.model;

import java.util.Map;

/**
 * Options of the new-supplier form, keyed by option name.
 */
public class GetSupplierNew {

    private Map<String,OptionsBean> options;

    public Map<String,OptionsBean> getOptions() {
        return options;
    }
}
