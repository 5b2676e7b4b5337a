/*
 * Screen for creating a task entry inside a task group. The user picks a group, a responsible
 * member and an importance level, enters content, a description, a cut-off date and a numeric
 * weight, and then saves. Group options and the weight ceiling come from loadNewTaskInfo, which
 * runs on each onResume and after a group change. Group members come from loadGroupMembers, which
 * runs for a group id passed in the intent extras and after a group change. One
 * SingleChooseForOpetionPopUpwindow serves all three pickers. The weight is checked while typing
 * and again in saveTask, which disables the save button and re-enables it on every outcome,
 * leaving the screen after a 200 response.
 */
package com.welnolor.bms.ui.activity;

import android.os.BaseBundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetNewTaskInventory;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

/**
 * 新建任务清单
 */
public class TaskInventoryCreatActivity extends BaseActivity {

    @BindView(R.id.task_inventory_back)
    ImageText taskInventoryBack;
    @BindView(R.id.task_inventory_save)
    TextView taskInventorySave;
    @BindView(R.id.task_inventory_list)
    TextTextImage taskInventoryList;
    @BindView(R.id.task_inventory_content)
    TitleEditImage taskInventoryContent;
    @BindView(R.id.task_inventory_cut_off_time)
    TextTextImage taskInventoryCutOffTime;
    @BindView(R.id.task_inventory_description)
    TitleEditImage taskInventoryDescription;
    @BindView(R.id.task_inventory_head_of)
    TextTextImage taskInventoryHeadOf;
    @BindView(R.id.task_is_important)
    TextTextImage taskIsImportant;
    @BindView(R.id.et_weight)
    EditText etWeight;
    @BindView(R.id.tv_weight_title)
    TextView tvWeightTitle;

    private ArrayList<String> tabNames;

    /**
     * Shared by the group, head-of and importance pickers; each click handler replaces its
     * listener and data, so whichever picker opened last decides what a selection does.
     */
    private SingleChooseForOpetionPopUpwindow groupPopup;
    /**
     * Selected group id; it comes from the intent extras or from the group picker and is sent with
     * both loads and with the save request.
     */
    String taskGroupId;
    /**
     * Key of the chosen importance option; the default "0" matches the first entry built in
     * onImportantClicked.
     */
    String importantValue = "0";
    /**
     * Option sets from the latest loadNewTaskInfo response, searched by getOptionValues; the list
     * is empty until that response arrives.
     */
    private List<OptionsBean> optionsList = new ArrayList<>();
    /**
     * Members of the current group; loadGroupMembers refills this list in place, so the list
     * object stays the same.
     */
    private List<OptionsBean.ValueBean> memberValues = new ArrayList<>();
    /**
     * Key of the chosen responsible member; it is null after a group switch until a member is
     * picked or the logged-in user is found among the members.
     */
    String headOfUserId;
    /**
     * Upper bound for the weight, taken from the server and capped at 100; it stays at 100 until a
     * response arrives.
     */
    private int maxWeight = 100;
    /**
     * Last weight the text watcher accepted; it is used to restore the field when input is
     * rejected.
     */
    private int currentWeight = 0;

    /**
     * Undoes the dimmed, disabled state set in onViewClicked; does nothing while the field is
     * null.
     */
    private void enableSaveButton() {
        if (taskInventorySave != null) {
            taskInventorySave.setEnabled(true);
            taskInventorySave.setAlpha(1f);
        }
    }

