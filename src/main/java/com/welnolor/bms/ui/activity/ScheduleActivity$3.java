/*
 * Handles the schedule filter response for the activity it holds. A "200" code stores the list on
 * the activity and rebuilds its filter menu, any other code is ignored, and errors are logged
 * after the base handling.
 */
package com.welnolor.bms.ui.activity;

import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.utils.LogUtils;

import java.util.List;

class ScheduleActivity$3 extends HttpSubscriber<PackResponse<List<ScheduleFilter>>> {
    /**
     * Must be set before a response arrives, since onNext reads it.
     */
    ScheduleActivity activity;

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LogUtils.logDebug("","getFilter失败 getFilter: "+e.getMessage());

    }

    @Override
    public void onNext(PackResponse<List<ScheduleFilter>> model) {
        super.onNext(model);
        switch (model.getCode()){
            case "200":
                LogUtils.logDebug("","getFilter成功 : "+model.getData().size());

                activity.filters = model.getData();
                activity.buildFilterItems(activity.filters);
                break;
        }
    }
}
