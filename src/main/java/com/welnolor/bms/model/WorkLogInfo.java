/*
 * Holds one work log entry as a large mutable bean. It carries times, distances, a description, a
 * draft flag, permission flags and read and comment counters. It also holds nested beans for the
 * client, project, scenario, locations, attachments, reimbursements, contacts, copied users and
 * verifier relations. Several nested types are declared inside the class as small id/name/key
 * holders, while LocationBean, ReimbursementInfo, TaskGroupMemberInfo and others are referenced by
 * type only. There is no logic: each setter stores what it receives and each getter returns it
 * unchanged.
 */
package com.welnolor.bms.model;

import java.util.List;

public class WorkLogInfo {

    /**
     * 未读
     */
    public static final int VERIFY_STATUS_UNREAD = -1;

    /**
     * 已读
     */
    public static final int VERIFY_STATUS_READ = 1;

    /**
     * 不需确认
     */
    public static final int VERIFY_STATUS_NO_NEED = 0;

    /**
     * Held by reference; it is null until set.
     */
    private List<AttachmentRelationshipsBean> attachmentRelationships;
    /**
     * arrived_at, left_at, start_at and end_at are plain strings. Nothing here parses or orders
     * them, so no check keeps start before end.
     */
    private String arrived_at;
    /**
     * client_id and the nested client's id are both Strings but are set separately; nothing checks
     * that they agree.
     */
    private String client_id;
    private ClientBean client;
    private String created_at;
    /**
     * The created_by string and the createdBy bean are independent fields, and setting one leaves
     * the other untouched.
     */
    private String created_by;
    private String description;
    private String end_at;
    private String escort;
    /**
     * hours_spent and hours_spent_display are independent strings; setting one does not update the
     * other.
     */
    private String hours_spent;
    private String hours_spent_display;
    /**
     * The id is a String here, while WorkLogVerifyRel.work_log_id is an int and
     * RemindPeople.work_log_id is a String. Matching a verifier relation to its log therefore
     * needs a conversion.
     */
    private String id;
    /**
     * indistance and outdistance are stored as strings and are returned as-is, with no numeric
     * parsing.
     */
    private String indistance;
    /**
     * A primitive boolean behind a Boolean getter and setter, so the getter never returns null.
     */
    private boolean is_draft;
    private String left_at;
    private String outdistance;
    private String start_at;
    private String updated_at;
    /**
     * Permission flags. can_delete and can_update use Boolean accessors around primitive fields,
     * while the other flags use plain boolean.
     */
    private boolean can_create_reimbursement;
    private boolean can_location_in;
    private boolean can_location_out;
    private boolean can_delete;
    private boolean can_update;
    /**
     * Counters default to 0. read, unread and total are separate fields, and nothing here keeps
     * read plus unread equal to total.
     */
    private int comment;
    private int read;
    private int unread;
    private int total;
    /**
     * A plain int with no range check, so any value can be stored.
     */
    private int status;
    /**
     * Starts false and changes only through setChoose; it is not tied to any other field.
     */
    private boolean choose = false;

    private ReimbursementCount reimbursementCount;
    private ProjectBean project;
    private ScenarioOptionBean scenarioOption; // 工作场景
    private SalesRepBean scenarios; // 工作场景选项
    private CreatedByBean createdBy;
    /**
     * UnreadComment carries its own unread count along with an object_id. It is separate from the
     * top-level unread field, and neither one updates the other.
     */
    private UnreadComment unreadComments;
    private CommentCountBean commentCount;
    /**
     * locationIn and locationOut are two independent references. Nothing here ties them to the
     * can_location_in or can_location_out flags.
     */
    private LocationBean locationIn;
    private LocationBean locationOut;
    /**
     * These lists are stored by reference and may be null, so callers must check before iterating.
     */
    private List<ReimbursementInfo> reimbursements;
    private List<WorkLogContactsBean> workLogContacts;
    private List<RemindPeople> workLogCarbonCopyRels;
    private List<WorkLogVerifyRel> workLogVerifyRels;

    public String getArrived_at() {
        return arrived_at;
    }

