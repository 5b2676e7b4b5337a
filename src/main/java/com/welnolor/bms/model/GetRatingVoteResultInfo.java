/*
 * Holds the outcome list of one vote, each entry pairing a title with an integer result that reads
 * 0 when unset.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * Results of one vote.
 */
public class GetRatingVoteResultInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int result;
        private String title;

        public int getResult() {
            return result;
        }

        public String getTitle() {
            return title;
        }
    }
}
