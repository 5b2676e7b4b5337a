/*
 * Holds one away record with its approval data: the creator, the linked client and project, one
 * permission flag per action, and lists of verifier, cancel-verifier and carbon-copy relations
 * held in the nested classes. Every field, here and in the nested classes, has a getter/setter
 * pair that stores and returns the value as given, with no checks and no copying of lists. The
 * only derived values come from the integer status. Three methods turn it into a label string, a
 * background drawable id and a text colour, so changing status changes all three at once.
 */
package com.welnolor.bms.model;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

public class AwayInfo {

    private String address;
    /**
     * Kept apart from status: the three status display methods below read only status, never
     * away_status.
     */
    private int away_status;
    private String away_time;
    /**
     * Both the numeric away_type and the ready-made away_type_display text are stored. Nothing in
     * this class derives one from the other, so a caller that sets one must set the other too.
     */
    private int away_type;
    private String away_type_display;
    /**
     * The can_* permission flags are plain booleans set from outside. An AwayInfo whose flags were
     * never set reads false for each of them.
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
     * The client and project objects use the nested beans of ApproveInfo, not the ClientBean and
     * ProjectBean defined in CalendarInfo, so values cannot be passed between the two models
     * without converting.
     */
    private ApproveInfo.ClientBean client;
    /**
     * Stored separately from client; setClient does not update client_id, and setClient_id does
     * not update client.
     */
    private int client_id;
    private CommentCountBean commentCount;
    private CreatedBy createdBy;
    private int created_by;
    private String day_at;
    private String description;
    /**
     * The element type is left open as List<?>, so a reader must cast each item.
     */
    private List<?> files;
    /**
     * This cancel relation is held as a String, while the matching verify relation on the next
     * line is a HavePunchAwayVerifyRel object.
     */
    private String havePunchAwayCancelVerifyRel;
    private HavePunchAwayVerifyRel havePunchAwayVerifyRel;
    /**
     * The record id is a String, while client_id, project_id and created_by are ints.
     */
    private String id;
    private boolean is_absent;
    private boolean is_resubmited;
    private String lastPunchAwayCancelVerifyRel;
    private LastPunchAwayVerifyRel lastPunchAwayVerifyRel;
    /**
     * The next cancel verifier is a String, while next_verify_user is an int.
     */
    private String next_cancel_verify_user;
    private int next_verify_user;
    private String point;
    private ApproveInfo.ProjectBean project;
    private int project_id;
    private String refuse_description;
    /**
     * The input for getStatusDisplay, getStatusLabelBg and getStatusTextColor. If it is never set
     * it stays 0, which those methods treat like 1.
     */
    private int status;
    /**
     * Three strategy_option flags, each false until set, kept beside the per-record permission
     * flags.
     */
    private boolean strategy_option_away_need_not_title;
    private boolean strategy_option_away_need_not_verify;
    private boolean strategy_option_away_need_photo;
    private String title;
    /**
     * A plain unread count, separate from the unreadComments object below; neither is derived from
     * the other.
     */
    private int unread;
    private UnreadComments unreadComments;
    private String updated_at;
    private String verify_at;
    private String created_at;
    /**
     * These four lists are null until their setters run. The normal and cancel verifier lists
     * share the PunchAwayVerifyRels element type.
     */
    private List<AttachmentRelationshipsBean> attachmentRelationships;
    private List<PunchAwayVerifyRels> punchAwayCancelVerifyRels;
    private List<PunchAwayVerifyRels> punchAwayVerifyRels;
    private List<PunchAwayCarbonCopyRels> punchAwayCarbonCopyRels;

    public String getAddress() {
        return address;
    }

