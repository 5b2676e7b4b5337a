/*
 * Holds one approval request as the approval screens read it, plus the badge styling of its
 * status. Apart from the two workflow checks and the two badge helpers, every method of
 * ApproveInfo itself is a getter over a field filled from the response; the only setters sit on
 * approver rows. Nested types model the approver and copy-receiver rows, their users, the linked
 * client and project, and the approval type. A nested name shadows a same-named top-level class,
 * so fields typed AttachmentRelationshipsBean or ClientBean here resolve to the nested ones.
 */
package com.welnolor.bms.model;

import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;

import com.welnolor.bms.R;
import com.welnolor.bms.WelnoLorApplication;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

/**
 * One approval request: type, amount and borrow state, linked client, project, supplier or purchase
 * contract, and its approver and copy lists.
 */
public class ApproveInfo {

    /**
     * Amounts are kept as text, as the response formats them; any arithmetic needs parsing first.
     */
    private String amount;
    private String approval_workflow;
    private List<ApproveCarbonCopyRels> approveCarbonCopyRels;
    private List<ApproveVerifyRels> approveVerifyRels;
    /**
     * Typed by the nested AttachmentRelationshipsBean, which adds nothing to the top-level class,
     * so both read the same JSON.
     */
    private List<AttachmentRelationshipsBean> attachmentRelationships;
    private String borrow_amount;
    private String borrow_collect_at;
    private String borrow_collect_day;
    private String borrow_collect_description;
    private String borrow_collect_status;
    private String borrow_expire_day;
    /**
     * Permission flags come from the response; as primitives they read false when the JSON leaves
     * them out.
     */
    private boolean can_delete;
    private boolean can_resubmit;
    private boolean can_update;
    private boolean can_verify;
    private ClientBean client;
    private CommentCountBean commentCount;
    private String copy_workflow;
    private CreatedBy createdBy;
    private String created_at;
    private String description;
    /**
     * Files reuse CaseInfo.FileBean, each wrapping one attachment.
     */
    private List<CaseInfo.FileBean> files;
    private String id;
    private ProjectBean project;
    private KeyNameBean purchaseContract;
    /**
     * The code both badge helpers switch on.
     */
    private int status;
    private String status_display;
    private KeyNameBean supplier;
    private String title;
    private Type type;
    private int unread;
    private String verify_at;

    /**
     * The approvers can be chosen by hand unless the type's workflow is "system".
     */
    public boolean isCustomApprovalWorkflow() {
        // equals is called on the constant, so a null workflow counts as custom: null gives true,
        // "system" gives false, "auto" gives true.
        return !"system".equals(approval_workflow);
    }

    /**
     * The copy receivers can be chosen by hand unless the type's copy workflow is "system".
     */
    public boolean isCustomCopyWorkflow() {
        // Same rule as isCustomApprovalWorkflow, applied to the copy workflow.
        return !"system".equals(copy_workflow);
    }

    /**
     * Badge background for status: 0 draft, 1 under review, 2 approved, anything else refused.
     */
    public Drawable getStatusDrawable() {
        // Any code outside 0 to 2, such as 3 or -1, falls to the refused badge.
        int res;
        switch (status) {
            case 0:
                res = R.drawable.draft_bg;
                break;
            case 1:
                res = R.drawable.approving_bg;
                break;
            case 2:
                res = R.drawable.approved_bg;
                break;
            default:
                res = R.drawable.rejected_bg;
                break;
        }
        // Resolved against the application instance, so the badge can be built without a view or
        // activity context.
        return ContextCompat.getDrawable(WelnoLorApplication.getInstance(), res);
    }

    /**
     * Badge text colour for the same codes as getStatusDrawable.
     */
    public int getStatusTextColor() {
        // Same mapping as getStatusDrawable; keep the two switches in step when adding a status.
        switch (status) {
            case 0:
                return ResourcesUtils.getColor(R.color.draft_label_text_color);
            case 1:
                return ResourcesUtils.getColor(R.color.approving_text_color);
            case 2:
                return ResourcesUtils.getColor(R.color.approved_text_color);
            default:
                return ResourcesUtils.getColor(R.color.rejected_text_color);
        }
    }

