/*
 * Immutable event that records which message was clicked, by id and type.
 */
package com.welnolor.bms.event;

public class MessageClickEvent {
    public final String messageId;
    public final String messageType;

    public MessageClickEvent(String messageId, String messageType) {
        this.messageId = messageId;
        this.messageType = messageType;
    }
}
