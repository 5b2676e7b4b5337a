/*
 * Edits one implementation record. It loads the record and its option groups from the server or
 * from a sticky event, fills the bound views and the id fields behind them, and lets the user pick
 * values in popups and time pickers. The user can also capture sign-in and sign-out locations, and
 * everything is submitted as one form request. Each picker writes both the visible text and a
 * backing id such as typeId or contactId, and saveImplement reads those ids plus some visible
 * texts. Location fixes and picked addresses both land in per-side coordinate fields chosen by
 * isSignIn, and requestClientDistance then fetches the distance and time for that side.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.welnolor.bms.R;
import com.welnolor.bms.model.ClientInstanceInfo;
import com.welnolor.bms.model.GetimplementEditInfo;
import com.welnolor.bms.model.ImplementInfo;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.SearchAddressInfo;
import com.welnolor.bms.model.ServiceInfo;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.SignInView2;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForHourSpentPopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LocationUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ImplementEditActivity extends BaseActivity {
        /**
         * This code selects the branch in locateOrRequestPermission: signInRequestCode starts a
         * device location fix directly, while permissionRequestCode requests location permissions
         * and then opens AmapLocationActivity. Both the sign-in and the sign-out handlers pass
         * signInRequestCode.
         */
        private final int signInRequestCode = 101;
        private final int permissionRequestCode = 102;
        /**
         * Set by onSignInClick (true) and onSignOutClick (false) before any location work starts.
         * handleLocation, SignInAddressInfo and requestClientDistance read it later to decide
         * which side's coordinates, address, view and time to update.
         */
        private boolean isSignIn;
        @BindView(R.id.implement_back)
        ImageText implementBack;
        @BindView(R.id.implement_save)
        TextView implementSave;
        @BindView(R.id.implement_search)
        TextSearchImage implementSearch;
        @BindView(R.id.implement_contacts)
        TextTextImage implementContacts;
        @BindView(R.id.implement_type)
        TextTextImage implementType;
        @BindView(R.id.implement_method)
        TextTextImage implementMethod;
        @BindView(R.id.implement_start_at)
        TextTextImage implementStartAt;
        @BindView(R.id.implement_end_at)
        TextTextImage implementEndAt;
        @BindView(R.id.implement_project_type)
        TextTextImage implementProjectType;
        @BindView(R.id.implement_description)
        TitleEditImage implementDescription;
        @BindView(R.id.implement_has_following_work)
        TextTextImage implementHasFollowingWork;
        @BindView(R.id.implement_following_work_content)
        TitleEditImage implementFollowingWorkContent;
        @BindView(R.id.implement_sign_in)
        SignInView2 implementSignIn;
        @BindView(R.id.implement_sign_out)
        SignInView2 implementSignOut;
        @BindView(R.id.upload_photo)
        UploadPhotoView uploadPhoto;
        @BindView(R.id.implement_service)
        TextTextImage implementService;

        /**
         * Parallel lists for the photo view: fillImplementInfo adds an id and a path at the same
         * index for each attachment. Only attachmentIds is sent on save, and onPhotosUploaded may
         * have replaced it by then.
         */
        private List<String> attachmentIds = new ArrayList<>();
        private List<String> attachmentPaths = new ArrayList<>();
        /**
         * Option groups from the edit response, replaced whole on each load; getOptionValues picks
         * one group by key for each popup.
         */
        private List<OptionsBean> options = new ArrayList<>();
        /**
         * Rebuilt at every save, with one indexed entry per selected project type.
         */
        private Map<String, String> formParams = new HashMap<>();
        private List<KeyNameBean> contacts = new ArrayList<>();
        private List<KeyValueBean> addresses = new ArrayList<>();
        /**
         * Only sourceId gets the empty-string initialiser here. implementId and clientId stay null
         * until the intent extras or a client pick set them.
         */
        private String implementId, clientId, sourceId = "";
        String contactId = "";
        String typeId = "";
        String methodId = "";
        String hasFollowingWork = "";
        /**
         * Never reassigned in this class, so every save sends this same status value.
         */
        private String status = "1";
        String serviceId = "";
        ArrayList<String> projectTypeIds = new ArrayList<>();
        /**
         * Boxed so that null can mean no location yet. handleLocation and SignInAddressInfo also
         * reject a zero latitude or longitude, and several checks treat 0 like null.
         */
        private Double signInLongitude;
        private Double signInLatitude;
        private String signInAddress;
        private Double signOutLongitude;
        private Double signOutLatitude;
        private String signOutAddress;
        /**
         * Sign times, taken from the distance response or parsed from the loaded record. A null or
         * 0 value makes saveImplement send no formatted time for that side.
         */
        private Long signInTime = null;
        private Long signOutTime = null;
        private String signInLocationId = null;
        private String signOutLocationId = null;
        /**
         * The last distance actually shown on a sign view; the value 999999999 is never stored
         * here.
         */
        private String distance = null;
        private MoreChoosePopUpwindow moreChoosePopup;
        private SingleChooseForOpetionPopUpwindow optionPopup;
        private SingleChooseForHourSpentPopUpwindow hourSpentPopup;
        /**
         * The year the record was created, set in fillImplementInfo. Both time pickers build their
         * allowed range from it.
         */
        private int createdYear;
        /**
         * Creator id from the record; refreshSignIn compares it with the logged-in user and lets
         * only that user capture a new location.
         */
        private String createdBy = "";
        private String currentUserId = "";
        //0不是存草稿 , 1是存草稿
        private String saveAsDraft = "0";
        /**
         * Distance strings for sign-in and sign-out, sent unchanged with the save.
         * fillImplementInfo turns empty or 999999999 values into an empty string, but
         * requestClientDistance stores the server value as it comes.
         */
        private String inDistance = "";
        private String outDistance = "";
        /**
         * Greys out and locks the save button. The null check makes this a no-op once the view
         * fields have been cleared by the unbinder.
         */
        private void disableSaveButton() {
                if (implementSave != null) {
                        implementSave.setEnabled(false);
                        implementSave.setAlpha(0.6f);
                }
        }


	/**
	 * Only the record's creator may capture a location, and anyone else gets a toast from a string
	 * resource. When signing out without a sign-in latitude a different prompt text is passed, but
	 * both branches use the same request code.
	 */
	private void refreshSignIn(int requestCode) {
                LogUtils.logDefault("点击刷新");
                String userId = MyController.basicData.getUserId();
                if (createdBy.equals(userId)) {
                	if (!isSignIn && (null == signInLatitude || signInLatitude == 0)) {
                		locateOrRequestPermission(requestCode, "未签到，是否签退?");
                		return;
                	}
                	locateOrRequestPermission(requestCode, "是否获取当前定位?");
                } else {
                        ToastUtils.showToastResource(R.string.connot_modify_orther_sign_in_info);
                }
        }


	/**
	 * The back image and the hardware back key both lead to the same give-up confirmation instead
	 * of closing the screen directly.
	 */
	private void onBackClick(@SuppressWarnings("unused") View view) {
		showGiveUpDialog();
        }

        /**
         * Locks the tapped view at once so a second tap cannot start another submit. saveImplement
         * or its response callbacks unlock it again.
         */
        private void onSaveClick(View view) {
                view.setAlpha(0.6f);
                view.setEnabled(false);
                saveImplement();
        }

        /**
         * This reuses the one shared optionPopup, so the listener is replaced before each show. Id
         * "1" reveals the follow-up text editor and any other id hides it. saveImplement requires
         * that editor to be non-empty only when the id is "1".
         */
        private void onHasFollowingWorkClick(@SuppressWarnings("unused") View view) {
                optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                        @Override
                        public void onItemSelected(String id, String type) {
                                LogUtils.logDebug("", "确定返回: " + id + "&" + type);
                                hasFollowingWork = id;
                                if ("1".equals(id)) {
                                        implementFollowingWorkContent.setVisibility(View.VISIBLE);
                                } else {
                                        implementFollowingWorkContent.setVisibility(View.GONE);
                                }
                                implementHasFollowingWork.setTextTwo(type);
                        }


			@Override
			public void onDismiss() {}
		});
                optionPopup.setData(getOptionValues("has_following_work"));
                // Passes the current id so the popup can mark the existing choice.
                optionPopup.showWithSelection(hasFollowingWork + "", implementHasFollowingWork);
        }

        /**
         * Follows the same shared-popup pattern, filled from the service_id option group. The
         * ImplementServiceChoose event can also set serviceId.
         */
        private void onServiceClick(@SuppressWarnings("unused") View view) {
                optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                        @Override
                        public void onItemSelected(String id, String type) {
                                LogUtils.logDebug("", "确定返回: " + id + "&" + type);
                                serviceId = id;
                                implementService.setTextTwo(type);
                        }


			@Override
			public void onDismiss() {}
		});
                optionPopup.setData(getOptionValues("service_id"));
                optionPopup.showWithSelection(serviceId, implementService);
        }

        /**
         * The flag must be set before refreshSignIn, because the asynchronous location result
         * reads it to know which side the result belongs to.
         */
        private void onSignInClick() {
                isSignIn = true;
		LogUtils.logDefault("点击刷新");
		refreshSignIn(signInRequestCode);
        }

        private void onSignOutClick() {
                isSignIn = false;
		LogUtils.logDefault("点击刷新");
		refreshSignIn(signInRequestCode);
        }

        /**
         * Replaces the attachment ids with the list the upload view reports instead of appending
         * to them, so the latest report is what saveImplement sends.
         */
        private void onPhotosUploaded(List filePaths) {
		LogUtils.logDefault("上传成功 : " + filePaths.size());

		attachmentIds.clear();
		attachmentIds.addAll(filePaths);
        }

        /**
         * Contacts come from searchContactByClient, so nothing is offered until a client is set.
         * Each KeyNameBean becomes a ValueBean with its key turned into text, e.g. key 12 with
         * name A gives key "12" and name A. A null or empty contact list shows a toast and skips
         * the popup.
         */
        private void onContactsClick(View view) {
                if (TextUtils.isEmpty(clientId)) {
                        ToastUtils.showToastText("请先选择客户");
                return;
                       }

                optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                        @Override
                        public void onItemSelected(String id, String type) {
                                LogUtils.logDebug("", "确定返回: " + id + "&" + type);
                                contactId = id;
                                implementContacts.setTextTwo(type.trim());
                        }


			@Override
			public void onDismiss() {}
		});

		List<OptionsBean.ValueBean> options = new ArrayList<>();

		if (null != contacts && contacts.size() > 0) {
			for (KeyNameBean keyNameBean : contacts) {
				OptionsBean.ValueBean optionsBean = new OptionsBean.ValueBean();
				optionsBean.setKey("" + keyNameBean.getKey());
				optionsBean.setName(keyNameBean.getName());
				options.add(optionsBean);
			}

		} else {
			ToastUtils.showShortToast("该客户没有联系人");
			return;
		}

		optionPopup.setData(options);
		optionPopup.showWithSelection(contactId, implementContacts);
	}

	private void onTypeClick(@SuppressWarnings("unused") View view) {
		optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
			@Override
			public void onItemSelected(String id, String type) {
				LogUtils.logDebug("", "确定返回: " + id + "&" + type);
				typeId = id;
				implementType.setTextTwo(type);
			}


			@Override
			public void onDismiss() {}
		});
		optionPopup.setData(getOptionValues("implement_type"));
		optionPopup.showWithSelection(typeId + "", implementType);
	}

	private void onMethodClick(@SuppressWarnings("unused") View view) {
		optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
			@Override
			public void onItemSelected(String id, String type) {
				LogUtils.logDebug("", "确定返回: " + id + "&" + type);
				methodId = id;
				implementMethod.setTextTwo(type);
			}


			@Override
			public void onDismiss() {}
		});
		optionPopup.setData(getOptionValues("implement_method"));
		optionPopup.showWithSelection(methodId + "", implementMethod);
	}


	/**
	 * The picker range is built as text around createdYear: for a created year Y it runs from
	 * (Y-1)-1-1 00:00:00 to (Y+1)-12-31 00:00:00. createdYear stays 0 until fillImplementInfo
	 * runs. The chosen text goes straight into the field and is sent with the save.
	 */
	private void onStartAtClick(View view) {
		TimeSelector timeSelector = new TimeSelector(ImplementEditActivity.this, result -> setStartAtText(result),  (createdYear - 1) + "-1" + "-" + 1 + " 00:00:00", (createdYear + 1) + "-12" + "-" + 31 + " 00:00:00");

		timeSelector.setIsLoop(true);
		timeSelector.setMode(TimeSelector.MODE.YMDHM);
		timeSelector.H(implementStartAt.getTextTwo());
		timeSelector.N(implementStartAt.getTextOne());
		timeSelector.O();
	}

	private void setStartAtText(String result) {
		implementStartAt.setTextTwo(result);
	}

	/**
	 * Mirrors onStartAtClick for the end field, using the same range rule.
	 */
	private void onEndAtClick(View view) {
		TimeSelector timeSelector = new TimeSelector(ImplementEditActivity.this, result -> setEndAtText(result),  (createdYear - 1) + "-1" + "-" + 1 + " 00:00:00", (createdYear + 1) + "-12" + "-" + 31 + " 00:00:00");

		timeSelector.setIsLoop(true);
		timeSelector.setMode(TimeSelector.MODE.YMDHM);
		timeSelector.H(implementEndAt.getTextTwo());
		timeSelector.N(implementEndAt.getTextOne());
		timeSelector.O();
	}

	private void setEndAtText(String result) {
		implementEndAt.setTextTwo(result);
	}

	/**
	 * Multi-select over the project type group. A confirmed selection replaces projectTypeIds
	 * whole and shows the trimmed label.
	 */
	private void onProjectTypeClick(View view) {
		moreChoosePopup.setOnPopupWindowListener(new MoreChoosePopUpwindow.OnPopupWindowListener() {
			@Override
			public void onSelected(List<String> ids, String type) {
				LogUtils.logDebug("", "确定返回: " + ids.size() + "&" + type);
				projectTypeIds.clear();
				projectTypeIds.addAll(ids);
				implementProjectType.setTextTwo(type.trim());
			}


			@Override
            public void onDismiss() {
            }
        });
        moreChoosePopup.setOptions(getOptionValues("ImplementRecords[implementProductTypes]"));

                // Passes the current ids so earlier choices show as selected.
                moreChoosePopup.show(projectTypeIds, implementProjectType);
        }


        private void onGiveUpConfirm(@SuppressWarnings("unused") View view) {
                PopUpPromptsUtils.dismissDialog();
                exitActivity();
        }

	private static void onGiveUpCancel(@SuppressWarnings("unused") View view) {
		PopUpPromptsUtils.dismissDialog();
	}

	/**
	 * Sets the draft flag before saving, so saveImplement skips the completeness prompt and
	 * submits the incomplete form. saveAsDraft keeps the value "1" after this call.
	 */
	private void onSaveDraftConfirm(@SuppressWarnings("unused") View view) {
		PopUpPromptsUtils.dismissDialog();
		saveAsDraft = "1";
		saveImplement();
	}

	/**
	 * Resets the flag so the next save checks completeness again.
	 */
	private void onSaveDraftCancel(@SuppressWarnings("unused") View view) {
		PopUpPromptsUtils.dismissDialog();
		saveAsDraft = "0";
	}

	/**
	 * PopUpPromptsUtils exposes the dialog's buttons as static views, so the listeners are
	 * attached right after the show call. ensureView gives up and closes the screen, while
	 * searchView only dismisses the dialog.
	 */
	private void showGiveUpDialog() {
		PopUpPromptsUtils.showThreeButtonPrompt(ImplementEditActivity.this, "还未保存实施工单,是否放弃", ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));
		PopUpPromptsUtils.ensureView.setOnClickListener(this::onGiveUpConfirm);
		PopUpPromptsUtils.searchView.setOnClickListener(ImplementEditActivity::onGiveUpCancel);

	}

	/**
	 * Shown when required fields are missing; confirming submits again as a draft.
	 */
	private void showSaveDraftDialog() {
		PopUpPromptsUtils.showThreeButtonPrompt(ImplementEditActivity.this, "信息不完整, 是否保存为草稿?", ResourcesUtils.getStringSafely(R.string.ensure), ResourcesUtils.getStringSafely(R.string.cancel));
		PopUpPromptsUtils.ensureView.setOnClickListener(this::onSaveDraftConfirm);
		PopUpPromptsUtils.searchView.setOnClickListener(this::onSaveDraftCancel);
	}

	/**
	 * Validates the form, builds the form maps and submits them through submitForm5. The save
	 * button stays disabled until a validation exit or a response enables it again.
	 */
	private void saveImplement() {
		disableSaveButton();
		// The form counts as complete only with start and end times, a type, a method, a contact,
		// at least one project type and client search text. An incomplete form with saveAsDraft
		// "1" falls through and is submitted anyway.
		if (TextUtils.isEmpty(implementStartAt.getTextTwo()) || TextUtils.isEmpty(implementEndAt.getTextTwo()) ||
				TextUtils.isEmpty(typeId) || TextUtils.isEmpty(methodId) || TextUtils.isEmpty(contactId) || 1 > projectTypeIds.size()
				|| TextUtils.isEmpty(implementSearch.getEdieText())) {
			if (saveAsDraft.equals("0")) {
				showSaveDraftDialog();
				enableSaveButton();
				return;
			}
		} else if ("1".equals(hasFollowingWork) && TextUtils.isEmpty(implementFollowingWorkContent.getEdieText())) {
			ToastUtils.showToastText("后续工作不能为空");
			enableSaveButton();
			return;
		}

		String locationInTime = null;
		String locationOutTime = null;
		// A missing or zero timestamp leaves the time null instead of formatting 0.
		if (null != signInTime && 0 != signInTime)
			locationInTime = DateUtil.formatTimestampToDateTime(signInTime);
		if (null != signOutTime && 0 != signOutTime)
			locationOutTime = DateUtil.formatTimestampToDateTime(signOutTime);
		formParams.clear();
		// Indexed keys let the form carry a list, e.g. projectTypeIds ["3","7"] give
		// ImplementRecords[implementProductTypes][0]=3 and
		// ImplementRecords[implementProductTypes][1]=7.
		for (int i = 0; i < projectTypeIds.size(); i++) {
			formParams.put("ImplementRecords[implementProductTypes][" + i + "]", projectTypeIds.get(i));

		}

		Map<String, String> map = new HashMap<>();
		// Attachment ids go into a separate map with the same indexing:
		// ImplementRecords[attachmentFiles][0], [1] and so on.
		for (int i = 0; i < attachmentIds.size(); i++) {
			map.put("ImplementRecords[attachmentFiles][" + i + "]", attachmentIds.get(i));
		}

		LogUtils.logDefault("map ===>>>>>>: " + map);

		// The coordinates are joined with an empty string, so an unset Double is sent as the text
		// null.
		subscribeHttp(
				ObjectRequest.getInstance().submitForm5(implementId, clientId, contactId, typeId, methodId, sourceId, hasFollowingWork,
						implementDescription.getEdieText(), implementFollowingWorkContent.getEdieText(),
						formParams, signInLongitude + "", signInLatitude + "", signInAddress, signInLocationId, locationInTime, signOutLongitude + "", signOutLatitude + "", signOutAddress, signOutLocationId, locationOutTime,
						implementStartAt.getTextTwo(), implementEndAt.getTextTwo(),
						map, saveAsDraft,
						serviceId, status, inDistance, outDistance),
				new HttpSubscriber<PackResponse<String>>(ImplementEditActivity.this) {

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						enableSaveButton();
						LogUtils.logDebug("", "请求失败 saveImplementEdit : " + e.getMessage());
					}

					// Only code 200 counts as success: it toasts the first message's success text
					// and closes the screen. Any other code only enables the button again.
					@Override
					public void onNext(PackResponse<String> dataPackResponse) {
						super.onNext(dataPackResponse);
						enableSaveButton();

						switch (dataPackResponse.getCode()) {
							case "200":
								ToastUtils.showShortToast(dataPackResponse.getMsg().get(0).getSuccess());
								exitActivity();
								break;
						}
					}

					@Override
					public boolean useSavingDialog() {
						return true;
					}
				}
		);
	}

        /**
         * Returns the first group whose key contains tag as a substring, so list order decides
         * when several keys match. An unknown tag or empty options yields a new empty list.
         */
        private List<OptionsBean.ValueBean> getOptionValues(String tag) {
                LogUtils.logDebug("", "option : " + options.size());
                for (OptionsBean optionsBean : options) {
                        if (optionsBean.getKey().contains(tag)) {
                                return optionsBean.getValue();
                        }
                }
                return new ArrayList<>();
        }


	/**
	 * Shows a progress dialog that handleLocation dismisses when the callback arrives.
	 */
	private void requestLocation() {
		MyProgressDialog prog = new MyProgressDialog(this, true);
		prog.show();

		LocationUtil.startLocationWithListener(this, aMapLocation -> {
			handleLocation(prog, aMapLocation);
		});
	}

	/**
	 * A null fix, or one with a zero latitude or longitude, is treated as a failure, and a fix
	 * without address text is rejected too; in both cases no field changes. Otherwise the
	 * coordinates and address go to the side chosen by isSignIn, followed by a distance request
	 * with refresh true.
	 */
	private void handleLocation(MyProgressDialog prog, AMapLocation aMapLocation) {
		prog.dismiss();
		if (null == aMapLocation || aMapLocation.getLatitude() == 0 || aMapLocation.getLongitude() == 0) {
			ToastUtils.showToast("定位失败，请检查定位权限");
		} else {
			if (TextUtils.isEmpty(aMapLocation.getAddress())) {
				ToastUtils.showToast("定位失败，请重试");
				return;
			} else if (isSignIn) {
                                signInLongitude = aMapLocation.getLongitude();
                                signInLatitude = aMapLocation.getLatitude();
                                signInAddress = aMapLocation.getAddress();
                                implementSignIn.setAddress(aMapLocation.getAddress());
                                implementSignIn.setLabel("重新签到");
                        } else {
                                signOutLongitude = aMapLocation.getLongitude();
                                signOutLatitude = aMapLocation.getLatitude();
                                signOutAddress = aMapLocation.getAddress();
                                implementSignOut.setAddress(aMapLocation.getAddress());
                                implementSignOut.setLabel("重新签退");
                        }

                        requestClientDistance(true, isSignIn);
                }
        }

	/**
	 * Asks the server for the distance between the chosen client and one side's stored
	 * coordinates. With refresh true, used after a new location, the server's time becomes that
	 * side's sign time and fills the start or end field. With refresh false, used after a client
	 * change, only the distance text is rebuilt and the stored time is shown again.
	 */
	private void requestClientDistance(Boolean refresh, Boolean isIndistance) {
		Double lon = isIndistance ? signInLongitude : signOutLongitude;
		Double lat = isIndistance ? signInLatitude : signOutLatitude;
		subscribeHttp(
				ObjectRequest.getInstance().getClientInstance(clientId, lon + "", lat + ""),
				new HttpSubscriber<PackResponse<ClientInstanceInfo>>() {

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						LogUtils.logDebug("", "请求失败 getClientDistance : " + e.getMessage());
					}

					@Override
					public void onNext(PackResponse<ClientInstanceInfo> response) {
						super.onNext(response);
						switch (response.getCode()) {
							case "200":
								if (refresh) {
									// Signing in fixes the start time, locks its picker by
									// dropping the image listener, shows the sign-out button and
									// clears any end time. Signing out fixes the end time and
									// hides the sign-in button. It clears the start time only when
									// there are no sign-in coordinates.
									if (isIndistance) {
										signInTime = response.getData().getTime();
										implementSignOut.setButtonVisibility(View.VISIBLE);
										implementStartAt.setTextTwo(DateUtil.formatTimestamp(response.getData().getTime(), "yyyy-MM-dd HH:mm"));
										implementStartAt.setOnImageClickListener(null);
										clearEndAtText();
									} else {
										signOutTime = response.getData().getTime();
										implementSignIn.setButtonVisibility(View.GONE);
										implementEndAt.setTextTwo(DateUtil.formatTimestamp(response.getData().getTime(), "yyyy-MM-dd HH:mm"));
										implementEndAt.setOnImageClickListener(null);
										clearStartAtIfIncomplete();
									}
								}

								SignInView2 signInView = isIndistance ? implementSignIn : implementSignOut;
								// With refresh the time comes from this response; otherwise the
								// stored time for that side is reused, and null is shown as 0.
								Long shownTime = refresh ? Long.valueOf(response.getData().getTime()) : (isIndistance ? signInTime : signOutTime);
								// The raw distance is kept for saving even when it is 999999999.
								// Only the display swaps that value for an empty string.
								if (response.getData().getModel() != null) {
									String dis = response.getData().getModel().getDistance();
									if (isIndistance) {
										inDistance = dis;
									} else {
										outDistance = dis;
									}
									if (!"999999999".equals(dis)) {
										distance = dis;
										signInView.setInstanceAndTimestamp(distance, null != shownTime ? shownTime : 0L, isIndistance);
									} else {
										signInView.setInstanceAndTimestamp("", null != shownTime ? shownTime : 0L, isIndistance);
									}
								}
								break;
							default:
								break;
						}
					}
				});
	}

	/**
	 * Runs after each new sign-in so that an end time entered earlier does not remain.
	 */
	private void clearEndAtText() {
		implementEndAt.setTextTwo("");
	}

	/**
	 * A null or zero value in either sign-in coordinate counts as not signed in, and only then
	 * does a sign-out clear the start time.
	 */
	private void clearStartAtIfIncomplete() {
		if (null == signInLatitude || null == signInLongitude || 0 == signInLatitude || 0 == signInLongitude) {
			implementStartAt.setTextTwo("");
		}
	}

	/**
	 * Branches on the request code. With permissions granted, AmapLocationActivity opens; a denial
	 * only shows a toast.
	 */
	private void locateOrRequestPermission(int requestCode, String s) {
		if (requestCode == signInRequestCode) {
			requestLocation();
		} else if (requestCode == permissionRequestCode) {

			Acp.getInstance(Platform.getInstance().getTopActivity())
					.request(new AcpOptions.Builder().setPermissions("android.permission.ACCESS_COARSE_LOCATION",
							"android.permission.ACCESS_FINE_LOCATION").build(), new AcpListener() {
						@Override
						public void onGranted() {
							LogUtils.logDebug("", "获取定位权限成功");
							launchActivity(AmapLocationActivity.class);
						}

						@Override
						public void onDenied(List<String> list) {
							ToastUtils.showToast("请检查定位权限");
							LogUtils.logDebug("", "获取定位权限失败");
						}
					});
		}
	}

	/**
	 * Event-bus entry that sets the service from a ServiceInfo posted with this tag. A null
	 * payload changes nothing.
	 */
	@Subscriber(tag = "ImplementServiceChoose")
	public void ImplementServiceChoose(ServiceInfo serviceInfo) {
		LogUtils.logDebug("", "ImplementServiceChoose 收到通知 : " + serviceInfo);
		if (null != serviceInfo) {
			serviceId = serviceInfo.getId();
			LogUtils.logDefault("ImplementServiceChoose 收到通知 : " + serviceInfo.getTitle());
			implementService.setTextTwo(serviceInfo.getTitle());
		}
	}

	/**
	 * Runs on each text change in the client search field and hands the result list to that field
	 * as its suggestions.
	 */
	private void searchClientByName(String name) {
		subscribeHttp(
				ObjectRequest.getInstance().getKeyNames(name),
				new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						LogUtils.logDebug("", "请求失败 searchClientByName : " + e.getMessage());
					}

					@Override
					public void onNext(PackResponse<List<KeyNameBean>> response) {
						super.onNext(response);
						implementSearch.setData(response.getData());
					}
				});
	}

        /**
         * On code 200 the address list is replaced by the response list; other codes leave it as
         * it was.
         */
        private void searchAddressByClient() {
                subscribeHttp(
                                ObjectRequest.getInstance().getKeyValues(clientId + ""),
                                new HttpSubscriber<PackResponse<List<KeyValueBean>>>() {

                                        @Override
                                        public void onError(Throwable e) {
                                                super.onError(e);
                                                LogUtils.logDebug("", "请求失败 searchAddressByClient : " + e.getMessage());
                                        }

                                        @Override
                                        public void onNext(PackResponse<List<KeyValueBean>> response) {
                                                switch (response.getCode()) {
                                                case "200":
                                                if (null != addresses)
                                                        addresses.clear();
						addresses = response.getData();
                                                break;
                                                }
                                        }
                        });
	}

	/**
	 * Empties the current list and then takes the response data as the new list. onContactsClick
	 * treats a null or empty result as having no contacts.
	 */
	private void searchContactByClient() {
		subscribeHttp(
				ObjectRequest.getInstance().getKeyNames4(clientId + ""),
				new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						LogUtils.logDebug("", "请求失败 searchContactByClient : " + e.getMessage());
					}

					@Override
					public void onNext(PackResponse<List<KeyNameBean>> response) {
						super.onNext(response);
						if (null != contacts)
							contacts.clear();
						if (null != response) {
							contacts = response.getData();
						}
					}
				});
	}

	/**
	 * Copies a loaded record into the views and backing fields. It is called from the load
	 * response and from the sticky event. Ids such as typeId, methodId and contactId are
	 * overwritten only when the record has that part.
	 */
	private void fillImplementInfo(ImplementInfo implementInfo) {

		// Parses what StringUtils.truncate(..., 4) keeps of created_at as an integer; a
		// non-numeric result throws NumberFormatException.
		createdYear = Integer.parseInt(StringUtils.truncate(implementInfo.getCreated_at(),4));

		// When the service is missing, the view shows the not_set text and serviceId keeps its
		// current value.
		if (null != implementInfo.getService()) {
			implementService.setTextTwo(implementInfo.getService().getTitle());
			serviceId = implementInfo.getService().getId();
		} else {
			implementService.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
		}
		//客户不为空且名字不为空时，客户搜索不可编辑
		if (null != implementInfo.getClient() && !TextUtil.a(implementInfo.getClient().getName())) {
			// A record that already names a client locks the search field. Otherwise the field
			// stays editable, and picking a result sets clientId, reloads contacts and addresses,
			// and redoes the distance with refresh false for each side that already has
			// coordinates.
			LogUtils.logDefault("有设置客户==========>>>>>>>");
			implementSearch.setEditEnable(false);
			implementSearch.setSearchIconEnable(false);
			implementSearch.setTextTwo(implementInfo.getClient().getName());
			clientId = implementInfo.getClient().getId() + "";
		} else {
			LogUtils.logDefault("没设置客户==========>>>>>>>");
			implementSearch.setEditEnable(true);
			implementSearch.setSearchIconEnable(true);
			implementSearch.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
				@Override
				public void onSearchItemSelected(View view, KeyNameBean bean) {
					clientId = bean.getKey() + "";
					implementSearch.setTextTwo(bean.getName());
					searchContactByClient();
					searchAddressByClient();
					//重置距离
					if (null != signInLatitude && null != signInLongitude && 0 != signInLatitude && 0 != signInLongitude)
						requestClientDistance(false, true);
					if (null != signOutLatitude && null != signOutLongitude && 0 != signOutLatitude && 0 != signOutLongitude)
						requestClientDistance(false, false);
				}

					@Override
					public void onSearchTextChanged(String s) {
						searchClientByName(s);
					}
				});
			}
			// createdBy is set in both client branches, and refreshSignIn depends on it.
			createdBy = implementInfo.getCreated_by();
		String dis = implementInfo.getIndistance();
		// An empty or 999999999 distance becomes an empty string for both display and saving.
		if (TextUtils.isEmpty(dis) || "999999999".equals(dis)) {
			dis = "";
		}
		inDistance = dis;
		if (null != implementInfo.getLocationIn()) {

			implementSignIn.setAddress(implementInfo.getLocationIn().getAddress());
			signInLatitude = implementInfo.getLocationIn().getLat();
			signInLongitude = implementInfo.getLocationIn().getLng();
			signInAddress = implementInfo.getLocationIn().getAddress();
			// The displayed time parses the location time truncated to 19 characters, while
			// signInTime below parses the full string.
			long time = DateUtil.parseDateTimeToSeconds(StringUtils.truncate(implementInfo.getLocationIn().getTime(),19));

			implementSignIn.setInstanceAndTimestamp(dis, time, true);

			signInLocationId = implementInfo.getLocationIn().getId();
			signInTime = DateUtil.parseDateTimeToSeconds(implementInfo.getLocationIn().getTime());

			implementSignIn.setLabel("重新签到");

			// An existing sign-in locks the start-time picker, the same as a fresh sign-in does.
			implementStartAt.setOnImageClickListener(null);
		}
		dis = implementInfo.getOutdistance();
		if (TextUtils.isEmpty(dis) || "999999999".equals(dis)) {
			dis = "";
		}
		outDistance = dis;
		if (null != implementInfo.getLocationOut()) {

			implementSignOut.setAddress(implementInfo.getLocationOut().getAddress());
			signOutLatitude = implementInfo.getLocationOut().getLat();
			signOutLongitude = implementInfo.getLocationOut().getLng();
			signOutAddress = implementInfo.getLocationOut().getAddress();
			long time = DateUtil.parseDateTimeToSeconds(StringUtils.truncate(implementInfo.getLocationOut().getTime(),19));

			implementSignOut.setInstanceAndTimestamp(dis, time, false);

			signOutLocationId = implementInfo.getLocationOut().getId();
			signOutTime = DateUtil.parseDateTimeToSeconds(implementInfo.getLocationOut().getTime());

			implementSignOut.setLabel("重新签退");

			implementEndAt.setOnImageClickListener(null);
		}

		// The sign-in button is hidden when the record disallows sign-in or already has a
		// sign-out. If sign-in is disallowed and none is recorded, the sign-in view is also
		// blanked.
		if (!implementInfo.isCan_location_in() || null != implementInfo.getLocationOut())
			implementSignIn.setButtonVisibility(View.GONE);
		if (!implementInfo.isCan_location_in() && null == implementInfo.getLocationIn()) {
			implementSignIn.setAddress("");
			implementSignIn.setInstanceAndTimestamp("", 0L, true);

		}
		// When sign-out is disallowed its button is hidden, and when no sign-out exists that view
		// is blanked too.
		if (!implementInfo.isCan_location_out()) {
			implementSignOut.setButtonVisibility(View.GONE);
			if (null == implementInfo.getLocationOut()) {
				implementSignOut.setAddress("");
				implementSignOut.setInstanceAndTimestamp("", 0L, false);

			}
		}
		// These texts overwrite the start and end fields with the record's arrived_at and left_at
		// values.
		implementStartAt.setTextTwo(StringUtils.truncateTo16(implementInfo.getArrived_at()));
		implementEndAt.setTextTwo(StringUtils.truncateTo16(implementInfo.getLeft_at()));

                attachmentPaths.clear();
                attachmentIds.clear();
		// Relationships without an attachment object are skipped, so the ids and paths keep
		// matching indexes.
		if (null != implementInfo.getAttachmentRelationships() && implementInfo.getAttachmentRelationships().size() > 0) {
			for (int i = 0; i < implementInfo.getAttachmentRelationships().size(); i++) {
				if (null != implementInfo.getAttachmentRelationships().get(i).getAttachment()) {
                                        attachmentIds.add(implementInfo.getAttachmentRelationships().get(i).getAttachment_id());
					attachmentPaths.add(implementInfo.getAttachmentRelationships().get(i).getAttachment().getPath());
                                }
                        }
                }

		uploadPhoto.setPhotos(attachmentPaths, attachmentIds);

                implementDescription.setTextTwo(implementInfo.getDescription());
                // The boolean becomes "1" or "0" in hasFollowingWork, and the editor's visibility
                // follows it.
                if (implementInfo.isHas_following_work()) {
                        implementHasFollowingWork.setTextTwo("是");
                        hasFollowingWork = "1";
                        implementFollowingWorkContent.setVisibility(View.VISIBLE);
                } else {
                        implementHasFollowingWork.setTextTwo("否");
                        hasFollowingWork = "0";
                        implementFollowingWorkContent.setVisibility(View.GONE);
                }
		implementFollowingWorkContent.setTextTwo(implementInfo.getFollowing_work_content());

		if (null != implementInfo.getImplementType()) {
			implementType.setTextTwo(implementInfo.getImplementType().getName());
			typeId = implementInfo.getImplementType().getId();
		}
		if (null != implementInfo.getImplementMethod()) {
			implementMethod.setTextTwo(implementInfo.getImplementMethod().getName());
			methodId = implementInfo.getImplementMethod().getId();
		}

		if (null != implementInfo.getContact()) {
			implementContacts.setTextTwo(implementInfo.getContact().getName());
			contactId = implementInfo.getContact().getId();
		}
		// Each name is added with a leading space, e.g. types A and B give " A B". The ids replace
		// projectTypeIds in the same order, and an empty list keeps the previous ids and text.
		if (null != implementInfo.getProjectTypes2() && implementInfo.getProjectTypes2().size() > 0) {
			String projectTypesStr = "";
			projectTypeIds.clear();
			for (int i = 0; i < implementInfo.getProjectTypes2().size(); i++) {
				projectTypesStr += " " + implementInfo.getProjectTypes2().get(i).getName();
				projectTypeIds.add(implementInfo.getProjectTypes2().get(i).getId());
			}
			implementProjectType.setTextTwo(projectTypesStr);
		}
	}

	/**
	 * Fetches the record and option groups by implementId. On code 200, options are replaced
	 * before fillImplementInfo runs; other codes change nothing.
	 */
	public void loadImplementEdit() {
		subscribeHttp(
				ObjectRequest.getInstance().getImplementEdit(implementId),
				new HttpSubscriber<PackResponse<GetimplementEditInfo>>(ImplementEditActivity.this) {

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						LogUtils.logDebug("", "请求失败 getImplementEdit : " + e.getMessage());
					}

					@Override
					public void onNext(PackResponse<GetimplementEditInfo> dataPackResponse) {
						super.onNext(dataPackResponse);
						switch (dataPackResponse.getCode()) {
							case "200":
								options = dataPackResponse.getData().getOptions();
								fillImplementInfo(dataPackResponse.getData().getModel());
								break;
						}
					}
				});
	}

	/**
	 * Receives a picked address, ignoring it when the point is null or either coordinate is zero.
	 * Otherwise it fills the side chosen by isSignIn, as handleLocation does, and asks for the
	 * distance with refresh true.
	 */
	@Subscriber(tag = "SignInAddressInfo")
	public void SignInAddressInfo(SearchAddressInfo searchAddressInfo) {
		LogUtils.logDefault("收到通知 : " + searchAddressInfo.addressName);
		LatLonPoint lp = searchAddressInfo.latLonPoint;
		if (null != lp && lp.getLatitude() != 0 && searchAddressInfo.latLonPoint.getLongitude() != 0) {
			if (isSignIn) {
				signInLongitude = searchAddressInfo.latLonPoint.getLongitude();
				signInLatitude = searchAddressInfo.latLonPoint.getLatitude();
				signInAddress = searchAddressInfo.addressName;
				implementSignIn.setAddress(searchAddressInfo.addressName);
				implementSignIn.setLabel("重新签到");
			} else {
				signOutLongitude = searchAddressInfo.latLonPoint.getLongitude();
				signOutLatitude = searchAddressInfo.latLonPoint.getLatitude();
				signOutAddress = searchAddressInfo.addressName;
				implementSignOut.setAddress(searchAddressInfo.addressName);
				implementSignOut.setLabel("重新签退");
                        }

                        requestClientDistance(true, isSignIn);
                }
        }

	/**
	 * Sticky-event path for a record posted from elsewhere. It loads the record the same way as
	 * loadImplementEdit, then removes the sticky event so it is not delivered again.
	 */
	@Subscriber(tag = "notifyImpliementInfo")
	public void notifyImpliementInfo(GetimplementEditInfo getimplementEditInfo) {
		LogUtils.logDefault("收到通知 : " + getimplementEditInfo);
		if (null != getimplementEditInfo) {
			options = getimplementEditInfo.getOptions();
			fillImplementInfo(getimplementEditInfo.getModel());
			EventBus.getDefault().removeStickyEvent(GetimplementEditInfo.class, "notifyImpliementInfo");
		}
	}

	// 把返回结果交给上传图片控件处理
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                uploadPhoto.onActivityResult(requestCode, resultCode, data);
        }

	/**
	 * Consumes the back key-down without calling super and shows the give-up dialog instead.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			showGiveUpDialog();
			return  true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void initData() {
		loadImplementEdit();
	}

	/**
	 * Sets up the layout, the event bus, the ids from the intent, the popups and the click
	 * listeners, in that order.
	 */
	@Override
	protected void initView() {
		setContentView(R.layout.activity_implement_edit);
                // Registering for sticky events lets notifyImpliementInfo receive a record that
                // was posted before this screen existed.
                EventBus.getDefault().registerSticky(this);

                implementBack.setOnImageClickListener(this::onBackClick);

                BaseBundle bundle = getIntent().getExtras();
                if (null != bundle) {
                        implementId = bundle.getString("implementId");
                        clientId = bundle.getString("clientId");
                }

			// Without an implementId the rest of setup is skipped, so the popups, the save
			// listener and the picker listeners are never attached.
			if (TextUtils.isEmpty(implementId)) {
				ToastUtils.showShortToast("待办事项id为null");
				return;
			}
		// A client passed in the intent loads contacts and addresses at once; otherwise they load
		// when a client is picked in the search field.
		if (!TextUtils.isEmpty(clientId)) {
			searchContactByClient();
			searchAddressByClient();
		}


                // The popups are created once and shared, and each click handler replaces the
                // listener and data before showing one.
                if (moreChoosePopup == null)
                        moreChoosePopup = new MoreChoosePopUpwindow(ImplementEditActivity.this);
                if (optionPopup == null)
                        optionPopup = new SingleChooseForOpetionPopUpwindow(ImplementEditActivity.this);
                if (hourSpentPopup == null)
                        hourSpentPopup = new SingleChooseForHourSpentPopUpwindow(ImplementEditActivity.this);


		implementSave.setOnClickListener(this::onSaveClick);
                implementContacts.setOnImageClickListener(this::onContactsClick);
                implementType.setOnImageClickListener(this::onTypeClick);
                implementMethod.setOnImageClickListener(this::onMethodClick);
                implementStartAt.setOnImageClickListener(this::onStartAtClick);
                implementEndAt.setOnImageClickListener(this::onEndAtClick);
                implementProjectType.setOnImageClickListener(this::onProjectTypeClick);
                implementHasFollowingWork.setOnImageClickListener(this::onHasFollowingWorkClick);
                implementService.setOnImageClickListener(this::onServiceClick);




                currentUserId = MyController.basicData.getUserId();
		implementSignIn.setOnRefreshListener(this::onSignInClick);
                implementSignOut.setOnRefreshListener(this::onSignOutClick);
                uploadPhoto.setOnUploadPhotoViewClickListener(this::onPhotosUploaded);
        }


	/**
	 * The counterpart of disableSaveButton, called on each validation exit and in both response
	 * callbacks of the save request.
	 */
	private void enableSaveButton() {
		if (implementSave != null) {
			implementSave.setEnabled(true);
			implementSave.setAlpha(1f);
		}
	}
}
