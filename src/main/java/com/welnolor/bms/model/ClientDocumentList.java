package com.welnolor.bms.model;

/**
 * One page of the documents of a client or a task group.
 */
public class ClientDocumentList extends BasePagingData<ClientDocumentList.ListBean> {

    public static class ListBean {

        private AttachmentRelationshipsBean.AttachmentBean attachment;
        private CommentCountBean commentCount;
        private CreatedByBean createdBy;
        private String created_at;
        private String description;
        private String id;
        private String title;
        private int unread;
        private String updated_at;

        public AttachmentRelationshipsBean.AttachmentBean getAttachment() {
            return attachment;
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

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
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
    }
}
