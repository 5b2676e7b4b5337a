/*
 * Shows the details of one pre-sales record with its comment list, and lets the user open the
 * linked client. initData reads the preSalesId extra and calls loadPreSalesInfo, which requests
 * the record and hands the model to fillPreSalesInfo. loadData repeats the request on refresh, and
 * onScrollBottom asks messageFragment for more comments on the same id. fillPreSalesInfo writes
 * the bound views, stores the client key used by the client-name click, and points messageFragment
 * at the record with type code "4".
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetPreSaleaInfo;
import com.welnolor.bms.model.PreSalesInfo;
import com.welnolor.bms.model.ReimbursementCount;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.PreSalseProjectTypeAdaper;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class PreSalesLeaveMessageActivity extends BaseLeaveMessageActivity {

	@BindView(R.id.pre_salse_following_work)
	ImageView preSalseFollowingWork;

	@BindView(R.id.pre_salse_client_name) ClientNameView preSalseClientName;
	@BindView(R.id.my_head) RoundImageView myHead;
	@BindView(R.id.created_by) TextView createdBy;

	@BindView(R.id.uploaded_photo) ImageView uploadedPhoto;
	@BindView(R.id.pre_salse_hour_spent) TextView preSalseHourSpent;
	@BindView(R.id.pre_salse_rep) TitleTextView preSalseRep;
	@BindView(R.id.pre_salse_following_work_content) TitleTextView preSalseFollowingWorkContent;
	@BindView(R.id.pre_salse_tags) TextView preSalseTags;
	@BindView(R.id.pre_salse_description_text) RecyclerView preSalseDescriptionText;
	@BindView(R.id.pre_salse_description) TitleBackgroundText preSalseDescription;
	@BindView(R.id.item_leave_message) LeaveMessageView itemLeaveMessage;
	@BindView(R.id.draft) ImageView draft;
	@BindView(R.id.pre_salse_item_rl) RelativeLayout preSalseItemRl;

	@BindView(R.id.schedule_ll) LinearLayout scheduleLl;

	@BindView(R.id.pre_salse_service) TitleBackgroundText preSalseService;

	@BindView(R.id.pre_salse_service_text) TextView preSalseServiceText;
	@BindView(R.id.pre_salse_service_text_iv) ImageView preSalseServiceTextIv;
	@BindView(R.id.pre_salse_service_rl) RelativeLayout preSalseServiceRl;

	@BindView(R.id.case_ll_image_1) ImageView caseLlImage1;
	@BindView(R.id.case_ll_text_1) TextView caseLlText1;
	@BindView(R.id.case_ll_1) LinearLayout caseLl1;
	@BindView(R.id.line_1) View line1;

	@BindView(R.id.pre_salse_attended_contacts) TitleTextView preSalseAttendedContacts;
	@BindView(R.id.pre_sales_assessm) TitleBackgroundText preSalesAssessm;

	@BindView(R.id.siv_address_in) TitleTextView sivAddressIn;
	@BindView(R.id.siv_data_in) TitleTextView sivDataIn;
	@BindView(R.id.siv_instance_in) TitleTextView sivInstanceIn;
	@BindView(R.id.siv_address_out) TitleTextView sivAddressOut;
	@BindView(R.id.siv_data_out) TitleTextView sivDataOut;
	@BindView(R.id.siv_instance_out) TitleTextView sivInstanceOut;
	@BindView(R.id.pre_salse_start_at) TitleTextView preSalseStartAt;
	@BindView(R.id.pre_salse_end_at) TitleTextView preSalseEndAt;

	@BindView(R.id.ttv_rei_amount) TitleTextView ttvReiAmount;
	/**
	 * Set only when a loaded record has a client; while it is empty the client-name click logs the
	 * key instead of opening anything.
	 */
	private String clientKey;
	private String clientName;

	/**
	 * Starts empty and is replaced by the preSalesId extra, which Bundle.getString returns as null
	 * when absent; the loading paths check it with TextUtils.isEmpty, which treats null and empty
	 * alike.
	 */
	private String preSalesId = "";
	@Override
	protected void initView() {
		super.initView();
		// Enables the client-name view and registers the click on its image; the handler reads
		// clientKey at click time, so a click before data arrives only logs.
		preSalseClientName.setEnable(true);
		preSalseClientName.setOnImageClickListener(new CustomLayoutInterface.OnClientNameClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(clientKey)) {
					openClientInfo(clientKey);
				} else {
					LogUtils.logError("", "客户Id : "+clientKey);
				}
			}
		});
		scheduleLl.setVisibility(View.GONE);

	}

	@Override
	protected void onScrollBottom() {
		super.onScrollBottom();
		// Loads more comments for the current record, using the same type code "4" that
		// fillPreSalesInfo passes to setTarget.
		messageFragment.setTargetAndLoad(preSalesId, "4", true);
	}

	private void openClientInfo(String clientId) {
		// The client is fetched first, and the screen is opened only when the response code is
		// "200"; otherwise the server's error text is toasted.
		ObjectRequest.getInstance().getClientEdit(clientId).subscribe(
				new HttpSubscriber<PackResponse<GetClientEditInfo>>(this) {
					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}

					@Override
					public void onNext(PackResponse<GetClientEditInfo> response) {
						super.onNext(response);
						// The code is compared as a String; any value other than "200" shows the
						// error of the first entry in the response's message list.
						switch (response.getCode()) {
							case "200":
								if (!TextUtils.isEmpty(clientId)) {
									Intent intent = new Intent(PreSalesLeaveMessageActivity.this,
											ClientInfoActivity.class);
									LogUtils.logError("", "客户Id : "+clientId);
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

	public void loadPreSalesInfo(String preSalesId) {
		// The request goes through subscribeHttp; on failure the base handler runs and the error
		// is logged, with no view changed here.
		subscribeHttp(ObjectRequest.getInstance().getPreSaleEdit(preSalesId), new HttpSubscriber<PackResponse<GetPreSaleaInfo>>() {
			@Override
			public void onError(Throwable e) {
				super.onError(e);
				LogUtils.logError("", "请求失败 getPreSalesEdit : "+e.getMessage());
			}

			@Override
			public void onNext(PackResponse<GetPreSaleaInfo> response) {
				super.onNext(response);
				// On success the refresh indicator is ended and the loading state set to 0 before
				// the views are filled from the model.
				PreSalesLeaveMessageActivity.this.onRefreshComplete();
				PreSalesLeaveMessageActivity.this.showLoadingState(0);
				PreSalesLeaveMessageActivity.this.fillPreSalesInfo(response.getData().getModel());

			}

		});

	}

	/**
	 * Writes the model into the views in one pass, most sections falling back to the not_set
	 * string when their value is missing. Order matters for preSalseHourSpent, which is set once
	 * and may be overwritten by the two location checks further down.
	 */
	public void fillPreSalesInfo(PreSalesInfo preSaleaInfo) {
		ReimbursementCount reimbursementCount = preSaleaInfo.getReimbursementCount();
		if (reimbursementCount != null && !TextUtils.isEmpty(reimbursementCount.getCount())) {
			ttvReiAmount.setText("¥ " + MathUtil.formatMoney(reimbursementCount.getCount()));
		} else {
			ttvReiAmount.setText(ResourcesUtils.getStringSafely(R.string.not_set));
		}
		if (preSaleaInfo.getSalesRep() == null) {
			preSalseRep.setText(ResourcesUtils.getStringSafely(R.string.not_set));
		} else {
			preSalseRep.setText(preSaleaInfo.getSalesRep().getName());
		}
		// With a service, the title row is recoloured to c5084ff and cleared to a single space
		// while the detail text and icon show; without one, the title row shows not_set in c888888
		// and both detail views are hidden.
		if (preSaleaInfo.getService() != null) {
			preSalseServiceText.setVisibility(View.VISIBLE);
			preSalseServiceTextIv.setVisibility(View.VISIBLE);
			preSalseService.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));

			// Builds markup such as "12. Title" with only the serial part in color #df6452.
			// The serial number and title are escaped, so markup characters in them show as text.
			String html = "<font color=\"#df6452\">" + TextUtils.htmlEncode(String.valueOf(preSaleaInfo.getService().getSerial_no())) + ". </font>" + TextUtils.htmlEncode(String.valueOf(preSaleaInfo.getService().getTitle()));
			Spanned sp = null;
			// Html.fromHtml with a flags argument exists only from API 24 (N); older devices use
			// the one-argument form.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
				sp = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
			} else {
				sp = Html.fromHtml(html);
			}
			preSalseServiceText.setText(sp);
			preSalseService.setText(" ");
		} else {
			preSalseService.setText(ResourcesUtils.getStringSafely(R.string.not_set));
			preSalseService.setTextColor(ResourcesUtils.getColor(R.color.c888888));
			preSalseServiceText.setVisibility(View.GONE);
			preSalseServiceTextIv.setVisibility(View.GONE);
		}
		preSalseStartAt.setText(StringUtils.truncateTo16(preSaleaInfo.getStart_at()));
		preSalseEndAt.setText(StringUtils.truncateTo16(preSaleaInfo.getEnd_at()));
		if (preSaleaInfo.isIs_draft()) {
			draft.setVisibility(View.VISIBLE);
		} else {
			draft.setVisibility(View.GONE);
		}

		// With no engineer, createdBy and myHead are left untouched, so on a refresh they keep
		// their earlier content.
		if (preSaleaInfo.getEngineer() != null) {
			createdBy.setText(preSaleaInfo.getEngineer().getName());
			// The avatar is loaded through ImageLoaderManager only when it exists and TextUtil.a
			// returns false for its name; otherwise the my_head_man drawable is shown.
			if (preSaleaInfo.getEngineer().getAvatar() != null && !TextUtil.a(preSaleaInfo.getEngineer().getAvatar().getName())) {
				ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, preSaleaInfo.getEngineer().getAvatar().getName(), preSaleaInfo.getEngineer().getSex()));
			} else {
				myHead.setImageResource(R.drawable.my_head_man);
			}
		}
		preSalseDescription.setText(preSaleaInfo.getDescription());
		// This hours text is only the default. If the out location is missing and start_at or
		// end_at is empty it becomes "未签退", and the later in-location check can replace it again.
		// Example: both locations null and end_at empty gives first "未签退", then "未签到", which is
		// what stays.
		preSalseHourSpent.setText(ResourcesUtils.getStringWithArgs(R.string.work_log_time_at_replace, preSaleaInfo.getHours_spent_display()));
		// An empty distance and the exact string "999999999" are both shown as not_set; any other
		// value goes through MathUtil.roundToInteger and gets a suffix.
		if (TextUtils.isEmpty(preSaleaInfo.getOutdistance()) || "999999999".equals(preSaleaInfo.getOutdistance())) {
			sivInstanceOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
		} else {
			sivInstanceOut.setText(MathUtil.roundToInteger(preSaleaInfo.getOutdistance()) + "米");
		}
		// A location whose address is empty counts as missing: the pin switches to
		// amap_position_normal and address and time show not_set.
		if (preSaleaInfo.getLocationOut() == null || TextUtils.isEmpty(preSaleaInfo.getLocationOut().getAddress())) {
			sivAddressOut.setImage(R.drawable.amap_position_normal);
			sivAddressOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
			sivDataOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
			// The hours text is replaced only when start_at or end_at is empty as well as the
			// location.
			if (TextUtils.isEmpty(preSaleaInfo.getStart_at()) || TextUtils.isEmpty(preSaleaInfo.getEnd_at())) {
				preSalseHourSpent.setText("未签退");
			}
		} else {

			LogUtils.logDefault("定位2222 : " + preSaleaInfo.getLocationOut().toString());
			sivAddressOut.setText(preSaleaInfo.getLocationOut().getAddress());
			sivDataOut.setText(StringUtils.truncate(preSaleaInfo.getLocationOut().getTime(), 16));
			sivAddressOut.setImage(R.drawable.amap_position);
		}
		if (TextUtils.isEmpty(preSaleaInfo.getIndistance()) || "999999999".equals(preSaleaInfo.getIndistance())) {
			sivInstanceIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
		} else {
			sivInstanceIn.setText(MathUtil.roundToInteger(preSaleaInfo.getIndistance()) + "米");
		}
		if (preSaleaInfo.getLocationIn() == null || TextUtils.isEmpty(preSaleaInfo.getLocationIn().getAddress())) {
			sivAddressIn.setImage(R.drawable.amap_position_normal);
			sivAddressIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
			sivDataIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
			if (TextUtils.isEmpty(preSaleaInfo.getStart_at()) || TextUtils.isEmpty(preSaleaInfo.getEnd_at())) {
				preSalseHourSpent.setText("未签到");
			}
		} else {
			LogUtils.logDefault("定位2222 : " + preSaleaInfo.getLocationIn().toString());
			sivAddressIn.setText(preSaleaInfo.getLocationIn().getAddress());
			sivDataIn.setText(StringUtils.truncate(preSaleaInfo.getLocationIn().getTime(), 16));
			sivAddressIn.setImage(R.drawable.amap_position);


		}
		// The list counts as unset when it is null, empty, or when TextUtil.a returns true for its
		// first name joined to "", which turns a null name into the text "null". Only the first
		// entry is checked.
		if (preSaleaInfo.getAttendedContacts() == null || preSaleaInfo.getAttendedContacts().size() <= 0||TextUtil.a(preSaleaInfo.getAttendedContacts().get(0).getName()+"")) {
			preSalseAttendedContacts.setText(ResourcesUtils.getStringSafely(R.string.not_set));
		} else {
			String attended = "";
			// Names are joined with a space before each one, so ["A", "B"] becomes " A B" with a
			// leading space.
			for (int i = 0; i < preSaleaInfo.getAttendedContacts().size(); i++) {
				attended += " " + preSaleaInfo.getAttendedContacts().get(i).getName();
			}
			preSalseAttendedContacts.setText(attended);
		}
		if (preSaleaInfo.getAttachmentRelationships() != null && preSaleaInfo.getAttachmentRelationships().size() > 0) {
			uploadedPhoto.setVisibility(View.VISIBLE);
		} else {
			uploadedPhoto.setVisibility(View.GONE);
		}
		// The client fields change only when a client is present; with no client the view shows
		// not_set but a key from an earlier load stays usable by the click.
		if (preSaleaInfo.getClient() == null) {
			preSalseClientName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
		} else {
			preSalseClientName.setText(preSaleaInfo.getClient().getName());
			clientKey = preSaleaInfo.getClient().getKey();
			clientName = preSaleaInfo.getClient().getName();
		}
		if (preSaleaInfo.getAttachmentRelationships() != null && preSaleaInfo.getAttachmentRelationships().size() > 0) {
			uploadedPhoto.setVisibility(View.VISIBLE);
		} else {
			uploadedPhoto.setVisibility(View.GONE);
		}
		List<PreSalesInfo.ProjectTypesBean> projectTypes = preSaleaInfo.getProjectTypes();
		// A null list is replaced and an empty one gets a single default ProjectTypesBean, so the
		// adapter always has at least one row.
		if (projectTypes == null) {
			projectTypes = new ArrayList<>();
		}

		if (projectTypes.size() <= 0) {
			projectTypes.add(new PreSalesInfo.ProjectTypesBean());
		}
		preSalseDescriptionText.setLayoutManager(new LinearLayoutManager(this));
		preSalseDescriptionText.setAdapter(new PreSalseProjectTypeAdaper(this, projectTypes, preSaleaInfo.getId()));
		// Without following work the content shows "否" and the marker image is hidden.
		if (preSaleaInfo.isHas_following_work()) {
			preSalseFollowingWork.setVisibility(View.VISIBLE);
			preSalseFollowingWorkContent.setText(preSaleaInfo.getFollowing_work_content());
		} else {
			preSalseFollowingWorkContent.setText("否");
			preSalseFollowingWork.setVisibility(View.GONE);
		}
		preSalesAssessm.setText(preSaleaInfo.getPre_sales_assessment());
		// The count and target are updated only when messageFragment exists; a null CommentCount
		// counts as 0, and the id becomes a String by appending "".
		if (messageFragment != null) {
			if (preSaleaInfo.getCommentCount() == null) {
				messageFragment.updateCommentCount(0);
			} else {
				messageFragment.updateCommentCount(preSaleaInfo.getCommentCount().getComment());
			}
			messageFragment.setTarget(preSaleaInfo.getId() + "", "4");
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_leave_message_pre_sales;
	}

	@Override
	public void loadData(boolean isLoadMore) {
		super.loadData(isLoadMore);
		if (!TextUtils.isEmpty(preSalesId)) {
			loadPreSalesInfo(preSalesId);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		// Reads the id from the launching intent; with no extras it stays empty, with no
		// preSalesId key it becomes null, and in both cases only an error is logged.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			preSalesId = bundle.getString("preSalesId");
		}
		if (!TextUtils.isEmpty(preSalesId)) {
			loadPreSalesInfo(preSalesId);
		} else {
			LogUtils.logError("", "preSalesId == null ");
		}
	}
}
