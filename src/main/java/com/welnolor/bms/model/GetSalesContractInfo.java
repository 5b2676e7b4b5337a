/*
 * Wraps one sales contract's detail in a nested model. It holds the client and project, amounts as
 * text, three scan lists, payments, invoices, and separate remind dates and receivers for sales
 * and service reminders. Three methods answer whether the contract and receipt scans are missing,
 * and isNotUpload delegates to the contract check. Besides those, every member of the model is a
 * getter, and several types are reused from ApproveInfo, SalesContractList and ProjectInfo.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * Detail of one sales contract: scans, payments, invoices and reminders.
 */
public class GetSalesContractInfo {

    private ModelBean model;

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {

        /**
         * amount, collected and invoiced are text, so any sum or comparison must parse them first.
         */
        private String amount;
        private ApproveInfo.ClientBean client;
        private String collected;
        private CommentCountBean commentCount;
        private List<SalesContractList.ListBean.ContractPaymentRemindDates> contractPaymentRemindDates;
        private List<ContractBean> contractScans;
        /**
         * contractType as a key/name pair and contract_type as an int are held separately; nothing
         * here keeps them in step.
         */
        private KeyNameBean contractType;
        private int contract_type;
        private CreatedByBean createdBy;
        private String created_at;
        private String description;
        private String expire_date;
        private String expire_remind_ahead_display;
        private String id;
        private String invoiced;
        private String payment_collection_remind_ahead_display;
        private ApproveInfo.ProjectBean project;
        private List<ContractBean> receiptScans;
        private String remind_ahead_display;
        private String remind_date;
        private List<SalesContractInvoiceBean> salesContractInvoices;
        private List<ProjectInfo.ProjectSalesContractPaymentRemindDateBean> salesContractPaymentCollectionRemindDates;
        private List<SalesContractPayment> salesContractPayments;
        /**
         * The sales and the service receivers share one type, but they are two lists that are
         * filled and read apart.
         */
        private List<SalesContractRemindReceiver> salesContractRemindReceivers;
        private CreatedByBean salesRep;
        private String serial_no;
        private List<ServiceContractRemindDate> serviceContractRemindDates;
        private List<SalesContractRemindReceiver> serviceContractRemindReceivers;
        private String signed_at;
        private String sla;
        private String updated_at;
        /**
         * verifyScans has no matching emptiness check, so callers test it for null and empty
         * themselves.
         */
        private List<ContractBean> verifyScans;

        /**
         * True when no contract scan has been uploaded.
         */
        public boolean isContractNotUpload() {
            // Null and empty count alike: null gives true, an empty list gives true, and one scan
            // gives false; the null test runs first, so isEmpty is never called on null.
            return contractScans == null || contractScans.isEmpty();
        }

        /**
         * The contract scan state shown on the scan row; the same test as isContractNotUpload.
         */
        public boolean isNotUpload() {
            return isContractNotUpload();
        }

        /**
         * True when no receipt scan has been uploaded.
         */
        public boolean isReceiptNotUpload() {
            // Same rule as for contract scans: null or empty gives true, one or more receipt scans
            // gives false.
            return receiptScans == null || receiptScans.isEmpty();
        }

        public String getAmount() {
            return amount;
        }

        public ApproveInfo.ClientBean getClient() {
            return client;
        }

        public String getCollected() {
            return collected;
        }

        public CommentCountBean getCommentCount() {
            return commentCount;
        }

        public List<SalesContractList.ListBean.ContractPaymentRemindDates> getContractPaymentRemindDates() {
            return contractPaymentRemindDates;
        }

        public List<ContractBean> getContractScans() {
            return contractScans;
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

        public String getDescription() {
            return description;
        }

        public String getExpire_date() {
            return expire_date;
        }

        public String getExpire_remind_ahead_display() {
            return expire_remind_ahead_display;
        }

        public String getId() {
            return id;
        }

        public String getInvoiced() {
            return invoiced;
        }

        public String getPayment_collection_remind_ahead_display() {
            return payment_collection_remind_ahead_display;
        }

        public ApproveInfo.ProjectBean getProject() {
            return project;
        }

        public List<ContractBean> getReceiptScans() {
            return receiptScans;
        }

        public String getRemind_ahead_display() {
            return remind_ahead_display;
        }

        public String getRemind_date() {
            return remind_date;
        }

        public List<SalesContractInvoiceBean> getSalesContractInvoices() {
            return salesContractInvoices;
        }

        public List<ProjectInfo.ProjectSalesContractPaymentRemindDateBean> getSalesContractPaymentCollectionRemindDates() {
            return salesContractPaymentCollectionRemindDates;
        }

        public List<SalesContractPayment> getSalesContractPayments() {
            return salesContractPayments;
        }

        public List<SalesContractRemindReceiver> getSalesContractRemindReceivers() {
            return salesContractRemindReceivers;
        }

        public CreatedByBean getSalesRep() {
            return salesRep;
        }

        public String getSerial_no() {
            return serial_no;
        }

        public List<ServiceContractRemindDate> getServiceContractRemindDates() {
            return serviceContractRemindDates;
        }

        public List<SalesContractRemindReceiver> getServiceContractRemindReceivers() {
            return serviceContractRemindReceivers;
        }

        public String getSigned_at() {
            return signed_at;
        }

        public String getSla() {
            return sla;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public List<ContractBean> getVerifyScans() {
            return verifyScans;
        }

        /**
         * One collected payment; both the date and the value are text.
         */
        public static class SalesContractPayment {

            private String collected_date;
            private String value;

            public String getCollected_date() {
                return collected_date;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * Keeps the receiver both as a user object and as a bare id, and either can be null while
         * the other is set.
         */
        public static class SalesContractRemindReceiver {

            private CreatedByBean user;
            private String user_id;

            public CreatedByBean getUser() {
                return user;
            }

            public String getUser_id() {
                return user_id;
            }
        }

        /**
         * Used by the contract, receipt and verify scan lists alike, each element holding one
         * attachment.
         */
        public static class ContractBean {

            private AttachmentRelationshipsBean.AttachmentBean attachment;

            public AttachmentRelationshipsBean.AttachmentBean getAttachment() {
                return attachment;
            }
        }

        /**
         * A reminder date carried only as its name string.
         */
        public static class ServiceContractRemindDate {

            private String name;

            public String getName() {
                return name;
            }
        }
    }

    /**
     * Nested in the outer class, not in ModelBean, so it is named
     * GetSalesContractInfo.SalesContractInvoiceBean; attachmentRelationships and files are two
     * separate lists of the same type.
     */
    public static class SalesContractInvoiceBean {

        private List<AttachmentRelationshipsBean> attachmentRelationships;
        private List<AttachmentRelationshipsBean> files;

        public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
            return attachmentRelationships;
        }

        public List<AttachmentRelationshipsBean> getFiles() {
            return files;
        }
    }
}
