/*
 * Holds one overtime request with its time range, type, status, permission flags, creator, project
 * and client, attachments, and its approver, cancellation-approver and carbon-copy rows. Plain
 * setters store each value with no checks, and plain getters return it. Derived getters read the
 * current fields on each call. Three parallel switches turn the raw status int into a label, a
 * background drawable and a text colour. StringUtils.truncateTo16 trims the start and end times
 * for display, and DateUtil builds the duration text. Nested static classes model the creator, the
 * department, users and the relation rows.
 */
package com.welnolor.bms.model;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import java.util.List;

/**
 * No constructor is declared, so a new instance holds false, 0 or null in every field until the
 * setters run, and any getter for an object field may return null.
 */
public class OvertimeInfo {

    /**
     * The can_* flags are stored and returned as given; nothing in this class derives them from
     * status, so they can disagree with what getStatusDisplay shows.
     */
    private boolean can_cancel;
    private boolean can_cancel_refuse;
    private boolean can_cancel_verify;
    private boolean can_delete;
    private boolean can_refuse;
    private boolean can_resubmit;
    private boolean can_update;
    private boolean can_verify;
    /**
     * Timestamps are kept as raw strings; only overtime_start and overtime_end are ever trimmed or
     * measured, by the display and duration getters below.
     */
    private String cancel_at;
    private String cancel_description;
    /**
     * Client and project reuse the nested bean types of ApproveInfo rather than types declared in
     * this class.
     */
    private ApproveInfo.ClientBean client;
    private CommentCountBean commentCount;
    private CreatedBy createdBy;
    private String created_at;
    /**
     * created_by holds an int id next to the createdBy object; the two are set separately and
     * nothing keeps them in step.
     */
    private int created_by;
    private String description;
    /**
     * The cancel-side have and last relations are plain Strings, while their verify-side
     * counterparts are typed objects, so the two sides cannot be swapped.
     */
    private String havePunchOvertimeCancelVerifyRel;
    private HavePunchOvertimeVerifyRel havePunchOvertimeVerifyRel;
    private String id;
    private boolean is_resubmited;
    private String lastPunchOvertimeCancelVerifyRel;
    private LastPunchOvertimeVerifyRel lastPunchOvertimeVerifyRel;
    /**
     * next_cancel_verify_user is a String while next_verify_user is an int, so comparing the two
     * needs a conversion.
     */
    private String next_cancel_verify_user;
    private int next_verify_user;
    private String overtime_end;
    private String overtime_start;
    private String overtime_type;
    private String overtime_type_display;
    private ApproveInfo.ProjectBean project;
    private String refuse_description;
    /**
     * Drives the three status getters: 0, 1, 2, 4 and 5 have their own cases, and any other value,
     * including 3 or a negative number, falls to the withdrawn branch.
     */
    private int status;
    private String title;
    private int unread;
    private String updated_at;
    private String verify_at;
    private List<AttachmentRelationshipsBean> attachmentRelationships;
    private List<CaseInfo.FileBean> files;
    /**
     * Cancellation approvals reuse PunchOvertimeVerifyRels, the same row type as the normal
     * approvals held in punchOvertimeVerifyRels.
     */
    private List<PunchOvertimeVerifyRels> punchOvertimeCancelVerifyRels;
    private List<PunchOvertimeCarbonCopyRels> punchOvertimeCarbonCopyRels;
    private List<PunchOvertimeVerifyRels> punchOvertimeVerifyRels;

    // "1" means morning, anything else afternoon
    private String getAmPmDesc(String s) {
        return "1".equals(s) ? "上午" : "下午";
    }

