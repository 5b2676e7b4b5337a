/*
 * Shows one implementation record, read-only, beside a message area that the parent class
 * provides. initData reads the record id from the launch extras and calls loadImplementEdit. That
 * method fetches the record and, on a "200" reply, hands its model to bindImplementInfo, which
 * fills the bound views, shows the not-set text for absent parts, and stores the client id. The
 * client-name click uses that id in openClientInfo to check the client with the server before
 * opening the client screen. loadData repeats the fetch on refresh, and onScrollBottom asks the
 * message fragment for more messages on the same id.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetimplementEditInfo;
import com.welnolor.bms.model.ImplementInfo;
import com.welnolor.bms.model.ReimbursementCount;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.TagGroupTextUtil;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * BindView fields are package-private so the binder in the same package can assign them; they are
 * null until ButterKnife.bind runs in onCreate.
 */
public class ImplementLeaveMessageActivity extends BaseLeaveMessageActivity {


    @BindView(R.id.implement_no_device_info)
    ImageView implementNoDeviceInfo;
    @BindView(R.id.implement_client_name)
    ClientNameView implementClientName;

    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.implement_createdby)
    TextView implementCreatedby;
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
    @BindView(R.id.implement_service)
    TitleBackgroundText implementService;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.implement_service_text)
    TextView implementServiceText;
    @BindView(R.id.implement_service_text_iv)
    ImageView implementServiceTextIv;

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
     * Starts empty rather than null so the isEmpty checks skip loading until initData reads the
     * extra; if that extra is missing it may become null, which those checks also treat as empty.
     */
    private String implementId = "";
    /**
     * Set only by bindImplementInfo: to the client's id when the record has a client with a name,
     * and to null otherwise. The client-name click handler reads it.
     */
    private String clientId;

    /**
     * Requests the client record before navigating, so the client screen opens only when the
     * server answers code "200"; any other code shows the error of the first message in the reply
     * and stays on this screen. The parameter shadows the field, so the id checked and sent is the
     * one captured when the click happened.
     */
    private void openClientInfo(final String clientId) {
        ObjectRequest.getInstance().getClientEdit(clientId)
                .subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(ImplementLeaveMessageActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PackResponse<GetClientEditInfo> t) {
                        super.onNext(t);
                        switch (t.getCode()) {
                            case "200":
                                // Checks the captured parameter again, so an empty id never
                                // reaches the client screen even if this method is called from
                                // elsewhere.
                                if (!TextUtils.isEmpty(clientId)) {
                                    Intent intent = new Intent(ImplementLeaveMessageActivity.this, ClientInfoActivity.class);
                                    LogUtils.logError("", "客户Id : " + clientId);
                                    intent.putExtra("clientId", clientId);
                                    intent.putExtra("pagePosition", "工单管理");
                                    BaseActivity.launchIntent(intent);
                                }
                                break;
                            default:
                                ToastUtils.showShortToast(((PackResponse.MsgBean) t.getMsg().get(0)).getError());
                                break;
                        }
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_implement;
    }

    @Override
    public void loadData(boolean refresh) {
        // Runs the parent's refresh first, then fetches the record again only when an id is known,
        // so a screen opened without the extra never sends a request with an empty id.
        super.loadData(refresh);
        if (!TextUtils.isEmpty(implementId)) {
            loadImplementEdit(implementId);
        }
    }

    public void loadImplementEdit(final String implementId) {
        // Only code "200" changes the screen: it ends the refresh, sets the loading state to 0 and
        // binds the model. Any other code is ignored, so the previous contents stay on screen, and
        // a failed request is only logged.
        subscribeHttp(ObjectRequest.getInstance().getImplementEdit(implementId),
                new HttpSubscriber<PackResponse<GetimplementEditInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 getImplementEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetimplementEditInfo> t) {
                        LogUtils.logError("", "请求成功 getImplementEdit : " + t);
                        switch (t.getCode()) {
                            case "200":
                                onRefreshComplete();
                                showLoadingState(0);
                                bindImplementInfo(t.getData().getModel());
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Fills each section from the model, setting its views in both the present and absent branch,
     * so binding a newer model leaves no stale values in them. Order matters: the hours text is
     * written before the two location sections, which may replace it, and the project-tag section
     * moves the arrival-address row.
     */
    public void bindImplementInfo(ImplementInfo implementInfo) {
        //报解费用
        ReimbursementCount reimbursementCount = implementInfo.getReimbursementCount();
        // The reimbursement total is shown as "¥ " followed by MathUtil.formatMoney's text only
        // when a count string exists; a null count object and an empty count both show the not-set
        // text.
        if (reimbursementCount != null && !TextUtils.isEmpty(reimbursementCount.getCount())) {
            ttvReiAmount.setText("¥ " + MathUtil.formatMoney(reimbursementCount.getCount()));
        } else {
            ttvReiAmount.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        //客户联系人
        if (implementInfo.getContact() != null) {
            implementContact.setText(implementInfo.getContact().getName());
        } else {
            implementContact.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        //服务单信息
        if (implementInfo.getService() != null) {
            // With a linked service, the caption gets a single space and the blue colour, while
            // the line beneath it carries the serial number and title.
            implementServiceText.setVisibility(View.VISIBLE);
            implementServiceTextIv.setVisibility(View.VISIBLE);
            implementService.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
            // Serial and title are HTML-escaped before being placed in markup, so characters such
            // as < or & in them show as text, and String.valueOf turns a null value into the text
            // "null". For serial 12 and title A&B the line reads "12. A&B", with "12. " in
            // #df6452.
            Spanned spanned;
            // The flags overload of Html.fromHtml exists only from Android N on, so older versions
            // use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml("<font color=\"#df6452\">" + TextUtils.htmlEncode(String.valueOf(implementInfo.getService().getSerial_no())) + ". </font>" + TextUtils.htmlEncode(String.valueOf(implementInfo.getService().getTitle())), Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml("<font color=\"#df6452\">" + TextUtils.htmlEncode(String.valueOf(implementInfo.getService().getSerial_no())) + ". </font>" + TextUtils.htmlEncode(String.valueOf(implementInfo.getService().getTitle())));
            }
            implementServiceText.setText(spanned);
            implementService.setText(" ");
        } else {
            implementService.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            implementService.setTextColor(ResourcesUtils.getColor(R.color.c888888));

            implementServiceText.setVisibility(View.GONE);
            implementServiceTextIv.setVisibility(View.GONE);
        }
        //客户信息
        if (implementInfo.getClient() != null && !TextUtil.a(implementInfo.getClient().getName())) {
            implementClientName.setText(implementInfo.getClient().getName());
            clientId = implementInfo.getClient().getId();
        } else {
            implementClientName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            clientId = null;
        }
        //销售代表
        if (implementInfo.getSalesRep() != null && !TextUtil.a(implementInfo.getSalesRep().getName())) {
            implementSalesrep.setText(implementInfo.getSalesRep().getName());
        } else {
            implementSalesrep.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        //是否草稿
        if (implementInfo.getIs_draft()) {
            draft.setVisibility(View.VISIBLE);
        } else {
            draft.setVisibility(View.GONE);
        }
        //时长
        implementHoursSpent.setText(ResourcesUtils.getStringWithArgs(R.string.work_log_time_at_replace,
                implementInfo.getHours_spent_display()));

        //离开定位
        if (!(TextUtils.isEmpty(implementInfo.getOutdistance())) && !("999999999".equals(implementInfo.getOutdistance()))) {
            sivInstanceOut.setText(MathUtil.roundToInteger(implementInfo.getOutdistance()) + "米");
        } else {
            sivInstanceOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        if (implementInfo.getLocationOut() != null && !TextUtils.isEmpty(implementInfo.getLocationOut().getAddress())) {
            LogUtils.logDefault("定位2222 : " + implementInfo.getLocationOut().toString());
            sivAddressOut.setText(implementInfo.getLocationOut().getAddress());
            // Only the first 16 characters of the location time are shown.
            sivDataOut.setText(StringUtils.truncate(implementInfo.getLocationOut().getTime(), 16));
            sivAddressOut.setImage(R.drawable.amap_position);
        } else {
            sivAddressOut.setImage(R.drawable.amap_position_normal);
            sivAddressOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            sivDataOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            // Without a leave address, the hours text is replaced by the fixed label 未签退 when the
            // arrival or the leave time is empty; when both times exist, the hours text stays.
            if (TextUtils.isEmpty(implementInfo.getArrived_at()) || TextUtils.isEmpty(implementInfo.getLeft_at())) {
                implementHoursSpent.setText("未签退");
            }
        }
        //到达定位
        if (!(TextUtils.isEmpty(implementInfo.getIndistance())) && !("999999999".equals(implementInfo.getIndistance()))) {
            sivInstanceIn.setText(MathUtil.roundToInteger(implementInfo.getIndistance()) + "米");
        } else {
            sivInstanceIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (implementInfo.getLocationIn() != null && !TextUtils.isEmpty(implementInfo.getLocationIn().getAddress())) {
            LogUtils.logDefault("定位2222 : " + implementInfo.getLocationIn().toString());
            sivAddressIn.setText(implementInfo.getLocationIn().getAddress());
            sivDataIn.setText(StringUtils.truncate(implementInfo.getLocationIn().getTime(), 16));
            sivAddressIn.setImage(R.drawable.amap_position);
        } else {
            sivAddressIn.setImage(R.drawable.amap_position_normal);
            sivAddressIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            sivDataIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            // This runs after the leave section, so when both addresses are missing and a time is
            // empty, 未签到 is the label left on screen.
            if (TextUtils.isEmpty(implementInfo.getArrived_at()) || TextUtils.isEmpty(implementInfo.getLeft_at())) {
                implementHoursSpent.setText("未签到");
            }
        }
        //创建人名字
        if (implementInfo.getCreatedBy() != null) {
            implementCreatedby.setText(implementInfo.getCreatedBy().getName());
            // The avatar is loaded through ImageLoaderManager only when getAvatar is non-null and
            // TextUtil.a is false for its name. Otherwise, and when there is no creator, the
            // default head image is set so that an earlier avatar does not remain.
            if (implementInfo.getCreatedBy().getAvatar() != null && !TextUtil.a(implementInfo.getCreatedBy().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead,
                        implementInfo.getCreatedBy().getAvatar().getName(),
                        implementInfo.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            implementCreatedby.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }
        //附件
        if ((implementInfo.getAttachmentRelationships() != null) && implementInfo.getAttachmentRelationships().size() > 0) {
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }

        //现场标签
        List<String> typeTags = new ArrayList<>();
        if (implementInfo.getImplementType() != null) {
            typeTags.add(implementInfo.getImplementType().getName());
            implementType.setText(" ");
        } else {
            TagGroupTextUtil.clearTags(implementTypeText);
            implementType.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        TagGroupTextUtil.setTags(implementTypeText, typeTags);
        //现场实施
        List<String> methodTags = new ArrayList<>();
        // Same pattern as the type tags, applied to the implementation method.
        if (implementInfo.getImplementMethod() != null) {
            methodTags.add(implementInfo.getImplementMethod().getName());
            implementMethod.setText(" ");
        } else {
            TagGroupTextUtil.clearTags(implementMethodText);
            implementMethod.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        TagGroupTextUtil.setTags(implementMethodText, methodTags);

        //到达时间
        implementArrivedAt.setText(StringUtils.truncateTo16(implementInfo.getArrived_at()));

        //离开时间
        implementLeftAt.setText(StringUtils.truncateTo16(implementInfo.getLeft_at()));

        //是否有后续工单
        if (implementInfo.isHas_following_work()) {
            // The no-device image is shown only when the record has following work.
            implementHasFollowingWork.setText("是");
            implementNoDeviceInfo.setVisibility(View.VISIBLE);

        } else {
            implementHasFollowingWork.setText("否");
            implementNoDeviceInfo.setVisibility(View.GONE);
        }

        //现场描述
        implementDescription.setText(implementInfo.getDescription());

        //项目标签
        List<String> projectTags = new ArrayList<>();
        // Only the first project type's name is tested. When it passes, every name in the list is
        // added, including any later null or empty ones.
        if ((implementInfo.getProjectTypes2() != null) &&
                (implementInfo.getProjectTypes2().size() > 0) &&
                !TextUtil.a(implementInfo.getProjectTypes2().get(0).getName())) {
            implementProjecTags.setText(" ");
            projectTags.clear();
            for (int i = 0; i < implementInfo.getProjectTypes2().size(); i++) {
                projectTags.add(implementInfo.getProjectTypes2().get(i).getName());
            }
            // addRule with BELOW replaces the earlier anchor for that rule. The arrival-address
            // row therefore sits below the tag group when tags exist and below the project title
            // otherwise, and setLayoutParams applies the change. The cast assumes the row's parent
            // is a RelativeLayout.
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
        TagGroupTextUtil.setTags(tagGroup, projectTags);

        //评论数与留言对象
        if (messageFragment != null) {
            if (implementInfo.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(implementInfo.getCommentCount().getComment());
            }
            messageFragment.setTarget(implementInfo.getId(), "5");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate; the BindView fields stay null before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The record id comes from the "implementId" extra; with no extras, or an empty id,
        // nothing is requested.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            implementId = bundle.getString("implementId");
        }
        if (!TextUtils.isEmpty(implementId)) {
            loadImplementEdit(implementId);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The click opens client info only when bindImplementInfo has stored a non-empty clientId;
        // before any bind, or for a record without a client, it only logs.
        implementClientName.setEnable(true);
        implementClientName.setOnImageClickListener(new CustomLayoutInterface.OnClientNameClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(clientId)) {
                    openClientInfo(clientId);
                } else {
                    LogUtils.logError("", "客户Id : " + clientId);
                }
            }
        });
        // The schedule row is always hidden on this screen.
        scheduleLl.setVisibility(View.GONE);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Loads more messages with target type "5", as bindImplementInfo does, but keyed by
        // implementId from the extras rather than by the model's id.
        messageFragment.setTargetAndLoad(implementId, "5", true);
    }
}