    /**
     * Returns the value list of the first option whose key contains the given text, not only one
     * that equals it. With no match it returns a new empty list rather than null, and callers rely
     * on that for their size checks.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        LogUtils.logError("", "option : " + optionsList.size());
        for (OptionsBean optionsBean : optionsList) {
            if (optionsBean.getKey().contains(key)) return optionsBean.getValue();
        }
        return new ArrayList<>();
    }

    private void onBackClicked(View view) {
        showGiveUpPrompt();
    }

    private void onGroupClicked(View view) {
        groupPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("", "确定返回: " + key + "&" + value);
                // Picking a group invalidates the previous head-of choice, so that choice is
                // cleared before members and task info are reloaded for the new key.
                TaskInventoryCreatActivity.this.taskGroupId = key;
                taskInventoryList.setTextTwo(value);
                headOfUserId = null;
                taskInventoryHeadOf.setTextTwo("");
                loadGroupMembers(key);
                loadNewTaskInfo();
            }

            @Override
            public void onDismiss() {

            }
        });
        LogUtils.logDefault("任务列表 : " + getOptionValues("task_group_id"));
        // When there are no group options, for example before loadNewTaskInfo has answered, a
        // toast is raised and the popup is not shown.
        if (getOptionValues("task_group_id").size() == 0) {
            ToastUtils.showToastText("未查找到项目");
            return;
        }
        groupPopup.setData(getOptionValues("task_group_id"));
        groupPopup.showWithSelection(taskGroupId, taskInventoryList);
    }

    private void setCutOffTime(String suggestTime) {
        taskInventoryCutOffTime.setTextTwo(suggestTime);
    }

    private void onCutOffClicked(View view) {
        // The picker's result string goes straight into the cut-off field; the two CalendarUtil
        // offsets, -10 and 10, give the two ends of the selectable range.
        final TimeSelector timeSelector = new TimeSelector(this, result -> {
            setCutOffTime(result);
        }, CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.H(taskInventoryCutOffTime.getTextTwo());
        timeSelector.N(taskInventoryCutOffTime.getTextOne());
        timeSelector.O();
    }

    private void onHeadOfClicked(View view) {
        groupPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("", "确定返回: " + key + "&" + value);
                headOfUserId = key;
                taskInventoryHeadOf.setTextTwo(value);
            }

            @Override
            public void onDismiss() {
            }
        });
        // Uses whatever memberValues holds at this moment, which is the empty list until
        // loadGroupMembers has answered.
        groupPopup.setData(memberValues);
        groupPopup.showWithSelection(headOfUserId, taskInventoryHeadOf);
    }

    private void onImportantClicked(View view) {
        groupPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                taskIsImportant.setTextTwo(value);
                importantValue = key;
            }

            @Override
            public void onDismiss() {
            }
        });
        // The importance choices are built here rather than fetched: key "0" for 普通 and key "1"
        // for 重要. The chosen key is sent as importantValue on save.
        List<OptionsBean.ValueBean> importantPopUpList = new ArrayList<>();
        OptionsBean.ValueBean secureBean1 = new OptionsBean.ValueBean();
        secureBean1.setKey("0");
        secureBean1.setName("普通");
        importantPopUpList.add(secureBean1);
        OptionsBean.ValueBean secureBean2 = new OptionsBean.ValueBean();
        secureBean2.setKey("1");
        secureBean2.setName("重要");
        importantPopUpList.add(secureBean2);

        groupPopup.setData(importantPopUpList);
        groupPopup.showWithSelection(importantValue, taskIsImportant);
    }

    private void onGiveUpClicked(View view) {
        PopUpPromptsUtils.dismissDialog();
        exitActivity();
    }

    private static void onCancelClicked(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * The prompt's buttons get their actions after it is shown: give up closes the dialog and
     * leaves the screen, while cancel only closes the dialog.
     */
    private void showGiveUpPrompt() {
        PopUpPromptsUtils.showThreeButtonPrompt(this, "还未保存项目清单,是否放弃",
                ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onGiveUpClicked);
        PopUpPromptsUtils.searchView.setOnClickListener(TaskInventoryCreatActivity::onCancelClicked);
    }

