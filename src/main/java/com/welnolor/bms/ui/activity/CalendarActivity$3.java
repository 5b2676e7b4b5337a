/*
 * Handles the result of a filter request. On code "200" it logs the count and passes the list to
 * the activity's buildFilterList, and it logs any error after the base error handling.
 */
package com.welnolor.bms.ui.activity;

import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.utils.LogUtils;

import java.util.List;

class CalendarActivity$3 extends HttpSubscriber<PackResponse<List<ScheduleFilter>>>{
    CalendarActivity activity;

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtils.logDebug("", "getFilter失败 getFilter: " + e.getMessage());
    }

    @Override
    public void onNext(PackResponse<List<ScheduleFilter>> pack) {
        super.onNext(pack);
        // Codes are compared as strings. Any code other than "200" gets only the base onNext
        // handling.
        switch (pack.getCode()) {
            case "200":
                LogUtils.logDebug("", "getFilter成功 : " + pack.getData().size());
                activity.buildFilterList(pack.getData());
                break;
        }
    }
}
