/*
 * Specializes BasePagingData with ProjectInfo as its type argument and adds no members.
 */
package com.welnolor.bms.model;

public class ProjectList extends BasePagingData<ProjectInfo> {

}
