/*
 * Carries no data; the instance itself is the whole signal.
 */
package com.welnolor.bms.event;

/**
 * 通知刷新日程列表
 */
public class ScheduleListRefreshEvent {

    public ScheduleListRefreshEvent() {
    }
}
