/*
 * A list-row item that shows one implementation record, an ImplementInfo, and turns taps on it
 * into screen launches or a server call. bindData stores the record id, sets the reimbursement
 * amount and message count, and wires click listeners that capture the record. It then hands the
 * remaining text, icons and tags to bindInfo and shows the complete or reimbursement buttons
 * according to the record's permission flags. The stored implementId links the row to EventBus
 * messages: handlers compare the event's id with it and re-bind or adjust only the matching row.
 * completeImplement posts a refresh event when the server answers with code "200".
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.ImplementInfo;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.ReimbursementCount;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ImplementInfoActivity;
import com.welnolor.bms.ui.activity.ImplementLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ReinmbursementCreateActivity;
import com.welnolor.bms.ui.activity.ServiceInfoActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.TagGroupTextUtil;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Fields are package-private because the generated ImplementItem$$ViewBinder writes and clears
 * them directly.
 */
public class ImplementItem extends SimpleItem<ImplementInfo> {

    @BindView(R.id.implement_no_device_info)
    ImageView implementNoDeviceInfo;

    @BindView(R.id.implement_client_name)
    ClientNameView implementClientName;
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
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;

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

    @BindView(R.id.case_ll_image_1)
    ImageView caseLlImage1;
    @BindView(R.id.case_ll_text_1)
    TextView caseLlText1;
    @BindView(R.id.case_ll_1)
    LinearLayout caseLl1;
    /**
     * Plain divider views beside the two action buttons; they are shown and hidden together with
     * caseLl1 and caseLl2.
     */
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.case_ll_image_2)
    ImageView caseLlImage2;
    @BindView(R.id.case_ll_text_2)
    TextView caseLlText2;
    @BindView(R.id.case_ll_2)
    LinearLayout caseLl2;
    @BindView(R.id.line_2)
    View line2;

    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.implement_contact)
    TitleTextView implementContact;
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
    @BindView(R.id.implement_left_at)
    TitleTextView implementLeftAt;

    @BindView(R.id.ttv_rei_amount)
    TitleTextView ttvReiAmount;
    /**
     * Starts as an empty string so the EventBus handlers can call equals on it before the first
     * bindData.
     */
    private String implementId = "";
    /**
     * Set by bindInfo, and null when the record has no usable client name. The client-name click
     * listener in onCreated reads it at tap time, so it always reflects the last bound record.
     */
    private String clientId;
    /**
     * Used as the Context for intents, colors and the prompt dialog, and as the subscriber host
     * for HTTP calls.
     */
    private Activity activity;

    /**
     * R.layout.item_implement is the layout whose IDs the generated binder looks up.
     */
    public ImplementItem(Activity activity){
        super(activity, R.layout.item_implement);
        this.activity = activity;
    }

    /**
     * Sends the current implementId to the server under the "implement" key through submitPair8.
     * Because implementId is read when this method runs, it acts on the record bound at that
     * moment.
     */
    private void completeImplement() {
        ObjectRequest.getInstance().submitPair8("implement", implementId).subscribe(new HttpSubscriber<PackResponse<String>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 completeAction : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> objectPackResponse) {
                super.onNext(objectPackResponse);
                // Only code "200" is handled. Any other code falls through with no toast and no
                // refresh. The success text is read from the first entry of getMsg(), so a "200"
                // reply is expected to carry at least one message.
                switch (objectPackResponse.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(objectPackResponse.getMsg().get(0).getSuccess());
                        // Broadcasts true under the "RefreshImplement" tag so subscribers
                        // elsewhere can reload the list after completion.
                        EventBus.getDefault().post(true, "RefreshImplement");
                        break;
                }
            }
        });
    }

    /**
     * Handles "noFollowingWork" events. The no-device icon is hidden only when the event's id
     * matches this row and its has_following_work flag is false. A matching event with the flag
     * true leaves the icon as it is.
     */
    @Subscriber(tag = "noFollowingWork")
    public void CreatProject(ImplementInfo ImplementInfo) {
        LogUtils.logError("", "收到通知 : " + ImplementInfo.getId());
        if (implementId.equals(ImplementInfo.getId())) {
            if (!ImplementInfo.isHas_following_work()) {
                implementNoDeviceInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The client-name listener is attached once here, not in bindData. It works for reused rows
     * because it reads the clientId field at click time instead of capturing a record.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        implementClientName.setOnImageClickListener(new CustomLayoutInterface.OnClientNameClickListener() {
            @Override
            public void onClick(View view) {
                // An empty or null clientId, set when the client name is missing, makes the tap do
                // nothing.
                if (!TextUtils.isEmpty(clientId)) {
                    Intent intent = new Intent(activity, ClientInfoActivity.class);
                    LogUtils.logError("", "客户Id : " + clientId);
                    intent.putExtra("clientId", clientId);
                    BaseActivity.launchIntent(intent);
                }
            }
        });
    }

    /**
     * Called for each position. Every listener set here replaces the previous one and captures
     * this call's info, so a recycled row never opens the old record.
     */
    @Override
    public void bindData(ImplementInfo info, int position) {

        //报销
        ReimbursementCount reimbursementCount = info.getReimbursementCount();
        // A null count object and an empty count string both fall back to the "not set" text.
        // Otherwise the count string is formatted by MathUtil.formatMoney behind a "¥ " prefix.
        if(reimbursementCount != null && !TextUtils.isEmpty(reimbursementCount.getCount())){
            Log.d("Implement","报销金额：" + reimbursementCount.getCount());
            ttvReiAmount.setText("¥ " + MathUtil.formatMoney(reimbursementCount.getCount()));
        } else {
            ttvReiAmount.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            Log.d("Implement","报销金额未设置");
        }
        // Must be set before any later tap or EventBus event, because completeImplement and the
        // handlers key on it.
        implementId = info.getId();

        // Defaults to zero when the record has no comment-count object; the unread value is passed
        // through as-is.
        int leaveMessageCount = 0;
        if (info.getCommentCount() != null) {
            leaveMessageCount = info.getCommentCount().getComment();
        }

        itemLeaveMessage.setMessageCounts(leaveMessageCount, info.getUnread());

        itemLeaveMessage.setOnLeaveMessageClickListener(new CustomLayoutInterface.OnLeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                Intent intent = new Intent(activity, ImplementLeaveMessageActivity.class);
                intent.putExtra("implementId", info.getId());
                BaseActivity.launchIntent(intent);
            }
        });

        implementServiceRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a linked service, the tap on the service row is ignored.
                if (info.getService() != null) {
                    Intent intent = new Intent(activity, ServiceInfoActivity.class);

                    intent.putExtra("serviceId", info.getService().getId());
                    BaseActivity.launchIntent(intent);
                }
            }
        });

        bindInfo(info);

        // Opens the detail screen and passes the id, creator, client id and all four permission
        // flags as extras.
        implementItemRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("", "点击");
                Intent intent = new Intent(activity, ImplementInfoActivity.class);
                intent.putExtra("implementId", info.getId());

                intent.putExtra("createdBy", info.getCreated_by());
                intent.putExtra("clientId", info.getClient_id());

                intent.putExtra("can_update", info.getCan_update());
                intent.putExtra("can_delete", info.getCan_delete());
                intent.putExtra("can_complete", info.getCan_complete());
                intent.putExtra("can_create_items", info.getCan_create_items());

                BaseActivity.launchIntent(intent);
            }
        });

        // can_complete decides whether the complete button and its divider appear. The "complete"
        // tag, text, color and icon are set on every bind so that a recycled row shows the right
        // state.
        if (info.getCan_complete()) {
            caseLl1.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            caseLl1.setTag("complete");
            caseLlText1.setText(R.string.case_button_complete);
            caseLlText1.setTextColor(activity.getResources().getColor(R.color.case_button_accept));
            caseLlImage1.setImageResource(R.drawable.case_button_complete);

        }else {
            caseLl1.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }

        // Same show or hide pattern for the reimbursement button, driven by
        // can_create_reimbursement.
        if (info.isCan_create_reimbursement()) {

            caseLl2.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            caseLl2.setTag("create_reimbursement");
            caseLlText2.setText(R.string.case_button_create_reimbursement);
            caseLlText2.setTextColor(activity.getResources().getColor(R.color.c5c7fff));
            caseLlImage2.setImageResource(R.drawable.add_blue);

        }else {
            caseLl2.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        // The listener is attached even while the button is hidden; it can only fire when
        // can_complete made it visible.
        caseLl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   PopUpPromptsUtils.showThreeButtonPrompt(activity,
                           "您确定后续工作已完成?",
                           ResourcesUtils.getStringSafely(R.string.ensure),ResourcesUtils.getStringSafely(R.string.cancel));

                // ensureView and searchView are static fields of PopUpPromptsUtils, so listeners
                // are attached after the prompt is shown. Confirming dismisses the dialog before
                // sending the completion request.
                PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopUpPromptsUtils.dismissDialog();
                        completeImplement();

                    }
                });
                // The second button only dismisses the dialog and sends nothing.
                PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PopUpPromptsUtils.dismissDialog();
                    }
                });

            }
        });

        // The lambda captures this bind's info, so the reimbursement screen gets the record
        // currently shown.
        caseLl2.setOnClickListener(v -> createReimbursement(info, v));
    }

    private void createReimbursement(ImplementInfo info, View v){
        // The intent carries no extras; the ImplementInfo is handed over through
        // UiUtil.stashObject just before the start.
        Intent intent = new Intent(activity, ReinmbursementCreateActivity.class);

        //暂存一下
        UiUtil.stashObject(info);
        activity.startActivity(intent);
    }

    /**
     * Fills every display field from the record and falls back to the "not set" text for missing
     * parts. It is also called by setEditImplement with an edited record, so it must fully
     * overwrite previous values and not assume a fresh view.
     */
    private void bindInfo(ImplementInfo info) {
        //联系人与服务单
        if (info.getContact() != null) {
            // A contact object with a null name is passed on as null text.
            implementContact.setText(info.getContact().getName());
        } else {
            implementContact.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // With a service, the label becomes a blank-text colored header and the serial and title
        // go into a separate text view. Without one, that view and its icon are hidden.
        if (info.getService() != null) {
            implementServiceText.setVisibility(View.VISIBLE);
            implementServiceTextIv.setVisibility(View.VISIBLE);
            implementService.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
            Spanned spanned;
            // Both parts are HTML-escaped before markup is added. Serial 12 with title "A&B" gives
            // a red "12. " followed by "A&amp;B", which renders as A&B. String.valueOf turns a
            // null serial or title into the text "null".
            String sercontent = "<font color=\"#df6452\">" + TextUtils.htmlEncode(String.valueOf(info.getService().getSerial_no())) + ". </font>" + TextUtils.htmlEncode(String.valueOf(info.getService().getTitle()));
            // The flag-taking fromHtml overload exists only from API 24. Older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(sercontent, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(sercontent);
            }
            implementServiceText.setText(spanned);
            implementService.setText(" ");
        } else {
            implementService.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            implementService.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            implementServiceText.setVisibility(View.GONE);
            implementServiceTextIv.setVisibility(View.GONE);
        }
        //客户名称
        if (info.getClient() != null && !TextUtil.a(info.getClient().getName())) {
            // clientId is set only together with a shown name, so the client tap is disabled
            // whenever "not set" is displayed.
            implementClientName.setText(info.getClient().getName());
            clientId = info.getClient_id();
        } else {
            implementClientName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            clientId = null;
        }
        //负责人
        if (info.getSalesRep() != null && !TextUtil.a(info.getSalesRep().getName())) {
            // Falls back to "not set" when TextUtil.a returns true for the rep's name.
            implementSalesrep.setText(info.getSalesRep().getName());
        } else {
            implementSalesrep.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        //是否草稿
        if (info.getIs_draft()) {
            draft.setVisibility(View.VISIBLE);
        } else {
            draft.setVisibility(View.GONE);
        }
        //时间
        implementHoursSpent.setText(ResourcesUtils.getStringWithArgs(R.string.work_log_time_at_replace, info.getHours_spent_display()));
        //定位
        if (!TextUtils.isEmpty(info.getOutdistance()) && !"999999999".equals(info.getOutdistance())) {
            sivInstanceOut.setText(MathUtil.roundToInteger(info.getOutdistance()) + "米");
        } else {
            sivInstanceOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (info.getLocationOut() != null && !TextUtils.isEmpty(info.getLocationOut().getAddress())) {
            LogUtils.logDefault("定位2222 : " + info.getLocationOut().toString());
            sivAddressOut.setText(info.getLocationOut().getAddress());
            sivDataOut.setText(StringUtils.truncate(info.getLocationOut().getTime(), 16));
            sivAddressOut.setImage(R.drawable.amap_position);
        } else {
            sivAddressOut.setImage(R.drawable.amap_position_normal);
            sivAddressOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            sivDataOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            // Replaces the hours-spent text when there is no sign-out location and either
            // timestamp is empty. The sign-in block below runs later and can replace it again.
            // With both locations missing and arrived_at empty, the final text is the sign-in one.
            if (TextUtils.isEmpty(info.getArrived_at()) || TextUtils.isEmpty(info.getLeft_at())) {
                implementHoursSpent.setText("未签退");
            }
        }

        if (!TextUtils.isEmpty(info.getIndistance()) && !"999999999".equals(info.getIndistance())) {
            sivInstanceIn.setText(MathUtil.roundToInteger(info.getIndistance()) + "米");
        } else {
            sivInstanceIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (info.getLocationIn() != null && !TextUtils.isEmpty(info.getLocationIn().getAddress())) {
            LogUtils.logDefault("定位2222 : " + info.getLocationIn().toString());
            sivAddressIn.setText(info.getLocationIn().getAddress());
            sivDataIn.setText(StringUtils.truncate(info.getLocationIn().getTime(), 16));
            sivAddressIn.setImage(R.drawable.amap_position);
        } else {
            sivAddressIn.setImage(R.drawable.amap_position_normal);
            sivAddressIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            sivDataIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            // This runs after the sign-out check, so with both locations missing its text is the
            // one that remains on screen.
            if (TextUtils.isEmpty(info.getArrived_at()) || TextUtils.isEmpty(info.getLeft_at())) {
                implementHoursSpent.setText("未签到");
            }
        }
        //创建人
        if (info.getCreatedBy() != null) {
            implementCreatedby.setText(info.getCreatedBy().getName());
            // A creator without an avatar name gets the default head image. The creator's sex is
            // passed to the avatar options along with the name.
            if (info.getCreatedBy().getAvatar() != null && !TextUtil.a(info.getCreatedBy().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(
                        ImageLoaderManager.buildAvatarOptions(myHead, info.getCreatedBy().getAvatar().getName(), info.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            implementCreatedby.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }
        //图片
        if (info.getAttachmentRelationships() != null && info.getAttachmentRelationships().size() > 0) {
            // The photo icon only signals that at least one attachment exists; attachments
            // themselves are not loaded here.
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }
        //类别
        List<String> typeList = new ArrayList<>();
        // When a type exists, the title gets blank text and the name goes into the tag group.
        // Otherwise the tags are cleared and "not set" is shown. setTags is then called with an
        // empty list in that case.
        if (info.getImplementType() != null) {
            typeList.add(info.getImplementType().getName());
            implementType.setText(" ");
        } else {
            TagGroupTextUtil.clearTags(implementTypeText);
            implementType.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        //类别
        TagGroupTextUtil.setTags(implementTypeText, typeList);
        //方式
        List<String> methodList = new ArrayList<>();
        // Same pattern as the type: one method name as a tag, or cleared tags with "not set".
        if (info.getImplementMethod() != null) {
            methodList.add(info.getImplementMethod().getName());
            implementMethod.setText(" ");
        } else {
            TagGroupTextUtil.clearTags(implementMethodText);
            implementMethod.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        //方式
        TagGroupTextUtil.setTags(implementMethodText, methodList);
        //到场时间
        implementArrivedAt.setText(StringUtils.truncateTo16(info.getArrived_at()));
        //离场时间
        implementLeftAt.setText(StringUtils.truncateTo16(info.getLeft_at()));
        //是否有后续工作
        if (info.isHas_following_work()) {
            // The no-device icon follows has_following_work here; the "noFollowingWork" handler
            // can later hide it for a matching record.
            implementHasFollowingWork.setText("是");
            implementNoDeviceInfo.setVisibility(View.VISIBLE);
        } else {
            implementHasFollowingWork.setText("否");
            implementNoDeviceInfo.setVisibility(View.GONE);
        }
        //详细内容
        implementDescription.setText(info.getDescription());
        //标签
        List<String> tagList = new ArrayList<>();
        // Tags are shown only if the list is non-empty and TextUtil.a returns false for the first
        // entry's name. Later entries are added without that check.
        if (info.getProjectTypes2() != null && info.getProjectTypes2().size() > 0 && !TextUtil.a(info.getProjectTypes2().get(0).getName())) {
            implementProjecTags.setText(" ");
            tagList.clear();
            for (int i = 0; i < info.getProjectTypes2().size(); i++) {
                tagList.add(info.getProjectTypes2().get(i).getName());
            }
            // The BELOW rule moves the sign-in address under the tag group when tags exist, or
            // under the tags title when they don't. Calling addRule again replaces the previous
            // BELOW anchor, so recycled rows switch correctly.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sivAddressIn.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.tag_group);
            sivAddressIn.setLayoutParams(layoutParams);
        } else {
            TagGroupTextUtil.clearTags(tagGroup);
            implementProjecTags.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sivAddressIn.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.implement_projec_tags);
            sivAddressIn.setLayoutParams(layoutParams);
        }

        // Runs in both branches; in the no-tag case it receives the still-empty list.
        TagGroupTextUtil.setTags(tagGroup, tagList);
    }

    /**
     * Handles tag "5" events whose key is an implementation id and whose value is a count string.
     * For key equal to implementId and value "3", the row shows 3 messages and 0 unread. A
     * non-numeric value makes Integer.parseInt throw.
     */
    @Subscriber(tag = "5")
    public void messageCount(KeyValueBean keyValueBean) {
        LogUtils.logError("", "收到通知 messageCount : " + keyValueBean.getValue());
        if (keyValueBean.getKey().equals(implementId)) {
            int messageCount = Integer.parseInt(keyValueBean.getValue());
            itemLeaveMessage.setMessageCounts(messageCount, 0);
        }
    }

    /**
     * Re-runs bindInfo only for the matching record. The amount, message count, listeners and
     * action buttons set in bindData are left unchanged.
     */
    @Subscriber(tag = "setEditImplement")
    public void setEditImplement(ImplementInfo implementInfo) {
        LogUtils.logError("", "收到通知 : " + implementInfo.getId());
        if (implementId.equals(implementInfo.getId())) {
            bindInfo(implementInfo);
        }
    }
}
