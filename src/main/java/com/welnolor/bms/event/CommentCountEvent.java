package com.welnolor.bms.event;

/**
 * Posted when the comment count of a commented object changes. ticketType and ticketId name the
 * object (the leave-message target type and id); comment is its new count.
 */
public class CommentCountEvent {
    public final String ticketType;
    public final String ticketId;
    public final int comment;

    public CommentCountEvent(String ticketType, String ticketId, int comment) {
        this.ticketType = ticketType;
        this.ticketId = ticketId;
        this.comment = comment;
    }
}
