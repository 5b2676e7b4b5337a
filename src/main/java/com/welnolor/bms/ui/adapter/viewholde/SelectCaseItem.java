/*
 * Fills one case row of a selectable list from a CaseInfo and wires its taps. bindData records the
 * case id and calls bindCase. bindCase writes the client, engineer avatar, project, type and
 * status tags, contact details, service list, people, dates, engineer scores and callback answers
 * into the bound views, and re-anchors several RelativeLayout children so hidden blocks leave no
 * gap. Because the same row is rebound with other data, bindCase resets the dynamic parts it
 * creates, such as the extra service rows and the callback question views. Taps go to the
 * OnCaseClickListener, start detail screens through BaseActivity.launchIntent, or open mail, phone
 * or a popup chooser, and an EventBus subscriber rebinds the row when an edited case with the same
 * id is posted.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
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
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.ServiceInfoActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.ServiceCountTextView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.bms.utils.ChooserUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.TagGroupTextUtil;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 选择工单
 */
public class SelectCaseItem extends SimpleItem<CaseInfo> {
    private static final String LOG_TAG = "SelectCaseItem";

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
    @BindView(R.id.sales_log_message)
    TextView salesLogMessage;
    @BindView(R.id.case_project)
    TitleTextBlueView caseProject;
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
    @BindView(R.id.case_item_rl)
    RelativeLayout caseItemRl;
    @BindView(R.id.case_type_text)
    SuperTagGroup caseTypeText;
    @BindView(R.id.case_status_text)
    SuperTagGroup caseStatusText;
    @BindView(R.id.case_score)
    TitleTextView caseScore;
    @BindView(R.id.case_satisfaction_score)
    TitleTextView caseSatisfactionScore;
    @BindView(R.id.case_skill_score)
    TitleTextView caseSkillScore;
    @BindView(R.id.view_ll)
    View viewLl;
    /**
     * Holds the callback question views created by the last bindCase, so the global layout
     * listener can update their margins after measurement. It is cleared together with
     * caseCallbackQuestion on every bind that has a callback.
     */
    List<TitleTextView> callbackQuestionViews = new ArrayList<>();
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
    @BindView(R.id.case_contacts_rl)
    RelativeLayout caseContactsRl;
    @BindView(R.id.case_service_count)
    TextView caseServiceCount;
    @BindView(R.id.case_uncomplete_tickets)
    ImageView caseUncompleteTickets;
    @BindView(R.id.draft)
    ImageView draft;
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

    /**
     * Serves as the Context for intents, popups, dp conversion and the views this class builds. It
     * must be set before bindData, because bindCase passes it to UiUtil.dpToPx and to the new view
     * constructors.
     */
    Activity activity;

    /**
     * Set by each bindData and compared in setEditCaseInfo to decide whether a posted edit belongs
     * to this row.
     */
    private String caseId;
    /**
     * contactId, clientName, clientId and caseTypeCode are refreshed on every bindCase. clientName
     * and clientId are written only when the case has a client, so otherwise they keep the values
     * from the previous bind.
     */
    private String contactId;
    private String clientName;
    private String clientId;
    private String caseTypeCode;
    /**
     * Receives row taps through onCaseClick; while it is null those taps do nothing.
     */
    private OnCaseClickListener listener;

    private void onCaseClick(CaseInfo caseInfo, View view) {
        if (listener != null) {
            listener.onCaseClick(caseInfo);
        }
    }

    /**
     * Only a case with a project triggers openProjectInfo, which asks the server for the project
     * before opening its screen.
     */
    private void onProjectClick(CaseInfo caseInfo, View view) {
        if (caseInfo.getProject() != null) {
            openProjectInfo(caseInfo.getProject().getId());
        }
    }

    /**
     * Opens the service detail screen for the id captured when that extra service row was bound.
     */
    private void onServiceClick(String serviceId, View view) {
        Intent intent = new Intent(activity, ServiceInfoActivity.class);
        intent.putExtra("serviceId", serviceId);
        BaseActivity.launchIntent(intent);
    }

