package com.welnolor.bms.model;

/**
 * One page of schedules.
 */
public class ScheduleListBean extends BasePagingData<ScheduleInfo> {
}
