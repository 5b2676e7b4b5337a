/*
 * Edits an existing calendar entry. The screen is filled from a sticky event-bus message, the user
 * changes client, project, times, reminder, visibility and photos, and saving posts the form to
 * the server. Picker callbacks write both the visible text and a matching key field (alarmBefore,
 * isPublic, projectId, clientId), and the save request reads those key fields back. After a
 * successful save the home calendar is told to refresh. When the entry carries this device's
 * calendar id, the device calendar event and the cached CALENDAR_SYSTEM list are also updated
 * before the screen closes.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnolor.bms.R;
import com.welnolor.bms.model.CalendarInfo;
import com.welnolor.bms.model.GetCalendarEditInfo;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.CalendarContractUtil;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CalendarEditActivity extends BaseActivity {
	@BindView(R.id.calendar_back)
	ImageText calendarBack;
	@BindView(R.id.calendar_save)
	TextView  calendarSave;
	@BindView(R.id.calendar_search)
	TextSearchImage calendarSearch;
	@BindView(R.id.calendar_start_at)
	TextTextImage calendarStartAt;
	@BindView(R.id.calendar_end_at)
	TextTextImage calendarEndAt;
	@BindView(R.id.calendar_reminder_at)
	TextTextImage calendarReminderAt;
	@BindView(R.id.calendar_is_public)
	TextTextImage calendarIsPublic;
	@BindView(R.id.calendar_title)
	TitleEditImage calendarTitle;
	@BindView(R.id.upload_photo)
	UploadPhotoView uploadPhoto;
	@BindView(R.id.project_name)
	TextTextImage projectName;

	/**
	 * One popup instance serves the reminder, visibility and project choices, and each click
	 * installs its own listener and data before showing it, so the most recently opened choice
	 * decides which field a selection updates.
	 */
	private SingleChooseForOpetionPopUpwindow optionPopup;
	/**
	 * Ids of the photos sent with the save. They are kept index-aligned with attachmentNames when
	 * filled from the model, and the upload view's callback replaces them all at once.
	 */
	private List<String> attachmentIds = new ArrayList<>();
	private List<String> attachmentNames = new ArrayList<>();
	/**
	 * Option groups sent with the edit info; findOptionValues searches them, so the list stays
	 * empty until notifyCalendarInfo runs.
	 */
	private List<OptionsBean> options = new ArrayList<>();
	/**
	 * Projects of the current client: searchContactByClient refills the list and onProjectClick
	 * offers it.
	 */
	private List<KeyNameBean> projects = new ArrayList<>();
	private String calendarId;
	private String clientId;

	/**
	 * An empty string means no project is chosen; it is reset whenever a different client is
	 * picked.
	 */
	String projectId = "";

	/**
	 * Key of the chosen reminder; when it holds an "h:m:s" value from the server, the save path
	 * turns it into minutes for the device calendar.
	 */
	private String alarmBefore = "";

	/**
	 * "0" means private and "1" means shared, matching the keys built in onPublicClick; the
	 * default is shared.
	 */
	String isPublic = "1";

	/**
	 * Sent with the save; it starts as today's date and is replaced when a sticky "date" event
	 * arrives.
	 */
	private String date = "";

	//系统日历id
	private String systemCalendarId = "";

	@Override
	protected void initData() {
		// Without extras, calendarId stays null.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			calendarId = bundle.getString("calendarId");
		}
		date = DateUtil.getCurrentDate();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_calendar_edit);
		// Sticky registration delivers the "date" and "notifyCalendarInfo" events even when they
		// were posted before this screen existed.
		EventBus.getDefault().registerSticky(this);
		if (optionPopup == null) {
			optionPopup = new SingleChooseForOpetionPopUpwindow(this);
		}
		calendarBack.setOnImageClickListener(this::onBackClick);
		calendarSave.setOnClickListener(this::onSaveClick);
		calendarIsPublic.setOnImageClickListener(this::onPublicClick);
		calendarStartAt.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
			@Override
			public void onImageClick(View view) {
				TimeSelector timeSelector = new TimeSelector(CalendarEditActivity.this, new TimeSelector.ResultHandler() {
					@Override
					public void a(String time) {
						LogUtils.logDefault("选择时间 : " + time);
						// Only the visible start text changes; the save reads the time back from
						// this field.
						calendarStartAt.setTextTwo(time);
					}
				}, CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));//设置时间的范围
				timeSelector.setIsLoop(true);
				timeSelector.setMode(TimeSelector.MODE.YMDHM);//设置模式
				timeSelector.H(calendarStartAt.getTextTwo());//设置当前时间
				timeSelector.N(calendarStartAt.getTextOne());
				timeSelector.O();

			}
		});

		calendarEndAt.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
			@Override
			public void onImageClick(View view) {
				TimeSelector timeSelector = new TimeSelector(CalendarEditActivity.this, new TimeSelector.ResultHandler() {
					@Override
					public void a(String time) {
						calendarEndAt.setTextTwo(time);
					}
				}, CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));//设置时间的范围
				timeSelector.setIsLoop(true);
				timeSelector.setMode(TimeSelector.MODE.YMDHM);//设置模式
				// The end text is passed here, or the start text while no end time has been picked
				// yet.
				timeSelector.H("".equals(calendarEndAt.getTextTwo()) ? calendarStartAt.getTextTwo() : calendarEndAt.getTextTwo());//设置当前时间
				timeSelector.N(calendarEndAt.getTextOne());
				// The end picker opens only when the start field passes this check; otherwise a
				// toast asks for the start time first.
				if (TextUtil.a(calendarStartAt.getTextTwo())) {
					ToastUtils.showShortToast("请先设置开始时间");
				} else {
					timeSelector.O();
				}
			}
		});

		calendarReminderAt.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
			@Override
			public void onImageClick(View view) {
				optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
					@Override
					public void onItemSelected(String key, String value) {
						calendarReminderAt.setTextTwo(value);
						// The save request sends this key, not the text shown in the field.
						alarmBefore = key;
					}

					@Override
					public void onDismiss() {

					}
				});
				if (TextUtil.a(calendarStartAt.getTextTwo())) {
					ToastUtils.showShortToast("请先设置开始时间");
				} else {
					// Reminder choices come from the first option group whose key contains
					// "alarm_before"; if the options have not arrived yet, an empty list is shown.
					optionPopup.setData(findOptionValues("alarm_before"));
					optionPopup.showWithSelection(alarmBefore, calendarReminderAt);
				}

			}

		});

		uploadPhoto.setOnUploadPhotoViewClickListener(new CustomLayoutInterface.OnUploadPhotoViewClickListener() {
			@Override
			public void onUploadPhotosSelected(List<String> fileIds) {
				// The upload view hands over the complete id list, so the old ids are replaced
				// rather than merged.
				LogUtils.logDefault("上传成功 : " + fileIds.size());
				attachmentIds.clear();
				attachmentIds.addAll(fileIds);
			}
		});

		projectName.setOnImageClickListener(this::onProjectClick);

	}

	// 恢复保存按钮
	private void resetSaveButton() {
		// Undoes onSaveClick by re-enabling the button at full opacity; it is called when
		// validation fails, when the request errors and on any server response.
		if (calendarSave != null) {
			calendarSave.setEnabled(true);
			calendarSave.setAlpha(1f);
		}
	}

	/**
	 * 判断类型并将秒数转换为相应的时间日期格式
	 *
	 * @param secs 秒数
	 * @return 时间日期格式
	 */
	public static String formatDuration(long secs) {
		// Builds the text from seconds upward and moves to a larger unit only when strictly above
		// 60 seconds, 60 minutes or 24 hours. For example, 5400 gives 90 minutes, then 1 hour 30
		// minutes, "1小时30分钟". Exactly 3600 stays "60分钟" and 60 stays "60秒".
		String timeStr = secs + "秒";
		if (secs > 60) {

			long seconds = secs % 60;
			long minutes = secs / 60;

			if (seconds == 0) {
				timeStr = minutes + "分钟";
			} else {
				timeStr = minutes + "分钟" + seconds + "秒";
			}
			if (minutes > 60) {
				long minute = minutes % 60;
				long hour = minutes / 60;

				if (minute == 0 && seconds == 0) {
					timeStr = hour + "小时";
				} else if (minute != 0 && seconds == 0) {
					timeStr = hour + "小时" + minute + "分钟";
				} else {
					timeStr = hour + "小时" + minute + "分钟" + seconds + "秒";
				}

				// Days are split off only above 24 hours, so 86400 seconds reads "24小时" and 90000
				// reads "1天1小时".
				if (hour > 24) {
					long hours = hour % 24;
					long day = hour / 24;

					if (hours == 0 && minute == 0 && seconds == 0) {
						timeStr = day + "天";
					} else if (hours != 0 && minute == 0 && seconds == 0) {
						timeStr = day + "天" + hours + "小时";
					} else if (hours != 0 && minute != 0 && seconds == 0) {
						timeStr = day + "天" + hours + "小时" + minute + "分钟";
					} else {
						timeStr = day + "天" + hours + "小时" + minute + "分钟" + seconds + "秒";
					}
				}
			}
		}

		return timeStr;
	}

	private List<OptionsBean.ValueBean> findOptionValues(String key) {
		LogUtils.logError("", "option : " + options.size());
		for (OptionsBean bean : options) {
			// The key is matched as a substring, and the first group that matches is returned.
			if (bean.getKey().contains(key)) {
				return bean.getValue();
			}
		}
		// A fresh empty list lets callers show an empty popup instead of handling null when no
		// group matches.
		return new ArrayList<>();
	}

	private void onBackClick(View view) {
		showGiveUpDialog();
	}

	private void onSaveClick(View view) {
		// 防止重复点击，禁用按钮并设置透明度
		view.setEnabled(false);
		view.setAlpha(0.6f);
		saveCalendarEdit();
	}

	private void onPublicClick(View view) {
		optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
			@Override
			public void onItemSelected(String key, String value) {
				calendarIsPublic.setTextTwo(value);
				isPublic = key;
			}

			@Override
			public void onDismiss() {
			}
		});
		// The visibility choices are fixed here rather than taken from the server options; their
		// keys are the values isPublic stores and the save sends.
		List<OptionsBean.ValueBean> options = new ArrayList<>();
		OptionsBean.ValueBean value = new OptionsBean.ValueBean();
		value.setKey("0");
		value.setName("私人");
		options.add(value);
		value = new OptionsBean.ValueBean();
		value.setKey("1");
		value.setName("共享");
		options.add(value);
		optionPopup.setData(options);
		optionPopup.showWithSelection(isPublic, calendarIsPublic);
	}

	private void onProjectClick(View view) {
		//选择项目 先选择客户
		if (TextUtils.isEmpty(clientId)) {
			ToastUtils.showToastText("请先选择客户");
			return;
		}
		optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
			@Override
			public void onItemSelected(String key, String value) {
				LogUtils.logError("", "确定返回: " + key + "&" + value);
				projectId = key;
				projectName.setTextTwo(value.trim());
			}

			@Override
			public void onDismiss() {
			}
		});
		List<OptionsBean.ValueBean> options = new ArrayList<>();
		LogUtils.logDefault("选择 项目 : " + projects.toString());
		if (projects != null && projects.size() > 0) {
			for (KeyNameBean bean : projects) {
				OptionsBean.ValueBean value = new OptionsBean.ValueBean();
				// The key is turned into a string so it compares with projectId, which is passed
				// as the current selection below.
				value.setKey("" + bean.getKey());
				value.setName(bean.getName());
				options.add(value);
			}
			optionPopup.setData(options);
			optionPopup.showWithSelection(projectId, projectName);
		} else {
			// This also shows when the project request for the client has not returned yet, since
			// the list is then still empty or holds the old entries.
			ToastUtils.showShortToast("该客户没有项目");
		}
	}

	private void showGiveUpDialog() {
		// The listeners are attached after the prompt is shown, on the two views PopUpPromptsUtils
		// exposes for it. Giving up closes the screen without saving, and the other button only
		// closes the prompt.
		PopUpPromptsUtils.showThreeButtonPrompt(this, "还未保存日程,是否放弃",
		                                        ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));
		PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopUpPromptsUtils.dismissDialog();
				exitActivity();
			}
		});

		PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopUpPromptsUtils.dismissDialog();
			}
		});
	}

	private void saveCalendarEdit() {
		// Only the title is checked before sending; the button is re-enabled because onSaveClick
		// has already disabled it.
		if (hasEmptyArgument(calendarTitle.getEdieText())) {
			ToastUtils.showShortToast("信息不完善不能保存");
			resetSaveButton();
			return;
		}
		//更新图片

		Map<String, String> map = new HashMap<>();
		// Attachments are sent as indexed form keys: ids a and b become
		// AttachmentRelationships[0]=a and AttachmentRelationships[1]=b, and no photos gives an
		// empty map.
		for (int i = 0; i < attachmentIds.size(); i++) {
			map.put("AttachmentRelationships[" + i + "]", attachmentIds.get(i));
		}
		LogUtils.logDefault("map ===>>>>>>: " + map);
		// The form takes the key fields set by the pickers and fillCalendarInfo, not the option
		// labels, together with the two time strings exactly as the fields show them.
		subscribeHttp(ObjectRequest.getInstance().submitRawForm2("" + calendarId, clientId, projectId, calendarTitle.getEdieText(), calendarStartAt.getTextTwo(), calendarEndAt.getTextTwo(), alarmBefore, isPublic, date, map), new HttpSubscriber<PackResponse<String>>(this) {

			@Override
			public boolean useSavingDialog() {
				return true;
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtils.logError("", "请求失败 saveCalendarEdit : " + e.getMessage());
				// 错误时重置按钮状态
				resetSaveButton();
			}

			@Override
			public void onNext(PackResponse<String> stringPackResponse) {
				super.onNext(stringPackResponse);
				// 请求成功，重置按钮状态
				resetSaveButton();
				// Only code "200" is acted on; any other code leaves the screen open with the
				// button already re-enabled.
				switch (stringPackResponse.getCode()) {

					case "200": {
						ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getSuccess());
						// Subscribers of "RefreshHomePageCalendar" are told to reload on every
						// successful save, whether or not the device calendar is touched.
						EventBus.getDefault().post(true, "RefreshHomePageCalendar");
						//编辑系统日历
						int reminder = 0;
						// The stored id has the form "<deviceId>_<eventId>", and the device
						// calendar is only touched when it has that form with this device's id.
						if (!TextUtils.isEmpty(systemCalendarId) && systemCalendarId.startsWith(MyController.getDeviceId() + "_")) {
							//存在系统日历id就更新
							if (alarmBefore != null && alarmBefore.contains(":")) {
								// Only a three-part value is used: "01:30:00" gives 1*60+30 = 90
								// minutes, and anything shorter leaves the reminder at 0.
								String[] alarmBeforeArr = alarmBefore.split(":");
								if (alarmBeforeArr.length > 2) {
									reminder = Integer.parseInt(alarmBeforeArr[0]) * 60 + Integer.parseInt(alarmBeforeArr[1]);
								}
							}
							// The device event title joins the entry title and the client text
							// with "丨" when a client is shown.
							String eventName = calendarTitle.getEdieText();
							if (!TextUtils.isEmpty(calendarSearch.getEdieText())) {
								eventName = eventName + "丨" + calendarSearch.getEdieText();
							}
							// From here on the field holds only the event id, so the cache lookup
							// below rebuilds the device prefix. When the device calendar reports a
							// duration for this id, a new event is added instead of updating the
							// old one.
							systemCalendarId = systemCalendarId.split("_")[1];
							//判断是否存在多余系统日历
							if (CalendarContractUtil.hasEventDuration(systemCalendarId)) {
								LogUtils.logDefault("是重复 去新建");
								//新建
								CalendarContractUtil.addCalendarEvent(CalendarEditActivity.this, eventName,
								                                      DateUtil.parseDateTimeToSeconds(calendarStartAt.getTextTwo()),
								                                      DateUtil.parseDateTimeToSeconds(calendarEndAt.getTextTwo()), reminder);
							} else {
								LogUtils.logDefault("不是重复 去编辑");
								//编辑
								CalendarContractUtil.updateCalendarEvent(CalendarEditActivity.this, Integer.parseInt(systemCalendarId), eventName,
								                                         DateUtil.parseDateTimeToSeconds(calendarStartAt.getTextTwo()),
								                                         DateUtil.parseDateTimeToSeconds(calendarEndAt.getTextTwo()), reminder);
							}
							Gson gson = new Gson();

							LogUtils.logError("", "请求成功 saveSystemCalendarId  ");
							// The cache is a JSON list of CalendarSystemInfo; a value of five
							// characters or fewer is treated as empty and leaves an empty list.
							String CALENDAR_SYSTEM = SharedPreferencesUtil.getStringOrEmpty("CALENDAR_SYSTEM");
							List<CalendarSystemInfo> calendarSystem = new ArrayList<>();
							if (!TextUtils.isEmpty(CALENDAR_SYSTEM) && CALENDAR_SYSTEM.length() > 5) {
								calendarSystem = gson.fromJson(CALENDAR_SYSTEM, new TypeToken<List<CalendarSystemInfo>>() {
								}.getType());
							}
							LogUtils.logDefault("system_calendar_id :: " + systemCalendarId);
							for (int i = 0; i < calendarSystem.size(); i++) {
								LogUtils.logDefault("getSystem_calendar_id :: " + calendarSystem.get(i).getSystem_calendar_id());
								// Every cached entry with this device-prefixed id is updated, not
								// only the first one.
								if (calendarSystem.get(i).getSystem_calendar_id().equals(MyController.getDeviceId() + "_" + systemCalendarId)) {
									LogUtils.logDefault("修改list : " + MyController.getDeviceId() + "_" + systemCalendarId);
									// The cache stores the reminder in seconds, so 90 minutes
									// becomes "5400". The pickers run in minute mode, so ":00" is
									// appended to give the times a seconds part.
									calendarSystem.get(i).setAlarm_before(reminder * 60 + "");
									calendarSystem.get(i).setEnd_at(calendarEndAt.getTextTwo() + ":00");
									calendarSystem.get(i).setStart_at(calendarStartAt.getTextTwo() + ":00");
									calendarSystem.get(i).setTitle(eventName);
								}
							}

							// The whole list is written back even when no entry matched.
							SharedPreferencesUtil.putString("CALENDAR_SYSTEM", gson.toJson(calendarSystem));
							LogUtils.logDefault("查询 : " + SharedPreferencesUtil.getStringOrEmpty("CALENDAR_SYSTEM"));
						}
						// The screen closes only on code "200", after any device calendar work has
						// finished.
						exitActivity();
						break;
					}

				}

			}
		});
	}

	private void searchUserByName(final String searchContext) {
		// Results fill the search view's suggestion list, which changes only on a "200" response.
		subscribeHttp(ObjectRequest.getInstance().getKeyNames(searchContext), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtils.logError("", "请求失败 searchUserByName : " + e.getMessage());
			}

			@Override
			public void onNext(PackResponse<List<KeyNameBean>> listPackResponse) {
				super.onNext(listPackResponse);
				switch (listPackResponse.getCode()) {
					case "200": {
						calendarSearch.setData(listPackResponse.getData());
						break;
					}
				}
			}
		});
	}

	private void searchContactByClient() {
		// The project list is replaced only on a "200" response; errors and other codes leave it
		// as it was.
		subscribeHttp(ObjectRequest.getInstance().getKeyNames8(clientId), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtils.logError("", "请求失败 searchContactByClient : " + e.getMessage());
			}

			@Override
			public void onNext(PackResponse<List<KeyNameBean>> listPackResponse) {
				switch (listPackResponse.getCode()) {
					case "200": {
						projects.clear();
						LogUtils.logDefault("返回项目 : " + listPackResponse.getData());
						projects.addAll(listPackResponse.getData());
						break;
					}
				}
			}
		});
	}

	private void fillCalendarInfo(CalendarInfo model) {
		// Kept for the save path, which touches the device calendar only when this id carries this
		// device's prefix.
		systemCalendarId = model.getSystem_calendar_id();

		if ("0".equals(model.getIs_public())) {
			calendarIsPublic.setTextTwo(ResourcesUtils.getStringSafely(R.string.schedule_private));
		} else {
			calendarIsPublic.setTextTwo(ResourcesUtils.getStringSafely(R.string.schedule_public));
		}
		// The key is copied along with the label, so a save sends the server's value unless the
		// user picks another one.
		isPublic = model.getIs_public();

		alarmBefore = model.getAlarm_before();
		if (model.getClient() != null) {
			calendarSearch.setTextTwo(model.getClient().getName());
			clientId = model.getClient().getKey() + "";
			calendarSearch.setEditEnable(false);
			calendarSearch.setSearchIconEnable(false);
			// With a client already set, the search is locked (editing, the icon and key input are
			// all turned off) and that client's projects are loaded at once.
			calendarSearch.getTvTeiEdit().setKeyListener(null);
			searchContactByClient();
		} else {
			calendarSearch.setEditEnable(true);
			calendarSearch.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {

				// Every text change starts a name search, and clearing the text also drops
				// clientId, so projects can't be picked until a client is chosen again.
				@Override
				public void onSearchTextChanged(String newText) {
					//搜索联系人
					searchUserByName(newText);
					//清空客户id
					if (TextUtil.a(newText)) {
						clientId = "";
					}
				}

				@Override
				public void onSearchItemSelected(View itemView, KeyNameBean baseBean) {
					// Picking the client that is already chosen does nothing; a different client
					// clears the project and reloads the project list.
					if (!Objects.equals(clientId, "" + baseBean.getKey())) {

						clientId = "" + baseBean.getKey();
						calendarSearch.setTextTwo(baseBean.getName());
						projectId = "";
						projectName.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
						searchContactByClient();

					}
				}
			});
		}

		if (model.getProject() == null) {
			projectName.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
		} else {
			projectName.setTextTwo(model.getProject().getName());
			projectId = model.getProject().getId();
		}

		calendarTitle.setTextTwo(model.getTitle());

		calendarStartAt.setTextTwo(StringUtils.truncateTo16(model.getStart_at()));
		calendarEndAt.setTextTwo(StringUtils.truncateTo16(model.getEnd_at()));

		// The computed text is used only when the server's display text equals the not_have string
		// while alarm_before holds a non-zero h:m:s value. For example, "01:30:00" gives 90
		// minutes, 5400 seconds and "提前1小时30分钟".
		if (!TextUtils.isEmpty(model.getAlarm_before()) && model.getAlarm_before_display().equals(ResourcesUtils.getStringSafely(R.string.not_have)) && !model.getAlarm_before().equals("00:00:00") && model.getAlarm_before().contains(":")) {
			String[] alarmBeforeArr = model.getAlarm_before().split(":");
			int reminder = 0;
			if (alarmBeforeArr.length > 2) {
				reminder = Integer.parseInt(alarmBeforeArr[0]) * 60 + Integer.parseInt(alarmBeforeArr[1]);
			}
			calendarReminderAt.setTextTwo("提前" + formatDuration(reminder * 60));
		} else {
			calendarReminderAt.setTextTwo(model.getAlarm_before_display());
		}

		// Both lists are cleared so a repeated event adds no duplicates, and relationships without
		// an attachment are skipped in both so ids and names stay index-aligned.
		attachmentNames.clear();
		attachmentIds.clear();
		if (model.getAttachmentRelationships() != null && model.getAttachmentRelationships().size() > 0) {
			for (int i = 0; i < model.getAttachmentRelationships().size(); i++) {
				if (model.getAttachmentRelationships().get(i).getAttachment() != null) {
					attachmentIds.add(model.getAttachmentRelationships().get(i).getAttachment_id());
					attachmentNames.add(model.getAttachmentRelationships().get(i).getAttachment().getName());
				}

			}
		}
		uploadPhoto.setPhotos(attachmentNames, attachmentIds);

	}

	@Subscriber(tag = "date")
	public void getDate(String date) {
		LogUtils.logError("", "getDate 收到通知 : " + date);
		// Removing the sticky event after use stops it from being delivered again on a later
		// sticky registration.
		if (date != null) {
			this.date = date;
			EventBus.getDefault().removeStickyEvent(String.class, "date");
		}
	}

	@Subscriber(tag = "notifyCalendarInfo")
	public void notifyCalendarInfo(GetCalendarEditInfo calendarEditInfo) {
		LogUtils.logError("", "notifyCalendarInfo 收到通知 : " + calendarEditInfo);
		if (calendarEditInfo != null) {
			// These options replace the current ones, and the reminder popup reads them later
			// through findOptionValues.
			options = calendarEditInfo.getOptions();
			fillCalendarInfo(calendarEditInfo.getModel());
			EventBus.getDefault().removeStickyEvent(GetCalendarEditInfo.class, "notifyCalendarInfo");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		uploadPhoto.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed, so leaving by back always goes through the give-up prompt, the
		// same as the header back button.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			showGiveUpDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
