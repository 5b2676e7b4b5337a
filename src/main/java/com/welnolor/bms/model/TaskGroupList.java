/*
 * Fixes BasePagingData's element type to TaskGroupInfo and adds no members of its own.
 */
package com.welnolor.bms.model;

public class TaskGroupList extends BasePagingData<TaskGroupInfo> {

}
