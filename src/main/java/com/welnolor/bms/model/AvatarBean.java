package com.welnolor.bms.model;

/**
 * Avatar of a user: name is the image path the image loader resolves.
 */
public class AvatarBean {

    private String id;
    private String name;
    private String user_id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUser_id() {
        return user_id;
    }
}
