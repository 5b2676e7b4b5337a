/*
 * Holds one page of rating entries: a list of ListBean rows, each describing one rating with its
 * title, time window, creator and vote state, paired with a PagenationBean. Accessors store and
 * return references unchanged, and no method validates or converts a value.
 */
package com.welnolor.bms.model;

import java.util.List;

public class ReatingListBean {


    private List<ListBean> list;
    private PagenationBean pagenation;

    public List<ListBean> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    public static class ListBean {

        /**
         * Every field except the two flags is a string, ids and the open_from and close_at times
         * included; nothing here checks that open_from comes before close_at.
         */
        private String id;
        private String strategy_id;
        private String title;
        private String description;
        private String open_from;
        private String close_at;
        private String created_at;
        /**
         * created_by is a string here, unlike the int created_by in PurchaseContractList.ListBean.
         */
        private String created_by;
        private String updated_at;
        /**
         * completed and can_vote are boxed Booleans that stay null until set; if
         * (row.getCompleted()) throws NullPointerException on null, while
         * Boolean.TRUE.equals(row.getCompleted()) treats null as false.
         */
        private Boolean completed;
        private Boolean can_vote;
        /**
         * choice and rating_type are free text; no code here limits them to a fixed set of values.
         */
        private String choice;
        private String rating_type;


        public String getId() {
            return id;
        }

        public String getStrategy_id() {
            return strategy_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getOpen_from() {
            return open_from;
        }

        public String getClose_at() {
            return close_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getCreated_by() {
            return created_by;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public Boolean getCompleted() {
            return completed;
        }

        public Boolean getCan_vote() {
            return can_vote;
        }

        public String getChoice() {
            return choice;
        }

        public String getRating_type() {
            return rating_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStrategy_id(String strategy_id) {
            this.strategy_id = strategy_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setOpen_from(String open_from) {
            this.open_from = open_from;
        }

        public void setClose_at(String close_at) {
            this.close_at = close_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setCompleted(Boolean completed) {
            this.completed = completed;
        }

        public void setCan_vote(Boolean can_vote) {
            this.can_vote = can_vote;
        }

        public void setChoice(String choice) {
            this.choice = choice;
        }

        public void setRating_type(String rating_type) {
            this.rating_type = rating_type;
        }
    }
}
