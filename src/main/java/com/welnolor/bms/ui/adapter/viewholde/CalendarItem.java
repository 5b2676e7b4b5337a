/*
 * Fills one row of a calendar list from a CalendarInfo: two time labels, a title with an optional
 * alarm icon, the client name, an attachment icon, the creator's name and avatar, and a line
 * colored by entry type. The SimpleItem base is built with the item_calendar layout, and the view
 * fields are the ones the matching ViewBinder assigns. bindData records the row's position and id,
 * then bindInfo writes every view, so a recycled row is fully overwritten on each bind. Tapping
 * the row opens one of three detail activities, chosen by the same type value that picks the line
 * color.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.CalendarInfo;
import com.welnolor.bms.ui.activity.CalendarInfoActivity;
import com.welnolor.bms.ui.activity.ScheduleInfoActivity;
import com.welnolor.bms.ui.activity.WorkLogInfoActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class CalendarItem extends SimpleItem<CalendarInfo> {

    @BindView(R.id.calendar_am)
    TextView calendarAm;
    @BindView(R.id.calendar_pm)
    TextView calendarPm;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.calendar_title)
    TextView calendarTitle;
    @BindView(R.id.calendar_client)
    TextView calendarClient;
    @BindView(R.id.client_item_rl)
    RelativeLayout clientItemRl;
    @BindView(R.id.calendar_alert)
    ImageView calendarAlert;
    @BindView(R.id.iv_picture)
    ImageView ivPiture;
    @BindView(R.id.line)
    View line;
    private String currentId = "";
    private int position;
    private Activity activity;
    private String placeholder = "";

    /**
     * The activity is kept as the Context for the Intents built when the row is tapped.
     */
    public CalendarItem(Activity activity) {
        super(activity,R.layout.item_calendar);
        this.activity =activity;
    }

    @Override
    public void onCreated() {
        super.onCreated();
    }

    @Override
    public void bindData(final CalendarInfo info, int position) {
        this.position = position;
        currentId = info.getId();
        bindInfo(info);
    }

    private void bindInfo(final CalendarInfo info) {
        // Four cases for the time labels. When both display times are empty, calendarAm gets the
        // all-day text. Otherwise each present time goes to its own label and an absent one
        // becomes empty text.
        if(TextUtils.isEmpty(info.getStart_at_display()) && TextUtils.isEmpty(info.getEnd_at_display())){
            calendarAm.setText(ResourcesUtils.getStringSafely(R.string.all_day));
            calendarPm.setText("");
        }else if(TextUtils.isEmpty(info.getEnd_at_display())){
            calendarAm.setText(info.getStart_at_display());
            calendarPm.setText("");
        }else if(TextUtils.isEmpty(info.getStart_at_display())){
            calendarAm.setText("");
            calendarPm.setText(info.getEnd_at_display());
        }else {
            calendarAm.setText(info.getStart_at_display());
            calendarPm.setText(info.getEnd_at_display());
        }
        // The texts are read back after the cases above, so the all-day text counts as a start
        // time here. When only one label has text, it is copied into the other and the empty one
        // is hidden with INVISIBLE, which keeps its space. For example, start empty and end
        // "18:00" leaves calendarAm holding "18:00" but invisible, and calendarPm holding "18:00"
        // and visible.
        CharSequence am = calendarAm.getText();
        CharSequence pm = calendarPm.getText();
        boolean isAMNull = TextUtils.isEmpty(am);
        boolean isPMNull = TextUtils.isEmpty(pm);
        if(!isAMNull && !isPMNull){
            calendarAm.setVisibility(View.VISIBLE);
            calendarPm.setVisibility(View.VISIBLE);
        }else {
            if(isAMNull){
                calendarAm.setText(pm);
                calendarPm.setVisibility(View.VISIBLE);
                calendarAm.setVisibility(View.INVISIBLE);
            }else {
                calendarPm.setText(am);
                calendarAm.setVisibility(View.VISIBLE);
                calendarPm.setVisibility(View.INVISIBLE);
            }
        }

        if(!TextUtils.isEmpty(info.getTitle())){
            calendarTitle.setText(info.getTitle());
        }else {
            calendarTitle.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // title is read back from the view, so the not-set fallback also receives the prefix
        // below.
        CharSequence title = calendarTitle.getText();
        // The alarm icon shows when is_alarm is true, or when alarm_before_display is non-empty
        // and differs from the not_have string. A text equal to not_have counts as no alarm.
        if(info.isIs_alarm() || (!TextUtils.isEmpty(info.getAlarm_before_display()) && !ResourcesUtils.getStringSafely(R.string.not_have).equals(info.getAlarm_before_display()))){
            calendarAlert.setVisibility(View.VISIBLE);
            // 处理 闹钟图标
            title = "    "+title;
        }else{
            calendarAlert.setVisibility(View.GONE);
        }
        // The title was reset from info just above, so a recycled row never accumulates the
        // four-space prefix.
        calendarTitle.setText(title);

        if(info.getClient() != null){
            calendarClient.setText(info.getClient().getName());
            calendarClient.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the client label's space when the entry has no
            // client.
            calendarClient.setVisibility(View.INVISIBLE);
        }

        // The attachment icon shows for a non-empty relationship list; a null or empty list
        // removes it with GONE.
        if(info.getAttachmentRelationships() != null && info.getAttachmentRelationships().size() > 0){
            ivPiture.setVisibility(View.VISIBLE);
        }else{
            ivPiture.setVisibility(View.GONE);
        }

        // When createdBy is null, the name is cleared and the default avatar is shown.
        if(info.getCreatedBy() != null){
            myName.setText(info.getCreatedBy().getName());
            // The avatar is loaded through ImageLoaderManager only when the avatar object exists
            // and TextUtil.a returns false for its name. Otherwise the my_head_man drawable is
            // set, which also replaces any image left from an earlier bind.
            if(info.getCreatedBy().getAvatar() != null && !TextUtil.a(info.getCreatedBy().getAvatar().getName())){
                LogUtils.logError("", "获取缓存图片");

                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead,info.getCreatedBy().getAvatar().getName(),info.getCreatedBy().getSex()));
            }else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        }else {
            myName.setText("");
            myHead.setImageResource(R.drawable.my_head_man);
        }
        // A new listener is attached on every bind and captures this info, so a tap always acts on
        // the entry currently shown.
        clientItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("", "点击");
                Intent intent = null;
                // Type 1 and any unlisted type open CalendarInfoActivity with key calendarId. Type
                // 2 opens ScheduleInfoActivity with key schedeleId, and type 3 opens
                // WorkLogInfoActivity with key workLogId, each carrying the entry id. The
                // receiving activities must read these exact key strings.
                switch (info.getType()){
                    case 1: // 日历
                    default:
                         intent = new Intent(activity, CalendarInfoActivity.class);
                        intent.putExtra("calendarId",info.getId());
                        break;
                    case 2: // 日程
                         intent = new Intent(activity, ScheduleInfoActivity.class);
                        intent.putExtra("schedeleId",info.getId());
                        break;
                    case 3: // 日志
                        intent = new Intent(activity, WorkLogInfoActivity.class);
                        intent.putExtra("workLogId",info.getId());
                        break;
                }
                BaseActivity.launchIntent(intent);
            }
        });
        int pointColor = 0;
        // Uses the same type mapping as the click handler: types 1 and unknown use
        // calendar_point_color, 2 uses schedule_point_color and 3 uses worklog_point_color. The
        // initial 0 is always replaced.
        switch (info.getType()){
            case 1: // 日历
                pointColor = ResourcesUtils.getColor(R.color.calendar_point_color);
                break;
            case 2: // 日程
                pointColor = ResourcesUtils.getColor(R.color.schedule_point_color);
                break;
            case 3: // 日志
                pointColor = ResourcesUtils.getColor(R.color.worklog_point_color);
                break;
            default:
                pointColor = ResourcesUtils.getColor(R.color.calendar_point_color);
                break;
        }
        line.setBackgroundColor(pointColor);
    }
}
