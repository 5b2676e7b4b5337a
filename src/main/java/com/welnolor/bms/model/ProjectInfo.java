/*
 * Holds one project record as plain fields with getters and setters, plus nested bean types for
 * its related lookups, counts, people, contract and contact data. Most accessors read or write a
 * field directly. A few getters pick between two fields instead: getProjectTags prefers
 * projectProductTypes over projectTags, ProjectTagsBean.getTaxonomy_id prefers product_type_id,
 * and ProjectArchitectsBean falls back from value to contribution and from engineer_id to key. No
 * setter validates, converts or copies its argument. Many facts are stored twice, as a raw field
 * and as an object, and nothing keeps the two in step.
 */
package com.welnolor.bms.model;

import android.text.TextUtils;

import java.util.List;

public class ProjectInfo {

    /**
     * Kept as a String, so an instance whose id was never set returns null from getId rather than
     * 0.
     */
    private String id;
    /**
     * Primitive int fields such as unread and engineer_id read as 0 when never set, so a stored 0
     * cannot be told apart from an absent value.
     */
    private int unread;
    private int engineer_id;
    /**
     * contract_type and contract_type_display are independent of the contractType object further
     * down, and no setter updates one from another.
     */
    private String contract_type;
    private String contract_type_display;
    private String project_title;
    /**
     * project_status is an int and separate from the projectStatus object and from
     * project_progress; each is set on its own.
     */
    private int project_status;
    private String project_status_display;
    /**
     * Amounts and ratios such as budget, profit_pct, success_rate, remain and unissued_invoice are
     * kept as strings and never parsed here, so their format is whatever the setter received.
     */
    private String budget;
    private String forecast_remain_display;
    /**
     * A boxed Double, unlike the primitive fields, so it may be null; unboxing a null result of
     * getCollected into a double throws NullPointerException.
     */
    private Double collected;
    private String verify_display;
    private int b_date;
    private String success_rate;
    /**
     * Booleans default to false when never set; the accessors add the is prefix on top of the
     * field's own is_ prefix, giving isIs_collected and isIs_exceeded.
     */
    private boolean is_collected;
    private boolean is_exceeded;
    private String profit_pct;
    private String progress_remain_display;
    private String remain;
    private String bargain_date;
    /**
     * caseCount and workLogCount share the CountBean type, whose count is also a String rather
     * than a number.
     */
    private CountBean caseCount;
    private CountBean workLogCount;
    private String unissued_invoice;
    private CommentCountBean commentCount;
    private String description;
    private String comment;
    private String updated_at;
    private boolean can_update;
    private boolean can_delete;
    /**
     * One ProjectStatusBean type carries projectStatus, purchaseType, salesForecast,
     * opportunityFrom and contractType, so each of these is an id, key and name triple of strings.
     */
    private ProjectStatusBean projectStatus;
    private ProjectStatusBean purchaseType;
    private ProjectStatusBean salesForecast;
    private ProjectStatusBean opportunityFrom;
    private ProjectStatusBean contractType;
    private SalesRepBean salesRep;
    private ProjectProgressBean projectProgress;
    private ClientBean client;
    /**
     * projectTags and projectProductTypes share the ProjectTagsBean element type; getProjectTags
     * reads whichever applies, so the two lists are not independent from a reader's side.
     */
    private List<ProjectTagsBean> projectTags;
    private List<ProjectTagsBean> projectProductTypes;
    private List<ProjectArchitectsBean> projectArchitects;
    private List<ProjectRemindPeopleBean> projectRemindReceivers;
    private UsedClient usedClient;
    private ProjectBuildContractBean buildContract;
    /**
     * client_id is stored apart from the client object and is not checked against client.getId().
     */
    private String client_id;
    private FromContactBean fromContact;

    /**
     * Plain getters return the field as stored, so object and list fields give null when never
     * set; the exceptions that choose between fields are getProjectTags and the ProjectTagsBean
     * and ProjectArchitectsBean getters.
     */
    public String getId() {
        return id;
    }

    public int getUnread() {
        return unread;
    }

    public int getEngineer_id() {
        return engineer_id;
    }

    public String getContract_type() {
        return contract_type;
    }

    public String getContract_type_display() {
        return contract_type_display;
    }

    public String getProject_title() {
        return project_title;
    }

    public int getProject_status() {
        return project_status;
    }

    public String getProject_status_display() {
        return project_status_display;
    }

    public String getBudget() {
        return budget;
    }

    public String getForecast_remain_display() {
        return forecast_remain_display;
    }

    public Double getCollected() {
        return collected;
    }

    public String getVerify_display() {
        return verify_display;
    }

