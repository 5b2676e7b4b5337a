/*
 * Shows one user's monthly punch records: a list of entries, summary counts, the user's avatar and
 * name, and a title built from the month. initData fixes the logged-in user and the upper date
 * bound, then requests the filter tree. onStart and every later change go through loadData(false),
 * which sends queryTime and selectedUserId to getPunchList. A successful response fills the list
 * and, in bindPunchRecord, replaces queryTime with the server's month and refreshes yearList. The
 * search box and the three-level filter change selectedUserId. The previous, picker and next
 * buttons change queryTime, within bounds taken from yearList and currentMonthMillis.
 */
package com.welnolor.bms.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.PunchList;
import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.ThirdClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.PunchItem;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

public class PunchInfoActivity extends RefreshListWithLoadingActivity {


    @BindView(R.id.punch_back)
    ImageText punchBack;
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
    @BindView(R.id.punch_record_error)
    TextView punchRecordError;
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
    /**
     * Stays empty until initData. It is the user that a reset returns to, and the default
     * selection when the filter tree is built.
     */
    private String currentUserId = "";
    private String searchKey = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_punch_info;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Entries are shown as one vertical list.
        return LayoutManagerUtils.createLinear(this);
    }

    @Override
    protected AdapterItem createItem(Integer type) {
        // The type is ignored, so every row uses PunchItem.
        return new PunchItem(this);
    }

    /**
     * Cleared and refilled on every buildFilterTree call, then handed to the function bar as the
     * three-level choice list.
     */
    public List<FirstClassItem> filterItems;
    /**
     * Null until a search, reset or filter sets it; it is sent as-is with every punch list
     * request.
     */
    private String selectedUserId = null;

    @Override
    protected void initView() {
        super.initView();

        // Tapping the back image closes the screen.
        punchBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                exitActivity();

            }
        });
        filterItems = new ArrayList<>();
        punchFunctionbar.hideThird();
        punchFunctionbar.showSearchListView(punchFunctionbar,this);
        punchFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String key) {
                LogUtils.logError("", "搜索"+key);
                searchKey = key;
                // A key containing "_" is taken as a picked entry: the text before the first
                // underscore becomes the user id, so "u12_x" selects "u12". Any other key is sent
                // as a name query to fill the search list.
                if (key.contains("_")){
                    selectedUserId = key.split("_", -1)[0];
                    loadData(false);
                    // Rebuilds the tree from the stored filter response so that the picked user is
                    // marked as selected. If loadFilters has not yet succeeded, filterList is
                    // empty and the tree comes out empty.
                    buildFilterTree(filterList);
                }else {
                    searchPunchName(key);
                }

            }

            @Override
            public void onReset() {
                // Returns to the logged-in user's own records.
                searchKey = "";
                selectedUserId = currentUserId;
                LogUtils.logError("", "重置");
                loadData(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean sortListBean) {
            }

            @Override
            public void onFilterConfirmed(List<FirstClassItem> firstClassList) {
                showLoadingState(1);
                LogUtils.logError("", "确定 ClientActivity: " + firstClassList.toString());
                // Each first-level group with entries chooses a second-level entry by its selected
                // index. That entry's selected third-level item becomes selectedUserId, or the
                // current user if it has no usable third item. Later groups overwrite earlier
                // ones, so with two non-empty groups the second group decides.
                for (int i = 0; i < firstClassList.size(); i++) {
                    if (firstClassList.get(i).getSecondList().size() != 0) {
                        SecondClassItem secondClassItem = firstClassList.get(i).getSecondList().get(firstClassList.get(i).getIsSeleted());
                        String selectedAllId = secondClassItem.getId();
                        LogUtils.logError("", "确定返回000 : " + firstClassList.get(i).getIsSeleted());
                        LogUtils.logError("", "确定返回111 : " + selectedAllId);
                        LogUtils.logError("", "确定返回3333 : " + secondClassItem.getIsSeleted());
                        if ("null".equals(selectedAllId)) {

                        }
                        LogUtils.logDefault("确定返回444444 : " + secondClassItem);
                        if (secondClassItem.getThirdList() != null && secondClassItem.getThirdList().size() > 0 && secondClassItem.getIsSeleted() < secondClassItem.getThirdList().size()) {
                            selectedUserId = secondClassItem.getThirdList().get(secondClassItem.getIsSeleted()).getId();
                            LogUtils.logError("", "确定返回222 : " + selectedUserId);

                        }else {
                            searchKey = "";
                            selectedUserId = currentUserId;
                        }

                    }


                }
                // Restarts paging so the new user's records are loaded from the first page.
                pageNum = 1;
                loadData(false);
            }
        });



    }

    private String thisDate;
    private List<String> yearList = new ArrayList<>();
    @Override
    protected void initData() {
        // Read once here; the reset and the filter tree fall back to this id.
        currentUserId = MyController.basicData.getUserId();
        Bundle bundle = getIntent().getExtras();

        // The "thisTime" extra is used as given. Without it, today is built as year-month-day:
        // getYear counts from 1900 and getMonth from zero, hence the +1900 and +1, and parts are
        // not zero-padded.
        if (bundle != null) {
            thisDate = bundle.getString("thisTime");
        } else {
            Date date = new Date();
            thisDate = date.getYear()+1900 + "-" + (date.getMonth() + 1) + "-" + date.getDate();
        }
        // Midnight of thisDate, in the same units as queryTime. The picker and the next button
        // treat it as the latest reachable point.
        currentMonthMillis = DateUtil.parseDateTimeToSeconds(thisDate + " 00:00:00");
        LogUtils.logDefault("本月 : " + currentMonthMillis);
        showLoadingState(1);
        // Only the filters are requested here; the records are loaded by onStart.
        loadFilters();

    }

    @Override
    public void loadData(boolean isLoadMore) {
        super.loadData(isLoadMore);
        LogUtils.logError("", "pageNum : "+pageNum);
        LogUtils.logError("", "totalPage : "+totalPage);
        if (isLoadMore) {
            pageNum++;
            if (pageNum <= totalPage) {
                isLoading = true;
                loadPunchList();
            } else {
                if (hasMore2) {
                    hasMore2 = false;
                }
                isLoading = false;
            }
        }else {
            hasMore2 = true;
            pageNum = 1;
            loadPunchList();
        }


    }

    private List<ScheduleFilter> filterList = new ArrayList<>();

    public void loadFilters() {
        // The "punch" filter set is requested once. On code "200" the tree is built and the raw
        // list is kept for later rebuilds from onSearch; other codes leave the previous tree
        // unchanged.
        subscribeHttp(ObjectRequest.getInstance().getScheduleFilters("punch"), new HttpSubscriber<PackResponse<List<ScheduleFilter>>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getFilter失败 getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<ScheduleFilter>> packPesponse) {
                super.onNext(packPesponse);
                switch (packPesponse.getCode()) {
                    case "200":  //获得成功
                        LogUtils.logError("", "getFilter成功 : " + packPesponse.getData().size());
                        buildFilterTree(packPesponse.getData());
                        filterList =packPesponse.getData();

                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Maps filters to FirstClassItem, their values to SecondClassItem and each value's users to
     * ThirdClassItem. Selection indexes point at the user whose key equals the selected or current
     * user id. For example, a match at user index 2 inside value index 1 gives that value
     * is_selet_third 2 and the filter is_selet_first 1. Without a match, both stay 0; with several
     * matches, the last one wins.
     */
    private void buildFilterTree(List<ScheduleFilter> data) {
        filterItems.clear();
        String now_seleted_item_3= selectedUserId;
        // TextUtils.isEmpty covers both the initial null and the empty string a reset can leave.
        if (TextUtils.isEmpty(now_seleted_item_3)){
            now_seleted_item_3 = currentUserId;
        }
        for (ScheduleFilter scheduleFilter : data) {
            ArrayList<SecondClassItem> secondClassItems = new ArrayList<>();
            // Reset for each filter, so each first-level item records only its own match.
            int is_selet_first = 0;
            LogUtils.logError("", "getValue  ; " + scheduleFilter.getValue().size());
            for (int l = 0; l < scheduleFilter.getValue().size(); l++) {
                ScheduleFilter.ValueBean valueBean = scheduleFilter.getValue().get(l);
                // Reset for each value; a value with no users gets an empty third list and index
                // 0.
                int is_selet_third = 0;
                ArrayList<ThirdClassItem> thirdClassItems = new ArrayList<>();
                if (valueBean.getUsers() != null && valueBean.getUsers().size() > 0) {
                    LogUtils.logError("", "getUsers  ; " + valueBean.getUsers().size());
                    for (int m = 0; m < valueBean.getUsers().size(); m++) {

                        LogUtils.logError("", "添加 list 3" + valueBean.getUsers().get(m).getName());
                        ThirdClassItem thirdClassItem = new ThirdClassItem(valueBean.getUsers().get(m).getKey(), valueBean.getUsers().get(m).getName());
                        thirdClassItems.add(thirdClassItem);
                        if (valueBean.getUsers().get(m).getKey().equals(now_seleted_item_3)){
                            is_selet_third =m;
                            is_selet_first = l;
                            LogUtils.logError("", "12121212121======>> : 有自己"+m);
                        }
                    }

                }
                SecondClassItem secondClassItem = new SecondClassItem(valueBean.getKey(), valueBean.getName(), thirdClassItems, is_selet_third);
                secondClassItems.add(secondClassItem);

            }
            FirstClassItem firstClassItem = new FirstClassItem(scheduleFilter.getKey(), scheduleFilter.getName(), secondClassItems, is_selet_first);
            filterItems.add(firstClassItem);


        }
        punchFunctionbar.showMoreLevelsChoice(punchFunctionbar, filterItems,this);
    }

    private void searchPunchName(String key) {
        // On code "200", the matches become the function bar's search list; on failure the list is
        // left as it was.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames3(key), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchPunchName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> listPackResponse) {
                super.onNext(listPackResponse);

                if ("200".equals(listPackResponse.getCode())) {  //获得成功
                    punchFunctionbar.setSearchListData(listPackResponse.getData());
                }

            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
        loadData(false);
    }

    private void loadPunchList() {

        subscribeHttp(ObjectRequest.getInstance().getPunchList(queryTime+"", selectedUserId), new HttpSubscriber<PackResponse<PunchList>>(false, this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Lets the base class leave its loading state when the request fails.
                onLoadFailed();
                LogUtils.logError("", "getPunchList 失败1 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<PunchList> listPackResponse) {
                super.onNext(listPackResponse);
                String code = listPackResponse.getCode();
                switch (code) {
                    case "200":  //获得成功
                        LogUtils.logError("", "getPunchList : " + listPackResponse.getData());
                        // Each entry learns the list's size before display. An empty list shows
                        // the placeholder icon and skips bindPunchRecord, so the header, queryTime
                        // and yearList keep their values from the last non-empty response.
                        if (listPackResponse.getData().getList().size() > 0) {
                            for (int i = 0; i < listPackResponse.getData().getList().size(); i++) {
                                listPackResponse.getData().getList().get(i).setListSize(listPackResponse.getData().getList().size());

                            }
                            showLoadingState(0);
                            updateItems(listPackResponse.getData().getList(), false);
                            bindPunchRecord(listPackResponse.getData());
                        } else {
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }

                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Fills the summary counts, avatar and name from the response. It then makes the server's
     * thisTime the month that navigation starts from, and takes its year list as the earliest
     * bound.
     */
    private void bindPunchRecord(PunchList data) {
        punchRecordLate.setText(data.getComeLate());
        punchRecordAttendance.setText(data.getAttendance());
        punchRecordLeave.setText(data.getLeaveEarly());
        punchRecordError.setText(data.getAbnormal());
        if (data.getThisUser() != null) {
            if (data.getThisUser().getAvatar() != null) {
                // The placeholder is used while loading and when the avatar cannot be shown; this
                // is skipped when the avatar is null.
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(punchRecordHead, data.getThisUser().getAvatar().getName(), R.drawable.account_head));

            }
            punchName.setText(data.getThisUser().getName());
        }
        queryTime =data.getThisTime();
        yearList.clear();
        // yearList.get(0) is the lower bound for the previous button and the picker.
        yearList.addAll(data.getYearList());



        Long thisTime = data.getThisTime();
        // The title falls back to the current time when the server sends no month.
        if (thisTime == null || thisTime == 0) {

            thisTime = System.currentTimeMillis() / 1000;

        }
        String dateTime = DateUtil.formatTimestamp(thisTime, "MM月");
        String retultDateTime= dateTime;
        // Removes the leading zero of one-digit months: "03月" becomes "3月". "10月" does not start
        // with "0", so its zero is kept.
        if (dateTime.startsWith("0")){
            retultDateTime =  dateTime.replace("0","");
        }

        punchBack.setTvItText(ResourcesUtils.getStringWithArgs(R.string.punch_record_title_replace, retultDateTime));
    }
    /**
     * The month being viewed, starting at the current time in seconds; only the buttons, the
     * picker and bindPunchRecord change it.
     */
    private Long queryTime = System.currentTimeMillis() / 1000;
    private Long currentMonthMillis = 0l;
    private int pageNum = 1;
    private int totalPage = 1;
    private boolean hasMore2 = true;
    /**
     * One handler for the three month controls, told apart by view id.
     */
    @OnClick({R.id.last_rl, R.id.this_rl, R.id.next_rl})
    public void onViewClicked(View view) {
        // Before any non-empty response yearList is empty, so the current year is added to make
        // get(0) valid.
        if (yearList.size()==0){
            yearList.add(CalendarUtil.getCurrentYear()+"");
        }
        switch (view.getId()) {
            case R.id.last_rl:
                LogUtils.logDefault("上月 :" + CalendarUtil.getPreviousMonth(queryTime));
                LogUtils.logDefault("当前时间 :" + DateUtil.parseDateTimeToSeconds(yearList.get(0) + "-01-01 00:00"));
                // If the previous month falls at or before January 1 00:00 of yearList[0], a toast
                // is shown and queryTime stays as it is.
                if (DateUtil.parseDateTimeToSeconds(yearList.get(0) + "-01-01 00:00") >= CalendarUtil.getPreviousMonth(queryTime)) {
                    ToastUtils.showToastText("当前已是最早一月");
                } else {
                    queryTime = CalendarUtil.getPreviousMonth(queryTime);
                    showLoadingState(1);
                    loadData(false);
                }
                break;
            case R.id.this_rl:
                LogUtils.logDefault("thisDate : " + thisDate);

                // The picker spans January 1 of yearList[0] through thisDate. A chosen time at or
                // after the month following currentMonthMillis is refused with a toast; otherwise
                // it becomes queryTime and the records reload.
                TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void a(String time) {

                        LogUtils.logDefault("返回 : " + time);
                        LogUtils.logDefault("返回 当前: " + currentMonthMillis);


                        if (DateUtil.parseDateTimeToSeconds(time) >= CalendarUtil.getNextMonth(currentMonthMillis)) {
                            ToastUtils.showToastText("当前已是最后一月");
                        } else {
                            showLoadingState(1);
                            queryTime = DateUtil.parseDateTimeToSeconds(time);
                            loadData(false);
                        }

                    }
                },  yearList.get(0) + "-01-01 00:00", thisDate + " 00:00");
                timeSelector.setIsLoop(true);
                // Only year and month are offered, and the range wraps around when scrolled.
                timeSelector.setMode(TimeSelector.MODE.YM);
                timeSelector.H(DateUtil.getCurrentDateTimeWithSeconds());
                timeSelector.O();
                break;
            case R.id.next_rl:
                // The next month is allowed only while it lies no more than currentMonthMillis
                // plus one day; otherwise a toast is shown and queryTime is left unchanged.
                LogUtils.logDefault("下月 :" + CalendarUtil.getNextMonth(queryTime));
                LogUtils.logDefault("当前时间 :" + currentMonthMillis);
                // allows up to one day (in seconds) past the current month start
                if (CalendarUtil.getNextMonth(queryTime) > (currentMonthMillis+86400)) {
                    ToastUtils.showToastText("当前已是最后一月");
                } else {
                    queryTime = CalendarUtil.getNextMonth(queryTime);
                    showLoadingState(1);
                    loadData(false);
                }

                break;
        }
    }
}
