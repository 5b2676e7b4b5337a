/*
 * Fills one list row from a `PreSalesInfo` and turns taps on that row into screen launches or a
 * completion request. The public `bindData` records the record id, sets the comment counts and
 * listeners, then delegates the field-by-field display to the private `bindData`. The private
 * `bindData` also stores `serviceId` and `clientId`, which the click handlers read at tap time.
 * The complete button opens a confirm dialog, and confirming sends `completePreSales`. On code
 * "200" that request toasts and posts a "RefreshPreSales" event. The three `@Subscriber` methods
 * act only when an incoming id equals the stored `preSalesId`.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.PreSalesInfo;
import com.welnolor.bms.model.ReimbursementCount;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.PreSalesInfoActivity;
import com.welnolor.bms.ui.activity.PreSalesLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ReinmbursementCreateActivity;
import com.welnolor.bms.ui.activity.ServiceInfoActivity;
import com.welnolor.bms.ui.adapter.PreSalseProjectTypeAdaper;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Extends `SimpleItem` typed to `PreSalesInfo`, so the adapter hands each row its record through
 * `bindData(PreSalesInfo, int)`.
 */
public class PreSalesItem extends SimpleItem<PreSalesInfo> {

    @BindView(R.id.ttv_rei_amount)
    TitleTextView ttvReiAmount;
    @BindView(R.id.pre_salse_client_name)
    ClientNameView preSalseClientName;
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
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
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
    @BindView(R.id.case_ll_image_1)
    ImageView caseLlImage1;
    @BindView(R.id.case_ll_text_1)
    TextView caseLlText1;
    @BindView(R.id.case_ll_1)
    LinearLayout caseLl1;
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
    /**
     * Holds the id of the linked service, or null when there is none. It is written only by the
     * private `bindData` and read when the service row is tapped.
     */
    private String serviceId;
    private Activity activity;
    /**
     * Starts as "" rather than null, so `preSalesId.equals(...)` in the subscribers cannot throw
     * before the first bind.
     */
    private String preSalesId = "";
    /**
     * Holds the id of the linked client, or null. It is read at tap time by `openClientInfo`.
     */
    private String clientId;

    /**
     * Passes the row layout to `SimpleItem` and keeps the activity for building intents, reading
     * resources and showing dialogs.
     */
    public PreSalesItem(Activity activity) {
        super(activity, R.layout.item_pre_salse);
        this.activity = activity;
    }


