/*
 * Plain mutable record of five strings for one account entry, exposed through one getter and one
 * setter per field; setters store whatever they receive, null included, with no checks and no
 * derived values.
 */
package com.welnolor.bms.model;

public class AccountSortList {

    /**
     * Every field stays null until its setter is called, since no constructor fills them.
     */
    private String head;
    private String id;
    private String name;
    private String sortAllLetters;
    private String sortLetters;

    public String getHead() {
        return head;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSortAllLetters() {
        return sortAllLetters;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSortAllLetters(String sortAllLetters) {
        this.sortAllLetters = sortAllLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
