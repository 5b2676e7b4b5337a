/*
 * Maps the link between a record and an uploaded file: the file's id plus, in AttachmentBean, its
 * name, original name, extension, storage key, path and url. ApproveInfo and CaseInfo reuse these
 * types for their attachments and files.
 */
package com.welnolor.bms.model;

/**
 * Link between an object and an uploaded file; attachment holds the file itself.
 */
public class AttachmentRelationshipsBean {

    private AttachmentBean attachment;
    private String attachment_id;

    public AttachmentBean getAttachment() {
        return attachment;
    }

    public String getAttachment_id() {
        return attachment_id;
    }

    public static class AttachmentBean {

        private String extension;
        private String key;
        private String name;
        /**
         * orig_name is kept beside name, so the two can differ.
         */
        private String orig_name;
        private String path;
        private String url;

        public String getExtension() {
            return extension;
        }

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getOrig_name() {
            return orig_name;
        }

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }
    }
}
