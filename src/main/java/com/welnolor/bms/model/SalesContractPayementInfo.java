/*
 * Pairs one sales contract id with its list of payments. The element type is SalesContractPayment,
 * which is nested two levels deep inside SalesContractList.
 */
package com.welnolor.bms.model;

import java.util.List;

public class SalesContractPayementInfo {

    private String                                 salesContractId;
    private List< SalesContractList.ListBean.SalesContractPayment > salesContractPaymentList;

    public String getSalesContractId() {
        return salesContractId;
    }

    public List< SalesContractList.ListBean.SalesContractPayment > getSalesContractPaymentList() {
        return salesContractPaymentList;
    }

    public void setSalesContractId( String salesContractId ) {
        this.salesContractId = salesContractId;
    }

    public void setSalesContractPaymentList( List< SalesContractList.ListBean.SalesContractPayment > salesContractPaymentList ) {
        // Stores the given list reference rather than a copy, so later changes to that list show
        // through getSalesContractPaymentList.
        this.salesContractPaymentList = salesContractPaymentList;
    }
}
