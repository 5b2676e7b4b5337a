/*
 * Pairs one ReimbursementInfo model with a list of OptionsBean values; both start null and are
 * stored and returned by reference.
 */
package com.welnolor.bms.model;

import java.util.List;

public class GetReinmbursementEditInfo
{

    private ReimbursementInfo model;
    private List<OptionsBean> options;

    public ReimbursementInfo getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setModel(ReimbursementInfo model) {
        this.model = model;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }
}
