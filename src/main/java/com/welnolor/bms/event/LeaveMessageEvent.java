/*
 * Immutable pair of message id and content; code outside the class can read only the id.
 */
package com.welnolor.bms.event;

public class LeaveMessageEvent {
    public final String messageId;
    private final String messageContent;

    public LeaveMessageEvent(String messageId, String messageContent) {
        this.messageId = messageId;
        this.messageContent = messageContent;
    }
}
