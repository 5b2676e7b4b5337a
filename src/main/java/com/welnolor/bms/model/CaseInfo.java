/*
 * Holds one service case as the case screens read it. Almost every member is a getter over a field
 * filled from the response; the only conversion is ClientBean.getTransformedAddresses, which hands
 * the client's working addresses to ClientInfo.transformAddresses. Nested types cover the case's
 * services, engineer assignments, reminder rows, callback answers, task group and attached files,
 * and several extend ApproveInfo's nested types or CreatedByBean so the same JSON objects share
 * one shape. Reminder rows are the only nested type with setters, so they can be edited after
 * parsing.
 */
package com.welnolor.bms.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One service case (work order): client, contact, services, engineers, reminders, callback and
 * the permission flags of the case screens.
 */
public class CaseInfo {

    private String alarm_before;
    private String alarm_before_display;
    private List<AssignmentsBean> assignments;
    /**
     * Typed by the top-level AttachmentRelationshipsBean, since CaseInfo declares no nested class
     * of that name, unlike ApproveInfo.
     */
    private List<AttachmentRelationshipsBean> attachmentRelationships;
    private CallbackBean callback;
    private boolean can_accept;
    private boolean can_assigned;
    /**
     * Boxed, unlike the other can_ flags: it is null when the response omits it, and
     * isCan_change_type then returns null, which throws NullPointerException if unboxed in a
     * condition; test it with Boolean.TRUE.equals.
     */
    private Boolean can_change_type;
    /**
     * Primitive flags read false when the response omits them.
     */
    private boolean can_close;
    private boolean can_create_reimbursement;
    private boolean can_create_ticket;
    private boolean can_delete;
    private boolean can_finish;
    private boolean can_give_up;
    private boolean can_suspend;
    private boolean can_update;
    /**
     * Copy receivers reuse the reimbursement's carbon-copy type.
     */
    private List<ReimbursementInfo.ReimbursementCarbonCopyRelsBean> caseCarbonCopyRels;
    private List<OverDueRemindData> caseRemindDates;
    private List<CaseServicesBean> caseServices;
    private String case_no;
    private String case_status;
    private String case_type;
    private boolean choose;
    /**
     * The nested ClientBean, which adds working addresses to ApproveInfo.ClientBean.
     */
    private ClientBean client;
    private String closed_at;
    private CommentCountBean commentCount;
    /**
     * The contact reuses ContactsInfo.ModelBean; contact_id is kept beside it.
     */
    private ContactsInfo.ModelBean contact;
    private String contact_callback_display;
    private String contact_id;
    private CreatedByBean createdBy;
    private String created_at;
    private String description;
    private List<FileBean> files;
    private String haveDraft;
    private String id;
    private LastEngineerBean lastEngineer;
    /**
     * points, reimbursementCount and uncompleteTickets are text; parse before comparing, since as
     * strings "10" sorts before "9".
     */
    private String points;
    private boolean presales;
    private ProjectBean project;
    private String reimbursementCount;
    private CreatedByBean salesRep;
    private String spent_time;
    private String spent_time_display;
    private String start_at;
    private TaskGroupBean taskGroup;
    private String uncompleteTickets;
    private int unread;

    public String getAlarm_before() {
        return alarm_before;
    }

    public String getAlarm_before_display() {
        return alarm_before_display;
    }

    public List<AssignmentsBean> getAssignments() {
        return assignments;
    }

