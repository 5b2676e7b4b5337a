package com.welnolor.bms.model;

/**
 * A person shown in an approver, copy or member picker (the user the member pickers read), with
 * their review status.
 */
public class ReinmbursementPhotoViewBean extends TaskGroupMemberInfo {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
