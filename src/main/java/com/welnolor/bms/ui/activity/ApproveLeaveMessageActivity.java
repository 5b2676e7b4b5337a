/*
 * Shows one approval item together with its leave-message thread, and lets the user open linked
 * records from it. initView reads the approval ID from the launching intent, and loadApproveInfo
 * fetches the approval and hands the model to bindApproveInfo. That method fills the header,
 * amounts, borrow details, attachments, approver and copy lists, advice entries and the client,
 * project, supplier and contract rows, and it passes the comment count and target to
 * messageFragment. Opening the approval detail screen sets refreshOnResume, so onResume reloads
 * the data once when the user comes back.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.ApproveInfo;
import com.welnolor.bms.model.GetApproveEditInfo;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ItemReinmbursementVerifyItemView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ApproveLeaveMessageActivity extends BaseLeaveMessageActivity {
    /**
     * The fields below are filled by the companion view binder; its bind and clearFields must list
     * the same set.
     */
    @BindView(R.id.rl_approve_item)
    RelativeLayout rlApproveItem;

    @BindView(R.id.iv_avatar)
    RoundImageView ivAvatar;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tbt_content)
    TitleBackgroundText tbtContent;

    @BindView(R.id.ttv_file)
    TitleTextView ttvFile;
    @BindView(R.id.iv_file)
    ImageView ivFile;
    @BindView(R.id.tv_file_count)
    TextView tvFileCount;

    @BindView(R.id.ttv_attachment)
    TitleTextView ttvAttachment;

    @BindView(R.id.ttv_created_at)
    TitleTextView ttvCreatedAt;
    @BindView(R.id.iv_attachment)
    ImageView ivAttachment;
    @BindView(R.id.tv_attachment_count)
    TextView tvAttachmentCount;

    @BindView(R.id.fl_verify_rels)
    FlowLayout flVerifyRels;
    @BindView(R.id.fl_copy_rels)
    FlowLayout flCopyRels;
    /**
     * Bound to the ttbv_client ID although the field is named ttbClient.
     */
    @BindView(R.id.ttbv_client)
    TitleTextBlueView ttbClient;
    @BindView(R.id.ttbv_project)
    TitleTextBlueView ttbvProject;
    @BindView(R.id.ttbv_supplier)
    TitleTextBlueView ttbvSupplier;
    @BindView(R.id.ttbv_contract)
    TitleTextBlueView ttbvContract;
    @BindView(R.id.ll_advice)
    LinearLayout llAdvice;

    @BindView(R.id.ll_approve)
    LinearLayout llApprove;
    @BindView(R.id.ll_resubmit)
    LinearLayout llResubmit;
    @BindView(R.id.item_leave_message)
    LeaveMessageView leaveMessageView;

    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.line_2)
    View line2;

    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @BindView(R.id.ttv_amount)
    TitleTextView ttvAmount;

    @BindView(R.id.ttv_borrow_amount)
    TitleTextView ttvBorrowAmount;
    @BindView(R.id.ttv_borrow_date)
    TitleTextView ttvBorrowDate;
    @BindView(R.id.iv_borrow_status)
    ImageView ivBorrowStatus;

    @BindView(R.id.ll_collect)
    LinearLayout llCollect;

    @BindView(R.id.line_0)
    View line0;


    /**
     * Read from the intent extra "id" in initView; loadApproveInfo, the message fragment and the
     * detail screen all use this one ID.
     */
    private String approveId;
    /**
     * Set just before the detail screen is launched and cleared in onResume after one reload, so
     * only a return from that screen triggers a refresh.
     */
    private boolean refreshOnResume = false;


    /**
     * Appends one inflated row per approver who left a non-empty description and never clears
     * llAdvice, so bindApproveInfo empties it first. Each row gets an avatar and one text of the
     * form name + suffix + description, with colours picked by the approver's status.
     */
    private void addAdviceViews(LinearLayout llAdvice, List<ApproveInfo.ApproveVerifyRels> approveVerifyRels) {

        LayoutInflater inflater = LayoutInflater.from(llAdvice.getContext());

        for (ApproveInfo.ApproveVerifyRels verify : approveVerifyRels) {

            String description = verify.getDescription();
            // Approvers without a description get no row at all.
            if (description == null || description.isEmpty()) continue;

            ApproveInfo.ApproveVerifyRels.User user = verify.getUser();
            View view = inflater.inflate(R.layout.item_approve_advice, llAdvice, false);
            // The row is attached before it is filled, because inflate was called with
            // attachToRoot false.
            llAdvice.addView(view);

            TextView tvText = view.findViewById(R.id.tv_text);

            ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
            // Loads the avatar by name and sex only if an avatar object exists and TextUtil.a
            // rejects its name; otherwise the default head drawable is shown.
            if (user.getAvatar() != null && !TextUtil.a(user.getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivAvatar, user.getAvatar().getName(), user.getSex()));
            } else {
                ivAvatar.setImageResource(R.drawable.my_head_man);
            }

            String status = getStatusSuffix(verify.getStatus());
            String name = user.getName();
            String content = verify.getDescription();


            // Example: a name of length 2 with the status-1 suffix of 6 characters and a
            // description of length 2 gives a 10-character text whose spans cover [0,2) for the
            // name, [2,8) for the suffix and [8,10) for the description.
            String text = name + status + content;
            SpannableString spannableString = new SpannableString(text);

            // A first-line indent spans the whole text; the rest of the lines get no indent (the
            // second argument is 0).
            spannableString.setSpan(new LeadingMarginSpan.Standard(AutoUtils.i(42), 0), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // The three colour spans sit end to end, each starting where the previous one ends, so
            // together they cover the text exactly.
            spannableString.setSpan(new ForegroundColorSpan(getNameTextColor(verify.getStatus())), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getStatusTextColor(verify.getStatus())), name.length(), name.length() + status.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888)), name.length() + status.length(), name.length() + status.length() + content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvText.setText(spannableString);
        }


    }

    /**
     * Status 1 selects one suffix, and any other status value, including unknown ones, selects the
     * other.
     */
    private String getStatusSuffix(int status) {
        if (status == 1) {
            return "的审批意见：";
        }
        return "的拒绝原因：";
    }

    /**
     * Status 1 colours the suffix c333333, while every other status uses e06453.
     */
    private int getStatusTextColor(int status) {
        if (status == 1) {
            return ResourcesUtils.getColor(R.color.c333333);
        }
        return ResourcesUtils.getColor(R.color.e06453);
    }

    /**
     * Status 1 colours the name c888888; any other status gives the name the same e06453 as its
     * suffix.
     */
    private int getNameTextColor(int status) {
        if (status == 1) {
            return ResourcesUtils.getColor(R.color.c888888);
        }
        return ResourcesUtils.getColor(R.color.e06453);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_approve_leave_message;
    }

    /**
     * Loads the approval without the empty-ID check that loadData makes, so it relies on initView
     * having set approveId already.
     */
    @Override
    protected void initData() {

        loadApproveInfo();
    }


    /**
     * Runs the base setup first, then reads the ID and wires the clicks on top of the base's
     * views.
     */
    @Override
    protected void initView() {
        super.initView();

        approveId = getIntent().getStringExtra("id");
        // The operation bar stays hidden on this screen for every approval.
        llOperation.setVisibility(View.GONE);
        // Row clicks are forwarded to leaveMessageBack.performTextClick instead of opening a
        // screen here.
        rlApproveItem.setOnClickListener(this::onApproveItemClick);
        leaveMessageBack.setOnTextClickListener(new CustomLayoutInterface.OnTextClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ApproveInfoActivity.class);
                intent.putExtra("id", approveId);
                // The flag is set before launch so that returning from the detail screen reloads
                // this approval through onResume.
                refreshOnResume = true;
                BaseActivity.launchIntent(intent);
            }

            @Override
            public void onLongClick(View view) {

            }
        });
    }

    /**
     * When the list is scrolled to the bottom, the message fragment loads for this approval with
     * the same "37" target string that bindApproveInfo uses.
     */
    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();

        messageFragment.setTargetAndLoad(approveId, "37", true);
    }

    /**
     * Reload entry point, used by onResume: the base reload runs first, then the approval is
     * fetched again only when an ID exists.
     */
    @Override
    public void loadData(boolean isNotifyData) {
        super.loadData(isNotifyData);
        if (!TextUtils.isEmpty(approveId)) {
            // Loading state 1 is shown before the request; the callbacks switch it to 0 on success
            // or 2 on failure.
            showLoadingState(1);
            loadApproveInfo();
        }
    }

    /**
     * Fetches the approval's edit model for approveId. Only code "200" binds the data; any other
     * code shows the first error message and loading state 2, as a network error does.
     */
    public void loadApproveInfo() {
        subscribeHttp(ObjectRequest.getInstance().getApproveEdit(approveId), new HttpSubscriber<PackResponse<GetApproveEditInfo>>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showLoadingState(2);
                LogUtils.logError("", "请求失败 getApproveEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetApproveEditInfo> result) {
                super.onNext(result);
                switch (result.getCode()) {
                    case "200":
                        // Ends any pull-to-refresh before the model is bound.
                        onRefreshComplete();
                        showLoadingState(0);

                        // The approval sits under getData().getModel() and is passed whole to
                        // bindApproveInfo.
                        ApproveInfo approveInfo = result.getData().getModel();
                        bindApproveInfo(approveInfo);
                        break;

                    default:
                        ToastUtils.showShortToast(result.getMsg().get(0).getError());
                        showLoadingState(2);
                        break;
                }
            }
        });
    }

    /**
     * Requests the client's edit data first and opens ClientInfoActivity only when that call
     * returns "200" and clientId is non-empty. The response body is not read; only its code
     * decides whether the screen opens, and a failing code shows the first error message instead.
     */
    private void openClientInfo(final String clientId) {
        ObjectRequest.getInstance().getClientEdit(clientId).subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> result) {
                super.onNext(result);

                switch (result.getCode()) {
                    case "200":
                        if (!TextUtils.isEmpty(clientId)) {
                            Intent intent = new Intent(ApproveLeaveMessageActivity.this, ClientInfoActivity.class);
                            LogUtils.logError("", "客户Id : " + clientId);
                            intent.putExtra("clientId", clientId);
                            BaseActivity.launchIntent(intent);
                        }
                        break;

                    default:
                        ToastUtils.showShortToast(result.getMsg().get(0).getError());
                        break;
                }
            }

        });

    }

    /**
     * Works like openClientInfo for projects: it calls getProjectEdit2 and opens
     * ProjectInfoActivity with extra "projectId" only on code "200" and when TextUtil.a rejects
     * the ID.
     */
    public void openProjectInfo(String projectId) {
        ObjectRequest.getInstance().getProjectEdit2(projectId).subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetProjectEditInfo> result) {
                super.onNext(result);

                switch (result.getCode()) {
                    case "200":
                        if (!TextUtil.a(projectId)) {
                            Intent intent = new Intent(ApproveLeaveMessageActivity.this, ProjectInfoActivity.class);
                            intent.putExtra("projectId", projectId);
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(result.getMsg().get(0).getError());
                        break;
                }
            }

        });

    }

    /**
     * With a linked client the client's page is opened; without one the approval's edit screen
     * opens with the approval ID, so the user can set a client there.
     */
    private void onClientClick(ApproveInfo approveInfo, View view) {
        LogUtils.logDefault("点击客户");
        if (approveInfo.getClient() != null) {
            openClientInfo(approveInfo.getClient().getId());
        } else {
            Intent intent = new Intent(this, ApproveEditActivity.class);
            intent.putExtra("id", approveInfo.getId());
            BaseActivity.launchIntent(intent);
        }
    }

    /**
     * Same rule as onClientClick, using the linked project instead of the client.
     */
    private void onProjectClick(ApproveInfo approveInfo, View view) {
        if (approveInfo.getProject() != null) {
            openProjectInfo(approveInfo.getProject().getId());
        } else {
            Intent intent = new Intent(this, ApproveEditActivity.class);
            intent.putExtra("id", approveInfo.getId());
            BaseActivity.launchIntent(intent);
        }
    }

    /**
     * Only opens the supplier page when hasModule is true, which bindApproveInfo computes from the
     * menu check; otherwise the click does nothing.
     */
    private void openSupplierInfo(boolean hasModule, KeyNameBean supplier, View view) {
        if (hasModule) {
            Intent intent = new Intent(this, SupplierInfoActivity.class);
            intent.putExtra("supplierId", supplier.getKey());
            BaseActivity.launchIntent(intent);
        }
    }

    /**
     * Opens the purchase contract page by the contract key only when hasModule is true, and does
     * nothing otherwise.
     */
    private void openContractInfo(boolean hasModule, KeyNameBean contract, View view) {
        if (hasModule) {
            Intent intent = new Intent(this, PurchaseContractInfoActivity.class);
            intent.putExtra("purchaseContractId", contract.getKey());
            BaseActivity.launchIntent(intent);
        }
    }

    private void onApproveItemClick(View view) {
        leaveMessageBack.performTextClick();
    }

    /**
     * Copies one approval model onto every section of the screen. Containers that get views added
     * are cleared first, so calling this again on a reload rebuilds them without duplicates.
     * Fields left empty by the server show the not_set string instead of blank text.
     */
    private void bindApproveInfo(ApproveInfo approveInfo) {

        String createdName = "";
        //头像 姓名
        ApproveInfo.CreatedBy createdBy = approveInfo.getCreatedBy();
        if (createdBy != null) {
            // The creator's name plus a possessive suffix becomes the prefix of the type line;
            // example: name N and type T give "N的T". Without a creator the prefix stays empty and
            // no avatar is set here.
            createdName = createdBy.getName() + "的";
            //头像
            if (createdBy.getAvatar() != null && !TextUtil.a(createdBy.getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivAvatar, createdBy.getAvatar().getName(), createdBy.getSex()));
            } else {
                ivAvatar.setImageResource(R.drawable.my_head_man);
            }
        }


        //审批类型
        ApproveInfo.Type type = approveInfo.getType();
        // A missing type, or a type with no name, adds not_set after the prefix instead of the
        // type name.
        String typeText = createdName;
        if (type != null && type.getName() != null) {
            typeText += type.getName();
        } else {
            typeText += ResourcesUtils.getStringSafely(R.string.not_set);
        }
        if (typeText.isEmpty())
            typeText = ResourcesUtils.getStringSafely(R.string.not_set);
        tvType.setText(typeText);

        //状态
        tvStatus.setText(approveInfo.getStatus_display());
        // Text, colour and background of the status badge all come from the model itself.
        tvStatus.setTextColor(approveInfo.getStatusTextColor());
        tvStatus.setBackground(approveInfo.getStatusDrawable());

        //标题
        tvTitle.setText(getString(R.string.title) + "：" + approveInfo.getTitle());
        // The description is limited to 10 lines.
        tbtContent.setMaxLines(10);
        tbtContent.setText(approveInfo.getDescription());


        //金额
        String typeId = type != null ? type.getId() : null;
        // The amount row is visible only when the type ID equals that exact string, though its
        // text is set below in every case.
        ttvAmount.setVisibility("2100000000".equals(typeId) ? View.VISIBLE : View.GONE);
        String amount = approveInfo.getAmount();
        if (TextUtils.isEmpty(amount)) {
            ttvAmount.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            // Prints "¥ " + formatMoney(amount) + "元"; the borrow amount below uses the same
            // prefix without the trailing unit.
            ttvAmount.setText("¥ " + MathUtil.formatMoney(amount) + "元");
        }

        //借款
        ttvBorrowAmount.setVisibility("2100000001".equals(typeId) ? View.VISIBLE : View.GONE);
        ttvBorrowDate.setVisibility("2100000001".equals(typeId) ? View.VISIBLE : View.GONE);
        if ("2100000001".equals(typeId)) {
            String amountStr = approveInfo.getBorrow_amount();
            String dateStr = approveInfo.getBorrow_collect_day();

            // 借款金额
            if (TextUtils.isEmpty(amountStr)) {
                ttvBorrowAmount.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            } else {
                ttvBorrowAmount.setText("¥ " + MathUtil.formatMoney(amountStr));
            }

            // 归还日期
            if (TextUtils.isEmpty(dateStr)) {
                ttvBorrowDate.setText(ResourcesUtils.getStringSafely(R.string.not_set));
                ttvBorrowDate.setTextColor(ContextCompat.getColor(ttvBorrowDate.getContext(), R.color.c888888));
            } else {
                // 逾期未还
                if ("-1".equals(approveInfo.getBorrow_collect_status())) {
                    if (approveInfo.getStatus() == 2) {
                        ttvBorrowDate.setText(dateStr + "（逾期" + approveInfo.getBorrow_expire_day() + "天）");
                        ttvBorrowDate.setTextColor(ContextCompat.getColor(ttvBorrowDate.getContext(), R.color.rejected_text_color));
                    } else {
                        ttvBorrowDate.setText(dateStr);
                        ttvBorrowDate.setTextColor(ContextCompat.getColor(ttvBorrowDate.getContext(), R.color.c888888));
                    }

                } else {
                    ttvBorrowDate.setText(dateStr);
                    ttvBorrowDate.setTextColor(ContextCompat.getColor(ttvBorrowDate.getContext(), R.color.c888888));
                }
            }

            // The icon is shown only for approval status 2; its image is still picked below so
            // that it matches the collect status.
            ivBorrowStatus.setVisibility(approveInfo.getStatus() == 2 ? View.VISIBLE : View.GONE);

            // 归还状态 1：已归还；0：未归还；-1：逾期未还
            if ("1".equals(approveInfo.getBorrow_collect_status())) {
                ivBorrowStatus.setImageResource(R.drawable.already_paid_back);
            } else if ("0".equals(approveInfo.getBorrow_collect_status())) {
                ivBorrowStatus.setImageResource(R.drawable.not_paid_back);
            } else if ("-1".equals(approveInfo.getBorrow_collect_status())) {
                ivBorrowStatus.setImageResource(R.drawable.paid_back_overdue);
            }

        } else {
            // For any other type the icon is hidden, but the borrow rows keep their earlier text;
            // only their visibility was changed above.
            ivBorrowStatus.setVisibility(View.GONE);
        }


        //附件
        List<?> attachmentRelationships = approveInfo.getAttachmentRelationships();
        // A null or empty list hides the icon and count and shows not_set; otherwise the count
        // reads, for example, "(3)" for three attachments.
        if (attachmentRelationships == null || attachmentRelationships.isEmpty()) {
            ivAttachment.setVisibility(View.GONE);
            tvAttachmentCount.setVisibility(View.GONE);
            ttvAttachment.setRawText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            ivAttachment.setVisibility(View.VISIBLE);
            tvAttachmentCount.setVisibility(View.VISIBLE);
            // The raw text is emptied so that only the icon and count appear beside the title.
            ttvAttachment.setRawText("");
            tvAttachmentCount.setText("(" + attachmentRelationships.size() + ")");
        }

        //文件
        List<?> files = approveInfo.getFiles();
        // Same rule as the attachments, applied to the approval's files.
        if (files == null || files.isEmpty()) {
            ivFile.setVisibility(View.GONE);
            tvFileCount.setVisibility(View.GONE);
            ttvFile.setRawText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            ivFile.setVisibility(View.VISIBLE);
            tvFileCount.setVisibility(View.VISIBLE);
            ttvFile.setRawText("");
            tvFileCount.setText("(" + files.size() + ")");
        }


        //提交时间
        String createdAt = approveInfo.getCreated_at();
        // Drops everything from the last colon onward, so "12:30:45" becomes "12:30"; a value with
        // no colon is shown unchanged.
        if (createdAt.contains(":")) {
            createdAt = createdAt.substring(0, createdAt.lastIndexOf(":"));
        }
        ttvCreatedAt.setText(createdAt);


        final List<ApproveInfo.ApproveVerifyRels> verifyRels = approveInfo.getApproveVerifyRels();
        final List<ApproveInfo.ApproveCarbonCopyRels> copyRels = approveInfo.getApproveCarbonCopyRels();

        //审批人
        flVerifyRels.removeAllViews();
        if (verifyRels != null) {
            String textTitle = ResourcesUtils.getStringSafely(R.string.reinmbursement_verify_rels) + "：";
            if (verifyRels.isEmpty()) {
                textTitle += ResourcesUtils.getStringSafely(R.string.not_set);
            }

            // The heading is drawn through the same item view by a placeholder entry with status
            // 999 and its user name set to the title text, which ends in not_set when the list is
            // empty.
            ApproveInfo.ApproveVerifyRels empty = new ApproveInfo.ApproveVerifyRels();
            empty.setStatus(999);
            ApproveInfo.ApproveVerifyRels.User user = new ApproveInfo.ApproveVerifyRels.User();
            user.setName(textTitle);
            empty.setUser(user);

            ItemReinmbursementVerifyItemView itemVerifyItemView = new ItemReinmbursementVerifyItemView(flVerifyRels.getContext(), false, empty);
            itemVerifyItemView.setNameColor(ResourcesUtils.getColor(R.color.c333333));
            itemVerifyItemView.setNameSize(AutoUtils.i(26));
            flVerifyRels.addView(itemVerifyItemView);
            // Every approver but the last gets the connecting line; with 3 approvers, indices 0
            // and 1 show it and index 2 does not.
            for (int i = 0; i < verifyRels.size(); i++) {
                Boolean showLineProgress = true;
                if (i == verifyRels.size() - 1) {
                    showLineProgress = false;
                }
                ItemReinmbursementVerifyItemView itemVerifyItem = new ItemReinmbursementVerifyItemView(flVerifyRels.getContext(), showLineProgress, verifyRels.get(i));
                flVerifyRels.addView(itemVerifyItem);
            }
        }


        //抄送
        flCopyRels.removeAllViews();
        // The copy heading is a TitleTextView; it shows not_set for an empty list and empty raw
        // text otherwise, and a null list adds nothing.
        if (copyRels != null) {
            TitleTextView titleCopyRels = new TitleTextView(flCopyRels.getContext());
            titleCopyRels.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            titleCopyRels.setTitleColor(ResourcesUtils.getColor(R.color.c333333));
            titleCopyRels.setTitle(ResourcesUtils.getStringSafely(R.string.copy_rels));
            if (copyRels.isEmpty()) {
                titleCopyRels.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            } else {
                titleCopyRels.setRawText("");
            }
            flCopyRels.addView(titleCopyRels);
            for (int i = 0; i < copyRels.size(); i++) {
                boolean hideLine = false;
                if (i == copyRels.size() - 1) {
                    hideLine = true;
                }
                // This overload takes the carbon-copy entry before the flag, and the flag hides
                // the line only on the last entry.
                ItemReinmbursementVerifyItemView itemVerifyItem = new ItemReinmbursementVerifyItemView(flCopyRels.getContext(), copyRels.get(i), hideLine);
                flCopyRels.addView(itemVerifyItem);
            }
        }

        //客户
        if (approveInfo.getClient() != null && !TextUtils.isEmpty(approveInfo.getClient().getName())) {
            ttbClient.setVisibility(View.VISIBLE);
            ttbClient.setTextAndArrow(approveInfo.getClient().getName(), ModuleUtil.hasMenuTitle("客户信息"));
        } else ttbClient.setVisibility(View.GONE);
        // The listener is attached even when the row is hidden, and onClientClick handles the case
        // with no client.
        ttbClient.setOnTitleTextBlueClickListener(view -> onClientClick(approveInfo, view));

        //项目
        if (approveInfo.getProject() != null && !TextUtils.isEmpty(approveInfo.getProject().getName())) {
            ttbvProject.setVisibility(View.VISIBLE);
            ttbvProject.setTextAndArrow(approveInfo.getProject().getName(), ModuleUtil.hasMenuTitle("商机信息"));
        } else ttbvProject.setVisibility(View.GONE);
        ttbvProject.setOnTitleTextBlueClickListener(view -> onProjectClick(approveInfo, view));
        //意见
        llAdvice.removeAllViews();
        if (verifyRels != null && !verifyRels.isEmpty()) {
            addAdviceViews(llAdvice, verifyRels);
        }


        //供应商
        KeyNameBean supplier = approveInfo.getSupplier();
        if (supplier == null) {
            ttbvSupplier.setVisibility(View.GONE);
        } else {
            ttbvSupplier.setVisibility(View.VISIBLE);
            boolean hasModule = ModuleUtil.hasMenuTitle("供应商");
            ttbvSupplier.setTextAndArrow(supplier.getName(), hasModule);
            ttbvSupplier.setOnTitleTextBlueClickListener(view -> openSupplierInfo(hasModule, supplier, view));
        }

        //采购合同
        KeyNameBean purchaseContract = approveInfo.getPurchaseContract();
        if (purchaseContract == null) {
            ttbvContract.setVisibility(View.GONE);
        } else {
            ttbvContract.setVisibility(View.VISIBLE);
            boolean hasModule = ModuleUtil.hasMenuTitle("采购合同");
            ttbvContract.setTextAndArrow(purchaseContract.getName(), hasModule);
            ttbvContract.setOnTitleTextBlueClickListener(view -> openContractInfo(hasModule, purchaseContract, view));
        }

        //评论
        if (messageFragment != null) {
            if (approveInfo.getCommentCount() == null){
                messageFragment.updateCommentCount(0);
            }else{
                messageFragment.updateCommentCount(approveInfo.getCommentCount().getComment());
            }

            // Points the fragment at this approval with the "37" target string also used by
            // onScrollBottom.
            messageFragment.setTarget(approveInfo.getId(), "37");
        }
    }


    /**
     * After the base onResume, reloads once if the detail screen was opened, then clears the flag
     * so later resumes do not reload.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (refreshOnResume) {
            loadData(false);
            refreshOnResume = false;
        }
    }
}
