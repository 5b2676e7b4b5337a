/*
 * Screen for creating an away (field-work) punch record. initView reads the in/out flag, address,
 * punch id and coordinates from the launching Intent and wires the listeners; initData then
 * fetches a GetPunchAway, and fillForm pre-fills approvers, copy recipients, client, project and
 * reason. Typing a client name queries matching clients and clears the chosen ids, while picking a
 * client loads that client's projects into projectList for the project popup. Approver and copy
 * lists go to PickUserListActivity as sticky EventBus posts and come back through the two tagged
 * subscriber methods, which replace the lists. saveData checks the required fields, builds signed
 * parameters and submits them as a punch-away-in or punch-away-out form, closing the screen on
 * code "200".
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ApproveInfo;
import com.welnolor.bms.model.AwayInfo;
import com.welnolor.bms.model.GetPunchAway;
import com.welnolor.bms.model.HttpConstant;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.models.Constants;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpHelp;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.net.util.WelnolorHttp;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ReinmbursementPhotoView;
import com.welnolor.bms.ui.custom.SpanTextView;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 新增外勤
 */

public class AwayCreateActivity extends BaseActivity {
	@BindView(R.id.it_back)
	ImageText itBack;
	//客户
	@BindView(R.id.tsi_client)
	TextSearchImage tsiClient;
	//外勤原因
	@BindView(R.id.tei_reason)
	TitleEditImage teiReason;
	//审核人
	@BindView(R.id.verify_rels)
	ReinmbursementPhotoView verifyRels;
	//抄送人
	@BindView(R.id.copy_rels)
	ReinmbursementPhotoView copyRels;
	//项目
	@BindView(R.id.tti_project)
	TextTextImage ttiProject;
	//上传照片
	@BindView(R.id.upload_photo)
	UploadPhotoView uploadPhotoView;
	//打卡时间
	@BindView(R.id.tv_punch_time)
	TextView tvPunchTime;
	//打卡地点
	@BindView(R.id.tv_location)
	SpanTextView tvLocation;
	@BindView(R.id.tv_save)
	TextView tvApply;

	/**
	 * Replaced by the "is_in" extra; chooses both the time label and the form type sent on save.
	 */
	private boolean isPunchIn = true;
	/**
	 * Computed once when the activity object is built, from the current time in seconds, so the
	 * label shows that moment and not the moment of saving.
	 */
	private String punchTime = DateUtil.formatTimestamp(System.currentTimeMillis() / 1000, "HH:mm:ss");
	private String address = "";                    //地址
	private String lat = "";                           //纬度
	private String lng = "";                         //经度
	/**
	 * Comes from the "punch_id" extra; saving is refused while it is empty.
	 */
	private String punchId;

	/**
	 * Empty means no client chosen; it is sent only when non-empty and is cleared on every search
	 * edit.
	 */
	private String clientId;
	String projectId;
	private SingleChooseForOpetionPopUpwindow projectPopup;
	private Map<String, OptionsBean> optionsMap = new HashMap<>();
	//审核人
	private ArrayList<ReinmbursementPhotoViewBean> verifyUsers = new ArrayList<>();
	//抄送人
	private ArrayList<ReinmbursementPhotoViewBean> copyUsers = new ArrayList<>();
	/**
	 * Created lazily on the first save and reused for later ones; onDestroy dismisses it.
	 */
	private MyProgressDialog progressDialog;

	/**
	 * Filled by searchProjectsByClient and read by onProjectClick to build the popup choices.
	 */
	private List<KeyNameBean> projectList = new ArrayList<>();  // 所选客户的项目
	/**
	 * Holds the uploaded images from the latest upload callback, which replaces the whole list.
	 */
	private final List<String> attachmentFiles = new ArrayList<>();   //已上传的图片


