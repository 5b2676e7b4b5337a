/*
 * Holds one reimbursement as a record read mostly through plain getters. Only getDisplayAmount and
 * isDraft derive anything: the first turns the amount string into display text and the second
 * reads the status string. Related people come in three lists: copy recipients, verifiers each
 * with an int status, and settlers, each wrapping a user of the CreatedByBean family. The client
 * and project reuse ApproveInfo's nested beans and the files reuse CaseInfo's FileBean, so changes
 * to those types reach this record too.
 */
package com.welnolor.bms.model;

import android.text.TextUtils;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

/**
 * One reimbursement with its type, cost type, linked records, approvers and settlements.
 */
public class ReimbursementInfo {

    /**
     * The amount is kept as a string, not a number; getDisplayAmount formats it for display.
     */
    private String amount;
    private List<AttachmentRelationshipsBean> attachmentRelationships;
    /**
     * The permission flags are primitive booleans, so they read false when never assigned.
     */
    private boolean can_delete;
    private boolean can_update;
    private ApproveInfo.ClientBean client;
    private CommentCountBean commentCount;
    private CostTypeBean costType;
    private CreatedByBean createdBy;
    private String created_at;
    private String created_by;
    private String description;
    private List<CaseInfo.FileBean> files;
    private String id;
    private ImplementInfo implementInfo;
    private String occurrence_at;
    private PreSalesInfo preSales;
    private ApproveInfo.ProjectBean project;
    private String refuse_description;
    private List<ReimbursementCarbonCopyRelsBean> reimbursementCarbonCopyRels;
    private List<SettleRel> reimbursementSettleRels;
    private List<ReimbursementVerifyRelsBean> reimbursementVerifyRels;
    /**
     * The reimbursement's status is a string, unlike the int status of each verifier entry;
     * isDraft compares it to "0".
     */
    private String status;
    private TypeBean type;
    private WorkLogInfo workLog;

    /**
     * The amount as RMB text, or the not-set text when there is none.
     */
    public String getDisplayAmount() {
        // TextUtils.isEmpty covers both null and the empty string, so either one shows the not-set
        // text and never reaches the RMB formatter.
        if (TextUtils.isEmpty(amount)) {
            return ResourcesUtils.getStringSafely(R.string.not_set);
        }
        // Any non-empty amount string, for example "120.50", goes unchanged to getRmbString, so no
        // parsing or rounding happens in this class.
        return ResourcesUtils.getRmbString(amount);
    }

    /**
     * Status "0" is a saved draft.
     */
    public boolean isDraft() {
        // The constant comes first, so a null status gives false instead of throwing; any other
        // value, such as "1", is not a draft.
        return "0".equals(status);
    }

    public String getAmount() {
        return amount;
    }

    public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
        return attachmentRelationships;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public boolean isCan_update() {
        return can_update;
    }

    public ApproveInfo.ClientBean getClient() {
        return client;
    }

    public CommentCountBean getCommentCount() {
        return commentCount;
    }

    public CostTypeBean getCostType() {
        return costType;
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

    public List<CaseInfo.FileBean> getFiles() {
        return files;
    }

    public String getId() {
        return id;
    }

    public ImplementInfo getImplementInfo() {
        return implementInfo;
    }

    public String getOccurrence_at() {
        return occurrence_at;
    }

    public PreSalesInfo getPreSales() {
        return preSales;
    }

    public ApproveInfo.ProjectBean getProject() {
        return project;
    }

    public String getRefuse_description() {
        return refuse_description;
    }

    public List<ReimbursementCarbonCopyRelsBean> getReimbursementCarbonCopyRels() {
        return reimbursementCarbonCopyRels;
    }

    public List<SettleRel> getReimbursementSettleRels() {
        return reimbursementSettleRels;
    }

    public List<ReimbursementVerifyRelsBean> getReimbursementVerifyRels() {
        return reimbursementVerifyRels;
    }

    public String getStatus() {
        return status;
    }

    public TypeBean getType() {
        return type;
    }

    public WorkLogInfo getWorkLog() {
        return workLog;
    }

    /**
     * The same link object as the model's AttachmentRelationshipsBean; AttachmentBean is its nested
     * class.
     */
    public static class AttachmentRelationshipsBean extends com.welnolor.bms.model.AttachmentRelationshipsBean {
    }

    /**
     * Cost type and reimbursement type have the same id-and-name shape, but they are separate
     * classes and cannot be swapped.
     */
    public static class CostTypeBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The creator: the same user object as the model's CreatedByBean.
     */
    public static class CreatedByBean extends com.welnolor.bms.model.CreatedByBean {
    }

    /**
     * One copy recipient, holding only the user.
     */
    public static class ReimbursementCarbonCopyRelsBean {

        private com.welnolor.bms.model.CreatedByBean user;

        public com.welnolor.bms.model.CreatedByBean getUser() {
            return user;
        }
    }

    /**
     * One verifier: its int status sits beside the user and is separate from the reimbursement's
     * own string status.
     */
    public static class ReimbursementVerifyRelsBean {

        private int status;
        private com.welnolor.bms.model.CreatedByBean user;

        public int getStatus() {
            return status;
        }

        public com.welnolor.bms.model.CreatedByBean getUser() {
            return user;
        }
    }

    /**
     * One settlement entry; its user has the nested User type rather than the plain CreatedByBean
     * the other lists use.
     */
    public static class SettleRel {

        private User user;

        public User getUser() {
            return user;
        }

        /**
         * The settling user: the same user object as the model's CreatedByBean.
         */
        public static class User extends com.welnolor.bms.model.CreatedByBean {
        }
    }

    public static class TypeBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
