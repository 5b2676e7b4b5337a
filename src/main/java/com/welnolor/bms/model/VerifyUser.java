/*
 * Describes who verifies an item and who is copied on it, as two lists of
 * ApproveInfo.ApproveVerifyRels.User plus two workflow strings. The is...Workflow methods read
 * those strings, and each Custom check is simply the negation of the matching System check. The
 * two-argument constructor fills only the user lists and leaves both workflow strings null.
 */
package com.welnolor.bms.model;

import java.util.List;

public class VerifyUser {

    private String approval_workflow;
    private String copy_workflow;
    private List<ApproveInfo.ApproveVerifyRels.User> approveVerifyUsers;
    private List<ApproveInfo.ApproveVerifyRels.User> approveCarbonCopyUsers;

    public String getApproval_workflow() {
        return approval_workflow;
    }

    public List<ApproveInfo.ApproveVerifyRels.User> getApproveCarbonCopyUsers() {
        return approveCarbonCopyUsers;
    }

    public List<ApproveInfo.ApproveVerifyRels.User> getApproveVerifyUsers() {
        return approveVerifyUsers;
    }

    public String getCopy_workflow() {
        return copy_workflow;
    }

    /**
     * Any value other than exactly "system" counts as custom, including null. A bean built with
     * the two-list constructor therefore reports custom for both workflows.
     */
    public boolean isCustomApprovalWorkflow() {
        return !isSystemApprovalWorkflow();
    }

    public boolean isCustomCopyWorkflow() {
        return !isSystemCopyWorkflow();
    }

    /**
     * Calling equals on the literal keeps a null field from throwing, and null yields false. The
     * match is case-sensitive, so "System" is not treated as system.
     */
    public boolean isSystemApprovalWorkflow() {
        return "system".equals(approval_workflow);
    }

    public boolean isSystemCopyWorkflow() {
        return "system".equals(copy_workflow);
    }

    public void setApproval_workflow(String approval_workflow) {
        this.approval_workflow = approval_workflow;
    }

    public void setApproveCarbonCopyUsers(List<ApproveInfo.ApproveVerifyRels.User> approveCarbonCopyUsers) {
        this.approveCarbonCopyUsers = approveCarbonCopyUsers;
    }

    public void setApproveVerifyUsers(List<ApproveInfo.ApproveVerifyRels.User> approveVerifyUsers) {
        this.approveVerifyUsers = approveVerifyUsers;
    }

    public void setCopy_workflow(String copy_workflow) {
        this.copy_workflow = copy_workflow;
    }

    public VerifyUser() {
    }

    public VerifyUser(List<ApproveInfo.ApproveVerifyRels.User> approveVerifyUsers, List<ApproveInfo.ApproveVerifyRels.User> approveCarbonCopyUsers) {
        this.approveVerifyUsers = approveVerifyUsers;
        this.approveCarbonCopyUsers = approveCarbonCopyUsers;
    }

}