    public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
        return attachmentRelationships;
    }

    public ClientBean getClient() {
        return client;
    }

    public String getClient_id() {
        return client_id;
    }

    public int getComment() {
        return comment;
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

    public String getDescription() {
        return description;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getEscort() {
        return escort;
    }

    public String getHours_spent() {
        return hours_spent;
    }

    public String getHours_spent_display() {
        return hours_spent_display;
    }

    public String getId() {
        return id;
    }

    public String getIndistance() {
        return indistance;
    }

    public Boolean getIs_draft() {
        return is_draft;
    }

    public String getLeft_at() {
        return left_at;
    }

    public LocationBean getLocationIn() {
        return locationIn;
    }

    public LocationBean getLocationOut() {
        return locationOut;
    }

    public String getOutdistance() {
        return outdistance;
    }

    public ProjectBean getProject() {
        return project;
    }

    public int getRead() {
        return read;
    }

    public ReimbursementCount getReimbursementCount() {
        return reimbursementCount;
    }

    public List<ReimbursementInfo> getReimbursements() {
        return reimbursements;
    }

    public ScenarioOptionBean getScenarioOption() {
        return scenarioOption;
    }

    public SalesRepBean getScenarios() {
        return scenarios;
    }

    public String getStart_at() {
        return start_at;
    }

    public int getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    public int getUnread() {
        return unread;
    }

    public UnreadComment getUnreadComments() {
        return unreadComments;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public List<RemindPeople> getWorkLogCarbonCopyRels() {
        return workLogCarbonCopyRels;
    }

    public List<WorkLogContactsBean> getWorkLogContacts() {
        return workLogContacts;
    }

    public List<WorkLogVerifyRel> getWorkLogVerifyRels() {
        return workLogVerifyRels;
    }

    public boolean isCan_create_reimbursement() {
        return can_create_reimbursement;
    }

    public Boolean isCan_delete() {
        return can_delete;
    }

    public boolean isCan_location_in() {
        return can_location_in;
    }

    public boolean isCan_location_out() {
        return can_location_out;
    }

    public Boolean isCan_update() {
        return can_update;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setArrived_at(String arrived_at) {
        this.arrived_at = arrived_at;
    }

    public void setAttachmentRelationships(List<AttachmentRelationshipsBean> attachmentRelationships) {
        this.attachmentRelationships = attachmentRelationships;
    }

    public void setCan_create_reimbursement(boolean can_create_reimbursement) {
        this.can_create_reimbursement = can_create_reimbursement;
    }

    /**
     * The argument is unboxed into a primitive field, so it must be non-null.
     */
    public void setCan_delete(Boolean can_delete) {
        this.can_delete = can_delete;
    }

    public void setCan_location_in(boolean can_location_in) {
        this.can_location_in = can_location_in;
    }

    public void setCan_location_out(boolean can_location_out) {
        this.can_location_out = can_location_out;
    }

    /**
     * The argument is unboxed into a primitive field, so it must be non-null.
     */
    public void setCan_update(Boolean can_update) {
        this.can_update = can_update;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setClient(ClientBean client) {
        this.client = client;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setComment(int comment) {
        this.comment = comment;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public void setEscort(String escort) {
        this.escort = escort;
    }

    public void setHours_spent(String hours_spent) {
        this.hours_spent = hours_spent;
    }

    public void setHours_spent_display(String hours_spent_display) {
        this.hours_spent_display = hours_spent_display;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndistance(String indistance) {
        this.indistance = indistance;
    }

    /**
     * The argument is unboxed into the primitive is_draft, so passing null throws
     * NullPointerException.
     */
    public void setIs_draft(Boolean is_draft) {
        this.is_draft = is_draft;
    }

    public void setLeft_at(String left_at) {
        this.left_at = left_at;
    }

    public void setLocationIn(LocationBean locationIn) {
        this.locationIn = locationIn;
    }

    public void setLocationOut(LocationBean locationOut) {
        this.locationOut = locationOut;
    }

    public void setOutdistance(String outdistance) {
        this.outdistance = outdistance;
    }

    public void setProject(ProjectBean project) {
        this.project = project;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setReimbursementCount(ReimbursementCount reimbursementCount) {
        this.reimbursementCount = reimbursementCount;
    }

    public void setReimbursements(List<ReimbursementInfo> reimbursements) {
        this.reimbursements = reimbursements;
    }

    public void setScenarioOption(ScenarioOptionBean scenarioOption) {
        this.scenarioOption = scenarioOption;
    }

    public void setScenarios(SalesRepBean scenarios) {
        this.scenarios = scenarios;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setUnreadComments(UnreadComment unreadComments) {
        this.unreadComments = unreadComments;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setWorkLogCarbonCopyRels(List<RemindPeople> workLogCarbonCopyRels) {
        this.workLogCarbonCopyRels = workLogCarbonCopyRels;
    }

    public void setWorkLogContacts(List<WorkLogContactsBean> workLogContacts) {
        this.workLogContacts = workLogContacts;
    }

    public void setWorkLogVerifyRels(List<WorkLogVerifyRel> workLogVerifyRels) {
        this.workLogVerifyRels = workLogVerifyRels;
    }

    /**
     * Client summary holding both a client_class string and a clientClass bean. salesRep reuses
     * ClientClassBean, so it also has an int id, a name and an int key.
     */
    public static class ClientBean {

        private String id;
        private String client_class;
        private String name;
        private String key;
        private ClientClassBean clientClass;
        private ClientClassBean salesRep;

        public ClientClassBean getClientClass() {
            return clientClass;
        }

        public String getClient_class() {
            return client_class;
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

        public ClientClassBean getSalesRep() {
            return salesRep;
        }

        public void setClientClass(ClientClassBean clientClass) {
            this.clientClass = clientClass;
        }

        public void setClient_class(String client_class) {
            this.client_class = client_class;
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

        public void setSalesRep(ClientClassBean salesRep) {
            this.salesRep = salesRep;
        }

        /**
         * Shared shape for clientClass and salesRep. The int id and int key are separate fields,
         * and neither is derived from the other.
         */
        public static class ClientClassBean {

            private int id;
            private String name;
            private int key;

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
     * Project reference with a String id but an int key.
     */
    public static class ProjectBean {

        private String id;
        private String name;
        private int key;

        public String getId() {
            return id;
        }

        public int getKey() {
            return key;
        }

        public String getName() {
            return name;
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
    }

    /**
     * All three fields are strings, unlike ProjectBean and SalesRepBean, whose key is an int.
     */
    public static class ScenarioOptionBean {

        private String id;
        private String name;
        private String key;

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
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
    }

    /**
     * Backs the scenarios field. It has the same shape as ProjectBean: a String id, a name and an
     * int key.
     */
    public static class SalesRepBean {

        private String id;
        private String name;
        private int key;


        public String getId() {
            return id;
        }

        public int getKey() {
            return key;
        }

        public String getName() {
            return name;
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

    }

    /**
     * Pairs an object_id string with an unread count that defaults to 0.
     */
    public static class UnreadComment {

        private String object_id;
        private int unread;

        public String getObject_id() {
            return object_id;
        }

        public int getUnread() {
            return unread;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public void setUnread(int unread) {
            this.unread = unread;
        }
    }

    /**
     * One verifier relation. It holds int ids for itself, the work log and the user, plus a status
     * int, a verify_at string, a description and the user as a TaskGroupMemberInfo. user_id and
     * user are set separately, so nothing keeps them in step.
     */
    public static class WorkLogVerifyRel {

        private int id;
        private String description;
        private int status;
        private String verify_at;
        private int work_log_id;
        private int user_id;
        private TaskGroupMemberInfo user;

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public TaskGroupMemberInfo getUser() {
            return user;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getVerify_at() {
            return verify_at;
        }

        public int getWork_log_id() {
            return work_log_id;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUser(TaskGroupMemberInfo user) {
            this.user = user;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setVerify_at(String verify_at) {
            this.verify_at = verify_at;
        }

        public void setWork_log_id(int work_log_id) {
            this.work_log_id = work_log_id;
        }
    }

    /**
     * One copied-user entry. Unlike WorkLogVerifyRel, every id here is a String, and it has no
     * status or verify time.
     */
    public static class RemindPeople {

        private String id;
        private String work_log_id;
        private String user_id;
        private TaskGroupMemberInfo user;

        public String getId() {
            return id;
        }

        public TaskGroupMemberInfo getUser() {
            return user;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getWork_log_id() {
            return work_log_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUser(TaskGroupMemberInfo user) {
            this.user = user;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setWork_log_id(String work_log_id) {
            this.work_log_id = work_log_id;
        }
    }

    /**
     * Contact entry whose id, name and key are all strings.
     */
    public static class WorkLogContactsBean {

        private String id;
        private String name;
        private String key;

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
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
    }


}
