package com.welnolor.bms.model;

import com.google.gson.annotations.SerializedName;

/**
 * One editable phone or address row of a contact or service form. new marks a row added on this screen;
 * the JSON key is "new", a reserved word, so the field takes another name.
 */
public class AddressesBean {

    private int client_id;
    private int id;
    @SerializedName("new")
    private Boolean isNew;
    private int key;
    private String name;

    public int getClient_id() {
        return client_id;
    }

    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Boolean getNew() {
        return isNew;
    }

    public void setNew(Boolean isNew) {
        this.isNew = isNew;
    }

    public int getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
