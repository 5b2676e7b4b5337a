/*
 * Describes one document: its uploaded file, its creator, its department and type as key/name
 * pairs, its tag taxonomy, and its comment and unread counts. On the top object only the
 * attachment can be replaced through a setter. The attachment's own fields can all be set, but its
 * name has no getter, so it is written and never read back through this class.
 */
package com.welnolor.bms.model;

/**
 * One document with its attachment, type, department and tags.
 */
public class DocumentInfo {

    private AttachmentBean attachment;
    private CommentCountBean commentCount;
    private CreatedByBean createdBy;
    /**
     * Both timestamps stay as text, and nothing here parses or compares them.
     */
    private String created_at;
    private KeyNameBean department;
    private String description;
    private KeyNameBean documentType;
    /**
     * A single object, not a list; the tag name is reached through
     * getDocumentTypeTagRelationships().getTaxonomy().getName(), and each link in that chain may
     * be null.
     */
    private DocumentTypeTagRelationshipsBean documentTypeTagRelationships;
    private String id;
    /**
     * Primitive flag, so a document without it reads as not a template.
     */
    private boolean is_template;
    private String title;
    /**
     * unread is an int count and reads 0 when unset.
     */
    private int unread;
    private String updated_at;

    public AttachmentBean getAttachment() {
        return attachment;
    }

    public void setAttachment(AttachmentBean attachment) {
        this.attachment = attachment;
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

    public KeyNameBean getDepartment() {
        return department;
    }

    public String getDescription() {
        return description;
    }

    public KeyNameBean getDocumentType() {
        return documentType;
    }

    public DocumentTypeTagRelationshipsBean getDocumentTypeTagRelationships() {
        return documentTypeTagRelationships;
    }

    public String getId() {
        return id;
    }

    public boolean isIs_template() {
        return is_template;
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

    public static class AttachmentBean {

        private String extension;
        private String name;
        /**
         * orig_name and name are held apart with no rule linking them; only orig_name can be read
         * back.
         */
        private String orig_name;
        private String path;

        public String getExtension() {
            return extension;
        }

        public void setExtension(String extension) {
            this.extension = extension;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrig_name() {
            return orig_name;
        }

        public void setOrig_name(String orig_name) {
            this.orig_name = orig_name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }

    public static class DocumentTypeTagRelationshipsBean {

        private TaxonomyBean taxonomy;

        public TaxonomyBean getTaxonomy() {
            return taxonomy;
        }

        public static class TaxonomyBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
