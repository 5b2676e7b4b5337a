/*
 * Holds two independent boolean reminder flags, work_on_remind and work_off_remind, each stored
 * and returned unchanged.
 */
package com.welnolor.bms.model;

public class PunchRemindInfo {

    /**
     * work_on_remind : true
     * work_off_remind : true
     */

    private boolean work_on_remind;
    private boolean work_off_remind;

    public boolean isWork_on_remind() {
        return work_on_remind;
    }

    public void setWork_on_remind(boolean work_on_remind) {
        this.work_on_remind = work_on_remind;
    }

    public boolean isWork_off_remind() {
        return work_off_remind;
    }

    public void setWork_off_remind(boolean work_off_remind) {
        this.work_off_remind = work_off_remind;
    }
    /**
     * Sets both flags at once, in the order on, then off.
     */
    public PunchRemindInfo(boolean work_on_remind, boolean work_off_remind) {
        this.work_on_remind = work_on_remind;
        this.work_off_remind = work_off_remind;
    }

    /**
     * Leaves both flags at their default false until the setters are called.
     */
    public  PunchRemindInfo(){

    }
}
