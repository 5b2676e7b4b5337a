/*
 * Pairs a payment amount kept as a String with the sales contract payment rows it relates to; both
 * are stored by reference with no checks.
 */
package com.welnolor.bms.model;

import java.util.List;

public class PaymentInfoParam {
    /**
     * The amount is never parsed here, so any format or range check falls to the caller.
     */
    private String amount;
    private List<SalesContractList.ListBean.SalesContractPayment> contractPayments;

    public String getAmount() {
        return amount;
    }

    public List<SalesContractList.ListBean.SalesContractPayment> getContractPayments() {
        return contractPayments;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setContractPayments(List<SalesContractList.ListBean.SalesContractPayment> contractPayments) {
        this.contractPayments = contractPayments;
    }
}
