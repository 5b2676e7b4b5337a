// Stand-in for textUtilsLib (com.shuyu:textUtilsLib, not tried): only the members this app calls.
package com.shuyu.textutillib.model;

/** A user that can be @-mentioned: the name shown after "@" and the id sent to the server. */
public class UserModel {

    private final String userName;
    private final String userId;

    public UserModel(String userName, String userId) {
        this.userName = userName;
        this.userId = userId;
    }

    /** getUser_id. */
    public String a() {
        return userId;
    }

    /** getUser_name. */
    public String b() {
        return userName;
    }
}
