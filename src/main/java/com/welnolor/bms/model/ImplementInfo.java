/*
 * Holds one implementation record as a mutable data bean. When Gson reads it, each field takes the
 * JSON key of the same name, and @SerializedName is used only where the key case cannot be a Java
 * name. The client, contact, sales rep, service, method, type, address and product-type records
 * are static nested classes here. The case, location, comment count, reimbursement, attachment and
 * file types come from elsewhere in the model package. Nearly every member is a plain
 * getter/setter pair. Only getFileRelationships, getProjectTypes2 and getProject derive a value,
 * each choosing between fields or guarding a null.
 */
package com.welnolor.bms.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the implicit no-arg constructor exists, so a new instance starts with null references,
 * false primitives and unread at zero until setters or Gson fill it.
 */
public class ImplementInfo {

    /**
     * There is no equals or hashCode override, so two instances with the same id are still
     * different objects in sets and maps.
     */
    private String id;
    private String address;
    /**
     * arrived_at and left_at hold time values as raw strings; this class never parses or compares
     * them, so ordering or format checks belong to callers.
     */
    private String arrived_at;

    /**
     * Kept as text next to hours_spent_display; each has its own setter and nothing here keeps the
     * two in step.
     */
    private String hours_spent;
    private String hours_spent_display;
    /**
     * Boxed, so it is null when the key is absent; unboxing a null Boolean, as in if
     * (info.getIs_draft()), throws NullPointerException.
     */
    private Boolean is_draft;

    private String left_at;
    /**
     * The JSON key is case, a Java reserved word, so the annotation binds it to caseBean; the
     * accessors are named getCase and setCase to match the key.
     */
    @SerializedName("case")
    private CaseBean caseBean;
    /**
     * Stored apart from caseBean; nothing checks that it matches the id inside the case object, so
     * the two can disagree.
     */
    private String case_id;
    /**
     * An id/key/name record, unlike the plain strings address and implement_address.
     */
    private AddressBean clientAddress;
    private String client_id;
    /**
     * comment holds text while commentCount is a separate object; setting one never updates the
     * other.
     */
    private String comment;
    private CommentCountBean commentCount;
    private ClientBean client;

    private ContactBean contact;
    /**
     * Like case_id and client_id, kept apart from its object field (contact) with no consistency
     * check.
     */
    private String contact_id;
    private String created_at;
    private String created_by;
    private String description;
    /**
     * Primitive, so a missing key reads as false, never null; following_work_content is a separate
     * string set independently.
     */
    private boolean has_following_work;//是否接受后续工作
    private String following_work_content;

    private String implement_address;

    private String implement_method;
    private String implement_type;
    /**
     * indistance and outdistance are strings paired by name with locationIn and locationOut; no
     * arithmetic or parsing happens in this class.
     */
    private String indistance;
    private String outdistance;
    /**
     * Primitive like has_following_work, so absence reads as false.
     */
    private boolean is_first_service;//是否为首次服务
    private LocationBean locationIn;
    private LocationBean locationOut;

    /**
     * Held separately from the reimbursements list; nothing here recomputes it when that list
     * changes.
     */
    private ReimbursementCount reimbursementCount;


    private SalesRepBean salesRep;
    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds: a string stays a String, a
     * number becomes a Double, and an object becomes a map.
     */
    private Object satisfaction_id;
    private ServiceBean service;
    private String textMsgType;
    private String point_display;
    private String updated_at;
    /**
     * Read through getFileRelationships, which returns files instead whenever files is non-null.
     */
    private List<CaseInfo.FileBean> fileRelationships;//关联文件,文件中间实体
    private List<CaseInfo.FileBean> files;
    private List<AttachmentRelationshipsBean> attachmentRelationships;
    private List<ReimbursementInfo> reimbursements;
    /**
     * Takes priority over projectTypes2 in getProjectTypes2 when non-null and non-empty.
     */
    private List<ProjectTypes2Bean> implementProductTypes;
    private List<ProjectTypes2Bean> projectTypes2;
    /**
     * With an element type of ?, Gson has no bean class to build, so elements arrive as untyped
     * maps, strings or numbers and callers must cast.
     */
    private List<?> incompleteImplementItems;//未完成的item项
    /**
     * Primitive counter, zero when absent; no bounds are enforced, so any int including negatives
     * is stored as given.
     */
    private int unread;
    private ImplementMethodBean implementMethod;
    private ImplementTypeBean implementType;

