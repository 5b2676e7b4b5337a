package com.welnolor.bms.ui.activity;

import android.app.Activity;
import android.view.View;

import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.ThirdClassItem;
import com.welnolor.bms.ui.popupwindow.ApproveFilterPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter popups of a punch request list with the four tabs of the leave list (all, approve,
 * self, copy), as the away and overtime lists build them from their filter request. The lists
 * differ only in the prefix of their filter keys (e.g. "PunchAwaySearch").
 */
final class PunchRequestFilters {

    private PunchRequestFilters() {
    }

    /**
     * One popup per tab, in tab order. Every level starts with an "all" entry whose id is "null",
     * so real entries sit one position further on. On the "self" tab (2) the current user is
     * preselected as initiator, on the "approve" tab (1) as approver.
     *
     * @param search     the key prefix, e.g. "PunchAwaySearch"
     * @param verifyRels the approver's key, e.g. "PunchAwaySearch[form_punchAwayVerifyRels]"
     */
    static List<ApproveFilterPopupWindow> build(View anchor, Activity activity, int tabCount, List<ScheduleFilter> filters,
                                                String search, String verifyRels, String userId,
                                                ApproveFilterPopupWindow.OnPopupWindowListener listener) {
        List<ApproveFilterPopupWindow> popupWindows = new ArrayList<>();
        for (int index = 0; index < tabCount; index++) {
            ArrayList<FirstClassItem> firstList = new ArrayList<>();
            firstList.add(new FirstClassItem("null", "全部条件", new ArrayList(), 0));
            int position = 1;
            for (final ScheduleFilter scheduleFilter : filters) {
                final String filterKey = scheduleFilter.getKey();
                if (filterKey.contains("Filter[name]") || filterKey.contains("Filter[sort]")) {
                    continue;
                }
                ArrayList<SecondClassItem> secondList = new ArrayList<>();
                int secondPosition = 0;
                secondList.add(new SecondClassItem("null", "全部", new ArrayList(), 0));
                for (int index1 = 0; index1 < scheduleFilter.getValue().size(); index1++) {
                    final ScheduleFilter.ValueBean valueBean = scheduleFilter.getValue().get(index1);
                    ArrayList<ThirdClassItem> thirdList = new ArrayList<>();
                    int thirdPosition = 0;
                    if (valueBean.getChild() != null && valueBean.getChild().size() > 0) {
                        thirdList.add(new ThirdClassItem("null", "全部"));
                        for (int index2 = 0; index2 < valueBean.getChild().size(); index2++) {
                            String childKey = valueBean.getChild().get(index2).getKey();
                            // on the "self" tab the current user is preselected as initiator
                            if ((search + "[form_department]").equals(filterKey) && index == 2
                                    && childKey.equals(userId)) {
                                secondPosition = index1 + 1;
                                position = firstList.size();
                                thirdPosition = index2 + 1;
                            }
                            thirdList.add(new ThirdClassItem(childKey, valueBean.getChild().get(index2).getName()));
                        }
                    }
                    // on the "approve" tab the current user is preselected as approver
                    if (verifyRels.equals(filterKey) && valueBean.getKey().equals(userId) && index == 1) {
                        secondPosition = index1 + 1;
                        position = firstList.size();
                    }
                    secondList.add(new SecondClassItem(valueBean.getKey(), valueBean.getName(), thirdList, thirdPosition));
                }
                String key = filterKey;
                if (key.contains(search + "[form_department2]")) {
                    key = search + "[form_department]";
                }
                if (verifyRels.equals(filterKey)) {
                    scheduleFilter.setName("审批人");
                }
                if ((search + "[status]").equals(filterKey)) {
                    scheduleFilter.setName("审批状态");
                }
                firstList.add(new FirstClassItem(key, scheduleFilter.getName(), secondList, secondPosition));
            }

            final ApproveFilterPopupWindow filterPopup = new ApproveFilterPopupWindow(anchor, firstList, activity, false, position);
            filterPopup.setOnPopupWindowListener(listener);
            popupWindows.add(filterPopup);
        }
        return popupWindows;
    }
}
