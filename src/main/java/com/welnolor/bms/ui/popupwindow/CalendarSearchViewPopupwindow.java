/*
 * Shows a full-screen popup for searching calendar entries: each edit of the search field starts a
 * page-1 search through ObjectRequest, and scrolling the list to its bottom asks for the next
 * page. Replies with code "200" set totalPage and either replace or extend the rows of the inner
 * SearchAdapter. The adapter binds each entry's date, lunar date, times, creator, alarm and type
 * colour, and opens a detail screen on tap. pageNum, totalPage, isLoading and showNoMoreHint are
 * shared by loadPage and the reply handler, so page requests go through loadPage. Filters come
 * from setFilters or from two tagged EventBus subscriber methods.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.CalendarInfo;
import com.welnolor.bms.model.CalendarList;
import com.welnolor.bms.model.SearchAddressInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.CalendarInfoActivity;
import com.welnolor.bms.ui.activity.ScheduleInfoActivity;
import com.welnolor.bms.ui.activity.WorkLogInfoActivity;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.base.OnRcvScrollListener;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 日历模块搜索
 */
public class CalendarSearchViewPopupwindow implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so index 0 is Sunday and index 6 is Saturday.
     */
    String[] weekDayNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private SearchAdapter searchAdapter;

    /**
     * Read only by onItemClick, which takes the entry at the clicked position from it.
     */
    private ArrayList<SearchAddressInfo> addressResults = new ArrayList<SearchAddressInfo>();

    /**
     * Holds the first page of a new search; after replaceCalendars the adapter keeps this same
     * list object, so later appended pages also land here.
     */
    private List<CalendarInfo> calendarList = new ArrayList<>();

    private EditText searchInput;
    private ImageView deleteIcon;
    private ImageView searchIcon;
    private RelativeLayout backLayout;
    private RecyclerView resultList;

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    public PopupWindow popupWindow;

    private String keyword;

    private Activity activity;
    private View anchorView;

    private String departmentId = "";

    private String createdBy = "";

    /**
     * Starts as today's date from DateUtil; sent as the request date and also used for every row's
     * date header and lunar date.
     */
    private String currentDate = DateUtil.getCurrentDate();

    /**
     * The 1-based page last requested; loadPage resets it to 1 for a new search and raises it
     * before each load-more.
     */
    private int pageNum = 1;
    /**
     * Stays 0 until the first successful reply, so a load-more before then raises pageNum to 2,
     * finds it above totalPage and only shows the no-more hint.
     */
    private int totalPage;
    /**
     * Set while a further page is requested; load-more calls are dropped until its reply.
     */
    private boolean isLoading = false;

    /**
     * Lets the no-more toast appear once per search; cleared after it shows and set again by
     * loadPage(false).
     */
    private boolean showNoMoreHint = true;

    /**
     * initialize runs here, so the popup, list and listeners exist before togglePopup or loadPage
     * are called.
     */
    public CalendarSearchViewPopupwindow(Activity activity, View anchorView) {
        this.anchorView = anchorView;
        this.activity = activity;
        initialize();
    }

    // searchview 监听回调
    public interface SearchViewListener {
        // 搜索监听
        void onKeywordChanged(String keyword);

        // 地址选择监听
        void onAddressSelected(SearchAddressInfo address);

        // 搜索框关闭
        void onDismiss();
    }

    /**
     * refresh true means a further page to append; false means the first page of a new search,
     * which replaces the list. Each request asks for 10 rows at pageNum with the current filters
     * and keyword.
     */
    private void requestCalendars(final boolean refresh) {

        LogUtils.logDefault("开始搜索");

        ObjectRequest.getInstance().getCalendarList(currentDate, departmentId, createdBy, keyword, "0", pageNum, 10)
                .subscribe(new HttpSubscriber<PackResponse<CalendarList>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Clearing the flag on failure lets the next bottom-reach try again.
                isLoading = false;
            }

            @Override
            public void onNext(PackResponse<CalendarList> response) {
                super.onNext(response);
                // Cleared for every reply code, so a non-200 reply does not block load-more.
                isLoading = false;
                switch (response.getCode()) {
                    case "200":
                        Double totalcount = response.getData().getPagenation().getTotalcount();
                        Double pagesize = response.getData().getPagenation().getPagesize();
                        // Uses the page size from the reply, e.g. totalcount 23 and pagesize 10
                        // give ceil(2.3) = 3 pages.
                        totalPage = (int) Math.ceil(totalcount / pagesize);
                        if (refresh) {
                            searchAdapter.appendCalendars(response.getData().getList());
                        } else {
                            calendarList.clear();
                            calendarList.addAll(response.getData().getList());
                            searchAdapter.replaceCalendars(calendarList);
                        }
                        break;
                    // Any reply code other than "200" leaves the rows as they were.
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Inflates the popup layout, wires the search field, list and close controls, and builds the
     * PopupWindow that togglePopup shows.
     */
    private void initView() {
        View content = LayoutInflater.from(activity).inflate(
                R.layout.cl_calendar_search_layout, null);

        // 注册一个粘性事件
        EventBus.getDefault().registerSticky(activity);

        // 输入框
        searchInput = (EditText) content.findViewById(R.id.search_et_input);
        // 删除按钮
        deleteIcon = (ImageView) content.findViewById(R.id.search_iv_delete);
        // 搜索按钮
        searchIcon = (ImageView) content.findViewById(R.id.search_icon);

        // 返回按钮
        backLayout = (RelativeLayout) content.findViewById(R.id.search_back_rl);

        // The view with id search_background closes the popup when tapped.
        View searchCancel = content.findViewById(R.id.search_background);

        searchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // 列表
        resultList = (RecyclerView) content.findViewById(R.id.listview);

        resultList.setLayoutManager(LayoutManagerUtils.createLinear(activity));

        searchAdapter = new SearchAdapter(activity);
        resultList.setAdapter(searchAdapter);

        // Full width and height, so the popup covers the whole content area.
        popupWindow = new PopupWindow(content,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        // With clipping off, the window may extend past the screen edges.
        popupWindow.setClippingEnabled(false);
        // Focusable, so the EditText inside can take keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs on every dismiss path (background tap, back layout, item click or togglePopup),
        // notifying any listener and hiding the keyboard.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
                InputMethodUtil.hideKeyboardIfShown();
            }
        });

        deleteIcon.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        // Each text change starts a new page-1 search; see EditChangedListener.
        searchInput.addTextChangedListener(new EditChangedListener());
        searchInput.setOnClickListener(this);

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtils.logDebug("", "隐藏键盘");
                    String word = searchInput.getText().toString();
                    onKeywordSubmit(word);
                }

                // Returning true consumes every editor action, not only search; the search key
                // just hides the keyboard, since results already follow each text change.
                return true;
            }

        });

        resultList.addOnScrollListener(new OnRcvScrollListener() {

            @Override
            public void onReachBottom() {

            }

            @Override
            public void onToolbarShow() {

            }

            @Override
            public void onToolbarHide() {

            }

            @Override
            public void onScrollChanged(int newState, int dy) {
                // The top check comes first, so a list too short to scroll matches it and never
                // triggers a load-more.
                if (!resultList.canScrollVertically(-1)) {
                    LogUtils.logDebug("", "滑动到顶部");
                } else if (!resultList.canScrollVertically(1)) {
                    // Reaching the bottom asks for the next page; loadPage drops the call while a
                    // page is in flight or once the last page is passed.
                    loadPage(true);
                } else if (dy < 0) {
                    LogUtils.logDebug("", "向上滑动");
                }

            }

        });
    }

    /**
     * The submitted word is not used; only the keyboard is hidden.
     */
    private void onKeywordSubmit(String word) {
        InputMethodUtil.hideKeyboardIfShown();
    }

    /**
     * Receives a String posted under tag "created_by" and ignores null. After storing the value,
     * it removes the sticky event so the value is not delivered again. The next request uses the
     * stored value.
     */
    @Subscriber(tag = "created_by")
    public void getCreated_by(String str) {
        LogUtils.logDebug("", "getCreated_by 收到通知 : " + str);
        if (str != null) {
            createdBy = str;
            // 移除指定的粘性事件
            EventBus.getDefault().removeStickyEvent(String.class, "created_by");
        }
    }

    /**
     * Works like the created_by handler, but sets the department filter from tag "department_id".
     */
    @Subscriber(tag = "department_id")
    public void getDepartment(String str) {
        LogUtils.logDebug("", "getDepartment 收到通知 : " + str);
        if (str != null) {
            departmentId = str;
            // 移除指定的粘性事件
            EventBus.getDefault().removeStickyEvent(String.class, "department_id");
        }
    }

    /**
     * Loads the two fade animations from the application context before building the view.
     */
    public void initialize() {
        fadeInAnimation = AnimationUtils.loadAnimation(
                activity.getApplicationContext(), R.anim.fade_in_anim);
        fadeOutAnimation = AnimationUtils.loadAnimation(
                activity.getApplicationContext(), R.anim.fade_out_anim);
        initView();
    }

    /**
     * Only the back layout and the delete icon react; the search field is also registered here but
     * matches neither id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_back_rl) {
            popupWindow.dismiss();

        } else if (id == R.id.search_iv_delete) {
            // Setting empty text fires the TextWatcher, which clears and hides the list.
            searchInput.setText("");
            deleteIcon.setVisibility(View.GONE);

        }
    }

    /**
     * Takes the SearchAddressInfo at the clicked position, passes it to any listener and closes
     * the popup.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos,
                            long id) {
        SearchAddressInfo info = addressResults.get(pos);
        if (listener != null) {
            listener.onAddressSelected(info);

        }
        popupWindow.dismiss();
    }

    // 搜索列表
    public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyViewHolder> {

        /**
         * Swapped by reference in replaceCalendars and extended in place by appendCalendars.
         */
        private List<CalendarInfo> calendars = new ArrayList<>();
        private Context context;

        public SearchAdapter(Context mContext) {
            context = mContext;
        }

        /**
         * 添加数据源
         */
        public void appendCalendars(List<CalendarInfo> list) {
            calendars.addAll(list);
            // The start index is the old size: 10 rows plus 10 new gives size 20, so 10 items are
            // inserted at index 10.
            notifyItemRangeInserted(calendars.size() - list.size(), list.size());
            LogUtils.logDefault("添加数据 : " + list.size());
        }

        /**
         * Keeps the given list object itself rather than a copy, hides the RecyclerView when the
         * list is empty and redraws all rows.
         */
        public void replaceCalendars(List<CalendarInfo> list) {
            calendars = list;
            if (calendars.size() > 0) {
                resultList.setVisibility(View.VISIBLE);
            } else {
                resultList.setVisibility(View.GONE);
            }
            notifyDataSetChanged();
            LogUtils.logDefault("添加数据 : " + list.size());

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_calendar_adapter,viewGroup,false));
        }

        /**
         * Binds one entry: a date header on the first row only, then the lunar date, creator name
         * and avatar, start and end times, title with an optional alarm icon, type colour, client
         * name and attachment icon. It also sets a tap handler that opens the entry's detail
         * screen.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            final CalendarInfo info = calendars.get(position);

            holder.bottomLine.setVisibility(View.GONE);

            // Uses currentDate, or today when it is empty; if parsing fails, the current time is
            // used instead.
            String date = "";
            String dateText = currentDate;
            if (!TextUtils.isEmpty(dateText)) {
                date = dateText;
            } else {
                date = DateUtil.getCurrentDate();
            }

            // 取时间
            Calendar calendar = Calendar.getInstance();
            Date d = CalendarUtil.parseDate(date);
            if (d == null) {
                d = new Date();
            }
            calendar.setTime(d);

            // 取得月
            int month = calendar.get(Calendar.MONTH) + 1;

            // 取得日期几号
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // 取得星期几
            int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            // Calendar.MONTH is 0-based, hence the +1 for month, and DAY_OF_WEEK runs from 1
            // (Sunday) to 7, so minus one gives 0 to 6. A Wednesday, 5 March, gives 4 − 1 = 3 and
            // reads "3月5日 周三".
            if (week < 0) {
                week = 0;
            }

            // 拼接字符串
            String userDate = month + "月" + day + "日" + " " + weekDayNames[week];

            // Every row carries currentDate, so only the first row shows the date header.
            if (position > 0) {
                holder.dateLayout.setVisibility(View.GONE);

            } else {
                holder.dateLayout.setVisibility(View.VISIBLE);
                holder.dateText.setText(userDate);
            }

            // The lunar date comes from the same date string as the header.
            String publicDate = date;
            // 转换为农历
            holder.fdateText.setText(CalendarUtil.Lunar.getLunarDate(publicDate));

            holder.nameText.setText(info.getCreatedBy().getName());
            // The remote avatar is loaded only when an avatar object exists and TextUtil.a on its
            // name returns false; otherwise the default head image is shown.
            if (info.getCreatedBy().getAvatar() != null && !TextUtil.a(info.getCreatedBy().getAvatar().getName())) {

                LogUtils.logDebug("", "获取缓存图片");

                ImageLoaderManager.getInstance().load(
                        ImageLoaderManager.buildAvatarOptions(holder.avatarImage, info.getCreatedBy().getAvatar().getName(), "M"));

            } else {
                holder.avatarImage.setImageResource(R.drawable.my_head_man);

            }

            // 如果都没有，就是全天的
            if (TextUtils.isEmpty(info.getStart_at_display()) && TextUtils.isEmpty(info.getEnd_at_display())) {
                // With neither start nor end text, the entry is all-day: the all-day label goes in
                // the am slot and pm stays blank.
                holder.amText.setText(ResourcesUtils.getStringSafely(R.string.all_day));
                holder.pmText.setText("");
            } else {
                if (TextUtils.isEmpty(info.getEnd_at_display())) {
                    holder.amText.setText(info.getStart_at_display());
                    holder.pmText.setText("");
                } else if (TextUtils.isEmpty(info.getStart_at_display())) {
                    holder.amText.setText("");
                    holder.pmText.setText(info.getEnd_at_display());
                } else {
                    holder.amText.setText(info.getStart_at_display());
                    holder.pmText.setText(info.getEnd_at_display());
                }
            }

            // The texts are read back from the views, so the all-day label also counts as filled
            // below.
            String txtAm = holder.amText.getText().toString();
            String txtPm = holder.pmText.getText().toString();

            boolean amEmpty = TextUtils.isEmpty(txtAm);
            boolean pmEmpty = TextUtils.isEmpty(txtPm);

            // 如果有一个是空的
            if (amEmpty || pmEmpty) {
                // When one slot is empty, its view gets the other slot's text but is made
                // INVISIBLE, so it still takes layout space while only the filled slot shows. For
                // an all-day entry, pm gets a copy of the label and is hidden.
                if (amEmpty) {
                    // 把下半部分替换到上半部分
                    holder.amText.setText(txtPm);
                    holder.pmText.setVisibility(View.VISIBLE);
                    holder.amText.setVisibility(View.INVISIBLE);
                } else {
                    holder.pmText.setText(txtAm);
                    holder.amText.setVisibility(View.VISIBLE);
                    holder.pmText.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.amText.setVisibility(View.VISIBLE);
                holder.pmText.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(info.getTitle())) {
                holder.titleText.setText(info.getTitle());
            } else {
                holder.titleText.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            }

            // Read back from the view, so the not-set placeholder also gets the alarm padding.
            String title = holder.titleText.getText().toString();

            // 是否显示闹钟图标
            if (info.isIs_alarm() || (!TextUtils.isEmpty(info.getAlarm_before_display())
                    && !ResourcesUtils.getStringSafely(R.string.not_have).equals(info.getAlarm_before_display()))) {
                // The icon shows when the alarm flag is set, or when the alarm-before text is
                // non-empty and differs from the not_have string; four spaces are then added
                // before the title.
                holder.alertIcon.setVisibility(View.VISIBLE);
                title = "    " + title;
            } else {
                holder.alertIcon.setVisibility(View.GONE);
            }

            holder.titleText.setText(title);

            int mainColor;

            // 圆点颜色
            switch (info.getType()) {

                case 2://日程
                    mainColor = ResourcesUtils.getColor(R.color.schedule_point_color);
                    break;

                case 3://工作日志
                    mainColor = ResourcesUtils.getColor(R.color.worklog_point_color);
                    break;

                default://日历
                    mainColor = ResourcesUtils.getColor(R.color.calendar_point_color);
                    break;

            }

            holder.divider.setBackgroundColor(mainColor);

            // INVISIBLE rather than GONE keeps the row's layout when no client is set.
            if (info.getClient() != null) {
                holder.clientText.setText(info.getClient().getName());
                holder.clientText.setVisibility(View.VISIBLE);
            } else {
                holder.clientText.setVisibility(View.INVISIBLE);
            }

            // A null or empty attachment list hides the picture icon.
            if (info.getAttachmentRelationships() != null && info.getAttachmentRelationships().size() > 0) {
                holder.pictureIcon.setVisibility(View.VISIBLE);
            } else {
                holder.pictureIcon.setVisibility(View.GONE);
            }

            // The whole client area of the row is the tap target; the captured info is the entry
            // bound at this position.
            holder.clientLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    LogUtils.logDebug("", "点击");
                    InputMethodUtil.hideKeyboardIfShown();
                    // A new Timer is created on each click, and the launch runs on the Timer's
                    // thread 200 ms later, not on the main thread. The Timer is then cancelled.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Intent intent;
                            // The type picks both the target activity and the extra name carrying
                            // the entry id; each type uses its own extra name.
                            switch (info.getType()) {
                                case 2://日程
                                    intent = new Intent(activity, ScheduleInfoActivity.class);
                                    intent.putExtra("schedeleId", info.getId());
                                    break;
                                case 3://工作日志
                                    intent = new Intent(activity, WorkLogInfoActivity.class);
                                    intent.putExtra("workLogId", info.getId());
                                    break;
                                default://日历
                                    intent = new Intent(activity, CalendarInfoActivity.class);
                                    intent.putExtra("calendarId", info.getId());
                                    break;
                            }
                            BaseActivity.launchIntent(intent);
                            timer.cancel();
                        }
                    }, 200);

                }
            });

        }

        @Override
        public int getItemCount() {
            return calendars.size();
        }

        /**
         * Holds the row's views, looked up once per inflated item layout.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView dateText;// 每组列表的日期
            TextView fdateText;// 农历日期

            TextView amText;// 上午轴
            TextView pmText;// 下午轴
            ImageView alertIcon;// 闹钟icon

            TextView nameText;// 员工名字
            TextView titleText;// 日历内容
            TextView clientText;// 客户名称

            RoundImageView avatarImage;// 头像
            RelativeLayout dateLayout;
            RelativeLayout clientLayout;

            View bottomLine;
            View divider;

            ImageView pictureIcon;

            public MyViewHolder(final View view) {
                super(view);
                dateText = (TextView) view.findViewById(R.id.item_date);
                fdateText = (TextView) view.findViewById(R.id.item_fdate);
                amText = (TextView) view.findViewById(R.id.calendar_am);
                pmText = (TextView) view.findViewById(R.id.calendar_pm);
                alertIcon = (ImageView) view.findViewById(R.id.calendar_alert);
                nameText = (TextView) view.findViewById(R.id.my_name);
                titleText = (TextView) view.findViewById(R.id.calendar_title);
                clientText = (TextView) view.findViewById(R.id.calendar_client);

                avatarImage = (RoundImageView) view.findViewById(R.id.my_head);

                dateLayout = (RelativeLayout) view.findViewById(R.id.date_rl);
                clientLayout = (RelativeLayout) view.findViewById(R.id.client_item_rl);

                bottomLine = view.findViewById(R.id.bottom_line);
                divider = view.findViewById(R.id.line);

                pictureIcon = (ImageView) view.findViewById(R.id.iv_picture);

            }
        }

    }

    /**
     * Every call through this field checks it for null first, so the popup works without a
     * listener.
     */
    private SearchViewListener listener;

    /**
     * Starts a search on each edit; only onTextChanged does any work.
     */
    private class EditChangedListener implements TextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int count,
                                  int after) {

            // Stored so that requestCalendars sends the latest text.
            keyword = sequence.toString();

            LogUtils.logDefault("搜索 : " + keyword);

            if (TextUtils.isEmpty(keyword)) {
                // An empty field clears and hides the list without a request, and returns before
                // the listener is told.
                searchAdapter.replaceCalendars(new ArrayList<CalendarInfo>());
                return;
            } else {
                // 搜索请求
                loadPage(false);
            }

            // Called after the page-1 request has been started.
            if (listener != null) {
                listener.onKeywordChanged("" + sequence);
            }

        }
    }

    /**
     * Replaces all three filters at once; they apply from the next request and the next row bind,
     * and nothing reloads here.
     */
    public void setFilters(String departmentId, String createdBy, String currentDate) {

        this.departmentId = departmentId;
        this.createdBy = createdBy;
        this.currentDate = currentDate;

    }

    /**
     * refresh true is a load-more: it is dropped while isLoading; otherwise pageNum rises and a
     * request goes out only while pageNum stays within totalPage. false starts a new search at
     * page 1 and re-arms the no-more toast. With totalPage 3, bottoms at pages 1 and 2 fetch pages
     * 2 and 3; the next raises pageNum to 4 and shows "暂无更多" once.
     */
    public void loadPage(boolean refresh) {

        LogUtils.logDebug("", "pageNum : " + pageNum);
        LogUtils.logDebug("", "totalPage : " + totalPage);

        if (refresh) {
            if (isLoading) return;
            // pageNum rises even past the last page, so each further bottom-reach keeps it above
            // totalPage.
            pageNum++;
            if (pageNum <= totalPage) {
                isLoading = true;
                requestCalendars(refresh);
            } else {
                if (showNoMoreHint) {
                    ToastUtils.showToast("暂无更多");
                    showNoMoreHint = false;
                }
            }
        } else {
            showNoMoreHint = true;
            pageNum = 1;
            requestCalendars(refresh);
        }
    }

    /**
     * Shows the popup filling the activity's content view, or dismisses it if it is already
     * showing; the focus and keyboard steps after the if run in both cases.
     */
    public void togglePopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation((View) activity.findViewById(
                    android.R.id.content), Gravity.FILL, 0, 0);
        }

        LogUtils.logDebug("", "请求焦点");
        // Focusable in touch mode, so requestFocus can move focus to the search field without a
        // key event.
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();

        InputMethodUtil.showKeyboardIfHiddenInActivity(activity);
    }
}
