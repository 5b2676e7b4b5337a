/*
 * Models one travel request with its creator, approval and carbon-copy records, attached files and
 * a set of permission flags, plus helpers that turn raw fields into display values. Almost every
 * member is a plain getter or setter over a field. The only derived output comes from
 * getTravel_startDisplay and getTravel_endDisplay, which join a formatted time with a half-day
 * label, and from three status methods that map the int status to a drawable, a label and a color.
 * The nested classes hold the creator, the approver entries, the carbon-copy entries and users;
 * inside this class the name User means the nested TravelInfo.User, not the model User type in the
 * same package. No order of calls is enforced: any field may be left unset, and the display
 * methods read whatever is stored when they run.
 */
package com.welnolor.bms.model;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import java.util.List;

/**
 * A no-arg constructor and the setters build the object field by field; no setter checks or
 * converts its argument, so null strings and lists pass straight in.
 */
public class TravelInfo {

    /**
     * The request id is a String, whereas created_by and the ids inside CreatedBy and
     * PunchTravelVerifyRels are ints, so they cannot be compared without a conversion.
     */
    private String id;
    /**
     * Holds the creator's numeric id separately from the createdBy object; nothing here keeps the
     * two in agreement.
     */
    private int created_by;
    /**
     * travel_type and travel_type_display are set independently; the display text is stored as
     * given, not looked up from the type.
     */
    private String travel_type;
    private String title;
    /**
     * Start and end are each split into a time string and a half-day type code; the display
     * methods below join each pair, reading "1" as morning and any other value, null included, as
     * afternoon.
     */
    private String travel_start_type;
    private String travel_start;
    private String travel_end_type;
    private String travel_end;
    /**
     * Stored as text and never computed from the start and end values, so it can disagree with
     * them if only one side is updated.
     */
    private String spent_day;
    private String description;
    /**
     * The next verifier is an int but the next cancel verifier is a String; the two setters take
     * those types as they are and do no conversion.
     */
    private int next_verify_user;
    private String next_cancel_verify_user;
    /**
     * Status code read by getStatusLabelBg, getStatusDisplay and getStatusTextColor; its default
     * of 0 gives the under-review badge, label and color until a setter changes it.
     */
    private int status;
    private String verify_at;
    private String cancel_at;
    private String cancel_description;
    private String refuse_description;
    private String created_at;
    private String updated_at;
    /**
     * The can_* flags are only stored and returned; this class never derives them from status or
     * from the verify lists.
     */
    private boolean can_update;
    private boolean can_cancel;
    private boolean can_cancel_verify;
    private boolean can_verify;
    private boolean can_delete;
    private boolean can_refuse;
    private boolean can_cancel_refuse;
    private boolean can_resubmit;
    private String travel_type_display;
    /**
     * These two cancel-verify fields are plain Strings, unlike their verify counterparts
     * lastPunchTravelVerifyRel and havePunchTravelVerifyRel, which use the nested holder classes.
     */
    private String lastPunchTravelCancelVerifyRel;
    private String havePunchTravelCancelVerifyRel;
    private boolean is_resubmited;
    /**
     * Creator details, including the department, kept in the nested CreatedBy holder.
     */
    private CreatedBy createdBy;
    private CommentCountBean commentCount;
    private LastPunchTravelVerifyRel lastPunchTravelVerifyRel;
    private HavePunchTravelVerifyRel havePunchTravelVerifyRel;
    /**
     * Project and client reuse the nested beans of ApproveInfo instead of having their own types
     * here.
     */
    private ApproveInfo.ProjectBean project;
    private ApproveInfo.ClientBean client;
    private List<AttachmentRelationshipsBean> attachmentRelationships;
    /**
     * The verify list and the cancel-verify list share the element type PunchTravelVerifyRels, so
     * an entry's meaning comes from which list holds it.
     */
    private List<PunchTravelVerifyRels> punchTravelVerifyRels;
    private List<PunchTravelCarbonCopyRels> punchTravelCarbonCopyRels;
    private List<PunchTravelVerifyRels> punchTravelCancelVerifyRels;
    /**
     * Files reuse CaseInfo.FileBean and form a separate list from attachmentRelationships; neither
     * is filled from the other.
     */
    private List<CaseInfo.FileBean> files;
    /**
     * Unread count, with its getter and setter at the end of the class; nothing here changes it
     * except setUnread.
     */
    private int unread;

    /**
     * Leaves every field at its Java default: null for Strings, objects and lists, 0 for ints and
     * false for booleans. As a result, the list getters return null until a setter runs.
     */
    public TravelInfo() {
    }


    /**
     * Holds the request creator; department_id and department are separate fields, so setting one
     * does not update the other.
     */
    public static class CreatedBy {

