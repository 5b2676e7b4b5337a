/*
 * Holds a rating vote's data as plain mutable beans: a ModelBean with its descriptive strings and
 * a list of VoteTicketsBean entries, plus a list of OptionsBean values kept beside it. Each setter
 * stores its argument and the matching getter returns it unchanged, with no parsing, checking or
 * copying.
 */
package com.welnolor.bms.model;

import java.util.List;

/**
 * No constructor is declared, so model and options start null and stay null until their setters
 * run.
 */
public class GetRatingVoteInfo {

    private ModelBean model;
    /**
     * The getter returns the stored list itself, so changes made through it reach this object.
     */
    private List<OptionsBean> options;

    public ModelBean getModel() {
        return model;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public void setModel(ModelBean model) {
        this.model = model;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public static class ModelBean {

        /**
         * Every ModelBean field is a String, id and time values included; nothing here parses them
         * or checks open_from against close_at.
         */
        private String choice;
        private String close_at;
        private String created_at;
        private String created_by;
        private String description;
        private String id;
        private String open_from;
        private String rating_type;
        private String strategy_id;
        private String title;
        private String updated_at;
        /**
         * Null until setVoteTickets is called; the list is kept and returned by reference.
         */
        private List<VoteTicketsBean> voteTickets;

        public String getChoice() {
            return choice;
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

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getOpen_from() {
            return open_from;
        }

        public String getRating_type() {
            return rating_type;
        }

        public String getStrategy_id() {
            return strategy_id;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public List<VoteTicketsBean> getVoteTickets() {
            return voteTickets;
        }

        /**
         * Like every setter here it stores the value as given, with no null or format check.
         */
        public void setChoice(String choice) {
            this.choice = choice;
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

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOpen_from(String open_from) {
            this.open_from = open_from;
        }

        public void setRating_type(String rating_type) {
            this.rating_type = rating_type;
        }

        public void setStrategy_id(String strategy_id) {
            this.strategy_id = strategy_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setVoteTickets(List<VoteTicketsBean> voteTickets) {
            this.voteTickets = voteTickets;
        }

        /**
         * All four fields are Strings, so they compare with equals; a VoteTicketsBean holds no
         * reference back to any ModelBean.
         */
        public static class VoteTicketsBean {

            private String id;
            private String key;
            private String name;
            private String rating_id;

            public String getId() {
                return id;
            }

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            public String getRating_id() {
                return rating_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRating_id(String rating_id) {
                this.rating_id = rating_id;
            }
        }
    }
}
