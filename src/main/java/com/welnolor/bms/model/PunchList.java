/*
 * Holds a page of PunchInfo records together with the current user, summary strings, a year list
 * and pagination numbers. Every member stores and returns its value unchanged. Nothing here
 * derives counts from the list or checks them against the pagination values.
 */
package com.welnolor.bms.model;

import java.util.List;

public class PunchList {

    /**
     * Boxed Long that is null until set. Unboxing it to long without a check would throw.
     */
    private Long thisTime;
    private ThisUserBean thisUser;
    /**
     * The abnormal, late, early and attendance summaries are kept as strings. Arithmetic on them
     * needs parsing first.
     */
    private String abnormal;
    private String comeLate;
    private String leaveEarly;
    private String attendance;
    private List<String> yearList;
    private PagenationBean pagenation;
    /**
     * Null until set. The getter returns the stored list itself.
     */
    private List<PunchInfo> list;

    public Long getThisTime() {
        return thisTime;
    }

    public void setThisTime(Long thisTime) {
        this.thisTime = thisTime;
    }

    public ThisUserBean getThisUser() {
        return thisUser;
    }

    public void setThisUser(ThisUserBean thisUser) {
        this.thisUser = thisUser;
    }

    public String getAbnormal() {
        return abnormal;
    }

    public void setAbnormal(String abnormal) {
        this.abnormal = abnormal;
    }

    public String getComeLate() {
        return comeLate;
    }

    public void setComeLate(String comeLate) {
        this.comeLate = comeLate;
    }

    public String getLeaveEarly() {
        return leaveEarly;
    }

    public void setLeaveEarly(String leaveEarly) {
        this.leaveEarly = leaveEarly;
    }

    public String getAttendance() {
        return attendance;
    }

    public void setAttendance(String attendance) {
        this.attendance = attendance;
    }

    public List<String> getYearList() {
        return yearList;
    }

    public void setYearList(List<String> yearList) {
        this.yearList = yearList;
    }

    public PagenationBean getPagenation() {
        return pagenation;
    }

    public void setPagenation(PagenationBean pagenation) {
        this.pagenation = pagenation;
    }

    public List<PunchInfo> getList() {
        return list;
    }

    public void setList(List<PunchInfo> list) {
        this.list = list;
    }

    /**
     * Page values are stored exactly as given, and no page count is computed here. Deriving one
     * means rounding totalcount / pagesize up, for example 45 with pagesize 20 gives 3 pages, and
     * handling pagesize 0.
     */
    public static class PagenationBean {
        /**
         * totalcount : 0
         * thispage : 1
         * pagesize : 20
         */

        private int totalcount;
        private int thispage;
        private int pagesize;

        public int getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }

        public int getThispage() {
            return thispage;
        }

        public void setThispage(int thispage) {
            this.thispage = thispage;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }
    }

}