    /**
     * The first service is shown in caseService, not as a child row, so its id is read from index
     * 0 here. A null or empty service list makes the tap do nothing.
     */
    private void onFirstServiceClick(CaseInfo caseInfo, View view) {
        if (caseInfo.getCaseServices() == null || caseInfo.getCaseServices().isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, ServiceInfoActivity.class);
        intent.putExtra("serviceId", caseInfo.getCaseServices().get(0).getService_id());
        BaseActivity.launchIntent(intent);
    }

    /**
     * Passes the contact's email to ChooserUtils.sendEmail; without a contact the tap is ignored.
     */
    private void onEmailClick(CaseInfo caseInfo, View view) {
        if (caseInfo.getContact() != null) {
            ChooserUtils.sendEmail(activity, caseInfo.getContact().getEmail());
        }
    }

    /**
     * Collects every mobile number in order, then the landline, and shows them in a single-choice
     * popup titled with the contact's name. For example, two mobiles and a landline give a
     * three-entry list with the landline last.
     */
    private void onPhoneClick(CaseInfo caseInfo, View view) {
        List<String> phoneList = new ArrayList<>();
        if (caseInfo.getContact().getMobiles() != null) {
            for (int i = 0; i < caseInfo.getContact().getMobiles().size(); i++) {
                phoneList.add(caseInfo.getContact().getMobiles().get(i).getMobile());
            }
        }
        if (!TextUtil.a(caseInfo.getContact().getTelephone())) {
            phoneList.add(caseInfo.getContact().getTelephone());
        }

        // With no number at all, a short toast is shown and no popup opens.
        if (phoneList.size() == 0) {
            ToastUtils.showShortToast("未设置电话号码");
            return;
        }

        SingleChoosePopUpwindow pop = new SingleChoosePopUpwindow(activity, phoneList, caseInfo.getContact().getName());
        pop.setListener(new SingleChoosePopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(int which, String phone) {
                LogUtils.logDebug("", "手机号 : " + phone + ";");
                // The chosen entry is checked with StringUtils.isPhoneNumber before dialling. A
                // stored value that fails the check shows an error toast instead of calling.
                if (StringUtils.isPhoneNumber(phone)) {
                    ChooserUtils.callPhone(activity,phone);
                } else {
                    ToastUtils.showShortToast("手机号码错误,请输入正确的号码");
                }
            }

            @Override
            public void onDismiss() {
            }
        });
        // The popup is anchored to the phone icon that was tapped.
        pop.showAt("null", caseContactsPhone);
    }


    /**
     * Writes every view from one CaseInfo and runs from both bindData and setEditCaseInfo. Because
     * of that, each branch sets visibility, text and layout rules in both directions rather than
     * relying on the view's earlier state. The status image for an unknown status code is the
     * exception, described below.
     */
    private void bindCase(CaseInfo data) {
        contactId = data.getContact_id();
        caseSpentTime.setText(data.getSpent_time_display());
        caseNo.setText(data.getCase_no());
        // Here and for the uncomplete-tickets marker below, only the exact string "0" hides the
        // marker. null or any other value shows it.
        if ("0".equals(data.getHaveDraft())) {
            draft.setVisibility(View.GONE);
        } else {
            draft.setVisibility(View.VISIBLE);
        }
        if ("0".equals(data.getUncompleteTickets())) {
            caseUncompleteTickets.setVisibility(View.GONE);
        } else {
            caseUncompleteTickets.setVisibility(View.VISIBLE);
        }
        //工单描述
        caseDescription.setText(data.getDescription());
        //响铃前提醒
        caseAlarmBefore.setText(data.getAlarm_before_display());


        if (data.getClient() == null) {
            caseTitle.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            caseTitle.setText(data.getClient().getName());
            clientName = data.getClient().getName();
            clientId = data.getClient().getId();
        }
        // Both selection icons mirror isChoose. Which of the two is visible depends on whether the
        // case has a client.
        ivSelect1.setSelected(data.isChoose());
        ivSelect2.setSelected(data.isChoose());

        // The avatar's params are changed in place and reapplied at the end of this block so the
        // new start margin takes effect. With no client, ivSelect2 shows and the margin is zero.
        // With a client, ivSelect1 shows and the margin comes from AutoUtils.i(59).
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) myHead.getLayoutParams();
        if (data.getClient() == null) {
            caseTitle.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            ivSelect1.setVisibility(View.GONE);
            ivSelect2.setVisibility(View.VISIBLE);
            layoutParams.setMarginStart(0);
        } else {
            caseTitle.setText(data.getClient().getName());
            clientName = data.getClient().getName();
            clientId = data.getClient().getId();
            ivSelect1.setVisibility(View.VISIBLE);
            ivSelect2.setVisibility(View.GONE);
            layoutParams.setMarginStart(AutoUtils.i(59));
        }
        myHead.setLayoutParams(layoutParams);

        // The engineer label falls back to the not_set text when there is no last engineer. A null
        // display name becomes an empty argument rather than the text "null".
        if (data.getLastEngineer() != null) {
            String display_name = data.getLastEngineer().getDisplay_name();
            createdBy.setText(ResourcesUtils.getStringWithArgs(R.string.engineer_replace, display_name == null ? "" : display_name));
            // The avatar loads through ImageLoaderManager only when TextUtil.a returns false for
            // the avatar name. Otherwise the default my_head_man drawable replaces any image left
            // from an earlier bind.
            if (data.getLastEngineer().getAvatar() != null && !TextUtil.a(data.getLastEngineer().getAvatar().getName()))
            {
                LogUtils.logDebug("","获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead,
                        data.getLastEngineer().getAvatar().getName(), data.getLastEngineer().getSex()));
            }
            else
                myHead.setImageResource(R.drawable.my_head_man);
        } else {
            createdBy.setText(ResourcesUtils.getStringWithArgs(R.string.engineer_replace
                    , ResourcesUtils.getStringSafely(R.string.not_set)));
            myHead.setImageResource(R.drawable.my_head_man);
        }

        salesLogMessage.setText(ResourcesUtils.getStringWithArgs(R.string.case_start_at_replace, StringUtils.truncateTo16(data.getStart_at())));

        if (data.getProject() != null) {
            caseProject.setTextAndArrow(data.getProject().getName(), ModuleUtil.hasMenuIdText("1"));
        } else {
            caseProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // The project tap is wired even when there is no project; onProjectClick then ignores it.
        caseProject.setOnTitleTextBlueClickListener(v -> onProjectClick(data, v));


        // Only case type "1" gets the presales label; every other value, null included, gets the
        // implement label. The label is shown in the caseTypeText tag group, while caseType itself
        // keeps a single space.
        caseTypeCode = data.getCase_type();
        String type = ResourcesUtils.getStringSafely(R.string.case_implement);
        if ("1".equals(data.getCase_type())) {
            type = ResourcesUtils.getStringSafely(R.string.case_presalse);
        }
        List<String> typeList = new ArrayList<>();
        caseType.setText(" ");
        typeList.clear();
        typeList.add(type);
        TagGroupTextUtil.setTags(caseTypeText, typeList);

        // Status codes "1" to "6" each pick a label, a tag color, a status drawable and its size.
        // Any other code leaves the label empty and the color at -1. It also leaves caseStatusIv
        // with whatever image and size the previous bind gave it.
        String status = "";
        int color = -1;
        Log.d(LOG_TAG, "Case id: " + data.getId() + ", status: " + data.getCase_status());
        switch (data.getCase_status()) {
            case "1":
                status = ResourcesUtils.getStringSafely(R.string.case_allocating);
                color = ResourcesUtils.getColor(R.color.c7b33c5);
                caseStatusIv.setImageResource(R.drawable.case_status_allocating);
                // setStatusImageSize takes height first. Here the image becomes 55 dp tall and 120
                // dp wide, after dpToPx converts both values for this screen.
                setStatusImageSize(UiUtil.dpToPx(activity, 55f), UiUtil.dpToPx(activity, 120f));
                break;
            case "2":
                status = ResourcesUtils.getStringSafely(R.string.case_verify);
                color = ResourcesUtils.getColor(R.color.ce69c45);
                caseStatusIv.setImageResource(R.drawable.case_status_verify);
                setStatusImageSize(UiUtil.dpToPx(activity, 55f), UiUtil.dpToPx(activity, 120f));
                break;
            case "3":
                status = ResourcesUtils.getStringSafely(R.string.case_service);
                color = ResourcesUtils.getColor(R.color.c5c7fff);
                caseStatusIv.setImageResource(R.drawable.case_status_service);
                setStatusImageSize(UiUtil.dpToPx(activity, 43f), UiUtil.dpToPx(activity, 72f));
                break;
            case "4":
                status = ResourcesUtils.getStringSafely(R.string.case_finish_verify);
                color = ResourcesUtils.getColor(R.color.cdf6452);
                caseStatusIv.setImageResource(R.drawable.case_status_finish_verify);
                setStatusImageSize(UiUtil.dpToPx(activity, 55f), UiUtil.dpToPx(activity, 109f));
                break;
            case "5":
                status = ResourcesUtils.getStringSafely(R.string.case_finished);
                color = ResourcesUtils.getColor(R.color.c55a892);
                caseStatusIv.setImageResource(R.drawable.case_status_finished);
                setStatusImageSize(UiUtil.dpToPx(activity, 43f), UiUtil.dpToPx(activity, 72f));
                break;
            case "6":
                status = ResourcesUtils.getStringSafely(R.string.case_stop);
                color = ResourcesUtils.getColor(R.color.c333333);
                caseStatusIv.setImageResource(R.drawable.case_status_stop);
                setStatusImageSize(UiUtil.dpToPx(activity, 43f), UiUtil.dpToPx(activity, 72f));
                break;
        }

        List<String> statusList = new ArrayList<>();
        caseStatus.setText(" ");
        statusList.clear();
        statusList.add(status);
        TagGroupTextUtil.setTagsWithLimit(caseStatusText, statusList, color);

        // The service block is anchored below the contact block when a contact exists, and below
        // case_type when the contact block is hidden. addRule replaces the previous BELOW anchor,
        // so switching between the two cases across rebinds works either way.
        if (data.getContact() != null) {
            caseContactsRl.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams caseServiceLparams = (RelativeLayout.LayoutParams) caseService.getLayoutParams();
            caseServiceLparams.addRule(RelativeLayout.BELOW, R.id.case_contacts_rl);
            caseService.setLayoutParams(caseServiceLparams);
            caseContacts.setText(data.getContact().getName());
            if (!TextUtils.isEmpty(data.getContact().getDepartment())) {
                caseContastsDepartment.setText(data.getContact().getDepartment());
            } else {
                caseContastsDepartment.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            }
            if (!TextUtils.isEmpty(data.getContact().getJob_position())) {
                caseContastsPosition.setText(data.getContact().getJob_position());
            } else {
                caseContastsPosition.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            }
            // Key roles are joined with "、" and the final separator is cut off. For example, roles
            // A and B build "A、B、", which becomes "A、B". A null or empty list shows not_know
            // instead.
            if (data.getContact().getContactKeyRoles() != null && data.getContact().getContactKeyRoles().size() > 0) {
                String keyRole = "";
                for (int i = 0; i < data.getContact().getContactKeyRoles().size(); i++) {
                    keyRole += data.getContact().getContactKeyRoles().get(i).getName() + "、";
                }
                if (keyRole.endsWith("、")) {
                    keyRole = keyRole.substring(0, keyRole.length() - 1);
                }
                caseContactsKeyRole.setText(keyRole);
            } else {
                caseContactsKeyRole.setText(ResourcesUtils.getStringSafely(R.string.not_know));
            }
            if (data.getContact().getContactAttitude() != null) {
                caseContactsAttitude.setText(data.getContact().getContactAttitude().getName());
            } else {
                caseContactsAttitude.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            }
        } else {
            caseContactsRl.setVisibility(View.GONE);

            RelativeLayout.LayoutParams caseServiceLparams = (RelativeLayout.LayoutParams) caseService.getLayoutParams();
            caseServiceLparams.addRule(RelativeLayout.BELOW, R.id.case_type);
            caseService.setLayoutParams(caseServiceLparams);
        }


        //工单里有多个服务
        caseServiceLl.removeAllViews();
        // The removeAllViews call just before this drops the extra rows from the previous bind, so
        // a rebind does not append a second copy.
        if (data.getCaseServices() != null && data.getCaseServices().size() > 0) {
            for (int i = 0; i < data.getCaseServices().size(); i++) {
                String title = data.getCaseServices().get(i).getService().getTitle();
                int quantity = data.getCaseServices().get(i).getQuantity();
                // The first service fills caseService as "1、title", with its quantity in the
                // X_replace text. Each later service becomes a ServiceCountTextView row numbered
                // from 2, such as "2, title", with its quantity as text. The 5-unit margins are
                // raw pixels.
                if (i == 0) {
                    caseService.setText("1、" + title);
                    caseService.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
                    caseServiceCount.setText(ResourcesUtils.getStringWithArgs(R.string.X_replace, "" + quantity));
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, 5, 0, 5);
                    ServiceCountTextView textView = new ServiceCountTextView(activity);
                    textView.setTitle((i + 1) + ", " + title);
                    textView.setTag(data.getCaseServices().get(i).getService().getId());
                    textView.setLayoutParams(params);
                    textView.setText(quantity + "");
                    caseServiceLl.addView(textView);
                }
            }
        } else {
            caseService.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            caseServiceCount.setText("");
        }
        // 第 i 个子视图对应第 i + 1 个服务
        for (int i = 0; i < caseServiceLl.getChildCount(); i++) {
            // With three services, children 0 and 1 get the ids of services 1 and 2. When the list
            // is null or empty no child was added, so the loop body never reads the list.
            String serviceId = data.getCaseServices().get(i + 1).getService_id();
            caseServiceLl.getChildAt(i).setOnClickListener(v -> onServiceClick(serviceId, v));
        }
        caseService.setOnClickListener(v -> onFirstServiceClick(data, v));


        if (data.getCreatedBy() != null) {
            caseCreatedBy.setText(data.getCreatedBy().getName());
        } else {
            caseCreatedBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (data.getSalesRep() != null) {
            caseSalesRep.setText(data.getSalesRep().getName());   //销售代表
        } else {
            caseSalesRep.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        caseTotalPoint.setText(data.getPoints());

        // The spent-time row sits below case_callback when there is no closing time, and below
        // case_closed_at when that row is shown.
        if (TextUtils.isEmpty(data.getClosed_at())) {
            caseClosedAt.setVisibility(View.GONE);
            RelativeLayout.LayoutParams caseServiceLparams_2 = (RelativeLayout.LayoutParams) caseSpentTime.getLayoutParams();
            caseServiceLparams_2.addRule(RelativeLayout.BELOW, R.id.case_callback);
            caseSpentTime.setLayoutParams(caseServiceLparams_2);
        } else {
            caseClosedAt.setVisibility(View.VISIBLE);
            caseClosedAt.setText(StringUtils.truncateTo16(data.getClosed_at()));
            RelativeLayout.LayoutParams caseServiceLparams_3 = (RelativeLayout.LayoutParams) caseSpentTime.getLayoutParams();
            caseServiceLparams_3.addRule(RelativeLayout.BELOW, R.id.case_closed_at);
            caseSpentTime.setLayoutParams(caseServiceLparams_3);
        }


        caseCreateAt.setText(StringUtils.truncateTo16(data.getCreated_at()));  //创建时间

        // 工程师
        String caseScoreText = "";
        if ("5".equals(data.getCase_status()) && data.getAssignments() != null && data.getAssignments().size() > 0) {
            for (int i = 0; i < data.getAssignments().size(); i++) {
                caseScoreText += (data.getAssignments().get(i).getEngineer().getName() + " "
                        + data.getAssignments().get(i).getPoints() + "　");
            }
            caseScore.setText(caseScoreText);
            caseScore.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams caseServiceLparams_4 = (RelativeLayout.LayoutParams) caseCallback.getLayoutParams();
            caseServiceLparams_4.addRule(RelativeLayout.BELOW, R.id.case_score);
            caseCallback.setLayoutParams(caseServiceLparams_4);
        } else {
            caseScore.setVisibility(View.GONE);

            RelativeLayout.LayoutParams caseServiceLparams_5 = (RelativeLayout.LayoutParams) caseCallback.getLayoutParams();
            caseServiceLparams_5.addRule(RelativeLayout.BELOW, R.id.case_total_point);
            caseCallback.setLayoutParams(caseServiceLparams_5);
        }

        //回访
        if (data.getCallback() != null) {
            caseCallback.setVisibility(View.VISIBLE);
            caseSatisfactionScore.setText(data.getCallback().getSatisfaction_score_display());   //满意度评分
            caseSkillScore.setText(data.getCallback().getSkill_score_display());
            caseCallbackDescription.setText(data.getCallback().getDescription()); //回访评语
            // The container and the tracking list are both emptied, so questions from an earlier
            // bind are neither shown nor resized again.
            caseCallbackQuestion.removeAllViews();
            callbackQuestionViews.clear();
            for (int i = 0; i < data.getCallback().getCallbackQnas().size(); i++) {
                TitleTextView titleTextView = new TitleTextView(activity);
                // A view is added for every entry, even when its question is missing or empty.
                // Such entries stay as blank TitleTextView rows with default layout params.
                if (data.getCallback().getCallbackQnas().get(i).getQuestion() != null
                        && !TextUtils.isEmpty(data.getCallback().getCallbackQnas().get(i).getQuestion().getQuestion())) {

                    // The question text is followed directly by the wrapped answer. Question "Q?"
                    // with answer "Yes" becomes Q?<font color="#888888">Yes</font> before HTML
                    // parsing.
                    String msg = data.getCallback().getCallbackQnas().get(i).getQuestion().getQuestion()
                            + wrapGrayFont(data.getCallback().getCallbackQnas().get(i).getAnswer());
                    Spanned result;
                    // Html.fromHtml(String) is deprecated from API 24, where FROM_HTML_MODE_LEGACY
                    // keeps the older parsing. Earlier devices use the single-argument call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        result = Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        result = Html.fromHtml(msg);
                    }

                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The 40-pixel top margin is only a starting value; the global layout listener
                    // below replaces it with viewLl's measured height.
                    layoutParams1.setMargins(0, 40, 0, 0);
                    titleTextView.setLayoutParams(layoutParams1);
                    titleTextView.setTitleNoText(result);//回访问题
                }

                caseCallbackQuestion.addView(titleTextView);
                callbackQuestionViews.add(titleTextView);
            }


            // viewLl has no measured height until layout runs, so the margin update waits for the
            // next global layout pass. It then unregisters itself so it runs once. It reads
            // callbackQuestionViews when it fires, so it resizes whatever views the latest bind
            // left in the list, blank rows included.
            viewLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    for (int i = 0; i < callbackQuestionViews.size(); i++) {
                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) callbackQuestionViews.get(i).getLayoutParams();
                        layoutParams1.setMargins(0, viewLl.getMeasuredHeight(), 0, 0);
                        callbackQuestionViews.get(i).setLayoutParams(layoutParams1);
                    }
                    viewLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            caseCallback.setVisibility(View.GONE);
        }


        // Contact taps are rebound on every call so they act on this CaseInfo; onEmailClick checks
        // for a missing contact.
        caseContactsMail.setOnClickListener(v -> onEmailClick(data, v));
        caseContactsPhone.setOnClickListener(v -> onPhoneClick(data, v));

        // The callback badge is hidden when its text is empty. The exact text "客户已评价" gets one
        // text and background color pair, and any other text gets the other pair.
        if (TextUtils.isEmpty(data.getContact_callback_display())) {
            caseCreateDisplay.setVisibility(View.GONE);
        } else {
            caseCreateDisplay.setVisibility(View.VISIBLE);
            caseCreateDisplay.setText(data.getContact_callback_display());
            if (TextUtils.equals(data.getContact_callback_display(), "客户已评价")) {
                caseCreateDisplay.setTextColor(Color.parseColor("#67d730"));
                caseCreateDisplay.setBackgroundColor(Color.parseColor("#f0fbea"));
            } else {
                caseCreateDisplay.setTextColor(Color.parseColor("#df6452"));
                caseCreateDisplay.setBackgroundColor(Color.parseColor("#fcefed"));
            }
        }
    }

    /**
     * The answer is inserted as it is; a null answer becomes the text "null" through string
     * concatenation.
     */
    private String wrapGrayFont(String answer) {

        String format = "<font color=\"#888888\">" + answer + "</font>";
        return format;
    }

    /**
     * Writes pixel sizes straight into caseStatusIv's existing params. The parameter order is
     * height, then width.
     */
    private void setStatusImageSize(int height, int width) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) caseStatusIv.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        caseStatusIv.setLayoutParams(layoutParams);
    }

    /**
     * caseService is set to a single line here, outside bindCase, so rebinding does not change
     * that setting.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        caseService.setTextSingleLine(true);

    }

    /**
     * Requests the project's edit info before opening anything. ProjectInfoActivity opens with
     * "projectId" only when the response code is "200" and TextUtil.a returns false for the id.
     * Any other code shows the first message's error as a toast, and request errors go to
     * HttpSubscriber's own handling.
     */
    public void openProjectInfo(String id) {
        ObjectRequest.getInstance().getProjectEdit2(id)
                .subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(activity) {
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                    }

                    @Override
                    public void onNext(PackResponse<GetProjectEditInfo> getProjectEditInfoBeanPackResponse) {
                        super.onNext(getProjectEditInfoBeanPackResponse);
                        switch (getProjectEditInfoBeanPackResponse.getCode()) {
                            case "200":
                                if (!TextUtil.a(id)) {
                                    Intent intent = new Intent(activity, ProjectInfoActivity.class);
                                    intent.putExtra("projectId", id);
                                    BaseActivity.launchIntent(intent);
                                }
                                break;
                            default:
                                ToastUtils.showShortToast(getProjectEditInfoBeanPackResponse.getMsg().get(0).getError());
                                break;
                        }
                    }
                });
    }


    /**
     * caseId is stored before binding so setEditCaseInfo can match incoming edits to this row. The
     * row click captures this same data object.
     */
    @Override
    public void bindData(CaseInfo data, int position) {
        caseId = data.getId();
        bindCase(data);
        caseItemRl.setOnClickListener((v) -> onCaseClick(data, v));

    }

    /**
     * Receives CaseInfo posted on EventBus with tag "setEditCaseInfo" and rebinds only when the
     * ids match. The caseItemRl click listener is not set again here, so it keeps the CaseInfo
     * from bindData.
     */
    @Subscriber(tag = "setEditCaseInfo")
    public void setEditCaseInfo(CaseInfo data) {
        LogUtils.logDebug("", "收到通知 setEditCaseInfo: " + data.getId());
        if (caseId.equals(data.getId())) {
            bindCase(data);
        }
    }

    protected SelectCaseItem() {
        super(null, 0);
    }

    public interface OnCaseClickListener {
        void onCaseClick(CaseInfo caseInfo);
    }

    /**
     * 工单操作请求的回调
     */
    static class CaseActionSubscriber extends HttpSubscriber<PackResponse<String>> {

        /**
         * Logs a failed case action after HttpSubscriber's own error handling.
         */
        @Override
        public void onError(Throwable t) {
            super.onError(t);
            LogUtils.logDefault("caseAction 失败");
        }

        /**
         * On code "200" it toasts the first message's success text and posts true under tag
         * "caseFrgmentGetData" on the default EventBus, so subscribers of that tag can reload. Any
         * other code toasts the first message's error.
         */
        @Override
        public void onNext(PackResponse<String> stringPackResponse) {
            super.onNext(stringPackResponse);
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
    }

    /**
     * Opens the client detail screen after a client edit-info request succeeds. selectCaseItem and
     * clientId must be set before the response arrives, because onNext reads the activity and the
     * id from them. On "200" with an empty clientId nothing opens, and other codes toast the first
     * error. The intent also carries pagePosition "工单管理".
     */
    static class ClientEditSubscriber extends HttpSubscriber<PackResponse<GetClientEditInfo>> {

        SelectCaseItem selectCaseItem;
        String clientId;

        @Override
        public void onError(Throwable t) {
            super.onError(t);
        }

        @Override
        public void onNext(PackResponse<GetClientEditInfo> getClientEditInfoPackResponse) {
            super.onNext(getClientEditInfoPackResponse);
            switch (getClientEditInfoPackResponse.getCode()) {
                case "200":
                    if (!TextUtils.isEmpty(clientId)) {
                        Intent intent = new Intent(selectCaseItem.activity, ClientInfoActivity.class);
                        LogUtils.logDebug("", "客户Id : " + clientId);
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


    }
}
