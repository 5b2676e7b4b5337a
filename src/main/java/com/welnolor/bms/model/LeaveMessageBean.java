/*
 * Pages of ListBean entries, where each entry is a top-level comment with its attachments, author,
 * text and a list of CommentsBean replies. Replies keep parent and created_by as plain strings,
 * next to a createdBy object and a ReplyToBean that names the person replied to. The two author
 * types differ: the nested CreatedByBean of a top-level entry carries an id, while CreatedByBeanX
 * of a reply does not. Both keep the avatar inside a list of user-meta beans.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * One page of the comments left on an object, each with its replies.
 */
public class LeaveMessageBean extends BasePagingData<LeaveMessageBean.ListBean> {

    /**
     * One top-level comment; its replies sit one level below it in comments.
     */
    public static class ListBean {

        private List<AttachmentRelationshipsBean> attachmentRelationships;
        /**
         * CommentsBean has no comments list of its own, so replies stop at one level under each
         * entry.
         */
        private List<CommentsBean> comments;
        /**
         * Inside ListBean, the name CreatedByBean refers to the nested class declared further
         * down, which shadows the package-level CreatedByBean.
         */
        private CreatedByBean createdBy;
        private String created_at;
        private String displayDescription;
        private String id;

        public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
            return attachmentRelationships;
        }

        public List<CommentsBean> getComments() {
            return comments;
        }

        public CreatedByBean getCreatedBy() {
            return createdBy;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDisplayDescription() {
            return displayDescription;
        }

        public String getId() {
            return id;
        }

        public static class CommentsBean {

            private List<AttachmentRelationshipsBean> attachmentRelationships;
            /**
             * The reply author type has no id, so a reply's author can be matched only through the
             * created_by string.
             */
            private CreatedByBeanX createdBy;
            private String created_at;
            private String created_by;
            private String displayDescription;
            private String id;
            /**
             * parent is a plain string, not an object, so reaching the entry it refers to means
             * looking it up by that value.
             */
            private String parent;
            private ReplyToBean replyTo;

            public List<AttachmentRelationshipsBean> getAttachmentRelationships() {
                return attachmentRelationships;
            }

            public CreatedByBeanX getCreatedBy() {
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

            public String getId() {
                return id;
            }

            public String getParent() {
                return parent;
            }

            public ReplyToBean getReplyTo() {
                return replyTo;
            }

            public static class CreatedByBeanX {

                private String name;
                private String sex;
                /**
                 * The avatar sits inside a list, so callers must handle a null or empty userMetas
                 * before they read an element.
                 */
                private List<UserMetasBeanX> userMetas;

                public String getName() {
                    return name;
                }

                public String getSex() {
                    return sex;
                }

                public List<UserMetasBeanX> getUserMetas() {
                    return userMetas;
                }

                public static class UserMetasBeanX {

                    private String avatar;

                    public String getAvatar() {
                        return avatar;
                    }
                }
            }

            public static class ReplyToBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * Shadows the package-level CreatedByBean inside ListBean; it holds only an id, name, sex
         * and the avatar list.
         */
        public static class CreatedByBean {

            private String id;
            private String name;
            private String sex;
            private List<UserMetasBean> userMetas;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSex() {
                return sex;
            }

            public List<UserMetasBean> getUserMetas() {
                return userMetas;
            }

            public static class UserMetasBean {

                private String avatar;

                public String getAvatar() {
                    return avatar;
                }
            }
        }
    }
}
