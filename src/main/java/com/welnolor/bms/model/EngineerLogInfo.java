/*
 * Holds one record's data as plain fields, with a getter and a setter for each, plus two small
 * nested types with id, key and name. No method computes, validates or copies anything. Each
 * setter stores the given value or reference, and each getter returns the stored one. Related
 * fields such as client and client_id are kept separately, and nothing here keeps them in step.
 */
package com.welnolor.bms.model;

import java.util.List;

public class EngineerLogInfo {
    private String textMsgType;

    private List<AttachmentRelationshipsBean> attachmentRelationships;
    private ClientBean client;
    private String client_id;
    /**
     * A plain int, so it reads 0 until set. It is independent of commentCount: setting one leaves
     * the other unchanged.
     */
    private int comment;
    private CommentCountBean commentCount;
    private String created_at;
    private CreatedByBean createdBy;
    private String created_by;
    private String description;
    private String distance;
    private String end_at;
    private EngineerLogTagsBean engineerLogTags;
    /**
     * Both hours values are strings held separately. Setting hours_spent does not refresh
     * hours_spent_display, so a caller that changes one has to set the other itself if the two
     * should agree.
     */
    private String hours_spent;
    private String hours_spent_display;
    private String id;
    /**
     * A boxed Boolean, so unlike can_delete and can_update it can be null as well as true or
     * false. Using getIs_draft() directly in an if or with ! unboxes it and throws
     * NullPointerException when it is null.
     */
    private Boolean is_draft;
    private LocationBean location;
    private String start_at;
    /**
     * Starts at 0 like comment. setUnread accepts any int, including negatives, without a check.
     */
    private int unread;
    private String updated_at;
    /**
     * The primitive flags default to false, so a record whose flags were never set reports that it
     * can be neither deleted nor updated.
     */
    private boolean can_delete;
    private boolean can_update;

    /**
     * Returns the held list itself, not a copy, so adding or removing entries through it changes
     * this record. It is null until setAttachmentRelationships is called.
     */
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

    public String getDistance() {
        return distance;
    }

    public String getEnd_at() {
        return end_at;
    }

    public EngineerLogTagsBean getEngineerLogTags() {
        return engineerLogTags;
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

    public Boolean getIs_draft() {
        return is_draft;
    }

    public LocationBean getLocation() {
        return location;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getTextMsgType() {
        return textMsgType;
    }

    public int getUnread() {
        return unread;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public boolean isCan_update() {
        return can_update;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show through this record.
     */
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

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public void setEngineerLogTags(EngineerLogTagsBean engineerLogTags) {
        this.engineerLogTags = engineerLogTags;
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

    public void setIs_draft(Boolean is_draft) {
        this.is_draft = is_draft;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public void setTextMsgType(String textMsgType) {
        this.textMsgType = textMsgType;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Three string fields, id, key and name, all null until set. This is a separate type from the
     * ClientBean nested in GetCallBackEditInfo.ModelBean, which keeps id and key as ints.
     */
    public static class ClientBean {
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
     * Same shape as ClientBean, with id, key and name as strings, but a distinct type, so one
     * cannot be passed where the other is expected.
     */
    public static class EngineerLogTagsBean {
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
}