    /**
     * Sends the completion request for the current `preSalesId` under the "pre-sales" key. It uses
     * the id stored at the moment of confirmation, not the one captured when the listener was set.
     */
    private void completePreSales() {
        ObjectRequest.getInstance().submitPair8("pre-sales", "" + preSalesId)
                .subscribe(new HttpSubscriber<PackResponse<String>>(activity) {

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs first; this line then only
                        // adds a log entry.
                        super.onError(e);
                        LogUtils.logError("", "请求失败 completeAction : " + e.getMessage());

                    }

                    @Override
                    public void onNext(PackResponse<String> stringPackResponse) {
                        super.onNext(stringPackResponse);
                        // Only the code "200" triggers a reaction. Any other code leaves the row
                        // unchanged beyond what `super.onNext` does.
                        switch (stringPackResponse.getCode()) {
                            case "200":
                                // Reads the first message entry, so a "200" response is expected
                                // to carry at least one message.
                                ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getSuccess());
                                // Posts `true` under the tag "RefreshPreSales", leaving any
                                // refresh of the list to the subscribers of that tag.
                                EventBus.getDefault().post(true, "RefreshPreSales");
                                break;

                        }
                    }
                });
    }

    /**
     * The listener is registered once, when the row is created. Because `openClientInfo` reads
     * `clientId` at tap time, later binds only need to update that field.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        preSalseClientName.setOnImageClickListener(this::openClientInfo);


    }

    /**
     * Handles events under tag "4". The key is compared with the bound record id and the value
     * must be a decimal integer, or `parseInt` throws. For example, key "12" and value "3" on a
     * row bound to id "12" show 3 comments with the unread count reset to 0.
     */
    @Subscriber(tag = "4")
    public void messageCount(KeyValueBean keyValueBean) {
        LogUtils.logError("", "收到通知 messageCount : " + keyValueBean.getValue());//count
        LogUtils.logError("", "收到通知 messageCount : " + keyValueBean.getKey());//id
        LogUtils.logError("", "收到通知 messageCount : " + preSalesId);//id
        //只刷新当前留言id
        if (keyValueBean.getKey().equals(preSalesId)) {
            int count = Integer.parseInt(keyValueBean.getValue());
            itemLeaveMessage.setMessageCounts(count, 0);
        }
    }

    /**
     * `preSalesId` is set first so subscriber events arriving later match this record. The comment
     * count falls back to 0 when the record has no count object. The leave-message and row
     * listeners are replaced on every bind with lambdas that capture this exact record, so a
     * recycled row never opens the previous record.
     */
    @Override
    public void bindData(PreSalesInfo preSalesInfo, int position) {
        preSalesId = preSalesInfo.getId();
        int commentCounts = 0;
        if (preSalesInfo.getCommentCount() != null) {
            commentCounts = preSalesInfo.getCommentCount().getComment();
        }
        itemLeaveMessage.setMessageCounts(commentCounts, preSalesInfo.getUnread());
        itemLeaveMessage.setOnLeaveMessageClickListener(view -> openLeaveMessage(preSalesInfo, view));
        preSalseServiceRl.setOnClickListener(this::openServiceInfo);
        bindData(preSalesInfo);
        preSalseItemRl.setOnClickListener(view -> openPreSalesInfo(preSalesInfo, view));
    }


    /**
     * Passes only the record id. The screen is started through `BaseActivity.launchIntent` rather
     * than the held activity.
     */
    private void openLeaveMessage(PreSalesInfo preSalesInfo, View view) {
        Intent mIntent = new Intent(activity, PreSalesLeaveMessageActivity.class);
        mIntent.putExtra("preSalesId", preSalesInfo.getId());
        BaseActivity.launchIntent(mIntent);
    }

    /**
     * Does nothing when no service is linked. With a service, the tap opens the service screen for
     * the `serviceId` stored by the last bind.
     */
    private void openServiceInfo(View v) {
        if (!TextUtils.isEmpty(serviceId)) {
            Intent mIntent = new Intent(activity, ServiceInfoActivity.class);
            mIntent.putExtra("serviceId", serviceId);
            BaseActivity.launchIntent(mIntent);
        }

    }

    /**
     * Copies the id, the creator and the three permission flags from the captured record into the
     * extras of the detail screen.
     */
    private void openPreSalesInfo(PreSalesInfo preSalesInfo, View view) {
        LogUtils.logError("", "点击");
        Intent mIntent = new Intent(activity, PreSalesInfoActivity.class);
        mIntent.putExtra("preSalesId", preSalesInfo.getId());
        mIntent.putExtra("createdBy", preSalesInfo.getCreated_by());
        mIntent.putExtra("can_update", preSalesInfo.isCan_update());
        mIntent.putExtra("can_delete", preSalesInfo.isCan_delete());
        mIntent.putExtra("can_complete", preSalesInfo.isCan_complete());
        BaseActivity.launchIntent(mIntent);
    }

    /**
     * Closes the dialog before sending the request, so the prompt does not stay open while the
     * request runs.
     */
    private void onCompleteConfirmed(View v) {
        PopUpPromptsUtils.dismissDialog();
        completePreSales();
    }

    /**
     * This method is static because it uses no row state. It is used as the listener for the
     * dialog's non-confirm button.
     */
    private static void dismissPopup(View v) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * The button listeners are attached after `showThreeButtonPrompt`, on the views that
     * `PopUpPromptsUtils` exposes statically. The ensure view runs the completion, while
     * `searchView` only dismisses the dialog.
     */
    private void showCompleteDialog(View v) {
        PopUpPromptsUtils.showThreeButtonPrompt(activity, "您确定后续工作已完成?", ResourcesUtils.getStringSafely(R.string.ensure), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onCompleteConfirmed);
        PopUpPromptsUtils.searchView.setOnClickListener(PreSalesItem::dismissPopup);
    }

    /**
     * Unlike the other launchers, this one passes the whole record through `UiUtil.stashObject`
     * instead of extras, and starts the screen with `activity.startActivity`.
     */
    private void openReimbursementCreate(PreSalesInfo preSalesInfo, View view) {
        Intent mIntent = new Intent(activity, ReinmbursementCreateActivity.class);
        UiUtil.stashObject(preSalesInfo);
        activity.startActivity(mIntent);
    }

    /**
     * This is the image-click handler of the client name view. It opens the client screen only
     * when the last bind found a client id.
     */
    private void openClientInfo(View view) {
        if (!TextUtils.isEmpty(clientId)) {
            Intent mIntent = new Intent(activity, ClientInfoActivity.class);
            LogUtils.logError("", "客户Id : " + clientId);
            mIntent.putExtra("clientId", clientId);
            BaseActivity.launchIntent(mIntent);
        }
    }

    /**
     * Every branch writes both the shown and the hidden state of its views, because a recycled row
     * may still carry values from a different record. The reimbursement amount shows a "¥ " prefix
     * before `MathUtil.formatMoney`'s result, or the not-set text when the count is missing or
     * empty.
     */
    private void bindData(PreSalesInfo item) {
        ReimbursementCount reimbursementCount = item.getReimbursementCount();
        if (reimbursementCount != null && !TextUtils.isEmpty(reimbursementCount.getCount())) {
            ttvReiAmount.setText("¥ " + MathUtil.formatMoney(reimbursementCount.getCount()));
        } else {
            ttvReiAmount.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // The complete button and its separator line are shown and hidden together. The button's
        // tag, text, color and icon are rewritten each time it is shown.
        if (item.isCan_complete()) {
            caseLl1.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            caseLl1.setTag("complete");
            caseLlText1.setText(R.string.case_button_complete);
            caseLlText1.setTextColor(activity.getResources().getColor(R.color.case_button_accept));
            caseLlImage1.setImageResource(R.drawable.case_button_complete);
        } else {
            caseLl1.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }
        // The reimbursement button follows the same pattern as the complete button, driven by
        // `isCan_create_reimbursement`.
        if (item.isCan_create_reimbursement()) {
            caseLl2.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            caseLl2.setTag("create_reimbursement");
            caseLlText2.setText(R.string.case_button_create_reimbursement);
            caseLlText2.setTextColor(activity.getResources().getColor(R.color.c5c7fff));
            caseLlImage2.setImageResource(R.drawable.add_blue);
        } else {
            caseLl2.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }


        // Only the first contact's name decides between listing the names and showing not-set.
        // Each listed name is followed by a space, so ["A", "B"] becomes "A B ".
        if (item.getAttendedContacts() != null && item.getAttendedContacts().size() > 0) {
            String attendedContacts = item.getAttendedContacts().get(0).getName();
            String names = "";
            if (!TextUtil.a(attendedContacts + "")) {
                for (int i = 0; i < item.getAttendedContacts().size(); i++) {
                    names = names + item.getAttendedContacts().get(i).getName() + " ";
                }
                preSalseAttendedContacts.setText(names);
            } else {
                preSalseAttendedContacts.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            }

        } else {
            preSalseAttendedContacts.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // These listeners are set even when the buttons are hidden. They only matter once a later
        // bind makes the buttons visible.
        caseLl1.setOnClickListener(this::showCompleteDialog);
        caseLl2.setOnClickListener(view -> openReimbursementCreate(item, view));

        preSalesAssessm.setText(item.getPre_sales_assessment());

        if (item.getSalesRep() == null) {
            preSalseRep.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            preSalseRep.setText(item.getSalesRep().getName());
        }
        // Both the serial and the title pass through `TextUtils.htmlEncode` before going into the
        // markup, so characters such as `&` or `<` show literally. For example, serial 7 and title
        // "A&B" render as a colored "7. " followed by "A&B". Build N and later use the
        // `FROM_HTML_MODE_LEGACY` overload of `fromHtml`.
        if (item.getService() != null) {
            preSalseServiceText.setVisibility(View.VISIBLE);
            preSalseServiceTextIv.setVisibility(View.VISIBLE);
            preSalseService.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
            String text = "<font color=\"#df6452\">" + TextUtils.htmlEncode(String.valueOf(item.getService().getSerial_no())) + ". </font>" + TextUtils.htmlEncode(String.valueOf(item.getService().getTitle()));
            Spanned content;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                content = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
            } else {
                content = Html.fromHtml(text);
            }
            preSalseServiceText.setText(content);
            preSalseService.setText(" ");
            serviceId = item.getService().getId();
        } else {
            // Clearing `serviceId` here makes a tap on a recycled row do nothing instead of
            // opening the previous record's service.
            serviceId = null;
            preSalseService.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            preSalseService.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            preSalseServiceText.setVisibility(View.GONE);
            preSalseServiceTextIv.setVisibility(View.GONE);
        }
        preSalseStartAt.setText(StringUtils.truncateTo16(item.getStart_at()));
        preSalseEndAt.setText(StringUtils.truncateTo16(item.getEnd_at()));
        if (item.isIs_draft()) {
            draft.setVisibility(View.VISIBLE);
        } else {
            draft.setVisibility(View.GONE);
        }

        // Without an engineer, the name shows the not-set text and the avatar the default head.
        if (item.getEngineer() != null) {
            createdBy.setText(item.getEngineer().getName());
            if (item.getEngineer().getAvatar() == null || TextUtil.a(item.getEngineer().getAvatar().getName())) {
                myHead.setImageResource(R.drawable.my_head_man);
            } else {
                ImageLoaderManager.getInstance().load(
                        ImageLoaderManager.buildAvatarOptions(myHead, item.getEngineer().getAvatar().getName(), item.getEngineer().getSex())
                );
            }
        } else {
            createdBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }
        preSalseDescription.setText(item.getDescription());
        // The hours text can be replaced further down by the sign-out and sign-in branches. The
        // sign-in branch runs last, so its text wins when both apply.
        preSalseHourSpent.setText(ResourcesUtils.getStringWithArgs(R.string.work_log_time_at_replace, item.getHours_spent_display()));

        // An empty distance and the value "999999999" are both shown as not set. Any other value
        // is rounded by `MathUtil.roundToInteger` and followed by the unit character.
        if (TextUtils.isEmpty(item.getOutdistance()) || "999999999".equals(item.getOutdistance())) {
            sivInstanceOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            sivInstanceOut.setText(MathUtil.roundToInteger(item.getOutdistance()) + "米");
        }
        // A missing location or an empty address switches to the normal position icon and not-set
        // texts. The hours text is replaced by a fixed label only when `start_at` is empty.
        // Otherwise the address, the time cut to 16 characters and the active icon are shown.
        if (item.getLocationOut() == null || TextUtils.isEmpty(item.getLocationOut().getAddress())) {
            sivAddressOut.setImage(R.drawable.amap_position_normal);
            sivAddressOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            sivDataOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            if (!TextUtils.isEmpty(item.getStart_at()) && !TextUtils.isEmpty(item.getStart_at())) {

            } else {
                preSalseHourSpent.setText("未签退");
            }
        } else {
            LogUtils.logDefault("定位2222 : " + item.getLocationOut().toString());
            sivAddressOut.setText(item.getLocationOut().getAddress());
            sivDataOut.setText(StringUtils.truncate(item.getLocationOut().getTime(), 16));
            sivAddressOut.setImage(R.drawable.amap_position);
        }

        if (TextUtils.isEmpty(item.getIndistance()) || "999999999".equals(item.getIndistance())) {
            sivInstanceIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            sivInstanceIn.setText(MathUtil.roundToInteger(item.getIndistance()) + "米");
        }

        // This mirrors the sign-out block for the sign-in location, with its own fixed hours
        // label.
        if (item.getLocationIn() == null || TextUtils.isEmpty(item.getLocationIn().getAddress())) {
            sivAddressIn.setImage(R.drawable.amap_position_normal);
            sivAddressIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            sivDataIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            if (!TextUtils.isEmpty(item.getStart_at()) && !TextUtils.isEmpty(item.getStart_at())) {

            } else {
                preSalseHourSpent.setText("未签到");
            }
        } else {
            LogUtils.logDefault("定位2222 : " + item.getLocationIn().toString());
            sivAddressIn.setText(item.getLocationIn().getAddress());
            sivDataIn.setText(StringUtils.truncate(item.getLocationIn().getTime(), 16));
            sivAddressIn.setImage(R.drawable.amap_position);
        }
        if (item.getAttachmentRelationships() != null && item.getAttachmentRelationships().size() > 0) {
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }
        // clientId is cleared when no client exists.
        if (item.getClient() == null) {
            clientId = null;
            preSalseClientName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            preSalseClientName.setText(item.getClient().getName());
            clientId = item.getClient().getId();
        }
        if (item.getAttachmentRelationships() != null && item.getAttachmentRelationships().size() > 0) {
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }
        // When `getProjectTypes` returns a list, that same list is used and may be extended. A
        // null list becomes a fresh one.
        List<PreSalesInfo.ProjectTypesBean> projectTypes = item.getProjectTypes() == null ? new ArrayList<>() : item.getProjectTypes();


        // An empty list gets one blank `ProjectTypesBean`, so the adapter always has at least one
        // row. When the list belongs to the item, the placeholder is added to the item's own list.
        if (projectTypes.size() <= 0) {
            PreSalesInfo.ProjectTypesBean pt = new PreSalesInfo.ProjectTypesBean();
            projectTypes.add(pt);
        }
        // A new layout manager and adapter are created on every bind, keyed by this record's id.
        preSalseDescriptionText.setLayoutManager(new LinearLayoutManager(activity));
        preSalseDescriptionText.setAdapter(new PreSalseProjectTypeAdaper(activity, projectTypes, item.getId()));
        // Without following work, the content shows a fixed text and the following-work icon is
        // hidden.
        if (item.isHas_following_work()) {
            preSalseFollowingWork.setVisibility(View.VISIBLE);
            preSalseFollowingWorkContent.setText(item.getFollowing_work_content());
        } else {
            preSalseFollowingWorkContent.setText("否");
            preSalseFollowingWork.setVisibility(View.GONE);
        }
    }

    /**
     * Only the display part is rebound on a matching id. The comment counts and the listeners from
     * the public `bindData` stay as they were, so those listeners still capture the earlier record
     * object.
     */
    @Subscriber(tag = "setEditPreSalesInfo")
    public void setEditProjectInfo(PreSalesInfo preSalesInfo) {
        LogUtils.logError("", "收到通知 : " + preSalesInfo.getId());
        if (preSalesId.equals(preSalesInfo.getId())) {
            bindData(preSalesInfo);
        }
    }

    /**
     * Only hides the following-work icon, and only for the matching record. The following-work
     * content text is left unchanged.
     */
    @Subscriber(tag = "noFollowingWork")
    public void CreatProject(PreSalesInfo preSalesInfo) {
        LogUtils.logError("", "收到通知 : " + preSalesInfo.getId());
        if (preSalesId.equals(preSalesInfo.getId())) {
            if (!preSalesInfo.isHas_following_work()) {
                preSalseFollowingWork.setVisibility(View.GONE);
            }
        }
    }

}