    public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
        return attachmentRelationships;
    }

    public boolean isCan_cancel() {
        return can_cancel;
    }

    public boolean isCan_cancel_refuse() {
        return can_cancel_refuse;
    }

    public boolean isCan_cancel_verify() {
        return can_cancel_verify;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public boolean isCan_refuse() {
        return can_refuse;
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

    public ApproveInfo.ClientBean getClient() {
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

    public int getCreated_by() {
        return created_by;
    }

    public String getDescription() {
        return description;
    }

    public List<CaseInfo.FileBean> getFiles() {
        return files;
    }

    public String getHavePunchOvertimeCancelVerifyRel() {
        return havePunchOvertimeCancelVerifyRel;
    }

    public HavePunchOvertimeVerifyRel getHavePunchOvertimeVerifyRel() {
        return havePunchOvertimeVerifyRel;
    }

    public String getId() {
        return id;
    }

    public boolean isIs_resubmited() {
        return is_resubmited;
    }

    public String getLastPunchOvertimeCancelVerifyRel() {
        return lastPunchOvertimeCancelVerifyRel;
    }

    public LastPunchOvertimeVerifyRel getLastPunchOvertimeVerifyRel() {
        return lastPunchOvertimeVerifyRel;
    }

    public String getNext_cancel_verify_user() {
        return next_cancel_verify_user;
    }

    public int getNext_verify_user() {
        return next_verify_user;
    }

    public String getOvertime_end() {
        return overtime_end;
    }

    /**
     * Passes the raw end time to StringUtils.truncateTo16; a null overtime_end reaches that helper
     * unchanged, so the helper's null handling decides the result.
     */
    public String getOvertime_endDisplay() {
        return StringUtils.truncateTo16(getOvertime_end());
    }

    public String getOvertime_start() {
        return overtime_start;
    }

    /**
     * Mirrors getOvertime_endDisplay for the start time, so both ends of the range are trimmed the
     * same way.
     */
    public String getOvertime_startDisplay() {
        return StringUtils.truncateTo16(getOvertime_start());
    }

    public String getOvertime_type() {
        return overtime_type;
    }

    public String getOvertime_type_display() {
        return overtime_type_display;
    }

    public ApproveInfo.ProjectBean getProject() {
        return project;
    }

    public List<PunchOvertimeVerifyRels> getPunchOvertimeCancelVerifyRels() {
        return punchOvertimeCancelVerifyRels;
    }

    public List<PunchOvertimeCarbonCopyRels> getPunchOvertimeCarbonCopyRels() {
        return punchOvertimeCarbonCopyRels;
    }

    public List<PunchOvertimeVerifyRels> getPunchOvertimeVerifyRels() {
        return punchOvertimeVerifyRels;
    }

    public String getRefuse_description() {
        return refuse_description;
    }

    /**
     * Reads the raw fields, not the trimmed display versions, so DateUtil.getDurationText sees the
     * full start and end strings; the result for null or malformed times is up to that helper.
     */
    public String getSpentTime() {
        return DateUtil.getDurationText(overtime_start, overtime_end);
    }

    public int getStatus() {
        return status;
    }

    /**
     * Status 0 and 1 give under review, 2 approved, 4 rejected and 5 withdrawal in progress; every
     * other value gives withdrawn, so status 3 returns 已撤销. Keep these cases in step with the two
     * switches below so that label, background and colour agree.
     */
    public String getStatusDisplay() {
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
     * Returns a drawable resource id. Status 5 reuses the under-review background, so a pending
     * withdrawal looks like a pending review apart from its label.
     */
    public int getStatusLabelBg() {
        switch (status) {
            case 0:
            case 1:
                return R.drawable.approving_bg;
            case 2:
                return R.drawable.approved_bg;
            case 4:
                return R.drawable.rejected_bg;
            case 5:
                return R.drawable.approving_bg;
            default:
                return R.drawable.cancel_bg;
        }
    }
    /**
     * Resolves the colour through ResourcesUtils.getColor on every call and returns a colour
     * value, not a resource id. Status 5 reuses the under-review colour, and the default branch
     * uses R.color.c646975.
     */
    public int getStatusTextColor() {
        switch (status) {
            case 0:
            case 1:
                return ResourcesUtils.getColor(R.color.approving_text_color);
            case 2:
                return ResourcesUtils.getColor(R.color.approved_text_color);
            case 4:
                return ResourcesUtils.getColor(R.color.rejected_text_color);
            case 5:
                return ResourcesUtils.getColor(R.color.approving_text_color);
            default:
                return ResourcesUtils.getColor(R.color.c646975);
        }
    }
    public String getTitle() {
        return title;
    }

    public int getUnread() {
        return unread;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getVerify_at() {
        return verify_at;
    }

    /**
     * Setters keep the given reference, and lists are not copied, so later changes to the caller's
     * list show through the matching getter.
     */
    public void setAttachmentRelationships(List<AttachmentRelationshipsBean> attachmentRelationships) {
        this.attachmentRelationships = attachmentRelationships;
    }

    public void setCan_cancel(boolean can_cancel) {
        this.can_cancel = can_cancel;
    }

    public void setCan_cancel_refuse(boolean can_cancel_refuse) {
        this.can_cancel_refuse = can_cancel_refuse;
    }

    public void setCan_cancel_verify(boolean can_cancel_verify) {
        this.can_cancel_verify = can_cancel_verify;
    }

    public void setCan_delete(boolean can_delete) {
        this.can_delete = can_delete;
    }

    public void setCan_refuse(boolean can_refuse) {
        this.can_refuse = can_refuse;
    }

    public void setCan_resubmit(boolean can_resubmit) {
        this.can_resubmit = can_resubmit;
    }

    public void setCan_update(boolean can_update) {
        this.can_update = can_update;
    }

    public void setCan_verify(boolean can_verify) {
        this.can_verify = can_verify;
    }

    public void setCancel_at(String cancel_at) {
        this.cancel_at = cancel_at;
    }

    public void setCancel_description(String cancel_description) {
        this.cancel_description = cancel_description;
    }

    public void setClient(ApproveInfo.ClientBean client) {
        this.client = client;
    }

    public void setCommentCount(CommentCountBean commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreatedBy(CreatedBy createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreated_by(int created_by) {
        this.created_by = created_by;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFiles(List<CaseInfo.FileBean> files) {
        this.files = files;
    }

    public void setHavePunchOvertimeCancelVerifyRel(String havePunchOvertimeCancelVerifyRel) {
        this.havePunchOvertimeCancelVerifyRel = havePunchOvertimeCancelVerifyRel;
    }

    public void setHavePunchOvertimeVerifyRel(HavePunchOvertimeVerifyRel havePunchOvertimeVerifyRel) {
        this.havePunchOvertimeVerifyRel = havePunchOvertimeVerifyRel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_resubmited(boolean is_resubmited) {
        this.is_resubmited = is_resubmited;
    }

    public void setLastPunchOvertimeCancelVerifyRel(String lastPunchOvertimeCancelVerifyRel) {
        this.lastPunchOvertimeCancelVerifyRel = lastPunchOvertimeCancelVerifyRel;
    }

    public void setLastPunchOvertimeVerifyRel(LastPunchOvertimeVerifyRel lastPunchOvertimeVerifyRel) {
        this.lastPunchOvertimeVerifyRel = lastPunchOvertimeVerifyRel;
    }

    public void setNext_cancel_verify_user(String next_cancel_verify_user) {
        this.next_cancel_verify_user = next_cancel_verify_user;
    }

    public void setNext_verify_user(int next_verify_user) {
        this.next_verify_user = next_verify_user;
    }

    public void setOvertime_end(String overtime_end) {
        this.overtime_end = overtime_end;
    }

    public void setOvertime_start(String overtime_start) {
        this.overtime_start = overtime_start;
    }

    public void setOvertime_type(String overtime_type) {
        this.overtime_type = overtime_type;
    }

    public void setOvertime_type_display(String overtime_type_display) {
        this.overtime_type_display = overtime_type_display;
    }

    public void setProject(ApproveInfo.ProjectBean project) {
        this.project = project;
    }

    public void setPunchOvertimeCancelVerifyRels(List<PunchOvertimeVerifyRels> punchOvertimeCancelVerifyRels) {
        this.punchOvertimeCancelVerifyRels = punchOvertimeCancelVerifyRels;
    }

    public void setPunchOvertimeCarbonCopyRels(List<PunchOvertimeCarbonCopyRels> punchOvertimeCarbonCopyRels) {
        this.punchOvertimeCarbonCopyRels = punchOvertimeCarbonCopyRels;
    }

    public void setPunchOvertimeVerifyRels(List<PunchOvertimeVerifyRels> punchOvertimeVerifyRels) {
        this.punchOvertimeVerifyRels = punchOvertimeVerifyRels;
    }

    public void setRefuse_description(String refuse_description) {
        this.refuse_description = refuse_description;
    }

    /**
     * Any int is accepted here; an unknown value is not rejected but shows as withdrawn in all
     * three status getters.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setVerify_at(String verify_at) {
        this.verify_at = verify_at;
    }

    /**
     * Creator of the request. Unlike User, its id and key are ints, and it carries both a
     * Department object and a separate department_id that nothing here keeps in step.
     */
    public static class CreatedBy {

        private AvatarBean avatar;
        private Department department;
        private int department_id;
        private int id;
        private int key;
        private String name;
        private String sex;

        public AvatarBean getAvatar() {
            return avatar;
        }

        public Department getDepartment() {
            return department;
        }

        public int getDepartment_id() {
            return department_id;
        }

        public int getId() {
            return id;
        }

        public int getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

        public void setDepartment(Department department) {
            this.department = department;
        }

        public void setDepartment_id(int department_id) {
            this.department_id = department_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * The creator's department, with int id and key; this id is not checked against
         * CreatedBy.department_id.
         */
        public static class Department {
            private int id;
            private int key;
            private String name;

            public int getId() {
                return id;
            }

            public int getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKey(int key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
    /**
     * The User nested here is a separate class with no members. Inside PunchOvertimeVerifyRels and
     * PunchOvertimeCarbonCopyRels, the simple name User resolves to the sibling OvertimeInfo.User,
     * not to this one.
     */
    public static class LastPunchOvertimeVerifyRel {
        public static class User {}
    }

    public static class HavePunchOvertimeVerifyRel {}

    /**
     * Person shared by approver and carbon-copy rows. Its id and key are Strings, whereas the
     * user_id on those rows is an int.
     */
    public static class User {
        private AvatarBean avatar;
        private String id;
        private String key;
        private String name;
        private String sex;

        public AvatarBean getAvatar() {
            return avatar;
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }
    }
    /**
     * One approver row, used for both the normal and the cancellation approval lists. Its status
     * int is separate from OvertimeInfo.status and is not mapped by the status getters above.
     */
    public static class PunchOvertimeVerifyRels {

        private String description;
        private int id;
        private int punch_overtime_id;
        private int status;
        /**
         * user and user_id are set independently, so nothing ensures that the user's id matches
         * user_id, and user may be null.
         */
        private User user;
        private int user_id;
        private String verify_at;

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public int getPunch_overtime_id() {
            return punch_overtime_id;
        }

        public int getStatus() {
            return status;
        }

        public User getUser() {
            return user;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getVerify_at() {
            return verify_at;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPunch_overtime_id(int punch_overtime_id) {
            this.punch_overtime_id = punch_overtime_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setVerify_at(String verify_at) {
            this.verify_at = verify_at;
        }
    }
    /**
     * One carbon-copy recipient: the same link and user fields as an approver row, but with no
     * status, description or verify time.
     */
    public static class PunchOvertimeCarbonCopyRels {

        private int id;
        private int punch_overtime_id;
        private User user;
        private int user_id;

        public int getId() {
            return id;
        }

        public int getPunch_overtime_id() {
            return punch_overtime_id;
        }

        public User getUser() {
            return user;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPunch_overtime_id(int punch_overtime_id) {
            this.punch_overtime_id = punch_overtime_id;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