        private int id;
        private String name;
        private String sex;
        private int key;
        private AvatarBean avatar;
        private int department_id;
        private Department department;

        public CreatedBy() {
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public int getKey() {
            return key;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public int getDepartment_id() {
            return department_id;
        }

        public Department getDepartment() {
            return department;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

        public void setDepartment_id(int department_id) {
            this.department_id = department_id;
        }

        public void setDepartment(Department department) {
            this.department = department;
        }

        /**
         * The creator's department as an id, a key and a name, each with its own getter and
         * setter.
         */
        public static class Department {

            private int id;
            private int key;
            private String name;

            public Department() {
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
     * One entry in either verification list of the request; its own status and verify_at belong to
     * that entry and are not read by the status methods of TravelInfo.
     */
    public static class PunchTravelVerifyRels {

        private int id;
        private int punch_travel_id;
        private int status;
        private String description;
        private int user_id;
        /**
         * Resolves to the nested TravelInfo.User, whose id and key are Strings, while user_id
         * beside it is an int.
         */
        private User user;
        private String verify_at;

        public PunchTravelVerifyRels() {
        }

        public int getId() {
            return id;
        }

        public int getPunch_travel_id() {
            return punch_travel_id;
        }

        public int getStatus() {
            return status;
        }

        public String getDescription() {
            return description;
        }

        public int getUser_id() {
            return user_id;
        }

        public User getUser() {
            return user;
        }

        public String getVerify_at() {
            return verify_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPunch_travel_id(int punch_travel_id) {
            this.punch_travel_id = punch_travel_id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public void setVerify_at(String verify_at) {
            this.verify_at = verify_at;
        }
    }

    /**
     * User summary held by the verify and carbon-copy entries; with no explicit constructor, only
     * the implicit no-arg one exists, and every field, id and key included, is a String.
     */
    public static class User {

        private String id;
        private String name;
        private String sex;
        private String key;
        private AvatarBean avatar;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getKey() {
            return key;
        }

        public AvatarBean getAvatar() {
            return avatar;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }


    }

    /**
     * One carbon-copy entry, linking a request id and a user id to a nested User; it carries no
     * status of its own.
     */
    public static class PunchTravelCarbonCopyRels {

        private int id;
        private int punch_travel_id;
        private int user_id;
        private User user;

        public PunchTravelCarbonCopyRels() {
        }

        public int getId() {
            return id;
        }

        public int getPunch_travel_id() {
            return punch_travel_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public User getUser() {
            return user;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPunch_travel_id(int punch_travel_id) {
            this.punch_travel_id = punch_travel_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }

    /**
     * Declares no fields, so an instance carries no data; the only thing that can be observed is
     * whether getLastPunchTravelVerifyRel returns null or an object.
     */
    public static class LastPunchTravelVerifyRel {

        public LastPunchTravelVerifyRel() {
        }

        /**
         * Empty class that, within LastPunchTravelVerifyRel, hides TravelInfo.User under the same
         * simple name.
         */
        public static class User {
        }
    }

    /**
     * Like LastPunchTravelVerifyRel, it has no fields, so only the presence of an instance can be
     * observed.
     */
    public static class HavePunchTravelVerifyRel {

        public HavePunchTravelVerifyRel() {
        }
    }


    public String getId() {
        return id;
    }

    public int getCreated_by() {
        return created_by;
    }

    public String getTravel_type() {
        return travel_type;
    }

    public String getTitle() {
        return title;
    }

    public String getTravel_start_type() {
        return travel_start_type;
    }

    public String getTravel_start() {
        return travel_start;
    }

    public String getTravel_end_type() {
        return travel_end_type;
    }

    public String getTravel_end() {
        return travel_end;
    }

    public String getSpent_day() {
        return spent_day;
    }

    public String getDescription() {
        return description;
    }

    public int getNext_verify_user() {
        return next_verify_user;
    }

    public String getNext_cancel_verify_user() {
        return next_cancel_verify_user;
    }

    public int getStatus() {
        return status;
    }

    public String getVerify_at() {
        return verify_at;
    }

    public String getCancel_at() {
        return cancel_at;
    }

    public String getCancel_description() {
        return cancel_description;
    }

    public String getRefuse_description() {
        return refuse_description;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public boolean isCan_update() {
        return can_update;
    }

    public boolean isCan_cancel() {
        return can_cancel;
    }

    public boolean isCan_cancel_verify() {
        return can_cancel_verify;
    }

    public boolean isCan_verify() {
        return can_verify;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public boolean isCan_refuse() {
        return can_refuse;
    }

    public boolean isCan_cancel_refuse() {
        return can_cancel_refuse;
    }

    public boolean isCan_resubmit() {
        return can_resubmit;
    }

    public String getTravel_type_display() {
        return travel_type_display;
    }

    public String getLastPunchTravelCancelVerifyRel() {
        return lastPunchTravelCancelVerifyRel;
    }

    public String getHavePunchTravelCancelVerifyRel() {
        return havePunchTravelCancelVerifyRel;
    }

    public boolean isIs_resubmited() {
        return is_resubmited;
    }


    public CreatedBy getCreatedBy() {
        return createdBy;
    }

    public CommentCountBean getCommentCount() {
        return commentCount;
    }

    /**
     * The list getters return the stored list reference itself, so changes made through the
     * returned list show up in this object.
     */
    public List<PunchTravelVerifyRels> getPunchTravelVerifyRels() {
        return punchTravelVerifyRels;
    }

    public List<PunchTravelCarbonCopyRels> getPunchTravelCarbonCopyRels() {
        return punchTravelCarbonCopyRels;
    }

    public List<PunchTravelVerifyRels> getPunchTravelCancelVerifyRels() {
        return punchTravelCancelVerifyRels;
    }

    public LastPunchTravelVerifyRel getLastPunchTravelVerifyRel() {
        return lastPunchTravelVerifyRel;
    }

    public HavePunchTravelVerifyRel getHavePunchTravelVerifyRel() {
        return havePunchTravelVerifyRel;
    }

    public List<CaseInfo.FileBean> getFiles() {
        return files;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setCreated_by(int created_by) {
        this.created_by = created_by;
    }

    public void setTravel_type(String travel_type) {
        this.travel_type = travel_type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTravel_start_type(String travel_start_type) {
        this.travel_start_type = travel_start_type;
    }

    public void setTravel_start(String travel_start) {
        this.travel_start = travel_start;
    }

    public void setTravel_end_type(String travel_end_type) {
        this.travel_end_type = travel_end_type;
    }

    public void setTravel_end(String travel_end) {
        this.travel_end = travel_end;
    }

    public void setSpent_day(String spent_day) {
        this.spent_day = spent_day;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNext_verify_user(int next_verify_user) {
        this.next_verify_user = next_verify_user;
    }

    public void setNext_cancel_verify_user(String next_cancel_verify_user) {
        this.next_cancel_verify_user = next_cancel_verify_user;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVerify_at(String verify_at) {
        this.verify_at = verify_at;
    }

    public void setCancel_at(String cancel_at) {
        this.cancel_at = cancel_at;
    }

    public void setCancel_description(String cancel_description) {
        this.cancel_description = cancel_description;
    }

    public void setRefuse_description(String refuse_description) {
        this.refuse_description = refuse_description;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setCan_update(boolean can_update) {
        this.can_update = can_update;
    }

    public void setCan_cancel(boolean can_cancel) {
        this.can_cancel = can_cancel;
    }

    public void setCan_cancel_verify(boolean can_cancel_verify) {
        this.can_cancel_verify = can_cancel_verify;
    }

    public void setCan_verify(boolean can_verify) {
        this.can_verify = can_verify;
    }

    public void setCan_delete(boolean can_delete) {
        this.can_delete = can_delete;
    }

    public void setCan_refuse(boolean can_refuse) {
        this.can_refuse = can_refuse;
    }

    public void setCan_cancel_refuse(boolean can_cancel_refuse) {
        this.can_cancel_refuse = can_cancel_refuse;
    }

    public void setCan_resubmit(boolean can_resubmit) {
        this.can_resubmit = can_resubmit;
    }

    public void setTravel_type_display(String travel_type_display) {
        this.travel_type_display = travel_type_display;
    }

    public void setLastPunchTravelCancelVerifyRel(String lastPunchTravelCancelVerifyRel) {
        this.lastPunchTravelCancelVerifyRel = lastPunchTravelCancelVerifyRel;
    }

    public void setHavePunchTravelCancelVerifyRel(String havePunchTravelCancelVerifyRel) {
        this.havePunchTravelCancelVerifyRel = havePunchTravelCancelVerifyRel;
    }

    public void setIs_resubmited(boolean is_resubmited) {
        this.is_resubmited = is_resubmited;
    }

    public void setCreatedBy(CreatedBy createdBy) {
        this.createdBy = createdBy;
    }

    public void setCommentCount(CommentCountBean commentCount) {
        this.commentCount = commentCount;
    }

    public void setLastPunchTravelVerifyRel(LastPunchTravelVerifyRel lastPunchTravelVerifyRel) {
        this.lastPunchTravelVerifyRel = lastPunchTravelVerifyRel;
    }

    public void setHavePunchTravelVerifyRel(HavePunchTravelVerifyRel havePunchTravelVerifyRel) {
        this.havePunchTravelVerifyRel = havePunchTravelVerifyRel;
    }

    /**
     * The list setters keep the caller's list reference without copying it, so later changes the
     * caller makes to that list are visible here.
     */
    public void setPunchTravelVerifyRels(List<PunchTravelVerifyRels> punchTravelVerifyRels) {
        this.punchTravelVerifyRels = punchTravelVerifyRels;
    }

    public void setPunchTravelCarbonCopyRels(List<PunchTravelCarbonCopyRels> punchTravelCarbonCopyRels) {
        this.punchTravelCarbonCopyRels = punchTravelCarbonCopyRels;
    }

    public void setPunchTravelCancelVerifyRels(List<PunchTravelVerifyRels> punchTravelCancelVerifyRels) {
        this.punchTravelCancelVerifyRels = punchTravelCancelVerifyRels;
    }

    public void setFiles(List<CaseInfo.FileBean> files) {
        this.files = files;
    }

    public ApproveInfo.ProjectBean getProject() {
        return project;
    }

    public void setProject(ApproveInfo.ProjectBean project) {
        this.project = project;
    }

    public ApproveInfo.ClientBean getClient() {
        return client;
    }

    public void setClient(ApproveInfo.ClientBean client) {
        this.client = client;
    }

    public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
        return attachmentRelationships;
    }

    public void setAttachmentRelationships(List<AttachmentRelationshipsBean> attachmentRelationships) {
        this.attachmentRelationships = attachmentRelationships;
    }



    /**
     * Joins the result of StringUtils.truncateTo16 on the end time, one space and the half-day
     * label; for example, travel_end_type "1" appends "上午" (morning), while "2" or null appends
     * "下午" (afternoon).
     */
    public String getTravel_endDisplay() {
        return StringUtils.truncateTo16(getTravel_end()) + " " + getAmPmDesc(getTravel_end_type());
    }

    /**
     * Same formatting as getTravel_endDisplay, applied to travel_start and travel_start_type.
     */
    public String getTravel_startDisplay() {
        return StringUtils.truncateTo16(getTravel_start()) + " " + getAmPmDesc(getTravel_start_type());
    }

    // "1" means morning, anything else afternoon
    private String getAmPmDesc(String type) {
        // Calling equals on the literal keeps a null type from throwing; null compares unequal and
        // so yields the afternoon label.
        return "1".equals(type) ? "上午" : "下午";
    }

    /**
     * Maps status to a drawable id: 0, 1 and 5 give approving_bg, 2 gives approved_bg, 4 gives
     * rejected_bg, and any other value, such as 3 or -1, keeps the cancel_bg default.
     */
    public int getStatusLabelBg() {
        int status = this.status;
        // Default for every status not listed in the switch; the switch has no default branch, so
        // this value is what unmatched codes return.
        int bg = R.drawable.cancel_bg;
        switch (status) {
            case 0:
            case 1:
                bg = R.drawable.approving_bg;
                break;
            case 2:
                bg = R.drawable.approved_bg;
                break;
            case 4:
                bg = R.drawable.rejected_bg;
                break;
            // Status 5 shares the in-progress drawable with 0 and 1, although getStatusDisplay
            // gives it its own label.
            case 5:
                bg = R.drawable.approving_bg;
                break;
        }
        return bg;
    }


    /**
     * Label for the status, using the same case set as getStatusLabelBg: 0 and 1 give "审核中" (under
     * review), 2 gives "已通过" (approved), 4 gives "已拒绝" (rejected), 5 gives "撤销中" (being
     * withdrawn), and any other code gives the default.
     */
    public String getStatusDisplay() {
        // Default label "已撤销" (withdrawn) for any code outside 0, 1, 2, 4 and 5; a new status code
        // needs a case in this switch and in the other two, or it falls back here.
        String desc = "已撤销";
        switch (status) {
            case 0:
            case 1:
                desc = "审核中";
                break;
            case 2:
                desc = "已通过";
                break;
            case 4:
                desc = "已拒绝";
                break;
            case 5:
                desc = "撤销中";
                break;
        }
        return desc;
    }

    /**
     * Text color for the current approval status.
     */
    public int getStatusTextColor() {
        // The default color is looked up through ResourcesUtils.getColor before the switch, so
        // that call runs even when a case then replaces the value; codes outside 0, 1, 2, 4 and 5
        // return it.
        int color = ResourcesUtils.getColor(R.color.c646975);
        switch (status) {
            case 0:
            case 1:
                color = ResourcesUtils.getColor(R.color.approving_text_color);
                break;
            case 2:
                color = ResourcesUtils.getColor(R.color.approved_text_color);
                break;
            case 4:
                color = ResourcesUtils.getColor(R.color.rejected_text_color);
                break;
            // As in getStatusLabelBg, status 5 reuses the in-progress color of statuses 0 and 1.
            case 5:
                color = ResourcesUtils.getColor(R.color.approving_text_color);
                break;
        }
        return color;

    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }
}
