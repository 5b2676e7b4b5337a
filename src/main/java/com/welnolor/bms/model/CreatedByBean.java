package com.welnolor.bms.model;

/**
 * A user as other records show them: creator, sales rep, head or receiver.
 */
public class CreatedByBean {

    private AvatarBean avatar;
    private String id;
    private String key;
    private String name;
    private String sex;

    public AvatarBean getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }
}
