/*
 * Immutable event that carries the id of the schedule that changed.
 */
package com.welnolor.bms.event;

public class UpdateScheduleEvent {
    public final String scheduleId;

    public UpdateScheduleEvent(String scheduleId) {
        this.scheduleId = scheduleId;
    }
}
