/*
 * Pages of announcements, each with an id, title, description, creation time and read flag.
 */
package com.welnolor.bms.model;

/**
 * One page of announcements.
 */
public class NotificationList extends BasePagingData<NotificationList.ListBean> {

    public static class ListBean {

        private String created_at;
        private String description;
        private String id;
        private boolean is_read;
        private String title;

        public String getCreated_at() {
            return created_at;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        /**
         * Named getIs_read rather than isIs_read, as it is in MessageList.ListBean; is_read is
         * primitive and reads false when unset.
         */
        public boolean getIs_read() {
            return is_read;
        }

        public String getTitle() {
            return title;
        }
    }
}
