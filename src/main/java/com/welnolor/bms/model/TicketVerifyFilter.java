/*
 * A filter with two OptionsBean choices: the ticket type and the creation period.
 */
package com.welnolor.bms.model;

public class TicketVerifyFilter {
    public OptionsBean ticket_type;
    public OptionsBean created_at_period;
}
