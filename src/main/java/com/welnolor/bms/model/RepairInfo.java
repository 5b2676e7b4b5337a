/*
 * Holds one record with permission flags, timestamps, descriptions, its creator and lists of
 * verify, cancel-verify, carbon-copy and attachment relations built from the nested bean types.
 * Every field is stored and returned exactly as given, except the integer status. Three methods
 * translate status into a display label, a resolved text colour and a background drawable id for
 * showing the record. Those three methods switch on the same groups of status values, and the
 * colour and drawable methods reach app resources through R and ResourcesUtils.
 */
package com.welnolor.bms.model;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

public class RepairInfo {

    /**
     * The can_ flags are primitive booleans, so any flag never set reads as false rather than
     * null.
     */
    private boolean can_cancel;
    private boolean can_cancel_refuse;
    private boolean can_cancel_verify;
    private boolean can_delete;
    private boolean can_refuse;
    private boolean can_resubmit;
    private boolean can_update;
    private boolean can_verify;
    private String cancel_at;
    private String cancel_description;
    /**
     * CommentCountBean is not nested in this class, so the name resolves to a type in the same
     * package, while CreatedByBean below is the nested type.
     */
    private CommentCountBean commentCount;
    private CreatedByBean createdBy;
    private String created_at;
    private String created_by;
    private String day_at;
    private String description;
    /**
     * This field is a plain String while havePunchRepairVerifyRel below is a bean, so the two are
     * read differently even though their names match.
     */
    private String havePunchRepairCancelVerifyRel;
    private HavePunchRepairVerifyRelBean havePunchRepairVerifyRel;
    private String id;
    /**
     * Defaults to false when never set, like the can_ flags.
     */
    private boolean is_resubmited;
    private String lastPunchRepairCancelVerifyRel;
    private String next_cancel_verify_user;
    private String next_verify_user;
    private String refuse_description;
    private String repair_time;
    private String repair_type;
    /**
     * The three status methods switch on this int. An unset status is 0, which takes the same
     * branch as 1 in all three.
     */
    private int status;
    private String title;
    /**
     * Defaults to 0 when never set; nothing in this class derives it from unreadComments or
     * commentCount.
     */
    private int unread;
    private UnreadCommentsBean unreadComments;
    private String updated_at;
    private String verify_at;
    private List<AttachmentRelationshipsBean> attachmentRelationships;
    /**
     * Uses the same element type as punchRepairVerifyRels, so each cancel-verify entry also
     * carries a user, its own int status, a description and verify_at.
     */
    private List<PunchRepairVerifyRelsBean> punchRepairCancelVerifyRels;
    private List<PunchRepairCarbonCopyRelsBean> punchRepairCarbonCopyRels;
    private List<PunchRepairVerifyRelsBean> punchRepairVerifyRels;
    public List< AttachmentRelationshipsBean > getAttachmentRelationships() {
        return attachmentRelationships;
    }

    public boolean getCan_cancel() {
        return can_cancel;
    }

    public boolean getCan_cancel_refuse() {
        return can_cancel_refuse;
    }

    public boolean getCan_cancel_verify() {
        return can_cancel_verify;
    }

    public boolean getCan_delete() {
        return can_delete;
    }

