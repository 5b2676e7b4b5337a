/*
 * Holds one row of a letter-sorted list. Every field has a getter and a setter, so the caller
 * fills each row in; there is no constructor. sortLetters and sortAllLetters are stored as given,
 * and nothing here computes or compares them. subject holds a SupplierContactsList.ListBean
 * alongside the row's own id and name.
 */
package com.welnolor.bms.model;

/**
 * One row of a letter-sorted people list.
 */
public class SortListItem {

    private String head;
    private String id;
    private String name;
    private String sortAllLetters;
    private String sortLetters;
    /**
     * Stored by reference; setting it again replaces the whole bean.
     */
    private SupplierContactsList.ListBean subject;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortAllLetters() {
        return sortAllLetters;
    }

    public void setSortAllLetters(String sortAllLetters) {
        this.sortAllLetters = sortAllLetters;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public SupplierContactsList.ListBean getSubject() {
        return subject;
    }

    public void setSubject(SupplierContactsList.ListBean subject) {
        this.subject = subject;
    }
}
