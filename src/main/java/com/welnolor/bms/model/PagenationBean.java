/*
 * Holds paging metadata: the current page as an int, and the page size and total count as boxed
 * Doubles that stay null until set.
 */
package com.welnolor.bms.model;

public class PagenationBean {

    private int thispage;
    /**
     * Boxed Doubles may be null, so unboxing an unset value, such as for a page-count division,
     * throws a NullPointerException.
     */
    private Double pagesize;
    private Double totalcount;

    public Double getPagesize() {
        return pagesize;
    }

    public int getThispage() {
        return thispage;
    }

    public Double getTotalcount() {
        return totalcount;
    }

    public void setPagesize(Double pagesize) {
        this.pagesize = pagesize;
    }

    public void setThispage(int thispage) {
        this.thispage = thispage;
    }

    public void setTotalcount(Double totalcount) {
        this.totalcount = totalcount;
    }
}
