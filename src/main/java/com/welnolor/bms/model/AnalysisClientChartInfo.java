/*
 * Holds one page of client analysis rows: a list of ListBean entries, a PagenationBean and a
 * ThisUserBean. Each member is a private field with a plain getter and setter, and the list is
 * stored and returned by reference. ListBean keeps each client's figures mostly as strings. Its
 * only numeric fields are two doubles and one int.
 */
package com.welnolor.bms.model;

import java.util.List;

public class AnalysisClientChartInfo {
    private List<ListBean> list;
    private PagenationBean pagenation;
    private ThisUserBean thisUser;


    public List<ListBean> getList() {
        return list;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public ThisUserBean getThisUser() {
        return thisUser;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    public void setThisUser(ThisUserBean thisUser) {
        this.thisUser = thisUser;
    }

    public static class ListBean {

        /**
         * A boxed Boolean, so it may be null as well as true or false. Using getCooperated()
         * directly as a condition throws NullPointerException when it is null.
         */
        private Boolean cooperated;
        private String avatar;
        private String last_bargain_date;
        /**
         * Like budgets, profits, pctg and reimbursement_amount, this value is a string and must be
         * parsed before any sum or comparison.
         */
        private String yield_per_hour;
        /**
         * sltime and etime are doubles and read 0.0 when never set.
         */
        private double sltime;
        private String reimbursement_amount;
        private String budgets;
        private String pctg;
        /**
         * A primitive count that reads 0 when absent.
         */
        private int pcount;
        /**
         * The client id is a String here, unlike the int ids in the other model classes.
         */
        private String id;
        private String name;
        /**
         * sales_rep and sales_rep_display are held separately, and nothing derives the display
         * text from the raw value.
         */
        private String sales_rep;
        private String sex;
        private String profits;
        private double etime;
        private String sales_rep_display;

        public String getAvatar() {
            return avatar;
        }

        public String getBudgets() {
            return budgets;
        }

        public Boolean getCooperated() {
            return cooperated;
        }

        public double getEtime() {
            return etime;
        }

        public String getId() {
            return id;
        }

        public String getLast_bargain_date() {
            return last_bargain_date;
        }

        public String getName() {
            return name;
        }

        public int getPcount() {
            return pcount;
        }

        public String getPctg() {
            return pctg;
        }

        public String getProfits() {
            return profits;
        }

        public String getReimbursement_amount() {
            return reimbursement_amount;
        }

        public String getSales_rep() {
            return sales_rep;
        }

        public String getSales_rep_display() {
            return sales_rep_display;
        }

        public String getSex() {
            return sex;
        }

        public double getSltime() {
            return sltime;
        }

        public String getYield_per_hour() {
            return yield_per_hour;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBudgets(String budgets) {
            this.budgets = budgets;
        }

        public void setCooperated(Boolean cooperated) {
            this.cooperated = cooperated;
        }

        public void setEtime(double etime) {
            this.etime = etime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLast_bargain_date(String last_bargain_date) {
            this.last_bargain_date = last_bargain_date;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPcount(int pcount) {
            this.pcount = pcount;
        }

        public void setPctg(String pctg) {
            this.pctg = pctg;
        }

        public void setProfits(String profits) {
            this.profits = profits;
        }

        public void setReimbursement_amount(String reimbursement_amount) {
            this.reimbursement_amount = reimbursement_amount;
        }

        public void setSales_rep(String sales_rep) {
            this.sales_rep = sales_rep;
        }

        public void setSales_rep_display(String sales_rep_display) {
            this.sales_rep_display = sales_rep_display;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSltime(double sltime) {
            this.sltime = sltime;
        }

        public void setYield_per_hour(String yield_per_hour) {
            this.yield_per_hour = yield_per_hour;
        }
    }



}
