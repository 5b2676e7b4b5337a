/*
 * Screen for recording a customer callback on a case and then marking the case finished or
 * unfinished. initView sets the layout, wires the click handlers and builds the operation bar.
 * initData reads caseId and calls loadCallback, whose data fillCallbackData spreads onto the views
 * and into the ids, score keys, architects and services kept in fields. Popups, ArchitectsActivity
 * and CaseServiceActivity change those fields, the last two through tagged EventBus subscriptions.
 * The bar opens a confirm dialog: finish runs saveCallback, which validates and posts everything,
 * while unfinished sends "uncomplete" through submitCaseAction. The submitting flag and the bar's
 * enabled state go together and keep one action in flight.
 */
package com.welnolor.bms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetCallBackNew;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ProjectInfo;
import com.welnolor.bms.model.ServiceInfo;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.NoScrollRecyclerView;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ItemAddServiceTextView;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.fragment.OperationBarFragment;
import com.welnolor.bms.ui.manager.FullyLinearLayoutManager;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 新建回调
 */
public class CallBackCreatActivity extends BaseActivity {
    @BindView(R.id.call_back_back)
    ImageText callBackBack;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.call_back_client_name)
    TextTextImage callBackClientName;
    @BindView(R.id.call_back_contact)
    TextTextImage callBackContact;
    @BindView(R.id.call_back_email)
    TextTextImage callBackEmail;
    @BindView(R.id.call_back_phone)
    TextTextImage callBackPhone;
    @BindView(R.id.call_back_date)
    TextTextImage callBackDate;
    @BindView(R.id.call_back_satisfaction_score)
    TextTextImage callBackSatisfactionScore;
    @BindView(R.id.call_back_skill_score)
    TextTextImage callBackSkillScore;
    @BindView(R.id.call_back_question)
    NoScrollRecyclerView callBackQuestion;
    @BindView(R.id.call_back_description)
    TitleEditImage callBackDescription;
    @BindView(R.id.call_back_case_score)
    TextTextImage callBackCaseScore;
    @BindView(R.id.my_scroll)
    ScrollView myScroll;
    @BindView(R.id.call_back_ll)
    LinearLayout callBackLl;
    @BindView(R.id.call_back_service)
    RelativeLayout callBackService;
    @BindView(R.id.call_back_image)
    ImageView callBackImage;
    @BindView(R.id.callback_display)
    TextView callbackDisplay;

    /**
     * Option keys picked in the score popups or loaded from a saved callback; saveCallback treats
     * empty or "0" as not chosen.
     */
    String satisfactionScoreId;
    String skillScoreId;
    /**
     * Key of the chosen phone option, which is the mobile's index in the contact's list as text
     * ("0", "1", ...). It is used only to preselect the phone popup.
     */
    String phoneId;
    /**
     * Id of the chosen contact. It filters the phone popup and is sent by saveCallback.
     */
    String contactId;
    /**
     * Submit contact id from the case. When it is non-empty, fillCallbackData disables the
     * contact, phone, email, score and date pickers, and the adapter locks every answer field.
     */
    private String submitContactId;
    /**
     * A single popup shared by all pickers; each click handler replaces its listener and data
     * before showing it.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;
    /**
     * Contacts from the loaded data, each with an id, name, email and mobile list;
     * fillCallbackData replaces the list reference.
     */
    List<GetCallBackNew.ContactBean> contacts = new ArrayList<>();
    private List<String> skillScoreList;
    private List<String> satisfactionScoreList;
    /**
     * Score options as sent by the server; these lists, not the plain string lists, are what the
     * score popups display.
     */
    private List<OptionsBean.ValueBean> skillScoreOptions;
    private String caseId;
    private List<OptionsBean.ValueBean> satisfactionScoreOptions;
    private String clientId;
    /**
     * Answers keyed by form field name, one entry per question whose text was typed non-empty on
     * this screen, ready to be sent as request parameters.
     */
    private Map<String, String> qnaParams = new HashMap<>();
    private OperationBarFragment operationBarFragment;
    /**
     * Item keys shown on the operation bar; its listener switches on the same strings.
     */
    private ArrayList<String> operationItems = new ArrayList<>();

    /**
     * 以下是操作执行期间禁用操作按钮的一些功能
     */
    private boolean submitting = false;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Sends the action for caseId. On code "200" it shows the first message's success text, posts
     * true under tag "caseFrgmentGetData" and closes the screen. Any other code shows the first
     * message's error text and keeps the screen open.
     */
    private void submitCaseAction(String action) {
        ObjectRequest.getInstance().submitPair6(action, caseId).subscribe(new HttpSubscriber<PackResponse<String>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDefault("caseAction 失败");
                // Both the error path and the response path clear the flag and re-enable the bar,
                // so the user can try again.
                submitting = false;
                enableOperationBar();
            }

            @Override
            public void onNext(PackResponse<String> packResponse) {
                super.onNext(packResponse);
                // Reset before reading the code, so the bar is usable again even when the server
                // reports an error.
                submitting = false;
                enableOperationBar();
                switch (packResponse.getCode()) {
                    case "200":
                        LogUtils.logDefault("caseAction 成功");
                        ToastUtils.showToast(packResponse.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "caseFrgmentGetData");
                        exitActivity();
                        break;
                    default:
                        ToastUtils.showToast(packResponse.getMsg().get(0).getError());
                }
            }
        });
    }

    /**
     * The bar exists only after initOperationBar, so the null check lets this run safely earlier.
     */
    private void disableOperationBar() {
        if (operationBarFragment != null) {
            operationBarFragment.setItemsEnabled(false);
        }
    }

    private void enableOperationBar() {
        if (operationBarFragment != null) {
            operationBarFragment.setItemsEnabled(true);
        }
    }

    /**
     * On the first call it creates the bar fragment and adds it to the call_back_operation
     * container. Later calls give the existing fragment the fresh items and show it.
     */
    private void initOperationBar() {
        operationItems.clear();
        operationItems.add("callback_unfinish");
        operationItems.add("callback_finish");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (null == operationBarFragment) {
            operationBarFragment = new OperationBarFragment(operationItems);
            transaction.add(R.id.call_back_operation, operationBarFragment);
        } else {
            operationBarFragment.setData(operationItems);
            transaction.show(operationBarFragment);
        }
        // commitAllowingStateLoss does not throw if the activity state has already been saved, at
        // the cost that this change may be lost on restore.
        transaction.commitAllowingStateLoss();
        // Set after the commit on every call; an item key not listed here does nothing.
        operationBarFragment.setListener((position, item) -> {
            switch (item) {
                case "callback_unfinish":
                    showConfirmDialog(false, "您确定该Case未完成");
                    break;
                case "callback_finish":
                    showConfirmDialog(true, "您确定该Case已完成");
                    break;
            }
        });
    }

    private void onBackClick(View view) {
        exitActivity();
    }

    /**
     * Fills the shared popup with one option per contact (key = contact id, name = contact name)
     * and preselects the current contactId. On selection it stores the new id and fills the phone
     * from the contact's first mobile, if any, and the email; with no mobiles the phone keeps its
     * old text.
     */
    private void onContactClick(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String text) {
                callBackContact.setTextTwo(text);
                contactId = key;
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getId().equals(contactId)) {
                        if (contacts.get(i).getMobiles2() != null && contacts.get(i).getMobiles2().size() > 0) {
                            callBackPhone.setTextTwo(contacts.get(i).getMobiles2().get(0).getMobile());
                        }
                        callBackEmail.setTextTwo(contacts.get(i).getEmail());
                    }
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        List<OptionsBean.ValueBean> contactsValueBeans = new ArrayList<>();
        if (contacts != null && contacts.size() > 0) {
            for (int i = 0; i < contacts.size(); i++) {
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey(contacts.get(i).getId());
                valueBean.setName(contacts.get(i).getName());
                contactsValueBeans.add(valueBean);
            }
        }
        optionPopup.setData(contactsValueBeans);
        optionPopup.showWithSelection(contactId, callBackContact);
    }

    private void onPhoneClick(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String text) {
                callBackPhone.setTextTwo(text);
                phoneId = key;
            }

            @Override
            public void onDismiss() {

            }
        });
        // Only the mobiles of the contact matching contactId are listed. Keys are indexes, so the
        // second mobile gets key "1"; with no match the popup gets an empty list.
        List<OptionsBean.ValueBean> mobiles = new ArrayList<>();
        if (contacts != null && contacts.size() > 0) {
            for (int i = 0; i < contacts.size(); i++) {
                if (contacts.get(i).getId().equals(contactId) && contacts.get(i).getMobiles2() != null) {
                    for (int j = 0; j < contacts.get(i).getMobiles2().size(); j++) {
                        OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                        valueBean.setKey(j + "");
                        valueBean.setName(contacts.get(i).getMobiles2().get(j).getMobile());
                        mobiles.add(valueBean);
                    }
                }
            }
        }
        optionPopup.setData(mobiles);
        optionPopup.showWithSelection(phoneId, callBackPhone);
    }

    /**
     * Opens a year-month-day-hour-minute picker bounded by CalendarUtil.getOffsetDate(-10) and the
     * current date-time; the picked value reaches onDateSelected.
     */
    private void onDateClick(View view) {
        TimeSelector selector = new TimeSelector(CallBackCreatActivity.this, date -> {

            onDateSelected(date);
        }, CalendarUtil.getOffsetDate(-10), DateUtil.getCurrentDateTimeWithSeconds());
        selector.setIsLoop(true);
        selector.setMode(TimeSelector.MODE.YMDHM);
        selector.H(DateUtil.getCurrentDateTimeWithSeconds());
        selector.N(callBackDate.getTextOne());
        selector.O();
    }

    /**
     * Shows satisfactionScoreOptions from the loaded data, preselecting satisfactionScoreId. The
     * chosen key becomes satisfactionScoreId, which saveCallback later checks and sends.
     */
    private void onSatisfactionScoreClick(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String text) {
                callBackSatisfactionScore.setTextTwo(text);
                satisfactionScoreId = key;
            }

            @Override
            public void onDismiss() {

            }
        });
        List<OptionsBean.ValueBean> satisfactionScoreValues = new ArrayList<>();
        if (satisfactionScoreList != null && satisfactionScoreList.size() > 0) {
            for (int i = 0; i < satisfactionScoreList.size(); i++) {
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey((i + 1) + "");
                valueBean.setName(satisfactionScoreList.get(i));
                satisfactionScoreValues.add(valueBean);
            }
        }
        optionPopup.setData(satisfactionScoreOptions);
        optionPopup.showWithSelection(satisfactionScoreId, callBackSatisfactionScore);
    }

    /**
     * Same flow as the satisfaction picker, but for skillScoreOptions and skillScoreId.
     */
    private void onSkillScoreClick(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String text) {
                callBackSkillScore.setTextTwo(text);
                skillScoreId = key;
            }

            @Override
            public void onDismiss() {

            }
        });
        List<OptionsBean.ValueBean> skillScoreValues = new ArrayList<>();
        if (skillScoreList != null && skillScoreList.size() > 0) {
            for (int i = 0; i < skillScoreList.size(); i++) {
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey((i + 1) + "");
                valueBean.setName(skillScoreList.get(i));
                skillScoreValues.add(valueBean);
            }
        }
        optionPopup.setData(skillScoreOptions);
        optionPopup.showWithSelection(skillScoreId, callBackSkillScore);
    }

    /**
     * Posts the current architects as a sticky event only when there are some, then opens
     * ArchitectsActivity with isDouble set and the displayed client name. ArchitectsBeanList takes
     * a list back under its tag.
     */
    private void onCaseScoreClick(View view) {
        LogUtils.logDebug("", "点击" + architects);
        if (architects != null && architects.size() > 0) {
            EventBus.getDefault().postSticky(architects);
        }
        Intent intent = new Intent(CallBackCreatActivity.this, ArchitectsActivity.class);
        intent.putExtra("isDouble", true);
        intent.putExtra("clientName", callBackClientName.getTextTwo());
        BaseActivity.launchIntent(intent);
    }

    /**
     * Posts the current services as a sticky event tagged "toCaseServiceList" before opening
     * CaseServiceActivity with an empty serviceId.
     */
    private void onServiceClick(View view) {
        EventBus.getDefault().postSticky(services, "toCaseServiceList");
        Intent intent = new Intent(CallBackCreatActivity.this, CaseServiceActivity.class);
        intent.putExtra("serviceId", "");
        BaseActivity.launchIntent(intent);
    }

    /**
     * Only the date field's text changes; saveCallback reads that text when sending.
     */
    private void onDateSelected(String date) {
        LogUtils.logDefault("选择时间 : " + date);
        LogUtils.logDefault("当前时间 : " + DateUtil.getCurrentDateTimeWithSeconds());
        callBackDate.setTextTwo(date);
    }

    /**
     * Cancelling ends the pending action without a request, so the flag and the bar are reset
     * here.
     */
    private void onCancelClick(View view) {
        submitting = false;
        enableOperationBar();
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * The dialog closes as soon as the request starts; submitting stays true until that request's
     * callback, or saveCallback's own validation, resets it.
     */
    private void onConfirmClick(boolean isFinish, View view) {
        if (isFinish) {
            saveCallback();
        } else {
            submitCaseAction("uncomplete");
        }
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Returns at once while an action is pending, so a second tap cannot open a second dialog. The
     * flag is set and the bar disabled before the dialog opens.
     */
    private void showConfirmDialog(boolean isFinish, String status) {
        if (submitting) {
            return;
        }
        submitting = true;
        disableOperationBar();
        String enSure = ResourcesUtils.getStringSafely(R.string.ensure);
        String cancel = ResourcesUtils.getStringSafely(R.string.cancel);
        PopUpPromptsUtils.showThreeButtonPrompt(this, status, enSure, cancel);
        // The listeners go on PopUpPromptsUtils.ensureView and searchView after
        // showThreeButtonPrompt, and each captures isFinish for this dialog.
        PopUpPromptsUtils.ensureView.setOnClickListener(view -> onConfirmClick(isFinish, view));
        PopUpPromptsUtils.searchView.setOnClickListener(view -> onCancelClick(view));
    }

    /**
     * Every failed check shows the same toast, clears the flag, re-enables the bar and returns
     * without a request.
     */
    private void saveCallback() {
        //必须完整的信息
        boolean required = true;
        // Both scores must be chosen, and a key of "0" counts as not chosen.
        if (TextUtils.isEmpty(satisfactionScoreId) || satisfactionScoreId.equals("0")) {
            required = false;
        }
        if (TextUtils.isEmpty(skillScoreId) || skillScoreId.equals("0")) {
            required = false;
        }
        // At least one architect must carry a contribution; only those end up in
        // selectedArchitects.
        if (selectedArchitects == null || selectedArchitects.size() <= 0) {
            required = false;
        }
        if (!required) {
            ToastUtils.showToast("信息不完整,无法完成该Case");
            submitting = false;
            enableOperationBar();
            return;
        }
        // qnaParams holds only questions typed into on this screen, so this loop checks those
        // entries alone.
        for (String key : qnaParams.keySet()) {
            if (TextUtils.isEmpty(qnaParams.get(key))) {
                ToastUtils.showToast("信息不完整,无法完成该Case");
                submitting = false;
                enableOperationBar();
                return;
            }
        }
        // One parameter per selected architect. For example, engineer id "7" with contribution 0.5
        // becomes key "CallbackRecords[pointDivision][7]" with value "0.5"; a null contribution is
        // skipped.
        Map<String, String> mapContribution = new HashMap<>();
        for (int i = 0; i < selectedArchitects.size(); i++) {
            if (selectedArchitects.get(i).getContribution() != null) {
                mapContribution.put("CallbackRecords[pointDivision][" + selectedArchitects.get(i).getEngineer_id() + "]", selectedArchitects.get(i).getContribution() + "");
            }
        }

        // One parameter per service with its count; for example, service id "3" with count 2 gives
        // "CallbackRecords[caseServices][3]" = "2".
        Map<String, String> servicesNumber = new HashMap<>();
        for (int i = 0; i < services.size(); i++) {
            servicesNumber.put("CallbackRecords[caseServices][" + services.get(i).getId() + "]", services.get(i).getCount() + "");
        }


        // Sends the date text and description from the views, the current user id and the three
        // maps along with the ids. A "200" response shows the success text and closes the screen;
        // any other code only resets the flag and the bar.
        subscribeHttp(ObjectRequest.getInstance().saveCallBack(caseId, clientId, contactId, callBackDate.getTextTwo(),
                satisfactionScoreId, skillScoreId, callBackDescription.getEdieText(), MyController.basicData.getUserId(), qnaParams, mapContribution, servicesNumber, submitContactId), new HttpSubscriber<PackResponse<String>>(this) {
            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                submitting = false;
                enableOperationBar();
                LogUtils.logDebug("", "请求失败 saveCallbacNew : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> packResponse) {
                super.onNext(packResponse);
                submitting = false;
                enableOperationBar();
                switch (packResponse.getCode()) {
                    case "200":
                        ToastUtils.showToast(packResponse.getMsg().get(0).getSuccess());
                        exitActivity();
                        break;
                }
            }
        });
    }

    // 汇报点相关列表
    private ArrayList<ProjectInfo.ProjectArchitectsBean> architects = new ArrayList<>();
    /**
     * Architects that carry a contribution; saveCallback requires at least one and sends their
     * shares.
     */
    private ArrayList<ProjectInfo.ProjectArchitectsBean> selectedArchitects = new ArrayList<>();
    /**
     * Chosen services, kept in the same order as the rows added to callBackLl, which
     * caseServiceChooseFalse depends on when it removes by index.
     */
    private List<ServiceInfo> services = new ArrayList<>();

    /**
     * 填充回调信息
     */
    private void fillCallbackData(GetCallBackNew data) {
        // Called once per successful load. It reads the lock state and option lists, fills the
        // views from the case, then sets defaults for the date, questions and architects.
        submitContactId = data.getCaseX() != null ? data.getCaseX().getMp_submit_contact_id() : null;
        satisfactionScoreList = data.getSatisfaction_score();
        skillScoreList = data.getSkill_score();
        skillScoreOptions = data.getSkill_score_option();
        satisfactionScoreOptions = data.getSatisfaction_score_option();

        // A non-empty submit contact id locks the contact, phone, email, score and date pickers;
        // case score and services stay clickable.
        if (!TextUtils.isEmpty(submitContactId)) {
            callBackContact.setOnClickEnable(false);
            callBackPhone.setOnClickEnable(false);
            callBackEmail.setOnClickEnable(false);
            callBackSatisfactionScore.setOnClickEnable(false);
            callBackSkillScore.setOnClickEnable(false);
            callBackDate.setOnClickEnable(false);
        }
        if (data.getCaseX() != null) {
            if (data.getCaseX().getClient() != null) {
                callBackClientName.setTextTwo(data.getCaseX().getClient().getName());
                clientId = data.getCaseX().getClient().getId();
            }
            if (data.getContact() != null) {
                contacts = data.getContact();
                // A local that shadows the field; the field is set only when a contact's id
                // matches. With a saved callback, its submit contact id is used; a null one
                // becomes the text "null" through the concatenation and matches no id.
                String contactId;
                if (data.getCaseX().getCallback() != null) {
                    contactId = data.getCaseX().getCallback().getMp_submit_contact_id() + "";
                } else {
                    contactId = data.getCaseX().getContact_id();
                }
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getId().equals(contactId)) {
                        callBackContact.setTextTwo(contacts.get(i).getName());
                        callBackEmail.setTextTwo(contacts.get(i).getEmail());
                        this.contactId = contacts.get(i).getId();
                        if (contacts.get(i).getMobiles2() != null && contacts.get(i).getMobiles2().size() > 0) {
                            callBackPhone.setTextTwo(contacts.get(i).getMobiles2().get(0).getMobile());
                        }
                    }
                }
            }
            // A saved callback supplies both the displayed score texts and the keys the popups
            // preselect.
            if (data.getCaseX().getCallback() != null) {

                callBackSatisfactionScore.setTextTwo(data.getCaseX().getCallback().getSatisfaction_score_display() + "");
                callBackSkillScore.setTextTwo(data.getCaseX().getCallback().getSkill_score_display() + "");

                skillScoreId = data.getCaseX().getCallback().getSkill_score();
                satisfactionScoreId = data.getCaseX().getCallback().getSatisfaction_score();

            }
            // Appends the case's services to services and adds one row each; a null list is
            // ignored there.
            caseServiceChooseList(data.getCaseX().getServices());
            // The status label is hidden when the case has no display text. The exact text "客户已评价"
            // gets one color pair and any other text gets the other.
            if (TextUtils.isEmpty(data.getCaseX().getContact_callback_display())) {
                callbackDisplay.setVisibility(View.GONE);
            } else {
                callbackDisplay.setVisibility(View.VISIBLE);
                callbackDisplay.setText(data.getCaseX().getContact_callback_display());
                if (TextUtils.equals(data.getCaseX().getContact_callback_display(), "客户已评价")) {
                    callbackDisplay.setTextColor(Color.parseColor("#67d730"));
                    callbackDisplay.setBackgroundColor(Color.parseColor("#f0fbea"));
                } else {
                    callbackDisplay.setTextColor(Color.parseColor("#df6452"));
                    callbackDisplay.setBackgroundColor(Color.parseColor("#fcefed"));
                }
            }
        }

        // Always overwrites the date field with today as year-month-day with zero padding.
        // Calendar.MONTH is zero-based, so on March 5 mMonth is 2 and the result is month "03",
        // day "05".
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mdDay = calendar.get(Calendar.DAY_OF_MONTH);
        String day;
        String month;
        LogUtils.logDefault("天 :::::: " + mdDay);
        if (mdDay < 10) {
            day = "0" + mdDay;
        } else {
            day = "" + mdDay;
        }
        if (mMonth + 1 < 10) {
            month = "0" + (mMonth + 1);
        } else {
            month = "" + (mMonth + 1);
        }
        callBackDate.setTextTwo(mYear + "-" + month + "-" + day);

        // Vertical scrolling is turned off so the question list does not scroll by itself inside
        // myScroll.
        final FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        if (data.getCallbackQnas() != null) {
            List<GetCallBackNew.CallbackQnasBean> qnas = data.getCallbackQnas();
            // For each question, the saved answer whose question_id equals the question's id is
            // copied on, by comparing every question with every saved answer.
            if (data.getCaseX() != null && data.getCaseX().getCallback() != null) {
                for (int i = 0; i < qnas.size(); i++) {
                    for (int j = 0; j < data.getCaseX().getCallback().getCallbackQnas().size(); j++) {
                        if (qnas.get(i).getId() == data.getCaseX().getCallback().getCallbackQnas().get(j).getQuestion_id()) {
                            qnas.get(i).setAnswer(data.getCaseX().getCallback().getCallbackQnas().get(j).getAnswer());
                        }
                    }
                }
            }
            callBackQuestion.setVisibility(View.VISIBLE);
            // A new adapter is built on each load, bound to this qnas list.
            adapter = new MyTypeAdapter(CallBackCreatActivity.this, qnas);
            callBackQuestion.setLayoutManager(layoutManager);
            callBackQuestion.setAdapter(adapter);
        } else {
            callBackQuestion.setVisibility(View.GONE);
        }
        // Each point-division entry with an engineer becomes an architect with contribution 1.0;
        // entries without an engineer are dropped.
        if (data.getPointDivision() != null && data.getPointDivision().size() > 0) {
            for (int i = 0; i < data.getPointDivision().size(); i++) {
                ProjectInfo.ProjectArchitectsBean projectArchitectsBean = new ProjectInfo.ProjectArchitectsBean();
                if (data.getPointDivision().get(i).getEngineer() != null) {
                    projectArchitectsBean.setContribution(1.0);
                    projectArchitectsBean.setEngineer_id(data.getPointDivision().get(i).getEngineer().getId());
                    projectArchitectsBean.setName(data.getPointDivision().get(i).getEngineer().getName());
                    architects.add(projectArchitectsBean);
                }
            }
        }
        // Only the first architect is preselected. Its text is a space, the name, then "100" and
        // the per_cent string, joined with no separator.
        String contributionName = "";
        if (architects.size() > 0 && architects.get(0).getContribution() != null) {
            LogUtils.logDebug("", "设置name : " + architects.get(0).getName());
            contributionName += " " + architects.get(0).getName() + 100 + ResourcesUtils.getStringSafely(R.string.per_cent);
            selectedArchitects.add(architects.get(0));
        }
        callBackCaseScore.setTextTwo(contributionName);
    }

    /**
     * Replaces the architect list with the one received. Only entries with a contribution are
     * selected and listed, and the percent is rounded, so contribution 0.29 shows as 29. An empty
     * list is ignored, which keeps the previous selection and text.
     */
    @Subscriber(tag = "ArchitectsBeanList")
    public void ArchitectsBeanList(ArrayList<ProjectInfo.ProjectArchitectsBean> list) {
        LogUtils.logDebug("", "收到请求 : " + list.toString());
        if (list.size() > 0) {
            // The received list object is kept, so onCaseScoreClick posts this same object next
            // time.
            this.architects = list;
            selectedArchitects.clear();
            String contributionName = "";
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getContribution() != null) {
                    LogUtils.logDebug("", "设置name : " + list.get(i).getName());
                    contributionName += " " + list.get(i).getName() + (int) Math.round(list.get(i).getContribution() * 100.00) + ResourcesUtils.getStringSafely(R.string.per_cent);
                    selectedArchitects.add(list.get(i));
                }
            }
            callBackCaseScore.setTextTwo(contributionName);
        }
    }

    /**
     * The index found in services is used to remove the row at the same position in callBackLl; a
     * service that is not found changes nothing.
     */
    @Subscriber(tag = "caseServiceChooseFalse")
    public void caseServiceChooseFalse(ServiceInfo info) { // 从selected中删除取消选中的服务
        int index = services.indexOf(info);
        if (index >= 0) {
            services.remove(info);
            callBackLl.removeViewAt(index);
        }
    }

    @Subscriber(tag = "caseServiceChooseList")
    public void caseServiceChooseList(ArrayList<ServiceInfo> list) {
        LogUtils.logDebug("", "caseServiceChooseList 收到通知 : " + list);
        if (list != null) {
            services.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                ItemAddServiceTextView itemAddServiceTextView = new ItemAddServiceTextView(CallBackCreatActivity.this, list.get(i));
                callBackLl.addView(itemAddServiceTextView);
                LogUtils.logDebug("", "caseServiceChooseList 收到通知  数量 : " + list.get(i).getCount());
            }
            LogUtils.logDebug("", "caseServiceChooseList 收到通知111 : " + list.size());
            LogUtils.logDebug("", "caseServiceChooseList 收到通知222 : " + services.size());
            if (services.size() > 0) {
                callBackImage.setImageResource(R.drawable.icon_edittext_view_add);
            } else {
                callBackImage.setImageResource(R.drawable.search_normal);
            }
        }
    }

    /**
     * A "200" response fills the screen. A "600" response shows the first error text and closes
     * the screen, and other codes are only passed to the base subscriber.
     */
    public void loadCallback() {
        subscribeHttp(ObjectRequest.getInstance().getNewByKey(caseId), new HttpSubscriber<PackResponse<GetCallBackNew>>(CallBackCreatActivity.this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 getCallbacNew : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetCallBackNew> packResponse) {
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        LogUtils.logDebug("", "请求成功 getCallbacNew");
                        fillCallbackData(packResponse.getData());
                        break;
                    case "600":
                        LogUtils.logDebug("", "请求失败 getCallbacNew");
                        ToastUtils.showToast(packResponse.getMsg().get(0).getError());
                        exitActivity();
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Without a caseId from the extras, the screen shows a toast and stays open with no data
        // loaded.
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            caseId = bundle.getString("caseId");
        }

        if (TextUtils.isEmpty(caseId)) {
            ToastUtils.showToast("case id为null");
            return;
        }

        // This placeholder text stays only if the loaded case has no client; fillCallbackData
        // otherwise replaces it with the client's name.
        callBackClientName.setTextTwo("100%");
        loadCallback();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_call_back_creat);

        // Created once, so a repeated initView keeps the same popup.
        if (null == optionPopup) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        callBackBack.setOnImageClickListener(view -> onBackClick(view));
        callBackContact.setOnImageClickListener(view -> onContactClick(view));
        callBackPhone.setOnImageClickListener(view -> onPhoneClick(view));
        callBackDate.setOnImageClickListener(view -> onDateClick(view));
        callBackSatisfactionScore.setOnImageClickListener(view -> onSatisfactionScoreClick(view));
        callBackSkillScore.setOnImageClickListener(view -> onSkillScoreClick(view));
        callBackCaseScore.setOnImageClickListener(view -> onCaseScoreClick(view));
        callBackService.setOnClickListener(view -> onServiceClick(view));
        // Run last, after the click handlers are set.
        initOperationBar();
    }


    /**
     * Replaced by fillCallbackData on each load.
     */
    private MyTypeAdapter adapter;

    /**
     * One row per question, with the question's text and an editable answer. Typed answers go into
     * the activity's qnaParams, and rows are locked when submitContactId is non-empty.
     */
    public class MyTypeAdapter extends RecyclerView.Adapter<MyTypeAdapter.MyViewHolder> {
        private LayoutInflater mInflater;
        private List<GetCallBackNew.CallbackQnasBean> qnas;

        public MyTypeAdapter(Context context, List<GetCallBackNew.CallbackQnasBean> qnas) {
            this.qnas = qnas;
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            view = mInflater.inflate(R.layout.cl_title_edit_image, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            //对每个条目进行赋值
            if (qnas.get(position).getQuestion() != null) {
                holder.questionText.setText(qnas.get(position).getQuestion());
            }
            holder.answerEdit.setHint(ResourcesUtils.getStringSafely(R.string.not_set));
            holder.answerEdit.setText(qnas.get(position).getAnswer());
            // A new watcher is added on each bind, and it captures this position to find the
            // question id.
            holder.answerEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Text equal to the not_set string is ignored. Empty text is not stored
                    // either, so clearing a field leaves its earlier value in qnaParams.
                    if (charSequence.toString().equals(ResourcesUtils.getStringSafely(R.string.not_set))) {
                        return;
                    }
                    if (!TextUtils.isEmpty(charSequence.toString())) {
                        // For example, question id 12 stores its answer under
                        // "CallbackRecords[callbackQnas][12]".
                        qnaParams.put("CallbackRecords[callbackQnas][" + qnas.get(position).getId() + "]", (charSequence.toString()));
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Locked rows cannot take focus or input; unlocked rows focus the answer field and
            // show the keyboard when the row area is tapped.
            if (!TextUtils.isEmpty(submitContactId)) {
                holder.answerEdit.setEnabled(false);
                holder.answerEdit.setFocusable(false);
                holder.answerEdit.setFocusableInTouchMode(false);
            } else {
                holder.clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.answerEdit.requestFocus();
                        InputMethodUtil.showKeyboardIfHidden();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // A null question list gives zero rows.
            return qnas == null ? 0 : qnas.size();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView questionText;
            EditText answerEdit;
            RelativeLayout clickArea;

            /**
             * Views come from the cl_title_edit_image row layout inflated in onCreateViewHolder.
             */
            public MyViewHolder(View view) {
                super(view);
                questionText = (TextView) view.findViewById(R.id.tv_tei_textone);
                answerEdit = (EditText) view.findViewById(R.id.tv_tei_edit);
                clickArea = (RelativeLayout) view.findViewById(R.id.tv_tei_rl);
            }
        }
    }

    /**
     * 自定义分割线
     */
    public class MyDeviderDecoration extends RecyclerView.ItemDecoration {
        /**
         * The height of the gap reserved under each item and filled by onDraw, with the paint used
         * for the fill.
         */
        private int dividerHeight;
        private Paint dividerPaint;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each item reserves dividerHeight pixels below it, which onDraw then paints.
            outRect.bottom = dividerHeight;//下分割线高度为dividerHeight
        }

        /**
         * Each rectangle spans the list's width inside its left and right padding, from a child's
         * bottom edge down by dividerHeight, so it fills the gap getItemOffsets reserved.
         */
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            //这里减1是为了最底部的不显示分割线
            for (int i = 0; i < childCount - 1; i++) {
                View childView = parent.getChildAt(i);

                float top = childView.getBottom();
                float bottom = childView.getBottom() + dividerHeight;
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }
}
