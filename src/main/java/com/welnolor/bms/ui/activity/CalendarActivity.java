/*
 * Runs a calendar screen that lists entries for a picked date, shows a grid of free members, and
 * marks dates in the date picker with colored dots and alert icons. Each load first fetches the
 * filter definitions and rebuilds the multi-level filter tree from them. Only then does it request
 * the calendar list with the current date, department, creator and keyword. restoreScrollPosition
 * spreads the response over the entry list, the free grid and the picker marks, and it fills
 * pointMap, which the picker decorator reads when drawing cells. Picking a date, confirming the
 * filter or resetting it each update that shared search state and call loadPage(false).
 */
package com.welnolor.bms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.decors.DPDecor;
import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.CalendarInfo;
import com.welnolor.bms.model.CalendarList;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.CreatedByBean;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.ScheduleFilter;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.model.ThirdClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.CalendarItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseListActivity;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.functions.Func1;

public class CalendarActivity extends BaseListActivity<CalendarInfo, CalendarList> {
    @BindView(R.id.calendar_back)
    ImageText calendarBack;
    @BindView(R.id.calendar_new)
    ImageView calendarNew;
    @BindView(R.id.calendar_functionbar)
    FunctionBar calendarFunctionbar;
    @BindView(R.id.calendar_datepicker)
    DatePicker calendarDatepicker;
    @BindView(R.id.calendar_free)
    RecyclerView calendarFree;
    @BindView(R.id.my_scroll)
    ScrollView myScroll;
    @BindView(R.id.calendar_free_title)
    TextView calendarFreeTitle;
    @BindView(R.id.calendar_date)
    TextView calendarDate;
    @BindView(R.id.calendar_today)
    TextView calendarToday;
    @BindView(R.id.settings)
    ImageView settings;

    /**
     * Filter tree handed to the function bar. buildFilterList clears and refills it instead of
     * replacing it, so the same list object is reused across loads.
     */
    public List<FirstClassItem> firstClassList;
    /**
     * Sent as the keyword on every calendar request. onReset clears it.
     */
    private String searchKeyword = "";
    /**
     * Department filter sent with each request. It is set from the saved preference in initData,
     * from the user's department on the first filter build, or by a confirmed filter.
     */
    private String departmentId = "";
    /**
     * Department that contained the current user in the latest filter build, and empty until a
     * build finds the user. buildFilterList treats empty as its first run, and onReset copies this
     * value into departmentId.
     */
    private String defaultDepartmentId = "";
    /**
     * Creator filter. It starts as userId and becomes empty when a confirmed second-level choice
     * has no in-range third selection.
     */
    private String createdById = "";
    /**
     * Empty until a date is picked. It is sent with every request and used to prefill the create
     * screen.
     */
    private String selectedDate = "";
    private String userId = "";

    /**
     * Both stay -1 until the picker reports a month change.
     */
    private int year = -1;
    private int month = -1;

    public FreeItemAdapter freeAdapter;

    /**
     * Keys are year-month-day with leading zeros stripped from month and day. The decorator looks
     * each cell up by its string, so an entry is found only when that string has the same form.
     */
    private final ArrayMap<String,CalendarList.PointBean> pointMap = new ArrayMap<>();

    @Override
    public int getLayoutResource() {
        return R.layout.activity_calendar;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }

    /**
     * Chains two requests, so the list request goes out only after the filter fetch succeeds.
     * buildFilterList runs inside the chain before getCalendarList reads departmentId, so a first
     * build's department is already in the request.
     */
    @Override
    protected Observable<PackResponse<CalendarList>> createRequest(final int page, final int pageSize) {
        return ObjectRequest.getInstance().getScheduleFilters("calendar").flatMap(
                new Func1<PackResponse, Observable<? extends PackResponse<CalendarList>>>() {
                    @Override
                    public Observable<? extends PackResponse<CalendarList>> call(PackResponse pack) {
                        switch (pack.getCode()) {
                            case "200":
                                LogUtils.logDebug("", "getFilter成功 : " + ((List<ScheduleFilter>) pack.getData()).size());
                                buildFilterList((List<ScheduleFilter>) pack.getData());
                                return ObjectRequest.getInstance().getCalendarList(selectedDate,
                                        departmentId, createdById, searchKeyword, "0", page, pageSize);

                        }
                        // Any code other than "200" ends the chain with this exception, which
                        // reaches subscribers as an error on the returned Observable, and no list
                        // request is made.
                        throw new RuntimeException("getFilter失败");
                    }
                });
    }

