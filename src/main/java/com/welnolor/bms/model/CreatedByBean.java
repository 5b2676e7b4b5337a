package com.welnolor.bms.model;

/**
 * A user as other records show them: creator, sales rep, head or receiver. The same object as the
 * overtime request's approver and copy user: avatar, id, key, name and sex.
 */
public class CreatedByBean extends OvertimeInfo.User {
}
