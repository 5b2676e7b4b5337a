/*
 * Wraps one document's detail in a nested model whose fields are all read-only: title,
 * description, creator, timestamps, comment count and one attachment. The attachment uses
 * AttachmentRelationshipsBean.AttachmentBean, not the attachment type of DocumentInfo.
 */
package com.welnolor.bms.model;

/**
 * Detail of one client or task-group document.
 */
public class GetClientDocumentEditInfo {

    private ModelBean model;

    public ModelBean getModel() {
        return model;
    }

    public static class ModelBean {

        /**
         * A single attachment, not a list; getAttachment returns null when none was set.
         */
        private AttachmentRelationshipsBean.AttachmentBean attachment;
        private CommentCountBean commentCount;
        private CreatedByBean createdBy;
        /**
         * Both timestamps are kept as text, and no parsing happens here.
         */
        private String created_at;
        private String description;
        private String id;
        private String title;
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

        public String getUpdated_at() {
            return updated_at;
        }
    }
}
