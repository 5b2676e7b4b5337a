/*
 * Shows the detail screen of one case. initData reads the "caseId" extra and calls loadCase, and
 * loadCase's subscriber hands the model of a "200" reply to bindCase, which fills the bound views
 * and wires the click handlers that need the case. loadData repeats the same request while caseId
 * is non-empty. bindCase stores the client id in clientId for onClientImageClick and rebuilds
 * callbackQuestionViews for a one-time layout pass that spaces them. Taps on the client or the
 * project fetch that record first and open its screen only on code "200"; any other code shows the
 * first error message as a toast. Phone taps build a list of numbers for a chooser whose choice
 * goes to PhoneChooseListener.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.GetCaseEdit;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.GetTaskGroupEditInfo;
import com.welnolor.bms.model.TaskGroupInfo;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.ServiceCountTextView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.bms.utils.ChooserUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.TagGroupTextUtil;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 工单详情
 */

public class CaseLeaveMessageActivity extends BaseLeaveMessageActivity {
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
    @BindView(R.id.case_type_text)
    SuperTagGroup caseTypeText;
    @BindView(R.id.case_status)
    TitleTextView caseStatus;
    @BindView(R.id.case_status_text)
    SuperTagGroup caseStatusText;
    @BindView(R.id.case_contacts)
    TitleTextView caseContacts;
    @BindView(R.id.case_contacts_phone)
    ImageView caseContactsPhone;
    @BindView(R.id.case_contacts_mail)
    ImageView caseContactsMail;
    @BindView(R.id.case_contasts_department)
    TitleTextView caseContastsDepartment;
    @BindView(R.id.case_contasts_position)
    TitleTextView caseContastsPosition;
    @BindView(R.id.case_contacts_key_role)
    TitleTextView caseContactsKeyRole;
    @BindView(R.id.case_contacts_attitude)
    TitleTextView caseContactsAttitude;
    /**
     * Holds the title of the first case service. Its tag holds that service's id, which
     * onServiceClick passes on.
     */
    @BindView(R.id.case_service)
    TitleBackgroundText caseService;
    /**
     * Container for the rows of the second service onward. bindCase empties it on each bind before
     * adding rows.
     */
    @BindView(R.id.case_service_ll)
    LinearLayout caseServiceLl;
    @BindView(R.id.case_created_by)
    TitleTextView caseCreatedBy;
    @BindView(R.id.case_sales_rep)
    TitleTextView caseSalesRep;
    @BindView(R.id.case_total_point)
    TitleTextView caseTotalPoint;
    @BindView(R.id.case_score)
    TitleTextView caseScore;
    @BindView(R.id.case_satisfaction_score)
    TitleTextView caseSatisfactionScore;
    @BindView(R.id.case_skill_score)
    TitleTextView caseSkillScore;
    /**
     * Its measured height becomes the top margin of each callback question row once layout has
     * run.
     */
    @BindView(R.id.view_ll)
    View viewLl;
    @BindView(R.id.case_callback_question)
    LinearLayout caseCallbackQuestion;
    @BindView(R.id.case_callback)
    RelativeLayout caseCallback;
    @BindView(R.id.case_closed_at)
    TitleTextView caseClosedAt;
    @BindView(R.id.case_create_at)
    TitleTextView caseCreateAt;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    /**
     * Hidden in initView. bindCase only moves it, anchoring it below either the creation date or
     * the contact callback text.
     */
    @BindView(R.id.case_ll)
    LinearLayout caseLl;
    @BindView(R.id.case_uncomplete_tickets)
    ImageView caseUncompleteTickets;//未完成工单
    /**
     * Shown unless the case reports haveDraft as "0".
     */
    @BindView(R.id.draft)
    ImageView draft;
    @BindView(R.id.case_no)
    TitleTextView caseNo;
    @BindView(R.id.case_status_iv)
    ImageView caseStatusIv;
    @BindView(R.id.case_contacts_rl)
    RelativeLayout caseContactsRl;
    /**
     * Shows only the quantity of the first service; later services carry their count in their own
     * row.
     */
    @BindView(R.id.case_service_count)
    TextView caseServiceCount;
    @BindView(R.id.case_description)
    TitleBackgroundText caseDescription;//简述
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
    @BindView(R.id.case_ll_image_4)
    ImageView caseLlImage4;
    @BindView(R.id.case_ll_text_4)
    TextView caseLlText4;
    @BindView(R.id.case_ll_4)
    LinearLayout caseLl4;
    @BindView(R.id.line_4)
    View line4;
    @BindView(R.id.case_item_rl)
    RelativeLayout caseItemRl;
    @BindView(R.id.leave_message_frgment)
    FrameLayout leaveMessageFrgment;//评论布局
    /**
     * Re-anchored on each bind below either caseClosedAt or the callback block, depending on
     * whether a close time exists.
     */
    @BindView(R.id.case_spent_time)
    TitleTextView caseSpentTime;//工作时长
    @BindView(R.id.case_callback_description)
    TitleTextView caseCallbackDescription;//现场评价
    @BindView(R.id.case_alarm_before)
    TitleTextView caseAlarmBefore;//任务监测提醒提前量
    @BindView(R.id.case_create_display)
    TextView caseCreateDisplay;//联系人评价
    @BindView(R.id.case_rei_amount)
    TitleTextView caseReiAmount;

