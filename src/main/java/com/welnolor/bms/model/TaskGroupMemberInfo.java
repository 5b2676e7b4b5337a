package com.welnolor.bms.model;

/**
 * A person on a member, head or reminder pick screen: the user, with whether it is chosen and its
 * pinyin sort keys.
 */
public class TaskGroupMemberInfo extends CreatedByBean {

    private boolean checked;
    private String sortAllLetters;
    private String sortLetters;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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
}
