/*
 * Shows one pre-sales record as a selectable list row and keeps that row in step with later edits.
 * bindData stores the record's id, fills the ticket number and wires two click handlers, then
 * passes everything else to bindInfo. bindInfo picks texts, icons, visibility and a margin from
 * the record and fills a nested list of project types. itemId and serviceId are state shared
 * between calls. The two @Subscriber methods compare an incoming record's id with itemId before
 * touching the row, and a tap on the service row opens ServiceInfoActivity only while serviceId is
 * non-empty. A tap on the whole row is reported to the OnClickListener given to the constructor.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.PreSalesInfo;
import com.welnolor.bms.ui.activity.ServiceInfoActivity;
import com.welnolor.bms.ui.adapter.PreSalseProjectTypeAdaper;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class SelectPresalesItem extends SimpleItem<PreSalesInfo> {

    @BindView(R.id.case_title)
    TextView caseTitle;
    @BindView(R.id.iv_select1)
    ImageView ivSelect1;
    @BindView(R.id.iv_select2)
    ImageView ivSelect2;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.uploaded_photo)
    ImageView uploadedPhoto;
    @BindView(R.id.pre_salse_hour_spent)
    TextView preSalseHourSpent;
    @BindView(R.id.pre_salse_rep)
    TitleTextView preSalseRep;
    @BindView(R.id.pre_salse_following_work_content)
    TitleTextView preSalseFollowingWorkContent;
    @BindView(R.id.pre_salse_tags)
    TextView preSalseTags;
    @BindView(R.id.pre_salse_description_text)
    RecyclerView preSalseDescriptionText;
    @BindView(R.id.pre_salse_description)
    TitleBackgroundText preSalseDescription;
    @BindView(R.id.pre_salse_item_rl)
    RelativeLayout preSalseItemRl;
    @BindView(R.id.pre_salse_following_work)
    ImageView preSalseFollowingWork;
    @BindView(R.id.draft)
    ImageView draft;
    @BindView(R.id.pre_salse_service)
    TitleBackgroundText preSalseService;
    @BindView(R.id.pre_salse_service_text)
    TextView preSalseServiceText;
    @BindView(R.id.pre_salse_service_text_iv)
    ImageView preSalseServiceTextIv;
    @BindView(R.id.pre_salse_service_rl)
    RelativeLayout preSalseServiceRl;
    @BindView(R.id.pre_salse_attended_contacts)
    TitleTextView preSalseAttendedContacts;
    @BindView(R.id.pre_sales_assessm)
    TitleBackgroundText preSalesAssessm;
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
    @BindView(R.id.pre_salse_start_at)
    TitleTextView preSalseStartAt;
    @BindView(R.id.pre_salse_end_at)
    TitleTextView preSalseEndAt;
    @BindView(R.id.tick_no)
    TitleTextView tickNo;

    /**
     * This may be null. notifyItemClick checks it before use.
     */
    private OnClickListener listener;
    private Activity activity;
    private String clientId;
    /**
     * It is set from the record's service in bindInfo and reset to null when there is none, so a
     * reused row never opens the previous record's service.
     */
    private String serviceId;
    /**
     * It starts as "" rather than null so the equals calls in the subscribers cannot throw before
     * the first bindData.
     */
    private String itemId = "";


    /**
     * The superclass is given the item_select_pre_salse layout. The activity is kept for building
     * intents and the nested list's layout manager.
     */
    public SelectPresalesItem(Activity activity, OnClickListener listener) {
        super(activity, R.layout.item_select_pre_salse);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreated() {
        super.onCreated();
    }

    /**
     * itemId is stored first so events that arrive later match the record bound now. Both click
     * handlers are replaced on every bind, so a recycled row reports its current record and not an
     * earlier one.
     */
    @Override
    public void bindData(PreSalesInfo itemData, int position) {
        itemId = itemData.getId();

        tickNo.setText(itemData.getTicket_no());
        // The lambda reads serviceId when tapped, not when set, so it sees the value that bindInfo
        // assigns on the next line.
        preSalseServiceRl.setOnClickListener(v -> openServiceInfo(v));
        this.bindInfo(itemData);
        preSalseItemRl.setOnClickListener(v -> notifyItemClick(itemData, v));
    }

    /**
     * 跳转到服务详情
     */
    private void openServiceInfo(View view) {
        // With no service bound, the tap does nothing.
        if (!TextUtils.isEmpty(serviceId)) {
            Intent intent = new Intent(activity, ServiceInfoActivity.class);
            intent.putExtra("serviceId", serviceId);
            BaseActivity.launchIntent(intent);
        }
    }

    /**
     * It forwards the record captured when the handler was set, not a fresh copy.
     */
    private void notifyItemClick(PreSalesInfo itemData, View view) {
        if (listener != null)
            listener.onItemClicked(itemData);
    }


    /**
     * It only ever hides the follow-up icon, and only when the ids match and the incoming record
     * has no follow-up work. It never shows the icon and leaves the follow-up text as it was.
     */
    @Subscriber(tag = "noFollowingWork")
    public void CreatProject(PreSalesInfo code) {
        LogUtils.logError("", "收到通知 : " + code.getId());
        if (itemId.equals(code.getId())) {
            if (!code.isHas_following_work())
                preSalseFollowingWork.setVisibility(View.GONE);
        }

    }

    /**
     * On a matching id it reruns bindInfo with the edited record. The ticket number, click
     * handlers and itemId keep their values from bindData.
     */
    @Subscriber(tag = "setEditPreSalesInfo")
    public void setEditProjectInfo(PreSalesInfo code) {
        LogUtils.logError("", "收到通知 : " + code.getId());
        if (itemId.equals(code.getId()))
            bindInfo(code);

    }


    /**
     * It fills every field except the ticket number. Most branches set both the shown and the
     * hidden state, because the row may still hold values from a different record.
     */
    private void bindInfo(PreSalesInfo itemData) {
        if (itemData.getClient() == null) {
            caseTitle.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            caseTitle.setText(itemData.getClient().getName());
            clientId = itemData.getClient().getId();
        }


        // Both select icons get the same selected state. The client check below decides which one
        // is visible.
        ivSelect1.setSelected(itemData.isChoose());
        ivSelect2.setSelected(itemData.isChoose());


        // The cast assumes myHead sits inside a RelativeLayout. The start margin is 0 without a
        // client and AutoUtils.i(59) with one, and setLayoutParams applies the change.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myHead.getLayoutParams();
        if (itemData.getClient() == null) {
            caseTitle.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            ivSelect1.setVisibility(View.GONE);
            ivSelect2.setVisibility(View.VISIBLE);
            params.setMarginStart(0);
        } else {
            caseTitle.setText(itemData.getClient().getName());
            clientId = itemData.getClient().getId();
            ivSelect1.setVisibility(View.VISIBLE);
            ivSelect2.setVisibility(View.GONE);
            params.setMarginStart(AutoUtils.i(59));
        }
        myHead.setLayoutParams(params);

        // Names are joined with one trailing space each, so contacts named "A" and "B" give "A B
        // ".
        if (itemData.getAttendedContacts() != null && itemData.getAttendedContacts().size() > 0) {
            String s = itemData.getAttendedContacts().get(0).getName();
            s = s + "";

            // The choice rests on TextUtil.a applied to the first contact's name only. Later names
            // are appended without that check.
            if (!TextUtil.a(s)) {
                String contactNames = "";
                for (int i = 0; i < itemData.getAttendedContacts().size(); i++) {
                    String name = itemData.getAttendedContacts().get(i).getName();

                    contactNames += name + " ";
                }
                preSalseAttendedContacts.setText(contactNames);
            } else {
                preSalseAttendedContacts.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            }
        } else {
            preSalseAttendedContacts.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        preSalesAssessm.setText(itemData.getPre_sales_assessment());

        if (itemData.getSalesRep() == null) {
            preSalseRep.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            preSalseRep.setText(itemData.getSalesRep().getName());
        }


        if (itemData.getService() != null) {
            preSalseServiceText.setVisibility(View.VISIBLE);
            preSalseServiceTextIv.setVisibility(View.VISIBLE);
            preSalseService.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));

            String content = "";
            // Serial number and title are HTML-encoded before being wrapped in markup, so
            // characters such as < in the data show as text. Serial 12 with title "Setup" gives a
            // red "12. " followed by "Setup". The API 24+ branch uses the flagged overload.
            String serialPart = "<font color=\"#df6452\">" + TextUtils.htmlEncode(String.valueOf(itemData.getService().getSerial_no())) + ". </font>";
            String titlePart = TextUtils.htmlEncode(String.valueOf(itemData.getService().getTitle()));

            Spanned spanned = null;
            content = serialPart + titlePart;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                spanned = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY);
            else
                spanned = Html.fromHtml(content);


            preSalseServiceText.setText(spanned);
            // The label's own text becomes a single space while the service itself is shown in
            // preSalseServiceText.
            preSalseService.setText(" ");

            serviceId = itemData.getService().getId();
        } else {
            serviceId = null;
            preSalseService.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            preSalseService.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            preSalseServiceText.setVisibility(View.GONE);
            preSalseServiceTextIv.setVisibility(View.GONE);
        }

        preSalseStartAt.setText(StringUtils.truncateTo16(itemData.getStart_at()));
        preSalseEndAt.setText(StringUtils.truncateTo16(itemData.getEnd_at()));

        // 草稿
        if (itemData.isIs_draft())
            draft.setVisibility(View.VISIBLE);
        else
            draft.setVisibility(View.GONE);


        // The default head image is used when there is no engineer, no avatar, or TextUtil.a
        // returns true for the avatar's name. Otherwise ImageLoaderManager loads the avatar, also
        // passing the engineer's sex.
        if (itemData.getEngineer() != null) {
            createdBy.setText(itemData.getEngineer().getName());

            if (itemData.getEngineer().getAvatar() == null ||
                    (TextUtil.a(itemData.getEngineer().getAvatar().getName()))) {
                myHead.setImageResource(R.drawable.my_head_man);
            } else {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, itemData.getEngineer().getAvatar()
                        .getName(), itemData.getEngineer().getSex()));
            }
        } else {
            createdBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }
        preSalseDescription.setText(itemData.getDescription());
        // This hours text can be replaced just below by the sign-out or sign-in placeholder.
        preSalseHourSpent.setText(ResourcesUtils.getStringWithArgs(R.string.work_log_time_at_replace, itemData
                .getHours_spent_display()));


        // An empty value or exactly "999999999" shows as not set. Any exception thrown while
        // formatting a distance also falls back to not set instead of breaking the bind.
        try {
            if (TextUtils.isEmpty(itemData.getOutdistance()) || "999999999".equals(itemData.getOutdistance())) {
                sivInstanceOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            } else {
                sivInstanceOut.setText(MathUtil.roundToInteger(itemData.getOutdistance()) + "米");
            }
        } catch (Exception e) {
            sivInstanceOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // An address on the out location shows that address, the first 16 characters of its time,
        // and the active pin. Otherwise the inactive pin and not-set texts are shown.
        if (itemData.getLocationOut() != null && !TextUtils.isEmpty(itemData.getLocationOut().getAddress())) {
            LogUtils.logDefault("定位2222 : " + itemData.getLocationOut().toString());
            sivAddressOut.setText(itemData.getLocationOut().getAddress());
            sivDataOut.setText(StringUtils.truncate(itemData.getLocationOut().getTime(), 16));
            sivAddressOut.setImage(R.drawable.amap_position);
        } else {
            sivAddressOut.setImage(R.drawable.amap_position_normal);
            sivAddressOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            sivDataOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            if (TextUtils.isEmpty(itemData.getStart_at()) || TextUtils.isEmpty(itemData.getEnd_at())) {
                preSalseHourSpent.setText("未签退");
            }
        }
        try {
            if (TextUtils.isEmpty(itemData.getIndistance()) || "999999999".equals(itemData.getIndistance())) {
                sivInstanceIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            } else {
                sivInstanceIn.setText(MathUtil.roundToInteger(itemData.getIndistance()) + "米");
            }
        } catch (Exception e) {
            sivInstanceIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        if (itemData.getLocationIn() != null && !TextUtils.isEmpty(itemData.getLocationIn().getAddress())) {
            LogUtils.logDefault("定位2222 : " + itemData.getLocationIn().toString());
            sivAddressIn.setText(itemData.getLocationIn().getAddress());
            sivDataIn.setText(StringUtils.truncate(itemData.getLocationIn().getTime(), 16));
            sivAddressIn.setImage(R.drawable.amap_position);
        } else {
            sivAddressIn.setImage(R.drawable.amap_position_normal);
            sivAddressIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            sivDataIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            // This in-location block runs after the out-location one. So when both locations are
            // missing and start or end is empty, "未签到" is the text that remains.
            if (TextUtils.isEmpty(itemData.getStart_at()) || TextUtils.isEmpty(itemData.getEnd_at())) {
                preSalseHourSpent.setText("未签到");
            }
        }


        // The photo icon only marks whether any attachment exists. No image is loaded here.
        if (itemData.getAttachmentRelationships() != null && itemData.getAttachmentRelationships().size() > 0) {
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }

        // 图片
        if (itemData.getAttachmentRelationships() != null && itemData.getAttachmentRelationships().size() > 0) {
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }


        // A null list becomes an empty one, and an empty list gets one blank bean, so the nested
        // list always shows at least one row. A new layout manager and adapter are built on every
        // bind.
        List<PreSalesInfo.ProjectTypesBean> projectTypesBeans = itemData.getProjectTypes();

        if (projectTypesBeans == null)
            projectTypesBeans = new ArrayList<>();
        if (projectTypesBeans.size() <= 0)
            projectTypesBeans.add(new PreSalesInfo.ProjectTypesBean());

        preSalseDescriptionText.setLayoutManager(new LinearLayoutManager(activity));
        PreSalseProjectTypeAdaper indentifierAdaper = new PreSalseProjectTypeAdaper(activity, projectTypesBeans, itemData.getId());
        preSalseDescriptionText.setAdapter(indentifierAdaper);

        // Without follow-up work, the content reads "否" and the icon is hidden.
        if (itemData.isHas_following_work()) {
            preSalseFollowingWork.setVisibility(View.VISIBLE);
            preSalseFollowingWorkContent.setText(itemData.getFollowing_work_content());
        } else {
            preSalseFollowingWorkContent.setText("否");
            preSalseFollowingWork.setVisibility(View.GONE);
        }
    }

    /**
     * It reports which record's row was tapped.
     */
    public interface OnClickListener {
        void onItemClicked(PreSalesInfo info);
    }

}
