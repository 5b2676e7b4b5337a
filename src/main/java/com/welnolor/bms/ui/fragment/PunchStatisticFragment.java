/*
 * Shows one month of a user's attendance (punch) records as a refreshable list, with counts of
 * attendance, lateness, leave and absence, the user's avatar and name, and a filter tree plus
 * search for picking another user. onCreate turns selectedTime into the year and month strings;
 * after the views exist it requests the filter tree and the month's list. Month buttons, the date
 * picker, filter confirm, search and reset all change selectedTime or selectedUserId and then call
 * refresh, which starts a reload only when the viewed user is someone else or the current user has
 * a punch strategy, showing the no-strategy panel otherwise. A successful list response replaces
 * the items, the count labels and the year list that bounds backward month navigation.
 */
package com.welnolor.bms.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.event.YearMonthEvent;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.GetPunchListBean;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.PunchBean;
import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.ThirdClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.viewholde.PunchListItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.RefreshWithLoadingFragment;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class PunchStatisticFragment extends RefreshWithLoadingFragment<GetPunchListBean.PunchListBean> implements View.OnClickListener {


    /**
     * Tag used for this class's log output.
     */
    private static final String TAG4 = "PunchStatisticFragment";

    @BindView(R.id.punch_functionbar)
    FunctionBar punchFunctionbar;
    @BindView(R.id.punch_record_head)
    ImageView punchRecordHead;
    @BindView(R.id.punch_record_attendance)
    TextView punchRecordAttendance;
    @BindView(R.id.punch_record_late)
    TextView punchRecordLate;
    @BindView(R.id.punch_record_leave)
    TextView punchRecordLeave;
    @BindView(R.id.punch_record_absent)
    TextView punchRecordAbsent;
    @BindView(R.id.last_icon)
    ImageView lastIcon;
    @BindView(R.id.last_text)
    TextView lastText;
    @BindView(R.id.last_rl)
    RelativeLayout lastRl;
    @BindView(R.id.this_icon)
    ImageView thisIcon;
    @BindView(R.id.this_text)
    TextView thisText;
    @BindView(R.id.this_rl)
    RelativeLayout thisRl;
    @BindView(R.id.next_icon)
    ImageView nextIcon;
    @BindView(R.id.next_text)
    TextView nextText;
    @BindView(R.id.punch_name)
    TextView punchName;
    @BindView(R.id.next_rl)
    RelativeLayout nextRl;
    @BindView(R.id.punch_month)
    LinearLayout punchMonth;

    @BindView(R.id.punch_count)
    LinearLayout punchCount;

    @BindView(R.id.ll_no_strategy)
    LinearLayout llNoStrategy;

    //当前用户id
    private String userId = "";
    //搜索关键字
    private String searchKeyword = null;
    /**
     * User whose records are shown; null or empty means the logged-in user, and it is passed
     * unchanged to the list request.
     */
    private String selectedUserId = null;
    /**
     * Years returned with the last non-empty month list, sorted ascending, so index 0 is the
     * earliest; onClick seeds it with the current year if nothing has arrived yet.
     */
    private List<String> yearlist = new ArrayList<>();
    /**
     * Last filter data received, kept so the filter tree can be rebuilt after a search picks a
     * user.
     */
    private List<ScheduleFilter> scheduleFilters = new ArrayList<>();
    /**
     * Taken from each successful list response and exposed through getCanCreate; false until the
     * first one arrives.
     */
    private boolean canCreate;

    /**
     * Set to midnight of the current day, in epoch seconds, once the views are ready.
     */
    private Long monthStartTime = 0L;

    private int pageIndex = 1;
    /**
     * Year and zero-padded month of selectedTime, for example "03", written by updateDateFields
     * and sent with each list request.
     */
    private String year;
    private String month;
    private int startPage = 1;
    private boolean firstLoad = true;
    public List<FirstClassItem> firstClassItems;
    /**
     * Starts true and is overwritten by each PunchBean event; refresh reads it to decide whether
     * to load or show the no-strategy panel.
     */
    private boolean hasStrategy = true;
    /**
     * Replaced by a non-empty value from a list response and handed to each list item when it is
     * created.
     */
    private String repairStartDate = "2013-1-1";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_punch_statistic;
    }

    @Override
    protected void afterViewsInitialized() {
        // Runs once the views exist: it records the logged-in user id that selectedUserId falls
        // back to, then starts the filter and list requests independently.
        userId = MyController.basicData.getUserId();
        Date date = new Date();
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        // getTime is in milliseconds, so dividing by 1000 gives seconds, the unit the other time
        // fields use.
        monthStartTime = date.getTime() / 1000;
        LogUtils.logDefault("本月 : " + monthStartTime);
        setLoadingStatus(1);
        loadFilters();
        loadPunchList();
    }

    private GetPunchListBean.CountListBean findCountBean(List<GetPunchListBean.CountListBean> countListBeans, int key) {
        if (countListBeans == null) {
            GetPunchListBean.CountListBean countListBean = new GetPunchListBean.CountListBean();
            countListBean.setKey(key);
            countListBean.setValue("0");
            countListBean.setName("");
            return countListBean;
        }
        for (GetPunchListBean.CountListBean item : countListBeans) {
            if (item.getKey() == key) {
                return item;
            }
        }
        GetPunchListBean.CountListBean countListBean = new GetPunchListBean.CountListBean();
        countListBean.setKey(key);
        countListBean.setValue("0");
        countListBean.setName("");
        return countListBean;
    }


    /**
     * Requests the month in year and month for selectedUserId, showing the loading state first;
     * success and failure both go through the subscriber below.
     */
    private void loadPunchList() {
        setLoadingStatus(1);
        LogUtils.logError(TAG4, "获取" + year + "年" + month + "月考勤数据");
        subscribe(ObjectRequest.getInstance().getPunchListBean(year, month, selectedUserId), new HttpSubscriber<PackResponse<GetPunchListBean>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onLoadFailed();
                LogUtils.logDebug("", "getPunchList 失败1 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetPunchListBean> pack) {
                super.onNext(pack);
                // Only code "200" is treated as success; any other code ends the load the same way
                // a transport error does.
                switch (pack.getCode()) {
                    case "200":
                        GetPunchListBean packData = pack.getData();
                        // An empty repair start date keeps the previous value; it is updated
                        // before updateItems so items created for this response receive it.
                        if (!TextUtils.isEmpty(packData.getPunchRepairStartDate())) {
                            repairStartDate = packData.getPunchRepairStartDate();
                        }
                        // canCreate is stored before the list is checked, so it follows the
                        // response even when the month has no records.
                        canCreate = packData.getCan_create();
                        List<GetPunchListBean.PunchListBean> items = packData.getList();
                        if (items != null && items.size() > 0) {
                            // Each item carries the total row count, so a response with 30 rows
                            // gives every item 30.
                            for (GetPunchListBean.PunchListBean item : items) {
                                item.setListSize(items.size());
                            }
                            setLoadingStatus(0);
                            updateItems(items, false);
                            // Counts, avatar, name and year list are rebound only when the month
                            // has rows; an empty response leaves the previous values on screen.
                            bindPunchCounts(packData);
                        } else {
                            // With no rows the refresh indicator is stopped and the loading view
                            // switches to its empty state, with the no-content icon and empty
                            // text.
                            stopRefresh();
                            setLoadingStatus(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                    default:
                        onLoadFailed();
                        break;
                }
            }
        });
    }

    /**
     * Rebuilds the three-level filter tree (group, value, users) from the data, clearing the old
     * tree first so repeated calls do not duplicate entries. For each value it records the index
     * of the viewed user within its user list, and for each group the index of the last value
     * containing that user; where the user is absent the index stays 0. For example, if a group's
     * value 2 lists users a, b and the viewed user, that value is marked 2 and the group is marked
     * 2. firstClassItems must already exist, which initViews ensures.
     */
    private void buildFilterItems(List<ScheduleFilter> data) {
        firstClassItems.clear();
        String currentUserId = selectedUserId;
        // An empty selection means the logged-in user, matching how the list request treats it.
        if (TextUtils.isEmpty(currentUserId)) {
            currentUserId = userId;
        }
        //【1】添加第一层数据
        for (int index = 0; index < data.size(); index++) {
            ArrayList<SecondClassItem> secondClassItems = new ArrayList<>();
            int firstChecked = 0;
            LogUtils.logInfo(TAG4, "getValue  ; " + data.get(index).getValue().size());

            //【2】添加第二层数据
            for (int i = 0; i < data.get(index).getValue().size(); i++) {
                ArrayList<ThirdClassItem> thirdClassItems = new ArrayList<>();
                int secondChecked = 0;


                ScheduleFilter.ValueBean data1 = data.get(index).getValue().get(i);
                if (data1.getUsers() != null && data1.getUsers().size() > 0) {
                    LogUtils.logInfo(TAG4, "getUsers  ; " + data1.getUsers().size());

                    //【3】添加第三层数据：用户数据
                    for (int j = 0; j < data1.getUsers().size(); j++) {
                        LogUtils.logInfo(TAG4, "添加 list 3" + data1.getUsers().get(j).getName());

                        thirdClassItems.add(new ThirdClassItem(data1.getUsers().get(j).getKey(),
                                data1.getUsers().get(j).getName()));
                        //判断当前用户是否在列表里
                        if (data.get(index).getValue().get(i).getUsers().get(j).getKey().equals(currentUserId)) {
                            secondChecked = j;
                            firstChecked = i;
                            LogUtils.logInfo(TAG4, "12121212121" + "======>> : 有自己" + j);

                        }
                    }
                }
                secondClassItems.add(new SecondClassItem(data1.getKey(), data1.getName(), thirdClassItems, secondChecked));
            }
            firstClassItems.add(new FirstClassItem(data.get(index).getKey(),
                    data.get(index).getName(), secondClassItems, firstChecked));
        }

        // The finished tree, with its preselected indices, replaces the function bar's multi-level
        // choice.
        punchFunctionbar.showMoreLevelsChoice(punchFunctionbar, firstClassItems, requireActivity());
    }


    /**
     * Fetches the filter tree for the "punch" type; a non-200 code is ignored and the existing
     * tree stays.
     */
    public void loadFilters() {
        subscribe(ObjectRequest.getInstance().getScheduleFilters("punch"), new HttpSubscriber<PackResponse<List<ScheduleFilter>>>(requireActivity()) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "getFilter失败 getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<ScheduleFilter>> pack) {
                super.onNext(pack);
                switch (pack.getCode()) {
                    case "200":
                        LogUtils.logDebug("", "getFilter成功 : " + pack.getData().size());
                        // The tree is built from the response before it is saved, and the saved
                        // copy is what onSearch rebuilds from later.
                        buildFilterItems(pack.getData());
                        scheduleFilters = pack.getData();
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Looks up names matching the typed text and shows the results as the search bar's suggestion
     * list; failures and non-200 codes only log.
     */
    private void searchPunchName(String name) {
        subscribe(ObjectRequest.getInstance().getKeyNames3(name), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logInfo(TAG4, "请求失败 searchPunchName : " + e.getMessage());

            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> pack) {
                super.onNext(pack);
                if ("200".equals(pack.getCode())) {
                    punchFunctionbar.setSearchListData(pack.getData());
                }
            }
        });
    }


    @Override
    protected void initViews() {
        super.initViews();
        // The list is created here, before any filter response can reach buildFilterItems, which
        // clears and fills it.
        firstClassItems = new ArrayList<>();
        punchFunctionbar.hideThird();
        punchFunctionbar.showSearchListView(punchFunctionbar, requireActivity());
        punchFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onFilterConfirmed(List<FirstClassItem> positions) {

                setLoadingStatus(1);
                LogUtils.logInfo(TAG4, "确定 ClientActivity: " + positions.toString());
                for (int index = 0; index < positions.size(); index++) {
                    if (positions.get(index).getSecondList().size() != 0) {

                        SecondClassItem secondClassItem = positions.get(index).getSecondList()
                                .get(positions.get(index).getIsSeleted());
                        String id = secondClassItem.getId();
                        LogUtils.logDebug(TAG4, "确定返回000 : " + positions.get(index).getIsSeleted());
                        LogUtils.logDebug(TAG4, "确定返回111 : " + id);
                        LogUtils.logDebug(TAG4, "确定返回3333 : " + secondClassItem.getIsSeleted());

                        LogUtils.logDefault("确定返回444444 : " + secondClassItem);
                        if (secondClassItem.getThirdList() != null && secondClassItem.getThirdList().size() > 0
                                && secondClassItem.getIsSeleted() < secondClassItem.getThirdList().size()) {
                            selectedUserId = secondClassItem.getThirdList()
                                    .get(secondClassItem.getIsSeleted()).getId();
                            LogUtils.logDebug(TAG4, "确定返回222 : " + selectedUserId);
                        } else {
                            searchKeyword = "";
                            selectedUserId = userId;
                        }
                    }
                }
                // The page index is reset before reloading so the new selection starts from its
                // first page.
                pageIndex = 1;
                refresh(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean item) {

            }

            @Override
            public void onSearch(String inputText) {
                LogUtils.logInfo(TAG4, "搜索" + inputText);
                searchKeyword = inputText;
                // Text containing "_" is taken as a chosen suggestion whose part before the first
                // "_" is the user id, so "u7_Name" views user "u7"; any other text starts a name
                // lookup instead. The tree is rebuilt afterwards so its checked entries follow the
                // new user.
                if (!inputText.contains("_")) {
                    searchPunchName(inputText);
                } else {
                    selectedUserId = inputText.split("_", -1)[0];
                    refresh(false);
                    buildFilterItems(scheduleFilters);
                }
            }

            @Override
            public void onReset() {
                // Reset always returns to the logged-in user's records.
                searchKeyword = "";
                selectedUserId = userId;
                LogUtils.logInfo(TAG4, "重置");
                refresh(false);
            }

        });

        thisRl.setOnClickListener(this);
        lastRl.setOnClickListener(this);
        nextRl.setOnClickListener(this);


        // The handler does nothing, but attaching a listener makes the panel clickable, so taps on
        // it are not delivered to views underneath.
        llNoStrategy.setOnClickListener(PunchStatisticFragment::onNoStrategyClick);

    }

    /**
     * Month being viewed, in epoch seconds; it starts at the current time and every month change
     * goes through it before updateDateFields.
     */
    private long selectedTime = System.currentTimeMillis() / 1000;

    private static void onNoStrategyClick(View view) {
    }

    private void onDateSelected(String date) {
        LogUtils.logDefault("返回 : " + date);
        LogUtils.logDefault("返回 当前: " + monthStartTime);
        // A pick made while a refresh is running is dropped entirely, so selectedTime and the
        // shown month stay unchanged.
        if (isRefreshing()) return;
        setLoadingStatus(1);
        selectedTime = DateUtil.parseDateTimeToSeconds(date);
        updateDateFields();
        refresh(false);
    }

    private void updateDateFields() {
        // Date years count from 1900 and months from 0, hence the offsets; getMonth 2 becomes "3",
        // then "03" after padding, while 10 becomes "11" unpadded.
        Date date = new Date(selectedTime * 1000L);
        year = date.getYear() + 1900 + "";
        month = date.getMonth() + 1 + "";
        if (month.length() == 1) {
            month = "0" + month;
        }
        LogUtils.logInfo(TAG4, "选择" + year + "年" + month + "月");
        // Every change of month is also posted on the event bus as a YearMonthEvent.
        EventBus.getDefault().post(new YearMonthEvent(year,month));
    }

    @Override
    public void onClick(View v) {
        // Without any list response yet, the current year is the lower bound for backward
        // navigation and for the picker.
        if (yearlist.size() == 0) {
            yearlist.add(CalendarUtil.getCurrentYear() + "");
        }
        switch (v.getId()) {
            case R.id.last_rl:
                LogUtils.logDefault("上月 :" + CalendarUtil.getPreviousMonth(selectedTime));
                LogUtils.logDefault("当前时间 :" + DateUtil.parseDateTimeToSeconds(yearlist.get(0) + "-01-01 00:00"));
                if (isRefreshing()) return;
                // The previous month is accepted only if its timestamp is later than January 1 of
                // the earliest listed year; otherwise a toast is shown and nothing reloads.
                if (DateUtil.parseDateTimeToSeconds(yearlist.get(0) + "-01-01 00:00") < CalendarUtil.getPreviousMonth(selectedTime)) {
                    selectedTime = CalendarUtil.getPreviousMonth(selectedTime);
                } else {
                    ToastUtils.showToastText("当前已是最早一月");
                    return;
                }
                updateDateFields();
                refresh(false);
                break;
            case R.id.this_rl:
                // The picker's range starts at January 1 of the earliest listed year and ends on
                // today's day at midnight with the year field set to 200, which Date counts from
                // 1900.
                Date endDate = new Date(Integer.parseInt(yearlist.get(0)) - 1900, 0, 1, 0, 0, 0);
                Date startDate = new Date();
                startDate.setYear(200);
                startDate.setHours(0);
                startDate.setMinutes(0);
                startDate.setSeconds(0);
                TimeSelector timeSelector = new TimeSelector(requireActivity(), this::onDateSelected, endDate, startDate);
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YM);
                String format = DateUtil.getCurrentDateTimeWithSeconds();
                timeSelector.H(format);
                timeSelector.O();
                break;
            case R.id.next_rl:
                if (isRefreshing()) return;
                LogUtils.logDefault("下月 :" + CalendarUtil.getNextMonth(selectedTime));
                LogUtils.logDefault("当前时间 :" + monthStartTime);
                // Moves one month forward from selectedTime and reloads; only the refresh guard
                // above applies to this direction.
                selectedTime = CalendarUtil.getNextMonth(selectedTime);
                updateDateFields();
                refresh(false);
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // year and month are derived here, before the views exist, so the first list request
        // already has them.
        updateDateFields();
    }

    @Subscriber(mode = ThreadMode.MAIN)
    public void onGetPunchBean(PunchBean punchBean) {
        hasStrategy = punchBean.isHas_punch_strategies();
        llNoStrategy.setVisibility(punchBean.isHas_punch_strategies() ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads the current month, subject to the same strategy
        // check.
        refresh(false);
    }

    @Override
    protected synchronized void refresh(boolean isRefresh) {
        if ((!TextUtils.isEmpty(selectedUserId) && !userId.equals(selectedUserId)) || hasStrategy) {
            llNoStrategy.setVisibility(View.GONE);
            super.refresh(isRefresh);
        } else {
            llNoStrategy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh(boolean isLoadMore) {
        super.onRefresh(isLoadMore);
        // A whole month arrives in one response, so load-more ends at once and only a plain
        // refresh calls loadPunchList.
        if (isLoadMore) {
            stopRefresh();
            return;
        }
        loadPunchList();
    }

    @Override
    protected AdapterItem<GetPunchListBean.PunchListBean> createItem(Integer viewType) {
        // Each item receives repairStartDate as it stands when the item is created.
        return new PunchListItem((BaseActivity) requireActivity(), this, repairStartDate);
    }

    private void bindPunchCounts(GetPunchListBean packData) {


        //赋值
        List<GetPunchListBean.CountListBean> item = packData.getCountList();
        GetPunchListBean.CountListBean countListBean4 = findCountBean(item, 4);
        GetPunchListBean.CountListBean countListBean1 = findCountBean(item, 1);
        GetPunchListBean.CountListBean countListBean5 = findCountBean(item, 5);
        GetPunchListBean.CountListBean countListBean3 = findCountBean(item, 3);

        //迟到
        punchRecordLate.setText(countListBean4.getValue() + "");
        //出勤
        punchRecordAttendance.setText(countListBean1.getValue() + "");
        //请假
        punchRecordLeave.setText(countListBean5.getValue() + "");
        //缺勤
        punchRecordAbsent.setText(countListBean3.getValue() + "");


        // Without user data the default head image is loaded and the name label keeps its previous
        // text.
        if (packData.getThisUser() != null) {
            if (packData.getThisUser().getAvatar() != null) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(punchRecordHead, packData.getThisUser().getAvatar().getName(), R.drawable.account_head));
            } else {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(punchRecordHead, "", R.drawable.account_head));
            }

            punchName.setText(packData.getThisUser().getName());
        } else {
            ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(punchRecordHead, "", R.drawable.account_head));
        }

        // The year list is replaced, not merged; string sorting matches numeric order for
        // four-digit years, so index 0 holds the earliest.
        yearlist.clear();
        yearlist.addAll(packData.getYearList());
        Collections.sort(yearlist);
    }

    /**
     * 当月列表是否允许提交申请（随列表一起返回）
     */
    public boolean getCanCreate() {
        // Reflects the latest successful list response, including ones with an empty month.
        return canCreate;
    }
}
