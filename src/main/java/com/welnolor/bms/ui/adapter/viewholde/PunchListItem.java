/*
 * Renders one day of a punch list as a row and wires the row's click actions. bindData is the main
 * path: it sets the background, the timeline connectors, the date, the in and out statuses and
 * times, and whether the exception button shows. It then builds up to five LabelInfo tags each for
 * the in side and the out side and picks which of the eight label views per side show them. The
 * status and exception visibilities set early in bindData decide that layout, so their order
 * matters. Tapping the exception button calls showRequestTypeChooser, and tapping the row calls
 * openPunchDetail.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetPunchListBean;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.ui.activity.LeaveCreateActivity;
import com.welnolor.bms.ui.activity.PunchDetailActivity;
import com.welnolor.bms.ui.activity.RepairCreateActivity;
import com.welnolor.bms.ui.activity.TravelCreateActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.fragment.PunchStatisticFragment;
import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.bms.utils.ActivityUtil;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A list row bound to a GetPunchListBean.PunchListBean. The view fields are filled by
 * PunchListItem$$ViewBinder, so they are usable only between bind and unbind.
 */
public class PunchListItem extends SimpleItem<GetPunchListBean.PunchListBean> {
    /**
     * Used as the context for popups and intents in the click handlers.
     */
    BaseActivity activity;
    /**
     * Asked on each bind whether requests may be created, which gates the exception button.
     */
    private PunchStatisticFragment statisticFragment;

    /**
     * Compared with each row's date to decide whether the repair entry is offered.
     */
    private String selectedDate;

    /**
     * Passes the row layout to SimpleItem. All three arguments are kept for use during binding and
     * clicks.
     */
    public PunchListItem(BaseActivity activity, PunchStatisticFragment statisticFragment, String selectedDate) {
        super(activity, R.layout.item_punch_list);
        this.activity = activity;
        this.statisticFragment = statisticFragment;
        this.selectedDate = selectedDate;
    }

    /**
     * The row's clickable container. Its background alternates by position.
     */
    @BindView(R.id.punch_background) LinearLayout punchBackground;
    @BindView(R.id.line_up) View lineUp;
    @BindView(R.id.line_down) View lineDown;
    @BindView(R.id.ll_line) LinearLayout llLine;
    @BindView(R.id.punch_date) TextView punchDate;
    @BindView(R.id.punch_week) TextView punchWeek;
    @BindView(R.id.tv_punch_in_status) TextView tvPunchInStatus;
    @BindView(R.id.tv_punch_out_status) TextView tvPunchOutStatus;
    @BindView(R.id.tv_punch_in_time) TextView tvPunchInTime;
    @BindView(R.id.tv_punch_out_time) TextView tvPunchOutTime;
    /**
     * Label slots for the in side. bindData decides which five of the eight may show tags. The
     * state of slots 6 to 8 decides whether the below-labels row shows.
     */
    @BindView(R.id.tv_punch_in_label_1) TextView tvPunchInLabel1;
    @BindView(R.id.tv_punch_in_label_2) TextView tvPunchInLabel2;
    @BindView(R.id.tv_punch_in_label_3) TextView tvPunchInLabel3;
    @BindView(R.id.tv_punch_in_label_4) TextView tvPunchInLabel4;
    @BindView(R.id.tv_punch_in_label_5) TextView tvPunchInLabel5;
    @BindView(R.id.tv_punch_in_label_6) TextView tvPunchInLabel6;
    @BindView(R.id.tv_punch_in_label_7) TextView tvPunchInLabel7;
    @BindView(R.id.tv_punch_in_label_8) TextView tvPunchInLabel8;
    /**
     * Label slots for the out side, laid out under the same scheme as the in slots.
     */
    @BindView(R.id.tv_punch_out_label_1) TextView tvPunchOutLabel1;
    @BindView(R.id.tv_punch_out_label_2) TextView tvPunchOutLabel2;
    @BindView(R.id.tv_punch_out_label_3) TextView tvPunchOutLabel3;
    @BindView(R.id.tv_punch_out_label_4) TextView tvPunchOutLabel4;
    @BindView(R.id.tv_punch_out_label_5) TextView tvPunchOutLabel5;
    @BindView(R.id.tv_punch_out_label_6) TextView tvPunchOutLabel6;
    @BindView(R.id.tv_punch_out_label_7) TextView tvPunchOutLabel7;
    @BindView(R.id.tv_punch_out_label_8) TextView tvPunchOutLabel8;
    /**
     * A container that is hidden only when slots 6, 7 and 8 of the in side are all GONE.
     */
    @BindView(R.id.ll_punch_in_below_labels) LinearLayout llPunchInBelowLabels;
    @BindView(R.id.ll_punch_out_below_labels) LinearLayout llPunchOutBelowLabels;


