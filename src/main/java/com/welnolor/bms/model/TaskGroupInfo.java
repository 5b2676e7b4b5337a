/*
 * Holds one task group's fields together with small nested bean types for its client, project,
 * head, counts and member relationships; almost every member just stores or returns a value. The
 * one derived value is the member relationship list: getTaskGroupUserRelationships builds it from
 * taskGroupUsers and id the first time it is asked for, then keeps returning that same list. So
 * setId and setTaskGroupUsers must be called before that first read, because later changes to
 * either are not picked up. Calling setTaskGroupUserRelationships(null) clears the kept list, so
 * the next read rebuilds it.
 */
package com.welnolor.bms.model;

import java.util.ArrayList;
import java.util.List;

public class TaskGroupInfo {

    /**
     * The client is kept both as a nested bean (client) and as a bare id string (client_id);
     * nothing in this class keeps the two in step, so setting one leaves the other unchanged.
     */
    private ClientBean client;
    private String client_id;
    private CommentCountBean commentCount;
    private String complete_description;
    private String completed_at;
    private CreatedByBean createdBy;
    private String created_at;
    private String created_by;
    private String description;
    /**
     * headOf and head_of are likewise separate: the bean and the id string are set and read on
     * their own.
     */
    private HeadOfBean headOf;
    private String head_of;
    private String id;
    private String progress;
    private ProjectBean project;
    private String project_id;
    private String remain;
    private RemainCountBean remainCount;
    private String remain_time;
    private String situation;
    private String start_at;
    /**
     * An int, so it reads 0 until set; unlike most fields here it cannot be null.
     */
    private int status;
    private String target_completed_at;
    /**
     * Head relationships are only stored and returned; no code in this class derives them from
     * headOf or head_of.
     */
    private List<TaskGroupUserRelationshipsBean> taskGroupHeadOfRelationships;
    /**
     * Acts as a kept result of getTaskGroupUserRelationships when left null and taskGroupUsers is
     * set; it is filled from taskGroupUsers and then reused.
     */
    private List<TaskGroupUserRelationshipsBean> taskGroupUserRelationships;
    private List<TaskGroupUserRelationshipsBean.UserBean> taskGroupUsers;

    private String title;
    private int unread;
    private String updated_at;
    private String weight;
    /**
     * These permission flags are primitive booleans, so each reads false until its setter is
     * called.
     */
    private boolean can_complete;
    private boolean can_delete;
    private boolean can_recover;
    private boolean can_stop;
    private boolean can_update;

    public ClientBean getClient() {
        return client;
    }

    public String getClient_id() {
        return client_id;
    }

    public CommentCountBean getCommentCount() {
        return commentCount;
    }

    public String getComplete_description() {
        return complete_description;
    }

