/*
 * Holds one task of a task group as plain fields with accessors, with nested beans for the group
 * and for that group's project and client. Only the completion description and time, the status
 * and the position can be changed through methods. Every other field has a getter alone, and
 * position has a setter but no getter.
 */
package com.welnolor.bms.model;

/**
 * One task of a task group: head, weight, status and completion.
 */
public class TaskInventoryInfo {

    private boolean can_delete;
    private boolean can_update;
    private CommentCountBean commentCount;
    private String complete_description;
    private String completed_at;
    private CreatedByBean createdBy;
    private String description;
    /**
     * headOf is a CreatedByBean while head_of is a String; they are separate fields with separate
     * getters, and nothing here keeps them in step.
     */
    private CreatedByBean headOf;
    private String head_of;
    private String id;
    /**
     * Kept as a String, not a boolean, and its text is not checked here.
     */
    private String is_important;
    /**
     * max_weight and weight are independent ints; nothing in this class checks weight against
     * max_weight.
     */
    private int max_weight;
    /**
     * Write-only here: setPosition stores it, but this class has no getter for it.
     */
    private int position;
    private String remain_time;
    /**
     * A plain int with no named values here; setStatus stores any number unchecked.
     */
    private int status;
    private String target_completed_at;
    private TaskGroupBean taskGroup;
    private String title;
    private int unread;
    private int weight;

    public boolean isCan_delete() {
        return can_delete;
    }

    public boolean isCan_update() {
        return can_update;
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

    public String getCompleted_at() {
        return completed_at;
    }

    public void setCompleted_at(String completed_at) {
        this.completed_at = completed_at;
    }

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public String getDescription() {
        return description;
    }

    public CreatedByBean getHeadOf() {
        return headOf;
    }

    public String getHead_of() {
        return head_of;
    }

    public String getId() {
        return id;
    }

    public String getIs_important() {
        return is_important;
    }

    public int getMax_weight() {
        return max_weight;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getRemain_time() {
        return remain_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTarget_completed_at() {
        return target_completed_at;
    }

    public TaskGroupBean getTaskGroup() {
        return taskGroup;
    }

    public String getTitle() {
        return title;
    }

    public int getUnread() {
        return unread;
    }

    public int getWeight() {
        return weight;
    }

    public static class ProjectBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The task's group, whose own status field is separate from the task's status above.
     */
    public static class TaskGroupBean {

        private ClientBean client;
        private String id;
        private String name;
        private ProjectBean project;
        private int status;

        public ClientBean getClient() {
            return client;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public ProjectBean getProject() {
            return project;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The group's client as an id and name, read-only like ProjectBean.
         */
        public static class ClientBean {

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
}
