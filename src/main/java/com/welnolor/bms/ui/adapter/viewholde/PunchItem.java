/*
 * Renders one day's attendance record as a list row and launches the edit and message screens from
 * it. bindData does everything on each call. It sets the connector arrows and the alternating
 * background from the row position, and the date and weekday from edate. It then switches between
 * a no-record state and an in/out detail state driven by in_status and out_status, with the
 * punchRlIv marker on or off. It also sets the message badge from the unread and comment counts,
 * and installs click listeners that capture the current item.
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
import com.welnolor.bms.model.PunchInfo;
import com.welnolor.bms.ui.activity.PunchEditActivity;
import com.welnolor.bms.ui.activity.PunchLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

/**
 * The row data is a PunchInfo, and it must report the total list size through getListSize for the
 * down-arrow rule to work.
 */
public class PunchItem extends SimpleItem<PunchInfo> {
    /**
     * Passed as the context of the Intents created in the two click listeners.
     */
    private Activity activity;
    @BindView(R.id.punch_date)
    TextView punchDate;
    @BindView(R.id.punch_week)
    TextView punchWeek;
    @BindView(R.id.icon_punch_item)
    ImageView iconPunchItem;
    @BindView(R.id.punch_down)
    ImageView punchDown;
    @BindView(R.id.punch_up)
    ImageView punchUp;
    @BindView(R.id.punch_in_text)
    TextView punchInText;
    @BindView(R.id.punch_in_error)
    TextView punchInError;
    @BindView(R.id.punch_in_msg)
    TextView punchInMsg;
    @BindView(R.id.punch_out_text)
    TextView punchOutText;
    @BindView(R.id.punch_out_error)
    TextView punchOutError;
    @BindView(R.id.punch_out_msg)
    TextView punchOutMsg;
    @BindView(R.id.punch_rl)
    RelativeLayout punchRl;
    @BindView(R.id.item_schedule_leave_message_text)
    TextView itemScheduleLeaveMessageText;
    @BindView(R.id.item_schedule_leave_message_unread)
    TextView itemScheduleLeaveMessageUnread;
    @BindView(R.id.item_schedule_leave_message)
    RelativeLayout itemScheduleLeaveMessage;
    @BindView(R.id.punch_background)
    RelativeLayout punchBackground;
    @BindView(R.id.punch_no)
    TextView punchNo;
    @BindView(R.id.punch_record)
    ImageView punchRecord;
    @BindView(R.id.punch_no_iv)
    ImageView punchNoIv;
    @BindView(R.id.punch_rl_iv)
    ImageView punchRlIv;

    public PunchItem(Activity activity) {
        super(activity, R.layout.item_punch);
        this.activity = activity;
    }


