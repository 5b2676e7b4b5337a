package com.welnolor.bms.model;

/**
 * Reply of saving rating scores: whether every rating is now complete.
 */
public class SaveRatingScoreInfo {

    private boolean completed;

    public boolean isCompleted() {
        return completed;
    }
}
