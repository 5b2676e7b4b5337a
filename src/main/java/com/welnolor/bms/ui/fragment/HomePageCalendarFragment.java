/*
 * Shows a month calendar and the entries for the picked day below it, with both coming from the
 * calendar-list request, and paints coloured dots on days that have data. Picking a date stores it
 * in selectedDate, fetches the list for that date, and reposts the date as a sticky "date" event.
 * bindCalendarList then fills the adapter and rebuilds pointMap and the marked-date lists that the
 * DPDecor reads while drawing. EventBus handlers can also push in a CalendarList, jump back to the
 * current month, or force a reload. Two seconds after the views are ready, a background thread
 * shows a one-time permission dialog on the UI thread.
 */
package com.welnolor.bms.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.PermissionChecker;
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
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.CalendarCreatActivity;
import com.welnolor.bms.ui.activity.CalendarInfoActivity;
import com.welnolor.bms.ui.activity.CalendarSettingsActivity;
import com.welnolor.bms.ui.activity.ScheduleInfoActivity;
import com.welnolor.bms.ui.activity.WorkLogInfoActivity;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseFragment;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.utils.CanlendSynchronizeUtil;
import com.welnolor.bms.utils.LocationUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class HomePageCalendarFragment extends BaseFragment {

    @BindView(R.id.calendar_datepicker)
    public DatePicker calendarDatepicker;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.calendar_data)
    TextView calendarData;
    @BindView(R.id.today)
    TextView today;
    @BindView(R.id.creat)
    ImageView creat;
    @BindView(R.id.settings)
    ImageView settings;
    private CalendarItemAdapter adapter;
    /**
     * Both start at -1 and are written only by the date-change listener through onDateChanged.
     */
    private int year = -1, month = -1;

    /**
     * Builds the date key as year-month-day with no zero padding: month index 2 and day 5 give
     * "<year>-3-5". CalendarInfo compares selectedDate with this string, and bindCalendarList
     * normalises pointMap keys into the same unpadded form.
     */
    @NonNull
    private static String getTodayString() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Set when the fragment object is constructed, so until the user picks a date it holds the
     * unpadded key for that day.
     */
    private String selectedDate = getTodayString(); // 给定默认值

    /**
     * Set to true before the fragment opens an item's detail screen or the settings screen.
     */
    private boolean needRefresh = false;

    /**
     * Maps unpadded date keys to the point flags from each bindCalendarList call; the decor's
     * per-date draw reads it. This class only puts or replaces entries, so keys from earlier loads
     * stay in the map.
     */
    private final ArrayMap<String, CalendarList.PointBean> pointMap = new ArrayMap<>();

    /**
     * Reached on the UI thread from delayRequestPermission. It returns early when there is no top
     * activity or when the stored flag shows the dialog was already offered. The flag is written
     * false before the dialog appears, so a dialog that is never confirmed is still not shown on a
     * later launch.
     */
    private void showPermissionDialog() {
        if (Platform.getInstance().getTopActivity() == null) {
            return;
        }

        boolean firstRequest = SharedPreferencesUtil.getBoolean("is_first_request_permission", true);
        if (!firstRequest) {
            LogUtils.logInfo("Permission", "已经申请过权限了，按照华为应用商店要求，用户未主动操作的时候不能再申请了");
            return;
        }

        SharedPreferencesUtil.putBoolean("is_first_request_permission", false);

        AlertDialog dialog = new AlertDialog.Builder(requireActivity())
                .setView(R.layout.dialog_permission_desc)
                .create();

        // The transparent window background leaves the custom layout to draw its own shape;
        // because the dialog is not cancelable, back and outside taps do nothing and only the OK
        // button closes it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        // The OK button is looked up in the show listener because the dialog's content views only
        // exist once the dialog has been created during show.
        dialog.setOnShowListener(di -> setupPermissionDialogListener(dialog, di));
        dialog.show();
    }

    private void setupPermissionDialogListener(AlertDialog dialog, DialogInterface dialogInterface) {
        TextView tvOK = dialog.findViewById(R.id.tv_ok);

        tvOK.setOnClickListener((view) -> onPermissionConfirmed(dialog, view));
    }

    /**
     * Dismisses the dialog first, then asks Acp, through the current top activity, for location,
     * storage, phone-state and calendar permissions in one request. On grant it starts location
     * and syncs calendars; on denial it only logs.
     */
    private void onPermissionConfirmed(AlertDialog dialog, View view) {
        dialog.dismiss();
        Acp acp = Acp.getInstance(Platform.getInstance().getTopActivity());
        AcpOptions builder = new AcpOptions.Builder()
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR)
                .build();

        acp.request(builder, new AcpListener() {
            @Override
            public void onGranted() {
                LogUtils.logError("", "获取日历权限成功");
                LocationUtil.startLocation(getActivity());

                CanlendSynchronizeUtil.syncCalendars();
            }

            @Override
            public void onDenied(List<String> list) {
                LogUtils.logError("", "获取日历权限失败");
            }
        });
    }

    /**
     * Handles the EventBus "CalendarInfo" tag. When the picker is bound, a pushed list is applied
     * only while the selected day is still today, so it cannot replace a list the user loaded for
     * another day. When the picker is not bound, the list is applied at once.
     */
    @Subscriber(tag = "CalendarInfo")
    public void CalendarInfo(CalendarList calendarList) {
        LogUtils.logError("", "收到通知 CalendarInfo: " + calendarList.toString());
        if (calendarDatepicker != null) {
            String todayString = getTodayString();

            if (!selectedDate.equals(todayString)) {
                return;
            }
        }
        bindCalendarList(calendarList);
    }

    /**
     * A true flag runs jumpToToday; a false flag is only logged.
     */
    @Subscriber(tag = "setCalendarToday")
    public void setCalendarToday(Boolean isToday) {
        LogUtils.logError("", "收到通知 setCalendarToday: " + isToday);
        if (isToday) {
            jumpToToday();
        }
    }

    /**
     * Checks WRITE_CALENDAR first. If it is not granted, the method requests read and write
     * calendar access and calls itself again on grant, so the second pass takes the launch branch.
     * On denial it only logs.
     */
    @OnClick(R.id.creat)
    public void onViewClicked() {

        if (PermissionChecker.checkCallingOrSelfPermission(requireContext(), Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            Acp acp = Acp.getInstance(requireContext());
            AcpOptions builder = new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                    .build();

            acp.request(builder, new AcpListener() {
                @Override
                public void onGranted() {
                    onViewClicked();
                }

                @Override
                public void onDenied(List<String> list) {
                    LogUtils.logError("", "获取日历权限失败");
                }
            });
        } else {
            // Only the month is padded before it goes into the "date" extra: "<year>-3-5" becomes
            // "<year>-03-5", and the day is passed unchanged. selectedDate needs three
            // dash-separated parts with a numeric middle part for the split and parseInt to
            // succeed.
            Intent intent = new Intent(getContext(), CalendarCreatActivity.class);
            if (!TextUtils.isEmpty(selectedDate) && selectedDate.contains("-")) {
                String[] split = selectedDate.split("-");
                int i = Integer.parseInt(split[1]);

                if (i < 10) {
                    split[1] = "0" + i;
                }

                intent.putExtra("date", split[0] + "-" + split[1] + "-" + split[2]);
            }
            BaseActivity.launchIntent(intent);
        }
    }

    /**
     * Reloads the list for the current selectedDate with scrollIt false, so no scroll event is
     * posted.
     */
    @Subscriber(tag = "RefreshHomePageCalendar")
    public void RefreshCalendar(Boolean refresh) {
        LogUtils.logError("", "收到通知 RefreshCalendar: " + refresh);
        if (refresh) {
            loadCalendarList(false);
        }
    }

    /**
     * An inner class so that item clicks can set the fragment's needRefresh and call getActivity.
     * data starts empty, so the list shows no rows until setData is called.
     */
    public class CalendarItemAdapter extends RecyclerView.Adapter<CalendarItemAdapter.MyViewHolder> {
        private Context context;
        private List<CalendarInfo> data = new ArrayList<CalendarInfo>();

        public CalendarItemAdapter(Context context) {
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false);
            return new MyViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            CalendarInfo info = data.get(position);

            // Spreads the two display times over the two labels: when both are blank, the all-day
            // string goes in the first label; otherwise the start time goes in the first label and
            // the end time in the second.
            if (TextUtils.isEmpty(info.getStart_at_display()) && TextUtils.isEmpty(info.getEnd_at_display())) {
                holder.amText.setText(ResourcesUtils.getStringSafely(R.string.all_day));
                holder.pmText.setText("");
            } else if (TextUtils.isEmpty(info.getEnd_at_display())) {
                holder.amText.setText(info.getStart_at_display());
                holder.pmText.setText("");
            } else if (TextUtils.isEmpty(info.getStart_at_display())) {
                holder.amText.setText("");
                holder.pmText.setText(info.getEnd_at_display());
            } else {
                holder.amText.setText(info.getStart_at_display());
                holder.pmText.setText(info.getEnd_at_display());
            }

            // When one label ended up empty, the other label's text is copied into it. The label
            // that first held the text stays visible and the copy is set INVISIBLE, which keeps
            // its space. Example: only an end of "18:00" leaves amText holding "18:00" but hidden,
            // while pmText shows it.
            CharSequence amTxt = holder.amText.getText();
            CharSequence pmTxt = holder.pmText.getText();

            boolean amEmpty = TextUtils.isEmpty(amTxt);
            boolean pmEmpty = TextUtils.isEmpty(pmTxt);

            if (amEmpty || pmEmpty) {
                if (amEmpty) { // AM no value
                    holder.amText.setText(pmTxt);
                    holder.pmText.setVisibility(View.VISIBLE);
                    holder.amText.setVisibility(View.INVISIBLE);
                } else {
                    holder.pmText.setText(amTxt);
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

            // The alert icon appears when the entry is flagged as an alarm, or when its
            // alarm-before text is neither blank nor the "not have" string. The title then gets
            // four leading spaces, which shifts its text right while the icon is visible.
            CharSequence title = holder.titleText.getText();
            if (info.isIs_alarm() || !(TextUtils.isEmpty(info.getAlarm_before_display()) || ResourcesUtils.getStringSafely(R.string.not_have).equals(info.getAlarm_before_display()))) {
                holder.alertIcon.setVisibility(View.VISIBLE);
                title = "    " + title;
            } else {
                holder.alertIcon.setVisibility(View.GONE);
            }

            holder.titleText.setText(title);

            // A missing client hides the label with INVISIBLE rather than GONE, so the row keeps
            // the label's space.
            if (info.getClient() != null) {
                holder.clientText.setText(info.getClient().getName());
                holder.clientText.setVisibility(View.VISIBLE);
            } else {
                holder.clientText.setVisibility(View.INVISIBLE);
            }

            if (info.getAttachmentRelationships() != null && info.getAttachmentRelationships().size() > 0) {
                holder.pictureIcon.setVisibility(View.VISIBLE);
            } else {
                holder.pictureIcon.setVisibility(View.GONE);
            }

            // With an avatar name present, the image is loaded through ImageLoaderManager using
            // options built from the name and the creator's sex; otherwise the bundled default
            // head drawable is set.
            if (info.getCreatedBy() != null) {

                holder.nameText.setText(info.getCreatedBy().getName());

                if (info.getCreatedBy().getAvatar() != null && !TextUtil.a(info.getCreatedBy().getAvatar().getName())) {
                    LogUtils.logError("", "获取缓存图片");
                    ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(holder.avatar, info.getCreatedBy().getAvatar().getName(), info.getCreatedBy().getSex()));
                } else {
                    holder.avatar.setImageResource(R.drawable.my_head_man);
                }

            }
            // The lambda captures this position's info, so a tap opens the entry bound to this
            // row.
            holder.itemLayout.setOnClickListener((v) -> openCalendarItem(info, v));

            // Type 3 uses the work-log colour and type 2 the schedule colour, and every other
            // value uses the calendar colour. openCalendarItem uses the same mapping to choose the
            // detail screen.
            int i;
            switch (info.getType()) {
                default:
                    i = ResourcesUtils.getColor(R.color.calendar_point_color);
                    break;
                case 3:
                    i = ResourcesUtils.getColor(R.color.worklog_point_color);
                    break;
                case 2:
                    i = ResourcesUtils.getColor(R.color.schedule_point_color);
                    break;
            }

            holder.lineView.setBackgroundColor(i);
        }

        /**
         * Sets needRefresh before launching. Each type sends the id under its own extra key, and
         * the default branch covers every type other than 2 and 3.
         */
        private void openCalendarItem(CalendarInfo info, View v) {
            Intent intent;
            needRefresh = true;
            LogUtils.logError("", "点击");

            switch (info.getType()) {
                default:
                    intent = new Intent(getActivity(), CalendarInfoActivity.class);
                    intent.putExtra("calendarId", info.getId());
                    break;
                case 3:
                    intent = new Intent(getActivity(), WorkLogInfoActivity.class);
                    intent.putExtra("workLogId", info.getId());
                    break;
                case 2:
                    intent = new Intent(getActivity(), ScheduleInfoActivity.class);
                    intent.putExtra("schedeleId", info.getId());
                    break;
            }

            BaseActivity.launchIntent(intent);
        }

        /**
         * Stores the given list reference itself and redraws every row. The list must not be null,
         * because getItemCount calls size on it.
         */
        public void setData(List<CalendarInfo> list) {
            this.data = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView amText, pmText, nameText, titleText, clientText;
            ImageView alertIcon, pictureIcon;
            RoundImageView avatar;
            View lineView;
            RelativeLayout itemLayout;

            public MyViewHolder(View inflate) {
                super(inflate);
                amText = (TextView) inflate.findViewById(R.id.calendar_am);
                pmText = (TextView) inflate.findViewById(R.id.calendar_pm);
                avatar = (RoundImageView) inflate.findViewById(R.id.my_head);
                nameText = (TextView) inflate.findViewById(R.id.my_name);
                titleText = (TextView) inflate.findViewById(R.id.calendar_title);
                clientText = (TextView) inflate.findViewById(R.id.calendar_client);
                alertIcon = (ImageView) inflate.findViewById(R.id.calendar_alert);
                pictureIcon = (ImageView) inflate.findViewById(R.id.iv_picture);
                itemLayout = (RelativeLayout) inflate.findViewById(R.id.client_item_rl);
                lineView = inflate.findViewById(R.id.line);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_calendar;
    }

    /**
     * The list and adapter are set up before the permission thread starts; that thread waits off
     * the UI thread and then posts the dialog back to it.
     */
    @Override
    protected void afterViewsInitialized() {
        recyclerView.setLayoutManager(LayoutManagerUtils.createLinear(getContext()));
        adapter = new CalendarItemAdapter(getContext());
        recyclerView.setAdapter(adapter);

        new Thread(this::delayRequestPermission).start();
    }

    /**
     * An interrupted sleep is only printed and execution falls through, so the dialog is requested
     * at once. requireActivity needs the fragment to still be attached when the wait ends.
     */
    private void delayRequestPermission() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        requireActivity().runOnUiThread(this::showPermissionDialog);
    }

    @Override
    protected void initViews() {
        calendarDatepicker.f(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
        // The date-picked listener passes each picked date string to setSelectedDate, which
        // reloads the list for that date.
        calendarDatepicker.setMode(DPMode.SINGLE);
        calendarDatepicker.setOnDatePickedListener((date) -> setSelectedDate(date));

        // Each override calls its super version first and then paints on top: one draws the alert
        // bitmap at the cell's top-left corner, and the other draws dots for dates found in
        // pointMap.
        calendarDatepicker.setDPDecor(new DPDecor() {
            @Override
            public void m(Canvas canvas, Rect rect, Paint paint) {
                super.m(canvas, rect, paint);

                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_alert);

                canvas.drawBitmap(bitmap, rect.left, rect.top, paint);
            }

            @Override
            public void b(Canvas canvas, Rect rect, Paint paint, String date) {
                super.b(canvas, rect, paint, date);

                // Draws one dot per used category (calendar, schedule, work log), in that order,
                // as a row centred in the cell. With a 64-pixel-wide cell, radius = 8 and gap = 4,
                // so three dots give width 3*16+2*4 = 56. x starts at left+4, and the dot centres
                // fall at left+12, left+32 and left+52.
                CalendarList.PointBean point = pointMap.get(date);
                if (point != null && point.isAnyUsed()) {
                    List<Integer> colors = new ArrayList<>();
                    if (point.isIs_calendar_used()) {
                        colors.add(ResourcesUtils.getColor(R.color.calendar_point_color));
                    }

                    if (point.isIs_schedule_used()) {
                        colors.add(ResourcesUtils.getColor(R.color.schedule_point_color));
                    }

                    if (point.isIs_work_log_used()) {
                        colors.add(ResourcesUtils.getColor(R.color.worklog_point_color));
                    }

                    int radius = rect.width() / 8;   // 圆半径
                    int margin = rect.width() / 16;  // 两个圆圈之间的间隙

                    int width = (radius * 2 * colors.size()) + (margin * (colors.size() - 1)); // 总宽度 = 所有圆圈直径之和+所有空隙之和

                    int x = rect.left + ((rect.width() - width) / 2);

                    for (int i = 0; i < colors.size(); i++) {
                        paint.setColor(colors.get(i));
                        canvas.drawCircle(x + radius, rect.centerY(), radius, paint);
                        x += (radius * 2 + margin);
                    }
                }
            }
        });

        calendarDatepicker.setOnDateChangeListener((year, month) -> onDateChanged(year, month));

        // Calendar.MONTH counts from 0, so 1 is added for the initial "<year>年<month>月" header
        // shown before any date-change event arrives.
        Calendar calendar = Calendar.getInstance();
        String titleStr = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
        calendarData.setText(titleStr);
        today.setOnClickListener((v) -> onTodayClicked(v));
        settings.setOnClickListener((v) -> onSettingsClicked(v));
    }

    /**
     * Stores the reported year and month, then rebuilds the header from them; the -1 check skips
     * the header when either value is -1.
     */
    private void onDateChanged(int year, int month) {
        this.month = month;
        this.year = year;

        if (this.month != -1 && this.year != -1) {
            String titleStr = this.year + "年" + this.month + "月";
            calendarData.setText(titleStr);
        }
    }

    private void onTodayClicked(View v) {
        jumpToToday();
    }

    /**
     * Marks needRefresh before the settings screen opens.
     */
    private void onSettingsClicked(View v) {
        needRefresh = true;
        Intent intent = new Intent(requireActivity(), CalendarSettingsActivity.class);
        BaseActivity.launchIntent(intent);
    }

    /**
     * The date is stored before loading, because the request reads selectedDate. The old sticky
     * "date" event is removed before the new one is posted, so late subscribers get only the
     * latest date. scrollIt is true, so a successful load asks for a scroll.
     */
    private void setSelectedDate(String date) {
        selectedDate = date;
        loadCalendarList(true);

        EventBus.getDefault().removeStickyEvent(String.class, "date");
        EventBus.getDefault().postSticky(date, "date");
        LogUtils.logDefault("发送 通知");
    }

    /**
     * Hands the entries to the adapter, then rewrites each used point's edate without zero
     * padding, so "<year>-03-05" becomes "<year>-3-5". This gives pointMap keys the same form as
     * getTodayString. Each edate needs three dash-separated parts with a numeric month and day.
     * The dotted dates are handed to DPCManager before the alarm list is built.
     */
    private void bindCalendarList(CalendarList calendarList) {
        adapter.setData(calendarList.getList());

        List<String> list = new ArrayList<>();

        List<CalendarList.PointBean> points = calendarList.getPoint();
        if (points != null) {
            for (int i = 0; i < points.size(); i++) {
                CalendarList.PointBean pointBean = points.get(i);

                if (pointBean.isAnyUsed()) {
                    String edate = pointBean.getEdate();
                    LogUtils.logDefault("有点的日期 : " + edate);

                    String[] s = edate.split("-");

                    String newEdate = s[0] + "-" + Integer.parseInt(s[1]) + "-" + Integer.parseInt(s[2]);

                    list.add(newEdate);
                    pointMap.put(newEdate, pointBean);
                }
            }
        }

        DPCManager.c().g(list);

        // Alarm dates get the same unpadded rewrite, and only entries whose is_alarm flag is set
        // are kept.
        List<String> alarmList = new ArrayList<>();

        if (calendarList.getAlarm() != null) {
            for (int i = 0; i < calendarList.getAlarm().size(); i++) {
                if (calendarList.getAlarm().get(i).isIs_alarm()) {
                    String edate = calendarList.getAlarm().get(i).getEdate();

                    LogUtils.logDefault("有提醒的日期 : " + edate);

                    String[] s = edate.split("-");

                    String newEdate = s[0] + "-" + Integer.parseInt(s[1]) + "-" + Integer.parseInt(s[2]);

                    alarmList.add(newEdate);
                }
            }
        }

        DPCManager.c().h(alarmList);
        calendarDatepicker.a.invalidate();
    }

    /**
     * Requests the entries for the current selectedDate. Only a "200" code binds the data; any
     * other code gets nothing beyond the base subscriber's onNext. Errors are logged after the
     * base onError runs.
     */
    private void loadCalendarList(boolean scrollIt) {
        subscribe(ObjectRequest.getInstance().getCalendarList(selectedDate, null, null, null, "1", 0, 999), new HttpSubscriber<PackResponse<CalendarList>>(getActivity()) {

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logError("", "getCalendarList 失败 : " + t.getMessage());
            }

            @Override
            public void onNext(PackResponse<CalendarList> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        LogUtils.logError("", "getCalendarList 成功 : " + response.getData());
                        bindCalendarList(response.getData());

                        // The scroll event is posted only after a successful bind, and only when
                        // the caller asked for it.
                        if (scrollIt)
                            EventBus.getDefault().post(Boolean.TRUE, "ScrollViewTurnBootem");

                        break;
                }
            }
        });
    }

    /**
     * Passes the current year and the 1-based current month to the picker, the same values
     * initViews uses.
     */
    public void jumpToToday() {
        Calendar calendar = Calendar.getInstance();
        calendarDatepicker.f(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }
}
