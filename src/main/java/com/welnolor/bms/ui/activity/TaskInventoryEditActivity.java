/*
 * Lets the user edit one task-inventory item, fetched by its task id, and submit it. initView
 * reads the id from the intent extras and wires the pickers and a weight watcher. Each onResume
 * reloads the item through loadTaskEdit: fillData fills the fields and sets the allowed weight,
 * and the response's option lists feed the head-of picker. A save click disables the button and
 * saveTask validates and posts the form; every validation failure, error or response re-enables
 * the button, and code "200" closes the screen. The back image and the back key both ask before
 * discarding.
 */
package com.welnolor.bms.ui.activity;

import android.os.BaseBundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.welnolor.bms.model.GetTaskInventoryEditInfo;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.TaskInventoryInfo;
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
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;

public class TaskInventoryEditActivity extends BaseActivity {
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
	TextView tvWeightTitle; // 显示 "权重(剩余xx%)"

	/**
	 * Comes from the "taskId" extra. When it is empty, initView stops before wiring the pickers
	 * and the weight watcher.
	 */
	private String taskId;
	private ArrayList<String> tabNames;
	/**
	 * One popup is shared by the head-of and importance pickers, so each click replaces its
	 * listener and data before showing it.
	 */
	private SingleChooseForOpetionPopUpwindow popupWindow;

	// 接口返回数据
	private List<OptionsBean> options = new ArrayList<>();
	/**
	 * Key of the responsible person, taken from the loaded model or the head-of popup. saveTask
	 * refuses to save while it is empty.
	 */
	String headOfId;
	/**
	 * Holds "0" for normal or "1" for important, matching the picker's entries. It is taken from
	 * the model and sent unchanged on save.
	 */
	String isImportant;

	/**
	 * fillData replaces it with max_weight plus the item's own weight, capped at 100; for example
	 * 30 + 20 gives 50.
	 */
	private int maxWeight = 100;      // 最大剩余权重
	/**
	 * Last value the watcher accepted. It is written back into the field when new input is out of
	 * range or not an integer.
	 */
	private int currentWeight = 0;    // 当前输入的权重

	/**
	 * Undoes the disabled, dimmed look set by onViewClicked. The null check covers the field after
	 * the bindings are cleared.
	 */
	private void resetSaveButton() {
		if (taskInventorySave != null) {
			taskInventorySave.setEnabled(true);
			taskInventorySave.setAlpha(1F);
		}
	}

	/**
	 * Matches by substring (contains), not by equality, and returns the first match. Before
	 * loadTaskEdit stores options, or when nothing matches, the list is empty.
	 */
	private List<OptionsBean.ValueBean> getOptionValues(String key) {
		LogUtils.logError("", "option : " + options.size());
		for (OptionsBean option : options)
			if (option.getKey().contains(key))
				return option.getValue();
		return new ArrayList<>();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_task_inventory_edit);

		popupWindow = new SingleChooseForOpetionPopUpwindow(this);

		tabNames = new ArrayList<>();
		tabNames.add("详情");
		tabNames.add("产品");

		taskInventoryBack.setOnImageClickListener(this::onBackClicked);

		// Extras may be absent, which leaves taskId null; the empty check below handles that case.
		BaseBundle bundle = getIntent().getExtras();
		if (bundle != null)
			taskId = bundle.getString("taskId");

		if (TextUtils.isEmpty(taskId)) {
			LogUtils.logError("", "taskId为 null");
			return;
		}

		taskInventoryCutOffTime.setOnImageClickListener(this::onCutOffTimeClicked);
		taskInventoryHeadOf.setOnImageClickListener(this::onHeadOfClicked);
		taskIsImportant.setOnImageClickListener(this::onImportantClicked);

		// Checks every edit against maxWeight and keeps the title's remaining percentage in step
		// with the typed weight.
		etWeight.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			// Writes the last accepted weight back and moves the cursor to its end, so typing
			// continues after the digits.
			private void restoreWeight() {
				String weight = currentWeight + "";
				etWeight.setText(weight);
				etWeight.setSelection(weight.length());
			}

