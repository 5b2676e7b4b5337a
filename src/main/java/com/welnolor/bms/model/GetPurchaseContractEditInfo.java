/*
 * Wraps one purchase contract's detail in a nested model that is read-only here. The money figures
 * are strings, the creator and handler are both user objects, and the client-project links and
 * collection remind dates reuse the types of PurchaseContractList and ProjectInfo. The scans are a
 * list of small wrappers, each holding one attachment.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * Detail of one purchase contract.
 */
public class GetPurchaseContractEditInfo {

    private ModelBean model;

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {

        /**
         * amount, invoiced, un_collected and un_invoiced are all text; no sum or difference is
         * worked out in this class, so any arithmetic parses them first.
         */
        private String amount;
        private CommentCountBean commentCount;
        /**
         * contractScans is null rather than empty when never set, and this class offers no
         * emptiness check for it.
         */
        private List<ContractScansBean> contractScans;
        private String contract_type_display;
        /**
         * createdBy and handlerPerson share one user type but are separate fields, so a contract
         * can show different people for each.
         */
        private CreatedByBean createdBy;
        private String created_at;
        private String description;
        private CreatedByBean handlerPerson;
        private String id;
        private String invoiced;
        /**
         * Primitive flags, so a contract without them reads as neither charged back nor verified.
         */
        private boolean is_chargeback;
        private boolean is_verify;
        private String payment_collection_remind_ahead_display;
        /**
         * Reuses the client-project link type of the purchase contract list, so a change to that
         * type changes this detail as well.
         */
        private List<PurchaseContractList.ListBean.PurchaseClientProjectBean> purchaseClientRels;
        /**
         * Reuses the remind date type defined in ProjectInfo.
         */
        private List<ProjectInfo.ProjectSalesContractPaymentRemindDateBean> purchaseContractPaymentCollectionRemindDates;
        private String serial_no;
        private String signed_at;
        private KeyNameBean supplier;
        private String un_collected;
        private String un_invoiced;
        private String updated_at;

        public String getAmount() {
            return amount;
        }

        public CommentCountBean getCommentCount() {
            return commentCount;
        }

        public List<ContractScansBean> getContractScans() {
            return contractScans;
        }

        public String getContract_type_display() {
            return contract_type_display;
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

        public CreatedByBean getHandlerPerson() {
            return handlerPerson;
        }

        public String getId() {
            return id;
        }

        public String getInvoiced() {
            return invoiced;
        }

        public boolean isIs_chargeback() {
            return is_chargeback;
        }

        public boolean isIs_verify() {
            return is_verify;
        }

        public String getPayment_collection_remind_ahead_display() {
            return payment_collection_remind_ahead_display;
        }

        public List<PurchaseContractList.ListBean.PurchaseClientProjectBean> getPurchaseClientRels() {
            return purchaseClientRels;
        }

        public List<ProjectInfo.ProjectSalesContractPaymentRemindDateBean> getPurchaseContractPaymentCollectionRemindDates() {
            return purchaseContractPaymentCollectionRemindDates;
        }

        public String getSerial_no() {
            return serial_no;
        }

        public String getSigned_at() {
            return signed_at;
        }

        public KeyNameBean getSupplier() {
            return supplier;
        }

        public String getUn_collected() {
            return un_collected;
        }

        public String getUn_invoiced() {
            return un_invoiced;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        /**
         * Wraps exactly one attachment per scan, and getAttachment returns null when it was not
         * set.
         */
        public static class ContractScansBean {

            private AttachmentRelationshipsBean.AttachmentBean attachment;

            public AttachmentRelationshipsBean.AttachmentBean getAttachment() {
                return attachment;
            }
        }
    }
}
