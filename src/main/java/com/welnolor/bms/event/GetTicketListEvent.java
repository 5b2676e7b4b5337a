/*
 * Immutable event that asks for a ticket list filtered by type and status.
 */
package com.welnolor.bms.event;

public class GetTicketListEvent {
    public final String ticketType;
    public final String ticketStatus;

    public GetTicketListEvent(String ticketType, String ticketStatus) {
        this.ticketType = ticketType;
        this.ticketStatus = ticketStatus;
    }

}