    public String getCompleted_at() {
        return completed_at;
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

    public HeadOfBean getHeadOf() {
        return headOf;
    }

    public String getHead_of() {
        return head_of;
    }

    public String getId() {
        return id;
    }

    public String getProgress() {
        return progress;
    }

    public ProjectBean getProject() {
        return project;
    }

    public String getProject_id() {
        return project_id;
    }

    public String getRemain() {
        return remain;
    }

    public RemainCountBean getRemainCount() {
        return remainCount;
    }

    public String getRemain_time() {
        return remain_time;
    }

    public String getSituation() {
        return situation;
    }

    public String getStart_at() {
        return start_at;
    }

    public int getStatus() {
        return status;
    }

    public String getTarget_completed_at() {
        return target_completed_at;
    }

    public List<TaskGroupUserRelationshipsBean> getTaskGroupHeadOfRelationships() {
        return taskGroupHeadOfRelationships;
    }

    // Builds the relationship list from taskGroupUsers on first access, all marked as chosen
    public List<TaskGroupUserRelationshipsBean> getTaskGroupUserRelationships() {
        // Builds only when there is a source list and nothing is kept yet. So a list passed to
        // setTaskGroupUserRelationships is never overwritten, and once a list is built it is never
        // rebuilt from taskGroupUsers.
        if (taskGroupUsers != null && taskGroupUserRelationships == null){
            // With an empty taskGroupUsers the result is an empty list that is still kept, so
            // users added afterwards do not appear.
            taskGroupUserRelationships = new ArrayList<>();
            // Each element must be non-null, since its id is read directly; a null entry throws
            // NullPointerException partway through and leaves a partly filled list kept in the
            // field.
            for (TaskGroupUserRelationshipsBean.UserBean userBean : taskGroupUsers) {
                TaskGroupUserRelationshipsBean userRelationship = new TaskGroupUserRelationshipsBean();
                // Every derived entry starts as chosen, because each one comes from a user already
                // in the group; for example, users "5" and "9" in group "3" give two chosen
                // entries with user_id "5" and "9", both with task_group_id "3".
                userRelationship.setChoosed(true);
                userRelationship.setUser(userBean);
                // Reads the nested class's private id field directly, which Java allows inside the
                // same top-level class.
                userRelationship.setUser_id(userBean.id);
                // Copies the group id as it is at build time; if setId runs later, entries already
                // built keep the old value, which is null if id was never set.
                userRelationship.setTask_group_id(id);
                taskGroupUserRelationships.add(userRelationship);
            }
        }
        // Returns null when neither taskGroupUsers nor a list set directly exists.
        return taskGroupUserRelationships;
    }

    public List<TaskGroupUserRelationshipsBean.UserBean> getTaskGroupUsers() {
        return taskGroupUsers;
    }

    public String getTitle() {
        return title;
    }

    public int getUnread() {
        return unread;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getWeight() {
        return weight;
    }


    public void setClient(ClientBean client) {
        this.client = client;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setCommentCount(CommentCountBean commentCount) {
        this.commentCount = commentCount;
    }

    public void setComplete_description(String complete_description) {
        this.complete_description = complete_description;
    }

    public void setCompleted_at(String completed_at) {
        this.completed_at = completed_at;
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

    public void setHeadOf(HeadOfBean headOf) {
        this.headOf = headOf;
    }

    public void setHead_of(String head_of) {
        this.head_of = head_of;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setProject(ProjectBean project) {
        this.project = project;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public void setRemainCount(RemainCountBean remainCount) {
        this.remainCount = remainCount;
    }

    public void setRemain_time(String remain_time) {
        this.remain_time = remain_time;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTarget_completed_at(String target_completed_at) {
        this.target_completed_at = target_completed_at;
    }

    public void setTaskGroupHeadOfRelationships(List<TaskGroupUserRelationshipsBean> taskGroupHeadOfRelationships) {
        this.taskGroupHeadOfRelationships = taskGroupHeadOfRelationships;
    }

    /**
     * Setting a list here replaces any list already built. Setting null lets the next getter call
     * build the list again from taskGroupUsers.
     */
    public void setTaskGroupUserRelationships(List<TaskGroupUserRelationshipsBean> taskGroupUserRelationships) {
        this.taskGroupUserRelationships = taskGroupUserRelationships;
    }

    /**
     * Does not clear a relationship list already built, so that list goes on showing the earlier
     * users until setTaskGroupUserRelationships(null) is called.
     */
    public void setTaskGroupUsers(List<TaskGroupUserRelationshipsBean.UserBean> taskGroupUsers) {
        this.taskGroupUsers = taskGroupUsers;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public boolean isCan_complete() {
        return can_complete;
    }

    public boolean isCan_delete() {
        return can_delete;
    }

    public boolean isCan_recover() {
        return can_recover;
    }

    public boolean isCan_stop() {
        return can_stop;
    }

    public boolean isCan_update() {
        return can_update;
    }

    public void setCan_complete(boolean can_complete) {
        this.can_complete = can_complete;
    }

    public void setCan_delete(boolean can_delete) {
        this.can_delete = can_delete;
    }

    public void setCan_recover(boolean can_recover) {
        this.can_recover = can_recover;
    }

    public void setCan_stop(boolean can_stop) {
        this.can_stop = can_stop;
    }

    public void setCan_update(boolean can_update) {
        this.can_update = can_update;
    }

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

    public static class ProjectBean {

        private String id;
        /**
         * Unlike ClientBean, whose key is a String, the project key is an int and reads 0 when
         * absent.
         */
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

    public static class RemainCountBean {

        private int remain;
        /**
         * The group id here is an int, while TaskGroupInfo.id is a String, so comparing the two
         * needs a conversion.
         */
        private int task_group_id;

        public int getRemain() {
            return remain;
        }

        public int getTask_group_id() {
            return task_group_id;
        }

        public void setRemain(int remain) {
            this.remain = remain;
        }

        public void setTask_group_id(int task_group_id) {
            this.task_group_id = task_group_id;
        }
    }

    public static class HeadOfBean {

        private AvatarBean avatar;
        private String id;
        private String key;
        private String name;
        private String sex;

        public AvatarBean getAvatar() {
            return avatar;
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

        public String getSex() {
            return sex;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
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

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * This avatar type belongs to HeadOfBean and is a different class from the package-level
         * AvatarBean used by UserBean, so the two cannot be assigned to each other.
         */
        public static class AvatarBean {

            private int id;
            private String name;
            private int user_id;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }
        }
    }

    public static class CommentCountBean {

        private int comment;
        /**
         * object_id is an int and reads 0 until set, the same as the comment count.
         */
        private int object_id;

        public int getComment() {
            return comment;
        }

        public int getObject_id() {
            return object_id;
        }

        public void setComment(int comment) {
            this.comment = comment;
        }

        public void setObject_id(int object_id) {
            this.object_id = object_id;
        }
    }

    public static class TaskGroupUserRelationshipsBean {

        private String user_id;
        private String task_group_id;
        private UserBean user;
        /**
         * Defaults to false for entries created anywhere else; only entries derived in
         * getTaskGroupUserRelationships are preset to true.
         */
        private boolean choosed;

        public String getTask_group_id() {
            return task_group_id;
        }

        public UserBean getUser() {
            return user;
        }

        public String getUser_id() {
            return user_id;
        }
        public boolean isChoosed() {
            return choosed;
        }

        public void setChoosed(boolean choosed) {
            this.choosed = choosed;
        }

        public void setTask_group_id(String task_group_id) {
            this.task_group_id = task_group_id;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        @Override
        public String toString() {
            // The user part of the text comes from UserBean.toString, or reads "null" when no user
            // is set.
            return "TaskGroupUserRelationshipsBean{" +
                    "user_id='" + user_id + '\'' +
                    ", task_group_id='" + task_group_id + '\'' +
                    ", user=" + user +
                    ", choosed=" + choosed +
                    '}';
        }

        public static class UserBean {

            /**
             * Written with its full name to point at the package-level AvatarBean, not the
             * HeadOfBean.AvatarBean declared in this file.
             */
            private com.welnolor.bms.model.AvatarBean avatar;
            private String id;
            private String key;
            private String name;
            private String sex;

            public com.welnolor.bms.model.AvatarBean getAvatar() {
                return avatar;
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

            public String getSex() {
                return sex;
            }

            public void setAvatar(com.welnolor.bms.model.AvatarBean avatar) {
                this.avatar = avatar;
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

            public void setSex(String sex) {
                this.sex = sex;
            }

            @Override
            public String toString() {
                // The avatar is printed through the package-level AvatarBean's own toString, or as
                // "null" when it is unset.
                return "UserBean{" +
                        "id='" + id + '\'' +
                        ", key='" + key + '\'' +
                        ", name='" + name + '\'' +
                        ", sex='" + sex + '\'' +
                        ", avatar=" + avatar +
                        '}';
            }


        }

    }
}
