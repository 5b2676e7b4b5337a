/*
 * Shows one ImplementInfo record as a selectable list row built from the item_select_implement
 * layout, and keeps that row in step with later updates. bindData records the item's id in itemId,
 * sets the ticket number and two click listeners, then hands the rest to populateViews.
 * populateViews sets most views on both the present and the absent branch, so a reused row does
 * not show its previous item's text, visibility, icon or layout rule. Two event-bus subscribers,
 * tagged noFollowingWork and setEditImplement, compare the incoming id with itemId and change this
 * row only on a match. Row taps go to the OnClickListener given at construction.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.ImplementInfo;
import com.welnolor.bms.ui.activity.ServiceInfoActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.TagGroupTextUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class SelectImplementItem extends SimpleItem<ImplementInfo> {

    /**
     * Receives the ImplementInfo captured at the last bindData when the row is tapped.
     */
    public interface OnClickListener {

        void onItemClick(ImplementInfo implementInfo);
    }

    @BindView(R.id.tick_no)
    TitleTextView tickNo;
    /**
     * Used as the Context for the Intent that opens ServiceInfoActivity; the launch itself goes
     * through BaseActivity.launchIntent.
     */
    private Activity activity;
    @BindView(R.id.implement_no_device_info)
    ImageView implementNoDeviceInfo;
    /**
     * Id of the last bound item, or empty before any bind; both subscribers match events against
     * it.
     */
    private String itemId = "";
    @BindView(R.id.case_title)
    TextView caseTitle;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.uploaded_photo)
    ImageView uploadedPhoto;
    @BindView(R.id.implement_type)
    TitleTextView implementType;
    @BindView(R.id.implement_type_text)
    SuperTagGroup implementTypeText;
    @BindView(R.id.implement_method)
    TitleTextView implementMethod;
    @BindView(R.id.implement_method_text)
    SuperTagGroup implementMethodText;
    @BindView(R.id.implement_arrived_at)
    TitleTextView implementArrivedAt;
    @BindView(R.id.implement_has_following_work)
    TitleTextView implementHasFollowingWork;
    @BindView(R.id.implement_salesrep)
    TitleTextView implementSalesrep;
    @BindView(R.id.implement_projec_tags)
    TitleTextView implementProjecTags;
    @BindView(R.id.tag_group)
    SuperTagGroup tagGroup;
    @BindView(R.id.implement_hours_spent)
    TextView implementHoursSpent;

    @BindView(R.id.implement_description)
    TitleBackgroundText implementDescription;

    @BindView(R.id.draft)
    ImageView draft;

    @BindView(R.id.implement_item_rl)
    RelativeLayout implementItemRl;
    @BindView(R.id.implement_createdby)
    TextView implementCreatedby;
    @BindView(R.id.implement_service)
    TitleBackgroundText implementService;
    @BindView(R.id.implement_service_text)
    TextView implementServiceText;
    @BindView(R.id.implement_service_rl)
    RelativeLayout implementServiceRl;
    @BindView(R.id.implement_service_text_iv)
    ImageView implementServiceTextIv;
    @BindView(R.id.implement_contact)
    TitleTextView implementContact;


    /**
     * 签到
     */
    @BindView(R.id.siv_address_in)
    TitleTextView sivAddressIn;
    @BindView(R.id.siv_data_in)
    TitleTextView sivDataIn;
    @BindView(R.id.siv_instance_in)
    TitleTextView sivInstanceIn;

    /**
     * 签退
     */
    @BindView(R.id.siv_address_out)
    TitleTextView sivAddressOut;
    @BindView(R.id.siv_data_out)
    TitleTextView sivDataOut;
    @BindView(R.id.siv_instance_out)
    TitleTextView sivInstanceOut;

    @BindView(R.id.implement_left_at)
    TitleTextView implementLeftAt;


    /**
     * May be null, in which case row taps do nothing.
     */
    private OnClickListener listener;

    private String clientId;

    /**
     * The layout id goes to SimpleItem, which inflates it; activity and listener are stored for
     * later click handling.
     */
    public SelectImplementItem(Activity activity, OnClickListener listener) {
        super(activity, R.layout.item_select_implement);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * The tapped view is accepted but not passed on; only the item reaches the listener.
     */
    private void notifyItemClick(ImplementInfo implementInfo, View view) {
        if (listener != null) {
            listener.onItemClick(implementInfo);
        }
    }


    /**
     * Only hides implementNoDeviceInfo when the event says there is no following work; a true
     * value leaves it as is, and the rest of the row is untouched until the next bind.
     */
    @Subscriber(tag = "noFollowingWork")
    public void CreatProject(ImplementInfo implementInfo) {
        LogUtils.logError("", "收到通知 : " + implementInfo.getId());

        // Calling equals on itemId means an event whose id is null matches no row instead of
        // throwing.
        if (itemId.equals(implementInfo.getId())) {
            if (implementInfo.isHas_following_work() == false) {
                implementNoDeviceInfo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
    }

    @Override
    public void bindData(final ImplementInfo info, int position) {
        itemId = info.getId();
        tickNo.setText(info.getTicket_no());
        // A new listener is created on every bind and captures this call's info, so a reused row
        // opens the service of its current item; with no service, a tap does nothing.
        implementServiceRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.getService() != null) {
                    Intent intent = new Intent(activity, ServiceInfoActivity.class);
                    intent.putExtra("serviceId", info.getService().getId());
                    BaseActivity.launchIntent(intent);
                }
            }
        });

        // populateViews does not touch itemId, tickNo or the listeners, which lets
        // setEditImplement call it alone to refresh the fields.
        populateViews(info);

        implementItemRl.setOnClickListener(view -> notifyItemClick(info, view));
    }

    /**
     * Most branches below set a view for both the present and the absent case, because the same
     * views are reused for different items.
     */
    private void populateViews(ImplementInfo info) {

        if (info.getContact() != null) implementContact.setText(info.getContact().getName());
        else implementContact.setText(ResourcesUtils.getStringSafely(R.string.not_set));

        // With a service, the title goes into implementServiceText and implementService gets a
        // single space instead of the not_set text.
        if (info.getService() != null) {

            implementServiceText.setVisibility(View.VISIBLE);
            implementServiceTextIv.setVisibility(View.VISIBLE);
            implementService.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));

            // htmlEncode escapes both parts, so markup characters in the data stay literal text;
            // String.valueOf turns a null into the word null. For serial 12 and title A&B, the
            // content is the red span holding 12 and a period, followed by A&amp;B, which renders
            // as A&B.
            String content = "<font color=\"#df6452\">" + TextUtils.htmlEncode(String.valueOf(info.getService().getSerial_no())) + ". " + "</font>" + TextUtils.htmlEncode(String.valueOf(info.getService().getTitle()));
            // Uses the flagged fromHtml on API 24 and above and the one-argument form on older
            // versions.
            Spanned spanned = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(content);
            implementServiceText.setText(spanned);
            implementService.setText(" ");
        } else {
            implementService.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            implementService.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            implementServiceText.setVisibility(View.GONE);
            implementServiceTextIv.setVisibility(View.GONE);

        }

        // Both select icons get the same selected state; the client branch below decides which one
        // is visible.
        ivSelect1.setSelected(info.isChoose());
        ivSelect2.setSelected(info.isChoose());

        // The head's params are changed in place and reapplied below: start margin 0 without a
        // client, AutoUtils.i(59) with one.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myHead.getLayoutParams();
        if (info.getClient() == null) {
            caseTitle.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            ivSelect1.setVisibility(View.GONE);
            ivSelect2.setVisibility(View.VISIBLE);
            layoutParams.setMarginStart(0);
        } else {
            caseTitle.setText(info.getClient().getName());
            clientId = info.getClient().getId();
            ivSelect1.setVisibility(View.VISIBLE);
            ivSelect2.setVisibility(View.GONE);
            layoutParams.setMarginStart(AutoUtils.i(59));
        }

        myHead.setLayoutParams(layoutParams);

        // Shows not_set when there is no sales rep or TextUtil.a returns true for its name.
        if (info.getSalesRep() == null || TextUtil.a(info.getSalesRep().getName())) {
            implementSalesrep.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else implementSalesrep.setText(info.getSalesRep().getName());

        if (info.getIs_draft()) {
            draft.setVisibility(View.VISIBLE);
        } else {
            draft.setVisibility(View.GONE);
        }

        // This hours text may be replaced below: if a location is missing and arrived_at or
        // left_at is empty, a fixed label overwrites it. The check-in block runs last, so its
        // label wins when both locations are missing.
        implementHoursSpent.setText(ResourcesUtils.getStringWithArgs(R.string.work_log_time_at_replace, info.getHours_spent_display()));

        /*距离*/
        try {
            // An empty distance or the exact string 999999999 shows not_set; otherwise the rounded
            // value gets a unit suffix. Any exception while formatting also falls back to not_set.
            if (TextUtils.isEmpty(info.getOutdistance()) || "999999999".equals(info.getOutdistance())) {
                sivInstanceOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            } else {
                sivInstanceOut.setText(MathUtil.roundToInteger(info.getOutdistance()) + "米");
            }
        } catch (Exception e) {
            sivInstanceOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        /*地址*/
        if (info.getLocationOut() == null || TextUtils.isEmpty(info.getLocationOut().getAddress())) {
            // The normal pin icon marks a missing check-out address; amap_position marks a present
            // one.
            sivAddressOut.setImage(R.drawable.amap_position_normal);
            sivAddressOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));

            /*时间*/
            sivDataOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));

            // The empty branch keeps the hours text only when both arrived_at and left_at are
            // non-empty.
            if (!TextUtils.isEmpty(info.getArrived_at()) && !TextUtils.isEmpty(info.getLeft_at())) {

            } else {
                implementHoursSpent.setText("未签退");
            }
        } else {
            LogUtils.logDefault("定位2222 : " + info.getLocationOut().toString());

            sivAddressOut.setText(info.getLocationOut().getAddress());
            // Only the first 16 characters of the location time are shown.
            sivDataOut.setText(StringUtils.truncate(info.getLocationOut().getTime(), 16));
            sivAddressOut.setImage(R.drawable.amap_position);
        }

        /*距离*/
        try {
            // Same rules as the check-out distance above, applied to the check-in distance.
            if (TextUtils.isEmpty(info.getIndistance()) || "999999999".equals(info.getIndistance())) {
                sivInstanceIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            } else {
                sivInstanceIn.setText(MathUtil.roundToInteger(info.getIndistance()) + "米");
            }
        } catch (Exception e) {
            sivInstanceIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        /*地址*/
        if (info.getLocationIn() == null || TextUtils.isEmpty(info.getLocationIn().getAddress())) {
            sivAddressIn.setImage(R.drawable.amap_position_normal);
            sivAddressIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            /*时间*/
            sivDataIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));

            // The empty branch keeps the hours text only when both arrived_at and left_at are
            // non-empty.
            if (!TextUtils.isEmpty(info.getArrived_at()) && !TextUtils.isEmpty(info.getLeft_at())) {

            } else {
                implementHoursSpent.setText("未签到");
            }
        } else {
            LogUtils.logDefault("定位2222 : " + info.getLocationIn().toString());
            sivAddressIn.setText(info.getLocationIn().getAddress());
            sivDataIn.setText(StringUtils.truncate(info.getLocationIn().getTime(), 16));
            sivAddressIn.setImage(R.drawable.amap_position);
        }

        // The default head image is used when there is no creator, no avatar, or TextUtil.a
        // returns true for the avatar name; otherwise the loader fetches it using the creator's
        // sex.
        if (info.getCreatedBy() != null) {
            implementCreatedby.setText(info.getCreatedBy().getName());
            if (info.getCreatedBy().getAvatar() == null || TextUtil.a(info.getCreatedBy().getAvatar().getName())) {
                myHead.setImageResource(R.drawable.my_head_man);
            } else {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, info.getCreatedBy().getAvatar().getName(), info.getCreatedBy().getSex()));
            }

        } else {
            implementCreatedby.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }


        // The photo marker shows only when the attachment list exists and is non-empty.
        if (info.getAttachmentRelationships() == null || info.getAttachmentRelationships().size() <= 0) {
            uploadedPhoto.setVisibility(View.GONE);
        } else {
            uploadedPhoto.setVisibility(View.VISIBLE);
        }

        // The tag list is built fresh on each call; without a type, the group is cleared and then
        // given the empty list.
        List<String> list = new ArrayList<>();
        if (info.getImplementType() != null) {
            list.add(info.getImplementType().getName());
            implementType.setText(" ");
        } else {
            TagGroupTextUtil.clearTags(implementTypeText);
            implementType.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        TagGroupTextUtil.setTags(implementTypeText, list);

        // Same pattern as the type tags, for the method tag group.
        List<String> lists = new ArrayList<>();
        if (info.getImplementMethod() != null) {
            lists.add(info.getImplementMethod().getName());
            implementMethod.setText(" ");
        } else {
            TagGroupTextUtil.clearTags(implementMethodText);
            implementMethod.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        TagGroupTextUtil.setTags(implementMethodText, lists);

        /*签到*/
        implementArrivedAt.setText(StringUtils.truncateTo16(info.getArrived_at()));
        /*签退*/
        implementLeftAt.setText(StringUtils.truncateTo16(info.getLeft_at()));

        // The flag drives both the yes/no text and implementNoDeviceInfo, which the
        // noFollowingWork subscriber can later hide.
        if (info.isHas_following_work()) {
            implementHasFollowingWork.setText("是");
            implementNoDeviceInfo.setVisibility(View.VISIBLE);
        } else {
            implementHasFollowingWork.setText("否");
            implementNoDeviceInfo.setVisibility(View.GONE);
        }
        implementDescription.setText(info.getDescription());

        List<String> data = new ArrayList<>();
        // Tags show only when the list is non-empty and TextUtil.a returns false for the first
        // name; in that case all names are added, including later ones.
        if (info.getProjectTypes2() != null && info.getProjectTypes2().size() > 0 && !TextUtil.a(info.getProjectTypes2().get(0).getName())) {
            implementProjecTags.setText(" ");
            data.clear();
            for (int k = 0; k < info.getProjectTypes2().size(); k++) {
                data.add(info.getProjectTypes2().get(k).getName());
            }
            // sivAddressIn is placed below the tag group when tags show and below the label
            // otherwise. The rule is set in both branches because the params stay with the reused
            // view.
            RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) sivAddressIn.getLayoutParams();
            layoutParamss.addRule(RelativeLayout.BELOW, R.id.tag_group);
            sivAddressIn.setLayoutParams(layoutParamss);
        } else {
            TagGroupTextUtil.clearTags(tagGroup);
            implementProjecTags.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            RelativeLayout.LayoutParams layoutParamss = (RelativeLayout.LayoutParams) sivAddressIn.getLayoutParams();
            layoutParamss.addRule(RelativeLayout.BELOW, R.id.implement_projec_tags);
            sivAddressIn.setLayoutParams(layoutParamss);
        }
        // In the no-tags branch data is empty, so the group receives an empty list after being
        // cleared.
        TagGroupTextUtil.setTags(tagGroup, data);
    }

    /*收到编辑通知后,更新界面*/
    @Subscriber(tag = "setEditImplement")
    public void setEditImplement(ImplementInfo implementInfo) {
        // Refreshes only the matching row's fields; the click listeners still hold the info from
        // the last bindData.
        LogUtils.logError("", "收到通知 : " + implementInfo.getId());

        if (itemId.equals(implementInfo.getId())) {
            populateViews(implementInfo);
        }
    }
}
