/*
 * Selectable list entry with an id, a name and a boxed selection flag.
 */
package com.welnolor.bms.model;

public class ChooseSortListBean {

    private String id;
    private String name;
    private Boolean isSeleted;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the boxed Boolean, which is null until setSeleted runs; unboxing that null in a
     * condition throws NullPointerException.
     */
    public Boolean getSeleted() {
        return isSeleted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeleted(Boolean seleted) {
        isSeleted = seleted;
    }

    @Override
    public String toString() {
        return "ChooseSortListBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", isSeleted=" + isSeleted +
                '}';
    }
}
