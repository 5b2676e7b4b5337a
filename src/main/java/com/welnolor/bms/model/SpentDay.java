package com.welnolor.bms.model;

/**
 * Duration of a leave or travel request as the server computes it.
 */
public class SpentDay {

    private String spent;

    public String getSpent() {
        return spent;
    }
}