	/**
	 * 填充数据
	 */
	private void fillForm(GetPunchAway getExternal) {
		// Returns early when there is no model, leaving both user lists and all labels untouched.
		AwayInfo model = getExternal.getModel();
		if (model == null)
			return;
		List<AwayInfo.PunchAwayVerifyRels> punchAwayVerifyRel = model.getPunchAwayVerifyRels();
		if (punchAwayVerifyRel != null) {
			// Entries are appended, so users already in verifyUsers stay ahead of the server's
			// approvers.
			for (int i = 0; i < punchAwayVerifyRel.size(); i++) {
				ReinmbursementPhotoViewBean photoViewBean = toPhotoViewBean(punchAwayVerifyRel.get(i).getUser());
				LogUtils.logDefault("审核人 : " + photoViewBean.getName());
				verifyUsers.add(photoViewBean);
			}
		}
		// Called even when the server sent no approvers, so the view always reflects the current
		// list.
		verifyRels.setPhotos(verifyUsers, ReinmbursementPhotoView.verifyType);

		if (model.getPunchAwayCarbonCopyRels() != null) {
			for (int i = 0; i < model.getPunchAwayCarbonCopyRels().size(); i++) {
				ReinmbursementPhotoViewBean photoViewBean = toPhotoViewBean(model.getPunchAwayCarbonCopyRels().get(i).getUser());
				LogUtils.logDefault("抄送人 : " + photoViewBean.getName());
				copyUsers.add(photoViewBean);
			}
		}
		copyRels.setPhotos(copyUsers, ReinmbursementPhotoView.carbonCopyType);

		// The project is read only inside the client branch, so a project arriving without a
		// client id is ignored.
		ApproveInfo.ClientBean client = model.getClient();
		if (client != null && !TextUtils.isEmpty(client.getId())) {
			tsiClient.setTextTwo(client.getName());
			clientId = client.getId();

			ApproveInfo.ProjectBean project = model.getProject();
			if (project != null && !TextUtils.isEmpty(project.getId())) {
				ttiProject.setTextTwo(project.getName());
				projectId = project.getId();
			}
		}
		// The reason is filled whether or not a client was present.
		teiReason.setTextTwo(model.getTitle());
	}

	/**
	 * Every user becomes a checked entry with status 0; user must not be null.
	 */
	private ReinmbursementPhotoViewBean toPhotoViewBean(AwayInfo.User user) {
		ReinmbursementPhotoViewBean photoViewBean = new ReinmbursementPhotoViewBean();
		photoViewBean.setAvatar(user.getAvatar());
		photoViewBean.setName(user.getName());
		photoViewBean.setId(user.getId());
		photoViewBean.setStatus(0);
		photoViewBean.setSex(user.getSex());
		photoViewBean.setChecked(true);
		return photoViewBean;
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_away_create);
		isPunchIn = getIntent().getBooleanExtra("is_in", true);
		address = getIntent().getStringExtra("address");
		punchId = getIntent().getStringExtra("punch_id");
		lat = getIntent().getStringExtra("lat");
		lng = getIntent().getStringExtra("lng");
		projectPopup = new SingleChooseForOpetionPopUpwindow(this);
		itBack.setOnImageClickListener(this::onBackClick);
		// The same punchTime fills either the punch-in or the punch-out string, chosen by
		// isPunchIn.
		tvPunchTime.setText(getString(isPunchIn ? R.string.punch_in_time : R.string.punch_out_time, punchTime));
		tvLocation.setText(" " + address);
		tvLocation.applySpan(R.drawable.icon_location_gray, 100);
		tsiClient.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
			@Override
			public void onSearchTextChanged(String searchText) {

				searchUserByName(searchText);

				// The project label and both ids are reset on every edit, so typed text that is
				// not picked from the list sends no client.
				ttiProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
				clientId = "";
				projectId = "";
			}

