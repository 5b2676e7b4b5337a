/*
 * Shows one case record as a list row and turns its action buttons into screen changes or server
 * calls. bindData first stores the ids that the click handlers need. bindCaseInfo then fills every
 * view, the row click is wired to the case detail screen, and updateActionButtons rebuilds the
 * bottom button bar from the case's can_* flags. Each button carries an action key as its tag.
 * handleCaseAction uses that key to open an edit, callback, ticket or reimbursement screen, or to
 * ask for confirmation and then send the action to the server; a server success posts Boolean.TRUE
 * on EventBus with tag caseFrgmentGetData. Two @Subscriber methods update the row when an event
 * with a matching caseId reports a new comment count or an edited case.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.CaseInfo;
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
import com.welnolor.bms.ui.activity.ImplementCreatActivity;
import com.welnolor.bms.ui.activity.PreSalesCreatActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.ReinmbursementCreateActivity;
import com.welnolor.bms.ui.activity.TaskGroupActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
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

public class CaseClientItem extends SimpleItem<CaseInfo> {
    /**
     * Used as the context for intents, popups, HTTP subscribers, dp-to-pixel conversion and the
     * callback question views made in bindCaseInfo.
     */
    Activity activity;
    @BindView(R.id.case_title)
    TextView caseTitle;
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
    @BindView(R.id.case_created_by)
    TitleTextView caseCreatedBy;
    @BindView(R.id.case_total_point)
    TitleTextView caseTotalPoint;
    @BindView(R.id.case_closed_at)
    TitleTextView caseClosedAt;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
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
    @BindView(R.id.case_callback_question)
    LinearLayout caseCallbackQuestion;
    @BindView(R.id.case_callback)
    RelativeLayout caseCallback;
    @BindView(R.id.case_contacts_phone)
    ImageView caseContactsPhone;
    @BindView(R.id.case_contacts_mail)
    ImageView caseContactsMail;
    @BindView(R.id.case_no)
    TitleTextView caseNo;
    @BindView(R.id.case_status_iv)
    ImageView caseStatusIv;
    @BindView(R.id.case_spent_time)
    TitleTextView caseSpentTime;
    @BindView(R.id.case_create_at)
    TitleTextView caseCreateAt;
    @BindView(R.id.case_contacts_rl)
    RelativeLayout caseContactsRl;
    @BindView(R.id.case_description)
    TitleBackgroundText caseDescription;
    @BindView(R.id.case_alarm_before)
    TitleTextView caseAlarmBefore;


    /**
     * Holds the callback question views created in the last bindCaseInfo, so their top margins can
     * be set after they are all added. It is cleared together with caseCallbackQuestion, so
     * rebinding does not duplicate rows.
     */
    List<TitleTextView> callbackViews = new ArrayList<>();
    private CaseInfo caseInfo;   // 当前项 的caseInfo
    /**
     * caseId, contactId, caseTypeCode, clientId and clientName are copied from the case being
     * bound. Click handlers and event subscribers read these fields instead of a data argument, so
     * they always act on the case bound most recently.
     */
    private String caseId;
    private String contactId;
    private String caseTypeCode;
    private String clientId;
    private String clientName;

    @Override
    public void bindData(CaseInfo data, int i) {
        // Stored first, so that a reimbursement click made later stashes this same object.
        this.caseInfo = data; // 为了跳转到创建报销页面 存储当前项的info

        caseId = data.getId();

        contactId = data.getContact_id();

        caseTypeCode = data.getCase_type();

        // Reset to null when the case has no client, so the previous case's name is not passed to
        // the ticket creation screen.
        if(data.getClient() != null){
            clientName = data.getClient().getName();
        } else {
            clientName = null;
        }

        // bindCaseInfo runs before updateActionButtons. The two are independent, but bindCaseInfo
        // also sets clientId, which the CLOSE and ticket actions read.
        bindCaseInfo(data);
        // The row click passes the data argument directly, so the detail screen opens the case
        // that was bound here.
        caseItemRl.setOnClickListener(v -> openCaseInfo(data, v));
        updateActionButtons(data);

    }

    /**
     * Action keys. Each one is also a resource-name suffix: updateActionButtons and showMoreMenu
     * look up "case_button_" + key for the label string and for the icon drawable, for example
     * case_button_suspend. Each key therefore needs both resources.
     */
    private static final String SUSPEND = "suspend";
    private static final String FINISH = "finish";
    private static final String CLOSE = "close";
    private static final String ACCEPT = "accept";

    private static final String GIVE_UP = "give_up";
    private static final String REFUSE = "refuse";
    private static final String ASSIGNED = "assigned";

    private static final String CREATE_TICKET = "create_ticket";

    private static final String CREATE_REIMBURSEMENT = "create_reimbursement";

    /**
     * Tag of the fifth slot when four or more actions exist. It uses fixed resources
     * (case_button_more, more) instead of the name lookup.
     */
    private static final String MORE = "more";

    /**
     * Rebuilt in fixed priority order on each updateActionButtons call. With four or more entries,
     * slots 1 and 2 show indices 0 and 1, and showMoreMenu lists index 2 onward. The list must
     * therefore still match the bar when the "more" button is tapped.
     */
    private List<String> actionNames = new ArrayList();
    /**
     * The bar has five slots, caseLl1 to caseLl5, each with an icon and a label, and separators
     * line1 to line5. updateActionButtons decides which slots and separators are visible and what
     * each one holds.
     */
    @BindView(R.id.case_ll)
    LinearLayout caseLl;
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
    @BindView(R.id.case_ll_image_5)
    ImageView caseLlImage5;
    @BindView(R.id.case_ll_text_5)
    TextView caseLlText5;
    @BindView(R.id.case_ll_5)
    LinearLayout caseLl5;
    @BindView(R.id.line_5)
    View line5;

    @BindView(R.id.case_rei_amount)
    TitleTextView caseReiAmount;   // 报销总额
    @BindView(R.id.case_task_group)
    TitleTextBlueView caseTaskGroup; //所属任务组

    /**
     * Hands the row layout to SimpleItem and keeps the Activity for starting screens and showing
     * popups.
     */
    public CaseClientItem(Activity ctx) {
        super(ctx, R.layout.item_client_case);
        this.activity = ctx;
    }

    /*
     * 刷新底部按钮显示
     */
    private void updateActionButtons(CaseInfo caseInfo) {

        // Cleared first, so the flags of the previously bound case do not leak into this row's
        // buttons.
        actionNames.clear();

        // The order of these checks sets the button order from left to right: reimbursement,
        // close, assigned, suspend, finish, ticket, give up, and then refuse and accept together.
        if(caseInfo.isCan_create_reimbursement()){
            actionNames.add(CREATE_REIMBURSEMENT);
        }

        if (caseInfo.isCan_close()) {
            actionNames.add(CLOSE);
        }

        if (caseInfo.isCan_assigned()) {
            actionNames.add(ASSIGNED);
        }

        if (caseInfo.isCan_suspend()) {
            actionNames.add(SUSPEND);
        }

        if (caseInfo.isCan_finish()) {
            actionNames.add(FINISH);
        }

        if (caseInfo.isCan_create_ticket()) {
            actionNames.add(CREATE_TICKET);
        }

        if (caseInfo.isCan_give_up()) {
            actionNames.add(GIVE_UP);
        }

        // can_accept adds two entries, refuse before accept. A case that can only be accepted
        // therefore fills two slots.
        if (caseInfo.isCan_accept()) {
            actionNames.add(REFUSE);
            actionNames.add(ACCEPT);
        }


        LogUtils.logDefault("有几个按钮 : " + actionNames.size());

        // Visible actions are placed right-aligned. One action uses slot 4. Two use slots 3 and 4.
        // Three use slots 2, 3 and 4. Four or more use slots 1 and 2 plus a "more" slot 5.
        // Example: only can_close and can_accept true gives [close, refuse, accept], so close goes
        // in slot 2, refuse in slot 3 and accept in slot 4.
        switch (actionNames.size()) {
            case 0: //让所有的按钮都消失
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
                setButtonWeights(1F);
                break;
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
                // The tag is the key that onButton4Click passes to handleCaseAction. Label and
                // icon come from the resource named "case_button_" plus that key.
                caseLl4.setTag(actionNames.get(0));
                caseLlText4.setText(ResourcesUtils.getStringByName("case_button_" + actionNames.get(0)));
                caseLlImage4.setImageResource(ResourcesUtils.getDrawableId("case_button_" + actionNames.get(0)));
                setButtonWeights(1F);

                break;
            case 2:
                caseLl1.setVisibility(View.GONE);
                caseLl2.setVisibility(View.GONE);
                caseLl3.setVisibility(View.VISIBLE);
                caseLl4.setVisibility(View.VISIBLE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);


                caseLl3.setTag(actionNames.get(0));
                caseLl4.setTag(actionNames.get(1));

                caseLlText3.setText(ResourcesUtils.getStringByName("case_button_" + actionNames.get(0)));
                caseLlText4.setText(ResourcesUtils.getStringByName("case_button_" + actionNames.get(1)));

                caseLlImage3.setImageResource(ResourcesUtils.getDrawableId("case_button_" + actionNames.get(0)));
                caseLlImage4.setImageResource(ResourcesUtils.getDrawableId("case_button_" + actionNames.get(1)));
                setButtonWeights(1F);

                caseLl5.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);

                break;

            case 3:
                caseLl1.setVisibility(View.GONE);
                caseLl2.setVisibility(View.VISIBLE);
                caseLl3.setVisibility(View.VISIBLE);
                caseLl4.setVisibility(View.VISIBLE);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.VISIBLE);


                caseLl2.setTag(actionNames.get(0));
                caseLl3.setTag(actionNames.get(1));
                caseLl4.setTag(actionNames.get(2));

                caseLlText2.setText(ResourcesUtils.getStringByName("case_button_" + actionNames.get(0)));
                caseLlText3.setText(ResourcesUtils.getStringByName("case_button_" + actionNames.get(1)));
                caseLlText4.setText(ResourcesUtils.getStringByName("case_button_" + actionNames.get(2)));

                caseLlImage2.setImageResource(ResourcesUtils.getDrawableId("case_button_" + actionNames.get(0)));
                caseLlImage3.setImageResource(ResourcesUtils.getDrawableId("case_button_" + actionNames.get(1)));
                caseLlImage4.setImageResource(ResourcesUtils.getDrawableId("case_button_" + actionNames.get(2)));
                setButtonWeights(1F);

                caseLl5.setVisibility(View.GONE);
                line5.setVisibility(View.GONE);



                break;
            default: //四个及以上：显示前两个按钮和更多按钮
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

                // Example with five flags set: [create_reimbursement, close, assigned, suspend,
                // finish]. Slot 1 shows reimbursement and slot 2 shows close. The "more" popup
                // lists assigned, suspend and finish.
                caseLl1.setTag(actionNames.get(0));
                caseLl2.setTag(actionNames.get(1));

                caseLl5.setTag(MORE);

                caseLlText1.setText(ResourcesUtils.getStringByName("case_button_" + actionNames.get(0)));
                caseLlText2.setText(ResourcesUtils.getStringByName("case_button_" + actionNames.get(1)));
                caseLlText3.setText(ResourcesUtils.getStringByName("case_button_" + actionNames.get(2)));
                caseLlText5.setText(R.string.case_button_more);


                caseLlImage1.setImageResource(ResourcesUtils.getDrawableId("case_button_" + actionNames.get(0)));
                caseLlImage2.setImageResource(ResourcesUtils.getDrawableId("case_button_" + actionNames.get(1)));
                caseLlImage5.setImageResource(R.drawable.more);
                // With the "more" slot showing, slots 2 and 3 and the leave-message view get
                // weight 1.3 instead of 1.
                setButtonWeights(1.3F);
                break;

        }


        // Colors each label by comparing its displayed text with the localized action names.
        // Suspend, give up and refuse take case_button_suspend; assigned, close, accept and finish
        // take case_button_accept; reimbursement and ticket take c5c7fff; any other text takes
        // c333333. Labels of hidden slots are colored too. Slot 5 is not in this array, so the
        // "more" label keeps its layout color.
        TextView[] texts = {caseLlText1, caseLlText2, caseLlText3, caseLlText4};

        for (int i = 0; i < texts.length; i++) {
            TextView tv = texts[i];
            String actionName = tv.getText().toString();
            Context ctx = tv.getContext();

            if (actionName.equals(ctx.getString(R.string.case_button_suspend)) || actionName.equals(ctx.getString(R.string.case_button_give_up)) || actionName.equals(ctx.getString(R.string.case_button_refuse))) {
                tv.setTextColor(ctx.getResources().getColor(R.color.case_button_suspend));
            } else if ( actionName.equals(ctx.getResources().getString(R.string.case_button_assigned))|| actionName.equals(ctx.getResources().getString(R.string.case_button_close)) || actionName.equals(ctx.getResources().getString(R.string.case_button_accept)) || actionName.equals(ctx.getResources().getString(R.string.case_button_finish))) {
                tv.setTextColor(ctx.getResources().getColor(R.color.case_button_accept));
            } else if (actionName.equals(ctx.getResources().getString(R.string.case_button_create_reimbursement)) || actionName.equals(ctx.getResources().getString(R.string.case_button_create_ticket))){
                tv.setTextColor(ctx.getResources().getColor(R.color.c5c7fff));
            }else{
                tv.setTextColor(ctx.getResources().getColor(R.color.c333333));
            }

        }
        // Listeners are attached to all five slots on every bind. Only visible slots can be
        // tapped, and each handler acts on the tag set above.
        caseLl1.setOnClickListener(v -> onButton1Click(v));
        caseLl2.setOnClickListener(v -> onButton2Click(v));
        caseLl3.setOnClickListener(v -> onButton3Click(v));
        caseLl4.setOnClickListener(v -> onButton4Click(v));
        caseLl5.setOnClickListener(v -> onButton5Click(v));
    }

    // 绑定数据
    private void bindCaseInfo(CaseInfo data) {
        // Fills every view from data. setEditCaseInfo also calls it on its own, so it must not
        // depend on updateActionButtons. It resets clientId but not the other id fields or
        // caseInfo.
        caseNo.setText(data.getCase_no());
        caseDescription.setText(data.getDescription());
        // Reset to null when there is no client, so CLOSE and ticket creation do not reuse the
        // client of a previously bound case.
        if (data.getClient() != null){
            clientId = data.getClient().getId();
        } else {
            clientId = null;
        }

        caseAlarmBefore.setText(data.getAlarm_before_display());
        // With no last engineer, the name slot gets engineer_replace filled with an empty string
        // and the default head image.
        if(data.getLastEngineer()==null){
            createdBy.setText(ResourcesUtils.getStringWithArgs(R.string.engineer_replace, ""));
            myHead.setImageResource(R.drawable.my_head_man);
        }
        if(data.getLastEngineer()!=null){
            String name = data.getLastEngineer().getName();
            createdBy.setText(ResourcesUtils.getStringWithArgs(R.string.engineer_replace, (name == null ? "" : name)));
            // The avatar is loaded through ImageLoaderManager only when an avatar object exists
            // and its name passes the TextUtil.a check; the engineer's sex goes into the load
            // options. Otherwise the default head image is set, so the image left by a previous
            // case is replaced.
            if (data.getLastEngineer().getAvatar() != null&&!TextUtil.a(data.getLastEngineer().getAvatar().getName())){
                LogUtils.logError("","获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, data.getLastEngineer().getAvatar().getName(),data.getLastEngineer().getSex()));
            }else {
                myHead.setImageResource(R.drawable.my_head_man);
            }

        }
        salesLogMessage.setText(ResourcesUtils.getStringWithArgs(R.string.case_start_at_replace,  (StringUtils.truncateTo16(data.getStart_at()))));
        if (data.getProject() != null) {
            // The arrow flag comes from ModuleUtil.hasMenuIdText with id "1" here and "101" for
            // the task group below.
            caseProject.setTextAndArrow(data.getProject().getName(),  ModuleUtil.hasMenuIdText("1"));
        } else {
            caseProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // Attached even when the case has no project. openProjectFromCase checks for null before
        // making any request.
        caseProject.setOnTitleTextBlueClickListener(v -> {
            openProjectFromCase(data, v);

        });

        if (data.getTaskGroup() != null){
            caseTaskGroup.setTextAndArrow(data.getTaskGroup().getName(),ModuleUtil.hasMenuIdText("101"));
        }else {
            caseTaskGroup.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        caseTaskGroup.setOnTitleTextBlueClickListener(v->{
            openTaskGroupFromCase(data,v);
        });

        // Case type "1" is shown as presales; any other value, including null, is shown as
        // implementation. The label appears as a single tag in caseTypeText, and caseType keeps
        // only a blank value next to its title.
        String type_str = ResourcesUtils.getStringSafely(R.string.case_implement);
        if ("1".equals(data.getCase_type())) {
            type_str = ResourcesUtils.getStringSafely(R.string.case_presalse);
        }
        List<String> types = new ArrayList<>();
        caseType.setText(" ");
        types.clear();
        types.add(type_str);
        TagGroupTextUtil.setTags(caseTypeText,types);

        // If case_status is not one of "1" to "6", the status tag shows an empty string with color
        // -1 and caseStatusIv keeps its previous image and size. A null status makes the string
        // switch throw NullPointerException.
        int color = -1;
        String status_str = "";
        switch (data.getCase_status()) { // 根据case_status 配置 颜色 以及 显示文字
            case "1": //1 分配中
                status_str = ResourcesUtils.getStringSafely(R.string.case_allocating);
                color = ResourcesUtils.getColor(R.color.c7b33c5);
                caseStatusIv.setImageResource(R.drawable.case_status_allocating);
                // setStatusImageSize takes height first: 55dp high by 120dp wide for statuses 1
                // and 2, 55 by 109 for status 4, and 43 by 72 for statuses 3, 5 and 6.
                setStatusImageSize(UiUtil.dpToPx(activity,55f),UiUtil.dpToPx(activity,120f));
                break;
            case "2": //2 验收中
                status_str = ResourcesUtils.getStringSafely(R.string.case_verify);
                color = ResourcesUtils.getColor(R.color.ce69c45);
                caseStatusIv.setImageResource(R.drawable.case_status_verify);
                setStatusImageSize(UiUtil.dpToPx(activity,55f),UiUtil.dpToPx(activity,120f));
                break;
            case "3": //3 服务中
                status_str = ResourcesUtils.getStringSafely(R.string.case_service);
                color = ResourcesUtils.getColor(R.color.c5c7fff);
                caseStatusIv.setImageResource(R.drawable.case_status_service);
                setStatusImageSize(UiUtil.dpToPx(activity,43f),UiUtil.dpToPx(activity,72f));
                break;
            case "4": //4 结案验收
                status_str = ResourcesUtils.getStringSafely(R.string.case_finish_verify);
                color = ResourcesUtils.getColor(R.color.cdf6452);
                caseStatusIv.setImageResource(R.drawable.case_status_finish_verify);
                setStatusImageSize(UiUtil.dpToPx(activity,55f),UiUtil.dpToPx(activity,109f));
                break;
            case "5": //5 已结案
                status_str = ResourcesUtils.getStringSafely(R.string.case_finished);
                color = ResourcesUtils.getColor(R.color.c55a892);
                caseStatusIv.setImageResource(R.drawable.case_status_finished);
                setStatusImageSize(UiUtil.dpToPx(activity,43f),UiUtil.dpToPx(activity,72f));
                break;
            case "6": //6 停止
                status_str = ResourcesUtils.getStringSafely(R.string.case_stop);
                color = ResourcesUtils.getColor(R.color.c333333);
                caseStatusIv.setImageResource(R.drawable.case_status_stop);
                setStatusImageSize(UiUtil.dpToPx(activity,43f),UiUtil.dpToPx(activity,72f));
                break;

        }


        List<String> statusList = new ArrayList<>();
        caseStatus.setText(" ");
        statusList.clear();
        statusList.add(status_str);
        TagGroupTextUtil.setTagsWithLimit(caseStatusText,statusList,color);
        // Both branches rewrite the BELOW rule of caseDescription. Because addRule with the same
        // verb replaces the old anchor, a row that switches between having a contact and not
        // having one lays out correctly either way.
        if (data.getContact() != null) {
            caseContactsRl.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) caseDescription.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.case_contacts_rl);
            caseDescription.setLayoutParams(params);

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
            // Joins the role names with "、" and drops the trailing separator, for example roles A
            // and B give "A、B、", which becomes "A、B". A null or empty list shows not_know.
            if (data.getContact().getContactKeyRoles() != null && data.getContact().getContactKeyRoles().size() > 0) { // 决策人列表
                String key_roles = "";
                for (int j = 0; j < data.getContact().getContactKeyRoles().size(); j++) {
                    key_roles = key_roles +data.getContact().getContactKeyRoles().get(j).getName() + "、";
                }
                if (key_roles.endsWith("、")) {
                    key_roles = key_roles.substring(0, key_roles.length()-1);

                }
                caseContactsKeyRole.setText(key_roles);
            } else {
                caseContactsKeyRole.setText(ResourcesUtils.getStringSafely(R.string.not_know));
            }
            if (data.getContact().getContactAttitude() != null) { // 态度
                caseContactsAttitude.setText(data.getContact().getContactAttitude().getName());
            } else {
                caseContactsAttitude.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            }
        } else {
            caseContactsRl.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) caseDescription.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.case_type);
            caseDescription.setLayoutParams(params);
        }

        // Builds a numbered list with one line per service: the 1-based index, a comma, the title,
        // a full-width space and R.string.X_replace filled with the quantity. Lines are joined
        // with "\n" and there is none after the last. With no services the title shows not_set.
        if (data.getCaseServices() != null && data.getCaseServices().size() > 0) {
            String title = "";
            for (int j = 0; j < data.getCaseServices().size(); j++) {
                String n = data.getCaseServices().get(j).getService().getTitle();  // 获取CaseService 里名字
                int num = data.getCaseServices().get(j).getQuantity(); //数量

                String xx = j == data.getCaseServices().size() - 1 ? "" : "\n";
                title = title + (j+1) + ","+n + "　" + ResourcesUtils.getStringWithArgs(R.string.X_replace, "" + num) + xx;
            }
            caseTitle.setText(title);
        } else {
            caseTitle.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // Set only when a creator exists, so otherwise the view keeps whatever text it already
        // had.
        if (data.getCreatedBy() != null) {

            caseCreatedBy.setText(data.getCreatedBy().getName()); //创建人
        }

        caseTotalPoint.setText(data.getPoints());

        caseClosedAt.setText(StringUtils.truncateTo16(data.getClosed_at()));
        caseCreateAt.setText(StringUtils.truncateTo16(data.getCreated_at()));

        caseSpentTime.setText(data.getSpent_time_display());

        // With no closed time, caseClosedAt is hidden and caseSpentTime is anchored below the
        // callback block. Otherwise it is anchored below caseClosedAt. The BELOW rule is rewritten
        // in both branches for the same reason as the contact block.
        if (TextUtils.isEmpty(data.getClosed_at())){
            caseClosedAt.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) caseSpentTime.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.case_callback);
            caseSpentTime.setLayoutParams(params);
        }else{
            caseClosedAt.setVisibility(View.VISIBLE);
            caseClosedAt.setText(StringUtils.truncateTo16(data.getClosed_at()));
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) caseSpentTime.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.case_closed_at);
            caseSpentTime.setLayoutParams(params);
        }



        if (data.getAssignments() != null && data.getAssignments().size() > 0) {
            String s = "";
            for (int j = 0; j < data.getAssignments().size(); j++) {
                s = s + data.getAssignments().get(j).getEngineer().getName() + " " + data.getAssignments().get(j).getPoints() + "　";
            }
            caseScore.setText(s);
        } else {
            caseScore.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // The question rows are rebuilt from scratch each time, after removeAllViews and clearing
        // callbackViews. Each row gets its question as title only when the question text is
        // non-empty, and always gets the answer as its value.
        if (data.getCallback() != null) { // 回访
            caseCallback.setVisibility(View.VISIBLE);

            caseSatisfactionScore.setText(data.getCallback().getSatisfaction_score_display());
            caseSkillScore.setText(data.getCallback().getSkill_score_display());

            caseCallbackQuestion.removeAllViews();
            callbackViews.clear();
            for (int k = 0; k < data.getCallback().getCallbackQnas().size(); k++) {
                TitleTextView categoryBtn = new TitleTextView(activity);

                if (data.getCallback().getCallbackQnas().get(k).getQuestion() != null && !TextUtils.isEmpty(data.getCallback().getCallbackQnas().get(k).getQuestion().getQuestion())) {
                    categoryBtn.setTitle(data.getCallback().getCallbackQnas().get(k).getQuestion().getQuestion());
                }
                String answer = data.getCallback().getCallbackQnas().get(k).getAnswer();
                categoryBtn.setText(answer);
                caseCallbackQuestion.addView(categoryBtn);

                callbackViews.add(categoryBtn);
            }
            LogUtils.logDefault("测量View111 ： " + viewLl.getMeasuredHeight());
            // viewLl's measured height is used as each question row's top margin. Before the first
            // layout pass it measures 0, so 50 pixels are used instead, because setMargins takes
            // pixels.
            int height = viewLl.getMeasuredHeight();
            if (height == 0)  // 尚未测量时使用默认高度
                height = 50;
            for (int m = 0; m < callbackViews.size(); m++) { // 以 viewLl 的高度作为每个问答项的上边距
                // The params are LinearLayout params because caseCallbackQuestion is a
                // LinearLayout and addView gave each child that parent's default params.
                LinearLayout.LayoutParams relParams = (LinearLayout.LayoutParams) callbackViews.get(m).getLayoutParams();
                relParams.setMargins(0, height, 0, 0);
                callbackViews.get(m).setLayoutParams(relParams);
            }
        } else {
            caseCallback.setVisibility(View.GONE);
        }

        caseContactsMail.setOnClickListener(v -> {
            sendContactEmail(data, v);
        });

        caseContactsPhone.setOnClickListener(v -> {
            callContactPhone(data, v);
        });// 给联系人手机打电话
        // The comment count is 0 when the case has no count object. The unread count is passed
        // through unchanged.
        int commCount = 0; //评论数
        if (data.getCommentCount() != null)
            commCount = data.getCommentCount().getComment();
        itemLeaveMessage.setMessageCounts(commCount, data.getUnread());
        itemLeaveMessage.setOnLeaveMessageClickListener(v -> {
            openLeaveMessage(data, v);
        });

        // A null or empty total shows not_set. Otherwise the value is formatted by
        // MathUtil.formatMoney and shown after a "¥ " prefix.
        String s = data.getReimbursementCount();
        if (s == null || TextUtils.isEmpty(s)) {
            caseReiAmount.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            caseReiAmount.setText("¥ " + MathUtil.formatMoney(s));
        }


    }

    /*
     * 动态设置 三个 button 的权重
     * */
    private void setButtonWeights(float v) {
        // Sets the same weight on caseLl2, caseLl3 and the leave-message view, which share a
        // LinearLayout row. updateActionButtons passes 1 for up to three actions and 1.3 when the
        // "more" slot is shown. Only these three views change; the other slots keep their layout
        // weights.
        LinearLayout.LayoutParams para;
        para = (LinearLayout.LayoutParams) caseLl2.getLayoutParams();
        para.weight = v;
        caseLl2.setLayoutParams(para);

        LinearLayout.LayoutParams para1;
        para1 = (LinearLayout.LayoutParams) caseLl3.getLayoutParams();
        para1.weight = v;
        caseLl3.setLayoutParams(para1);

        LinearLayout.LayoutParams para2;
        para2 = (LinearLayout.LayoutParams) itemLeaveMessage.getLayoutParams();
        para2.weight = v;
        itemLeaveMessage.setLayoutParams(para2);
    }

    private void onButton1Click(View v) {
        // Appending "" turns a missing tag into the text "null", which matches no case in
        // handleCaseAction, so the tap does nothing. onButton2Click to onButton5Click work the
        // same way.
        String key = v.getTag() + "";
        handleCaseAction(v, key);

    }

    private void onButton2Click(View v) {
        String key = v.getTag() + "";

        handleCaseAction(v, key);


    }

    private void onButton3Click(View v) {
        String key = v.getTag() + "";

        handleCaseAction(v, key);
    }

    private void onButton4Click(View v) {
        String key = v.getTag() + "";

        handleCaseAction(v, key);
    }

    private void onButton5Click(View v) {
        String key = v.getTag() + "";

        handleCaseAction(v, key);
    }

    /**
     * Keys come from a slot's tag or from a "more" menu entry. Assigned, close, ticket,
     * reimbursement and "more" open a screen or popup directly. Suspend, finish, accept and give
     * up first show a confirmation and then call executeCaseAction. Refuse asks for a reason.
     * Unknown keys, including "null", are ignored.
     */
    private void handleCaseAction(View v, String key) {
        LogUtils.logDefault("点击 : " + key);
        switch (key) {
            case ASSIGNED: //编辑Case的操作
                Intent intent = new Intent(activity, CaseEditActivity.class);
                intent.putExtra("caseId", caseId);

                BaseActivity.launchIntent(intent);
                break;
            case SUSPEND: //停止Case的操作
                showConfirmPrompt(key, "您确定要中止这个Case？");

                break;
            case FINISH: //完成的操作
                showConfirmPrompt(key, "您确认Case已完成？");


                break;

            case CLOSE: //关闭的操作
                Intent intentClose = new Intent(activity, CallBackCreatActivity.class);

                // clientId comes from the last bindCaseInfo and is null when the case has no
                // client.
                intentClose.putExtra("caseId", caseId);
                intentClose.putExtra("clientId", clientId);
                BaseActivity.launchIntent(intentClose);

                break;
            case ACCEPT: //接受的操作
                showConfirmPrompt(key, "您确定要接受这个Case？");


                break;
            case REFUSE:
                showRefuseDialog(v);
                break;

            case GIVE_UP://放弃的操作
                // The action string sent to the server here is "give-up", with a hyphen. The tag
                // key GIVE_UP uses an underscore.
                showConfirmPrompt("give-up","您确定要放弃这个Case？");

                break;
            case CREATE_TICKET: //创建工单
                openCreateActivity();
                break;

            case CREATE_REIMBURSEMENT: //创建报销
                Intent intent1 = new Intent(activity,ReinmbursementCreateActivity.class);

                // The object is stashed before the screen starts, so the next screen can read it.
                // It is the caseInfo stored by bindData, which setEditCaseInfo does not replace.
                // This branch uses activity.startActivity, while the other branches use
                // BaseActivity.launchIntent.
                UiUtil.stashObject(caseInfo); //将数据暂存 供下个页面使用
                activity.startActivity(intent1);
                break;
            case MORE:
                showMoreMenu(v);
                break;

        }
    }

    /*
     * 设置状态图片的宽高
     * */
    private void setStatusImageSize(int height, int width) {
        // The caseStatusIv params are cast to RelativeLayout params, so the view must stay a
        // direct child of a RelativeLayout. Arguments are in pixels, with height before width.
        RelativeLayout.LayoutParams para;
        para = (RelativeLayout.LayoutParams) caseStatusIv.getLayoutParams();
        para.height = height;
        para.width = width;
        caseStatusIv.setLayoutParams(para);

    }

    /*
     * 更多按钮的弹窗
     * */
    private void showMoreMenu(final View v) {
        List<PopupMenu.Menu<String>> menus = new ArrayList<>();

        // Starts at index 2 because indices 0 and 1 already occupy slots 1 and 2. With four
        // actions the menu has one entry. Each entry's value is the action key, and selecting it
        // sends that key back through handleCaseAction, with the "more" button as the view.
        for (int i = 2; i < actionNames.size(); i++) {
            String key = actionNames.get(i); // ACTION 名
            String name = ResourcesUtils.getStringByName("case_button_"+key); //多语言名字

            menus.add(new PopupMenu.Menu(name, key));
        }


        PopupMenu<String> menu = new PopupMenu<>(activity, menus);
        menu.S(false);
        // The popup sits above the "more" button, centered on it. Background color 0 is fully
        // transparent ARGB.
        menu.setPopupGravityMode(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR);
        menu.setPopupGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        menu.setBackgroundColor(0);
        menu.setOnMenuClickListener((position, menu1) -> {
            handleCaseAction(v, menu1.getValue());
        });


        menu.showPopupWindow(v);
    }

    /*
     * Case详情
     * */
    private void openCaseInfo(CaseInfo data, View v) {
        // Passes the case id, type and update and delete permissions. The client id and name are
        // added only when a client exists, so the detail screen receives no extra for a case
        // without one.
        LogUtils.logError("","点击");
        Intent startIntent = new Intent(activity, CaseInfoActivity.class);
        startIntent.putExtra("caseId", data.getId());
        startIntent.putExtra("caseType", data.getCase_type());
        if (data.getClient() != null) {
            startIntent.putExtra("clientId", data.getClient().getId());
            startIntent.putExtra("name", data.getClient().getName());
        }
        startIntent.putExtra("can_update", data.isCan_update());
        startIntent.putExtra("can_delete", data.isCan_delete());
        BaseActivity.launchIntent(startIntent);

    }

    /*
     * Case的拒绝原因
     * */
    private void showRefuseDialog(View v) {

        // The reason is submitted only when the dialog reports true; any other outcome just closes
        // it.
        MsgPopupWindow msgPopupWindow = new MsgPopupWindow(v, activity, "拒绝理由:");
        msgPopupWindow.setListener((b, s) -> {
            if (b) {  //请求后台 拒绝该请求

                submitRefuseReason(s); // 提交不接受理由
            }
        });
        msgPopupWindow.showWindow();
    }

    /**
     * Sends caseId and the reason through submitPair. On code "200" it shows the first message's
     * success text and posts Boolean.TRUE with tag caseFrgmentGetData. Any other code shows the
     * first message's error text. Both branches read getMsg().get(0).
     */
    private void submitRefuseReason(String s) {
        HttpSubscriber<PackResponse<String>> subscriber = new HttpSubscriber<PackResponse<String>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDefault("caseAction 失败");
            }

            @Override
            public void onNext(PackResponse<String> stringPackResponse) {
                super.onNext(stringPackResponse);
                switch (stringPackResponse.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getSuccess());
                        LogUtils.logDefault("caseAction 成功");
                        EventBus.getDefault().post(Boolean.TRUE,"caseFrgmentGetData");
                        break;

                    default:
                        ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getError());

                        break;
                }
            }
        };
        ObjectRequest.getInstance().submitPair(caseId, s).subscribe(subscriber);
    }

    /**
     * The request is asynchronous, so the prompt closes at once without waiting for the server's
     * reply.
     */
    private void confirmCaseAction(final String key, View v){
        executeCaseAction(key);
        dismissPrompt(v);
    }

    /**
     * Listeners go on PopUpPromptsUtils' static ensureView and searchView, so they must be set
     * after showThreeButtonPrompt has created the dialog. searchView serves as the cancel button
     * here.
     */
    private void showConfirmPrompt(final String key, String title){
        PopUpPromptsUtils.showThreeButtonPrompt(activity,title, ResourcesUtils.getStringSafely(R.string.ensure), ResourcesUtils.getStringSafely(R.string.cancel));

        PopUpPromptsUtils.ensureView.setOnClickListener(v -> {
            confirmCaseAction(key,v);
        });
        PopUpPromptsUtils.searchView.setOnClickListener(v -> {
            dismissPrompt(v);
        });

    }
    /**
     * Static and ignores v. It closes whichever dialog PopUpPromptsUtils is currently holding.
     */
    private static void dismissPrompt(View v){
        PopUpPromptsUtils.dismissDialog();
    }
    /*
     * Case的其他Action 对接后台
     * */
    private void executeCaseAction(final String key) {
        // Sends the action key with caseId through submitPair6; note the argument order is the
        // reverse of submitPair. The response is handled as in submitRefuseReason, and a success
        // posts caseFrgmentGetData for listeners to reload.
        HttpSubscriber<PackResponse<String>> subscriber = new HttpSubscriber<PackResponse<String>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDefault("caseAction 失败");
            }

            @Override
            public void onNext(PackResponse<String> stringPackResponse) {
                super.onNext(stringPackResponse);
                switch (stringPackResponse.getCode()) {
                    case "200": //成功
                        ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getSuccess());
                        LogUtils.logDefault("caseAction 成功");
                        EventBus.getDefault().post(Boolean.TRUE,"caseFrgmentGetData");
                        break;

                    default:
                        ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getError());
                        break;
                }

            }
        };
        ObjectRequest.getInstance().submitPair6(key, caseId).subscribe(subscriber);
    }

    /**
     * Case type "1" opens the presales creation screen; any other value opens the implementation
     * one. contactId, clientName and clientId come from the last bind and may be null.
     */
    private void openCreateActivity() {
        Intent intent;
        if ("1".equals(caseTypeCode)) { //售前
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

    /*
     * 点击留言按钮 进入留言页面
     * */
    private void openLeaveMessage(CaseInfo data, View v) {

        Intent intent = new Intent(activity, CaseLeaveMessageActivity.class);
        intent.putExtra("caseId", data.getId());
        BaseActivity.launchIntent(intent);
    }

    /*
     * 点击联系人的按钮 进行拨打电话
     * */
    private void callContactPhone(CaseInfo data, View v) {
        // Collects every mobile number of the contact and then the telephone when it passes the
        // TextUtil.a check. Example: two mobiles and a telephone give three choices. With none, a
        // toast is shown. A chosen number is dialed only if StringUtils.isPhoneNumber accepts it.
        List<String> result = new ArrayList<>();
        if (data.getContact().getMobiles() != null) {
            for (int i = 0; i < data.getContact().getMobiles().size(); i++) {
                result.add(data.getContact().getMobiles().get(i).getMobile());
            }
        }
        if (!TextUtil.a(data.getContact().getTelephone()))
            result.add(data.getContact().getTelephone());
        if (result.size() ==0) {
            ToastUtils.showShortToast("未设置电话号码");
        } else {
            SingleChoosePopUpwindow singleChoosePopUpwindow = new SingleChoosePopUpwindow(activity, result, data.getContact().getName());
            singleChoosePopUpwindow.setListener(new SingleChoosePopUpwindow.OnPopupWindowListener() {
                @Override
                public void onItemSelected(int i, String s) {
                    LogUtils.logError("","手机号 : "+s+";");
                    if (StringUtils.isPhoneNumber(s)) {
                        ChooserUtils.callPhone(activity, s);
                    }else {
                        ToastUtils.showShortToast("手机号码错误,请输入正确的号码");
                    }

                }

                @Override
                public void onDismiss() {

                }
            });
            singleChoosePopUpwindow.showAt("null", caseContactsPhone);
        }
    }

    /*
     * 给联系人发邮件
     * */
    private void sendContactEmail(CaseInfo data, View v) {
        // Does nothing when the case has no contact.
        if (data.getContact() != null) {
            ChooserUtils.sendEmail(activity, data.getContact().getEmail());
        }
    }

    //查看case所属客户对应的项目详情
    private void openProjectFromCase(CaseInfo data, View v) {
        if (data.getProject() != null) {
            openProjectInfo(data.getProject().getId());
        }
    }
    //查看case所属任务组
    private void openTaskGroupFromCase(CaseInfo data, View v) {
        if (data.getTaskGroup() != null){
            // The id is turned into a String by appending "" before the request.
            openTaskGroupInfo(data.getTaskGroup().getId()+"");
        }
    }
    /**
     * 消息的个数 单个通知
     * @param string
     */
    @Subscriber(tag = "18")
    public void messageCount(KeyValueBean string) {
        // Runs for events posted with tag "18". Only the row whose caseId equals the event key
        // reacts: it sets the comment count to the parsed value and the unread count to 0. A value
        // that is not a number throws NumberFormatException.
        LogUtils.logError("","收到通知 messageCount : "+string.getValue());
        if (string.getKey().equals(caseId)) {
            int result = Integer.parseInt(string.getValue());
            itemLeaveMessage.setMessageCounts(result, 0);
        }

    }
    /**
     * Refreshes only the views filled by bindCaseInfo, and only for the matching case. The action
     * buttons, caseInfo, contactId and caseTypeCode keep their values from the last bindData.
     */
    @Subscriber(tag = "setEditCaseInfo")
    public void setEditCaseInfo(CaseInfo data) {
        LogUtils.logError("","收到通知 setEditCaseInfo: "+data.getId());
        if (caseId.equals(data.getId())){
            bindCaseInfo(data);
        }

    }
    /**
     * 跳转to项目详情
     **/
    public void openProjectInfo(String projectId){

        // Fetches the project's edit info before opening the project screen. Navigation happens
        // only on code "200" and only when projectId passes the TextUtil.a check. Any other code
        // shows the first error message and nothing opens.
        HttpSubscriber<PackResponse<GetProjectEditInfo>> subscriber = new HttpSubscriber<PackResponse<GetProjectEditInfo>>(activity){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetProjectEditInfo> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code){
                    case "200":
                        if (!TextUtil.a(projectId)){
                            Intent intent = new Intent(CaseClientItem.this.activity, ProjectInfoActivity.class);
                            intent.putExtra("projectId",projectId);
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(response.getMsg().get(0).getError());
                        break;
                }
            }
        };
        ObjectRequest.getInstance().getProjectEdit2(projectId).subscribe(subscriber);
    }
    /**
     * 获取任务组信息
     **/
    public void openTaskGroupInfo(String taskGroupId){
        // On code "200", marks the user as head when the id in MyController.basicData matches a
        // non-empty user_id in the group's head relationships, or matches the group's head_of.
        // This result is passed as isInGroup, together with the title, the status and tab 2. Any
        // other code shows the first error message.
        HttpSubscriber<PackResponse<GetTaskGroupEditInfo>> subscriber = new HttpSubscriber<PackResponse<GetTaskGroupEditInfo>>(activity){
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetTaskGroupEditInfo> response) {
                super.onNext(response);
                String code = response.getCode();
                boolean isHead = false;
                switch (code){
                    case "200":
                        if (!TextUtil.a(taskGroupId)){
                            TaskGroupInfo group = response.getData().getModel();
                            Intent intent = new Intent(CaseClientItem.this.activity, TaskGroupActivity.class);
                            String groupName = group.getTitle();       //任务组标题
                            if (group.getTaskGroupHeadOfRelationships() != null && group.getTaskGroupHeadOfRelationships().size() != 0){
                                for (int i = 0; i < group.getTaskGroupHeadOfRelationships().size(); i++){
                                    if (!TextUtils.isEmpty(group.getTaskGroupHeadOfRelationships().get(i).getUser_id())){
                                        if (group.getTaskGroupHeadOfRelationships().get(i).getUser_id().equals(MyController.basicData.getUserId())){
                                            isHead = true;
                                        }
                                    }
                                }
                            }
                            if (group.getHead_of().equals(MyController.basicData.getUserId())){
                                isHead = true;
                            }
                            intent.putExtra("taskId", taskGroupId);
                            intent.putExtra("groupName",groupName);
                            intent.putExtra("isInGroup",isHead);
                            intent.putExtra("status",group.getStatus());
                            intent.putExtra("tab", 2);
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(response.getMsg().get(0).getError());
                        break;
                }
            }
        };
        ObjectRequest.getInstance().getTaskGroupEdit(taskGroupId).subscribe(subscriber);
    }



}