    @Override
    protected AdapterItem<CalendarInfo> createAdapterItem(int viewType) {
        return new CalendarItem(this);
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    @Override
    protected void onCanCreateUpdated(boolean canCreate) {
        super.onCanCreateUpdated(canCreate);
        // GONE rather than INVISIBLE, so the hidden button takes no space.
        calendarNew.setVisibility(canCreate ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the create screen. When a date has been picked, it passes that date with month and day
     * padded to two digits, for example a month part of 3 becomes 03 while 11 stays 11.
     */
    @OnClick({R.id.calendar_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calendar_new:
                Intent intent = new Intent(this, CalendarCreatActivity.class);
                // The date needs at least three dash-separated numeric parts. Otherwise the index
                // or parseInt below throws.
                if (!TextUtils.isEmpty(selectedDate) && selectedDate.contains("-")) {
                    String[] tempStrings = selectedDate.split("-");
                    // Parsing first removes any existing leading zero, so "03" and "3" both end up
                    // as "03".
                    int tempInt = Integer.parseInt(tempStrings[1]);
                    if (tempInt < 10) {
                        tempStrings[1] = "0" + tempInt;
                    }
                    int tempDay = Integer.parseInt(tempStrings[2]);
                    if (tempDay < 10) {
                        tempStrings[2] = "0" + tempDay;
                    }
                    intent.putExtra("date", tempStrings[0] + "-" + tempStrings[1] + "-" + tempStrings[2]);
                }
                launchIntent(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void restoreScrollPosition(CalendarList pack) {
        super.restoreScrollPosition(pack);
        if (pack.getList().size() > 0) {        //判断日程和空闲那个有数据，分别显示或者隐藏
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // Only the title depends on the free count. The grid itself is refilled below every time,
        // even with an empty list.
        if (pack.getFree().size() > 0) {
            calendarFreeTitle.setVisibility(View.VISIBLE);
        } else {
            calendarFreeTitle.setVisibility(View.GONE);
        }
        freeAdapter.setMembers(pack.getFree());
        List<String> arrayList = new ArrayList<>();
        List<CalendarList.PointBean> temp = pack.getPoint();
        if (temp != null) {
            for (int i = 0; i < temp.size(); i++) {
                CalendarList.PointBean mPointBean = temp.get(i);
                // Only dates with at least one used kind get a mark and a decorator entry.
                if (mPointBean.isAnyUsed()) {
                    String[] datas = mPointBean.getEdate().split("-");  //打点
                    // Parsing strips leading zeros, so month part 03 becomes 3 and day 09 becomes
                    // 9, which gives the key form used by pointMap.
                    String currentModify = datas[0] + "-" + Integer.parseInt(datas[1]) + "-" + Integer.parseInt(datas[2]);
                    arrayList.add(currentModify);
                    pointMap.put(currentModify, mPointBean);
                }
            }

        }
        DPCManager.c().g(arrayList);   //设置需要打点的日期
        List<String> list = new ArrayList<>();
        if (pack.getAlarm() != null) {
            for (int i = 0; i < pack.getAlarm().size(); i++) {
                // Alarm dates use the same zero-stripped form as the point dates.
                if (pack.getAlarm().get(i).isIs_alarm()) {
                    String[] datas = pack.getAlarm().get(i).getEdate().split("-");
                    list.add(datas[0] + "-" + Integer.parseInt(datas[1]) + "-" + Integer.parseInt(datas[2]));
                }
            }
        }
        DPCManager.c().h(list);   //设置有提醒的日期
        calendarDatepicker.a.invalidate();
    }

    @Override
    protected void initData() {
        // The creator filter starts as the current user and the department starts as the saved
        // preference. A first filter build may replace the department.
        userId = MyController.basicData.getUserId();
        departmentId = SharedPreferencesUtil.getStringOrEmpty("user_department_id");
        createdById = userId;
        calendarFunctionbar.updateCalendarSearch(departmentId, createdById, selectedDate);

    }

    @Override
    protected void initView() {
        super.initView();

        // The back button closes this screen.
        calendarBack.setOnImageClickListener(this::onBackClicked);

        firstClassList = new ArrayList<>();

        settings.setOnClickListener(this::onSettingsClicked);

        calendarFunctionbar.hideThird();
        calendarFunctionbar.showCalendarSearch(calendarBack, this);
        calendarFunctionbar.setOnFunctionListener(new FunctionBar.OnFunctionListener() {
            @Override
            public void onSearch(String name) {
            }


            // Restores the defaults from the last filter build rather than re-reading the saved
            // preference, then reloads.
            @Override
            public void onReset() {
                searchKeyword = "";
                departmentId = defaultDepartmentId;
                createdById = userId;
                LogUtils.logDebug("", "重置");
                loadPage(false);
            }

            @Override
            public void onSortSelected(ChooseSortListBean choiceFilterBean) {
            }


            // Walks the first-level items. Each item with second-level entries supplies a
            // department id from its selected second item, with "null" mapped to empty, and a
            // creator id from that item's third selection. Only the item whose id is
            // "CalendarSearch[department_id]" writes departmentId, while createdById ends with the
            // value from the last item that has second-level entries.
            @Override
            public void onFilterConfirmed(List<FirstClassItem> mFirstList) {
                if (mFirstList == null) {
                    return;
                }
                String department_id = "";
                int isSeleted;
                for (int i = 0; i < mFirstList.size(); i++) {
                    if (mFirstList.get(i).getSecondList().size() != 0) {
                        isSeleted = mFirstList.get(i).getIsSeleted();
                        // The first-level selection is used as an index without a range check, so
                        // it must fall inside the second list.
                        SecondClassItem secondClassItem = mFirstList.get(i).getSecondList().get(isSeleted);
                        department_id = secondClassItem.getId();
                        if ("null".equals(department_id)) {
                            department_id = "";
                        }
                        List<ThirdClassItem> mThirdList = secondClassItem.getThirdList();
                        // The third selection is range-checked. An index at or past the list size
                        // clears the creator filter.
                        if (mThirdList != null && mThirdList.size() > 0 && secondClassItem.getIsSeleted() < secondClassItem.getThirdList().size()) {
                            int thirdListIsSeleted = secondClassItem.getIsSeleted();
                            ThirdClassItem thirdClassItem = mThirdList.get(thirdListIsSeleted);
                            createdById = thirdClassItem.getId();
                        } else {
                            createdById = "";
                        }
                    }
                    if ("CalendarSearch[department_id]".equals(mFirstList.get(i).getId())) {
                        departmentId = department_id;
                    } else {
                        department_id = "";
                    }
                }
                // Sticky posts under these tags, so subscribers that register later still receive
                // the latest filter values.
                EventBus.getDefault().postSticky(departmentId, "department_id");
                EventBus.getDefault().postSticky(createdById, "created_by");
                calendarFunctionbar.updateCalendarSearch(departmentId, createdById, selectedDate);
                loadPage(false);
            }
        });

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so MONTH 0 is shown as 1月.
        String currentDate = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
        calendarDate.setText(currentDate);
        calendarDate.setOnClickListener(this::onDateClicked);
        calendarToday.setOnClickListener(this::onTodayClicked);

        // The picker receives a one-based month, which is Calendar.MONTH plus one.
        calendarDatepicker.f(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
        calendarDatepicker.setMode(DPMode.SINGLE);
        calendarDatepicker.setOnDatePickedListener(this::onDatePicked);
        calendarDatepicker.setDPDecor(new DPDecor() {
            @Override
            public void b(Canvas canvas, Rect rect, Paint paint, String s) {
                super.b(canvas, rect, paint, s);
                CalendarList.PointBean pointBean = pointMap.get(s);
                if(pointBean != null && pointBean.isAnyUsed()){
                    List<Integer> colors = new ArrayList<>();
                    if(pointBean.isIs_calendar_used()){
                        colors.add(ResourcesUtils.getColor(R.color.calendar_point_color));
                    }
                    if(pointBean.isIs_schedule_used()){
                        colors.add(ResourcesUtils.getColor(R.color.schedule_point_color));
                    }
                    if(pointBean.isIs_work_log_used()){
                        colors.add(ResourcesUtils.getColor(R.color.worklog_point_color));
                    }
                    // Integer division, so cells narrower than 8 pixels get a radius of 0.
                    int dotRadius = rect.width() / 8;
                    int dotMargin = rect.width() / 16;
                    int x = rect.left + (rect.width() - (colors.size() * dotRadius * 2 + (colors.size() - 1) * dotMargin)) / 2;
                    for(int i=0;i<colors.size();i++){
                        paint.setColor(colors.get(i));
                        canvas.drawCircle(x + dotRadius, rect.centerY(), dotRadius, paint);
                        x += dotRadius * 2 + dotMargin;
                    }
                }
            }

            @Override
            public void m(Canvas canvas, Rect rect, Paint paint) {
                super.m(canvas, rect, paint);
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.icon_alert);
                canvas.drawBitmap(bitmap, rect.left, rect.top, paint);
            }
        });
        calendarDatepicker.setOnDateChangeListener(this::onMonthChanged);


        // Eight member avatars per row.
        calendarFree.setLayoutManager(LayoutManagerUtils.createGrid(this, 8));
        freeAdapter = new FreeItemAdapter(this);
        calendarFree.setAdapter(freeAdapter);

        //设置滑动监听
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            myScroll.setOnScrollChangeListener(this::onScrollChanged);
        }
    }

    /**
     * Rebuilds firstClassList in place. Each second-level value gets a third list that starts with
     * a "全部" entry (id "null") followed by its users; values without users get an empty third
     * list. When the current user is found at index k, the value's third selection is k+1 to skip
     * the leading entry, and its index j becomes the first-level selection. defaultDepartmentId
     * takes that value's getId (departmentId too, on the first build only), while the second-level
     * item stores getKey. If
     * the user appears under several values, the last one wins.
     */
    final void buildFilterList(List<ScheduleFilter> pack) {
        firstClassList.clear();
        LogUtils.logDebug("", "userid : " + userId);
        int isSeleted = 0;
        int isSelected2 = 0;
        // Read before the loop because the loop sets defaultDepartmentId, which would hide that
        // this is the first run.
        boolean firstBuild = TextUtils.isEmpty(defaultDepartmentId);
        for (ScheduleFilter scheduleFilter : pack) {
            ArrayList<SecondClassItem> mSecondList = new ArrayList<>();
            // Reset for each first-level item, so the selection comes only from that item's own
            // values and is 0 when the user is absent.
            isSelected2 = 0;
            LogUtils.logDebug("", "getValue  ; " + scheduleFilter.getValue().size());
            for (int j = 0; j < scheduleFilter.getValue().size(); j++) {
                ScheduleFilter.ValueBean valueBean = scheduleFilter.getValue().get(j);
                ArrayList<ThirdClassItem> mThirdList = new ArrayList<>();
                if (valueBean.getUsers() != null && valueBean.getUsers().size() > 0) {
                    LogUtils.logDebug("", "getUsers  ; " + valueBean.getUsers().size());
                    mThirdList.add(new ThirdClassItem("null", "全部"));
                    for (int k = 0; k < valueBean.getUsers().size(); k++) {
                        LogUtils.logDebug("", "添加 list 3" + valueBean.getUsers().get(k).getName());
                        mThirdList.add(new ThirdClassItem(valueBean.getUsers().get(k).getKey(), valueBean.getUsers().get(k).getName()));
                        if (valueBean.getUsers().get(k).getKey().equals(userId)) {
                            LogUtils.logDebug("", "12121212121======>> : 有自己" + k);
                            isSeleted = k + 1;
                            isSelected2 = j;
                            if (firstBuild) {
                                departmentId = valueBean.getId();
                            }
                            defaultDepartmentId = valueBean.getId();
                        }
                    }
                }
                mSecondList.add(new SecondClassItem(valueBean.getKey(), valueBean.getName(), mThirdList, isSeleted));
                // Cleared so the next value starts at 0 unless the user is found in it.
                isSeleted = 0;
            }
            firstClassList.add(new FirstClassItem(scheduleFilter.getKey(), scheduleFilter.getName(), mSecondList, isSelected2));
        }

        // Hands the rebuilt tree to the function bar, which shows it as the multi-level choice.
        calendarFunctionbar.showMoreLevelsChoice(calendarFunctionbar,firstClassList,this);
    }

    private void onBackClicked(View v) {
        exitActivity();
    }

    private void onSettingsClicked(View v) {
        BaseActivity.launchIntent(new Intent(this, CalendarSettingsActivity.class));
    }

    private void onDateClicked(View v) {
        // The upper bound adds 2 to the year as a number before concatenation, so in year Y the
        // string is (Y+2)-12-31 00:00.
        TimeSelector timeSelector = new TimeSelector(CalendarActivity.this, this::showSelectedDate,
                CalendarUtil.getOffsetDate(-10), Calendar.getInstance().get(Calendar.YEAR) + 2 + "-12-31 00:00");
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YM);
        timeSelector.H(DateUtil.getCurrentDateTimeWithSeconds());
        timeSelector.N("选择日期");
        timeSelector.O();
    }

    /**
     * Moves the header and the picker to the chosen month. If the text does not parse as
     * yyyy-MM-dd HH:mm:ss, dateTime keeps the current time, so both fall back to the present
     * month.
     */
    private void showSelectedDate(String date) {
        LogUtils.logDefault("选择时间 : " + date);
        LogUtils.logDefault("当前时间 : " + DateUtil.getCurrentDateTimeWithSeconds());
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dateTime = new Date();
        try {
            dateTime = formatter.parse(date);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateTime);
        String currentDate = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
        calendarDate.setText(currentDate);
        calendarDatepicker.f(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    private void onTodayClicked(View v) {
        Calendar calendar = Calendar.getInstance();
        // Jumps the picker to the current month with a one-based month. It does not change
        // selectedDate.
        calendarDatepicker.f(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * Stores the pick, reloads, and replaces the sticky "date" event, so later subscribers see
     * only the latest pick.
     */
    private void onDatePicked(String date) {
        selectedDate = date;
        calendarFunctionbar.updateCalendarSearch(departmentId, createdById, selectedDate);
        loadPage(false);
        // The old sticky value is removed first, so only the newest date is kept under the "date"
        // tag.
        EventBus.getDefault().removeStickyEvent(String.class, "date");
        EventBus.getDefault().postSticky(date, "date");
        LogUtils.logDefault("发送 通知");
    }

    /**
     * Shows the reported month as it is, without adding one. The header changes only when neither
     * value is -1.
     */
    private void onMonthChanged(int newYear, int newMonth) {
        month = newMonth;
        year = newYear;
        if (month != -1 && year != -1) {
            String currentDate = year + "年" + month + "月";
            calendarDate.setText(currentDate);
        }
    }

    /**
     * canRefresh is true only at the very top. The bottom and middle cases both set it false and
     * differ only in the log. For example, a child 2000 tall in an 800-tall view with no padding
     * reaches the bottom at scrollY 1200.
     */
    private void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (myScroll.getScrollY() == 0) {
            canRefresh = true;
            LogUtils.logDefault("滑动到顶部");
        } else if ((myScroll.getScrollY() + myScroll.getHeight() - myScroll.getPaddingTop() - myScroll.getPaddingBottom()) == myScroll.getChildAt(0).getHeight()) {
            canRefresh = false;
            LogUtils.logDefault("滑动到底部");
        } else {
            canRefresh = false;
            LogUtils.logDefault("滑动.......");
        }
    }

    /**
     * Grid adapter for the free members. It keeps its own list, and setMembers replaces the
     * contents and redraws every row.
     */
    public class FreeItemAdapter extends RecyclerView.Adapter<FreeItemAdapter.MyViewHolder> {
        private List<CreatedByBean> createdByList;
        private final Context context;

        public FreeItemAdapter(Context context) {
            this.createdByList = new ArrayList<>();
            this.context = context;
        }


        @Override
        public void onBindViewHolder(MyViewHolder viewHolder, int pos) {
            if (createdByList.get(pos).getName() != null) {
                viewHolder.nameText.setText(createdByList.get(pos).getName());
                // The avatar is loaded by its name with "M" only when the avatar object exists and
                // passes the TextUtil.a check. Otherwise the default head image is set, which also
                // replaces any image left in a recycled holder.
                if(createdByList.get(pos).getAvatar() != null && !TextUtil.a(createdByList.get(pos).getAvatar().getName())){
                    LogUtils.logDebug("", "获取缓存图片");
                    ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(viewHolder.avatarImage, createdByList.get(pos).getAvatar().getName(), "M"));
                }else {
                    viewHolder.avatarImage.setImageResource(R.drawable.my_head_man);
                }
            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_task_group_member, viewGroup, false));
        }

        /**
         * Copies the given items into the adapter's own list, so later changes to the caller's
         * list do not reach the grid. memberList must not be null.
         */
        public void setMembers(List<CreatedByBean> memberList) {
            createdByList.clear();
            createdByList.addAll(memberList);
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            return createdByList.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            RoundImageView avatarImage;

            /**
             * Looks up both views once per holder, so binding only sets their content.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.home_page_tv);
                avatarImage = itemView.findViewById(R.id.home_page_iv);
            }
        }
    }

}
