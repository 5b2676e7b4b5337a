/*
 * Drop-down panel shown under an anchor view that lists options and, in period mode, a start/end
 * date row. setOptions loads the list, chooses whether row picks update the period key or the
 * filter key, and rebuilds searchTimes, a table of each option's key, name and from/to range.
 * findPeriodKey later searches that table to map a hand-picked date range back to a named option.
 * A row pick or a valid date pick updates the shared key, name and date fields, notifies the
 * OnPopupWindowListener and closes the window, which fires onDismiss in turn. The constructor
 * builds every view, so setOptions, show and the getters rely on init having already run.
 */
package com.welnolor.bms.ui.popupwindow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.ui.adapter.FunctionWebAdapter;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.feezu.liuli.timeselector.TimeSelector;

public class FunctionWebBarPopupwindow {
    private OnPopupWindowListener listener;
    public PopupWindow popupWindow;
    private FunctionWebAdapter adapter;
    private ListView listView;
    private List<OptionsBean.ValueBean> options;
    private AutoRelativeLayout searchTimeLayout;
    private TextView searchTimeStart;
    private TextView searchTimeEnd;
    private TimeSelector startSelector;
    private TimeSelector endSelector;
    private View anchorView;
    /**
     * Set by setOptions: true sends row clicks to periodKey, periodName and the date text, false
     * sends them to filterKey and filterName.
     */
    private boolean timeMode;
    /**
     * The date row is visible only while this is true; after setOptions it also needs timeMode to
     * be true.
     */
    private boolean showTimeSearch;
    /**
     * Cleared and rebuilt on each setOptions call; an option is added only when its key resolves
     * to a range, except currentfascalyear, which is added even without one.
     */
    private List<SearchTimeBean> searchTimes = new ArrayList<>();//存放时间范围和key
    /**
     * Starts as thismonth to match the this-month dates first put in the text fields; "-1" marks a
     * hand-picked range that matches no option and is returned as an empty string by getPeriodKey.
     */
    private String periodKey = "thismonth";//周期key
    private String filterKey = "";
    private String periodName;
    private String filterName;
    /**
     * startDate and endDate are written only by the date selector handlers; row picks and
     * applyPeriod change the text fields but not these, so both stay empty until a date is picked
     * by hand.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Used with matches(), so the whole string must consist of digits, not just contain some.
     */
    private Pattern digitPattern = Pattern.compile("[0-9]*");

    /**
     * The anchor is kept for showAsDropDown; init runs at once, so the views and the adapter exist
     * before any setter is called.
     */
    public FunctionWebBarPopupwindow(View anchorView, boolean showTimeSearch) {

        this.showTimeSearch = showTimeSearch;
        this.anchorView = anchorView;
        init();
    }

