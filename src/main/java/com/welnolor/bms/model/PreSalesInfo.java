/*
 * Holds one pre-sales record as a Gson-mapped bean. The snake_case field names act as the JSON
 * keys unless the Gson instance applies a naming policy, and the Java keyword case is bound to
 * caseBean through SerializedName. Nested static beans model the engineer, client, sales rep,
 * attended contacts, type terms and service; the other bean types are unqualified and not
 * imported, so they sit in this same model package. Most members are plain accessors.
 * getProjectTypes and getFileRelationships each choose between two lists, getProject reads through
 * the case bean with a null guard, and choose carries a selection state that starts false.
 */
package com.welnolor.bms.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so Gson calls it when building instances; the
 * false initialiser on choose and the Java defaults therefore apply to any key the JSON leaves
 * out.
 */
public class PreSalesInfo {

    private String id;
    /**
     * The case id is kept apart from caseBean, and nothing in this class keeps the two in step, so
     * they can disagree when only one of them is set.
     */
    private String case_id;
    /**
     * Timestamps stay as the raw strings received; this class neither parses them nor checks that
     * start_at comes before end_at.
     */
    private String start_at;
    private String end_at;
    /**
     * Distances are held as strings, so any arithmetic on indistance or outdistance needs a parse
     * first.
     */
    private String indistance;
    private String outdistance;
    private String ticket_no;
    private String description;
    private String client_concerns;
    private String pre_sales_assessment;
    /**
     * Primitive booleans such as is_draft and the can_ flags read false when their key is missing
     * from the JSON, so an absent key and an explicit false look the same.
     */
    private boolean is_draft;
    private String following_work_content;
    private boolean has_following_work;
    /**
     * hours_spent and hours_spent_display are set independently; neither is derived from the other
     * here.
     */
    private String hours_spent;
    private String hours_spent_display;
    private String client_id;
    private String engineer_id;
    /**
     * created_by holds a plain string while createdBy below holds a bean under a different JSON
     * key; each is filled and set separately.
     */
    private String created_by;
    private CreatedByBean createdBy;
    private String created_at;
    private String updated_at;
    private String comment;
    /**
     * The permission flags are stored exactly as received; no setter or getter in this class
     * consults them.
     */
    private boolean can_update;
    private boolean can_delete;
    private boolean can_complete;
    private boolean can_location_in;
    private boolean can_location_out;
    private boolean can_create_reimbursement;
    /**
     * Typed Object, so Gson fills it with its generic form of whatever arrives: a map for a JSON
     * object, a list for an array, a Double by default for a number, a String or a Boolean.
     */
    private Object project_status;
    private EngineerBean engineer;
    private ClientBean client;
    private SalesRepBean salesRep;
    private String textMsgType;
    /**
     * Defaults to 0 when the key is absent, so a missing count and a real zero are
     * indistinguishable.
     */
    private int unread;

    /**
     * Takes priority over projectTypes in getProjectTypes whenever it holds at least one element.
     */
    private List<ProjectTypesBean> preSalesProductTypes;
    private List<ProjectTypesBean> projectTypes;
    /**
     * Shares the ProjectTypesBean element type with the two type lists above.
     */
    private List<ProjectTypesBean> potentialRequirements;
    /**
     * Only reachable through getFileRelationships when files is null or empty.
     */
    private List<CaseInfo.FileBean> fileRelationships;
    private List<CaseInfo.FileBean> files;
    private List<AttendedContactsBean> attendedContacts;
    private List<AttachmentRelationshipsBean> attachmentRelationships;
    /**
     * case is a Java keyword and cannot be a field name, so the annotation binds the JSON key case
     * to caseBean; changing the annotation value breaks that mapping.
     */
    @SerializedName("case")
    private CaseBean caseBean;
    private ServiceBean service;
    /**
     * locationIn and locationOut are independent of each other and of can_location_in and
     * can_location_out; no flag is derived from whether a location is set.
     */
    private LocationBean locationIn;
    private LocationBean locationOut;
    private CommentCountBean commentCount;
    /**
     * reimbursementCount is a separate field, not computed from the size of this list.
     */
    private List<ReimbursementInfo> reimbursements;
    private ReimbursementCount reimbursementCount;