    public int getB_date() {
        return b_date;
    }

    public String getSuccess_rate() {
        return success_rate;
    }

    public boolean isIs_collected() {
        return is_collected;
    }

    public boolean isIs_exceeded() {
        return is_exceeded;
    }

    public String getProfit_pct() {
        return profit_pct;
    }

    public String getProgress_remain_display() {
        return progress_remain_display;
    }

    public String getRemain() {
        return remain;
    }

    public String getBargain_date() {
        return bargain_date;
    }

    public CountBean getCaseCount() {
        return caseCount;
    }

    public CountBean getWorkLogCount() {
        return workLogCount;
    }

    public String getUnissued_invoice() {
        return unissued_invoice;
    }

    public CommentCountBean getCommentCount() {
        return commentCount;
    }

    public String getDescription() {
        return description;
    }

    public String getComment() {
        return comment;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public boolean isCan_update() {
        return can_update;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public ProjectStatusBean getProjectStatus() {
        return projectStatus;
    }

    public ProjectStatusBean getPurchaseType() {
        return purchaseType;
    }

    public ProjectStatusBean getSalesForecast() {
        return salesForecast;
    }

    public ProjectStatusBean getOpportunityFrom() {
        return opportunityFrom;
    }

    public ProjectStatusBean getContractType() {
        return contractType;
    }

    public SalesRepBean getSalesRep() {
        return salesRep;
    }

    public ProjectProgressBean getProjectProgress() {
        return projectProgress;
    }

    public ClientBean getClient() {
        return client;
    }

    /**
     * Returns projectProductTypes whenever it is non-null and has at least one entry, otherwise
     * projectTags. With two product types and five tags the two product types come back. With an
     * empty product type list the tags come back, and that may be null.
     */
    public List<ProjectTagsBean> getProjectTags() {
        if (projectProductTypes != null && !projectProductTypes.isEmpty()) {
            return projectProductTypes;
        }
        return projectTags;
    }

    /**
     * Returns the raw field, without the fallback that getProjectTags applies, so it can be null
     * or empty.
     */
    public List<ProjectTagsBean> getProjectProductTypes() {
        return projectProductTypes;
    }

    public List<ProjectArchitectsBean> getProjectArchitects() {
        return projectArchitects;
    }

    public List<ProjectRemindPeopleBean> getProjectRemindReceivers() {
        return projectRemindReceivers;
    }

    /**
     * Setters assign the argument directly with no null or range checks; a list passed in is the
     * same object the getters later return, so the caller's later changes to it show through.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setEngineer_id(int engineer_id) {
        this.engineer_id = engineer_id;
    }

    public void setContract_type(String contract_type) {
        this.contract_type = contract_type;
    }

    public void setContract_type_display(String contract_type_display) {
        this.contract_type_display = contract_type_display;
    }

    public void setProject_title(String project_title) {
        this.project_title = project_title;
    }

    public void setProject_status(int project_status) {
        this.project_status = project_status;
    }

    public void setProject_status_display(String project_status_display) {
        this.project_status_display = project_status_display;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public void setForecast_remain_display(String forecast_remain_display) {
        this.forecast_remain_display = forecast_remain_display;
    }

    public void setCollected(Double collected) {
        this.collected = collected;
    }

    public void setVerify_display(String verify_display) {
        this.verify_display = verify_display;
    }

    public void setB_date(int b_date) {
        this.b_date = b_date;
    }

    public void setSuccess_rate(String success_rate) {
        this.success_rate = success_rate;
    }

    public void setIs_collected(boolean is_collected) {
        this.is_collected = is_collected;
    }

    public void setIs_exceeded(boolean is_exceeded) {
        this.is_exceeded = is_exceeded;
    }

    public void setProfit_pct(String profit_pct) {
        this.profit_pct = profit_pct;
    }

    public void setProgress_remain_display(String progress_remain_display) {
        this.progress_remain_display = progress_remain_display;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public void setBargain_date(String bargain_date) {
        this.bargain_date = bargain_date;
    }

    public void setCaseCount(CountBean caseCount) {
        this.caseCount = caseCount;
    }

    public void setWorkLogCount(CountBean workLogCount) {
        this.workLogCount = workLogCount;
    }

    public void setUnissued_invoice(String unissued_invoice) {
        this.unissued_invoice = unissued_invoice;
    }

    public void setCommentCount(CommentCountBean commentCount) {
        this.commentCount = commentCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setCan_delete(boolean can_delete) {
        this.can_delete = can_delete;
    }

    public void setCan_update(boolean can_update) {
        this.can_update = can_update;
    }

    public void setProjectStatus(ProjectStatusBean projectStatus) {
        this.projectStatus = projectStatus;
    }

    public void setPurchaseType(ProjectStatusBean purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setSalesForecast(ProjectStatusBean salesForecast) {
        this.salesForecast = salesForecast;
    }

    public void setContractType(ProjectStatusBean contractType) {
        this.contractType = contractType;
    }

    public void setSalesRep(SalesRepBean salesRep) {
        this.salesRep = salesRep;
    }

    public void setProjectProgress(ProjectProgressBean projectProgress) {
        this.projectProgress = projectProgress;
    }

    public void setClient(ClientBean client) {
        this.client = client;
    }

    /**
     * Stores the list as given, but a later getProjectTags still returns projectProductTypes
     * instead whenever that list is non-empty.
     */
    public void setProjectTags(List<ProjectTagsBean> projectTags) {
        this.projectTags = projectTags;
    }

    /**
     * Setting a non-empty list here changes what getProjectTags returns, even when projectTags was
     * set more recently.
     */
    public void setProjectProductTypes(List<ProjectTagsBean> projectProductTypes) {
        this.projectProductTypes = projectProductTypes;
    }

    public void setProjectArchitects(List<ProjectArchitectsBean> projectArchitects) {
        this.projectArchitects = projectArchitects;
    }

    public void setProjectRemindReceivers(List<ProjectRemindPeopleBean> projectRemindReceivers) {
        this.projectRemindReceivers = projectRemindReceivers;
    }

    public void setOpportunityFrom(ProjectStatusBean opportunityFrom) {
        this.opportunityFrom = opportunityFrom;
    }

    public UsedClient getUsedClient() {

        return usedClient;
    }

    public void setUsedClient(UsedClient usedClient) {
        this.usedClient = usedClient;
    }

    public String getClient_id() {
        return client_id;
    }

    public FromContactBean getFromContact() {
        return fromContact;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setFromContact(FromContactBean fromContact) {
        this.fromContact = fromContact;
    }

    public ProjectBuildContractBean getBuildContract() {
        return buildContract;
    }

    public void setBuildContract(ProjectBuildContractBean buildContract) {
        this.buildContract = buildContract;
    }

    /**
     * created_by as a String and createdBy as a CreatedByBean are stored independently; setting
     * one leaves the other as it was.
     */
    private String created_by;
    private String created_at;
    private CreatedByBean createdBy;
    private int project_progress;
    /**
     * issued_invoices has a setter but no getter in this class.
     */
    private String issued_invoices;
    private List<PaymentCollectionsBean> paymentCollections;

    public String getCreated_by() {
        return created_by;
    }

    public String getCreated_at() {
        return created_at;
    }

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public int getProject_progress() {
        return project_progress;
    }

    public List<PaymentCollectionsBean> getPaymentCollections() {
        return paymentCollections;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreatedBy(CreatedByBean createdBy) {
        this.createdBy = createdBy;
    }

    public void setProject_progress(int project_progress) {
        this.project_progress = project_progress;
    }

    public void setIssued_invoices(String issued_invoices) {
        this.issued_invoices = issued_invoices;
    }

    public void setPaymentCollections(List<PaymentCollectionsBean> paymentCollections) {
        this.paymentCollections = paymentCollections;
    }

    /**
     * Uses the same PaymentCollectionsBean element type as paymentCollections, so both lists hold
     * name, project_id and an int key.
     */
    private List<PaymentCollectionsBean> invoices;

    public List<PaymentCollectionsBean> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<PaymentCollectionsBean> invoices) {
        this.invoices = invoices;
    }

    private String textMsgType;

    public String getTextMsgType() {
        return textMsgType;
    }

    public void setTextMsgType(String textMsgType) {
        this.textMsgType = textMsgType;
    }

    /**
     * Pairs a count with a project_id, both strings; no number conversion happens here.
     */
    public static class CountBean {

        private String count;
        private String project_id;

        public String getCount() {
            return count;
        }

        public String getProject_id() {
            return project_id;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }
    }

    /**
     * Shared shape for several lookup values on ProjectInfo, with id, key and name all held as
     * strings.
     */
    public static class ProjectStatusBean {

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
     * Unlike ProjectStatusBean, id and key are ints here, so an unset sales rep reads 0 for both
     * rather than null.
     */
    public static class SalesRepBean {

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

    /**
     * Same fields as ProjectStatusBean but a separate type, so instances of one cannot be passed
     * where the other is expected.
     */
    public static class ProjectProgressBean {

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
     * Client summary with string id and key plus a sales_rep string that is kept apart from
     * ProjectInfo.salesRep.
     */
    public static class ClientBean {

        private String id;
        private String key;
        private String name;
        private String sales_rep;

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getSales_rep() {
            return sales_rep;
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

        public void setSales_rep(String sales_rep) {
            this.sales_rep = sales_rep;
        }
    }

    /**
     * Element type of both projectTags and projectProductTypes; getTaxonomy_id lets
     * product_type_id override taxonomy_id, and the other getters return raw strings.
     */
    public static class ProjectTagsBean {

        private String id;
        private String taxonomy_id;
        private String object_id;
        private String budget;
        private String pct;
        private String name;
        private String key;
        private String product_type_id;

        public String getId() {
            return id;
        }

        /**
         * TextUtils.isEmpty is true for null and for a zero-length string. With product_type_id
         * "7" and taxonomy_id "3" this returns "7"; with product_type_id null or "" it returns
         * "3", or null when taxonomy_id is unset too.
         */
        public String getTaxonomy_id() {
            if (!TextUtils.isEmpty(product_type_id)) {
                return product_type_id;
            }
            return taxonomy_id;
        }

        public String getObject_id() {
            return object_id;
        }

        public String getBudget() {
            return budget;
        }

        public String getPct() {
            return pct;
        }

        public String getName() {
            return name;
        }

        public String getKey() {
            return key;
        }

        /**
         * Raw field, without the taxonomy_id fallback that getTaxonomy_id applies.
         */
        public String getProduct_type_id() {
            return product_type_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTaxonomy_id(String taxonomy_id) {
            this.taxonomy_id = taxonomy_id;
        }

        public void setObject_id(String object_id) {
            this.object_id = object_id;
        }

        public void setBudget(String budget) {
            this.budget = budget;
        }

        public void setPct(String pct) {
            this.pct = pct;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setProduct_type_id(String product_type_id) {
            this.product_type_id = product_type_id;
        }
    }

    /**
     * Holds an amount and a time, both as unparsed strings.
     */
    public static class UnallocatedAmountBean {

        private String amount;
        private String time;

        public String getAmount() {
            return amount;
        }

        public String getTime() {
            return time;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * engineer_id is a String here, while ProjectInfo.engineer_id is an int; contribution and
     * value are boxed Doubles that the getters turn into non-null results.
     */
    public static class ProjectArchitectsBean {

        private int project_id;
        private String engineer_id;
        private String name;
        private Double contribution;
        private String key;
        private Double value;

        public int getProject_id() {
            return project_id;
        }

        /**
         * Prefers value, then contribution, then 0.0, so the result is never null and unboxing it
         * is safe. Value 0.4 with contribution 0.7 gives 0.4; value null with contribution 0.7
         * gives 0.7; both null gives 0.0.
         */
        public Double getContribution() {
            if (value != null) {
                return value;
            }
            if (contribution == null) {
                return 0d;
            }
            return contribution;
        }

        /**
         * Returns engineer_id unless it is null or zero-length, in which case key is returned;
         * with engineer_id "" and key "12" the result is "12", and if key is also unset the result
         * is null.
         */
        public String getEngineer_id() {
            if (!TextUtils.isEmpty(engineer_id)) {
                return engineer_id;
            } else {
                return getKey();
            }
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        /**
         * Gives 0.0 for a null value and, unlike getContribution, never looks at contribution.
         */
        public Double getValue() {
            return value == null ? 0d : value;
        }

        public void setProject_id(int project_id) {
            this.project_id = project_id;
        }

        /**
         * Has no effect on getContribution while value is non-null, because value is checked
         * first.
         */
        public void setContribution(Double contribution) {
            this.contribution = contribution;
        }

        public void setEngineer_id(String engineer_id) {
            this.engineer_id = engineer_id;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(Double value) {
            this.value = value;
        }

        /**
         * Prints the raw fields, not the getter results: a null contribution shows as null even
         * though getContribution returns 0.0, engineer_id is not replaced by key, and key and
         * value are left out.
         */
        @Override
        public String toString() {
            return "ProjectArchitectsBean{" +
                    "project_id=" + project_id +
                    ", contribution=" + contribution +
                    ", engineer_id='" + engineer_id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }


    /**
     * A reminder receiver; user_id and the user object are stored separately and never matched
     * against each other.
     */
    public static class ProjectRemindPeopleBean {

        private String id;
        private String key;
        private String project_id;
        private String user_id;
        private TaskGroupMemberInfo user;

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getProject_id() {
            return project_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public TaskGroupMemberInfo getUser() {
            return user;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser(TaskGroupMemberInfo user) {
            this.user = user;
        }
    }

    /**
     * Element type of both paymentCollections and invoices; project_id is a String while key is an
     * int that reads 0 when unset.
     */
    public static class PaymentCollectionsBean {
        private String name;
        private String project_id;
        private int key;

        public String getName() {
            return name;
        }

        public String getProject_id() {
            return project_id;
        }

        public int getKey() {
            return key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProject_id(String project_id) {
            this.project_id = project_id;
        }

        public void setKey(int key) {
            this.key = key;
        }
    }

    /**
     * Same id, name and key strings as ClientBean minus sales_rep, but a separate type, so the two
     * are not interchangeable.
     */
    public static class UsedClient {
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
     * Contract details for the project; the remind-ahead value and its display text are separate
     * strings, and neither is derived from the other.
     */
    public static class ProjectBuildContractBean {

        private String id;
        private String serial_no;
        private String from_project;
        private String payment_collection_remind_ahead;
        private String payment_collection_remind_ahead_display;
        /**
         * Null until set; no getter here replaces a null list with an empty one.
         */
        private List<ProjectSalesContractPaymentRemindDateBean> salesContractPaymentCollectionRemindDates;

        public String getId() {
            return id;
        }

        public String getSerial_no() {
            return serial_no;
        }

        public String getFrom_project() {
            return from_project;
        }

        public String getPayment_collection_remind_ahead() {
            return payment_collection_remind_ahead;
        }

        public String getPayment_collection_remind_ahead_display() {
            return payment_collection_remind_ahead_display;
        }

        public List<ProjectSalesContractPaymentRemindDateBean> getSalesContractPaymentCollectionRemindDates() {
            return salesContractPaymentCollectionRemindDates;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSerial_no(String serial_no) {
            this.serial_no = serial_no;
        }

        public void setFrom_project(String from_project) {
            this.from_project = from_project;
        }

        public void setPayment_collection_remind_ahead(String payment_collection_remind_ahead) {
            this.payment_collection_remind_ahead = payment_collection_remind_ahead;
        }

        public void setPayment_collection_remind_ahead_display(String payment_collection_remind_ahead_display) {
            this.payment_collection_remind_ahead_display = payment_collection_remind_ahead_display;
        }

        public void setSalesContractPaymentCollectionRemindDates(List<ProjectSalesContractPaymentRemindDateBean> salesContractPaymentCollectionRemindDates) {
            this.salesContractPaymentCollectionRemindDates = salesContractPaymentCollectionRemindDates;
        }
    }

    /**
     * One reminder date entry with every field, including value, held as a string.
     */
    public static class ProjectSalesContractPaymentRemindDateBean {

        private String id;
        private String key;
        private String contract_id;
        private String name;
        private String value;

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getContract_id() {
            return contract_id;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setContract_id(String contract_id) {
            this.contract_id = contract_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Within this class the name ClientBean means the nested FromContactBean.ClientBean with int
     * id and key, not ProjectInfo.ClientBean, so getClient returns that nested type.
     */
    public static class FromContactBean {

        private int id;
        private int key;
        private String name;
        /**
         * client_id and supplier_id are strings, while the nested client and supplier objects hold
         * int ids; nothing compares them.
         */
        private String client_id;
        private ClientBean client;
        private String supplier_id;
        private SupplierBean supplier;
        /**
         * Null when never set; callers iterating it need to handle that case.
         */
        private List<MobilesBean> mobiles;

        public int getId() {
            return id;
        }

        public int getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getClient_id() {
            return client_id;
        }

        public ClientBean getClient() {
            return client;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public SupplierBean getSupplier() {
            return supplier;
        }

        public List<MobilesBean> getMobiles() {
            return mobiles;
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

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public void setClient(ClientBean client) {
            this.client = client;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public void setSupplier(SupplierBean supplier) {
            this.supplier = supplier;
        }

        public void setMobiles(List<MobilesBean> mobiles) {
            this.mobiles = mobiles;
        }

        /**
         * Shadows ProjectInfo.ClientBean inside FromContactBean; its id and key are ints that read
         * 0 when unset.
         */
        public static class ClientBean {

            private int id;
            private String name;
            private int key;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getKey() {
                return key;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setKey(int key) {
                this.key = key;
            }
        }

        /**
         * Supplier summary with int id and key and a string name.
         */
        public static class SupplierBean {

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

        /**
         * One phone entry for the contact; id, contact_id and mobile are all strings with no
         * format check.
         */
        public static class MobilesBean {

            private String id;
            private String contact_id;
            private String mobile;

            public String getId() {
                return id;
            }

            public String getContact_id() {
                return contact_id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setContact_id(String contact_id) {
                this.contact_id = contact_id;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
