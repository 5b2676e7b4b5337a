/*
 * Pairs a work_log_id with a count held as text; the no-argument constructor leaves both null,
 * while the two-argument constructor sets both at once.
 */
package com.welnolor.bms.model;

public class ReimbursementCount {
    private Integer work_log_id;
    private String count;
    public ReimbursementCount() {
    }

    public String getCount() {
        return count;
    }

    public Integer getWork_log_id() {
        return work_log_id;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setWork_log_id(Integer work_log_id) {
        this.work_log_id = work_log_id;
    }

    public ReimbursementCount(Integer work_log_id, String count) {
        this.work_log_id = work_log_id;
        this.count = count;
    }

}
