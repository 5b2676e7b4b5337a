/*
 * Holds a PreSalesInfo together with a list of OptionsBean entries; both are plain references,
 * null until set, and the getters return exactly what was stored without copying.
 */
package com.welnolor.bms.model;

import java.util.List;

public class GetPreSaleaInfo {

    private PreSalesInfo model;
    private List<OptionsBean> options;

    public PreSalesInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setModel(PreSalesInfo model) {
        this.model = model;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

}
