/*
 * Fixes BasePagingData's element type to TaskInventoryInfo and adds no members of its own.
 */
package com.welnolor.bms.model;

public class TaskInventoryList extends BasePagingData<TaskInventoryInfo> {

}
