/*
 * Pairs an object id with its unread count in public fields.
 */
package com.welnolor.bms.model;

public class UnreadComments {
    public String object_id;
    public int unread;
}
