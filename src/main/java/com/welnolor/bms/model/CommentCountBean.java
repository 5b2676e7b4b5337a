package com.welnolor.bms.model;

/**
 * Comment count of a commented object.
 */
public class CommentCountBean {

    private int comment;

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }
}