    /**
     * The exception button. Its visibility is set before the label layout is chosen and drives
     * that choice.
     */
    @BindView(R.id.tv_exception) TextView tvException;
    @BindView(R.id.icon_punch_item) ImageView iconPushItem;
    /**
     * One tag to draw: the text, a resolved color value and a background drawable resource.
     */
    private static class LabelInfo {
        public LabelInfo(String text, int textColor, int res) {
            this.text = text;
            this.textColor = textColor;
            this.backgroundRes = res;
        }

        String text;
        int textColor;
        int backgroundRes;
    }

    /**
     * Reads the flag from the fragment on every call, so each bind sees the fragment's current
     * state.
     */
    private boolean isStatisticEnabled() {
        return statisticFragment.getCanCreate();
    }

    /**
     * A plain string comparison against today's date formatted by DateUtil.formatDate. A strictly
     * greater string counts as future, and an equal one does not. This is only correct if both
     * strings share a format that sorts in date order.
     */
    private boolean isFutureDate(String punchDate) {
        return punchDate.compareTo(DateUtil.formatDate(System.currentTimeMillis())) > 0;
    }

    /**
     * Shows the chooser anchored to the exception button. The chosen entry's text picks the
     * activity to open and how that activity is launched.
     */
    private void showRequestTypeChooser(List items, GetPunchListBean.PunchListBean bean, View view) {
        // The popup lists whatever entries bindData built, so the repair entry may be absent.
        SingleChoosePopUpwindow punchType = new SingleChoosePopUpwindow(activity, items, "请选择你要提交的申请单");
        punchType.setListener(new SingleChoosePopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(int position, String text) {
                Intent intent;
                // Each entry is matched by comparing its text with the same string resources
                // bindData used to build the list. Text that matches none of them leaves intent
                // null, and nothing opens.
                if (text.equals(ResourcesUtils.getStringSafely(R.string.repair_title))) {
                    intent = new Intent(activity, RepairCreateActivity.class);
                } else if (text.equals(ResourcesUtils.getStringSafely(R.string.travel_title))) {
                    intent = new Intent(activity, TravelCreateActivity.class);
                } else if (text.equals(ResourcesUtils.getStringSafely(R.string.leave_title))) {
                    intent = new Intent(activity, LeaveCreateActivity.class);
                } else {
                    intent = null;
                }

                if (intent == null) {
                    return;
                }

                // Each create screen receives the row's edate as "date". It also receives "isAm",
                // which is true whenever the bean's in status is nonzero.
                String punchDate = bean.getEdate();
                intent.putExtra("date", punchDate);
                intent.putExtra("isAm", bean.getIn_status() != 0);

                // The launch path follows the chosen entry's text, because repair is sometimes
                // absent from the list built in bindData.
                if (text.equals(ResourcesUtils.getStringSafely(R.string.leave_title))) {
                    ActivityUtil.startLeaveCreate(activity, punchDate, intent);
                } else if (text.equals(ResourcesUtils.getStringSafely(R.string.travel_title))) {
                    ActivityUtil.startTravelCreate(activity, punchDate, intent);
                } else {
                    // Only the repair choice reaches this branch, because an unmatched choice has
                    // already returned.
                    BaseActivity.launchIntent(intent);
                }
            }
            @Override
            public void onDismiss() {

            }
        });
        // The popup is anchored to the exception view field, not to the view passed in.
        punchType.showAt("null", tvException);
    }

    /**
     * Opens the detail screen with the row's id and edate. The clicked view is not used.
     */
    private void openPunchDetail(GetPunchListBean.PunchListBean bean, View view) {
        Intent punchDetail = new Intent(activity, PunchDetailActivity.class);
        punchDetail.putExtra("id", bean.getId());
        punchDetail.putExtra("date", bean.getEdate());
        BaseActivity.launchIntent(punchDetail);
    }

    /**
     * Sets every visible property on both branches, so a recycled view never keeps the look of an
     * earlier row.
     */
    @Override
    public void bindData(GetPunchListBean.PunchListBean bean, int pos) {
        // Even positions get the white rounded drawable and odd positions a transparent color. For
        // example, rows 0 and 2 are white and row 1 is clear.
        if (pos % 2 == 0) {
            punchBackground.setBackgroundResource(R.drawable.rounded_rect_white);
        } else {
            punchBackground.setBackgroundColor(Color.TRANSPARENT);
        }

        // getListSize gives the number of rows. A single row hides the whole connector. Otherwise
        // the first row hides its upper line and the last row hides its lower one. For a size of
        // 3: row 0 shows only the lower line, row 1 shows both, and row 2 shows only the upper
        // line.
        if (bean.getListSize() == 1) {
            llLine.setVisibility(View.INVISIBLE);
        } else {
            llLine.setVisibility(View.VISIBLE);
            if (pos == 0) {
                lineUp.setVisibility(View.INVISIBLE);
                lineDown.setVisibility(View.VISIBLE);
            } else if (pos == bean.getListSize()-1) {
                lineUp.setVisibility(View.VISIBLE);
                lineDown.setVisibility(View.INVISIBLE);
            } else {
                lineUp.setVisibility(View.VISIBLE);
                lineDown.setVisibility(View.VISIBLE);
            }
        }

        // A row counts as today only when edate equals DateUtil.getCurrentDate exactly as a
        // string.
        boolean isToday = DateUtil.getCurrentDate().equals(bean.getEdate());
        if (isToday) {
            punchDate.setText(ResourcesUtils.getStringSafely(R.string.today));
        } else {
            punchDate.setText(DateUtil.formatChineseDate(bean.getEdate()));
        }
        punchWeek.setText(CalendarUtil.getWeekDay(bean.getEdate()));

        String inStatusDisplay = bean.getIn_status_display();
        tvPunchInStatus.setText(inStatusDisplay);
        // Color.parseColor throws IllegalArgumentException for an unrecognised color string, so a
        // bad in_bgcolor makes this bind fail.
        tvPunchInStatus.setTextColor(Color.parseColor(bean.getIn_bgcolor()));
        // This visibility is read again by the label layout further down, so it must be set first.
        tvPunchInStatus.setVisibility(TextUtils.isEmpty(inStatusDisplay) ? View.GONE : View.VISIBLE);


        String outStatusDisplay = bean.getOut_status_display();
        tvPunchOutStatus.setText(outStatusDisplay);
        tvPunchOutStatus.setTextColor(Color.parseColor(bean.getOut_bgcolor()));
        String outAt = bean.getOut_at();
        tvPunchOutStatus.setVisibility(TextUtils.isEmpty(outStatusDisplay) ? View.GONE : View.VISIBLE);

        String inAt = bean.getIn_at();
        // An empty in_at shows a fixed placeholder text. Otherwise StringUtils.getHourMinuteStrict
        // formats the time.
        if (TextUtils.isEmpty(inAt)) {
            tvPunchInTime.setText("未打卡");
        } else {
            tvPunchInTime.setText(StringUtils.getHourMinuteStrict(inAt));
        }

        if (TextUtils.isEmpty(outAt)) {
            tvPunchOutTime.setText("未打卡");
        } else {
            tvPunchOutTime.setText(StringUtils.getHourMinuteStrict(outAt));
        }

        int inStatus = bean.getIn_status();
        int outStatus = bean.getOut_status();
        // The button shows only when all four checks hold: the fragment allows creating, at least
        // one status is nonzero, the date is not in the future, and the row belongs to the current
        // user.
        if (isStatisticEnabled() && (inStatus != 0 || outStatus != 0) && !isFutureDate(bean.getEdate())
                && MyController.isCurrentUser(bean.getUser_id() + "")) {
            tvException.setVisibility(View.VISIBLE);
        } else {
            tvException.setVisibility(View.GONE);
        }
        List exceptionTabs = new ArrayList();
        // Repair is offered only when DateUtil.isDateEarlier(edate, selectedDate) is false. Travel
        // and leave are always offered, in that order.
        if (!DateUtil.isDateEarlier(bean.getEdate(), selectedDate)) {
            exceptionTabs.add(ResourcesUtils.getStringSafely(R.string.repair_title));
        }
        exceptionTabs.add(ResourcesUtils.getStringSafely(R.string.travel_title));
        exceptionTabs.add(ResourcesUtils.getStringSafely(R.string.leave_title));
        // Both listeners capture this row's bean and are replaced on every bind, so a reused view
        // acts on its current row.
        tvException.setOnClickListener(v -> showRequestTypeChooser(exceptionTabs, bean, v));
        punchBackground.setOnClickListener(v -> openPunchDetail(bean, v));

        // The five flags are checked in a fixed order, so at most five tags are built. That
        // matches the five slots each layout fills.
        List<LabelInfo> inDetailLabels = new ArrayList<>();
        if (bean.getIn_is_away()) {
            inDetailLabels.add(new LabelInfo("外勤", ResourcesUtils.getColor(R.color.away_working), R.drawable.away_working_label_bg));
        }

        if (bean.getIn_is_repair()) {
            inDetailLabels.add(new LabelInfo("补卡", ResourcesUtils.getColor(R.color.c5c7fff), R.drawable.repair_bg));
        }

        if (bean.getIn_is_leave()) {
            inDetailLabels.add(new LabelInfo("请假", ResourcesUtils.getColor(R.color.c5c7fff), R.drawable.repair_bg));
        }

        if (bean.getIn_is_travel()) {
            inDetailLabels.add(new LabelInfo("出差", ResourcesUtils.getColor(R.color.c5c7fff), R.drawable.repair_bg));
        }

        if (bean.isInApplying()) {
            inDetailLabels.add(new LabelInfo("申请中", ResourcesUtils.getColor(R.color.applying), R.drawable.applying_bg));
        }

        // Built the same way as the in list, from the out flags.
        List<LabelInfo> outDetailLabels = new ArrayList<>();
        if (bean.getOut_is_away()) {
            outDetailLabels.add(new LabelInfo("外勤", ResourcesUtils.getColor(R.color.away_working), R.drawable.away_working_label_bg));
        }

        if (bean.getOut_is_repair()) {
            outDetailLabels.add(new LabelInfo("补卡", ResourcesUtils.getColor(R.color.c5c7fff), R.drawable.repair_bg));
        }

        if (bean.getOut_is_leave()) {
            outDetailLabels.add(new LabelInfo("请假", ResourcesUtils.getColor(R.color.c5c7fff), R.drawable.repair_bg));
        }

        if (bean.getOut_is_travel()) {
            outDetailLabels.add(new LabelInfo("出差", ResourcesUtils.getColor(R.color.c5c7fff), R.drawable.repair_bg));
        }

        if (bean.isOutApplying()) {
            outDetailLabels.add(new LabelInfo("申请中", ResourcesUtils.getColor(R.color.applying), R.drawable.applying_bg));
        }

        // label views to fill, and label views to hide, chosen by the room left next to the status and exception views
        TextView[] inDetailArray;
        TextView[] inMoreDetailArray;
        TextView[] outDetailArray;
        TextView[] outMoreDetailArray;

        // With the exception button hidden there is more room. A side with its status shown and
        // five tags fills slots 1 to 4 and 6, which moves the fifth tag into the below row. For
        // example, away, repair, leave, travel and applying with the in status visible put
        // applying in slot 6. Slots 5, 7 and 8 are hidden, and the below row shows.
        if (tvException.getVisibility() == View.GONE) {
            if (tvPunchInStatus.getVisibility() == View.VISIBLE && inDetailLabels.size() >= 5) {
                inDetailArray = new TextView[]{
                        tvPunchInLabel1, tvPunchInLabel2, tvPunchInLabel3, tvPunchInLabel4, tvPunchInLabel6};
                inMoreDetailArray = new TextView[]{tvPunchInLabel5, tvPunchInLabel7, tvPunchInLabel8};
            } else {
                inDetailArray = new TextView[]{
                        tvPunchInLabel1, tvPunchInLabel2, tvPunchInLabel3, tvPunchInLabel4, tvPunchInLabel5};
                inMoreDetailArray = new TextView[]{tvPunchInLabel6, tvPunchInLabel7, tvPunchInLabel8};
            }

            if (tvPunchOutStatus.getVisibility() == View.VISIBLE && outDetailLabels.size() >= 5) {
                outDetailArray = new TextView[]{tvPunchOutLabel1, tvPunchOutLabel2, tvPunchOutLabel3, tvPunchOutLabel4, tvPunchOutLabel6};
                outMoreDetailArray = new TextView[]{tvPunchOutLabel5, tvPunchOutLabel7, tvPunchOutLabel8};
            } else {
                outDetailArray = new TextView[]{tvPunchOutLabel1, tvPunchOutLabel2, tvPunchOutLabel3, tvPunchOutLabel4, tvPunchOutLabel5};
                outMoreDetailArray = new TextView[]{tvPunchOutLabel6, tvPunchOutLabel7, tvPunchOutLabel8};
            }
        } else {
            // This branch is entered when the exception button shows and either side has more than
            // three tags, or more than two with its status shown. Grouped by Java precedence, the
            // in-side test reads as (in > 2 and the in status is not GONE) or in > 3.
            if ((outDetailLabels.size() > 2 && (tvPunchOutStatus.getVisibility() != View.GONE || outDetailLabels.size() > 3))
                    || (inDetailLabels.size() > 2 && (tvPunchInStatus.getVisibility() != View.GONE) || inDetailLabels.size() > 3)) {
                // Only the in side overflows here. With its status shown, the fifth tag moves to
                // slot 6. Without it, slots 1 to 5 are filled.
                if (inDetailLabels.size() > 2 && outDetailLabels.size() <= 2) {
                    if (tvPunchInStatus.getVisibility() == View.VISIBLE) {
                        inDetailArray = new TextView[]{
                                tvPunchInLabel1, tvPunchInLabel2, tvPunchInLabel3, tvPunchInLabel4, tvPunchInLabel6};
                        inMoreDetailArray = new TextView[]{tvPunchInLabel5, tvPunchInLabel7, tvPunchInLabel8};
                    } else {
                        inDetailArray = new TextView[]{
                                tvPunchInLabel1, tvPunchInLabel2, tvPunchInLabel3, tvPunchInLabel4, tvPunchInLabel5};
                        // Slot 8 is set INVISIBLE rather than hidden and sits in neither array. It
                        // stays INVISIBLE, so the check on slots 6 to 8 keeps the in-side below
                        // row visible.
                        tvPunchInLabel8.setVisibility(View.INVISIBLE);
                        inMoreDetailArray = new TextView[]{tvPunchInLabel6, tvPunchInLabel7};
                    }
                    outDetailArray = new TextView[]{tvPunchOutLabel1, tvPunchOutLabel2, tvPunchOutLabel3, tvPunchOutLabel4, tvPunchOutLabel5};
                    outMoreDetailArray = new TextView[]{tvPunchOutLabel6, tvPunchOutLabel7, tvPunchOutLabel8};
                } else if (inDetailLabels.size() <= 2 && outDetailLabels.size() > 2) {
                    inDetailArray = new TextView[]{tvPunchInLabel1, tvPunchInLabel2, tvPunchInLabel3, tvPunchInLabel4, tvPunchInLabel5};
                    inMoreDetailArray = new TextView[]{tvPunchInLabel6, tvPunchInLabel7, tvPunchInLabel8};
                    if (tvPunchOutStatus.getVisibility() == View.VISIBLE) {
                        outDetailArray = new TextView[]{tvPunchOutLabel1, tvPunchOutLabel2, tvPunchOutLabel6, tvPunchOutLabel7, tvPunchOutLabel8};
                        outMoreDetailArray = new TextView[]{tvPunchOutLabel3, tvPunchOutLabel4, tvPunchOutLabel5};
                    } else {
                        outDetailArray = new TextView[]{tvPunchOutLabel1, tvPunchOutLabel2, tvPunchOutLabel3, tvPunchOutLabel6, tvPunchOutLabel7};
                        outMoreDetailArray = new TextView[]{tvPunchOutLabel4, tvPunchOutLabel5, tvPunchOutLabel8};
                    }
                } else {
                    if (tvPunchInStatus.getVisibility() == View.VISIBLE) {
                        inDetailArray = new TextView[]{tvPunchInLabel1, tvPunchInLabel2, tvPunchInLabel3, tvPunchInLabel4, tvPunchInLabel6};
                        inMoreDetailArray = new TextView[]{tvPunchInLabel5, tvPunchInLabel7, tvPunchInLabel8};
                    } else {
                        inDetailArray = new TextView[]{tvPunchInLabel1, tvPunchInLabel2, tvPunchInLabel3, tvPunchInLabel4, tvPunchInLabel5};
                        inMoreDetailArray = new TextView[]{tvPunchInLabel6, tvPunchInLabel7, tvPunchInLabel8};
                    }

                    if (tvPunchOutStatus.getVisibility() == View.VISIBLE) {
                        outDetailArray = new TextView[]{tvPunchOutLabel1, tvPunchOutLabel2, tvPunchOutLabel6, tvPunchOutLabel7, tvPunchOutLabel8};
                        outMoreDetailArray = new TextView[]{tvPunchOutLabel3, tvPunchOutLabel4, tvPunchOutLabel5};
                    } else {
                        outDetailArray = new TextView[]{tvPunchOutLabel1, tvPunchOutLabel2, tvPunchOutLabel3, tvPunchOutLabel6, tvPunchOutLabel7};
                        outMoreDetailArray = new TextView[]{tvPunchOutLabel4, tvPunchOutLabel5, tvPunchOutLabel8};
                    }
                }
            } else {
                // No side overflows, so both use the default of slots 1 to 5, and slots 6 to 8 are
                // hidden.
                inDetailArray = new TextView[]{
                        tvPunchInLabel1, tvPunchInLabel2, tvPunchInLabel3, tvPunchInLabel4, tvPunchInLabel5};
                inMoreDetailArray = new TextView[]{tvPunchInLabel6, tvPunchInLabel7, tvPunchInLabel8};
                outDetailArray = new TextView[]{tvPunchOutLabel1, tvPunchOutLabel2, tvPunchOutLabel3, tvPunchOutLabel4, tvPunchOutLabel5};
                outMoreDetailArray = new TextView[]{tvPunchOutLabel6, tvPunchOutLabel7, tvPunchOutLabel8};
            }
        }


        // Fills slots in tag order. Slots beyond the tag count are set GONE, so with two tags only
        // the first two chosen slots show.
        for (int index = 0; index < inDetailArray.length; index++) {
            if (inDetailLabels.size() > index) {
                inDetailArray[index].setVisibility(View.VISIBLE);
                LabelInfo info = inDetailLabels.get(index);
                inDetailArray[index].setText(info.text);
                inDetailArray[index].setTextColor(info.textColor);
                inDetailArray[index].setBackgroundResource(info.backgroundRes);
            } else {
                inDetailArray[index].setVisibility(View.GONE);
            }
        }
        // Slots in the hidden array are always set GONE, whatever the tag count. Together with the
        // loop above, this gives every slot a state except the INVISIBLE slot 8 case.
        for (TextView textView : inMoreDetailArray) {
            textView.setVisibility(View.GONE);
        }
        // Must run after both loops, because it reads the final state of slots 6 to 8 to decide
        // whether the below row takes space.
        if (tvPunchInLabel6.getVisibility() == View.GONE && tvPunchInLabel7.getVisibility() == View.GONE && tvPunchInLabel8.getVisibility() == View.GONE) {
            llPunchInBelowLabels.setVisibility(View.GONE);
        } else {
            llPunchInBelowLabels.setVisibility(View.VISIBLE);
        }

        // The same filling for the out side, using the arrays chosen above.
        for (int index = 0; index < outDetailArray.length; index++) {
            if (outDetailLabels.size() > index) {
                outDetailArray[index].setVisibility(View.VISIBLE);
                LabelInfo info = outDetailLabels.get(index);
                outDetailArray[index].setText(info.text);
                outDetailArray[index].setTextColor(info.textColor);
                outDetailArray[index].setBackgroundResource(info.backgroundRes);
            } else {
                outDetailArray[index].setVisibility(View.GONE);
            }
        }
        for (TextView textView : outMoreDetailArray) {
            textView.setVisibility(View.GONE);
        }
        // Hides the out-side below row only when none of slots 6 to 8 remained in use.
        if (tvPunchOutLabel6.getVisibility() == View.GONE && tvPunchOutLabel7.getVisibility() == View.GONE && tvPunchOutLabel8.getVisibility() == View.GONE) {
            llPunchOutBelowLabels.setVisibility(View.GONE);
        } else {
            llPunchOutBelowLabels.setVisibility(View.VISIBLE);
        }

        // Today's row gets its own icon and color resource, and every other row gets the default
        // pair.
        int colorResId;
        if (isToday) {
            iconPushItem.setImageResource(R.drawable.icon_today_punch_item);
            colorResId = R.color.c0064ec;
        } else {
            iconPushItem.setImageResource(R.drawable.icon_punch_item);
            colorResId = R.color.c333333;
        }

        iconPushItem.getLayoutParams();
        // The resolved color is applied to both the date and the weekday text, so they always
        // match.
        int textColor = ResourcesUtils.getColor(colorResId);
        punchDate.setTextColor(textColor);
        punchWeek.setTextColor(textColor);
    }
}
