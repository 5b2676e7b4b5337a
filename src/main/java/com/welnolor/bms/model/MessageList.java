/*
 * Pages of ListBean messages. Each message ties an author, an optional reply target and a parent
 * author to an object named by object_type and object_id. Both the author and the reply target use
 * the package-level CreatedByBean, because this class declares no nested type of that name. Each
 * object is kept next to its plain string created_by or reply_to. Two display texts and a read
 * flag complete each entry.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * One page of messages and comment notices.
 */
public class MessageList extends BasePagingData<MessageList.ListBean> {

    public static class ListBean {

        private List<AttachmentRelationshipsBean> attachmentRelationships;
        /**
         * createdBy and created_by hold the author twice: once as a full bean and once as a plain
         * string.
         */
        private CreatedByBean createdBy;
        private String created_at;
        private String created_by;
        private String displayDescription;
        private String displayDescription2;
        /**
         * A primitive boolean, so an unset message reads as unread; its getter is named isIs_read.
         */
        private boolean is_read;
        private String object_id;
        private String object_type;
        private ParentBean parent;
        /**
         * replyTo has the same bean type as createdBy, and reply_to keeps the matching plain
         * string.
         */
        private CreatedByBean replyTo;
        private String reply_to;
        private String title;

        public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
            return attachmentRelationships;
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

        public String getDisplayDescription() {
            return displayDescription;
        }

        public String getDisplayDescription2() {
            return displayDescription2;
        }

        public boolean isIs_read() {
            return is_read;
        }

        public String getObject_id() {
            return object_id;
        }

        public String getObject_type() {
            return object_type;
        }

        public ParentBean getParent() {
            return parent;
        }

        public CreatedByBean getReplyTo() {
            return replyTo;
        }

        public String getReply_to() {
            return reply_to;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The parent carries only its author, with no id or text of its own.
         */
        public static class ParentBean {

            private CreatedByBean createdBy;

            public CreatedByBean getCreatedBy() {
                return createdBy;
            }
        }
    }
}