    public boolean getCan_refuse() {
        return can_refuse;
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

    public String getCancel_at() {
        return cancel_at;
    }

    public String getCancel_description() {
        return cancel_description;
    }

    public CommentCountBean getCommentCount() {
        return commentCount;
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

    public String getDay_at() {
        return day_at;
    }

    public String getDescription() {
        return description;
    }

    public String getHavePunchRepairCancelVerifyRel() {
        return havePunchRepairCancelVerifyRel;
    }

    public HavePunchRepairVerifyRelBean getHavePunchRepairVerifyRel() {
        return havePunchRepairVerifyRel;
    }

    public String getId() {
        return id;
    }

    public boolean getIs_resubmited() {
        return is_resubmited;
    }

    public String getLastPunchRepairCancelVerifyRel() {
        return lastPunchRepairCancelVerifyRel;
    }

    public String getNext_cancel_verify_user() {
        return next_cancel_verify_user;
    }

    public String getNext_verify_user() {
        return next_verify_user;
    }

    public List< PunchRepairVerifyRelsBean > getPunchRepairCancelVerifyRels() {
        return punchRepairCancelVerifyRels;
    }

    public List< PunchRepairCarbonCopyRelsBean > getPunchRepairCarbonCopyRels() {
        return punchRepairCarbonCopyRels;
    }

    public List< PunchRepairVerifyRelsBean > getPunchRepairVerifyRels() {
        return punchRepairVerifyRels;
    }

    public String getRefuse_description() {
        return refuse_description;
    }

    public String getRepair_time() {
        return repair_time;
    }

    public String getRepair_type() {
        return repair_type;
    }

    public int getStatus() {
        return status;
    }
    /**
     * Maps status to a fixed label string. The values 0 and 1 share one label, while 2, 4 and 5
     * each have their own. Every other value falls to the default, including 3, negatives and
     * anything above 5. For example, status 3 and status 9 both return the default label.
     */
    public String getStatusDisplay() {
        switch( status ) {
            case 2:
                return "\u5df2\u901a\u8fc7";
            case 0:
            case 1:
                return "\u5ba1\u6838\u4e2d";
            case 4:
                return "\u5df2\u62d2\u7edd";
            case 5:
                return "\u64a4\u9500\u4e2d";
            default:
                return "\u5df2\u64a4\u9500";
        }
    }

    /**
     * Resolves the colour through ResourcesUtils.getColor on each call and returns the colour
     * value, not a resource id, unlike getStatusLabelBg. Status 5 gets its own label in
     * getStatusDisplay but shares the 0 and 1 colour here. For example, status 3 falls to the
     * default and returns the colour of c646975.
     */
    public int getStatusTextColor() {
        switch( status ) {
            case 2:
                return ResourcesUtils.getColor( R.color.approved_text_color );
            case 0:
            case 1:
                return ResourcesUtils.getColor( R.color.approving_text_color );
            case 4:
                return ResourcesUtils.getColor( R.color.rejected_text_color );
            case 5:
                return ResourcesUtils.getColor( R.color.approving_text_color );
            default:
                return ResourcesUtils.getColor( R.color.c646975 );
        }
    }

    /**
     * Returns a drawable resource id without loading it, so the caller must pass it to something
     * that accepts an id. The grouping matches getStatusTextColor: 0, 1 and 5 give approving_bg,
     * and every unlisted value, such as 3, gives cancel_bg. A new status value must be added to
     * all three switches, or it takes the default branch in each.
     */
    public int getStatusLabelBg() {
        switch( status ) {
            case 2:
                return R.drawable.approved_bg;
            case 0:
            case 1:
                return R.drawable.approving_bg;
            case 4:
                return R.drawable.rejected_bg;
            case 5:
                return R.drawable.approving_bg;
            default:
                return R.drawable.cancel_bg;
        }
    }

    public String getTitle() {
        return title;
    }

    public int getUnread() {
        return unread;
    }

    public UnreadCommentsBean getUnreadComments() {
        return unreadComments;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getVerify_at() {
        return verify_at;
    }

    /**
     * Stores the list reference itself, and the getter returns that same reference, so changes
     * made through either side are seen by the other. The other list setters work the same way.
     */
    public void setAttachmentRelationships( List<AttachmentRelationshipsBean> attachmentRelationships) {
        this.attachmentRelationships = attachmentRelationships;
    }

    public void setCan_cancel( boolean can_cancel) {
        this.can_cancel = can_cancel;
    }

    public void setCan_cancel_refuse( boolean can_cancel_refuse) {
        this.can_cancel_refuse = can_cancel_refuse;
    }

    public void setCan_cancel_verify( boolean can_cancel_verify) {
        this.can_cancel_verify = can_cancel_verify;
    }

    public void setCan_delete( boolean can_delete) {
        this.can_delete = can_delete;
    }

    public void setCan_refuse( boolean can_refuse) {
        this.can_refuse = can_refuse;
    }

    public void setCan_resubmit( boolean can_resubmit) {
        this.can_resubmit = can_resubmit;
    }

    public void setCan_update( boolean can_update) {
        this.can_update = can_update;
    }

    public void setCan_verify( boolean can_verify) {
        this.can_verify = can_verify;
    }

    public void setCancel_at(String cancel_at) {
        this.cancel_at = cancel_at;
    }

    public void setCancel_description(String cancel_description) {
        this.cancel_description = cancel_description;
    }

    public void setCommentCount(CommentCountBean commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreatedBy(CreatedByBean createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setDay_at(String day_at) {
        this.day_at = day_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHavePunchRepairCancelVerifyRel(String havePunchRepairCancelVerifyRel) {
        this.havePunchRepairCancelVerifyRel = havePunchRepairCancelVerifyRel;
    }

    public void setHavePunchRepairVerifyRel(HavePunchRepairVerifyRelBean havePunchRepairVerifyRel) {
        this.havePunchRepairVerifyRel = havePunchRepairVerifyRel;
    }

    public void setId( String id) {
        this.id = id;
    }

    public void setIs_resubmited( boolean is_resubmited) {
        this.is_resubmited = is_resubmited;
    }

    public void setLastPunchRepairCancelVerifyRel(String lastPunchRepairCancelVerifyRel) {
        this.lastPunchRepairCancelVerifyRel = lastPunchRepairCancelVerifyRel;
    }

    public void setNext_cancel_verify_user(String next_cancel_verify_user) {
        this.next_cancel_verify_user = next_cancel_verify_user;
    }

    public void setNext_verify_user(String next_verify_user) {
        this.next_verify_user = next_verify_user;
    }

    public void setPunchRepairCancelVerifyRels( List<PunchRepairVerifyRelsBean> punchRepairCancelVerifyRels) {
        this.punchRepairCancelVerifyRels = punchRepairCancelVerifyRels;
    }

    public void setPunchRepairCarbonCopyRels( List<PunchRepairCarbonCopyRelsBean> punchRepairCarbonCopyRels) {
        this.punchRepairCarbonCopyRels = punchRepairCarbonCopyRels;
    }

    public void setPunchRepairVerifyRels( List<PunchRepairVerifyRelsBean> punchRepairVerifyRels) {
        this.punchRepairVerifyRels = punchRepairVerifyRels;
    }

    public void setRefuse_description(String refuse_description) {
        this.refuse_description = refuse_description;
    }

    public void setRepair_time(String repair_time) {
        this.repair_time = repair_time;
    }

    public void setRepair_type(String repair_type) {
        this.repair_type = repair_type;
    }

    public void setStatus( int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnread( int unread) {
        this.unread = unread;
    }

    public void setUnreadComments(UnreadCommentsBean unreadComments) {
        this.unreadComments = unreadComments;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setVerify_at(String verify_at) {
        this.verify_at = verify_at;
    }


    /**
     * Holds the record's creator as id, key, name and sex, plus nested avatar and department
     * objects. department_id and department are set independently, and nothing here checks that
     * department_id equals department.getId().
     */
    public static class CreatedByBean {

        private String id;
        private String key;
        private String name;
        private String sex;
        private AvatarBean avatar;
        private String department_id;
        private DepartmentBean department;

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

        public AvatarBean getAvatar() {
            return avatar;
        }

        public String getDepartment_id() {
            return department_id;
        }

        public DepartmentBean getDepartment() {
            return department;
        }

        public void setId( String id) {
            this.id = id;
        }

        public void setKey( String key) {
            this.key = key;
        }

        public void setName( String name) {
            this.name = name;
        }

        public void setSex( String sex) {
            this.sex = sex;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

        public void setDepartment_id( String department_id) {
            this.department_id = department_id;
        }

        public void setDepartment(DepartmentBean department) {
            this.department = department;
        }


        /**
         * This AvatarBean is nested in CreatedByBean and is a different type from the
         * package-level AvatarBean that UserBean uses, so instances of one cannot be assigned to a
         * field of the other.
         */
        public static class AvatarBean {

            private String id;
            private String name;
            private String user_id;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setId( String id) {
                this.id = id;
            }

            public void setName( String name) {
                this.name = name;
            }

            public void setUser_id( String user_id) {
                this.user_id = user_id;
            }
        }

        /**
         * Only the department's id, key and name are kept. The getId value is a String, the same
         * type as CreatedByBean.department_id, so the two can be compared directly.
         */
        public static class DepartmentBean {

            private String id;
            private String key;
            private String name;

            public String getId() {
                return id;
            }

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public void setId( String id) {
                this.id = id;
            }

            public void setKey( String key) {
                this.key = key;
            }

            public void setName( String name) {
                this.name = name;
            }
        }
    }

    /**
     * Declares no members, so an instance carries no data; only whether the reference is null can
     * be told apart.
     */
    public static class HavePunchRepairVerifyRelBean {
    }

    /**
     * Also declares no members, so unread counts come from the int unread field, not from this
     * bean.
     */
    public static class UnreadCommentsBean {
    }
    /**
     * Holds the same user fields as CreatedByBean except the department, and it is the user type
     * shared by the carbon-copy and verify relation beans below.
     */
    public static class UserBean {

        private String id;
        private String key;
        private String name;
        private String sex;
        /**
         * The fully qualified name selects the package-level AvatarBean, not
         * CreatedByBean.AvatarBean, so avatars from the creator and from these users are different
         * types.
         */
        private com.welnolor.bms.model.AvatarBean avatar;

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

        public com.welnolor.bms.model.AvatarBean getAvatar() {
            return avatar;
        }

        public void setId( String id) {
            this.id = id;
        }

        public void setKey( String key) {
            this.key = key;
        }

        public void setName( String name) {
            this.name = name;
        }

        public void setSex( String sex) {
            this.sex = sex;
        }

        public void setAvatar(com.welnolor.bms.model.AvatarBean avatar) {
            this.avatar = avatar;
        }

    }
    /**
     * Links one record, through punch_repair_id, to one user, through user_id, and also holds that
     * user as a UserBean. The id string and the embedded object are set separately, and nothing
     * keeps them in step.
     */
    public static class PunchRepairCarbonCopyRelsBean {

        private String id;
        private String punch_repair_id;
        private String user_id;
        private UserBean user;

        public String getId() {
            return id;
        }

        public String getPunch_repair_id() {
            return punch_repair_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public UserBean getUser() {
            return user;
        }

        public void setId( String id) {
            this.id = id;
        }

        public void setPunch_repair_id( String punch_repair_id) {
            this.punch_repair_id = punch_repair_id;
        }

        public void setUser_id( String user_id) {
            this.user_id = user_id;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }
    /**
     * Serves both punchRepairVerifyRels and punchRepairCancelVerifyRels. Each entry records one
     * user's step with its own status, description and verify_at.
     */
    public static class PunchRepairVerifyRelsBean {

        private String id;
        private String punch_repair_id;
        private String user_id;
        /**
         * This per-entry status is separate from RepairInfo.status. It defaults to 0 when unset,
         * and none of the three status display methods read it.
         */
        private int status;
        private String description;
        private String verify_at;
        private UserBean user;

        public String getId() {
            return id;
        }

        public String getPunch_repair_id() {
            return punch_repair_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public int getStatus() {
            return status;
        }

        public String getDescription() {
            return description;
        }

        public String getVerify_at() {
            return verify_at;
        }

        public UserBean getUser() {
            return user;
        }

        public void setId( String id) {
            this.id = id;
        }

        public void setPunch_repair_id( String punch_repair_id) {
            this.punch_repair_id = punch_repair_id;
        }

        public void setUser_id( String user_id) {
            this.user_id = user_id;
        }

        public void setStatus( int status) {
            this.status = status;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setVerify_at(String verify_at) {
            this.verify_at = verify_at;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }
    }
}
