package com.welnolor.bms.model;

/**
 * The memo kept on a client, with who wrote it and when.
 */
public class GetMomeEditInfo {

    private CreatedByBean createdBy;
    private String created_at;
    private String id;
    private String memo;

    public CreatedByBean getCreatedBy() {
        return createdBy;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }
}