    /**
     * Inflates the layout, wires the list, the background and both date fields, and sets the
     * initial date row visibility; it is called once, from init.
     */
    private void initPopupWindow() {
        popupWindow = new PopupWindow(Platform.getInstance().getContext());
        View popupView = LayoutInflater.from(Platform.getInstance().getContext()).inflate(R.layout.popup_function_web, null);

        listView = (ListView) popupView.findViewById(R.id.pop_listview);
        searchTimeLayout = (AutoRelativeLayout) popupView.findViewById(R.id.search_time);
        searchTimeStart = (TextView) popupView.findViewById(R.id.search_time_start);
        searchTimeEnd = (TextView) popupView.findViewById(R.id.search_time_end);

        // Taps on the translucent background view close the popup, since outside touches are
        // switched off below.
        View viewPopwindowTranslucent = popupView.findViewById(R.id.popup_background);
        viewPopwindowTranslucent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });


        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupView);
        // Fires for every way the window closes, including after a row pick or a valid date pick,
        // so the listener sees onItemSelected first and onDismiss afterwards.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        // The adapter is built with options as they stand at this point; setOptions later passes
        // in the real list through updateItems.
        adapter = new FunctionWebAdapter(Platform.getInstance().getContext(), options);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same click handler serves both modes; timeMode, set by the last setOptions
                // call, decides which key and name get overwritten.
                if (timeMode) {
                    periodKey = options.get(position).getKey();
                    periodName = options.get(position).getName();
                    // Refreshes the date text fields so the date row shows the range of the chosen
                    // period.
                    applyPeriod(periodKey);
                } else {
                    filterKey = options.get(position).getKey();
                    filterName = options.get(position).getName();
                }

                adapter.notifyDataSetChanged();
                if (listener != null) {
                    // The listener receives the clicked row view, then the popup closes.
                    listener.onItemSelected(view);
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        // Initial text is this month's range, which matches the default periodKey.
        searchTimeStart.setText(CalendarUtil.getThisMonthStart());
        searchTimeEnd.setText(CalendarUtil.getThisMonthEnd());

        //此处在第一次调用时初始化Selector

        searchTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each selector is built once, on the first tap, with its result handler; later
                // taps reuse it and only reapply the settings below.
                if (startSelector == null) {
                    startSelector = new TimeSelector(Platform.getInstance().getTopActivity(),
                            new TimeSelector.ResultHandler() {
                                @Override
                                public void a(String time) {

                                    searchTimeStart.setText(time);
                                    // The start text, startDate, periodKey and endDate change
                                    // before the range check, so a rejected range still keeps
                                    // them; only the listener call and the dismiss are skipped,
                                    // and the popup stays open after the toast.
                                    startDate = time;
                                    periodKey = findPeriodKey(time, searchTimeEnd.getText().toString());
                                    endDate = searchTimeEnd.getText().toString();

                                    if (checkDateRange(time, searchTimeEnd.getText().toString())) {
                                        if (listener != null)
                                            listener.onItemSelected(searchTimeStart);
                                        dismiss();
                                    }
                                }
                            },
                            CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));
                }
                startSelector.setIsLoop(true);
                startSelector.setMode(TimeSelector.MODE.YMD);
                // Seeds the selector from the field's current text with " 00:00" appended.
                startSelector.H(searchTimeStart.getText().toString() + " 00:00");
                startSelector.N("请选择");
                startSelector.O();
            }
        });

        searchTimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (endSelector == null) {
                    endSelector = new TimeSelector(Platform.getInstance().getTopActivity(),
                            new TimeSelector.ResultHandler() {
                                @Override
                                public void a(String time) {
                                    // The end handler looks up periodKey from the start text and
                                    // the new time before writing the end text; like the start
                                    // handler, it keeps its changes even when checkDateRange
                                    // fails.
                                    periodKey = findPeriodKey(searchTimeStart.getText().toString(), time);
                                    searchTimeEnd.setText(time);
                                    endDate = time;
                                    startDate = searchTimeStart.getText().toString();
                                    if (checkDateRange(searchTimeStart.getText().toString(), time)) {
                                        if (listener != null)
                                            listener.onItemSelected(searchTimeEnd);
                                        dismiss();
                                    }
                                }
                            },
                            CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));
                }
                endSelector.setIsLoop(true);
                endSelector.setMode(TimeSelector.MODE.YMD);
                endSelector.H(searchTimeEnd.getText().toString() + " 00:00");
                endSelector.N("请选择");
                endSelector.O();
            }
        });

        // Initial visibility depends on showTimeSearch alone; setOptions later also requires
        // period mode.
        if (showTimeSearch) {
            searchTimeLayout.setVisibility(View.VISIBLE);
        } else {
            searchTimeLayout.setVisibility(View.GONE);
        }
    }


    //设置默认选定日期
    private void applyPeriod(String periodKey) {
        // Maps a period key to a start/end pair in the text fields. For example, key "year3"
        // splits into "" and "3"; "3" is all digits, so getPeriodStart("3") and getPeriodEnd("3")
        // fill the fields. A purely numeric key is passed whole, and a key that fits no case
        // leaves the fields unchanged.
        switch (periodKey) {
            case "thisweek":
                searchTimeStart.setText(CalendarUtil.getThisWeekStart());
                searchTimeEnd.setText(CalendarUtil.getThisWeekEnd());
                break;
            case "lastweek":
                searchTimeStart.setText(CalendarUtil.getLastWeekStart());
                searchTimeEnd.setText(CalendarUtil.getLastWeekEnd());
                break;
            case "currentfascalyear":
                // The fiscal year range is used only when there is an active user with a current
                // fiscal year; otherwise the fields keep their previous dates.
                if (MyController.basicData.getActiveUser() != null && MyController.basicData.getActiveUser().getCurrentfascalyear() != null) {
                    searchTimeStart.setText(MyController.basicData.getActiveUser().getCurrentfascalyear().getFrom());
                    searchTimeEnd.setText(MyController.basicData.getActiveUser().getCurrentfascalyear().getTo());
                }
                break;

            case "thismonth":
                searchTimeStart.setText(CalendarUtil.getThisMonthStart());
                searchTimeEnd.setText(CalendarUtil.getThisMonthEnd());
                break;
            case "lastmonth":
                searchTimeStart.setText(CalendarUtil.getLastMonthStart());
                searchTimeEnd.setText(CalendarUtil.getLastMonthEnd());
                break;

            case "thisseason":
                searchTimeStart.setText(CalendarUtil.getThisSeasonStart());
                searchTimeEnd.setText(CalendarUtil.getThisSeasonEnd());
                break;
            case "lastseason":
                searchTimeStart.setText(CalendarUtil.getLastSeasonStart());
                searchTimeEnd.setText(CalendarUtil.getLastSeasonEnd());
                break;


            default:

                if (periodKey.contains("year")) {
                    String[] year = periodKey.split("year");
                    LogUtils.logDebug("", "选择 年 : " + (year.length > 1 ? year[1] : ""));
                    if (year.length > 1 && digitPattern.matcher(year[1]).matches()) {
                        searchTimeStart.setText(CalendarUtil.getPeriodStart(year[1]));
                        searchTimeEnd.setText(CalendarUtil.getPeriodEnd(year[1]));
                    }
                } else if (digitPattern.matcher(periodKey).matches()) {
                    searchTimeStart.setText(CalendarUtil.getPeriodStart(periodKey));
                    searchTimeEnd.setText(CalendarUtil.getPeriodEnd(periodKey));
                }

                break;
        }
    }


    /**
     * Applies the same key rules as applyPeriod, but stores each range in a SearchTimeBean instead
     * of showing it; it only appends, so setOptions clears searchTimes first.
     */
    private void buildSearchTimes(List<OptionsBean.ValueBean> options) {
        for (int i = 0; i < options.size(); i++) {

            SearchTimeBean timeBean = new SearchTimeBean();
            String key = options.get(i).getKey();
            timeBean.setKey(options.get(i).getKey());
            timeBean.setName(options.get(i).getName());
            switch (key) {

                case "thisweek":
                    timeBean.setFrom(CalendarUtil.getThisWeekStart());
                    timeBean.setTo(CalendarUtil.getThisWeekEnd());
                    searchTimes.add(timeBean);
                    break;
                case "lastweek":
                    timeBean.setFrom(CalendarUtil.getLastWeekStart());
                    timeBean.setTo(CalendarUtil.getLastWeekEnd());
                    searchTimes.add(timeBean);
                    break;
                // This entry is added even when from and to stay null; findPeriodKey's equals
                // calls then never match it.
                case "currentfascalyear":

                    if (MyController.basicData.getActiveUser() != null && MyController.basicData.getActiveUser().getCurrentfascalyear() != null) {
                        timeBean.setFrom(MyController.basicData.getActiveUser().getCurrentfascalyear().getFrom());
                        timeBean.setTo(MyController.basicData.getActiveUser().getCurrentfascalyear().getTo());
                    }
                    searchTimes.add(timeBean);
                    break;

                case "thismonth":
                    timeBean.setFrom(CalendarUtil.getThisMonthStart());
                    timeBean.setTo(CalendarUtil.getThisMonthEnd());
                    searchTimes.add(timeBean);
                    break;
                case "lastmonth":
                    timeBean.setFrom(CalendarUtil.getLastMonthStart());
                    timeBean.setTo(CalendarUtil.getLastMonthEnd());
                    searchTimes.add(timeBean);
                    break;

                case "thisseason":
                    timeBean.setFrom(CalendarUtil.getThisSeasonStart());
                    timeBean.setTo(CalendarUtil.getThisSeasonEnd());
                    searchTimes.add(timeBean);
                    break;
                case "lastseason":
                    timeBean.setFrom(CalendarUtil.getLastSeasonStart());
                    timeBean.setTo(CalendarUtil.getLastSeasonEnd());
                    searchTimes.add(timeBean);
                    break;


                default:
                    // A year key whose suffix is not all digits is not added, so no hand-picked
                    // range can map back to it.
                    if (key.contains("year")) {
                        String[] year = key.split("year");
                        LogUtils.logDebug("", "选择 年 : " + (year.length > 1 ? year[1] : ""));
                        if (year.length > 1 && digitPattern.matcher(year[1]).matches()) {
                            timeBean.setFrom(CalendarUtil.getPeriodStart(year[1]));
                            timeBean.setTo(CalendarUtil.getPeriodEnd(year[1]));
                            searchTimes.add(timeBean);
                        }
                    } else if (digitPattern.matcher(key).matches()) {
                        timeBean.setFrom(CalendarUtil.getPeriodStart(key));
                        timeBean.setTo(CalendarUtil.getPeriodEnd(key));
                        searchTimes.add(timeBean);
                    }

                    break;
            }
        }
    }

    /**
     * Returns the key of the first entry whose from and to equal both strings exactly, and sets
     * periodName as a side effect. With no match, periodName becomes "时间" and "-1" is returned,
     * which getPeriodKey turns into an empty string.
     */
    private String findPeriodKey(String startTime, String endTime) {
        for (int i = 0; i < searchTimes.size(); i++) {
            if (startTime.equals(searchTimes.get(i).getFrom2()) && endTime.equals(searchTimes.get(i).getTo2())) {
                periodName = searchTimes.get(i).getName2();
                return searchTimes.get(i).getKey2();

            }
        }
        periodName = "时间";
        return "-1";
    }

    /**
     * Both dates get " 00:00:00" appended and are compared in seconds; equal dates pass, and only
     * a start later than the end fails and shows a toast.
     */
    private boolean checkDateRange(String startTime, String endTime) {


        long start = DateUtil.parseDateTimeToSeconds(startTime + " 00:00:00");
        long end = DateUtil.parseDateTimeToSeconds(endTime + " 00:00:00");
        if (start > end) {
            ToastUtils.showToastText("开始时间不能晚于结束时间");
            return false;
        } else {
            return true;
        }
    }

    public String getFilterName() {
        return filterName;
    }

    public String getStartDate() {
        return startDate;
    }

    class SearchTimeBean {
        private String key;
        private String name;
        private String from;
        private String to;

        public String getTo2() {
            return to;
        }

        public String getKey2() {
            return key;
        }

        public String getName2() {
            return name;
        }

        public String getFrom2() {
            return from;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setFrom(String from) {
            this.from = from;
        }
    }

    public void init() {
        initPopupWindow();
    }

    /**
     * Returns false when no window has been created; otherwise it reports the window's own state.
     */
    public boolean isPopupShowing() {
        if (popupWindow != null) {
            LogUtils.logDefault("左边 skdlfjslf 11 : " + popupWindow.isShowing());
            return popupWindow.isShowing();
        } else {
            LogUtils.logDefault("左边 skdlfjslf 2222 : " );
            return false;
        }
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;

    }

    /**
     * The selected value is set before updateItems, based on whichever key matches the mode.
     * Passing periodTime false hides the date row even when showTimeSearch is true. searchTimes is
     * then cleared and rebuilt from the new list.
     */
    public void setOptions(List<OptionsBean.ValueBean> options, boolean periodTime) {
        this.options = options;
        this.timeMode = periodTime;
        if (periodTime) {
            adapter.setSelectedValue(periodKey);

        } else {
            adapter.setSelectedValue(filterKey);

        }
        if (periodTime && showTimeSearch) {
            searchTimeLayout.setVisibility(View.VISIBLE);
        } else {
            searchTimeLayout.setVisibility(View.GONE);
        }
        adapter.updateItems(options);

        searchTimes.clear();
        buildSearchTimes(options);
    }


    /**
     * Only currentfascalyear also refreshes the date text; any other key changes periodKey but
     * leaves the dates shown unchanged.
     */
    public void setPeriodKey(String periodKey) {
        this.periodKey = periodKey;

        switch (periodKey) {
            case "currentfascalyear":
                if (MyController.basicData.getActiveUser() != null && MyController.basicData.getActiveUser().getCurrentfascalyear() != null) {
                    searchTimeStart.setText(MyController.basicData.getActiveUser().getCurrentfascalyear().getFrom());
                    searchTimeEnd.setText(MyController.basicData.getActiveUser().getCurrentfascalyear().getTo());
                }
                break;


            default:
                break;
        }
    }


    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public interface OnPopupWindowListener {
        void onItemSelected(View view);

        void onDismiss();
    }

    /**
     * Changes the highlighted value without touching periodKey or the date fields.
     */
    public void refreshAdapter(String periodKey) {
        adapter.setSelectedValue(periodKey);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the popup only when it is not already showing, anchored below anchorView.
     */
    public void show() {
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchorView);
            popupWindow.setAnimationStyle(-1);
        }
    }

    /**
     * Guarded so that closing an already-closed popup does not fire onDismiss again.
     */
    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public String getFilterKey() {
        return filterKey;
    }

    public String getEndDate() {
        return endDate;

    }

    public String getPeriodName() {
        return periodName;
    }

    public String getPeriodKey() {
        // A hand-picked range with no matching option is stored as "-1", so callers receive an
        // empty string in that case.
        return periodKey.equals("-1") ? "" : periodKey;
    }

}
