/*
 * A page of TicketInfo items built on BasePagingData, plus a statusCount list giving the count for
 * each status key.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * 票据列表。
 */
public class TicketList extends BasePagingData<TicketInfo> {
    public List<StatusCount> statusCount;

    public static class StatusCount {
        /**
         * key : ERP_TICKET_VERIFY_STATUS_REVIEW
         * status : 审批中
         * name : 审批中
         * count : 6
         */

        public String key;
        public String status;
        public String name;
        public int count;
    }
}
