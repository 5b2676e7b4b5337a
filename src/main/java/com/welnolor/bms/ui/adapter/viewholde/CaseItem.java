package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.GetTaskGroupEditInfo;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.TaskGroupInfo;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.CallBackCreatActivity;
import com.welnolor.bms.ui.activity.CaseEditActivity;
import com.welnolor.bms.ui.activity.CaseInfoActivity;
import com.welnolor.bms.ui.activity.CaseLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ImplementCreatActivity;
import com.welnolor.bms.ui.activity.PreSalesCreatActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.ReinmbursementCreateActivity;
import com.welnolor.bms.ui.activity.ServiceInfoActivity;
import com.welnolor.bms.ui.activity.TaskGroupActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.ServiceCountTextView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.popupwindow.MsgPopupWindow;
import com.welnolor.bms.ui.popupwindow.PopupMenu;
import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.bms.utils.ChooserUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ModuleUtil;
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

import razerdp.basepopup.BasePopupWindow;

public class CaseItem extends SimpleItem<CaseInfo> {

    @BindView(R.id.case_title)
    ClientNameView caseTitle;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.sales_log_message)
    TextView salesLogMessage;
    @BindView(R.id.case_project)
    TitleTextBlueView caseProject;

    @BindView(R.id.case_task_group)
    TitleTextBlueView caseTaskGroup;
    @BindView(R.id.case_type)
    TitleTextView caseType;
    @BindView(R.id.case_status)
    TitleTextView caseStatus;
    @BindView(R.id.case_contacts)
    TitleTextView caseContacts;
    @BindView(R.id.case_contasts_department)
    TitleTextView caseContastsDepartment;
    @BindView(R.id.case_contasts_position)
    TitleTextView caseContastsPosition;
    @BindView(R.id.case_contacts_key_role)
    TitleTextView caseContactsKeyRole;
    @BindView(R.id.case_contacts_attitude)
    TitleTextView caseContactsAttitude;
    @BindView(R.id.case_service)
    TitleBackgroundText caseService;
    @BindView(R.id.case_created_by)
    TitleTextView caseCreatedBy;
    @BindView(R.id.case_sales_rep)
    TitleTextView caseSalesRep;
    @BindView(R.id.case_total_point)
    TitleTextView caseTotalPoint;
    @BindView(R.id.case_closed_at)
    TitleTextView caseClosedAt;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.case_ll)
    LinearLayout caseLl;
    @BindView(R.id.case_item_rl)
    RelativeLayout caseItemRl;
    @BindView(R.id.case_type_text)
    SuperTagGroup caseTypeText;
    @BindView(R.id.case_status_text)
    SuperTagGroup caseStatusText;

    @BindView(R.id.case_score)
    TitleTextView caseScore;//工单评分
    @BindView(R.id.case_satisfaction_score)
    TitleTextView caseSatisfactionScore;//服务满意度
    @BindView(R.id.case_skill_score)
    TitleTextView caseSkillScore;//专业技能评分
    @BindView(R.id.view_ll)
    View viewLl;//用于设置回访答案的偏移
    @BindView(R.id.case_callback_question)
    LinearLayout caseCallbackQuestion;
    @BindView(R.id.case_callback)
    RelativeLayout caseCallback;
    @BindView(R.id.case_contacts_phone)
    ImageView caseContactsPhone;
    @BindView(R.id.case_contacts_mail)
    ImageView caseContactsMail;

    @BindView(R.id.case_service_ll)
    LinearLayout caseServiceLl;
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
    @BindView(R.id.case_ll_image_3)
    ImageView caseLlImage3;
    @BindView(R.id.case_ll_text_3)
    TextView caseLlText3;
    @BindView(R.id.case_ll_3)
    LinearLayout caseLl3;
    @BindView(R.id.line_3)
    View line3;
    @BindView(R.id.case_contacts_rl)
    RelativeLayout caseContactsRl;
    @BindView(R.id.case_service_count)
    TextView caseServiceCount;
    @BindView(R.id.case_uncomplete_tickets)
    ImageView caseUncompleteTickets;
    @BindView(R.id.draft)
    ImageView draft;

    @BindView(R.id.case_ll_image_4)
    ImageView caseLlImage4;
    @BindView(R.id.case_ll_text_4)
    TextView caseLlText4;
    @BindView(R.id.case_ll_4)
    LinearLayout caseLl4;
    @BindView(R.id.line_4)
    View line4;
    @BindView(R.id.case_ll_image_5)
    ImageView caseLlImage5;
    @BindView(R.id.case_ll_text_5)
    TextView caseLlText5;
    @BindView(R.id.case_ll_5)
    LinearLayout caseLl5;
    @BindView(R.id.line_5)
    View line5;
    @BindView(R.id.case_no)
    TitleTextView caseNo;
    @BindView(R.id.case_description)
    TitleBackgroundText caseDescription;
    @BindView(R.id.case_create_at)
    TitleTextView caseCreateAt;
    @BindView(R.id.case_status_iv)
    ImageView caseStatusIv;
    @BindView(R.id.case_spent_time)
    TitleTextView caseSpentTime;
    @BindView(R.id.case_callback_description)
    TitleTextView caseCallbackDescription;
    @BindView(R.id.case_alarm_before)
    TitleTextView caseAlarmBefore;
    @BindView(R.id.case_create_display)
    TextView caseCreateDisplay;

    @BindView(R.id.case_rei_amount)
    TitleTextView caseReiAmount;
    List<TitleTextView> callbackQuestionViews = new ArrayList<>();
    private String caseId;
    private String contactId;
    /**
     * Case type of the bound case; "1" selects the presales ticket form.
     */
    private String caseType2;
    private String clientId;
    private String clientName;
    Activity activity;
    /**
     * Order here is slot order for the bottom buttons and the "more" menu.
     */
    private List<String> buttonActions = new ArrayList<>();  // 可用Action的列表
    private CaseInfo caseInfo;  // 当前Case
    /**
     * When this is false, the task group row is hidden on every bind. The value is fixed per item.
     */
    private final boolean showTaskGroup;

    public CaseItem(Activity activity) {
        this(activity, true);
    }

    public CaseItem(Activity activity, boolean showTaskGroup) {
        super(activity, R.layout.item_case);
        this.activity = activity;
        this.showTaskGroup = showTaskGroup;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Service titles are kept to one line; further services are listed in caseServiceLl.
        caseService.setTextSingleLine(true);
        // Uses the clientId field, so a click opens the client of the case bound at that moment.
        caseTitle.setOnImageClickListener(v -> onClientImageClick(v));
    }

    /**
     * 进入工单详情
     *
     * @param caseInfo
     */
    private void openCaseInfo(CaseInfo caseInfo, View v) {
        LogUtils.logError("", "点击");
        Intent intent = new Intent(activity, CaseInfoActivity.class);
        intent.putExtra("caseId", caseInfo.getId());
        intent.putExtra("caseType", caseInfo.getCase_type());
        // Client extras are added only when the case has a client.
        if (caseInfo.getClient() != null) {
            intent.putExtra("clientId", caseInfo.getClient().getId());
            intent.putExtra("name", caseInfo.getClient().getName());
        }
        intent.putExtra("create_ticket", caseInfo.isCan_create_ticket());
        BaseActivity.launchIntent(intent);
    }

    private void onButton3Click(View v) {
        // The tag is set to the action name in updateButtons. A view with no tag yields "null"
        // here, which falls to the default branch and does nothing.
        handleAction(v, v.getTag() + "");
    }

    private void onButton4Click(View v) {
        handleAction(v, v.getTag() + "");
    }

    private void onButton5Click(View v) {
        handleAction(v, v.getTag() + "");
    }

    private void onButton1Click(View v) {
        handleAction(v, v.getTag() + "");
    }

    private void onButton2Click(View v) {
        handleAction(v, v.getTag() + "");
    }

    private void onProjectClick(CaseInfo entity, View v) {
        if (entity.getProject() != null) {
            openProjectInfo(entity.getProject().getId());
        }
    }

    private void onTaskGroupClick(CaseInfo entity, View v) {
        if (entity.getTaskGroup() != null) {
            openTaskGroupInfo("" + entity.getTaskGroup().getId());
        }
    }

    /**
     * 打开服务详情
     *
     * @param ser
     * @param v
     */
    private void onServiceClick(String ser, View v) {
        Intent intent = new Intent(activity, ServiceInfoActivity.class);
        intent.putExtra("serviceId", ser);

        BaseActivity.launchIntent(intent);
    }

    private void onFirstServiceClick(CaseInfo entity, View v) {
        // Does nothing when the case has no services.
        if (entity.getCaseServices() == null || entity.getCaseServices().isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, ServiceInfoActivity.class);
        intent.putExtra("serviceId", entity.getCaseServices().get(0).getService_id());

        BaseActivity.launchIntent(intent);
    }

    private void onEmailClick(CaseInfo entity, View v) {
        // Does nothing without a contact.
        if (entity.getContact() != null) {
            ChooserUtils.sendEmail(activity, entity.getContact().getEmail());
        }
    }

    private void onPhoneClick(CaseInfo entity, View v) {
        // Lists every mobile number first, then the telephone number if one is set. An empty list
        // only shows a toast.
        List<String> list = new ArrayList<>();
        if (entity.getContact().getMobiles() != null) {
            for (int i = 0; i < entity.getContact().getMobiles().size(); i++) {
                list.add(entity.getContact().getMobiles().get(i).getMobile());
            }
        }
        if (!TextUtil.a(entity.getContact().getTelephone()))
            list.add(entity.getContact().getTelephone());
        if (list.size() == 0) {
            ToastUtils.showShortToast("未设置电话号码");
        } else {
            SingleChoosePopUpwindow singleChoosePopUpwindow = new SingleChoosePopUpwindow(activity, list, entity.getContact().getName());
            singleChoosePopUpwindow.setListener(new SingleChoosePopUpwindow.OnPopupWindowListener() {
                @Override
                public void onItemSelected(int position, String name) {
                    LogUtils.logError("", "手机号 : " + name + ";");
                    // The chosen number is checked with StringUtils.isPhoneNumber before dialling.
                    if (!StringUtils.isPhoneNumber(name)) {
                        ToastUtils.showShortToast("手机号码错误,请输入正确的号码");
                        return;
                    }
                    ChooserUtils.callPhone(activity, name);
                }

                @Override
                public void onDismiss() {

                }
            });
            singleChoosePopUpwindow.showAt("null", caseContactsPhone);
        }
    }

    /**
     * 进入评论列表
     *
     * @param entity
     * @param view
     */
    private void onLeaveMessageClick(CaseInfo entity, View view) {
        Intent intent = new Intent(activity, CaseLeaveMessageActivity.class);
        intent.putExtra("caseId", entity.getId());
        BaseActivity.launchIntent(intent);
    }

    private void onConfirmAction(String action, View view) {
        sendCaseAction(action);
        PopUpPromptsUtils.dismissDialog();
    }

    private static void onCancelClick(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * 进入客户详情
     *
     * @param view
     */
    private void onClientImageClick(View view) {
        if (!TextUtils.isEmpty(clientId)) {
            openClientInfo(clientId);
        }
    }

    /**
     * 拒绝理由
     */
    private void onRejectReason(boolean yes, String reason) {
        // The reason is sent only when the popup reports yes; an empty reason is still sent.
        if (yes) {
            refuseCase(reason);
        }
    }

    private void refuseCase(String reason) {
        ObjectRequest.getInstance().submitPair(caseId, reason).subscribe(new HttpSubscriber<PackResponse<String>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDefault("caseAction 失败");
            }

            @Override
            public void onNext(PackResponse<String> stringPackResponse) {
                super.onNext(stringPackResponse);

                // Code "200" toasts the first success message and posts true under
                // "caseFrgmentGetData". Any other code toasts the first error message. Both
                // branches read msg[0].
                switch (stringPackResponse.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getSuccess());
                        LogUtils.logDefault("caseAction 成功");
                        EventBus.getDefault().post(true, "caseFrgmentGetData");
                        break;
                    default:
                        ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getError());
                        break;
                }


            }
        });
    }


    /**
     * 根据可用操作设置底部按钮
     *
     * @param entity
     */
    private void updateButtons(CaseInfo entity) {

        buttonActions.clear();

        // Insertion order is the on-screen slot order, so reordering these lines moves the
        // buttons. "refuse" is always added directly before "accept".
        if (entity.isCan_create_reimbursement()) buttonActions.add("create_reimbursement");
        if (entity.isCan_close()) buttonActions.add("close");
        if (entity.isCan_assigned()) buttonActions.add("assigned");
        if (entity.isCan_suspend()) buttonActions.add("suspend");
        if (entity.isCan_finish()) buttonActions.add("finish");
        if (entity.isCan_create_ticket()) buttonActions.add("create_ticket");
        if (entity.isCan_give_up()) buttonActions.add("give_up");
        if (entity.isCan_accept()) {
            buttonActions.add("refuse");
            buttonActions.add("accept");
        }
        LogUtils.logDefault("有几个按钮 : " + buttonActions.size());


        int size = buttonActions.size();
        switch (size) {
            case 0:
                caseLl1.setVisibility(View.GONE);
                caseLl2.setVisibility(View.GONE);
                caseLl3.setVisibility(View.GONE);
                caseLl4.setVisibility(View.GONE);
                caseLl5.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                setButtonWeights(1f);
                break;
            // A single action always goes to slot 4.
            case 1:
                caseLl1.setVisibility(View.GONE);
                caseLl2.setVisibility(View.GONE);
                caseLl3.setVisibility(View.GONE);
                caseLl5.setVisibility(View.GONE);
                caseLl4.setVisibility(View.VISIBLE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);

                caseLl4.setTag(buttonActions.get(0));

                // The label and the icon are both looked up as "case_button_" + action, so each
                // action needs a string and a drawable with that name.
                caseLlText4.setText(ResourcesUtils.getStringByName("case_button_" + buttonActions.get(0)));

                caseLlImage4.setImageResource(ResourcesUtils.getDrawableId("case_button_" + buttonActions.get(0)));
                setButtonWeights(1f);
                break;
            // Two actions fill slots 3 and 4, in list order.
            case 2:
                caseLl1.setVisibility(View.GONE);
                caseLl2.setVisibility(View.GONE);
                caseLl3.setVisibility(View.VISIBLE);
                caseLl4.setVisibility(View.VISIBLE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);

                caseLl3.setTag(buttonActions.get(0));
                caseLl4.setTag(buttonActions.get(1));

                caseLlText3.setText(ResourcesUtils.getStringByName("case_button_" + buttonActions.get(0)));
                caseLlText4.setText(ResourcesUtils.getStringByName("case_button_" + buttonActions.get(1)));

                caseLlImage3.setImageResource(ResourcesUtils.getDrawableId("case_button_" + buttonActions.get(0)));
                caseLlImage4.setImageResource(ResourcesUtils.getDrawableId("case_button_" + buttonActions.get(1)));
                setButtonWeights(1f);
                caseLl5.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                break;
            // Three actions fill slots 2, 3 and 4, in list order.
            case 3:
                caseLl1.setVisibility(View.GONE);
                caseLl2.setVisibility(View.VISIBLE);
                caseLl3.setVisibility(View.VISIBLE);
                caseLl4.setVisibility(View.VISIBLE);

                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);

                caseLl2.setTag(buttonActions.get(0));
                caseLl3.setTag(buttonActions.get(1));
                caseLl4.setTag(buttonActions.get(2));

                caseLlText2.setText(ResourcesUtils.getStringByName("case_button_" + buttonActions.get(0)));
                caseLlText3.setText(ResourcesUtils.getStringByName("case_button_" + buttonActions.get(1)));
                caseLlText4.setText(ResourcesUtils.getStringByName("case_button_" + buttonActions.get(2)));

                caseLlImage2.setImageResource(ResourcesUtils.getDrawableId("case_button_" + buttonActions.get(0)));
                caseLlImage3.setImageResource(ResourcesUtils.getDrawableId("case_button_" + buttonActions.get(1)));
                caseLlImage4.setImageResource(ResourcesUtils.getDrawableId("case_button_" + buttonActions.get(2)));
                setButtonWeights(1f);
                caseLl5.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);
                break;
            // Four or more actions show the first two on slots 1 and 2, plus a "more" slot 5 whose
            // popup lists the rest starting at index 2 (see showMoreMenu). Slots 3 and 4 are
            // hidden.
            default: {
                caseLl1.setVisibility(View.VISIBLE);
                caseLl2.setVisibility(View.VISIBLE);
                caseLl3.setVisibility(View.GONE);
                caseLl4.setVisibility(View.GONE);

                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.GONE);
                line4.setVisibility(View.GONE);

                caseLl5.setVisibility(View.VISIBLE);
                line5.setVisibility(View.VISIBLE);

                caseLl1.setTag(buttonActions.get(0));
                caseLl2.setTag(buttonActions.get(1));
                caseLl3.setTag(buttonActions.get(2));
                caseLl5.setTag("more");

                caseLlText1.setText(ResourcesUtils.getStringByName("case_button_" + buttonActions.get(0)));
                caseLlText2.setText(ResourcesUtils.getStringByName("case_button_" + buttonActions.get(1)));
                caseLlText5.setText(R.string.case_button_more);

                caseLlImage1.setImageResource(ResourcesUtils.getDrawableId("case_button_" + buttonActions.get(0)));
                caseLlImage2.setImageResource(ResourcesUtils.getDrawableId("case_button_" + buttonActions.get(1)));
                caseLlImage5.setImageResource(R.drawable.more);
                setButtonWeights(1.3f);
                break;
            }
        }

        // Colour is chosen by matching the shown label against string resources, so a label text
        // that differs from its resource falls through to the default grey. Slot 5 ("more") is
        // left out and keeps its own colour. Hidden slots may still hold an earlier label; they
        // get coloured too, but nothing shows.
        TextView[] views = new TextView[]{caseLlText1, caseLlText2, caseLlText3, caseLlText4};
        for (TextView view : views) {
            String s = view.getText().toString();
            Context context = view.getContext();

            if (s.equals(context.getString(R.string.case_button_suspend)) || s.equals(context.getString(R.string.case_button_give_up)) || s.equals(context.getString(R.string.case_button_refuse))) {
                view.setTextColor(context.getResources().getColor(R.color.case_button_suspend));
            } else if (s.equals(context.getResources().getString(R.string.case_button_assigned)) ||
                    s.equals(context.getResources().getString(R.string.case_button_close)) ||
                    s.equals(context.getResources().getString(R.string.case_button_accept)) ||
                    s.equals(context.getResources().getString(R.string.case_button_finish))) {
                view.setTextColor(context.getResources().getColor(R.color.case_button_accept));
            } else if (s.equals(context.getResources().getString(R.string.case_button_create_reimbursement))
                    || s.equals(context.getResources().getString(R.string.case_button_create_ticket))) {
                view.setTextColor(context.getResources().getColor(R.color.c5c7fff));
            } else {
                view.setTextColor(context.getResources().getColor(R.color.c333333));
            }
        }

        caseLl1.setOnClickListener(v -> onButton1Click(v));
        caseLl2.setOnClickListener(v -> onButton2Click(v));
        caseLl3.setOnClickListener(v -> onButton3Click(v));
        caseLl4.setOnClickListener(v -> onButton4Click(v));
        caseLl5.setOnClickListener(v -> onButton5Click(v));
    }


    private void bindCase(CaseInfo entity) {
        contactId = entity.getContact_id();
        caseSpentTime.setText(entity.getSpent_time_display());
        caseNo.setText(entity.getCase_no());
        // Only the exact string "0" hides the draft mark. Null or any other value shows it.
        if ("0".equals(entity.getHaveDraft())) {
            draft.setVisibility(View.GONE);
        } else {
            draft.setVisibility(View.VISIBLE);
        }

        // As with drafts, only "0" hides the unfinished-tickets mark.
        if ("0".equals(entity.getUncompleteTickets())) {
            caseUncompleteTickets.setVisibility(View.GONE);
        } else {
            caseUncompleteTickets.setVisibility(View.VISIBLE);
        }

        caseDescription.setText(entity.getDescription());
        caseAlarmBefore.setText(entity.getAlarm_before_display());
        if (entity.getClient() == null) {
            caseTitle.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            clientName = null;
            clientId = null;
        } else {
            caseTitle.setText(entity.getClient().getName());
            clientName = entity.getClient().getName();
            clientId = entity.getClient().getId();
        }
        if (entity.getLastEngineer() != null) {
            String display_name = entity.getLastEngineer().getDisplay_name();
            // A null engineer display name is shown as empty text.
            createdBy.setText(ResourcesUtils.getStringWithArgs(R.string.engineer_replace, display_name == null ? "" : display_name));
            // Without an avatar name the default head image is used, so a recycled view never
            // keeps another engineer's avatar.
            if (entity.getLastEngineer().getAvatar() != null && !TextUtil.a(entity.getLastEngineer().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, entity.getLastEngineer().getAvatar().getName(), entity.getLastEngineer().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            createdBy.setText(ResourcesUtils.getStringWithArgs(R.string.engineer_replace, ResourcesUtils.getStringSafely(R.string.not_set)));
            myHead.setImageResource(R.drawable.my_head_man);
        }
        salesLogMessage.setText(ResourcesUtils.getStringWithArgs(R.string.case_start_at_replace, StringUtils.truncateTo16(entity.getStart_at())));

        if (entity.getProject() != null) {
            // The arrow depends on ModuleUtil.hasMenuIdText("1"), checked each bind.
            caseProject.setTextAndArrow(entity.getProject().getName(), ModuleUtil.hasMenuIdText("1"));
        } else {
            caseProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        caseProject.setOnTitleTextBlueClickListener(v -> onProjectClick(entity, v));

        if (showTaskGroup) {
            if (entity.getTaskGroup() != null) {
                // The arrow depends on ModuleUtil.hasMenuIdText("101").
                caseTaskGroup.setTextAndArrow(entity.getTaskGroup().getName(), ModuleUtil.hasMenuIdText("101"));
            } else {
                caseTaskGroup.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            }
            caseTaskGroup.setOnTitleTextBlueClickListener(v -> onTaskGroupClick(entity, v));
        } else {
            caseTaskGroup.setVisibility(View.GONE);
        }

        caseType2 = entity.getCase_type();

        String caseTypeName = ResourcesUtils.getStringSafely(R.string.case_implement);
        // Only "1" counts as presales. Any other value, including null, is shown as implement;
        // gotoCreateTicket uses the same rule.
        if ("1".equals(entity.getCase_type())) caseTypeName = ResourcesUtils.getStringSafely(R.string.case_presalse);

        //工单类型
        int tagColor = Color.WHITE;
        List<String> tags = new ArrayList<>();
        caseType.setText(" ");
        tags.clear();
        tags.add(caseTypeName);
        TagGroupTextUtil.setTags(caseTypeText,tags);


        //工单状态,对应于其图标

        String status = entity.getCase_status();
        String case_status1 = "";

        // A null status throws NullPointerException from the String switch. An unrecognised value
        // gives an empty white tag and leaves the status icon as it was.
        switch (status) {
            case "1":
                case_status1 = ResourcesUtils.getStringSafely(R.string.case_allocating);
                tagColor = ResourcesUtils.getColor(R.color.c7b33c5);
                caseStatusIv.setImageResource(R.drawable.case_status_allocating);
                // Arguments are (height, width): here 55 dp tall and 120 dp wide, converted to
                // pixels for this activity.
                setStatusIconSize(UiUtil.dpToPx(activity, 55), UiUtil.dpToPx(activity, 120));

                break;
            case "2":
                case_status1 = ResourcesUtils.getStringSafely(R.string.case_verify);
                tagColor = ResourcesUtils.getColor(R.color.ce69c45);
                caseStatusIv.setImageResource(R.drawable.case_status_verify);
                setStatusIconSize(UiUtil.dpToPx(activity, 55), UiUtil.dpToPx(activity, 120));
                break;
            case "3":
                case_status1 = ResourcesUtils.getStringSafely(R.string.case_service);
                tagColor = ResourcesUtils.getColor(R.color.c5c7fff);
                caseStatusIv.setImageResource(R.drawable.case_status_service);
                setStatusIconSize(UiUtil.dpToPx(activity, 43), UiUtil.dpToPx(activity, 72));
                break;
            case "4":
                case_status1 = ResourcesUtils.getStringSafely(R.string.case_finish_verify);
                tagColor = ResourcesUtils.getColor(R.color.cdf6452);
                caseStatusIv.setImageResource(R.drawable.case_status_finish_verify);
                setStatusIconSize(UiUtil.dpToPx(activity, 55), UiUtil.dpToPx(activity, 109));
                break;
            case "5":
                case_status1 = ResourcesUtils.getStringSafely(R.string.case_finished);
                tagColor = ResourcesUtils.getColor(R.color.c55a892);
                caseStatusIv.setImageResource(R.drawable.case_status_finished);
                setStatusIconSize(UiUtil.dpToPx(activity, 43), UiUtil.dpToPx(activity, 72));
                break;
            case "6":
                case_status1 = ResourcesUtils.getStringSafely(R.string.case_stop);
                tagColor = ResourcesUtils.getColor(R.color.c333333);
                caseStatusIv.setImageResource(R.drawable.case_status_stop);
                setStatusIconSize(UiUtil.dpToPx(activity, 43), UiUtil.dpToPx(activity, 72));
                break;
        }
        tags = new ArrayList<>();
        caseStatus.setText(" ");
        tags.clear();
        tags.add(case_status1);
        TagGroupTextUtil.setTagsWithLimit(caseStatusText, tags, tagColor);


        if (entity.getContact() != null) {
            caseContactsRl.setVisibility(View.VISIBLE);
            // caseService is re-anchored below whichever block is visible. addRule replaces the
            // earlier BELOW anchor, so rebinding a recycled item never stacks rules.
            RelativeLayout.LayoutParams caseServiceParams = (RelativeLayout.LayoutParams) caseService.getLayoutParams();
            caseServiceParams.addRule(RelativeLayout.BELOW, R.id.case_contacts_rl);
            caseService.setLayoutParams(caseServiceParams);
            caseContacts.setText(entity.getContact().getName());


            if (!TextUtils.isEmpty(entity.getContact().getDepartment())) {
                caseContastsDepartment.setText(entity.getContact().getDepartment());
            } else {
                caseContastsDepartment.setText(ResourcesUtils.getStringSafely(R.string.not_set));

            }
            if (!TextUtils.isEmpty(entity.getContact().getJob_position())) {
                caseContastsPosition.setText(entity.getContact().getJob_position());
            } else {
                caseContastsPosition.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            }

            //主要联系角色
            if (entity.getContact().getContactKeyRoles() == null || entity.getContact().getContactKeyRoles().size() <= 0) {

                caseContactsKeyRole.setText(ResourcesUtils.getStringSafely(R.string.not_know));
            } else {
                // Names are joined with "、" and the trailing separator is cut, e.g. ["A", "B"]
                // gives "A、B".
                String keyRoles = "";
                for (int i = 0; i < entity.getContact().getContactKeyRoles().size(); i++) {
                    keyRoles = keyRoles + entity.getContact().getContactKeyRoles().get(i).getName() + "、";
                }
                if (keyRoles.endsWith("、")) {
                    keyRoles = keyRoles.substring(0, keyRoles.length() - 1);
                }
                caseContactsKeyRole.setText(keyRoles);
            }

            if (entity.getContact().getContactAttitude() != null) {
                caseContactsAttitude.setText(entity.getContact().getContactAttitude().getName());

            } else {
                caseContactsAttitude.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            }
        } else {
            caseContactsRl.setVisibility(View.GONE);
            RelativeLayout.LayoutParams caseServiceParams = (RelativeLayout.LayoutParams) caseService.getLayoutParams();
            caseServiceParams.addRule(RelativeLayout.BELOW, R.id.case_type);
            caseService.setLayoutParams(caseServiceParams);
        }

        // The view is recycled, so service rows from a previous case are cleared before new ones
        // are added.
        caseServiceLl.removeAllViews();
        if (entity.getCaseServices() != null && entity.getCaseServices().size() > 0) {
            for (int i = 0; i < entity.getCaseServices().size(); i++) {

                String service_name = entity.getCaseServices().get(i).getService().getTitle();
                int count = entity.getCaseServices().get(i).getQuantity();
                if (i == 0) {
                    caseService.setText("1、" + service_name);
                    caseService.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
                    caseServiceCount.setText(ResourcesUtils.getStringWithArgs(R.string.X_replace, count + ""));
                } else {
                    LinearLayout.LayoutParams serviceParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // These margins are raw pixels, not dp.
                    serviceParams.setMargins(0, 5, 0, 5);
                    ServiceCountTextView serviceTextView = new ServiceCountTextView(activity);
                    serviceTextView.setTitle((i + 1 + ", " + service_name));
                    serviceTextView.setTag(entity.getCaseServices().get(i).getService().getId());
                    serviceTextView.setLayoutParams(serviceParams);

                    serviceTextView.setText(count + "");
                    caseServiceLl.addView(serviceTextView);

                }
            }
        } else {
            caseService.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            caseServiceCount.setText("");
        }

        // 第一个服务显示在 caseService 上，所以子视图 i 对应服务 i + 1
        for (int i = 0; i < caseServiceLl.getChildCount(); i++) {
            // Child i of caseServiceLl holds service i + 1, because service 0 is shown on
            // caseService itself.
            final String serviceId = entity.getCaseServices().get(i + 1).getService_id();
            caseServiceLl.getChildAt(i).setOnClickListener(view -> onServiceClick(serviceId, view));

        }

        caseService.setOnClickListener(v -> onFirstServiceClick(entity, v));
        if (entity.getCreatedBy() != null) {

            caseCreatedBy.setText(entity.getCreatedBy().getName());
        } else {
            caseCreatedBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        if (entity.getSalesRep() != null) {
            caseSalesRep.setText(entity.getSalesRep().getName());
        } else {
            caseSalesRep.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        caseTotalPoint.setText(entity.getPoints());
        // caseSpentTime is anchored below caseClosedAt only when a close time is shown; otherwise
        // it sits below caseCallback.
        if (TextUtils.isEmpty(entity.getClosed_at())) {
            caseClosedAt.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) caseSpentTime.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.case_callback);
            caseSpentTime.setLayoutParams(layoutParams);
        } else {
            caseClosedAt.setVisibility(View.VISIBLE);
            caseClosedAt.setText(StringUtils.truncateTo16(entity.getClosed_at()));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) caseSpentTime.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.case_closed_at);
            caseSpentTime.setLayoutParams(layoutParams);
        }
        caseCreateAt.setText(StringUtils.truncateTo16(entity.getCreated_at()));
        String pointAll = "";
        if ("5".equals(entity.getCase_status())) {
            if (entity.getAssignments() != null && entity.getAssignments().size() > 0) {

                for (int i = 0; i < entity.getAssignments().size(); i++) {
                    pointAll = pointAll + entity.getAssignments().get(i).getEngineer().getName() + " "
                            + entity.getAssignments().get(i).getPoints() + "　";
                }
                caseScore.setText(pointAll);
                caseScore.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) caseCallback.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.case_score);
                caseCallback.setLayoutParams(layoutParams);
            } else {
                caseScore.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) caseCallback.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, R.id.case_total_point);
                caseCallback.setLayoutParams(layoutParams);
            }
        } else {
            caseScore.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) caseCallback.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.case_total_point);
            caseCallback.setLayoutParams(layoutParams);
        }

        if (entity.getCallback() != null) {

            caseCallback.setVisibility(View.VISIBLE);
            caseSatisfactionScore.setText(entity.getCallback().getSatisfaction_score_display());
            caseSkillScore.setText(entity.getCallback().getSkill_score_display());
            caseCallbackDescription.setText(entity.getCallback().getDescription());
            // Previous question rows are removed and the list is emptied, so the layout listener
            // only touches this bind's rows.
            caseCallbackQuestion.removeAllViews();
            callbackQuestionViews.clear();
            for (int i = 0; i < entity.getCallback().getCallbackQnas().size(); i++) {
                TitleTextView callbackQuestion = new TitleTextView(activity);
                // A row whose question is null or empty is still added, blank, so the rows stay
                // index-aligned with getCallbackQnas().
                if (entity.getCallback().getCallbackQnas().get(i).getQuestion() != null && !TextUtils.isEmpty(entity.getCallback().getCallbackQnas().get(i).getQuestion().getQuestion())) {
                    // The question text and the answer are concatenated unescaped and parsed as
                    // HTML, so markup in either one is rendered.
                    String e = entity.getCallback().getCallbackQnas().get(i).getQuestion().getQuestion() +
                            wrapInGrayFont(entity.getCallback().getCallbackQnas().get(i).getAnswer());

                    Spanned charSequence;
                    // FROM_HTML_MODE_LEGACY exists only from API 24 (N). Older devices fall back
                    // to the one-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(e, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(e);
                    }

                    LinearLayout.LayoutParams callbackParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    callbackParams.setMargins(0, 40, 0, 0);

                    callbackQuestion.setLayoutParams(callbackParams);
                    callbackQuestion.setTitleNoText(charSequence);

                }
                caseCallbackQuestion.addView(callbackQuestion);
                callbackQuestionViews.add(callbackQuestion);
            }
            viewLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The first bind gives each row a 40 px top margin. After the first layout
                    // pass, the margin is replaced by the measured height of viewLl. The listener
                    // then removes itself so the margin is set only once per bind.
                    for (int i = 0; i < callbackQuestionViews.size(); i++) {
                        LinearLayout.LayoutParams callbackParams = (LinearLayout.LayoutParams) callbackQuestionViews.get(i).getLayoutParams();
                        callbackParams.setMargins(0, viewLl.getMeasuredHeight(), 0, 0);

                        callbackQuestionViews.get(i).setLayoutParams(callbackParams);
                    }
                    viewLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });


        } else {
            caseCallback.setVisibility(View.GONE);

        }


        caseContactsMail.setOnClickListener(v -> onEmailClick(entity, v));
        caseContactsPhone.setOnClickListener(v -> onPhoneClick(entity, v));

        // A missing comment count is shown as 0.
        int comment = 0;
        if (entity.getCommentCount() != null) {
            comment = entity.getCommentCount().getComment();
        }

        itemLeaveMessage.setMessageCounts(comment, entity.getUnread());
        itemLeaveMessage.setOnLeaveMessageClickListener(v -> onLeaveMessageClick(entity, v));


        //客户评价字段
        if (TextUtils.isEmpty(entity.getContact_callback_display())) {
            // caseLl is anchored below caseCreateDisplay when that label is shown, and below
            // caseCreateAt otherwise.
            caseCreateDisplay.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) caseLl.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.BELOW, R.id.case_create_at);

            caseLl.setLayoutParams(layoutParams1);
        } else {
            caseCreateDisplay.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) caseLl.getLayoutParams();
            layoutParams1.addRule(RelativeLayout.BELOW, R.id.case_create_display);

            caseLl.setLayoutParams(layoutParams1);
            caseCreateDisplay.setText(entity.getContact_callback_display());
            // Only the exact text "客户已评价" gets the green style. Any other non-empty text gets the
            // red style.
            if (TextUtils.equals(entity.getContact_callback_display(), "客户已评价")) {
                caseCreateDisplay.setTextColor(Color.parseColor("#67d730"));
                caseCreateDisplay.setBackgroundColor(Color.parseColor("#f0fbea"));
            } else {
                caseCreateDisplay.setTextColor(Color.parseColor("#df6452"));
                caseCreateDisplay.setBackgroundColor(Color.parseColor("#fcefed"));
            }
        }


        //报销金额
        String reimbursement_count = entity.getReimbursementCount();
        if (reimbursement_count != null && !TextUtils.isEmpty(reimbursement_count)) {
            caseReiAmount.setText("¥ " + MathUtil.formatMoney(reimbursement_count));
        } else {
            caseReiAmount.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
    }

    /**
     * Wraps the answer in a grey font tag for Html.fromHtml, so "ok" becomes <font
     * color="#888888">ok</font>. A null answer is rendered as the text "null".
     */
    private String wrapInGrayFont(String answer) {
        String a = "<font color=\"#888888\">";
        String b = "</font>";
        String s = a + answer + b;
        return s;
    }


    /**
     * 设置按钮间的占比
     *
     * @param f
     */
    private void setButtonWeights(float f) {
        // Only slots 2 and 3 and the comment view get the weight. 1.3 is used when the "more"
        // layout is shown; otherwise 1.
        LinearLayout.LayoutParams caseLl2Params = (LinearLayout.LayoutParams) caseLl2.getLayoutParams();
        caseLl2Params.weight = f;
        caseLl2.setLayoutParams(caseLl2Params);

        LinearLayout.LayoutParams caseLl3Params = (LinearLayout.LayoutParams) caseLl3.getLayoutParams();
        caseLl3Params.weight = f;
        caseLl3.setLayoutParams(caseLl3Params);

        LinearLayout.LayoutParams commentParams = (LinearLayout.LayoutParams) itemLeaveMessage.getLayoutParams();
        commentParams.weight = f;
        itemLeaveMessage.setLayoutParams(commentParams);
    }

    /**
     * 已经定义好的那些操作
     *
     * @param view
     * @param action
     */
    private void handleAction(View view, String action) {
        LogUtils.logDefault("点击 : " + action);
        switch (action) {

            case "finish":
                showConfirmDialog(action, "您确认Case已完成？");
                break;


            case "refuse":
                showRejectDialog(view);
                break;

            case "assigned":

                Intent intent = new Intent(activity, CaseEditActivity.class);
                intent.putExtra("caseId", caseId);
                BaseActivity.launchIntent(intent);

                break;

            case "suspend":
                showConfirmDialog(action, "您确定要中止这个Case？");
                break;

            case "create_ticket":

                gotoCreateTicket();
                break;

            case "give_up":
                showConfirmDialog("give-up", "您确定要放弃这个Case？");
                break;

            case "accept":
                showConfirmDialog(action, "您确定要接受这个Case？");
                break;
            case "close":
                Intent intent1 = new Intent(activity, CallBackCreatActivity.class);
                intent1.putExtra("caseId", caseId);
                intent1.putExtra("clientId", clientId);
                BaseActivity.launchIntent(intent1);
                break;

            // No extras are put on this intent. The case from the last bindData is passed through
            // UiUtil.stashObject before launch, and the activity is started directly rather than
            // through BaseActivity.launchIntent.
            case "create_reimbursement":
                Intent intent2 = new Intent(activity, ReinmbursementCreateActivity.class);

                UiUtil.stashObject(caseInfo);

                activity.startActivity(intent2);
                break;


            case "more":
                showMoreMenu(view);
                break;

            default:
                break;
        }
    }

    /**
     * 显示确认弹出框
     *
     * @param action
     * @param dialogTitle
     */
    private void showConfirmDialog(String action, String dialogTitle) {
        // Listeners are attached after the prompt is shown, to the views PopUpPromptsUtils exposes
        // for it. Confirm sends the action and then closes the dialog; cancel only closes it.
        PopUpPromptsUtils.showThreeButtonPrompt(activity, dialogTitle, ResourcesUtils.getStringSafely(R.string.ensure), ResourcesUtils.getStringSafely(R.string.cancel));
        // The confirm handler sends the action string it was given, so "give_up" goes out as
        // "give-up" (set in handleAction), not the button tag.
        PopUpPromptsUtils.ensureView.setOnClickListener(v -> onConfirmAction(action, v));
        PopUpPromptsUtils.searchView.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * 设置状态图标大小
     */
    private void setStatusIconSize(int h, int w) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) caseStatusIv.getLayoutParams();
        params.height = h;
        params.width = w;
        caseStatusIv.setLayoutParams(params);
    }

    private void showMoreMenu(View view) {
        List<PopupMenu.Menu<String>> mMenus = new ArrayList<>();

        // This starts at index 2 because the four-or-more layout in updateButtons shows actions 0
        // and 1 on slots 1 and 2. For example, five actions put [0] and [1] on buttons and [2],
        // [3], [4] in this menu.
        for (int i = 2; i < buttonActions.size(); i++) {
            String action = buttonActions.get(i);
            String name = ResourcesUtils.getStringByName("case_button_" + action);
            PopupMenu.Menu menu = new PopupMenu.Menu(name, action);
            mMenus.add(menu);
        }

        PopupMenu<String> popupMenu = new PopupMenu<String>(activity, mMenus);
        popupMenu.S(false);
        popupMenu.setPopupGravityMode(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR);
        popupMenu.setPopupGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        popupMenu.setOffsetY(0);


        popupMenu.setOnMenuClickListener((pos, menu) ->
                onMenuItemClick(view, pos, menu)
        );


        popupMenu.showPopupWindow(view);
    }

    /**
     * 更多按钮弹出框的点击
     *
     * @param view
     * @param i
     * @param menu
     */
    private void onMenuItemClick(View view, int i, PopupMenu.Menu menu) {
        // The menu value is the action name from showMoreMenu. The "more" button is passed on as
        // the anchor view, so "refuse" anchors its popup there.
        handleAction(view, ((String) menu.getValue()));
    }


    /**
     * 拒绝Case弹出框
     *
     * @param view
     */
    private void showRejectDialog(View view) {
        MsgPopupWindow msgPopupWindow = new MsgPopupWindow(view, activity, "拒绝理由:");
        msgPopupWindow.setListener((yes, content) -> this.onRejectReason(yes, content));
        msgPopupWindow.showWindow();
    }

    /**
     * 处理按钮上的操作事件
     *
     * @param action
     */
    private void sendCaseAction(String action) {
        ObjectRequest.getInstance().submitPair6(action, caseId).subscribe(new HttpSubscriber<PackResponse<String>>(activity
        ) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDefault("caseAction 失败");
            }

            @Override
            public void onNext(PackResponse<String> stringPackResponse) {
                super.onNext(stringPackResponse);

                // Same handling as refuseCase: "200" posts "caseFrgmentGetData"; any other code
                // shows the first error message.
                switch (stringPackResponse.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getSuccess());
                        LogUtils.logDefault("caseAction 成功");
                        EventBus.getDefault().post(true, "caseFrgmentGetData");
                        break;
                    default:
                        ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getError());
                        break;
                }


            }
        });
    }

    /**
     * 创建工单
     */
    private void gotoCreateTicket() {


        Intent intent;
        // "1" opens the presales form; every other case type opens the implement form.
        if ("1".equals(caseType2)) {
            intent = new Intent(activity, PreSalesCreatActivity.class);
        } else {
            intent = new Intent(activity, ImplementCreatActivity.class);
        }
        intent.putExtra("caseId", caseId);
        intent.putExtra("contactId", contactId);
        intent.putExtra("name", clientName);
        intent.putExtra("clientId", clientId);


        BaseActivity.launchIntent(intent);

    }

    /**
     * 根据传进的clientid来判断是否有这个客户，打开客户详情
     *
     * @param clientId
     */
    private void openClientInfo(String clientId) {

        // Client details open only after the edit-info request returns "200". Other codes show the
        // server error and open nothing.
        ObjectRequest.getInstance().getClientEdit(clientId).subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> getClientEditInfoPackResponse) {
                super.onNext(getClientEditInfoPackResponse);

                switch (getClientEditInfoPackResponse.getCode()) {
                    case "200":
                        if (!TextUtils.isEmpty(clientId)) {
                            Intent intent = new Intent(activity, ClientInfoActivity.class);
                            LogUtils.logError("", "客户Id : " + clientId);
                            intent.putExtra("clientId", clientId);
                            intent.putExtra("pagePosition", "工单管理");
                            BaseActivity.launchIntent(intent);
                        }

                        break;
                    default:
                        ToastUtils.showShortToast(getClientEditInfoPackResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }


    public void openProjectInfo(String serverProjectId) {
        // The project page opens only on a "200" reply and a non-blank project ID.
        ObjectRequest.getInstance().getProjectEdit2(serverProjectId).subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(PackResponse<GetProjectEditInfo> getProjectEditInfoPackResponse) {
                super.onNext(getProjectEditInfoPackResponse);
                switch (getProjectEditInfoPackResponse.getCode()) {
                    case "200":
                        if (!TextUtil.a(serverProjectId)) {
                            Intent intent = new Intent(activity, ProjectInfoActivity.class);
                            intent.putExtra("projectId", serverProjectId);
                            BaseActivity.launchIntent(intent);
                        }

                        break;
                    default:
                        ToastUtils.showShortToast(getProjectEditInfoPackResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }


    public void openTaskGroupInfo(String projectID) {
        ObjectRequest.getInstance().getTaskGroupEdit(projectID).subscribe(new HttpSubscriber<PackResponse<GetTaskGroupEditInfo>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(PackResponse<GetTaskGroupEditInfo> getEditInfoPackResponse) {
                super.onNext(getEditInfoPackResponse);
                switch (getEditInfoPackResponse.getCode()) {
                    case "200":
                        if (!TextUtil.a(projectID)) {
                            TaskGroupInfo taskGroupInfo = getEditInfoPackResponse.getData().getModel();
                            Intent intent = new Intent(activity, TaskGroupActivity.class);
                            String taskGroupName = taskGroupInfo.getTitle();
                            //判断自己是否在组内（负责人关系中，或者是组长）
                            boolean isInGroup = false;
                            if (taskGroupInfo.getTaskGroupHeadOfRelationships() != null && taskGroupInfo.getTaskGroupHeadOfRelationships().size() != 0) {
                                for (int i = 0; i < taskGroupInfo.getTaskGroupHeadOfRelationships().size(); i++) {
                                    if (!TextUtils.isEmpty(taskGroupInfo.getTaskGroupHeadOfRelationships().get(i).getUser_id()) && taskGroupInfo.getTaskGroupHeadOfRelationships().get(i).getUser_id().equals(MyController.basicData.getUserId())) {
                                        isInGroup = true;
                                    }
                                }
                            }
                            if (taskGroupInfo.getHead_of().equals(MyController.basicData.getUserId())) {
                                isInGroup = true;
                            }
                            intent.putExtra("taskId", projectID);
                            intent.putExtra("groupName", taskGroupName);
                            intent.putExtra("isInGroup", isInGroup);
                            intent.putExtra("status", taskGroupInfo.getStatus());
                            // tab 2 is passed as-is to TaskGroupActivity.
                            intent.putExtra("tab", 2);
                            BaseActivity.launchIntent(intent);
                        }

                        break;
                    default:
                        ToastUtils.showShortToast(getEditInfoPackResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    @Override
    public void bindData(CaseInfo entity, int position) {
        // caseInfo and caseId are stored on the item because click handlers read them when
        // clicked. The recycled item then acts on the case bound most recently.
        caseInfo = entity;
        caseId = entity.getId();
        bindCase(entity);

        caseItemRl.setOnClickListener(v -> openCaseInfo(entity, v));
        // Buttons are rebuilt on every bind because the slot views are reused across cases.
        updateButtons(entity);
    }


    @Subscriber(tag = "18")
    public void messageCount(KeyValueBean bean) {

        LogUtils.logError("", "收到通知 messageCount : " + bean.getValue());
        // This only updates the item showing the case named by the key. The unread count is reset
        // to 0.
        if (bean.getKey().equals(caseId)) {
            // A non-numeric value throws NumberFormatException.
            int comment = Integer.parseInt(bean.getValue());
            itemLeaveMessage.setMessageCounts(comment, 0);
        }
    }

    @Subscriber(tag = "setEditCaseInfo")
    public void setEditCaseInfo(CaseInfo editCaseInfo) {

        LogUtils.logError("", "收到通知 setEditCaseInfo: " + editCaseInfo.getId());
        // Only the view fields are rebound here. caseInfo, caseId and the bottom buttons keep the
        // values from the last bindData.
        if (caseId.equals(editCaseInfo.getId())) {
            bindCase(editCaseInfo);
        }
    }

}
