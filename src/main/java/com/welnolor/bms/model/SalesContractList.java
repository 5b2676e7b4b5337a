/*
 * Defines the row type of a sales-contract page, while BasePagingData supplies the paging and the
 * list of ListBean rows. Each row holds the contract's money, dates and people as strings or
 * shared beans. It also holds three scan lists that reuse GetSalesContractInfo's ContractBean, and
 * a list of payments. Only the payment list, textMsgType and each payment's amount and collected
 * date can change after a row is filled. The two upload checks read the scan lists directly.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * One page of sales contracts.
 */
public class SalesContractList extends BasePagingData<SalesContractList.ListBean> {

    public static class ListBean {

        private String amount;
        private ApproveInfo.ClientBean client;
        private String client_id;
        private CommentCountBean commentCount;
        /**
         * Contract, receipt and verify scans share one element type; the first two feed the upload
         * checks below, and verifyScans has no such check.
         */
        private List<GetSalesContractInfo.ModelBean.ContractBean> contractScans;
        /**
         * contractType is a key-and-name bean while contract_type is an int; both are kept, and
         * neither is derived from the other here.
         */
        private KeyNameBean contractType;
        private int contract_type;
        private CreatedByBean createdBy;
        private String created_at;
        private String created_by;
        private String description;
        private String expire_date;
        private String id;
        private ApproveInfo.ProjectBean project;
        private List<GetSalesContractInfo.ModelBean.ContractBean> receiptScans;
        private String remind_date;
        private List<SalesContractPayment> salesContractPayments;
        private CreatedByBean salesRep;
        private String serial_no;
        private String signed_at;
        private String sla;
        private String textMsgType;
        /**
         * unread is a primitive int, so it reads 0 when never assigned.
         */
        private int unread;
        private String updated_at;
        private List<GetSalesContractInfo.ModelBean.ContractBean> verifyScans;

        /**
         * True when no contract scan has been uploaded.
         */
        public boolean isContractNotUpload() {
            // A null list and an empty list both count as not uploaded, so a row whose scans never
            // arrived reads true instead of throwing; a list with one scan reads false.
            return contractScans == null || contractScans.isEmpty();
        }

        /**
         * True when no receipt scan has been uploaded.
         */
        public boolean isReceiptNotUpload() {
            // Same rule as the contract check, applied to receiptScans.
            return receiptScans == null || receiptScans.isEmpty();
        }

        public String getAmount() {
            return amount;
        }

        public ApproveInfo.ClientBean getClient() {
            return client;
        }

        public String getClient_id() {
            return client_id;
        }

        public CommentCountBean getCommentCount() {
            return commentCount;
        }

        public KeyNameBean getContractType() {
            return contractType;
        }

        public int getContract_type() {
            return contract_type;
        }

        public CreatedByBean getCreatedBy() {
            return createdBy;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCreated_by() {
            return created_by;
        }

        public String getDescription() {
            return description;
        }

        public String getExpire_date() {
            return expire_date;
        }

        public String getId() {
            return id;
        }

        public ApproveInfo.ProjectBean getProject() {
            return project;
        }

        public String getRemind_date() {
            return remind_date;
        }

        public List<SalesContractPayment> getSalesContractPayments() {
            return salesContractPayments;
        }

        /**
         * The list passed in is stored by reference, not copied, so later changes to that list
         * show through this row.
         */
        public void setSalesContractPayments(List<SalesContractPayment> salesContractPayments) {
            this.salesContractPayments = salesContractPayments;
        }

        public CreatedByBean getSalesRep() {
            return salesRep;
        }

        public String getSerial_no() {
            return serial_no;
        }

        public String getSigned_at() {
            return signed_at;
        }

        public String getSla() {
            return sla;
        }

        public String getTextMsgType() {
            return textMsgType;
        }

        /**
         * One of the few row fields with a setter, so a caller can fill it in after the row
         * arrives.
         */
        public void setTextMsgType(String textMsgType) {
            this.textMsgType = textMsgType;
        }

        public int getUnread() {
            return unread;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public List<GetSalesContractInfo.ModelBean.ContractBean> getVerifyScans() {
            return verifyScans;
        }

        /**
         * An amount and a date, both strings, with no setters.
         */
        public static class ContractPaymentRemindDates {

            private String amount;
            private String date;

            public String getAmount() {
                return amount;
            }

            public String getDate() {
                return date;
            }
        }

        /**
         * One payment: amount and collected_date can be set after creation, but id cannot.
         */
        public static class SalesContractPayment {

            private String amount;
            private String collected_date;
            private String id;

            public String getAmount() {
                return amount;
            }

            /**
             * The amount stays a string; nothing here parses or validates it.
             */
            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCollected_date() {
                return collected_date;
            }

            /**
             * The collected date is stored as given, with no format check.
             */
            public void setCollected_date(String collected_date) {
                this.collected_date = collected_date;
            }

            public String getId() {
                return id;
            }
        }

        /**
         * Wraps only a payment list, with the same element type that ListBean keeps in
         * salesContractPayments.
         */
        public static class SalesContractPaymentList {

            private List<SalesContractPayment> salesContractPayments;

            public List<SalesContractPayment> getSalesContractPayments() {
                return salesContractPayments;
            }
        }
    }
}