    //是否选中
    private boolean choose = false;

    public String getId() {
        return id;
    }

    public String getCase_id() {
        return case_id;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public String getIndistance() {
        return indistance;
    }

    public String getOutdistance() {
        return outdistance;
    }

    public String getTicket_no() {
        return ticket_no;
    }

    public String getDescription() {
        return description;
    }

    public String getClient_concerns() {
        return client_concerns;
    }

    public String getPre_sales_assessment() {
        return pre_sales_assessment;
    }

    public boolean isIs_draft() {
        return is_draft;
    }

    public String getFollowing_work_content() {
        return following_work_content;
    }

    public boolean isHas_following_work() {
        return has_following_work;
    }

    public String getHours_spent() {
        return hours_spent;
    }

    public String getHours_spent_display() {
        return hours_spent_display;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getEngineer_id() {
        return engineer_id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getComment() {
        return comment;
    }

    public boolean isCan_update() {
        return can_update;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public boolean isCan_complete() {
        return can_complete;
    }

    public boolean isCan_location_in() {
        return can_location_in;
    }

    public boolean isCan_location_out() {
        return can_location_out;
    }

    public boolean isCan_create_reimbursement() {
        return can_create_reimbursement;
    }

    /**
     * Callers get the raw Object and must check its runtime type before casting, or the cast
     * throws.
     */
    public Object getProject_status() {
        return project_status;
    }

    public EngineerBean getEngineer() {
        return engineer;
    }

    public ClientBean getClient() {
        return client;
    }

    public SalesRepBean getSalesRep() {
        return salesRep;
    }

    public List<AttendedContactsBean> getAttendedContacts() {
        return attendedContacts;
    }

    /**
     * Returns the bean bound to the JSON key case; the getter name is free of the keyword
     * restriction that applies to fields.
     */
    public CaseBean getCase() {
        return caseBean;
    }

    /**
     * 案例的项目，没有案例时为 null
     */
    public CaseInfo.ProjectBean getProject() {
        // Guards against a missing case; when caseBean is set, whatever its getProject returns is
        // passed through unchecked.
        if (caseBean == null) {
            return null;
        }
        return caseBean.getProject();
    }

    public ServiceBean getService() {
        return service;
    }

    public String getTextMsgType() {
        return textMsgType;
    }

    public int getUnread() {
        return unread;
    }

    /**
     * preSalesProductTypes 不为空时返回它，否则返回 projectTypes
     */
    public List<ProjectTypesBean> getProjectTypes() {
        // Non-null alone is not enough; the list must have elements. Example: preSalesProductTypes
        // empty and projectTypes holding two entries returns the two entries; preSalesProductTypes
        // holding one entry returns that one even when projectTypes has more. If both are null,
        // null comes back. The field list itself is returned, not a copy, so edits to it change
        // this record.
        if (preSalesProductTypes != null && !preSalesProductTypes.isEmpty()) {
            return preSalesProductTypes;
        } else {
            return projectTypes;
        }

    }


    /**
     * files 不为空时返回它，否则返回 fileRelationships
     */

    public List<CaseInfo.FileBean> getFileRelationships() {
        // The method name points at fileRelationships, but files wins whenever it has elements.
        // Example: files [a] and fileRelationships [b, c] gives [a]; files empty gives [b, c]. As
        // with getProjectTypes, the stored list itself is returned.
        if (files != null && !files.isEmpty()) {
            return files;
        } else {
            return fileRelationships;
        }

    }

    public List<ProjectTypesBean> getPotentialRequirements() {
        return potentialRequirements;
    }

    /**
     * Returns files without the fallback, so it can be null or empty while getFileRelationships
     * still returns fileRelationships.
     */
    public List<CaseInfo.FileBean> getFiles() {
        return files;
    }

    public LocationBean getLocationIn() {
        return locationIn;
    }

    public LocationBean getLocationOut() {
        return locationOut;
    }

    public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
        return attachmentRelationships;
    }

    public CommentCountBean getCommentCount() {
        return commentCount;
    }

    public List<ReimbursementInfo> getReimbursements() {
        return reimbursements;
    }

    public ReimbursementCount getReimbursementCount() {
        return reimbursementCount;
    }


    public boolean isChoose() {
        return choose;
    }

    /**
     * Raw field without the fallback used by getProjectTypes; it may be null or empty.
     */
    public List<ProjectTypesBean> getPreSalesProductTypes() {
        return preSalesProductTypes;
    }

    /**
     * A non-empty list switches getProjectTypes over to it; null or an empty list lets
     * getProjectTypes fall back to projectTypes.
     */
    public void setPreSalesProductTypes(List<ProjectTypesBean> preSalesProductTypes) {
        this.preSalesProductTypes = preSalesProductTypes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public void setIndistance(String indistance) {
        this.indistance = indistance;
    }

    public void setOutdistance(String outdistance) {
        this.outdistance = outdistance;
    }

    public void setTicket_no(String ticket_no) {
        this.ticket_no = ticket_no;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setClient_concerns(String client_concerns) {
        this.client_concerns = client_concerns;
    }

    public void setPre_sales_assessment(String pre_sales_assessment) {
        this.pre_sales_assessment = pre_sales_assessment;
    }

    public void setIs_draft(boolean is_draft) {
        this.is_draft = is_draft;
    }

    public void setFollowing_work_content(String following_work_content) {
        this.following_work_content = following_work_content;
    }

    public void setHas_following_work(boolean has_following_work) {
        this.has_following_work = has_following_work;
    }

    public void setHours_spent(String hours_spent) {
        this.hours_spent = hours_spent;
    }

    public void setHours_spent_display(String hours_spent_display) {
        this.hours_spent_display = hours_spent_display;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setEngineer_id(String engineer_id) {
        this.engineer_id = engineer_id;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCan_update(boolean can_update) {
        this.can_update = can_update;
    }

    public void setCan_delete(boolean can_delete) {
        this.can_delete = can_delete;
    }

    public void setCan_complete(boolean can_complete) {
        this.can_complete = can_complete;
    }

    public void setCan_location_in(boolean can_location_in) {
        this.can_location_in = can_location_in;
    }

    public void setCan_location_out(boolean can_location_out) {
        this.can_location_out = can_location_out;
    }

    public void setCan_create_reimbursement(boolean can_create_reimbursement) {
        this.can_create_reimbursement = can_create_reimbursement;
    }

    public void setProject_status(Object project_status) {
        this.project_status = project_status;
    }

    public void setEngineer(EngineerBean engineer) {
        this.engineer = engineer;
    }

    public void setClient(ClientBean client) {
        this.client = client;
    }

    public void setSalesRep(SalesRepBean salesRep) {
        this.salesRep = salesRep;
    }

    public void setTextMsgType(String textMsgType) {
        this.textMsgType = textMsgType;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setAttendedContacts(List<AttendedContactsBean> attendedContacts) {
        this.attendedContacts = attendedContacts;
    }

    /**
     * Also changes what getProject returns, since that reads through caseBean; passing null makes
     * getProject return null.
     */
    public void setCase(CaseBean caseBean) {
        this.caseBean = caseBean;
    }

    public void setService(ServiceBean service) {
        this.service = service;
    }

    /**
     * Has no visible effect on getProjectTypes while preSalesProductTypes holds elements.
     */
    public void setProjectTypes(List<ProjectTypesBean> projectTypes) {
        this.projectTypes = projectTypes;
    }

    public void setPotentialRequirements(List<ProjectTypesBean> potentialRequirements) {
        this.potentialRequirements = potentialRequirements;
    }

    /**
     * Has no visible effect on getFileRelationships while files holds elements.
     */
    public void setFileRelationships(List<CaseInfo.FileBean> fileRelationships) {
        this.fileRelationships = fileRelationships;
    }

    /**
     * A non-empty list here hides fileRelationships from getFileRelationships.
     */
    public void setFiles(List<CaseInfo.FileBean> files) {
        this.files = files;
    }

    public void setLocationIn(LocationBean locationIn) {
        this.locationIn = locationIn;
    }

    public void setLocationOut(LocationBean locationOut) {
        this.locationOut = locationOut;
    }

    public void setAttachmentRelationships(List<AttachmentRelationshipsBean> attachmentRelationships) {
        this.attachmentRelationships = attachmentRelationships;
    }

    public void setCommentCount(CommentCountBean commentCount) {
        this.commentCount = commentCount;
    }

    public void setReimbursements(List<ReimbursementInfo> reimbursements) {
        this.reimbursements = reimbursements;
    }

    public void setReimbursementCount(ReimbursementCount reimbursementCount) {
        this.reimbursementCount = reimbursementCount;
    }

    /**
     * Only updates the selection state; no other member of this class reads choose.
     */
    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    /**
     * Static, so it can be created without an enclosing PreSalesInfo. Unlike ClientBean,
     * SalesRepBean and AttendedContactsBean, it also carries sex and an avatar.
     */
    public static class EngineerBean {

        private String key;
        private String id;
        private String name;
        private String sex;
        private AvatarBean avatar;

        public String getKey() {
            return key;
        }

        public String getId() {
            return id;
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

        public void setKey(String key) {
            this.key = key;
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

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

    }

    /**
     * Same key, id and name shape as SalesRepBean and AttendedContactsBean, but a separate type,
     * so the three are not interchangeable in Java even though their JSON looks alike.
     */
    public static class ClientBean {

        private String key;
        private String id;
        private String name;

        public String getKey() {
            return key;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class SalesRepBean {

        private String key;
        private String id;
        private String name;

        public String getKey() {
            return key;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Element type of preSalesProductTypes, projectTypes and potentialRequirements. sort is a
     * string, so comparing it as-is orders by text, for example "10" before "9".
     */
    public static class ProjectTypesBean {

        private String id;
        private String term_id;
        private String object_id;
        private String taxonomy_id;
        private String description;
        private String key;
        private String name;
        private String value;
        private String sort;
        private String created_by;
        private String created_at;
        private String updated_at;

        public String getId() {
            return id;
        }

        public String getTerm_id() {
            return term_id;
        }

        public String getObject_id() {
            return object_id;
        }

        public String getTaxonomy_id() {
            return taxonomy_id;
        }

        public String getDescription() {
            return description;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getSort() {
            return sort;
        }

        public String getCreated_by() {
            return created_by;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTerm_id(String term_id) {
            this.term_id = term_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public void setTaxonomy_id(String taxonomy_id) {
            this.taxonomy_id = taxonomy_id;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }

    /**
     * Narrower than ProjectTypesBean: it keeps the id, term, object, taxonomy, key, name and value
     * fields but has no description, sort or created and updated fields.
     */
    public static class PotentialRequirementsBean {

        private String id;
        private String term_id;
        private String object_id;
        private String taxonomy_id;
        private String value;
        private String key;
        private String name;

        public String getId() {
            return id;
        }

        public String getTerm_id() {
            return term_id;
        }

        public String getObject_id() {
            return object_id;
        }

        public String getTaxonomy_id() {
            return taxonomy_id;
        }

        public String getValue() {
            return value;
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

        public void setTerm_id(String term_id) {
            this.term_id = term_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public void setTaxonomy_id(String taxonomy_id) {
            this.taxonomy_id = taxonomy_id;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }
    }



    /**
     * Each element stands for one entry of attendedContacts, kept in the order of the JSON array.
     */
    public static class AttendedContactsBean {

        private String key;
        private String id;
        private String name;

        public String getKey() {
            return key;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * points, points_off_time and points_holiday are three separate strings; nothing here picks
     * one by time or converts them to numbers.
     */
    public static class ServiceBean {

        private String id;
        private String type_id;
        private String points;
        private String points_off_time;
        private String points_holiday;
        private String title;
        private String description;
        private String brand_id;
        private String serial_no;
        private String created_by;
        private String created_at;
        private String updated_at;

        public String getId() {
            return id;
        }

        public String getType_id() {
            return type_id;
        }

        public String getPoints() {
            return points;
        }

        public String getPoints_off_time() {
            return points_off_time;
        }

        public String getPoints_holiday() {
            return points_holiday;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getBrand_id() {
            return brand_id;
        }

        public String getSerial_no() {
            return serial_no;
        }

        public String getCreated_by() {
            return created_by;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setPoints_off_time(String points_off_time) {
            this.points_off_time = points_off_time;
        }

        public void setPoints_holiday(String points_holiday) {
            this.points_holiday = points_holiday;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public void setSerial_no(String serial_no) {
            this.serial_no = serial_no;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }

}
