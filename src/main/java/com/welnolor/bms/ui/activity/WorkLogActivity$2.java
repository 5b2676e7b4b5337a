/*
 * Handles the schedule-filter reply for WorkLogActivity: on code "200" it stores the list in the
 * activity's filters field and rebuilds the filter menu from it; any error is logged after the
 * base subscriber's own handling.
 */
package com.welnolor.bms.ui.activity;

import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.utils.LogUtils;

import java.util.List;

class WorkLogActivity$2 extends HttpSubscriber<PackResponse<List<ScheduleFilter>>> {
    final WorkLogActivity activity;

    WorkLogActivity$2(WorkLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtils.logError("", "getFilter失败 getFilter: " + e.getMessage());
    }

    @Override
    public void onNext(PackResponse<List<ScheduleFilter>> data) {
        super.onNext(data);
        switch (data.getCode()) {
            case "200":
                LogUtils.logError("", "getFilter成功 : " + data.getData().size());
                activity.filters = data.getData();
                activity.buildFilterItems(activity.filters);
                break;
        }

        // Runs for every code, after the switch, logging the payload whatever the result.
        LogUtils.logError("", "getFilter成功 : " + data.getData());

    }
}
