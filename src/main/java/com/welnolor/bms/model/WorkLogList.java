package com.welnolor.bms.model;

/**
 * 工作日志列表
 */

public class WorkLogList extends BasePagingData<WorkLogInfo> {
}
