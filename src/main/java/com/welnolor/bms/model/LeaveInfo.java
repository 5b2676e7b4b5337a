/*
 * Holds a leave request and derives its display text and badge styling from the stored fields. The
 * start and end display getters pass the time through StringUtils.truncateTo16 and add the
 * half-day word from getAmPmDesc. All three status getters switch on the same status code, but
 * only getStatusDisplay treats 5 apart; the two styling getters group it with 0 and 1. The
 * request's approvers and the approvers of its cancellation share PunchLeaveVerifyRels. Copy
 * receivers use PunchLeaveCarbonCopyRels. Both refer to User, which, like CreatedBy, adds nothing
 * to CreatedByBean.
 */
package com.welnolor.bms.model;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import java.util.List;

/**
 * One leave request with its approval state, approvers and copy receivers. The display getters
 * are recomputed from status and the start/end fields on every call.
 */
public class LeaveInfo {

    private List<AttachmentRelationshipsBean> attachmentRelationships;
    /**
     * The can_ flags are primitive booleans, so each reads false when never set.
     */
    private boolean can_cancel;
    private boolean can_cancel_verify;
    private boolean can_delete;
    private boolean can_resubmit;
    private boolean can_update;
    private boolean can_verify;
    private String cancel_at;
    private String cancel_description;
    private CommentCountBean commentCount;
    private CreatedBy createdBy;
    private String created_at;
    private String id;
    private String leave_end;
    private String leave_end_type;
    private String leave_start;
    private String leave_start_type;
    private String leave_type;
    private String leave_type_display;
    /**
     * Uses the same element type as punchLeaveVerifyRels, so each entry carries a description, a
     * status and a user.
     */
    private List<PunchLeaveVerifyRels> punchLeaveCancelVerifyRels;
    private List<PunchLeaveCarbonCopyRels> punchLeaveCarbonCopyRels;
    private List<PunchLeaveVerifyRels> punchLeaveVerifyRels;
    /**
     * spent_day is kept as a string; this class does no arithmetic on it.
     */
    private String spent_day;
    /**
     * A primitive int, so an unset status reads 0 and all three status getters treat it as under
     * review.
     */
    private int status;
    private String title;
    private int unread;
    private String verify_at;

    /**
     * Start time cut to minutes, followed by 上午 or 下午 from leave_start_type.
     */
    public String getLeave_startDisplay() {
        // The text is rebuilt on every call and never cached. A start type of "1" ends the text
        // with 上午; "2" or null ends it with 下午.
        return StringUtils.truncateTo16(leave_start) + " " + getAmPmDesc(leave_start_type);
    }

    /**
     * Same format as getLeave_startDisplay, built from the end time and end type.
     */
    public String getLeave_endDisplay() {
        return StringUtils.truncateTo16(leave_end) + " " + getAmPmDesc(leave_end_type);
    }

    // "1" means morning, anything else afternoon
    private String getAmPmDesc(String type) {
        // Calling equals on the literal means a null type gives 下午 instead of throwing
        // NullPointerException.
        return "1".equals(type) ? "上午" : "下午";
    }

    /**
     * 0 and 1 are under review, 2 approved, 4 refused and 5 cancelling; any other code reads as
     * cancelled.
     */
    public String getStatusDisplay() {
        // Code 3, and any code not listed, falls to the default, so status 3 displays 已撤销.
        switch (status) {
            case 0:
            case 1:
                return "审核中";
            case 2:
                return "已通过";
            case 4:
                return "已拒绝";
            case 5:
                return "撤销中";
            default:
                return "已撤销";
        }
    }

    /**
     * Badge background for the same codes; 5 shares the under-review background.
     */
    public int getStatusLabelBg() {
        // Groupings here should stay matched with getStatusTextColor. For example, status 5 gets
        // approving_bg and the approving text colour, while its text reads 撤销中.
        switch (status) {
            case 0:
            case 1:
            case 5:
                return R.drawable.approving_bg;
            case 2:
                return R.drawable.approved_bg;
            case 4:
                return R.drawable.rejected_bg;
            default:
                return R.drawable.cancel_bg;
        }
    }

    /**
     * Badge text colour, grouped like getStatusLabelBg.
     */
    public int getStatusTextColor() {
        // Returns the colour from ResourcesUtils.getColor, whereas getStatusLabelBg returns the
        // drawable resource id itself.
        switch (status) {
            case 0:
            case 1:
            case 5:
                return ResourcesUtils.getColor(R.color.approving_text_color);
            case 2:
                return ResourcesUtils.getColor(R.color.approved_text_color);
            case 4:
                return ResourcesUtils.getColor(R.color.rejected_text_color);
            default:
                return ResourcesUtils.getColor(R.color.c646975);
        }
    }

    public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
        return attachmentRelationships;
    }

    public boolean isCan_cancel() {
        return can_cancel;
    }

    public boolean isCan_cancel_verify() {
        return can_cancel_verify;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public boolean isCan_resubmit() {
        return can_resubmit;
    }

    public boolean isCan_update() {
        return can_update;
    }

    public boolean isCan_verify() {
        return can_verify;
    }

    public String getCancel_at() {
        return cancel_at;
    }

    public String getCancel_description() {
        return cancel_description;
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

    public String getId() {
        return id;
    }

    public String getLeave_end() {
        return leave_end;
    }

    public String getLeave_end_type() {
        return leave_end_type;
    }

    public String getLeave_start() {
        return leave_start;
    }

    public String getLeave_start_type() {
        return leave_start_type;
    }

    public String getLeave_type() {
        return leave_type;
    }

    public String getLeave_type_display() {
        return leave_type_display;
    }

    public List<PunchLeaveVerifyRels> getPunchLeaveCancelVerifyRels() {
        return punchLeaveCancelVerifyRels;
    }

    public List<PunchLeaveCarbonCopyRels> getPunchLeaveCarbonCopyRels() {
        return punchLeaveCarbonCopyRels;
    }

    public List<PunchLeaveVerifyRels> getPunchLeaveVerifyRels() {
        return punchLeaveVerifyRels;
    }

    public String getSpent_day() {
        return spent_day;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getUnread() {
        return unread;
    }

    public String getVerify_at() {
        return verify_at;
    }

    /**
     * The request's creator: the same user object as CreatedByBean.
     */
    public static class CreatedBy extends CreatedByBean {
    }

    /**
     * Each copy receiver entry holds only a user, with no status or description.
     */
    public static class PunchLeaveCarbonCopyRels {

        private User user;

        public User getUser() {
            return user;
        }
    }

    public static class PunchLeaveVerifyRels {

        private String description;
        /**
         * The approver's own status code; this class does not map it to text or colours.
         */
        private int status;
        private User user;

        public String getDescription() {
            return description;
        }

        public int getStatus() {
            return status;
        }

        public User getUser() {
            return user;
        }
    }

    /**
     * An approver or copy receiver: the same user object as CreatedByBean.
     */
    public static class User extends CreatedByBean {
    }
}