    public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
        return this.attachmentRelationships;
    }

    public int getAway_status() {
        return away_status;
    }

    public String getAway_time() {
        return away_time;
    }

    public int getAway_type() {
        return away_type;
    }

    public String getAway_type_display() {
        return away_type_display;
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

    public int getClient_id() {
        return client_id;
    }

    public CommentCountBean getCommentCount() {
        return commentCount;
    }

    public CreatedBy getCreatedBy() {
        return createdBy;
    }

    public String getCreated_at() {
        return this.created_at;
    }

    public int getCreated_by() {
        return created_by;
    }

    public String getDay_at() {
        return day_at;
    }

    public String getDescription() {
        return description;
    }

    public List<?> getFiles() {
        return files;
    }

    public String getHavePunchAwayCancelVerifyRel() {
        return havePunchAwayCancelVerifyRel;
    }

    public HavePunchAwayVerifyRel getHavePunchAwayVerifyRel() {
        return havePunchAwayVerifyRel;
    }

    public String getId() {
        return id;
    }

    public boolean isIs_absent() {
        return is_absent;
    }

    public boolean isIs_resubmited() {
        return is_resubmited;
    }

    public String getLastPunchAwayCancelVerifyRel() {
        return lastPunchAwayCancelVerifyRel;
    }

    public LastPunchAwayVerifyRel getLastPunchAwayVerifyRel() {
        return lastPunchAwayVerifyRel;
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

    public String getNext_cancel_verify_user() {
        return next_cancel_verify_user;
    }

    public int getNext_verify_user() {
        return next_verify_user;
    }

    public String getPoint() {
        return point;
    }

    public ApproveInfo.ProjectBean getProject() {
        return project;
    }

    public int getProject_id() {
        return project_id;
    }

    public List<PunchAwayVerifyRels> getPunchAwayCancelVerifyRels() {
        return punchAwayCancelVerifyRels;
    }
    public List<PunchAwayCarbonCopyRels> getPunchAwayCarbonCopyRels() { return this.punchAwayCarbonCopyRels; }

    public List<PunchAwayVerifyRels> getPunchAwayVerifyRels() {
        return this.punchAwayVerifyRels;
    }

    public String getRefuse_description() {
        return refuse_description;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Maps status to a fixed label with a switch: 2 and 4 each get their own text, 0 and 1 share
     * one, 5 has its own, and any other value falls to the default. For example, a fresh AwayInfo
     * has status 0, so it gets the same label as status 1.
     */
    public String getStatusDisplay() {
        switch (status) {
            case 2:
                return "已通过";

            case 4:
                return "已拒绝";
            // The two case labels fall through to one return, so 0 and 1 cannot be told apart by
            // label.
            case 1:
            case 0:
                return "审核中";

            case 5:
                return "撤销中";
            // The default catches every value not listed, including 3, negatives and any larger
            // value, so an unexpected status still gets a label rather than null.
            default:
                return "已撤销";
        }
    }

    /**
     * Returns an R.drawable resource id, not a drawable, so the caller must set it as a background
     * resource. It uses the same status buckets as getStatusDisplay except for status 5.
     */
    public int getStatusLabelBg() {
        switch (status) {
            case 2:
                return R.drawable.approved_bg;

            case 4:
                return R.drawable.rejected_bg;

            case 1:
            case 0:
            // Unlike getStatusDisplay, which gives 5 its own text, here 5 shares the background of
            // 0 and 1. For example, status 5 gets approving_bg.
            case 5:
                return R.drawable.approving_bg;

            // The default takes every status not listed above, matching the default label in
            // getStatusDisplay.
            default:
                return R.drawable.cancel_bg;
        }
    }

    /**
     * Groups status values exactly like getStatusLabelBg: 2, 4, then 0/1/5, then the rest. Unlike
     * that method, it does not return the resource id; it passes the R.color id to
     * ResourcesUtils.getColor and returns that result.
     */
    public int getStatusTextColor() {
        switch (status) {
            case 2:
                return ResourcesUtils.getColor(R.color.approved_text_color);

            case 4:
                return ResourcesUtils.getColor(R.color.rejected_text_color);

            case 0:
            case 1:
            case 5:
                return ResourcesUtils.getColor(R.color.approving_text_color);

            // Every status outside 0, 1, 2, 4 and 5 gets this colour, the same set that falls to
            // cancel_bg above.
            default:
                return ResourcesUtils.getColor(R.color.c646975);
        }
    }

    public boolean isStrategy_option_away_need_not_title() {
        return strategy_option_away_need_not_title;
    }

    public boolean isStrategy_option_away_need_not_verify() {
        return strategy_option_away_need_not_verify;
    }

    public boolean isStrategy_option_away_need_photo() {
        return strategy_option_away_need_photo;
    }

    public String getTitle() {
        return title;
    }

    public int getUnread() {
        return unread;
    }

    public UnreadComments getUnreadComments() {
        return unreadComments;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getVerify_at() {
        return verify_at;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAttachmentRelationships(List<AttachmentRelationshipsBean> attachmentRelationships) {
        this.attachmentRelationships = attachmentRelationships;
    }

    public void setAway_status(int away_status) {
        this.away_status = away_status;
    }

    public void setAway_time(String away_time) {
        this.away_time = away_time;
    }

    public void setAway_type(int away_type) {
        this.away_type = away_type;
    }

    public void setAway_type_display(String away_type_display) {
        this.away_type_display = away_type_display;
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

    public void setClient_id(int client_id) {
        this.client_id = client_id;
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

    public void setDay_at(String day_at) {
        this.day_at = day_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFiles(List<?> files) {
        this.files = files;
    }

    public void setHavePunchAwayCancelVerifyRel(String havePunchAwayCancelVerifyRel) {
        this.havePunchAwayCancelVerifyRel = havePunchAwayCancelVerifyRel;
    }

    public void setHavePunchAwayVerifyRel(HavePunchAwayVerifyRel havePunchAwayVerifyRel) {
        this.havePunchAwayVerifyRel = havePunchAwayVerifyRel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_absent(boolean is_absent) {
        this.is_absent = is_absent;
    }

    public void setIs_resubmited(boolean is_resubmited) {
        this.is_resubmited = is_resubmited;
    }

    public void setLastPunchAwayCancelVerifyRel(String lastPunchAwayCancelVerifyRel) {
        this.lastPunchAwayCancelVerifyRel = lastPunchAwayCancelVerifyRel;
    }

    public void setLastPunchAwayVerifyRel(LastPunchAwayVerifyRel lastPunchAwayVerifyRel) {
        this.lastPunchAwayVerifyRel = lastPunchAwayVerifyRel;
    }

    public void setNext_cancel_verify_user(String next_cancel_verify_user) {
        this.next_cancel_verify_user = next_cancel_verify_user;
    }

    public void setNext_verify_user(int next_verify_user) {
        this.next_verify_user = next_verify_user;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setProject(ApproveInfo.ProjectBean project) {
        this.project = project;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public void setPunchAwayCancelVerifyRels(List<PunchAwayVerifyRels> punchAwayCancelVerifyRels) {
        this.punchAwayCancelVerifyRels = punchAwayCancelVerifyRels;
    }

    public void setPunchAwayCarbonCopyRels(List<PunchAwayCarbonCopyRels> punchAwayCarbonCopyRels) {
        this.punchAwayCarbonCopyRels = punchAwayCarbonCopyRels;
    }

    public void setPunchAwayVerifyRels(List<PunchAwayVerifyRels> punchAwayVerifyRels) {
        this.punchAwayVerifyRels = punchAwayVerifyRels;
    }

    public void setRefuse_description(String refuse_description) {
        this.refuse_description = refuse_description;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStrategy_option_away_need_not_title(boolean strategy_option_away_need_not_title) {
        this.strategy_option_away_need_not_title = strategy_option_away_need_not_title;
    }

    public void setStrategy_option_away_need_not_verify(boolean strategy_option_away_need_not_verify) {
        this.strategy_option_away_need_not_verify = strategy_option_away_need_not_verify;
    }

    public void setStrategy_option_away_need_photo(boolean strategy_option_away_need_photo) {
        this.strategy_option_away_need_photo = strategy_option_away_need_photo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setUnreadComments(UnreadComments unreadComments) {
        this.unreadComments = unreadComments;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setVerify_at(String verify_at) {
        this.verify_at = verify_at;
    }

    /**
     * One carbon-copy entry that links a user to an away record. The user is held both as a User
     * object and as the int user_id, and the two are set independently.
     */
    public static class PunchAwayCarbonCopyRels {
        /**
         * The entry's own id and punch_away_id are ints, while the AwayInfo they refer to keeps
         * its id as a String.
         */
        private int id;
        private int punch_away_id;
        private User user;
        private int user_id;

        public int getId() {
            return id;
        }
        public int getPunch_away_id() {
            return punch_away_id;
        }
        public User getUser() {
            return this.user;
        }
        public int getUser_id() {
            return user_id;
        }
        public void setId(int id) {
            this.id = id;
        }
        public void setPunch_away_id(int punch_away_id) {
            this.punch_away_id = punch_away_id;
        }
        public void setUser(User user) {
            this.user = user;
        }
        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * One verifier step. The same type fills both punchAwayVerifyRels and
     * punchAwayCancelVerifyRels, so a single entry does not say which list it belongs to.
     */
    public static class PunchAwayVerifyRels {

        private String description;
        private int id;
        private int punch_away_id;
        /**
         * This per-step status is separate from AwayInfo.status, and none of the status display
         * methods read it.
         */
        private int status;
        private User user;
        private int user_id;
        /**
         * The time of this step, held as a String, like the other time fields in this file.
         */
        private String verify_at;

        public String getDescription() {
            return description;
        }

        public int getId() {
            return this.id;
        }

        public int getPunch_away_id() {
            return punch_away_id;
        }

        public int getStatus() {
            return status;
        }

        public User getUser() {
            return this.user;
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

        public void setPunch_away_id(int punch_away_id) {
            this.punch_away_id = punch_away_id;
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
     * The person type used by the carbon-copy and verifier entries. Its id is a String, unlike
     * CreatedBy, which keeps an int id.
     */
    public static class User {
        private AvatarBean avatar;
        private String id;
        /**
         * key is stored beside id as a separate int, with nothing here linking the two.
         */
        private int key;
        private String name;
        private String sex;

        public AvatarBean getAvatar() {
            return avatar;
        }

        public String getId() {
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

        public void setId(String id) {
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
    }

    /**
     * The creator of the record, with more detail than User: a nested Department object plus a
     * separate department_id, which its setters do not keep in sync.
     */
    public static class CreatedBy {

        private AvatarBean avatar;
        private Department department;
        private int department_id;
        /**
         * An int here, while User.id is a String, so ids from the two types cannot be compared
         * directly.
         */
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
         * The creator's department, holding only an int id, an int key and a name.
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
     * Holds no fields or methods. Inside it, the name User refers to the empty nested class below,
     * not to AwayInfo.User, and that inner class also carries no data.
     */
    public static class LastPunchAwayVerifyRel {
        public static class User {

        }
    }

    /**
     * Has no fields, so an instance of it carries no data.
     */
    public static class HavePunchAwayVerifyRel {

    }

    /**
     * Also empty; the unread count itself is held in the int field unread.
     */
    public static class UnreadComments {

    }
}