			@Override
			public void onSearchItemSelected(View item, KeyNameBean keyNames) {
				// The text is set first, since setting it clears the ids. The key is turned into
				// a String by concatenation. Projects are then loaded for this client in the
				// background.
				tsiClient.setTextTwo(keyNames.getName());
				clientId = keyNames.getKey() + "";
				projectId = "";
				searchProjectsByClient();
			}
		});

		ttiProject.setOnImageClickListener(this::onProjectClick);

		uploadPhotoView.setOnUploadPhotoViewClickListener(this::onUploadSuccess);

		verifyRels.setOnClickListener(this::pickVerifyUsers);
		copyRels.setOnClickListener(this::pickCopyUsers);
		// Both views use the same "punch-away" user type that the pick methods pass to the picker.
		verifyRels.setUserType("punch-away");
		copyRels.setUserType("punch-away");
		tvApply.setOnClickListener(this::onApplyClick);
	}

	private void onBackClick(View view) {
		exitActivity();
	}

	/**
	 * Needs a chosen client first, since projects are loaded only after a client is picked.
	 */
	private void onProjectClick(View view) {
		if (TextUtils.isEmpty(clientId)) {
			ToastUtils.showToastText("请先选择客户");
			return;
		}
		// The listener is set again on every click, so the popup always writes into this
		// activity's current fields.
		projectPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
			@Override
			public void onItemSelected(String keyName, String name) {
				LogUtils.logDebug("", "确定返回: " + keyName + "&" + name);
				// The popup returns the key string, which becomes the project id; the label gets
				// the trimmed name.
				projectId = keyName;
				ttiProject.setTextTwo(name.trim());
			}

			@Override
			public void onDismiss() {

			}
		});

		List<OptionsBean.ValueBean> valueBeans = new ArrayList<>();


		LogUtils.logDefault("选择 项目 : " + projectList.toString());
		if (projectList != null && projectList.size() > 0) {
			OptionsBean.ValueBean valueBean;
			// Each key is turned into a String; for example a project with key 5 and name "A"
			// becomes a choice with key "5".
			for (KeyNameBean bean : projectList) {
				valueBean = new OptionsBean.ValueBean();
				valueBean.setKey(bean.getKey() + "");
				valueBean.setName(bean.getName());
				valueBeans.add(valueBean);
			}
			projectPopup.setData(valueBeans);

			// The current projectId is passed so the popup can mark the choice already made.
			projectPopup.showWithSelection(projectId, ttiProject);
		} else {
			ToastUtils.showShortToast("该客户没有项目");
		}
	}

	private void onUploadSuccess(List<String> imageList) {
		LogUtils.logDefault("上传成功 : " + imageList.size());
		// Clearing first means the list equals the images passed in, not an accumulation of
		// callbacks.
		attachmentFiles.clear();
		attachmentFiles.addAll(imageList);
	}


	private void pickVerifyUsers(View view) {
		// Posted sticky before the picker starts, so a subscriber that registers later still
		// receives the current selection.
		EventBus.getDefault().postSticky(verifyUsers, "ReinmbursementMember");
		Intent intent = new Intent(this, PickUserListActivity.class);
		intent.putExtra("userType", "punch-away");
		// photoType tells the picker which list it edits; pickCopyUsers passes carbonCopyType
		// instead.
		intent.putExtra("photoType", ReinmbursementPhotoView.verifyType);
		intent.putExtra("isMoreChoose", true);
		BaseActivity.launchIntent(intent);
	}

	private void pickCopyUsers(View view) {
		EventBus.getDefault().postSticky(copyUsers, "ReinmbursementMember");
		Intent intent = new Intent(this, PickUserListActivity.class);
		intent.putExtra("userType", "punch-away");
		intent.putExtra("photoType", ReinmbursementPhotoView.carbonCopyType);
		intent.putExtra("isMoreChoose", true);
		BaseActivity.launchIntent(intent);
	}

	private void onApplyClick(View view) {
		saveData();
	}

	private void saveData() {
		// Both the punch id and the reason text must be present; copy recipients are optional, but
		// at least one approver is required.
		if (hasEmptyArgument(punchId, teiReason.getEdieText())) {
			ToastUtils.showToastText("信息不完善不能保存");
			return;
		} else if (verifyUsers.isEmpty()) {
			ToastUtils.showToastText("信息不完善不能保存");
			return;
		}
		if (progressDialog == null)
			progressDialog = new MyProgressDialog(this);

		progressDialog.show();

		String url = WelnolorHttp.baseUrl + Constants.apiVersionPath + "punch-away/save-new";//提交外勤信息点

		// The signed base map comes from the url and the active user's access token; the url is
		// used only for this signing.
		HashMap<String, String> params = (HashMap<String, String>) HttpConstant.generateSignParams(url, MyController.basicData.getActiveUser().getAccess_token());
		params.put("PunchAways[id]", punchId);
		params.put("PunchAways[title]", teiReason.getEdieText());
		params.put("PunchAways[address]", address);
		params.put("PunchAways[lat]", lat);
		params.put("PunchAways[lng]", lng);
		//上传图片
		for (int i = 0; i < attachmentFiles.size(); i++) {
			params.put("PunchAways[attachmentFiles][" + i + "]", attachmentFiles.get(i));
		}
		// Client and project go out only when set, so a typed but unpicked client name sends
		// neither.
		if (!TextUtils.isEmpty(clientId))
			params.put("PunchAways[client_id]", clientId);
		if (!TextUtils.isEmpty(projectId))
			params.put("PunchAways[project_id]", projectId);

		for (int i = 0; i < verifyUsers.size(); i++) {
			// Null entries are skipped but keep their index, so a list [a, null, c] yields keys
			// [0] and [2].
			if (verifyUsers.get(i) != null)
				params.put("PunchAways[form_punchAwayVerifyRels][" + i + "]", verifyUsers.get(i).getId());
		}
		for (int i = 0; i < copyUsers.size(); i++) {
			if (copyUsers.get(i) != null)
				params.put("PunchAways[form_punchAwayCarbonCopyRels][" + i + "]", copyUsers.get(i).getId());
		}
		// posttime is added before signing so the token covers it; token is computed from the map
		// as it stands and so must be put last.
		params.put("posttime", HttpHelp.timestamp());
		params.put("token", HttpHelp.sign(params, ""));

		// The form type follows the punch direction taken from the Intent.
		subscribeHttp(ObjectRequest.getInstance().saveForm2(isPunchIn ? "punch-away-in" : "punch-away-out", params), new HttpSubscriber<PackResponse<IdBean>>() {

			private void dismissProgress() {
				if (progressDialog != null)
					progressDialog.dismiss();
			}

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				// The dialog is dismissed on the UI thread, since this callback may not run there.
				runOnUiThread(this::dismissProgress);
				LogUtils.logDebug("", "请求失败 saveData : " + e.getMessage());
			}

			@Override
			public void onNext(PackResponse<IdBean> packResponse) {
				super.onNext(packResponse);
				// On success the screen closes without dismissing the dialog here, and onDestroy
				// dismisses it; on failure the dialog is dismissed and the first message's error
				// is shown.
				if ("200".equals(packResponse.getCode())) {
					ToastUtils.showToastText(packResponse.getMsg().get(0).getSuccess());
					exitActivity();
				} else {
					dismissProgress();
					ToastUtils.showToastText(packResponse.getMsg().get(0).getError());
				}
			}
		});


	}

	/**
	 * 根据名称查找客户列表
	 */
	private void searchUserByName(String keyword) {
		// A request is sent for every text change; only code "200" updates the dropdown, and other
		// codes and errors leave it unchanged.
		subscribeHttp(ObjectRequest.getInstance().getKeyNames(keyword), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {

			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtils.logDebug("", "请求失败 searchUserByName : " + e.getMessage());
			}

			@Override
			public void onNext(PackResponse<List<KeyNameBean>> packResponse) {
				super.onNext(packResponse);
				switch (packResponse.getCode()) {
					case "200": {
						tsiClient.setData(packResponse.getData());
						break;
					}
				}
			}
		});
	}

	private void searchProjectsByClient() {
		// Uses clientId as it is when called, just after onSearchItemSelected set it.
		subscribeHttp(ObjectRequest.getInstance().getKeyNames8(clientId), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtils.logDebug("", "请求失败 searchContactByClient : " + e.getMessage());
			}

			@Override
			public void onNext(PackResponse<List<KeyNameBean>> packResponse) {
				switch (packResponse.getCode()) {
					case "200":
						// projectList is replaced only on code "200"; any other code leaves the
						// previous list.
						projectList.clear();
						LogUtils.logDefault("返回项目 : " + String.valueOf(packResponse.getData()));
						projectList.addAll(packResponse.getData());
						break;
				}
			}
		});
	}

	@Override
	protected void initData() {
		subscribeHttp(ObjectRequest.getInstance().getPunchAway(), new HttpSubscriber<PackResponse<GetPunchAway>>(this) {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				ToastUtils.showShortToast("外勤初始化请求失败");
			}

			@Override
			public void onNext(PackResponse<GetPunchAway> packResponse) {
				super.onNext(packResponse);
				// The form is filled only on code "200"; other codes leave the empty form.
				if ("200".equals(packResponse.getCode())) {
					fillForm(packResponse.getData());
				}
			}
		});
	}

	/**
	 * 收到通知时 更新审核人
	 */
	@Subscriber(tag = "reimbursement_verify")
	public void checkedReinmbursementVerify(ArrayList<ReinmbursementPhotoViewBean> verifyUserList) {
		LogUtils.logDebug("", "checkedReinmbursementVerify 收到通知 : " + verifyUserList.toString());
		verifyRels.setPhotos(verifyUserList, ReinmbursementPhotoView.verifyType);
		// The received list replaces the field, so the next picker launch posts this same list.
		this.verifyUsers = verifyUserList;
	}

	/**
	 * 收到通知时 更新抄送人
	 */
	@Subscriber(tag = "reimbursement_carbon_copy")
	public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> carbonCopyUsers) {
		LogUtils.logDebug("", "checkedReinmbursementCarbonCopy 收到通知 : " + carbonCopyUsers.toString());
		copyRels.setPhotos(carbonCopyUsers, ReinmbursementPhotoView.carbonCopyType);
		this.copyUsers = carbonCopyUsers;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results on so the upload view receives the images it requested.
		uploadPhotoView.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so that no dialog window outlives the activity.
		if (progressDialog != null)
			progressDialog.dismiss();
		super.onDestroy();
	}

}
