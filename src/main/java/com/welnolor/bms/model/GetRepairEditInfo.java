/*
 * Carries one RepairInfo model, an OptionsBean map keyed by String, and two date strings, each
 * stored and read back unchanged.
 */
package com.welnolor.bms.model;

import java.util.Map;

public class GetRepairEditInfo {

    private RepairInfo model;
    /**
     * Unlike the list in GetReinmbursementEditInfo, options here is a Map, so entries are looked
     * up by String key.
     */
    private Map<String, OptionsBean> options;
    private String punchRepairStartDate;
    private String punchStart;

    public RepairInfo getModel() {
        return model;
    }

    public Map<String, OptionsBean> getOptions() {
        return options;
    }

    public String getPunchRepairStartDate() {
        return punchRepairStartDate;
    }

    public String getPunchStart() {
        return punchStart;
    }

    public void setModel(RepairInfo model) {
        this.model = model;
    }

    public void setOptions(Map<String, OptionsBean> options) {
        this.options = options;
    }

    public void setPunchRepairStartDate(String punchRepairStartDate) {
        this.punchRepairStartDate = punchRepairStartDate;
    }

    public void setPunchStart(String punchStart) {
        this.punchStart = punchStart;
    }


}