    public String getAmount() {
        return amount;
    }

    public List<ApproveCarbonCopyRels> getApproveCarbonCopyRels() {
        return approveCarbonCopyRels;
    }

    public List<ApproveVerifyRels> getApproveVerifyRels() {
        return approveVerifyRels;
    }

    public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
        return attachmentRelationships;
    }

    public String getBorrow_amount() {
        return borrow_amount;
    }

    public String getBorrow_collect_at() {
        return borrow_collect_at;
    }

    public String getBorrow_collect_day() {
        return borrow_collect_day;
    }

    public String getBorrow_collect_description() {
        return borrow_collect_description;
    }

    public String getBorrow_collect_status() {
        return borrow_collect_status;
    }

    public String getBorrow_expire_day() {
        return borrow_expire_day;
    }

    public boolean getCan_delete() {
        return can_delete;
    }

    public boolean getCan_resubmit() {
        return can_resubmit;
    }

    public boolean getCan_update() {
        return can_update;
    }

    public boolean getCan_verify() {
        return can_verify;
    }

    public ClientBean getClient() {
        return client;
    }

    public CommentCountBean getCommentCount() {
        return commentCount;
    }

    public CreatedBy getCreatedBy() {
        return createdBy;
    }

    public String getCreated_at() {
        return created_at;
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

    public ProjectBean getProject() {
        return project;
    }

    public KeyNameBean getPurchaseContract() {
        return purchaseContract;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_display() {
        return status_display;
    }

    public KeyNameBean getSupplier() {
        return supplier;
    }

    public String getTitle() {
        return title;
    }

    public Type getType() {
        return type;
    }

    public int getUnread() {
        return unread;
    }

    public String getVerify_at() {
        return verify_at;
    }

    public static class ApproveCarbonCopyRels {

        /**
         * A copy receiver only names its user, reusing the approver's user type with its is_system
         * flag.
         */
        private ApproveVerifyRels.User user;

        public ApproveVerifyRels.User getUser() {
            return user;
        }
    }

    public static class ApproveVerifyRels {

        /**
         * One approver's step, with its own status, description, files and attachment links.
         */
        private List<AttachmentRelationshipsBean> attachmentRelationships;
        private String description;
        private List<CaseInfo.FileBean> files;
        private int status;
        private User user;

        public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
            return attachmentRelationships;
        }

        public String getDescription() {
            return description;
        }

        public List<CaseInfo.FileBean> getFiles() {
            return files;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only setters in ApproveInfo's types: an approver row's status and user can be
         * changed after parsing.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        /**
         * The same user object as CreatedByBean, with the flag of the system's own approver.
         */
        public static class User extends CreatedByBean {

            /**
             * A primitive, so a missing value reads as false.
             */
            private boolean is_system;

            public boolean isIs_system() {
                return is_system;
            }
        }
    }

    /**
     * The same link object as the model's AttachmentRelationshipsBean.
     */
    public static class AttachmentRelationshipsBean extends com.welnolor.bms.model.AttachmentRelationshipsBean {
    }

    /**
     * The linked client, picked by name: id, key and name as KeyNameBean has them.
     */
    public static class ClientBean extends KeyNameBean {
    }

    /**
     * The same user object as CreatedByBean, with the creator's department.
     */
    public static class CreatedBy extends CreatedByBean {

        /**
         * Department holds only a name here.
         */
        private Department department;

        public Department getDepartment() {
            return department;
        }

        public static class Department {

            private String name;

            public String getName() {
                return name;
            }
        }
    }

    /**
     * CaseInfo.ProjectBean extends this class, so changing its fields changes both.
     */
    public static class ProjectBean {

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
     * Approval type: its id and name, plus the approver and copy-receiver fields the type carries
     * as text.
     */
    public static class Type {

        private String approve_carbon_copy_user;
        private String approve_verify_user;
        private String id;
        private String name;

        public String getApprove_carbon_copy_user() {
            return approve_carbon_copy_user;
        }

        public String getApprove_verify_user() {
            return approve_verify_user;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
