package com.welnolor.bms.model;

/**
 * The user a list or chart belongs to.
 */
public class ThisUserBean {

    private AvatarBean avatar;
    private String name;

    public AvatarBean getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }
}