			@Override
			public void afterTextChanged(Editable s) {
				String input = s.toString();
				// 防止输入超过最大可用权重
				if (input.isEmpty()) {
					updateWeightTitle(maxWeight);
					return;
				}
				try {
					int weight = Integer.parseInt(input);
					// With maxWeight 50: typing 60 shows the toast and restores the old value,
					// while typing 30 stores 30 and the title shows 20%.
					if (weight > maxWeight || weight < 0) {
						ToastUtils.showShortToast("权重只能是0 ～ " + maxWeight + "的整数");
						restoreWeight();
						return;
					}
					currentWeight = weight;
					updateWeightTitle(maxWeight - currentWeight);
				} catch (Exception e) {
					restoreWeight();
					ToastUtils.showShortToast("请输入有效的权重");
				}
			}
		});

	}

	/**
	 * 更新权重标题
	 *
	 * @param remaining 剩余权重
	 */
	private void updateWeightTitle(int remaining) {
		String text = "权重(剩余" + remaining + "%)";
		// The first span covers indexes 0 to 2, the two characters "权重". Everything from the
		// bracket through "%)" gets the second colour.
		SpannableStringBuilder spannable = new SpannableStringBuilder(text);
		ForegroundColorSpan titleColor = new ForegroundColorSpan(getResources().getColor(R.color.c333333));
		ForegroundColorSpan remainingColor = new ForegroundColorSpan(getResources().getColor(R.color.ccc1c1c));
		// 设置"权重"的颜色
		spannable.setSpan(titleColor, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		// 设置剩余部分的颜色
		spannable.setSpan(remainingColor, 2, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tvWeightTitle.setText(spannable);
	}

	/**
	 * Left empty because the data is fetched in onResume through loadTaskEdit.
	 */
	@Override
	protected void initData() {
	}


	private void onBackClicked(View view) {
		showGiveUpPrompt();
	}

	/**
	 * The picker is in year-month-day mode, bounded by CalendarUtil.getOffsetDate(-10) and
	 * getOffsetDate(10). The chosen string replaces the cut-off text through onCutOffTimeSelected.
	 */
	private void onCutOffTimeClicked(View view) {
		TimeSelector timeSelector = new TimeSelector(this, this::onCutOffTimeSelected,
				CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));
		timeSelector.setIsLoop(true);
		timeSelector.setMode(TimeSelector.MODE.YMD);
		timeSelector.H(taskInventoryCutOffTime.getTextTwo());
		timeSelector.N(taskInventoryCutOffTime.getTextOne());
		timeSelector.O();
	}

	private void onCutOffTimeSelected(String s) {
		taskInventoryCutOffTime.setTextTwo(s);
	}

	private void onHeadOfClicked(View view) {
		// The popup reports the chosen key and display name. The key is stored for saving and the
		// name is shown.
		popupWindow.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
			@Override
			public void onItemSelected(String PrimaryKey, String PrimaryName) {
				LogUtils.logError("", "确定返回: " + PrimaryKey + "&" + PrimaryName);
				headOfId = PrimaryKey;
				taskInventoryHeadOf.setTextTwo(PrimaryName);
			}

			@Override
			public void onDismiss() {

			}
		});
		// These choices come from the loaded options, so before the first load finishes the popup
		// gets an empty list.
		popupWindow.setData(getOptionValues("Tasks[head_of]"));
		popupWindow.showWithSelection(headOfId, taskInventoryHeadOf);
	}

	private void onImportantClicked(View view) {
		popupWindow.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
			@Override
			public void onItemSelected(String primaryKey, String primaryName) {
				taskIsImportant.setTextTwo(primaryName);
				isImportant = primaryKey;
			}

			@Override
			public void onDismiss() {

			}
		});
		// Importance choices are built here rather than taken from the server options: key "0" is
		// normal and "1" is important.
		List<OptionsBean.ValueBean> values = new ArrayList<>();
		OptionsBean.ValueBean valueBean1 = new OptionsBean.ValueBean();
		valueBean1.setKey("0");
		valueBean1.setName("普通");
		values.add(valueBean1);
		OptionsBean.ValueBean valueBean2 = new OptionsBean.ValueBean();
		valueBean2.setKey("1");
		valueBean2.setName("重要");
		values.add(valueBean2);
		popupWindow.setData(values);
		popupWindow.showWithSelection(isImportant, taskIsImportant);
	}

	private void onGiveUpConfirmed(View view) {
		PopUpPromptsUtils.dismissDialog();
		exitActivity();
	}

	private static void onCancelPrompt(View v) {
		PopUpPromptsUtils.dismissDialog();
	}

	/**
	 * The prompt's two buttons are static fields of PopUpPromptsUtils, read after the show call.
	 * Give up dismisses the prompt and exits; cancel only dismisses it.
	 */
	private void showGiveUpPrompt() {
		PopUpPromptsUtils.showThreeButtonPrompt(this, "还未保存项目清单,是否放弃",
				ResourcesUtils.getStringSafely(R.string.give_up),
				ResourcesUtils.getStringSafely(R.string.cancel));

		PopUpPromptsUtils.ensureView.setOnClickListener(v -> TaskInventoryEditActivity.this.onGiveUpConfirmed(v));

		PopUpPromptsUtils.searchView.setOnClickListener(v -> onCancelPrompt(v));
	}

	private void fillData(TaskInventoryInfo modelEntity) {
		// 权重设置
		maxWeight = modelEntity.getMax_weight() + modelEntity.getWeight(); // 剩余权重
		// For example, max_weight 90 with weight 20 gives 110, which becomes 100.
		if (maxWeight > 100) {
			maxWeight = 100;
		}
		// The title first shows the full maxWeight. Setting etWeight at the end fires the watcher,
		// which then shows maxWeight minus weight (e.g. 50 − 20 = 30) and stores currentWeight.
		updateWeightTitle(maxWeight);	// 显示剩余权重

		if (modelEntity.getTaskGroup() != null)
			taskInventoryList.setTextTwo(modelEntity.getTaskGroup().getName());
		taskInventoryContent.setTextTwo(modelEntity.getTitle());
		taskInventoryCutOffTime.setTextTwo(StringUtils.getDatePart(modelEntity.getTarget_completed_at()));
		taskInventoryDescription.setTextTwo(modelEntity.getDescription());
		if (modelEntity.getHeadOf() != null) {
			taskInventoryHeadOf.setTextTwo(modelEntity.getHeadOf().getName());
			headOfId = modelEntity.getHeadOf().getId() + "";
		}
		// Any value other than "0", including null, shows the important label.
		if ("0".equals(modelEntity.getIs_important()))
			taskIsImportant.setTextTwo(ResourcesUtils.getStringSafely(R.string.task_unimportant)); // 普通
		else
			taskIsImportant.setTextTwo(ResourcesUtils.getStringSafely(R.string.task_important)); // 重要
		isImportant = modelEntity.getIs_important();

		int weight = modelEntity.getWeight();
		// This is done last so the watcher checks the text against the maxWeight already set
		// above.
		etWeight.setText(String.valueOf(weight));// 填充当前权重
	}

	/**
	 * Runs on every resume, so coming back replaces unsaved edits with the server's data. Only
	 * code "200" applies the data, and fillData runs before options is replaced.
	 */
	public void loadTaskEdit() {
		subscribeHttp(ObjectRequest.getInstance().getTaskInventoryEdit(taskId), new HttpSubscriber<PackResponse<GetTaskInventoryEditInfo>>(this, false) {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtils.logError("", "请求失败 getTaskEdit : " + e.getMessage());
			}

			@Override
			public void onNext(PackResponse<GetTaskInventoryEditInfo> lifeCircleInfoPackResponse) {
				super.onNext(lifeCircleInfoPackResponse);
				switch (lifeCircleInfoPackResponse.getCode()) {
					case "200":
						fillData(lifeCircleInfoPackResponse.getData().getModel());
						options = lifeCircleInfoPackResponse.getData().getOptions();
						break;
				}
			}
		});
	}

	public void saveTask() {
		// The title, taskId and headOfId must all be present; the cut-off time and the description
		// are not checked.
		if (hasEmptyArgument(taskInventoryContent.getEdieText(), taskId, headOfId)) {
			ToastUtils.showShortToast("信息不完善不能保存");
			resetSaveButton();
			return;
		}
		// 验证权重输入
		String weightStr = etWeight.getText().toString();
		if (TextUtils.isEmpty(weightStr)) {
			ToastUtils.showShortToast("请填写权重");
			resetSaveButton();
			return;
		}
		// The weight is parsed again from the field rather than taken from currentWeight, so the
		// value sent is the text on screen, checked against the same range.
		int weight = 0;
		try {
			weight = Integer.parseInt(weightStr);
			if (weight < 0 || weight > maxWeight) {
				ToastUtils.showShortToast("权重只能是0 ～ " + maxWeight + "的整数");
				resetSaveButton();
				return;
			}
		} catch (Exception e) {
			ToastUtils.showShortToast("权重只能是0 ～ " + maxWeight + "的整数");
			resetSaveButton();
			return;
		}

		// 保存任务
		subscribeHttp(ObjectRequest.getInstance().submitForm11(
				taskId,
				taskInventoryContent.getEdieText(),
				taskInventoryCutOffTime.getTextTwo(),
				taskInventoryDescription.getEdieText(),
				headOfId,
				isImportant,
				weight), new HttpSubscriber<PackResponse<String>>(this, false) {
			@Override
			public boolean useSavingDialog() {
				return true;
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtils.logError("", "请求失败 saveTaskEdit : " + e.getMessage());
				resetSaveButton();
			}

			@Override
			public void onNext(PackResponse<String> packResponse) {
				super.onNext(packResponse);
				// The button is re-enabled whatever the code; only "200" closes the screen, and
				// any other code leaves the form open for another try.
				resetSaveButton();
				switch (packResponse.getCode()) {
					case "200":
						exitActivity();
						break;
					default:
						break;
				}
			}
		});
	}


	// 返回键按下
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key's down event is consumed to show the prompt; every other key goes to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			showGiveUpPrompt();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadTaskEdit();	// 界面 resume 再 fetch 最新数据
	}

	/**
	 * Disabling the button and dimming it to 0.6 stops a second save from starting before the
	 * result arrives. Every exit path in saveTask restores it.
	 */
	@OnClick
	public void onViewClicked() {
		taskInventorySave.setEnabled(false);
		taskInventorySave.setAlpha(0.6f);
		saveTask();
	}

}
