/*
 * Holds one schedule, whose identity is its id: equals and hashCode both read only the id, so two
 * instances with the same id match even when other fields differ. People come in three forms:
 * headUsers and scheduleCreator as CreatedByBean, and carbon-copy entries as RemindPeople wrapping
 * a TaskGroupMemberInfo. Progress notes are ScheduleDescription entries whose text can be changed.
 * The completion description and the status display text can be changed too.
 */
package com.welnolor.bms.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One schedule with its heads, creator, client, project and progress notes.
 */
public class ScheduleInfo {

    private String alarm_before;
    private String alarm_before_display;
    private List<AttachmentRelationshipsBean> attachmentRelationships;
    /**
     * can_delete and can_update are boxed Booleans and may be null, so unboxing one in a condition
     * throws a NullPointerException when the value is missing; can_report is a primitive and reads
     * false instead.
     */
    private Boolean can_delete;
    private boolean can_report;
    private Boolean can_update;
    private ApproveInfo.ClientBean client;
    private CommentCountBean commentCount;
    private String complete_description;
    private String created_by;
    private String end_at;
    private List<CreatedByBean> headUsers;
    private String id;
    private String is_public;
    private ApproveInfo.ProjectBean project;
    /**
     * The getter returns this ArrayList itself, not a copy, so changes a caller makes to it change
     * the schedule.
     */
    private ArrayList<RemindPeople> scheduleCarbonCopyRels;
    private CreatedByBean scheduleCreator;
    private List<ScheduleDescription> scheduleDescriptions;
    /**
     * The status is an int, and its display text is kept apart in schedule_status_display, whose
     * setter changes the text without touching the int.
     */
    private int schedule_status;
    private String schedule_status_display;
    private String schedule_title;
    private String set_top_at;
    private String start_at;
    private String start_at_display;
    private int unread;
    private String updated_at;

    public String getAlarm_before() {
        return alarm_before;
    }

    public String getAlarm_before_display() {
        return alarm_before_display;
    }

    public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
        return attachmentRelationships;
    }

    public Boolean getCan_delete() {
        return can_delete;
    }

    public boolean getCan_report() {
        return can_report;
    }

    public Boolean getCan_update() {
        return can_update;
    }

    public ApproveInfo.ClientBean getClient() {
        return client;
    }

    public CommentCountBean getCommentCount() {
        return commentCount;
    }

    public String getComplete_description() {
        return complete_description;
    }

    public void setComplete_description(String complete_description) {
        this.complete_description = complete_description;
    }

    public String getCreated_by() {
        return created_by;
    }

    public String getEnd_at() {
        return end_at;
    }

    public List<CreatedByBean> getHeadUsers() {
        return headUsers;
    }

    public String getId() {
        return id;
    }

    public String getIs_public() {
        return is_public;
    }

    public ApproveInfo.ProjectBean getProject() {
        return project;
    }

    public ArrayList<RemindPeople> getScheduleCarbonCopyRels() {
        return scheduleCarbonCopyRels;
    }

    public CreatedByBean getScheduleCreator() {
        return scheduleCreator;
    }

    public List<ScheduleDescription> getScheduleDescriptions() {
        return scheduleDescriptions;
    }

    public int getSchedule_status() {
        return schedule_status;
    }

    public String getSchedule_status_display() {
        return schedule_status_display;
    }

    public void setSchedule_status_display(String schedule_status_display) {
        this.schedule_status_display = schedule_status_display;
    }

    public String getSchedule_title() {
        return schedule_title;
    }

    public String getSet_top_at() {
        return set_top_at;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getStart_at_display() {
        return start_at_display;
    }

    public int getUnread() {
        return unread;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * The same schedule is the same id: ScheduleActivity finds a reloaded schedule's row by it.
     */
    @Override
    public boolean equals(Object other) {
        // The id check comes before the comparison, so a null id equals nothing, not even the same
        // instance. Two schedules with ids "7" and "7" are equal whatever their other fields hold.
        return other instanceof ScheduleInfo && id != null && id.equals(((ScheduleInfo) other).id);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, and equal ids give equal hashes, which keeps this pair consistent
        // for hash-based collections.
        return id == null ? 0 : id.hashCode();
    }

    /**
     * A carbon-copy entry, holding only the wrapped user.
     */
    public static class RemindPeople {

        private TaskGroupMemberInfo user;

        public TaskGroupMemberInfo getUser() {
            return user;
        }
    }

    /**
     * A progress note; only its description can be changed, while id and the display date stay as
     * received.
     */
    public static class ScheduleDescription {

        private String created_at_display;
        private String description;
        private String id;

        public String getCreated_at_display() {
            return created_at_display;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getId() {
            return id;
        }
    }
}
