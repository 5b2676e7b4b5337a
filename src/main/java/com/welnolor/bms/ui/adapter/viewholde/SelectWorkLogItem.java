/*
 * Fills one row of a list with a WorkLogInfo and reports row clicks. bindData records the log's
 * id, calls bindInfo to fill every view, and sets a click handler that passes the info to the
 * listener. bindInfo is also rerun by setEditWorkLogInfo, an event-bus subscriber that redraws the
 * row when an edited log has the same id. Because of that, bindData must run before any such event
 * arrives. The views are injected through SelectWorkLogItem$$ViewBinder.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.WorkLogInfo;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.TagGroupTextUtil;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

/**
 * The view fields are package-private so that SelectWorkLogItem$$ViewBinder can assign and clear
 * them.
 */
public class SelectWorkLogItem extends SimpleItem<WorkLogInfo> {

    @BindView(R.id.sales_log_title)
    TextView salesLogTitle;
    @BindView(R.id.sales_log_title2)
    LinearLayout salesLogTitle2;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.view)
    View view;

    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.sales_log_message)
    TextView salesLogMessage;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.uploaded_photo)
    ImageView uploadedPhoto;
    @BindView(R.id.sales_log_project)
    TitleTextView salesLogProject;
    @BindView(R.id.sales_log_contacts)
    TitleTextView salesLogContacts;
    @BindView(R.id.sales_log_escort)
    TitleTextView salesLogEscort;
    @BindView(R.id.sales_log_start_at)
    TitleTextView salesLogStartAt;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.sales_log_end_at)
    TitleTextView salesLogEndAt;
    @BindView(R.id.sales_log_scenario)
    TitleTextView salesLogScenario;
    @BindView(R.id.sales_log_scenario_text)
    SuperTagGroup salesLogScenarioText;

    @BindView(R.id.sales_log_description)
    TitleTextView salesLogDescription;
    @BindView(R.id.sales_log_description_text)

    SuperTagGroup salesLogDescriptionText;

    @BindView(R.id.siv_address_in)
    TitleTextView sivAddressIn;
    @BindView(R.id.siv_data_in)
    TitleTextView sivDataIn;
    @BindView(R.id.siv_instance_in)
    TitleTextView sivInstanceIn;
    @BindView(R.id.siv_address_out)
    TitleTextView sivAddressOut;
    @BindView(R.id.siv_data_out)
    TitleTextView sivDataOut;
    @BindView(R.id.siv_instance_out)
    TitleTextView sivInstanceOut;

    @BindView(R.id.sales_log_complete_description)
    TitleBackgroundText salesLogCompleteDescription;
    @BindView(R.id.draft)
    ImageView draft;
    @BindView(R.id.sales_log_item_rl)
    RelativeLayout salesLogItemRl;
    @BindView(R.id.rl_out)
    RelativeLayout rl_out;
    @BindView(R.id.rl_in)
    RelativeLayout rl_in;


    /**
     * May be null; notifyClick then ignores clicks.
     */
    private OnWorkLogClickListener listener;
    /**
     * Package-private because SelectWorkLogItem$1 reads it to start its activity.
     */
    Activity activity;
    /**
     * Set only in bindData. It identifies which edit events apply to this row.
     */
    private String workLogId;
    private String clientId;

    /**
     * Inflates item_select_work_log through SimpleItem; the views are not bound yet when this
     * returns.
     */
    public SelectWorkLogItem(Activity activity, final OnWorkLogClickListener listener) {
        super(activity, R.layout.item_select_work_log);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The clicked view is not used; only the info captured at bind time is forwarded.
     */
    private void notifyClick(WorkLogInfo info, View view) {
        if (listener != null) {
            listener.onWorkLogClick(info);
        }
    }

    /**
     * Each view gets a value in both branches of its check. This matters because the method runs
     * again on the same views through setEditWorkLogInfo, and a one-sided update would leave the
     * previous log's data showing.
     */
    private void bindInfo(WorkLogInfo info) {
        salesLogStartAt.setText(StringUtils.truncateTo16(info.getStart_at()));
        salesLogEndAt.setText(StringUtils.truncateTo16(info.getEnd_at()));
        if (info.getIs_draft()) {
            draft.setVisibility(View.VISIBLE);
        } else {
            draft.setVisibility(View.GONE);
        }
        if (info.getProject() != null) {
            salesLogProject.setText(info.getProject().getName());
            salesLogProject.setVisibility(View.VISIBLE);
        } else {
            salesLogProject.setVisibility(View.GONE);
        }

        if (info.getCreatedBy() != null) {
            createdBy.setText(info.getCreatedBy().getName());
            // Falls back to the default head image when there is no avatar or when `TextUtil.a`
            // accepts its name; otherwise the image loader loads it by name and sex.
            if (info.getCreatedBy().getAvatar() == null || TextUtil.a(info.getCreatedBy().getAvatar().getName())) {
                myHead.setImageResource(R.drawable.my_head_man);
            } else {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead,
                        info.getCreatedBy().getAvatar().getName(),
                        info.getCreatedBy().getSex()));
            }
        } else {
            createdBy.setText("");
            myHead.setImageResource(R.drawable.my_head_man);
        }
        ivSelect1.setSelected(info.isChoose());


        // With no client id, the alternate title block is shown. INVISIBLE rather than GONE keeps
        // the space each title takes, so the row layout does not shift.
        if (info.getClient() == null || TextUtils.isEmpty(info.getClient().getId())) {
            salesLogTitle2.setVisibility(View.VISIBLE);
            salesLogTitle.setVisibility(View.INVISIBLE);
        } else {
            salesLogTitle.setVisibility(View.VISIBLE);
            salesLogTitle2.setVisibility(View.INVISIBLE);
            salesLogTitle.setText(info.getClient().getName());
            clientId = info.getClient().getId();
            salesLogTitle.setVisibility(View.VISIBLE);
        }

        // Start time is re-anchored below contacts when escort is hidden, and below escort
        // otherwise. addRule with BELOW replaces the earlier anchor, so both branches must set it.
        if (TextUtils.isEmpty(info.getEscort())) {
            salesLogEscort.setVisibility(View.GONE);
            salesLogEscort.setText(ResourcesUtils.getStringSafely(R.string.not_have));
            RelativeLayout.LayoutParams rr = (RelativeLayout.LayoutParams) salesLogStartAt.getLayoutParams();
            rr.addRule(RelativeLayout.BELOW, R.id.sales_log_contacts);
            salesLogStartAt.setLayoutParams(rr);
        } else {
            salesLogEscort.setText(info.getEscort());
            salesLogEscort.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams rr = (RelativeLayout.LayoutParams) salesLogStartAt.getLayoutParams();
            rr.addRule(RelativeLayout.BELOW, R.id.sales_log_escort);
            salesLogStartAt.setLayoutParams(rr);
        }
        LogUtils.logDefault("定位1111 : " + info.getIndistance());
        // An empty distance, or one exactly equal to "999999999", shows not_set. Otherwise
        // MathUtil.roundToInteger's result is shown with a fixed unit suffix.
        if (TextUtils.isEmpty(info.getIndistance()) || "999999999".equals(info.getIndistance())) {
            sivInstanceIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            sivInstanceIn.setText(MathUtil.roundToInteger(info.getIndistance()) + "米");
        }
        // The check-in block rl_in is hidden when there is no check-in address; its views still
        // get placeholder texts and the normal icon.
        if (info.getLocationIn() == null || TextUtils.isEmpty(info.getLocationIn().getAddress())) {
            rl_in.setVisibility(View.GONE);
            sivAddressIn.setImage(R.drawable.amap_position_normal);
            sivAddressIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            sivDataIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            LogUtils.logDefault("定位2222 : " + info.getLocationIn().toString());
            sivAddressIn.setText(info.getLocationIn().getAddress());
            String time = info.getLocationIn().getTime();
            sivDataIn.setText(StringUtils.truncate(time,16));
            sivAddressIn.setImage(R.drawable.amap_position);
            rl_in.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(info.getOutdistance()) || "999999999".equals(info.getOutdistance())) {
            sivInstanceOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            sivInstanceOut.setText(MathUtil.roundToInteger(info.getOutdistance()) + "米");
        }
        boolean notSignedOut = false;
        if (info.getLocationOut() == null || TextUtils.isEmpty(info.getLocationOut().getAddress())) {
            rl_out.setVisibility(View.GONE);
            sivAddressOut.setImage(R.drawable.amap_position_normal);
            sivAddressOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            sivDataOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            // With a check-out address present, this check is skipped, so the hours message is
            // always shown.
            if (TextUtils.isEmpty(info.getArrived_at()) || TextUtils.isEmpty(info.getLeft_at())) {
                salesLogMessage.setText("未签退");
                notSignedOut = true;
            }
        } else {
            LogUtils.logDefault("定位2222 : " + info.getLocationOut().toString());
            sivAddressOut.setText(info.getLocationOut().getAddress());
            sivDataOut.setText(StringUtils.truncate(info.getLocationOut().getTime(), 16));
            sivAddressOut.setImage(R.drawable.amap_position);
            rl_out.setVisibility(View.VISIBLE);
        }

        if(info.getAttachmentRelationships()!=null&&info.getAttachmentRelationships().size()>0){
            uploadedPhoto.setVisibility(View.VISIBLE);
        }else{
            uploadedPhoto.setVisibility(View.GONE);
        }

        // The description tags come from getScenarioOption, and the scenario tags further down
        // come from getScenarios. When a name exists, the title gets a single space and the name
        // becomes the only tag; otherwise the tags are cleared and setTags receives an empty list.
        List<String> list = new ArrayList<>();
        if (info.getScenarioOption() != null && !TextUtil.a(info.getScenarioOption().getName())) {
            salesLogDescription.setText(" ");
            list.clear();
            list.add(info.getScenarioOption().getName());
        } else {
            TagGroupTextUtil.clearTags(salesLogDescriptionText);
            salesLogDescription.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        TagGroupTextUtil.setTags(salesLogDescriptionText, list);
        List<String> list1 = new ArrayList<>();
        if (info.getScenarios() != null && !TextUtil.a(info.getScenarios().getName())) {
            salesLogScenario.setText(" ");
            list1.clear();
            list1.add(info.getScenarios().getName());
        } else {
            TagGroupTextUtil.clearTags(salesLogScenarioText);
            salesLogScenario.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        TagGroupTextUtil.setTags(salesLogScenarioText, list1);

        if (!TextUtils.isEmpty(info.getDescription())) {
            salesLogCompleteDescription.setText(info.getDescription());
        } else {
            salesLogCompleteDescription.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // Contact names are joined with "、" and no leading separator. For example, names A, B, C
        // produce "A、B、C".
        String contacts = "";
        if (info.getWorkLogContacts() != null && info.getWorkLogContacts().size() > 0) {
            for (int i = 0; i < info.getWorkLogContacts().size(); i++) {
                contacts = contacts + (i == 0 ? "" : "、") + info.getWorkLogContacts().get(i).getName();
            }
            salesLogContacts.setText(contacts);
            salesLogContacts.setVisibility(View.VISIBLE);
        } else {
            salesLogContacts.setVisibility(View.GONE);
        }

        // Overwrites salesLogMessage with the hours text unless the not-signed-out text was set
        // above.
        if (!notSignedOut) {
            salesLogMessage.setText(ResourcesUtils.getStringWithArgs(R.string.work_log_time_at_replace, info.getHours_spent_display()));
        }
        // The weekday label comes from end_at, not start_at.
        weekText.setText(CalendarUtil.getWeekDay(info.getEnd_at()));
    }

    @Override
    public void onCreated() {
        super.onCreated();
    }

    @Override
    public void bindData(final WorkLogInfo info, int position) {
        // Stored before binding so that later edit events can be matched to this row.
        workLogId = info.getId();
        bindInfo(info);
        // A new click handler is set on every bind, capturing the info from this call, so a click
        // reports the latest bound log.
        salesLogItemRl.setOnClickListener(view -> notifyClick(info, view));
    }

    public interface OnWorkLogClickListener {
        void onWorkLogClick(WorkLogInfo info);
    }

    /**
     * Event-bus subscriber for the "setEditWorkLogInfo" tag. The instance must be registered with
     * the event bus to receive these events.
     */
    @Subscriber(tag = "setEditWorkLogInfo")
    public void setEditWorkLogInfo(WorkLogInfo info) {
        LogUtils.logError("", "收到通知 setEditWorkLogInfo: " + info.getId());
        // workLogId is null until bindData has run, and equals would then throw. Events for other
        // ids are ignored.
        if (workLogId.equals(info.getId())) {
            bindInfo(info);
        }
    }
}