    // "权重" in the first color, the remaining part in the second
    private void showWeightTitle(int remainingWeight) {
        // Example: remainingWeight 40 gives "权重(剩余40%)"; the first span covers indices 0 to 2, the
        // two characters 权重, and the second runs from there to the end.
        SpannableStringBuilder builder = new SpannableStringBuilder("权重(剩余" + remainingWeight + "%)");
        ForegroundColorSpan titleSpan = new ForegroundColorSpan(getResources().getColor(R.color.c333333));
        ForegroundColorSpan remainingSpan = new ForegroundColorSpan(getResources().getColor(R.color.ccc1c1c));
        builder.setSpan(titleSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.setSpan(remainingSpan, 2, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvWeightTitle.setText(builder);
    }

    /**
     * Fetches options and limits for taskGroupId; on code "200" it updates maxWeight, optionsList
     * and the group label, then shows the title with the whole maxWeight as remaining.
     */
    public void loadNewTaskInfo() {
        subscribeHttp(ObjectRequest.getInstance().getNewTaskInventory(taskGroupId),
                new HttpSubscriber<PackResponse<GetNewTaskInventory>>(this, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getTaskNew : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetNewTaskInventory> response) {
                super.onNext(response);
                if (response.getCode().equals("200")) {
                    maxWeight = response.getData().getModel().getMax_weight();
                    // A server value of 150 becomes 100, so the weight range never goes beyond 0
                    // to 100.
                    if (maxWeight > 100) {
                        maxWeight = 100;
                    }
                    optionsList = response.getData().getOptions();
                    List<OptionsBean.ValueBean> groups = getOptionValues("task_group_id");
                    // Looks up the name for the current group id, since that id may have come from
                    // the intent without a label.
                    for (int index = 0; index < groups.size(); index++) {
                        if (groups.get(index).getKey().equals(taskGroupId)) {
                            taskInventoryList.setTextTwo(groups.get(index).getName());
                        }
                    }
                    showWeightTitle(maxWeight);
                }
            }
        });
    }

    public void loadGroupMembers(String groupId) {
        subscribeHttp(ObjectRequest.getInstance().getTaskOptionValues(groupId),
                new HttpSubscriber<PackResponse<List<OptionsBean.ValueBean>>>(this, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getTaskGetMemberOfGroup : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<OptionsBean.ValueBean>> response) {
                super.onNext(response);
                if (response.getCode().equals("200")) {
                    // A null data payload keeps the previous member list instead of clearing it;
                    // the loop below then runs over that older list.
                    if (response.getData() != null) {
                        memberValues.clear();
                        memberValues.addAll(response.getData());
                    }
                    // 默认选中当前登录用户为负责人
                    for (int index = 0; index < memberValues.size(); index++) {
                        // headOfUserId only changes when the logged-in user is among the members.
                        // Otherwise it stays as it was, unset after a group switch.
                        if (memberValues.get(index).getKey().equals(MyController.basicData.getUserId())) {
                            taskInventoryHeadOf.setTextTwo(memberValues.get(index).getName());
                            headOfUserId = memberValues.get(index).getKey();
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press half of the back key is intercepted; returning true consumes it, so the
        // screen stays open until the user chooses give up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpPrompt();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes back, so options and maxWeight are refetched with the
        // current taskGroupId, which is null if no extras were passed and no group was picked.
        loadNewTaskInfo();
    }

    @OnClick(R.id.task_inventory_save)
    public void onViewClicked() {
        // The button is dimmed and disabled before any check, so every early return in saveTask
        // has to call enableSaveButton.
        taskInventorySave.setEnabled(false);
        taskInventorySave.setAlpha(0.6f);
        saveTask();
    }

    /**
     * 添加任务的请求
     */
    public void saveTask() {
        // Content, group and responsible member must all be present before the weight is looked
        // at.
        if (hasEmptyArgument(taskInventoryContent.getEdieText(), this.taskGroupId, headOfUserId)) {
            ToastUtils.showShortToast("信息不完善不能保存");
            enableSaveButton();
            return;
        }
        String weightText = etWeight.getText().toString();
        if (TextUtils.isEmpty(weightText)) {
            ToastUtils.showShortToast("请填写权重");
            enableSaveButton();
            return;
        }
        int weight;
        try {
            weight = Integer.parseInt(weightText);
            // maxWeight may have changed since the watcher accepted the text, so the range is
            // checked again; text that is not an integer, or that overflows int, ends up in the
            // catch.
            if (weight < 0 || weight > maxWeight) {
                ToastUtils.showShortToast("权重只能是0 ～ " + maxWeight + "的整数");
                enableSaveButton();
                return;
            }
        } catch (Exception e) {
            ToastUtils.showShortToast("权重只能是0 ～ " + maxWeight + "的整数");
            enableSaveButton();
            return;
        }
        subscribeHttp(ObjectRequest.getInstance()
                        .getTaskInventoryEdit2(this.taskGroupId, taskInventoryContent.getEdieText(),
                                taskInventoryCutOffTime.getTextTwo(), taskInventoryDescription.getEdieText(),
                                headOfUserId, importantValue, weight),
                new HttpSubscriber<PackResponse<String>>(this, false) {
            // Forces the loading indicator on for the save request.
            @Override
            public boolean isShowLoading() {
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 saveTaskEdit : " + e.getMessage());
                enableSaveButton();
            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                // The button is re-enabled before the code check, so a non-200 response leaves it
                // usable for another try.
                enableSaveButton();
                if (response.getCode().equals("200")) {
                    exitActivity();
                }
            }
        });
    }

    @Override
    protected void initData() {
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras taskGroupId stays null, and members are then loaded only after a
            // group is picked.
            taskGroupId = bundle.getString("taskGroupId");
        }
        if (!TextUtils.isEmpty(taskGroupId)) {
            loadGroupMembers(taskGroupId);
        }

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_task_inventory_edit);
        taskInventoryBack.setTvItText(ResourcesUtils.getStringSafely(R.string.task_inventory_creat_title));
        groupPopup = new SingleChooseForOpetionPopUpwindow(this);
        tabNames = new ArrayList<>();
        tabNames.add("详情");
        tabNames.add("产品");
        //绑定完的点击监听器
        taskInventoryBack.setOnImageClickListener(this::onBackClicked);
        // Each row's image click opens that row's picker through the shared popup; the back image
        // asks for confirmation before leaving.
        taskInventoryList.setOnImageClickListener(this::onGroupClicked);
        taskInventoryCutOffTime.setOnImageClickListener(this::onCutOffClicked);
        taskInventoryHeadOf.setOnImageClickListener(this::onHeadOfClicked);
        taskIsImportant.setOnImageClickListener(this::onImportantClicked);

        //添加权重输入框监听器
        etWeight.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不需要实现
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不需要实现
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if(input.isEmpty()){
                    // Emptying the field shows the whole maxWeight as remaining but leaves
                    // currentWeight unchanged.
                    showWeightTitle(maxWeight);
                    return;
                }
                // 验证输入是否为有效数字
                try {
                    int inputValue = Integer.parseInt(input);
                    // 验证是否在有效范围内
                    if (inputValue > maxWeight || inputValue < 0) {

                        // Example with maxWeight 100 and currentWeight 30: typing "120" shows the
                        // toast and puts back "30". That setText runs this watcher again, which
                        // accepts 30 and shows 70 remaining; the Math.min covers a currentWeight
                        // above a maxWeight that has since dropped.
                        ToastUtils.showShortToast("权重只能是0 ～ " + maxWeight + "的整数");
                        //恢复原来的值
                        String weightText = "" + Math.min(currentWeight, maxWeight);
                        etWeight.setText(weightText);
                        // 将光标移到末尾
                        etWeight.setSelection(weightText.length());
                        return;
                    }
                    currentWeight = inputValue;
                    // Example: input 25 with maxWeight 100 makes the title show 75 remaining.
                    showWeightTitle(maxWeight - currentWeight);
                } catch (Exception e) {
                    //恢复原来的值
                    String weightText = ""+currentWeight;
                    // Reached for text that is not an integer or that overflows int, such as "-"
                    // typed on its own; setting the restored value runs this watcher once more.
                    etWeight.setText(weightText);
                    // 将光标移到末尾
                    etWeight.setSelection(weightText.length());
                    ToastUtils.showShortToast("请输入有效的权重");
                }
            }
        });
    }

}