    /**
     * These four permission flags are boxed and can be null when the payload omits them, unlike
     * the primitive can_location_in, can_location_out and can_create_reimbursement below, which
     * fall back to false.
     */
    private Boolean can_complete;
    private Boolean can_create_items;
    private Boolean can_delete;
    private Boolean can_update;
    /**
     * A string, so leading zeros or letters in the number are kept exactly as given.
     */
    private String ticket_no;//工单号
    /**
     * Plain flag with no JSON-specific handling; it is false unless a payload key named choose or
     * a call to setChoose sets it.
     */
    private boolean choose;
    private CreatedByBean createdBy;//创建者
    private boolean can_location_in;
    private boolean can_location_out;
    private boolean can_create_reimbursement;

    /**
     * Returns files whenever it is non-null, otherwise fileRelationships; only null triggers the
     * fallback, so with files = [] and fileRelationships = [a] the result is the empty list.
     */
    public List<CaseInfo.FileBean> getFileRelationships() {
        if (files != null) {
            return files;
        } else {
            return fileRelationships;
        }
    }

    /**
     * Writes fileRelationships only; while files is non-null the getter above keeps returning
     * files, so this value stays hidden.
     */
    public void setFileRelationships(List<CaseInfo.FileBean> fileRelationships) {
        this.fileRelationships = fileRelationships;
    }

    public List<CaseInfo.FileBean> getFiles() {
        return files;
    }

    /**
     * Passing null here makes getFileRelationships fall back to fileRelationships.
     */
    public void setFiles(List<CaseInfo.FileBean> files) {
        this.files = files;
    }


    public boolean isCan_create_reimbursement() {
        return can_create_reimbursement;
    }

    public void setCan_create_reimbursement(boolean can_create_reimbursement) {
        this.can_create_reimbursement = can_create_reimbursement;
    }

    public boolean isCan_location_in() {
        return can_location_in;
    }

    public void setCan_location_in(boolean can_location_in) {
        this.can_location_in = can_location_in;
    }

    public boolean isCan_location_out() {
        return can_location_out;
    }

    public void setCan_location_out(boolean can_location_out) {
        this.can_location_out = can_location_out;
    }

    public boolean isHas_following_work() {
        return has_following_work;
    }