    /**
     * One TitleTextView per callback question and answer from the latest bind. The list is cleared
     * before it is refilled, so the layout listener only adjusts rows that are current.
     */
    List<TitleTextView> callbackQuestionViews = new ArrayList<>();

    /**
     * Set only in bindCase when the case has a client. onClientImageClick opens nothing and only
     * logs while it is null or empty.
     */
    private String clientId;
    /**
     * Starts as "" so the isEmpty checks work before initData runs. bundle.getString may put null
     * here, which TextUtils.isEmpty also treats as empty.
     */
    private String caseId = "";

    /**
     * Layout resource the base activity inflates; it must contain every id bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_case;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Without extras, or with an empty "caseId", no request is made and the views keep their
     * layout defaults.
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            caseId = bundle.getString("caseId");
        }
        if (!TextUtils.isEmpty(caseId))//工单Id
        {
            loadCase(caseId);
        }
    }

    /**
     * Makes the client name tappable and routes image taps to onClientImageClick. caseLl starts
     * hidden, and nothing in bindCase changes its visibility.
     */
    @Override
    protected void initView() {
        super.initView();
        caseTitle.setEnable(true);
        caseTitle.setOnImageClickListener(this::onClientImageClick);
        caseLl.setVisibility(View.GONE);
    }

    /**
     * 请求工单详情数据
     */
    public void loadCase(String caseId) {
        // Only code "200" is handled. It ends the refresh state, calls showLoadingState(0) and
        // binds the returned model. Any other code falls through the switch, with no action here
        // beyond what the superclass's onNext does.
        subscribeHttp(ObjectRequest.getInstance().getCaseEdit(caseId), new HttpSubscriber<PackResponse<GetCaseEdit>>() {
            @Override
            public void onError(Throwable e) {//错误的请求
                super.onError(e);
                // Network errors are logged after the superclass's handling.
                LogUtils.logDebug("", "请求失败 getScheduleEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetCaseEdit> response) {
                super.onNext(response);
                LogUtils.logDebug("", "请求成功 getScheduleEdit : " + response);
                switch (response.getCode()) {
                    case "200"://正确的请求
                        CaseLeaveMessageActivity.this.onRefreshComplete();
                        CaseLeaveMessageActivity.this.showLoadingState(0);
                        CaseLeaveMessageActivity.this.bindCase(response.getData().getModel());//数据转换
                        break;
                }
            }
        });
    }

    /**
     * Reloads only when a case id is known; isBackground is passed to super and nothing else.
     */
    @Override
    public void loadData(boolean isBackground) {
        super.loadData(isBackground);
        if (!TextUtils.isEmpty(caseId)) {
            loadCase(caseId);
        }
    }


    /**
     * Fills the views from one CaseInfo, which must not be null. It runs again on each successful
     * load, so parts that add views (caseServiceLl, caseCallbackQuestion) empty them first. Layout
     * anchors are rewritten with addRule so that a later bind can switch between the two
     * arrangements.
     */
    public void bindCase(CaseInfo caseInfo) {
        caseNo.setText(caseInfo.getCase_no());

        //草稿
        if ("0".equals(caseInfo.getHaveDraft())) {
            // Only haveDraft "0" hides the draft marker; null or any other value shows it.
            draft.setVisibility(View.GONE);

        } else {
            draft.setVisibility(View.VISIBLE);

        }
        /**
         * 客户,工程师,开始日期
         */
        if (caseInfo.getClient() == null) {
            // Without a client the title shows not_set and clientId is not assigned.
            caseTitle.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            caseTitle.setText(caseInfo.getClient().getName());
            clientId = caseInfo.getClient().getId();
        }

        // A null display name is turned into "" so the engineer_replace template receives an empty
        // name.
        if (caseInfo.getLastEngineer() != null) {//获取工程师
            String createByName = caseInfo.getLastEngineer().getDisplay_name();
            if (createByName == null) {
                createByName = "";
            }
            createdBy.setText(ResourcesUtils.getStringWithArgs(R.string.engineer_replace, createByName));
            // Uses the default drawable when there is no avatar or TextUtil.a returns true for its
            // name. Otherwise the avatar name and the engineer's sex are passed to
            // ImageLoaderManager's avatar options.
            if (caseInfo.getLastEngineer().getAvatar() == null || TextUtil.a(caseInfo.getLastEngineer().getAvatar().getName())) {
                myHead.setImageResource(R.drawable.my_head_man);
            } else {
                LogUtils.logDebug("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, caseInfo.getLastEngineer().getAvatar().getName(), caseInfo.getLastEngineer().getSex()));
            }
        } else {
            createdBy.setText(ResourcesUtils.getStringWithArgs(R.string.engineer_replace, ResourcesUtils.getStringSafely(R.string.not_set)));
        }

        salesLogMessage.setText(ResourcesUtils.getStringWithArgs(R.string.case_start_at_replace, StringUtils.truncateTo16(caseInfo.getStart_at())));
        /**
         * 所属项目,所属项目组
         */
        if (caseInfo.getProject() != null) {
            // The arrow appears only when ModuleUtil.hasMenuTitle("商机管理") is true. The click
            // listener below is set in every case, and onProjectClick ignores a case without a
            // project.
            caseProject.setTextAndArrow(caseInfo.getProject().getName(), ModuleUtil.hasMenuTitle("商机管理"));
        } else {
            caseProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        caseProject.setOnTitleTextBlueClickListener(v -> onProjectClick(caseInfo, v));

        if (caseInfo.getTaskGroup() != null) {//项目组
            // The task group never shows an arrow, and no click handler is attached to it here.
            caseTaskGroup.setTextAndArrow(caseInfo.getTaskGroup().getName(), false);
        } else {
            caseTaskGroup.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        /**
         * 类型
         */
        String str = ResourcesUtils.getStringSafely(R.string.case_implement);
        // Case type "1" selects the pre-sales string; any other value, including null, keeps the
        // implement string.
        if ("1".equals(caseInfo.getCase_type())) {
            str = ResourcesUtils.getStringSafely(R.string.case_presalse);
        }
        List<String> tagList = new ArrayList<>();
        // The title view gets a single space, and the tag group carries the type text as a
        // one-item list.
        caseType.setText(" ");
        tagList.clear();
        tagList.add(str);
        TagGroupTextUtil.setTags(caseTypeText, tagList);

        /**
         * 状态
         */
        int color = -1;
        // Each known status sets the tag text, the tag color, the status drawable and its size as
        // height and width in dp. For example, "3" gives an image 43dp high and 72dp wide.
        switch (caseInfo.getCase_status()) {
            case "1"://待分配
                str = ResourcesUtils.getStringSafely(R.string.case_allocating);
                color = ResourcesUtils.getColor(R.color.c7b33c5);
                caseStatusIv.setImageResource(R.drawable.case_status_allocating);
                // setStatusImageSize takes the height first, so this image is 55dp tall and 120dp
                // wide.
                setStatusImageSize(UiUtil.dpToPx(this, 55.0F), UiUtil.dpToPx(this, 120.0F));
                break;
            case "2"://待校验
                str = ResourcesUtils.getStringSafely(R.string.case_verify);
                color = ResourcesUtils.getColor(R.color.ce69c45);
                caseStatusIv.setImageResource(R.drawable.case_status_verify);
                setStatusImageSize(UiUtil.dpToPx(this, 55.0F), UiUtil.dpToPx(this, 120.0F));
                break;
            case "3"://服务中
                str = ResourcesUtils.getStringSafely(R.string.case_service);
                color = ResourcesUtils.getColor(R.color.c5c7fff);
                caseStatusIv.setImageResource(R.drawable.case_status_service);
                setStatusImageSize(UiUtil.dpToPx(this, 43.0F), UiUtil.dpToPx(this, 72.0F));
                break;
            case "4"://完工确认
                str = ResourcesUtils.getStringSafely(R.string.case_finish_verify);
                color = ResourcesUtils.getColor(R.color.cdf6452);
                caseStatusIv.setImageResource(R.drawable.case_status_finish_verify);
                setStatusImageSize(UiUtil.dpToPx(this, 55.0F), UiUtil.dpToPx(this, 109.0F));
                break;
            case "5"://已完工
                str = ResourcesUtils.getStringSafely(R.string.case_finished);
                color = ResourcesUtils.getColor(R.color.c55a892);
                caseStatusIv.setImageResource(R.drawable.case_status_finished);
                setStatusImageSize(UiUtil.dpToPx(this, 43.0F), UiUtil.dpToPx(this, 72.0F));
                break;
            case "6"://已中止
                str = ResourcesUtils.getStringSafely(R.string.case_stop);
                color = ResourcesUtils.getColor(R.color.c333333);
                caseStatusIv.setImageResource(R.drawable.case_status_stop);
                setStatusImageSize(UiUtil.dpToPx(this, 43.0F), UiUtil.dpToPx(this, 72.0F));
                break;
            default:
                // An unknown status leaves an empty tag with color -1, and caseStatusIv keeps
                // whatever image and size an earlier bind gave it.
                str = "";
                break;
        }
        List<String> statusTagList = new ArrayList<>();
        caseStatus.setText(" ");
        statusTagList.clear();
        statusTagList.add(str);
        // The chosen color is passed with the one-item list so that the status tag is drawn in its
        // status color.
        TagGroupTextUtil.setTagsWithLimit(caseStatusText, statusTagList, color);


        /**
         * 联系人信息
         */
        if (caseInfo.getContact() != null) {
            // With no contact, none of the contact views below are touched.
            caseContacts.setText(caseInfo.getContact().getName());
            if (!TextUtils.isEmpty(caseInfo.getContact().getDepartment())) {
                caseContastsDepartment.setText(caseInfo.getContact().getDepartment());
            } else {
                caseContastsDepartment.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            }
            if (!TextUtils.isEmpty(caseInfo.getContact().getJob_position())) {
                caseContastsPosition.setText(caseInfo.getContact().getJob_position());
            } else {
                caseContastsPosition.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            }
            // Joins the role names with "、". An empty or null list shows not_know instead of
            // not_set.
            if (caseInfo.getContact().getContactKeyRoles() != null && caseInfo.getContact().getContactKeyRoles().size() > 0) {
                String keyRoleText = "";
                for (int i = 0; i < caseInfo.getContact().getContactKeyRoles().size(); i++) {
                    keyRoleText = keyRoleText + caseInfo.getContact().getContactKeyRoles().get(i).getName() + "、";
                }
                if (keyRoleText.endsWith("、")) {
                    // Drops the trailing separator. Roles "A" and "B" build "A、B、", which becomes
                    // "A、B".
                    keyRoleText = keyRoleText.substring(0, keyRoleText.length() - 1);
                }
                caseContactsKeyRole.setText(keyRoleText);
            } else {
                caseContactsKeyRole.setText(ResourcesUtils.getStringSafely(R.string.not_know));
            }
            if (caseInfo.getContact().getContactAttitude() != null) {
                caseContactsAttitude.setText(caseInfo.getContact().getContactAttitude().getName());

            } else {
                caseContactsAttitude.setText(ResourcesUtils.getStringSafely(R.string.not_set));

            }
        }
        /**
         * 服务内容
         */
        caseServiceLl.removeAllViews();
        // The first service goes into caseService and caseServiceCount, and each later service
        // gets a new ServiceCountTextView row. Three services give caseService "1、" plus the first
        // title, and two rows titled "2, " and "3, " plus their titles. Each service id is stored
        // as the view tag for openService.
        if (caseInfo.getCaseServices() != null && caseInfo.getCaseServices().size() > 0) {
            for (int i = 0; i < caseInfo.getCaseServices().size(); i++) {
                String serviceStr = caseInfo.getCaseServices().get(i).getService().getTitle();
                int quentity = caseInfo.getCaseServices().get(i).getQuantity();
                if (i == 0) {
                    caseService.setText("1、" + serviceStr);
                    caseService.setTag(caseInfo.getCaseServices().get(i).getService().getId());
                    caseService.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                    caseServiceCount.setText(ResourcesUtils.getStringWithArgs(R.string.X_replace, quentity + ""));

                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // setMargins takes pixels, so each extra row gets 5px above and below.
                    params.setMargins(0, 5, 0, 5);
                    ServiceCountTextView serviceCountTextView = new ServiceCountTextView(this);
                    serviceCountTextView.setTitle((i + 1) + ", " + serviceStr);
                    serviceCountTextView.setTag(caseInfo.getCaseServices().get(i).getService().getId());
                    serviceCountTextView.setLayoutParams(params);
                    serviceCountTextView.setText(quentity + "");
                    serviceCountTextView.setTextColor(getResources().getColor(R.color.c888888));
                    serviceCountTextView.setTitleColor(getResources().getColor(R.color.c888888));
                    caseServiceLl.addView(serviceCountTextView);
                }
            }
        } else {
            // A null tag makes onServiceClick return without opening anything.
            caseService.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            caseServiceCount.setText("");
            caseService.setTag(null);
        }
        // Attaches onServiceItemClick to each row added above. Row i corresponds to service i + 1,
        // because the first service lives in caseService.
        for (int i = 0; i < caseServiceLl.getChildCount(); i++) {
            String serviceStr = caseInfo.getCaseServices().get(i).getService_id();
            caseServiceLl.getChildAt(i).setOnClickListener(CaseLeaveMessageActivity::onServiceItemClick);
        }

        caseService.setOnClickListener(CaseLeaveMessageActivity::onServiceClick);
        /**
         * 创建人 负责人
         */
        if (caseInfo.getCreatedBy() != null) {
            // With no creator the previous text is left as it is.
            caseCreatedBy.setText(caseInfo.getCreatedBy().getName());
        }
        if (caseInfo.getSalesRep() != null) {
            caseSalesRep.setText(caseInfo.getSalesRep().getName());
        } else {
            caseSalesRep.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        /**
         * 总分
         */
        caseTotalPoint.setText(caseInfo.getPoints());
        /**
         * 关闭时间，创建时间
         */
        if (TextUtils.isEmpty(caseInfo.getClosed_at())) {//实施结束时间
            // Without a close time the row is hidden and caseSpentTime is placed below the
            // callback block; with one, it goes below caseClosedAt. addRule replaces the earlier
            // BELOW anchor in the same params object.
            caseClosedAt.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) caseSpentTime.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.case_callback);
            caseSpentTime.setLayoutParams(lp);
        } else {
            caseClosedAt.setVisibility(View.VISIBLE);
            caseClosedAt.setText(StringUtils.truncateTo16(caseInfo.getClosed_at()));
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) caseSpentTime.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.case_closed_at);
            caseSpentTime.setLayoutParams(lp);
        }
        // The creation time goes through StringUtils.truncateTo16 like the start and close times.
        caseCreateAt.setText(StringUtils.truncateTo16(caseInfo.getCreated_at()));
        //工作时长
        caseSpentTime.setText(caseInfo.getSpent_time_display());

        //任务监测提醒提前量
        caseAlarmBefore.setText(caseInfo.getAlarm_before_display());


        /**
         * 简述
         */
        caseDescription.setText(caseInfo.getDescription());
        /**
         * 本次工单工程师得分
         */
        String score = "";
        if (caseInfo.getAssignments() != null && caseInfo.getAssignments().size() > 0) {
            for (int i = 0; i < caseInfo.getAssignments().size(); i++) {
                score = score + caseInfo.getAssignments().get(i).getEngineer().getName() + " " + caseInfo.getAssignments().get(i).getPoints() + "　";
            }
            caseScore.setText(score);
        } else {
            caseScore.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        /**
         * 回访
         */
        if (caseInfo.getCallback() != null) {
            // When a callback exists, getCallbackQnas is read without a null check, so it must be
            // non-null.
            caseCallback.setVisibility(View.VISIBLE);
            caseSatisfactionScore.setText(caseInfo.getCallback().getSatisfaction_score_display());
            caseSkillScore.setText(caseInfo.getCallback().getSkill_score_display());
            caseCallbackQuestion.removeAllViews();
            callbackQuestionViews.clear();
            for (int i = 0; i < caseInfo.getCallback().getCallbackQnas().size(); i++) {
                TitleTextView titleTextView = new TitleTextView(this);
                // The title is set only when the question text is non-empty; the answer is always
                // set.
                if (caseInfo.getCallback().getCallbackQnas().get(i).getQuestion() != null && !TextUtils.isEmpty(caseInfo.getCallback().getCallbackQnas().get(i).getQuestion().getQuestion())) {
                    titleTextView.setTitle(caseInfo.getCallback().getCallbackQnas().get(i).getQuestion().getQuestion());
                }
                titleTextView.setText(caseInfo.getCallback().getCallbackQnas().get(i).getAnswer());
                caseCallbackQuestion.addView(titleTextView);
                callbackQuestionViews.add(titleTextView);
            }
            // Runs once after the next layout pass and gives each question row a top margin equal
            // to viewLl's measured height. For example, a height of 40px gives each row a 40px top
            // margin. It then removes itself so it does not run on every layout. The cast holds
            // because the rows were added to the LinearLayout caseCallbackQuestion.
            viewLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    for (int i = 0; i < callbackQuestionViews.size(); i++) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) callbackQuestionViews.get(i).getLayoutParams();
                        lp.setMargins(0, viewLl.getMeasuredHeight(), 0, 0);
                        callbackQuestionViews.get(i).setLayoutParams(lp);
                    }
                    viewLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            // Without a callback the whole callback block is hidden, and the question rows from an
            // earlier bind stay inside it.
            caseCallback.setVisibility(View.GONE);
        }

        // Only "0" hides the unfinished-tickets icon; null or any other value shows it.
        if ("0".equals(caseInfo.getUncompleteTickets())) {
            caseUncompleteTickets.setVisibility(View.GONE);
        } else {
            caseUncompleteTickets.setVisibility(View.VISIBLE);
        }
        /**
         * 发邮件
         */
        caseContactsMail.setOnClickListener(v -> onEmailClick(caseInfo, v));
        /**
         * 打电话
         */
        caseContactsPhone.setOnClickListener(v -> onPhoneClick(caseInfo, v));

        //显示是"客户已评价" 和"客户未评价"后面显示的状态
        if (TextUtils.isEmpty(caseInfo.getContact_callback_display())) {
            // With no contact callback text the label is hidden and caseLl is anchored below the
            // creation date; otherwise it is anchored below the label.
            caseCreateDisplay.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) caseLl.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.case_create_at);
            caseLl.setLayoutParams(lp);
        } else {
            caseCreateDisplay.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) caseLl.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, R.id.case_create_display);
            caseLl.setLayoutParams(lp);
            caseCreateDisplay.setText(caseInfo.getContact_callback_display());
            //字体颜色
            if (TextUtils.equals(caseInfo.getContact_callback_display(), "客户已评价")) {
                // Exactly "客户已评价" selects the first text and background color pair; any other
                // non-empty text selects the second pair.
                caseCreateDisplay.setTextColor(Color.parseColor("#67d730"));
                caseCreateDisplay.setBackgroundColor(Color.parseColor("#f0fbea"));//背景颜色
            } else {
                caseCreateDisplay.setTextColor(Color.parseColor("#df6452"));
                caseCreateDisplay.setBackgroundColor(Color.parseColor("#fcefed"));
            }
        }
        /**
         * 评论条数
         */
        if (messageFragment != null) {
            // A missing comment count is shown as 0. The case id is then set as the fragment's
            // target together with the type string "18".
            if (caseInfo.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(caseInfo.getCommentCount().getComment());
            }
            messageFragment.setTarget(caseInfo.getId(), "18");
        }
        //报销
        String moneySum = caseInfo.getReimbursementCount();
        // A non-empty amount is shown as "¥ " followed by MathUtil.formatMoney; null or "" shows
        // not_set.
        if (moneySum != null && !TextUtils.isEmpty(moneySum)) {
            caseReiAmount.setText("¥ " + MathUtil.formatMoney(moneySum));
        } else
            caseReiAmount.setText(ResourcesUtils.getStringSafely(R.string.not_set));

    }

    /**
     * Opens the first service of the case; bindCase keeps its id in the view's tag.
     */
    private static void onServiceClick(View view) {
        // Delegates to openService, which ignores a null tag.
        openService(view);
    }

    /**
     * Opens one of the further services; each row carries its service id as the view tag.
     */
    private static void onServiceItemClick(View view) {
        // Same path as the first service; each row's tag was set to its service id in bindCase.
        openService(view);
    }

    /**
     * Static, so it takes its context from the view. It does nothing when the tag is null and
     * otherwise passes the tag's string form as the "serviceId" extra.
     */
    private static void openService(View view) {
        if (view.getTag() == null) {
            return;
        }
        Intent intent = new Intent(view.getContext(), ServiceInfoActivity.class);
        intent.putExtra("serviceId", view.getTag().toString());
        BaseActivity.launchIntent(intent);
    }


    /**
     * The client id comes from the last bindCase; while it is missing only a debug line is
     * written.
     */
    private void onClientImageClick(View v) {
        if (!TextUtils.isEmpty(clientId))//客户Id
        {
            openClientInfo(clientId);
        } else {
            LogUtils.logDebug("", "客户Id : " + clientId);
        }
    }

    /**
     * 设置工单状态图片显示规则
     */
    private void setStatusImageSize(int height, int width) {
        // Requires caseStatusIv to sit in a RelativeLayout, because its params are cast to
        // RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) caseStatusIv.getLayoutParams();
        lp.height = height;
        lp.width = width;
        caseStatusIv.setLayoutParams(lp);
    }

    /**
     * 打开客户详情页
     *
     * @param clientId 客户ID
     */
    private void openClientInfo(final String clientId) {
        // Fetches the client first and opens ClientInfoActivity only on code "200", with "工单管理" as
        // the pagePosition extra. The reply data itself is not used. Other codes show the first
        // entry of the reply's message list as a toast, so that list must not be empty.
        ObjectRequest.getInstance().getClientEdit(clientId).subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        if (!TextUtils.isEmpty(clientId)) {
                            Intent intent = new Intent(CaseLeaveMessageActivity.this, ClientInfoActivity.class);
                            LogUtils.logDebug("", "客户Id : " + clientId);
                            intent.putExtra("clientId", clientId);
                            intent.putExtra("pagePosition", "工单管理");
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(response.getMsg().get(0).getError());
                        break;
                }

            }
        });
    }


    /**
     * Mobile numbers are listed first, then the landline unless TextUtil.a(telephone) is true.
     * With no numbers at all a toast is shown instead of the chooser. The choice is handled by
     * PhoneChooseListener.
     */
    private void onPhoneClick(CaseInfo caseInfo, View view) {
        // A case without a contact returns silently, and a null mobile list is skipped.
        if (caseInfo.getContact() == null)
            return;
        List<String> phones = new ArrayList<>();
        if (caseInfo.getContact().getMobiles() != null) {
            for (int i = 0; i < caseInfo.getContact().getMobiles().size(); i++) {
                phones.add(caseInfo.getContact().getMobiles().get(i).getMobile());
            }
        }
        if (!TextUtil.a(caseInfo.getContact().getTelephone())) {
            phones.add(caseInfo.getContact().getTelephone());
        }
        if (phones.size() == 0) {
            ToastUtils.showShortToast("未设置电话号码");
            return;
        }
        SingleChoosePopUpwindow choosePopUpwindow = new SingleChoosePopUpwindow(this, phones, caseInfo.getContact().getName());
        choosePopUpwindow.setListener(new PhoneChooseListener(this));
        choosePopUpwindow.showAt("null", caseContactsPhone);
    }

    /**
     * Does nothing without a contact; otherwise the contact's email is passed on as it is.
     */
    private void onEmailClick(CaseInfo caseInfo, View view) {
        if (caseInfo.getContact() == null)
            return;
        ChooserUtils.sendEmail(this, caseInfo.getContact().getEmail());
    }

    /**
     * The listener is set even without a project, so this check keeps such a tap from starting a
     * request.
     */
    private void onProjectClick(CaseInfo caseInfo, View v) {
        if (caseInfo.getProject() != null) {
            openProject(caseInfo.getProject().getId());
        }

    }

    /**
     * 打开项目详情页
     */
    public void openProject(final String projectId) {
        // Same check-then-open pattern as openClientInfo. ProjectInfoActivity opens only on "200"
        // and when TextUtil.a(projectId) is false; other codes toast the first error.
        ObjectRequest.getInstance().getProjectEdit2(projectId).subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetProjectEditInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {

                    case "200":
                        if (!TextUtil.a(projectId)) {
                            Intent intent = new Intent(CaseLeaveMessageActivity.this, ProjectInfoActivity.class);
                            intent.putExtra("projectId", projectId);
                            BaseActivity.launchIntent(intent);
                        }
                        break;

                    default:
                        ToastUtils.showShortToast(response.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    /**
     * Asks the comment fragment to load comments for this case under the type "18", with the flag
     * set to true. messageFragment is used here without a null check.
     */
    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        messageFragment.setTargetAndLoad(caseId, "18", true);
    }

    /**
     * Opens TaskGroupActivity for taskId on a "200" reply and toasts the first error otherwise.
     * Both fields have to be set before the reply arrives, because they are not passed through a
     * constructor.
     */
    static class TaskGroupEditSubscriber extends HttpSubscriber<PackResponse<GetTaskGroupEditInfo>> {
        String taskId;
        CaseLeaveMessageActivity activity;

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onNext(PackResponse<GetTaskGroupEditInfo> response) {
            super.onNext(response);

            String code = response.getCode();
            // Maps the reply code to a byte for the switch: "200" becomes 0, and anything else
            // stays -1 and reaches the toast.
            byte codeIndex = -1;
            if (code.equals("200")) {
                codeIndex = 0;

            }
            switch (codeIndex) {
                case 0:
                    if (!TextUtil.a(this.taskId)) {
                        TaskGroupInfo model = response.getData().getModel();
                        Intent intent = new Intent(activity, TaskGroupActivity.class);
                        String title = model.getTitle();
                        boolean status = false;
                        // isInGroup becomes true when any head relationship has a non-empty user
                        // id equal to the current user's id. An empty or null list gives false.
                        if (model.getTaskGroupHeadOfRelationships() == null || model.getTaskGroupHeadOfRelationships().size() == 0) {
                            status = false;
                        } else {
                            boolean isInGroup = false;
                            for (int i = 0; i < model.getTaskGroupHeadOfRelationships().size(); i++) {
                                if (!TextUtils.isEmpty(model.getTaskGroupHeadOfRelationships().get(i).getUser_id()) && ((TaskGroupInfo.TaskGroupUserRelationshipsBean) model.getTaskGroupHeadOfRelationships().get(i)).getUser_id().equals(MyController.basicData.getUserId())) {
                                    isInGroup = true;
                                }
                            }
                            status = isInGroup;
                        }
                        // Being the group's head_of user also makes the status true, whatever the
                        // relationship list says.
                        if (model.getHead_of().equals(MyController.basicData.getUserId())) {
                            status = true;
                        }
                        // taskId, the title, the computed membership flag and the model's status
                        // are the extras TaskGroupActivity receives.
                        intent.putExtra("taskId", this.taskId);
                        intent.putExtra("groupName", title);
                        intent.putExtra("isInGroup", status);
                        intent.putExtra("status", model.getStatus());
                        BaseActivity.launchIntent(intent);
                    }
                    return;
                default:
                    ToastUtils.showShortToast(response.getMsg().get(0).getError());
                    return;
            }
        }
    }

    /**
     * Handles the number picked in the phone chooser. It keeps the activity reference so that the
     * dialer can be started from it.
     */
    static class PhoneChooseListener implements SingleChoosePopUpwindow.OnPopupWindowListener {
        final CaseLeaveMessageActivity activity;

        PhoneChooseListener(CaseLeaveMessageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemSelected(int position, String result) {
            LogUtils.logDebug("", "手机号 : " + result + ";");
            if (StringUtils.isPhoneNumber(result)) {
                ChooserUtils.callPhone(this.activity, result);
            } else {
                ToastUtils.showShortToast("手机号码错误,请输入正确的号码");
            }
        }

        /**
         * Closing the chooser needs no action.
         */
        @Override
        public void onDismiss() {
        }
    }
}