    public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
        return attachmentRelationships;
    }

    public CallbackBean getCallback() {
        return callback;
    }

    public boolean isCan_accept() {
        return can_accept;
    }

    public boolean isCan_assigned() {
        return can_assigned;
    }

    /**
     * May return null; see the field.
     */
    public Boolean isCan_change_type() {
        return can_change_type;
    }

    public boolean isCan_close() {
        return can_close;
    }

    public boolean isCan_create_reimbursement() {
        return can_create_reimbursement;
    }

    public boolean isCan_create_ticket() {
        return can_create_ticket;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public boolean isCan_finish() {
        return can_finish;
    }

    public boolean isCan_give_up() {
        return can_give_up;
    }

    public boolean isCan_suspend() {
        return can_suspend;
    }

    public boolean isCan_update() {
        return can_update;
    }

    public List<ReimbursementInfo.ReimbursementCarbonCopyRelsBean> getCaseCarbonCopyRels() {
        return caseCarbonCopyRels;
    }

    public List<OverDueRemindData> getCaseRemindDates() {
        return caseRemindDates;
    }

    public List<CaseServicesBean> getCaseServices() {
        return caseServices;
    }

    public String getCase_no() {
        return case_no;
    }

    public String getCase_status() {
        return case_status;
    }

    public String getCase_type() {
        return case_type;
    }

    public boolean isChoose() {
        return choose;
    }

    public ClientBean getClient() {
        return client;
    }

    public String getClosed_at() {
        return closed_at;
    }

    public CommentCountBean getCommentCount() {
        return commentCount;
    }

    public ContactsInfo.ModelBean getContact() {
        return contact;
    }

    public String getContact_callback_display() {
        return contact_callback_display;
    }

    public String getContact_id() {
        return contact_id;
    }

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public String getHaveDraft() {
        return haveDraft;
    }

    public String getId() {
        return id;
    }

    public LastEngineerBean getLastEngineer() {
        return lastEngineer;
    }

    public String getPoints() {
        return points;
    }

    public boolean isPresales() {
        return presales;
    }

    public ProjectBean getProject() {
        return project;
    }

    public String getReimbursementCount() {
        return reimbursementCount;
    }

    public CreatedByBean getSalesRep() {
        return salesRep;
    }

    public String getSpent_time() {
        return spent_time;
    }

    public String getSpent_time_display() {
        return spent_time_display;
    }

    public String getStart_at() {
        return start_at;
    }

    public TaskGroupBean getTaskGroup() {
        return taskGroup;
    }

    public String getUncompleteTickets() {
        return uncompleteTickets;
    }

    public int getUnread() {
        return unread;
    }

    /**
     * One service line of the case: the service, its id and a quantity, which reads zero when
     * absent.
     */
    public static class CaseServicesBean {

        private int quantity;
        private ServicesBean service;
        private String service_id;

        public int getQuantity() {
            return quantity;
        }

        public ServicesBean getService() {
            return service;
        }

        public String getService_id() {
            return service_id;
        }

        public static class ServicesBean {

            /**
             * A list of lines, not one string.
             */
            private List<String> description;
            private String id;
            private String points;
            private String serial_no;
            private String title;

            public List<String> getDescription() {
                return description;
            }

            public String getId() {
                return id;
            }

            public String getPoints() {
                return points;
            }

            public String getSerial_no() {
                return serial_no;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * The same client object as ApproveInfo.ClientBean, with the client's working addresses.
     */
    public static class ClientBean extends ApproveInfo.ClientBean {

        private List<ClientInfo.WorkingAddressBean> workingAddresses;

        /**
         * The client's working addresses converted as ClientInfo does; never null.
         */
        public List<WorkingAddressesBean> getTransformedAddresses() {
            // WorkingAddressBean's fields are private to ClientInfo, so the conversion runs there;
            // this works because transformAddresses is package-private and both classes share a
            // package.
            return ClientInfo.transformAddresses(workingAddresses);
        }
    }

    /**
     * Wraps one uploaded file; ApproveInfo uses this type for its files too.
     */
    public static class FileBean {

        private AttachmentRelationshipsBean.AttachmentBean attachment;

        public AttachmentRelationshipsBean.AttachmentBean getAttachment() {
            return attachment;
        }
    }

    /**
     * An engineer: the same user object as CreatedByBean, with the name as displayed.
     */
    public static class LastEngineerBean extends CreatedByBean {

        /**
         * The shown name of the engineer, beside the fields CreatedByBean maps.
         */
        private String display_name;

        public String getDisplay_name() {
            return display_name;
        }
    }

    /**
     * One reminder row: the lead time, whether the reminder is on and its users; the setters let
     * the row be edited after parsing.
     */
    public static class OverDueRemindData {

        private String alarm_before;
        private String id;
        private boolean is_remind;
        /**
         * Declared as ArrayList, so callers get and must pass that concrete type.
         */
        private ArrayList<TaskGroupMemberInfo> users;

        public String getAlarm_before() {
            return alarm_before;
        }

        public void setAlarm_before(String alarm_before) {
            this.alarm_before = alarm_before;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isIs_remind() {
            return is_remind;
        }

        public void setIs_remind(boolean is_remind) {
            this.is_remind = is_remind;
        }

        public ArrayList<TaskGroupMemberInfo> getUsers() {
            return users;
        }

        public void setUsers(ArrayList<TaskGroupMemberInfo> users) {
            this.users = users;
        }
    }

    /**
     * The same project object as ApproveInfo.ProjectBean.
     */
    public static class ProjectBean extends ApproveInfo.ProjectBean {
    }

    /**
     * One engineer assigned to the case, with a points value as text.
     */
    public static class AssignmentsBean {

        private LastEngineerBean engineer;
        private String points;

        public LastEngineerBean getEngineer() {
            return engineer;
        }

        public String getPoints() {
            return points;
        }
    }

    /**
     * Callback result: the question-and-answer rows, a description and two scores as display text.
     */
    public static class CallbackBean {

        private List<CallBackListInfo.ListBean.CallbackQnasBean> callbackQnas;
        private String description;
        private String satisfaction_score_display;
        private String skill_score_display;

        public List<CallBackListInfo.ListBean.CallbackQnasBean> getCallbackQnas() {
            return callbackQnas;
        }

        public String getDescription() {
            return description;
        }

        public String getSatisfaction_score_display() {
            return satisfaction_score_display;
        }

        public String getSkill_score_display() {
            return skill_score_display;
        }
    }

    /**
     * The task group of the case, by id and name.
     */
    public static class TaskGroupBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
