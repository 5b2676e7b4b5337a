/*
 * Holds one calendar entry: its kind, time range, alarm and reminder settings, permission flags,
 * attachments, and the client, project and creator it is linked to. It defines its own small
 * ClientBean and ProjectBean types for the linked client and project. Each field is stored and
 * returned unchanged through a getter/setter pair. Nothing here checks type against the constants
 * or turns the raw start, end and alarm values into their display forms.
 */
package com.welnolor.bms.model;

import java.util.List;

public class CalendarInfo {
    /**
     * Three distinct values, 1 to 3, for comparing with getType(). setType accepts any int, and a
     * type that was never set stays 0, which matches none of them.
     */
    public static final int TYPE_CALENDAR = 1;
    public static final int TYPE_SCHEDULE = 2;
    public static final int TYPE_WORKLOG = 3;

    /**
     * Stored as a String, with a separate display form on the next line; neither is derived from
     * the other here.
     */
    private String alarm_before;
    private String alarm_before_display;
    private List<AttachmentRelationshipsBean> attachmentRelationships;
    private boolean can_delete;
    private boolean can_update;
    private ClientBean client;
    /**
     * The client id is a String stored beside the client object; the two setters do not update
     * each other.
     */
    private String client_id;
    private CreatedByBean createdBy;
    private String created_at;
    private String created_by;
    private String description;
    private String end_at;
    private String end_at_display;
    private String id;
    /**
     * Only is_alarm is a boolean. is_public and is_remind are Strings, so callers must compare
     * their text rather than test a flag.
     */
    private boolean is_alarm;
    private String is_public;
    private String is_remind;
    private ProjectBean project;
    /**
     * The raw start and end values and their display versions are four separate Strings, so code
     * that changes a time must update the matching display field itself.
     */
    private String start_at;
    private String start_at_display;
    /**
     * An id kept as a String, like every other id in this class.
     */
    private String system_calendar_id;
    private String title;
    /**
     * A primitive, so it reads 0 until setType runs, unlike the String fields, which read null.
     */
    private int type;

    public String getAlarm_before() {
        return alarm_before;
    }

    public String getAlarm_before_display() {
        return alarm_before_display;
    }

    public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
        return attachmentRelationships;
    }

    public ClientBean getClient() { return client; }

    public String getClient_id() { return client_id; }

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

    public String getEnd_at_display() {
        return end_at_display;
    }

    public String getId() {
        return id;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public boolean isCan_update() {
        return can_update;
    }

    public String getIs_public() {
        return is_public;
    }

    public String getIs_remind() {
        return is_remind;
    }

    public ProjectBean getProject() {
        return project;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getStart_at_display() {
        return start_at_display;
    }

    public String getSystem_calendar_id() {
        return system_calendar_id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isIs_alarm() {
        return is_alarm;
    }

    public void setAlarm_before(String alarm_before) {
        this.alarm_before = alarm_before;
    }

    public void setAlarm_before_display(String alarm_before_display) {
        this.alarm_before_display = alarm_before_display;
    }

    public void setAttachmentRelationships(List<AttachmentRelationshipsBean> attachmentRelationships) {
        this.attachmentRelationships = attachmentRelationships;
    }

    public void setCan_delete(boolean can_delete) {
        this.can_delete = can_delete;
    }

    public void setCan_update(boolean can_update) {
        this.can_update = can_update;
    }

    public void setClient(ClientBean client) {
        this.client = client;
    }

    public void setClient_id(String client_id) { this.client_id = client_id; }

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

    public void setEnd_at_display(String end_at_display) {
        this.end_at_display = end_at_display;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_alarm(boolean is_alarm) {
        this.is_alarm = is_alarm;
    }

    public void setIs_public(String is_public) {
        this.is_public = is_public;
    }

    public void setIs_remind(String is_remind) {
        this.is_remind = is_remind;
    }

    public void setProject(ProjectBean project) {
        this.project = project;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public void setStart_at_display(String start_at_display) {
        this.start_at_display = start_at_display;
    }

    public void setSystem_calendar_id(String system_calendar_id) {
        this.system_calendar_id = system_calendar_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Client details for a calendar entry, all stored as Strings, including key. It is a separate
     * type from the ApproveInfo.ClientBean that AwayInfo uses.
     */
    public static class ClientBean {

        private String id;
        private String key;
        private String logo;
        private String name;

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }

        public String getLogo() {
            return logo;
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

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Project details with a String id but an int key, unlike ClientBean, where key is a String.
     */
    public static class ProjectBean {

        private String id;
        private int key;
        private String name;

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
}