    public void setHas_following_work(boolean has_following_work) {
        this.has_following_work = has_following_work;
    }


    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(CreatedByBean createdBy) {
        this.createdBy = createdBy;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getTicket_no() {
        return ticket_no;
    }

    public void setTicket_no(String ticket_no) {
        this.ticket_no = ticket_no;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public List<ReimbursementInfo> getReimbursements() {
        return reimbursements;
    }

    public void setReimbursements(List<ReimbursementInfo> reimbursements) {
        this.reimbursements = reimbursements;
    }

    public List<ProjectTypes2Bean> getImplementProductTypes() {
        return implementProductTypes;
    }

    /**
     * Also changes what getProjectTypes2 returns, since a non-empty list here overrides
     * projectTypes2.
     */
    public void setImplementProductTypes(List<ProjectTypes2Bean> implementProductTypes) {
        this.implementProductTypes = implementProductTypes;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }


    /**
     * Accepts a list of any element type; the getter hands it back as List<?>, so element types
     * are not checked here.
     */
    public void setIncompleteImplementItems(List<?> incompleteImplementItems) {
        this.incompleteImplementItems = incompleteImplementItems;
    }

    public Boolean getCan_complete() {
        return can_complete;
    }

    public void setCan_complete(Boolean can_complete) {
        this.can_complete = can_complete;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setImplement_address(String implement_address) {
        this.implement_address = implement_address;
    }

    public void setImplement_method(String implement_method) {
        this.implement_method = implement_method;
    }

    public void setImplement_type(String implement_type) {
        this.implement_type = implement_type;
    }


    public String getId() {
        return id;
    }

    public String getImplement_address() {
        return implement_address;
    }

    public String getImplement_method() {
        return implement_method;
    }

    public String getImplement_type() {
        return implement_type;
    }


    /**
     * Returns the raw Object, so callers should test its type with instanceof before casting.
     */
    public Object getSatisfaction_id() {
        return satisfaction_id;
    }

    public void setSatisfaction_id(Object satisfaction_id) {
        this.satisfaction_id = satisfaction_id;
    }

    public String getPoint_display() {
        return point_display;
    }

    public void setPoint_display(String point_display) {
        this.point_display = point_display;
    }

    public AddressBean getClientAddress() {
        return clientAddress;
    }

    public void setClientAddress(AddressBean clientAddress) {
        this.clientAddress = clientAddress;
    }

    public ImplementMethodBean getImplementMethod() {
        return implementMethod;
    }

    public void setImplementMethod(ImplementMethodBean implementMethod) {
        this.implementMethod = implementMethod;
    }

    public ImplementTypeBean getImplementType() {
        return implementType;
    }

    public void setImplementType(ImplementTypeBean implementType) {
        this.implementType = implementType;
    }

    /**
     * Prefers implementProductTypes and falls back to projectTypes2 when that list is null or
     * empty; with implementProductTypes = [] and projectTypes2 = [x] the result is [x], and with
     * implementProductTypes = [y] it is [y] regardless of projectTypes2.
     */
    public List<ProjectTypes2Bean> getProjectTypes2() {
        if (implementProductTypes == null || implementProductTypes.isEmpty()) {
            return projectTypes2;

        }
        return implementProductTypes;

    }

    /**
     * Stores projectTypes2 only; if implementProductTypes is non-empty the getter still returns
     * that list instead.
     */
    public void setProjectTypes2(List<ProjectTypes2Bean> projectTypes2) {
        this.projectTypes2 = projectTypes2;
    }


    public CommentCountBean getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(CommentCountBean commentCount) {
        this.commentCount = commentCount;
    }

    public List<?> getIncompleteImplementItems() {
        return incompleteImplementItems;
    }


    public Boolean getCan_create_items() {
        return can_create_items;
    }

    public void setCan_create_items(Boolean can_create_items) {
        this.can_create_items = can_create_items;
    }

    public Boolean getCan_delete() {
        return can_delete;
    }

    public void setCan_delete(Boolean can_delete) {
        this.can_delete = can_delete;
    }

    public Boolean getCan_update() {
        return can_update;
    }

    public void setCan_update(Boolean can_update) {
        this.can_update = can_update;
    }

    public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
        return attachmentRelationships;
    }

    public void setAttachmentRelationships(List<AttachmentRelationshipsBean> attachmentRelationships) {
        this.attachmentRelationships = attachmentRelationships;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArrived_at() {
        return arrived_at;
    }

    public void setArrived_at(String arrived_at) {
        this.arrived_at = arrived_at;
    }


    public String getHours_spent() {
        return hours_spent;
    }

    public void setHours_spent(String hours_spent) {
        this.hours_spent = hours_spent;
    }

    public String getHours_spent_display() {
        return hours_spent_display;
    }

    public void setHours_spent_display(String hours_spent_display) {
        this.hours_spent_display = hours_spent_display;
    }

    public Boolean getIs_draft() {
        return is_draft;
    }

    public void setIs_draft(Boolean is_draft) {
        this.is_draft = is_draft;
    }

    public String getLeft_at() {
        return left_at;
    }

    public void setLeft_at(String left_at) {
        this.left_at = left_at;
    }

    /**
     * Exposes caseBean under the JSON key's name; it is null when the payload has no case.
     */
    public CaseBean getCase() {
        return caseBean;
    }

    public void setCase(CaseBean caseBean) {
        this.caseBean = caseBean;
    }

    /**
     * Returns null when no case is set instead of throwing, otherwise the project held by the
     * case.
     */
    public CaseInfo.ProjectBean getProject() {
        if (caseBean == null) {
            return null;
        }
        return caseBean.getProject();
    }

    public String getCase_id() {
        return case_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public ClientBean getClient() {
        return client;
    }

    public void setClient(ClientBean client) {
        this.client = client;
    }

    public ContactBean getContact() {
        return contact;
    }

    public void setContact(ContactBean contact) {
        this.contact = contact;
    }

    public String getContact_id() {
        return contact_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public String getFollowing_work_content() {
        return following_work_content;
    }

    public void setFollowing_work_content(String following_work_content) {
        this.following_work_content = following_work_content;
    }


    public String getIndistance() {
        return indistance;
    }

    public void setIndistance(String indistance) {
        this.indistance = indistance;
    }


    public LocationBean getLocationIn() {
        return locationIn;
    }

    public void setLocationIn(LocationBean locationIn) {
        this.locationIn = locationIn;
    }

    public LocationBean getLocationOut() {
        return locationOut;
    }

    public void setLocationOut(LocationBean locationOut) {
        this.locationOut = locationOut;
    }


    public String getOutdistance() {
        return outdistance;
    }

    public void setOutdistance(String outdistance) {
        this.outdistance = outdistance;
    }

    public ReimbursementCount getReimbursementCount() {
        return reimbursementCount;
    }

    public void setReimbursementCount(ReimbursementCount reimbursementCount) {
        this.reimbursementCount = reimbursementCount;
    }


    public SalesRepBean getSalesRep() {
        return salesRep;
    }

    public void setSalesRep(SalesRepBean salesRep) {
        this.salesRep = salesRep;
    }


    public ServiceBean getService() {
        return service;
    }

    public void setService(ServiceBean service) {
        this.service = service;
    }

    public String getTextMsgType() {
        return textMsgType;
    }

    public void setTextMsgType(String textMsgType) {
        this.textMsgType = textMsgType;
    }

    /**
     * The is prefix plus the field name gives isIs_first_service, the usual bean form for a
     * primitive boolean.
     */
    public boolean isIs_first_service() {
        return is_first_service;
    }

    public void setIs_first_service(boolean is_first_service) {
        this.is_first_service = is_first_service;
    }

    /**
     * Static, so Gson can create it for the nested client object without an enclosing
     * ImplementInfo; ContactBean, SalesRepBean, ImplementMethodBean, ImplementTypeBean,
     * AddressBean and ProjectTypes2Bean share its id/key/name shape but are distinct types that
     * can't be assigned to each other.
     */
    public static class ClientBean {
        /**
         * id : string
         * key : string
         * name : string
         */

        private String id;
        private String key;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class ContactBean {
        /**
         * id : string
         * key : string
         * name : string
         */

        private String id;
        private String key;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same three string fields as ClientBean, with no validation, so any of them may be null.
     */
    public static class SalesRepBean {
        private String id;
        private String key;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Extends the id/key pattern with point values and a serial number, all kept as strings.
     */
    public static class ServiceBean {
        /**
         * id : string
         * key : string
         * points : string
         * points_holiday : string
         * points_off_time : string
         * serial_no : string
         * title : string
         */

        private String id;
        private String key;
        /**
         * points, points_holiday and points_off_time are text; any sum or comparison must parse
         * them first, and a non-numeric value would fail there rather than here.
         */
        private String points;
        private String points_holiday;
        private String points_off_time;
        private String serial_no;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getPoints_holiday() {
            return points_holiday;
        }

        public void setPoints_holiday(String points_holiday) {
            this.points_holiday = points_holiday;
        }

        public String getPoints_off_time() {
            return points_off_time;
        }

        public void setPoints_off_time(String points_off_time) {
            this.points_off_time = points_off_time;
        }

        public String getSerial_no() {
            return serial_no;
        }

        public void setSerial_no(String serial_no) {
            this.serial_no = serial_no;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Object form of the method, held in implementMethod alongside the implement_method string;
     * the two are set independently.
     */
    public static class ImplementMethodBean {
        /**
         * id : string
         * key : string
         * name : string
         */

        private String id;
        private String key;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Object form of the type, held in implementType beside the implement_type string, with no
     * link between them.
     */
    public static class ImplementTypeBean {
        /**
         * id : string
         * key : string
         * name : string
         */

        private String id;
        private String key;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Used only by clientAddress here.
     */
    public static class AddressBean {
        /**
         * id : string
         * key : string
         * name : string
         */

        private String id;
        private String key;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Element type of both implementProductTypes and projectTypes2, which is why getProjectTypes2
     * can return either list.
     */
    public static class ProjectTypes2Bean {
        /**
         * id : string
         * key : string
         * name : string
         */

        private String id;
        private String key;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
