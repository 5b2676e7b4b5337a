/*
 * Bundles a build contract, a list of option entries and a total amount string into one parameter
 * object. Setters store references without copying or validating, so the total is never checked
 * against the options.
 */
package com.welnolor.bms.model;

import java.util.List;

public class PaymentPlanParam {
    private ProjectInfo.ProjectBuildContractBean buildContractBean;
    private List<OptionsBean> optionsBeanList;
    /**
     * Kept as a String, so no arithmetic or rounding happens in this class.
     */
    private String totalAmount;

    public ProjectInfo.ProjectBuildContractBean getBuildContractBean() {
        return buildContractBean;
    }

    public List<OptionsBean> getOptionsBeanList() {
        return optionsBeanList;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setBuildContractBean(ProjectInfo.ProjectBuildContractBean buildContractBean) {
        this.buildContractBean = buildContractBean;
    }

    public void setOptionsBeanList(List<OptionsBean> optionsBeanList) {
        this.optionsBeanList = optionsBeanList;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