    @Override
    public void bindData(PunchInfo item, int position) {
        // The first row hides the up connector and the last row hides the down connector. With a
        // list size of 1, position 0 hides both.
        if (position == 0) {
            punchUp.setVisibility(View.GONE);
        } else {
            punchUp.setVisibility(View.VISIBLE);
        }
        if (position == item.getListSize() - 1) {
            punchDown.setVisibility(View.GONE);
        } else {
            punchDown.setVisibility(View.VISIBLE);
        }

        // Rows alternate colors. For example, position 3 gives 3 % 2 = 1 and uses the background
        // color, while position 4 uses white.
        if (position % 2 == 0) {
            punchBackground.setBackgroundColor(ResourcesUtils.getColor(R.color.white));
        } else {
            punchBackground.setBackgroundColor(ResourcesUtils.getColor(R.color.background));
        }

        // The current date from DateUtil is compared as a string with edate. Only an exact match
        // shows the today label; otherwise DateUtil.formatChineseDate formats edate.
        if (DateUtil.getCurrentDate().equals(item.getEdate())) {
            punchDate.setText(ResourcesUtils.getStringSafely(R.string.today));
        } else {
            punchDate.setText(DateUtil.formatChineseDate(item.getEdate()));
        }

        punchWeek.setText(CalendarUtil.getWeekDay(item.getEdate()));

        // The marker is reset first. Every later branch only turns it on, except the final
        // punchRecord check, so its state never carries over from an earlier bind.
        punchRlIv.setVisibility(View.GONE);
        // When both statuses equal 2, the whole in/out block is hidden and the punchNo label and
        // icon are shown instead.
        if (item.getIn_status() == 2 && item.getOut_status() == 2) {
            punchNo.setVisibility(View.VISIBLE);
            punchNoIv.setVisibility(View.VISIBLE);
            punchRl.setVisibility(View.GONE);
            punchRlIv.setVisibility(View.GONE);
        } else {
            punchNo.setVisibility(View.GONE);
            punchNoIv.setVisibility(View.GONE);
            punchRl.setVisibility(View.VISIBLE);
            // An in_status of 2 replaces the time with a fixed label in the red color and turns on
            // the marker. Any other status shows the in time in dark text.
            if (item.getIn_status() == 2) {
                punchInError.setText("未签到");
                punchInError.setTextColor(ResourcesUtils.getColor(R.color.cd00101));
                punchInMsg.setVisibility(View.GONE);
                punchRlIv.setVisibility(View.VISIBLE);
            } else {
                punchInError.setTextColor(ResourcesUtils.getColor(R.color.c333333));
                punchInError.setText(StringUtils.getHourMinuteStrict(item.getIn_at()));
                // Only an in_status of 1 shows the extra message and the marker. Other non-2
                // values hide the message.
                if (item.getIn_status() == 1) {
                    punchInMsg.setVisibility(View.VISIBLE);
                    punchRlIv.setVisibility(View.VISIBLE);
                    punchInMsg.setText("迟到");
                } else {
                    punchInMsg.setVisibility(View.GONE);
                }
            }

            // Same rules for the out side. A status of 2 shows a fixed red label, 1 adds a message
            // and turns on the marker, and other values show the time alone.
            if (item.getOut_status() == 2) {
                punchOutError.setText("未签退");
                punchOutError.setTextColor(ResourcesUtils.getColor(R.color.cd00101));
                punchOutMsg.setVisibility(View.GONE);
                punchRlIv.setVisibility(View.VISIBLE);
            } else {
                punchOutError.setText(StringUtils.getHourMinuteStrict(item.getOut_at()));
                punchOutError.setTextColor(ResourcesUtils.getColor(R.color.c333333));
                if (item.getOut_status() == 1) {
                    punchOutMsg.setVisibility(View.VISIBLE);
                    punchOutMsg.setText("早退");
                    punchRlIv.setVisibility(View.VISIBLE);
                } else {
                    punchOutMsg.setVisibility(View.GONE);
                }
            }
        }
        // The record icon shows if there is an in description, an out description or at least one
        // attachment.
        if (TextUtils.isEmpty(item.getIn_description()) && TextUtils.isEmpty(item.getOut_description()) && (item.getAttachmentRelationships() == null || item.getAttachmentRelationships().size() <= 0)) {
            punchRecord.setVisibility(View.GONE);
        } else {
            punchRecord.setVisibility(View.VISIBLE);
        }
        // The record icon takes priority, so the marker is hidden whenever it is visible, whatever
        // the statuses decided.
        if (punchRecord.getVisibility() == View.VISIBLE) {
            punchRlIv.setVisibility(View.GONE);
        }


        // With no unread count, the badge uses the read background and shows the comment count, or
        // hides if that count is missing or zero. Otherwise it uses the unread background and
        // shows the unread number.
        if (item.getUnread() == 0) {
            itemScheduleLeaveMessageUnread.setBackgroundResource(R.drawable.leave_message_read);
            if (item.getCommentCount() == null || item.getCommentCount().getComment() == 0) {
                itemScheduleLeaveMessageUnread.setVisibility(View.GONE);
            } else {
                itemScheduleLeaveMessageUnread.setVisibility(View.VISIBLE);
                itemScheduleLeaveMessageUnread.setText(item.getCommentCount().getComment() + "");
            }
        } else {
            itemScheduleLeaveMessageUnread.setBackgroundResource(R.drawable.leave_message_unread);
            itemScheduleLeaveMessageUnread.setVisibility(View.VISIBLE);
            itemScheduleLeaveMessageUnread.setText(item.getUnread() + "");
        }

        // Recreated on every bind so it captures this item. item.getUser() must be non-null for
        // the click to launch.
        itemScheduleLeaveMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("", "点击发送event");
                Intent intent = new Intent(activity, PunchLeaveMessageActivity.class);
                intent.putExtra("punchId", item.getId());
                intent.putExtra("userId", item.getUser().getId());
                intent.putExtra("edate", item.getEdate());
                BaseActivity.launchIntent(intent);
                // After launching, the badge is switched straight to the read style with the
                // comment count, without waiting for the message screen to return.
                if (item.getCommentCount() != null) {
                    itemScheduleLeaveMessageUnread.setVisibility(View.VISIBLE);
                    itemScheduleLeaveMessageUnread.setText(item.getCommentCount().getComment() + "");
                    itemScheduleLeaveMessageUnread.setBackgroundResource(R.drawable.leave_message_read);
                }

            }
        });
        // Tapping the row background opens the edit screen for this punch with the same three
        // extras as the message screen.
        punchBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PunchEditActivity.class);
                intent.putExtra("punchId", item.getId());
                LogUtils.logDefault("点击  userId===>>>>>: " + item.getUser().getId());
                intent.putExtra("userId", item.getUser().getId());
                intent.putExtra("edate", item.getEdate());
                BaseActivity.launchIntent(intent);
            }
        });

    }


}
