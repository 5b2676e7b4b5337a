package com.welnolor.bms.model;

/**
 * One page of the documents of a client or a task group.
 */
public class ClientDocumentList extends BasePagingData<ClientDocumentList.ListBean> {

    /** A document as its detail reads it, with the unread count the list adds. */
    public static class ListBean extends GetClientDocumentEditInfo.ModelBean {

        private int unread;

        public int getUnread() {
            return unread;
        }
    }
}
