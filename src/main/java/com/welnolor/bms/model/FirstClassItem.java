/*
 * Holds an id, a name, a list of SecondClassItem children and an int selection flag, and supports
 * cloning.
 */
package com.welnolor.bms.model;

import java.util.List;

public class FirstClassItem implements Cloneable {

    private String id;
    private String name;
    private List<SecondClassItem> secondList;

    private int isSeleted = 0;  //0为不选中，1为选中

    public FirstClassItem() {
    }

    public FirstClassItem(String id, String name, List<SecondClassItem> secondList, int isSeleted) {
        this.id = id;
        this.name = name;
        this.secondList = secondList;
        this.isSeleted = isSeleted;
    }

    /**
     * Makes a shallow copy through Object.clone. The copy gets its own fields but shares the same
     * secondList object, so editing the list through one item changes the other. Because the class
     * implements Cloneable, the catch branch is not reached and the result is non-null. Callers
     * cast it back from Object.
     */
    public Object clone() {
        FirstClassItem o = null;
        try {
            o = (FirstClassItem) super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return o;
    }

    public String getId() {
        return id;
    }

    public int getIsSeleted() {
        return isSeleted;
    }

    public String getName() {
        return name;
    }

    public List<SecondClassItem> getSecondList() {
        return secondList;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Accepts any int. Nothing restricts it to the 0 and 1 described on the field.
     */
    public void setIsSeleted(int isSeleted) {
        this.isSeleted = isSeleted;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecondList(List<SecondClassItem> secondList) {
        this.secondList = secondList;
    }
}
