/*
 * Edits an existing approval form, or resubmits one, and saves it to the server either as a
 * submission or as a draft. initView reads the approval id, client and resubmit flag from the
 * intent extras and wires the listeners. initData calls loadApproveInfo, whose response fills the
 * form through fillApproveInfo and the options map that the type picker reads. Each picker writes
 * into a shared id field (formType, clientId, projectId, supplierId, contractId,
 * borrowCollectDate) or into the verifyUsers and copyUsers lists; user picks made in
 * PickUserListActivity come back through the tagged EventBus subscriber methods. saveApprove
 * checks those fields and turns them into one signed parameter map.
 */
package com.welnolor.bms.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ApproveInfo;
import com.welnolor.bms.model.GetApproveEditInfo;
import com.welnolor.bms.model.HttpConstant;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ReimbursementInfo;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.model.VerifyUser;
import com.welnolor.bms.models.Constants;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpHelp;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.net.util.WelnolorHttp;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ApproveUserListView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ReinmbursementPhotoView;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.ui.view.SavingDialog;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ApproveEditActivity extends BaseActivity {

	private static final String TAG = "ApproveEditActivity";

	@BindView(R.id.it_back)
	ImageText itBack; // 返回
	@BindView(R.id.tti_type)
	TextTextImage ttiType; // 审批类型

	@BindView(R.id.tei_title)
	TitleEditImage teiTitle; // 标题
	@BindView(R.id.tei_content)
	TitleEditImage teiContent; // 内容
	@BindView(R.id.verify_rels)
	ApproveUserListView verifyRels; // 审核人
	@BindView(R.id.copy_rels)
	ApproveUserListView copyRels;

	@BindView(R.id.tti_client)
	TextTextImage ttiClient; // 客户

	@BindView(R.id.tsi_client)
	TextSearchImage tsiClient; // 客户

	@BindView(R.id.tti_project)
	TextTextImage ttiProject;

	@BindView(R.id.upload_photo)
	UploadPhotoView uploadPhotoView;// 上传照片

	@BindView(R.id.tv_save)
	TextView tvSave;// 保存
	@BindView(R.id.tv_draft)
	TextView tvDraft;// 保存草稿

	@BindView(R.id.tti_supplier)
	TextTextImage ttiSupplier; // 供应商
	@BindView(R.id.tti_contract)
	TextTextImage ttiContract; // 采购合同

	@BindView(R.id.tei_amount)
	TextEditImage teiAmount; // 付款金额

	@BindView(R.id.tei_borrow_amount)
	TextEditImage teiBorrowAmount; // 借款金额
	@BindView(R.id.tti_borrow_collect_date)
	TextTextImage ttiBorrowCollectDate; // 借款收款日期


	/**
	 * Filled by loadApproveInfo with choice lists keyed by request field name; onTypeClick reads
	 * the "Approves[form_type]" entry.
	 */
	private Map<String, OptionsBean> options = new HashMap<>();
	private SingleChooseForOpetionPopUpwindow optionPopup;

	/**
	 * Starts empty, but initView can overwrite it with null from the extras. saveApprove turns
	 * null back into "" before sending it.
	 */
	private String clientId = "";
	private String clientName;
	private String approveId;

	private Dialog savingDialog;
	/**
	 * Picks the endpoints: getApproveEditById against getApproveEdit when loading, and getObject2
	 * against getObject when saving.
	 */
	private boolean resubmit = false;

	/**
	 * Current approver and copy-to selections, sent in order as indexed ids by saveApprove. The
	 * subscriber methods swap the list object, applyVerifyUser clears and refills it, and
	 * fillApproveInfo appends to it.
	 */
	private ArrayList<ReinmbursementPhotoViewBean> verifyUsers = new ArrayList<>();
	private ArrayList<ReinmbursementPhotoViewBean> copyUsers = new ArrayList<>();

	/**
	 * Ids handed to the user list views and to the picker. They are built either from the
	 * comma-separated strings on the approval type or from the is_system flags in applyVerifyUser.
	 */
	private ArrayList<String> verifyImmutableIds = new ArrayList<>();
	private ArrayList<String> copyImmutableIds = new ArrayList<>();

	String projectId = "";
	/**
	 * Projects of the current client, replaced by loadContactsByClient and turned into picker
	 * options by onProjectClick.
	 */
	private List<KeyNameBean> projects = new ArrayList<>();
	/**
	 * Kept parallel to attachmentPaths: fillApproveInfo adds one entry to each per loaded
	 * attachment, so a given index names the same file in both lists.
	 */
	private final List<String> attachmentIds = new ArrayList<>();
	private final List<String> attachmentPaths = new ArrayList<>();

	/**
	 * Id of the chosen approval type. It decides which amount fields are shown, checked and sent.
	 */
	String formType;

	/**
	 * Filled by loadContractsBySupplier and read by onContractClick; empty until the supplier's
	 * contract request succeeds.
	 */
	private List<KeyNameBean> contracts = new ArrayList<>(); // 采购合同列表
	private String supplierId = ""; // 供应商 id

	private String borrowCollectDate = "";
	String contractId = ""; // 采购合同
	private ApproveInfo approveInfo;


	@Override
	protected void initData() {

		loadApproveInfo();
	}

	@Override
	protected void initView() {

		setContentView(R.layout.activity_approve_edit);
		optionPopup = new SingleChooseForOpetionPopUpwindow(this);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {

			// approveId is used by both load endpoints and is sent back as "Approves[id]" on save.
			approveId = bundle.getString("id");
			clientId = bundle.getString("clientId");
			clientName = bundle.getString("name");

			// If the extra is absent, the field's own default of false is kept.
			resubmit = bundle.getBoolean("resubmit", resubmit);

			// clientId is non-null only when the extra was present, so projects are only requested
			// for a client id that was passed in.
			if (clientId != null) {
				loadContactsByClient();
			}
		}

		itBack.setOnImageClickListener(view -> onBackClick(view));
		ttiType.setOnImageClickListener(view -> onTypeClick(view));

		// When neither the client id nor the name fails the TextUtil.a check, the client field is
		// locked to the passed-in client, and its text search and search icon are turned off.
		if (!(TextUtil.a(clientId) || TextUtil.a(clientName))) {
			tsiClient.setEditEnable(false);
			tsiClient.setSearchIconEnable(false);
			tsiClient.setTextTwo(clientName);
		}
		tsiClient.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
			@Override
			public void onSearchTextChanged(String text) {
				// Any edit of the client text resets the project label and empties clientId and
				// projectId, so a save of text not picked from the list sends empty ids.
				searchUserByName(text);
				ttiProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
				clientId = "";
				projectId = "";
			}

			@Override
			public void onSearchItemSelected(View v, KeyNameBean data) {
				// The text is set first, since setting it clears the ids.
				tsiClient.setTextTwo(data.getName());
				clientId = "" + data.getKey();
				loadContactsByClient();
			}
		});

		ttiProject.setOnImageClickListener(view -> onProjectClick(view));
		uploadPhotoView.setOnUploadPhotoViewClickListener(uploads -> onPhotoUploaded(uploads));

		tvSave.setOnClickListener(view -> onSaveClick(view));
		tvDraft.setOnClickListener(view -> onDraftClick(view));
		// These exchange type strings match the tags of checkedReinmbursementVerifyExchange and
		// checkedReinmbursementCopyExchange, which take the replacement user back.
		verifyRels.setPhotoExchangeType("reimbursement_verify_exchange");
		verifyRels.setOnClickListener(view -> onVerifyRelsClick(view));
		copyRels.setPhotoExchangeType("reimbursement_carbon_copy_exchange");
		copyRels.setOnClickListener(view -> onCopyRelsClick(view));
		verifyRels.setUserType("approve");
		copyRels.setUserType("approve");
		// Copy-to users are added without multiple add, unlike the approver list.
		copyRels.setMultipleAdd(false);

		ttiSupplier.setOnImageClickListener(view -> onSupplierClick(view)); // 供应商
		ttiContract.setOnImageClickListener(view -> onContractClick(view)); // 采购合同

		// 借款收款日期
		ttiBorrowCollectDate.setOnImageClickListener(view -> onBorrowCollectDateClick(view));

	}

	private void onDraftClick(View view) {
		saveApprove(true);
	}

	private void onVerifyRelsClick(View view) {
		if (verifyRels.isEditable()) {
			// The current selection is posted as a sticky event under "ReinmbursementMember"
			// before launch, so the picker can read it after it starts. The chosen users come back
			// through the "reimbursement_verify" subscriber.
			EventBus.getDefault().postSticky(verifyUsers, "ReinmbursementMember");
			Intent intent = new Intent(this, PickUserListActivity.class);
			intent.putExtra("userType", "approve");
			intent.putExtra("photoType", ReinmbursementPhotoView.verifyType);
			intent.putExtra("isMoreChoose", true);
			// Passes the ids that fillApproveInfo or applyVerifyUser marked immutable for this
			// list.
			intent.putStringArrayListExtra("immutableIds", verifyImmutableIds);
			BaseActivity.launchIntent(intent);
		}
	}

	private void onCopyRelsClick(View view) {
		if (copyRels.isEditable()) {
			// Reuses the "ReinmbursementMember" sticky tag with the copy-to list, which replaces
			// whatever approver list was posted before.
			EventBus.getDefault().postSticky(copyUsers, "ReinmbursementMember");
			Intent intent = new Intent(this, PickUserListActivity.class);
			intent.putExtra("userType", "approve");
			intent.putExtra("photoType", ReinmbursementPhotoView.carbonCopyType);
			intent.putStringArrayListExtra("immutableIds", copyImmutableIds);
			intent.putExtra("isMoreChoose", true);
			BaseActivity.launchIntent(intent);
		}
	}

	private void onSupplierClick(View view) { // 选择供应商
		Intent intent = new Intent(this, ChooseSupplierActivity.class);
		// Request code 8888 is the one onActivityResult checks for a supplier result; any other
		// code is passed to the upload view.
		startActivityForResult(intent, 8888);
	}

	private void onContractClick(View view) { // 采购合同
		// The contract choices come from the selected supplier, so no contract can be picked until
		// a supplier id is set.
		if (TextUtils.isEmpty(supplierId)) {
			ToastUtils.showShortToast("请先选择供应商");
			return;
		}

		optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {

			@Override
			public void onItemSelected(String key, String value) {
				LogUtils.logError("", "确定返回: " + key + "&" + value);
				contractId = key;
				ttiContract.setTextTwo(value.trim());
			}

			@Override
			public void onDismiss() {

			}
		});

		// This local list holds the contract options and hides the projects field inside this
		// method.
		List<OptionsBean.ValueBean> projects = new ArrayList<>();

		// The list is also empty while the supplier's contract request has not come back yet.
		if (contracts == null || contracts.isEmpty()) {
			ToastUtils.showShortToast("该供应商没有采购合同");
			return;
		}

		for (KeyNameBean keyNameBean : contracts) {
			OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
			valueBean.setKey("" + keyNameBean.getKey());
			valueBean.setName(keyNameBean.getName());
			projects.add(valueBean);
		}
		optionPopup.setData(projects);
		// The current contractId is passed so the popup can preselect the saved contract.
		optionPopup.showWithSelection(contractId, ttiContract);
	}

	private void searchUserByName(String name) {
		subscribeHttp(ObjectRequest.getInstance().getKeyNames(name), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtils.logError("", "请求失败 searchUserByName : " + e.getMessage());
			}

			@Override
			public void onNext(PackResponse<List<KeyNameBean>> response) {
				super.onNext(response);

				// Only code "200" refreshes the search suggestions; any other code leaves the
				// previous ones in place.
				switch (response.getCode()) {

					case "200":
						tsiClient.setData(response.getData());
						break;
				}
			}
		});
	}

	/**
	 * Requests the projects of clientId through getKeyNames8. It runs after initView,
	 * fillApproveInfo and client selection.
	 */
	private void loadContactsByClient() {

		subscribeHttp(ObjectRequest.getInstance().getKeyNames8("" + clientId), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtils.logError("", "请求失败 searchContactByClient : " + e.getMessage());
			}

			@Override
			public void onNext(PackResponse<List<KeyNameBean>> response) {

				switch (response.getCode()) {

					case "200":
						// The list is cleared before addAll, so a second load for a new client
						// replaces the old projects instead of adding to them.
						projects.clear();
						List<KeyNameBean> getData = response.getData();
						LogUtils.logDefault("返回项目 : " + getData);
						projects.addAll(getData);
						break;
				}
			}
		});
	}

	/**
	 * Called by the upload view with its full id list. The ids are replaced rather than appended,
	 * so attachmentIds always mirrors what the view reports.
	 */
	private void onPhotoUploaded(List uploads) { // 上传附件

		LogUtils.logDefault("上传成功 : " + uploads.size());
		attachmentIds.clear();
		attachmentIds.addAll(uploads);
	}

	public void loadApproveInfo() {

		// resubmit picks which endpoint loads the form. Both responses are treated the same way
		// afterwards.
		subscribeHttp(resubmit ? ObjectRequest.getInstance().getApproveEditById(approveId) : ObjectRequest.getInstance().getApproveEdit(approveId), new HttpSubscriber<PackResponse<GetApproveEditInfo>>(this) {
			@Override
			public void onError(Throwable e) {

				super.onError(e);

				// The dismiss is posted to the UI thread because the dialog can only be touched
				// there.
				runOnUiThread(() -> {
					if (savingDialog != null) {
						savingDialog.dismiss();
					}
				});

				LogUtils.logError("", "请求失败 getApproveEdit : " + e.getMessage());
			}

			@Override
			public void onNext(PackResponse<GetApproveEditInfo> response) {

				super.onNext(response);

				switch (response.getCode()) {

					case "200":
						// putAll merges into the existing map, so an option key missing from a
						// later response keeps its earlier value.
						options.putAll(response.getData().getOptions());
						ApproveInfo model = response.getData().getModel();
						approveInfo = model;
						fillApproveInfo(model);
						break;
				}
			}
		});
	}

	private void fillApproveInfo(ApproveInfo info) {

		// Fills every view and id field from the loaded approval. It also starts the project and
		// contract requests, so the pickers have data.
		ApproveInfo.Type type = info.getType();

		if (type != null) {
			ttiType.setTextTwo(type.getName());
			formType = type.getId();

			String approve_verify_user = type.getApprove_verify_user();
			if (!TextUtils.isEmpty(approve_verify_user)) {
				// A value like "12,34" gives the immutable ids ["12", "34"], which are given to
				// both the list view and later picker launches.
				String[] split = approve_verify_user.split(",");
				verifyImmutableIds = new ArrayList<>();
				verifyImmutableIds.addAll(Arrays.asList(split));
				verifyRels.setImmutableIds(verifyImmutableIds);
			}

			String approve_carbon_copy_user = type.getApprove_carbon_copy_user();
			if (!TextUtils.isEmpty(approve_carbon_copy_user)) {
				String[] split = approve_carbon_copy_user.split(",");
				copyImmutableIds = new ArrayList<>();
				copyImmutableIds.addAll(Arrays.asList(split));
				copyRels.setImmutableIds(copyImmutableIds);
			}
		}

		// Only the form type id "2100000000" shows the payment amount field; saveApprove checks
		// and sends the amount for that same id.
		teiAmount.setVisibility("2100000000".equals(formType) ? View.VISIBLE : View.GONE);
		teiAmount.setTextTwo(info.getAmount());

		boolean isBorrowApprove = "2100000001".equals(formType);//借款单
		teiBorrowAmount.setVisibility(isBorrowApprove ? View.VISIBLE : View.GONE);
		ttiBorrowCollectDate.setVisibility(isBorrowApprove ? View.VISIBLE : View.GONE);

		String borrow_collect_day = info.getBorrow_collect_day();
		if (!TextUtils.isEmpty(borrow_collect_day)) {
			ttiBorrowCollectDate.setTextTwo(borrow_collect_day);
			borrowCollectDate = borrow_collect_day;
		}

		teiBorrowAmount.setTextTwo(info.getBorrow_amount());

		teiTitle.setTextTwo(info.getTitle());
		teiContent.setTextTwo(info.getDescription());

		List<ApproveInfo.ApproveVerifyRels> approveVerifyRels = info.getApproveVerifyRels();
		if (approveVerifyRels != null) {

			// Each loaded approver is appended, so anything already in verifyUsers stays ahead of
			// them.
			for (int i = 0; i < approveVerifyRels.size(); i++) {

				ReinmbursementPhotoViewBean reinmbursementPhotoViewBean = new ReinmbursementPhotoViewBean();
				ApproveInfo.ApproveVerifyRels.User user = approveVerifyRels.get(i).getUser();
				reinmbursementPhotoViewBean.setAvatar(user.getAvatar());
				reinmbursementPhotoViewBean.setName(user.getName());
				reinmbursementPhotoViewBean.setId(user.getId());
				// Status 0 and checked true match toPhotoViewBean, so loaded users and users from
				// applyVerifyUser look the same to the list view.
				reinmbursementPhotoViewBean.setStatus(0);
				reinmbursementPhotoViewBean.setSex(user.getSex());
				reinmbursementPhotoViewBean.setChecked(true);

				LogUtils.logDefault("审核人 : " + reinmbursementPhotoViewBean.getName());

				verifyUsers.add(reinmbursementPhotoViewBean);
			}
		}

		// Editing is turned on even when no approvers were loaded, so the user can still add some.
		verifyRels.setEditable(true);
		verifyRels.setPhotoList(verifyUsers, ReinmbursementPhotoView.verifyType);

		if (info.getApproveCarbonCopyRels() != null) {

			for (int i = 0; i < info.getApproveCarbonCopyRels().size(); i++) {

				ReinmbursementPhotoViewBean reinmbursementPhotoViewBean = new ReinmbursementPhotoViewBean();
				reinmbursementPhotoViewBean.setAvatar(info.getApproveCarbonCopyRels().get(i).getUser().getAvatar());
				reinmbursementPhotoViewBean.setName(info.getApproveCarbonCopyRels().get(i).getUser().getName());
				reinmbursementPhotoViewBean.setStatus(0);
				reinmbursementPhotoViewBean.setId(info.getApproveCarbonCopyRels().get(i).getUser().getId());
				reinmbursementPhotoViewBean.setSex(info.getApproveCarbonCopyRels().get(i).getUser().getSex());
				reinmbursementPhotoViewBean.setChecked(true);

				LogUtils.logDefault("审核人 : " + reinmbursementPhotoViewBean.getName());

				copyUsers.add(reinmbursementPhotoViewBean);
			}
		}

		copyRels.setEditable(true);
		copyRels.setPhotoList(copyUsers, ReinmbursementPhotoView.carbonCopyType);

		ApproveInfo.ClientBean client = info.getClient();

		// The client name goes into both client views, and the client id triggers a project reload
		// so onProjectClick has choices.
		if (client != null) {
			Log.d(TAG, "Set client info");
			tsiClient.setTextTwo(client.getName());
			ttiClient.setTextTwo(client.getName());
			clientId = client.getId();
			loadContactsByClient();
		}

		ApproveInfo.ProjectBean project = info.getProject();
		if (project != null) {
			Log.d(TAG, "Set project info");
			ttiProject.setTextTwo(project.getName());
			// projectId is set without checking it against the projects that are still loading.
			projectId = project.getId();
		}

		final List<ApproveInfo.AttachmentRelationshipsBean> attachmentRelationships = info.getAttachmentRelationships();
		// Both lists are reset only when the response carries an attachment list; otherwise the
		// earlier entries stay.
		if (attachmentRelationships != null) {
			attachmentIds.clear();
			attachmentPaths.clear();

			if (attachmentRelationships.size() > 0) {

				for (int i = 0; i < attachmentRelationships.size(); i++) {

					ApproveInfo.AttachmentRelationshipsBean attachmentData = attachmentRelationships.get(i);
					ReimbursementInfo.AttachmentRelationshipsBean.AttachmentBean attachment
							= attachmentData.getAttachment();
					// Entries without an attachment object are skipped in both lists together, so
					// the ids and paths stay aligned.
					if (attachment != null) {
						attachmentIds.add(attachmentData.getAttachment_id());
						attachmentPaths.add(attachment.getPath());
						Log.d(TAG, "Set attach: " + attachment.getPath());
					}
				}
			}
			// Called even when there are no attachments, so the view is reset to match the now
			// empty lists.
			uploadPhotoView.setPhotos(attachmentPaths, attachmentIds);
		}

		KeyNameBean supplier = info.getSupplier(); // 供应商
		if (supplier != null) {
			supplierId = supplier.getKey();
			ttiSupplier.setTextTwo(supplier.getName());

			// Loads the contracts now, so the contract picker works without picking the supplier
			// again.
			loadContractsBySupplier(); // 加载该供应商的所有采购合同
		}

		KeyNameBean purchaseContract = info.getPurchaseContract(); // 采购合同
		if (purchaseContract != null) {
			contractId = purchaseContract.getKey();
			ttiContract.setTextTwo(purchaseContract.getName());
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 8888 carries a supplier; every other code is forwarded to the upload
		// view for its photo flow.
		if (requestCode == 8888) {
			if (resultCode == RESULT_OK) {

				if (data != null) {

					String key = data.getStringExtra("key");

					// Picking the same supplier again keeps the contract; a different one clears
					// the contract and reloads contracts.
					if (!supplierId.equals(key)) {
						String name = data.getStringExtra("name");
						ttiSupplier.setTextTwo(name);
						supplierId = key;
						contractId = "";
						ttiContract.setTextTwo("");
						loadContractsBySupplier(); // 加载该供应商的所有采购合同
					}
				}
			}
		} else {
			uploadPhotoView.onActivityResult(requestCode, resultCode, data); // 上传附件
		}

	}

	private void onBorrowCollectDateClick(View view) { // 借款收款日期
		// The selectable range runs from the current time to CalendarUtil.getOffsetDate(10).
		String startTime = DateUtil.getCurrentDateTimeWithSeconds();
		String endTime = CalendarUtil.getOffsetDate(10);
		LogUtils.logDefault("开始时间 ： " + startTime);
		LogUtils.logDefault("结束时间 ： " + endTime);

		TimeSelector timeSelector = new TimeSelector(ApproveEditActivity.this, result -> setBorrowCollectDate(result), startTime, endTime);
		timeSelector.setIsLoop(true);
		timeSelector.setMode(TimeSelector.MODE.YMD);
		timeSelector.H(borrowCollectDate);

		timeSelector.N(ttiBorrowCollectDate.getTextOne());
		timeSelector.O();

	}


	/**
	 * The chosen value is both shown and stored as is; for the borrow type it is sent as
	 * "Approves[borrow_collect_day]".
	 */
	private void setBorrowCollectDate(String data) { // 借款收款日期
		this.borrowCollectDate = data;
		this.ttiBorrowCollectDate.setTextTwo(data);
	}

	/**
	 * Requests the contracts of supplierId through getKeyNames5. It runs after a supplier change
	 * or after the form has loaded.
	 */
	private void loadContractsBySupplier() {

		subscribeHttp(ObjectRequest.getInstance().getKeyNames5(supplierId), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtils.logError("", "请求失败 searchContractsBySupplierId : " + e.getMessage());
			}

			@Override
			public void onNext(PackResponse<List<KeyNameBean>> response) {

				switch (response.getCode()) {

					case "200":
						// Replacing rather than appending drops the old supplier's contracts when
						// the supplier changes.
						contracts.clear();
						List<KeyNameBean> getData = response.getData(); // 供应商的所有采购合同
						contracts.addAll(getData);
						break;
				}


			}
		});
	}

	/**
	 * Called first in saveApprove, so a second tap can't start another save. Each early return in
	 * validation turns the buttons back on.
	 */
	private void disableSaveButtons() {
		tvSave.setAlpha(0.6f);
		tvSave.setEnabled(false);

		tvDraft.setAlpha(0.6f);
		tvDraft.setEnabled(false);
	}

	private void enableSaveButtons() {
		// The null check keeps a late response from touching the buttons once tvSave has been
		// cleared.
		if (tvSave != null) {
			tvSave.setAlpha(1.0f);
			tvSave.setEnabled(true);

			tvDraft.setAlpha(1.0f);
			tvDraft.setEnabled(true);
		}
	}

	/**
	 * Receives the full copy-to selection from the picker. The posted list replaces both the shown
	 * photos and copyUsers.
	 */
	@Subscriber(tag = "reimbursement_carbon_copy")
	public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> reinmbursementPhotoViewBeen) {
		LogUtils.logError("", "checkedReinmbursementCarbonCopy 收到通知 : " + reinmbursementPhotoViewBeen.toString());
		copyRels.setPhotoList(reinmbursementPhotoViewBeen, ReinmbursementPhotoView.carbonCopyType);
		copyUsers = reinmbursementPhotoViewBeen;
	}

	@Subscriber(tag = "reimbursement_carbon_copy_exchange")
	public void checkedReinmbursementCopyExchange(ArrayList<ReinmbursementPhotoViewBean> reinmbursementPhotoViewBeen) {
		LogUtils.logError("", "reimbursement_verify_exchange 收到通知 : " + reinmbursementPhotoViewBeen.toString());
		// An exchange swaps one user: only the first posted bean is used, and copyUsers is then
		// read back from the view.
		if (!reinmbursementPhotoViewBeen.isEmpty()) {
			copyRels.replacePhoto(reinmbursementPhotoViewBeen.get(0));
			copyUsers = copyRels.getPhotoList();
		}
	}

	@Subscriber(tag = "reimbursement_verify")
	public void checkedReinmbursementVerify(ArrayList<ReinmbursementPhotoViewBean> reinmbursementPhotoViewBeen) {
		LogUtils.logError("", "checkedReinmbursementVerify 收到通知 : " + reinmbursementPhotoViewBeen.toString());
		verifyRels.setPhotoList(reinmbursementPhotoViewBeen, ReinmbursementPhotoView.verifyType);
		// The posted list object becomes verifyUsers, so later changes to it are seen by
		// saveApprove.
		verifyUsers = reinmbursementPhotoViewBeen;
	}

	@Subscriber(tag = "reimbursement_verify_exchange")
	public void checkedReinmbursementVerifyExchange(ArrayList<ReinmbursementPhotoViewBean> reinmbursementPhotoViewBeen) {
		LogUtils.logError("", "reimbursement_verify_exchange 收到通知 : " + reinmbursementPhotoViewBeen.toString());
		if (!reinmbursementPhotoViewBeen.isEmpty()) {
			verifyRels.replacePhoto(reinmbursementPhotoViewBeen.get(0));
			verifyUsers = verifyRels.getPhotoList();
		}
	}

	@Override
	protected void onDestroy() {

		// The saving dialog is dismissed before destroy, because it may still be showing when a
		// save response is pending.
		if (savingDialog != null) {
			savingDialog.dismiss();
		}

		super.onDestroy();
	}

	/**
	 * 加载审批人
	 *
	 * @param typeId
	 */
	final void loadVerifyUsers(String typeId) {

		// Asks for the default approvers and copy-to users of typeId for this approval; a code
		// "200" response replaces both lists.
		subscribeHttp(ObjectRequest.getInstance().getVerifyUser(typeId, approveId), new HttpSubscriber<PackResponse<VerifyUser>>() {
			@Override
			public void onError(Throwable e) {

				super.onError(e);
			}

			@Override
			public void onNext(PackResponse<VerifyUser> response) {

				super.onNext(response);

				switch (response.getCode()) {

					case "200":

						applyVerifyUser(response.getData());
						break;
				}
			}
		});
	}

	/**
	 * Clears and rebuilds both user lists from the server's defaults for the new type. In a system
	 * workflow, the users flagged is_system become immutable.
	 */
	private void applyVerifyUser(VerifyUser verifyUser) {
		List<ApproveInfo.ApproveVerifyRels.User> approveCarbonCopyUsers = verifyUser.getApproveCarbonCopyUsers();
		copyUsers.clear();
		if (approveCarbonCopyUsers != null && !approveCarbonCopyUsers.isEmpty()) {
			for (int i = 0; i < approveCarbonCopyUsers.size(); i++) {
				ReinmbursementPhotoViewBean reinmbursementPhotoViewBean = toPhotoViewBean(approveCarbonCopyUsers.get(i));
				LogUtils.logDefault("抄送人 : " + reinmbursementPhotoViewBean.getName());
				copyUsers.add(reinmbursementPhotoViewBean);
			}
		}
		if (verifyUser.isSystemApprovalWorkflow()) {
			copyImmutableIds = new ArrayList<>();
			// Index i pairs copyUsers with approveCarbonCopyUsers, since copyUsers was rebuilt
			// from that list in the same order.
			for (int i = 0; i < copyUsers.size(); i++) {
				if (approveCarbonCopyUsers.get(i).isIs_system()) {
					copyImmutableIds.add(copyUsers.get(i).getId());
				}
			}
			copyRels.setImmutableIds(copyImmutableIds);
		}
		copyRels.setEditable(true);
		copyRels.setMultipleAdd(false);
		copyRels.setPhotoList(copyUsers, ReinmbursementPhotoView.carbonCopyType);


		List<ApproveInfo.ApproveVerifyRels.User> approveVerifyUsers = verifyUser.getApproveVerifyUsers();
		verifyUsers.clear();
		if (approveVerifyUsers != null && !approveVerifyUsers.isEmpty()) {

			for (int i = 0; i < approveVerifyUsers.size(); i++) {
				ReinmbursementPhotoViewBean reinmbursementPhotoViewBean = toPhotoViewBean(approveVerifyUsers.get(i));
				LogUtils.logDefault("抄送人 : " + reinmbursementPhotoViewBean.getName());
				verifyUsers.add(reinmbursementPhotoViewBean);
			}
		}
		if (verifyUser.isSystemApprovalWorkflow()) {
			verifyImmutableIds = new ArrayList<>();
			// This uses the same index pairing as the copy-to loop, between verifyUsers and
			// approveVerifyUsers.
			for (int i = 0; i < verifyUsers.size(); i++) {
				if (approveVerifyUsers.get(i).isIs_system()) {
					verifyImmutableIds.add(verifyUsers.get(i).getId());
				}
			}
			verifyRels.setImmutableIds(verifyImmutableIds);
		}

		verifyRels.setEditable(true);
		verifyRels.setPhotoList(verifyUsers, ReinmbursementPhotoView.verifyType);
	}

	/**
	 * Turns a server user into a list bean that is checked and has status 0; fillApproveInfo
	 * builds the same fields inline.
	 */
	private ReinmbursementPhotoViewBean toPhotoViewBean(ApproveInfo.ApproveVerifyRels.User user) {
		ReinmbursementPhotoViewBean rpvb = new ReinmbursementPhotoViewBean();
		rpvb.setAvatar(user.getAvatar());
		rpvb.setName(user.getName());
		rpvb.setId(user.getId());
		rpvb.setStatus(0);
		rpvb.setSex(user.getSex());
		rpvb.setChecked(true);
		return rpvb;
	}

	private void onBackClick(View view) {
		exitActivity();
	}

	/**
	 * Checks the form and posts it. isSavingDraft lets missing fields through, but never an
	 * unparseable amount.
	 */
	private void saveApprove(boolean isSavingDraft) {

		disableSaveButtons();

		String title = teiTitle.getEdieText();
		String description = teiContent.getEdieText();

		// If the type, title or description is missing, a submit becomes an offer to save as
		// draft; a draft save goes on.
		if (hasEmptyArgument(formType, title, description)) {
			if (!isSavingDraft) {
				showDraftPrompt();
				enableSaveButtons();
				return;
			}
		}

		String amount = "";
		if ("2100000000".equals(formType)) {

			amount = teiAmount.getEdieText();

			if (TextUtils.isEmpty(amount)) {
				if (!isSavingDraft) {
					enableSaveButtons();
					ToastUtils.showShortToast("请输入付款金额");
					return;
				}
			} else {

				// Only the parse result matters: "12.5" passes, while "12a" throws and stops both
				// submit and draft.
				try {
					Double.parseDouble(amount);
				} catch (Exception e) {
					ToastUtils.showShortToast("请输入合法的付款金额");
					enableSaveButtons();
					return;

				}
			}
		}
		String borrowAmount = "";
		if ("2100000001".equals(formType)) {
			borrowAmount = teiBorrowAmount.getEdieText();

			if (TextUtils.isEmpty(borrowAmount)) {
				if (!isSavingDraft) {
					enableSaveButtons();
					ToastUtils.showShortToast("请输入借款金额");
					return;
				}
			} else {

				try {
					Double.parseDouble(borrowAmount);
				} catch (Exception e) {
					ToastUtils.showShortToast("请输入合法的借款金额");
					enableSaveButtons();
					return;

				}
			}

		}


		// With no approvers, a submit shows the draft prompt, while a draft save is sent anyway.
		if (verifyUsers.isEmpty()) {
			if (!isSavingDraft) {
				showDraftPrompt();
				enableSaveButtons();
				return;
			}
		}

		if (savingDialog == null) {
			savingDialog = new SavingDialog(this);
		}
		savingDialog.show();

		// The parameter map starts from signing fields built from the save URL and the active
		// user's access token.
		HashMap<String, String> params = (HashMap<String, String>) HttpConstant.generateSignParams(WelnolorHttp.baseUrl + Constants.apiVersionPath + "reimbursement/save-new", MyController.basicData.getActiveUser().getAccess_token());
		params.put("Approves[id]", approveId);

		params.put("Approves[title]", title);
		params.put("Approves[description]", description);

		if (!TextUtils.isEmpty(formType)) {
			params.put("Approves[form_type]", formType);
		}

		// Attachments are sent as indexed keys: two ids become "Approves[attachmentFiles][0]" and
		// "[1]".
		for (int i = 0; i < attachmentIds.size(); i++) {
			params.put("Approves[attachmentFiles][" + i + "]", attachmentIds.get(i));
		}

		if (clientId == null) {
			clientId = "";
		}
		params.put("Approves[client_id]", clientId);

		if (projectId == null) {
			projectId = "";
		}
		params.put("Approves[project_id]", projectId);

		for (int i = 0; i < copyUsers.size(); i++) {

			// A null entry is skipped but its index is still used, so the sent indices can have
			// gaps.
			if (copyUsers.get(i) != null)
				params.put("Approves[form_approveCarbonCopyRels][" + i + "]", copyUsers.get(i).getId());
		}

		if (!TextUtils.isEmpty(supplierId)) {
			params.put("Approves[supplier_id]", supplierId);
		}

		if (!TextUtils.isEmpty(contractId)) {
			params.put("Approves[purchase_contract_id]", contractId);
		}

		for (int i = 0; i < verifyUsers.size(); i++) {
			if (verifyUsers.get(i) != null)
				params.put("Approves[form_approveVerifyRels][" + i + "]", verifyUsers.get(i).getId());
		}


		// Drafts are marked with status "0"; a submit sends no status.
		if (isSavingDraft) {
			params.put("Approves[status]", "0");
		}

		params.put("posttime", HttpHelp.timestamp());
		// Every entry put before this line is passed to the signer; the entries added after it are
		// not part of the signed set.
		String sign = HttpHelp.sign(params, "");
		params.put("token", sign);

		if (!TextUtils.isEmpty(amount)) {
			params.put("Approves[amount]", amount);
		}
		if (!TextUtils.isEmpty(borrowAmount)) {
			params.put("Approves[borrow_amount]", borrowAmount);
		}


		if ("2100000001".equals(formType)) { // 借款审批
			params.put("Approves[borrow_collect_day]", borrowCollectDate);
		}

		// resubmit chooses getObject2 over getObject. Both use the same parameters and the same
		// response handling.
		subscribeHttp((resubmit ? ObjectRequest.getInstance().getObject2(params) : ObjectRequest.getInstance().getObject(params)), new HttpSubscriber<PackResponse<Object>>() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);

				// Restoring the buttons and dialog is posted to the UI thread, since views may
				// only be changed there.
				runOnUiThread(() -> finishSaving());

				ToastUtils.showShortToast(e.getMessage());
				LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
			}

			@Override
			public void onNext(PackResponse<Object> response) {

				super.onNext(response);

				// The buttons come back and the dialog closes on every response, whether it
				// succeeds or fails.
				enableSaveButtons();
				if (savingDialog != null) {
					savingDialog.dismiss();
				}

				switch (response.getCode()) {

					case "200":
						// The first message entry holds the success text for code "200" and the
						// error text for any other code.
						ToastUtils.showToastText(response.getMsg().get(0).getSuccess());
						exitActivity();
						break;

					default:
						ToastUtils.showToastText(response.getMsg().get(0).getError());
						break;
				}
			}

			private void finishSaving() {
				enableSaveButtons();
				if (savingDialog != null) {
					savingDialog.dismiss();
				}
			}
		});
	}

	private void onTypeClick(View view) {
		optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {

			@Override
			public void onItemSelected(String key, String value) {
				LogUtils.logError("", "确定返回: " + key + "&" + value);

				// This is checked before formType is overwritten, so picking the same type again
				// keeps the current approvers and copy-to users.
				if (!key.equals(formType)) {
					loadVerifyUsers(key);
				}

				formType = key;
				ttiType.setTextTwo(value);
				teiAmount.setVisibility("2100000000".equals(formType) ? View.VISIBLE : View.GONE);
				// Changing the type clears both amount fields, even for the same type.
				teiAmount.setTextTwo("");

				boolean isBorrowApprove = "2100000001".equals(formType);//借款单
				teiBorrowAmount.setVisibility(isBorrowApprove ? View.VISIBLE : View.GONE);
				ttiBorrowCollectDate.setVisibility(isBorrowApprove ? View.VISIBLE : View.GONE);

				teiBorrowAmount.setTextTwo("");
			}

			@Override
			public void onDismiss() {

			}
		});
		OptionsBean typeOptions = options.get("Approves[form_type]");
		// The options exist only after loadApproveInfo succeeds; before that, the tap is ignored.
		if (typeOptions == null) {
			return;
		}
		optionPopup.setData(typeOptions.getValue());
		optionPopup.showWithSelection(formType, ttiType);
	}

	private void onProjectClick(View view) {
		// clientId is emptied whenever the client text is edited, so a project can only be chosen
		// for a client picked from the list or loaded.
		if (TextUtils.isEmpty(clientId)) {
			ToastUtils.showToastText("请先选择客户");
			return;
		}

		optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {

			@Override
			public void onItemSelected(String key, String value) {
				LogUtils.logError("", "确定返回: " + key + "&" + value);
				projectId = key;
				ttiProject.setTextTwo(value.trim());
			}

			@Override
			public void onDismiss() {

			}
		});

		List<OptionsBean.ValueBean> projects = new ArrayList<>();

		LogUtils.logDefault("选择 项目 : " + this.projects.toString());

		// The list can also be empty while loadContactsByClient is still pending.
		if (this.projects == null || this.projects.size() <= 0) {

			ToastUtils.showShortToast("该客户没有项目");
			return;
		}

		for (KeyNameBean keyNameBean : this.projects) {
			OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
			valueBean.setKey("" + keyNameBean.getKey());
			valueBean.setName(keyNameBean.getName());
			projects.add(valueBean);
		}
		optionPopup.setData(projects);
		optionPopup.showWithSelection(projectId, ttiProject);
	}

	private void showDraftPrompt() {
		// The prompt's two buttons are wired by the calls after it, through the static views that
		// PopUpPromptsUtils keeps.
		PopUpPromptsUtils.showThreeButtonPrompt(ApproveEditActivity.this, "信息不完善，是否保存为草稿？", ResourcesUtils.getStringSafely(R.string.cancel), ResourcesUtils.getStringSafely(R.string.sure));

		// searchView starts a draft save, and ensureView only closes the prompt.
		PopUpPromptsUtils.searchView.setOnClickListener(view -> onDraftConfirmClick(view));
		PopUpPromptsUtils.ensureView.setOnClickListener(view -> onCancelDraftClick(view));
	}

	private void onDraftConfirmClick(View view) {

		PopUpPromptsUtils.dismissDialog();
		saveApprove(true);
	}

	/**
	 * Static because it only dismisses the shared prompt dialog and touches no activity state.
	 */
	private static void onCancelDraftClick(View view) {
		PopUpPromptsUtils.dismissDialog();
	}

	/**
	 * 保存按钮点击事件
	 *
	 * @param view
	 */
	private void onSaveClick(View view) { // 保存
		// A full submit, so missing fields lead to the draft prompt instead of being sent.
		saveApprove(false);
	}
}
