/*
 * Renders one approval record in a client's approval list and routes the taps on it to other
 * screens. bindData fills the views, which the generated ViewBinder stores in this holder's
 * fields, from an ApproveInfo. It sets text, status colours, conditional rows, attachment counts,
 * approver and copy-recipient flows, and the advice comments. It then installs click listeners
 * that capture that same record. The taps open activities through BaseActivity.launchIntent, fetch
 * a project before opening it, or show approve and collect popups that are cached per holder. When
 * a popup reports completion, the fragment passed to the constructor reloads its list.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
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
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ApproveEditActivity;
import com.welnolor.bms.ui.activity.ApproveInfoActivity;
import com.welnolor.bms.ui.activity.ApproveLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.PurchaseContractInfoActivity;
import com.welnolor.bms.ui.activity.SupplierInfoActivity;
import com.welnolor.bms.ui.adapter.base.ReferencedAdapterItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ItemReinmbursementVerifyItemView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.fragment.ClientApproveFragment;
import com.welnolor.bms.ui.popupwindow.ApprovePopupWindow;
import com.welnolor.bms.ui.popupwindow.CollectPopupWindow;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ApproveItemOfClient extends ReferencedAdapterItem<ApproveInfo> {
    /**
     * Holds the record from the latest bindData call; the amount and borrow-collect fields are
     * read back from it inside that same call.
     */
    private ApproveInfo approveInfo;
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
    /**
     * Separator views whose visibility follows the button next to them: line1 follows approve,
     * line2 follows resubmit, and line0 follows collect.
     */
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.line_2)
    View line2;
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



    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private ClientInfoActivity activity;
    private ClientApproveFragment approveFragment;

    /**
     * The activity serves as the context for intents and popups and is told about the approve
     * popup, while the fragment is asked to reload when a popup finishes.
     */
    public ApproveItemOfClient(ClientApproveFragment approveFragment, ClientInfoActivity activity) {
        super(activity, R.layout.item_approve_of_client);
        this.activity = activity;
        this.approveFragment = approveFragment;
    }

    /**
     * Opens the edit screen with "resubmit" set to true, which is the only difference from the
     * edit launch in onProjectClick, where that extra is absent.
     */
    private void openResubmit(ApproveInfo info, View view) {
        Intent intent = new Intent(activity, ApproveEditActivity.class);
        intent.putExtra("id", info.getId());
        intent.putExtra("resubmit", true);
        BaseActivity.launchIntent(intent);
    }

    private void openLeaveMessage(ApproveInfo info, View view) {
        Intent intent = new Intent(activity, ApproveLeaveMessageActivity.class);
        intent.putExtra("id", info.getId());
        BaseActivity.launchIntent(intent);
    }
    private void openApproveInfo(ApproveInfo info, View view) {
        Intent intent = new Intent(activity, ApproveInfoActivity.class);
        intent.putExtra("id", info.getId());
        BaseActivity.launchIntent(intent);
    }
    /**
     * Does nothing unless hasMenuText is true, so the row stays inert without the menu permission;
     * otherwise the bean's key is passed as "supplierId".
     */
    private void openSupplier(boolean hasMenuText,KeyNameBean keyNameBean, View view) {
        if (hasMenuText) {
            Intent intent = new Intent(activity, SupplierInfoActivity.class);
            intent.putExtra("supplierId", keyNameBean.getKey());
            BaseActivity.launchIntent(intent);
        }



    }
    /**
     * Same gate as openSupplier, with the key passed as "purchaseContractId".
     */
    private void openPurchaseContract(boolean hasMenuText,KeyNameBean keyNameBean, View view) {
        if (hasMenuText) {
            Intent intent = new Intent(activity, PurchaseContractInfoActivity.class);
            intent.putExtra("purchaseContractId", keyNameBean.getKey());
            BaseActivity.launchIntent(intent);
        }
    }

    /**
     * Created on the first collect tap and reused for later taps on any record bound to this
     * holder.
     */
    private CollectPopupWindow collectPopup;

    /**
     * On reuse only the request id changes, so the anchor view and the listener from the first
     * creation stay in place.
     */
    private void showCollectPopup(View v, String id) {

        if (collectPopup == null) {
            collectPopup = new CollectPopupWindow(v, activity, id);
            collectPopup.setOnPopupWindowListener(new CollectPopupWindow.OnPopupWindowListener() {
                @Override
                public void onSuccess() {
                    // A successful collect reloads the fragment's list with
                    // refreshOrLoadMore(false), so this row is rebound with fresh data.
                    approveFragment.refreshOrLoadMore(false);

                }

                @Override
                public void onDismiss() {
                }
            });
        } else {
            collectPopup.setRequestId(id);
        }
        collectPopup.showWindow();
    }

    private ApprovePopupWindow approvePopup;

    /**
     * Uses the same lazy create-then-retarget pattern as showCollectPopup, and any result,
     * whatever the refresh flag, triggers a reload.
     */
    private void showApprovePopup(View v, String id) {
        if (approvePopup == null) {
            approvePopup = new ApprovePopupWindow(v, activity, id);
            approvePopup.setListener(new ApprovePopupWindow.OnPopupWindowListener() {
                @Override
                public void onResult(boolean refresh) {
                    approveFragment.refreshOrLoadMore(false);
                }

                @Override
                public void onDismiss() {
                }
            });
        } else {
            approvePopup.setRequestId(id);
        }
        // The activity is given the popup before it is shown, so the activity can reach the popup
        // that is currently open.
        activity.setApprovePopupWindow(approvePopup);
        approvePopup.show();
    }

    /**
     * Appends one inflated advice row per approver that has a non-empty description, so approvers
     * without text produce no row; the caller clears llAdvice first.
     */
    private void addAdviceViews(LinearLayout llAdvice, List<ApproveInfo.ApproveVerifyRels> rels) {
        LayoutInflater inflater = LayoutInflater.from(llAdvice.getContext());
        for (ApproveInfo.ApproveVerifyRels rel : rels) {
            if (rel.getDescription() == null || rel.getDescription().isEmpty())
                continue;
            ApproveInfo.ApproveVerifyRels.User user = rel.getUser();

            View inflate = inflater.inflate(R.layout.item_approve_advice, llAdvice, false);
            llAdvice.addView(inflate);
            TextView text = inflate.findViewById(R.id.tv_text);
            ImageView view = inflate.findViewById(R.id.iv_avatar);
            // Falls back to the bundled my_head_man drawable when the user has no avatar or when
            // TextUtil.a rejects the avatar name.
            if (user.getAvatar() != null && !TextUtil.a(user.getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(view, user.getAvatar().getName(),user.getSex()));
            } else {
                view.setImageResource(R.drawable.my_head_man);
            }
            String statusStr = getStatusSuffix(rel.getStatus());

            StringBuilder sb = new StringBuilder();
            String nameStr = user.getName();
            String detail = rel.getDescription();
            // The row text is name, then status suffix, then description. With a 3-character name,
            // the 6-character suffix, and a 4-character description, the spans below cover 0–3,
            // 3–9 and 9–13.
            sb.append(nameStr).append(statusStr).append(detail);

            SpannableString span = new SpannableString(sb.toString());
            // LeadingMarginSpan.Standard indents only the first line, by the amount
            // AutoUtils.i(42) returns, and leaves wrapped lines flush so the text starts beside
            // the avatar.
            span.setSpan(new LeadingMarginSpan.Standard(AutoUtils.i(42), 0), 0, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The name range takes getStatusColor and the suffix range takes getNameColor, so
            // changing either helper changes a different part of the row than its name suggests.
            ForegroundColorSpan nameSpan = new ForegroundColorSpan(getStatusColor(rel.getStatus()));
            span.setSpan(nameSpan, 0, nameStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan bodySpan = new ForegroundColorSpan(getNameColor(rel.getStatus()));

            span.setSpan(bodySpan, nameStr.length(), nameStr.length() + statusStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan textSpan = new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888));

            span.setSpan(textSpan, nameStr.length() + statusStr.length(), nameStr.length() + statusStr.length() + detail.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setText(span);
        }
    }

    /**
     * Status 1 gets the approval-opinion suffix, and every other status, including unknown ones,
     * gets the rejection-reason suffix.
     */
    private String getStatusSuffix(int status) {
        if (status == 1) {
            return "的审批意见：";
        } else {
            return "的拒绝原因：";
        }
    }
    private int getNameColor(int status) {
        if (status == 1) {
            return ResourcesUtils.getColor(R.color.c333333);
        } else {
            return ResourcesUtils.getColor(R.color.e06453);
        }
    }
    /**
     * Both colour helpers return the same e06453 colour for any status other than 1 and differ
     * only for status 1.
     */
    private int getStatusColor(int status) {
        if (status == 1) {
            return ResourcesUtils.getColor(R.color.c888888);
        } else {
            return ResourcesUtils.getColor(R.color.e06453);
        }
    }

    /**
     * Statuses 0, 1 and 2 map to the draft, approving and approved backgrounds, and any other
     * value falls through to the rejected one.
     */
    private int getStatusBackground(int status) {
        if (status == 0) {
            return R.drawable.draft_bg;
        } else if (status == 1) {
            return R.drawable.approving_bg;
        } else if (status == 2) {
            return R.drawable.approved_bg;
        } else {
            return R.drawable.rejected_bg;

        }
    }

    private int getStatusTextColor(int status) {
        // Uses the same four-way split as getStatusBackground, so a badge's text colour and
        // background always come from the same status branch.
        return ResourcesUtils.getColor(status == 2 ? R.color.approved_text_color : status == 1 ? R.color.approving_text_color : status == 0 ? R.color.draft_label_text_color : R.color.rejected_text_color);

    }

    /**
     * With a linked project this fetches and opens the project screen; without one it opens the
     * record in the edit screen with no resubmit flag.
     */
    private void onProjectClick(ApproveInfo info, View view) {
        if (info.getProject()!=null){
            openProjectInfo(info.getProject().getId());
            return;
        }
        Intent intent = new Intent(activity, ApproveEditActivity.class);
        intent.putExtra("id", info.getId());
        BaseActivity.launchIntent(intent);
    }

    private void onCollectClick(ApproveInfo info, View view) {
        showCollectPopup(view, info.getId());
    }

    private void onApproveClick(ApproveInfo info, View view) {
        showApprovePopup(view, info.getId());
    }

    /**
     * Only the response code is used: on "200" the project screen opens with the id passed in, and
     * on any other code the first error message in the response is shown as a toast.
     */
    public void openProjectInfo(String projectId) {
        ObjectRequest.getInstance().getProjectEdit2(projectId).subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(activity) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(PackResponse<GetProjectEditInfo> t) {
                super.onNext(t);
                switch (t.getCode()) {
                    case "200":
                        // The project screen is launched only when TextUtil.a(projectId) is false.
                        if (!TextUtil.a(projectId)) {
                            Intent intent = new Intent(ApproveItemOfClient.this.activity, ProjectInfoActivity.class);
                            intent.putExtra("projectId", projectId);
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(t.getMsg().get(0).getError());
                }
            }
        });

    }

    /**
     * Resets every conditional view on each call, both to visible and to gone, so the result
     * depends only on info and not on the previous bind.
     */
    @Override
    public void bindData(ApproveInfo info, int position) {
        this.approveInfo = info;
        //申请人名字和类型
        ApproveInfo.CreatedBy createdBy = info.getCreatedBy();
        // Built as the creator's name plus "的" plus the type name. For example, creator "A" and
        // type "B" give "A的B", and a missing type name is replaced by the not_set string.
        String typePrefix = "";
        if (createdBy != null) {
            typePrefix = createdBy.getName() + "的";
            if (createdBy.getAvatar() != null && !TextUtil.a(createdBy.getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivAvatar, createdBy.getAvatar().getName(),createdBy.getSex()));
            } else {
                ivAvatar.setImageResource(R.drawable.my_head_man);
            }
        } else {
            ivAvatar.setImageResource(R.drawable.my_head_man);
        }

        ApproveInfo.Type type = info.getType();
        if (type != null && type.getName() != null) {
            typePrefix = typePrefix + type.getName();
        } else {
            typePrefix = typePrefix + ResourcesUtils.getStringSafely(R.string.not_set);
        }
        // Reached only when there is no creator and the type name is an empty string, since every
        // other path appends something.
        if (typePrefix.isEmpty()){
            typePrefix=ResourcesUtils.getStringSafely(R.string.not_set);
        }
        tvType.setText(typePrefix);
        tvStatus.setText(info.getStatus_display());
        tvStatus.setTextColor(getStatusTextColor(info.getStatus()));
        tvStatus.setBackgroundResource(getStatusBackground(info.getStatus()));
        tvTitle.setText(activity.getString(R.string.title) + "："+info.getTitle());
        // Caps the description preview at ten lines.
        tbtContent.setMaxLines(10);
        tbtContent.setText(info.getDescription());
        String typeId = type != null ? type.getId() : null;
        // The amount row is shown only for type id "2100000000", but its text is still set for
        // every record.
        ttvAmount.setVisibility("2100000000".equals(typeId)?View.VISIBLE:View.GONE);
        String approveAmount = approveInfo.getAmount();
        if (TextUtils.isEmpty(approveAmount)) {
            ttvAmount.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            ttvAmount.setText("¥ " + MathUtil.formatMoney(approveAmount));
        }
        //借款
        ttvBorrowAmount.setVisibility("2100000001".equals(typeId)?View.VISIBLE:View.GONE);
        ttvBorrowDate.setVisibility("2100000001".equals(typeId)?View.VISIBLE:View.GONE);
        // Borrow fields are filled only for type id "2100000001"; for other types both rows are
        // hidden and the status image is hidden in the else branch.
        if ("2100000001".equals(typeId)){
            String approveBorrowAmount = info.getBorrow_amount();
            String approveBorrowDate = info.getBorrow_collect_day();
            if (TextUtils.isEmpty(approveBorrowAmount)) {
                ttvBorrowAmount.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            } else {
                ttvBorrowAmount.setText("¥ " + MathUtil.formatMoney(approveBorrowAmount));
            }
            if (TextUtils.isEmpty(approveBorrowDate)) {
                ttvBorrowDate.setText(ResourcesUtils.getStringSafely(R.string.not_set));
                ttvBorrowDate.setTextColor(ContextCompat.getColor(ttvBorrowDate.getContext(),R.color.c888888));
            } else if ("-1".equals(approveInfo.getBorrow_collect_status())){
                if (info.getStatus()==2){
                    ttvBorrowDate.setText(approveBorrowDate+"（逾期"+info.getBorrow_expire_day()+"天）");
                    ttvBorrowDate.setTextColor(ContextCompat.getColor(ttvBorrowDate.getContext(),R.color.rejected_text_color));
                }else {
                    ttvBorrowDate.setText(approveBorrowDate);
                    ttvBorrowDate.setTextColor(ContextCompat.getColor(ttvBorrowDate.getContext(),R.color.c888888));
                }

            }else {
                ttvBorrowDate.setText(approveBorrowDate);
                ttvBorrowDate.setTextColor(ContextCompat.getColor(ttvBorrowDate.getContext(),R.color.c888888));
            }

            // The repayment image is shown only for status 2, and the collect status "1", "0" or
            // "-1" selects its drawable; any other value leaves the view's current image
            // unchanged.
            ivBorrowStatus.setVisibility(info.getStatus()==2?View.VISIBLE:View.GONE);
            if ("1".equals(approveInfo.getBorrow_collect_status())){
                ivBorrowStatus.setImageResource(R.drawable.already_paid_back);
            }else if ("0".equals(approveInfo.getBorrow_collect_status())){
                ivBorrowStatus.setImageResource(R.drawable.not_paid_back);
            }else  if ("-1".equals(approveInfo.getBorrow_collect_status())){
                ivBorrowStatus.setImageResource(R.drawable.paid_back_overdue);
            }
        }else {
            ivBorrowStatus.setVisibility(View.GONE);
        }

        //文件
        List files = info.getAttachmentRelationships();
        // With no attachments, the icon and count are hidden and the row reads not_set; otherwise
        // the row text is blanked and the count shows as "(n)", for example "(3)".
        if (files == null || files.isEmpty()) {
            ivAttachment.setVisibility(View.GONE);
            tvAttachmentCount.setVisibility(View.GONE);
            ttvAttachment.setRawText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            ivAttachment.setVisibility(View.VISIBLE);
            tvAttachmentCount.setVisibility(View.VISIBLE);
            ttvAttachment.setRawText("");
            tvAttachmentCount.setText("(" + files.size() + ")");
        }
        // The same raw List variable is reused for the plain files, which follow the same
        // show/hide rule as the attachments.
        files = info.getFiles();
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
        //创建时间
        String dateTime = info.getCreated_at();
        // Cuts everything from the last colon onward, so a value ending in hours, minutes and
        // seconds loses its seconds, while a value with a single colon keeps only the part before
        // it.
        if (dateTime.contains(":")) {
            dateTime = dateTime.substring(0, dateTime.lastIndexOf(":"));
        }

        ttvCreatedAt.setText(dateTime);
        //审批人
        List<ApproveInfo.ApproveVerifyRels> rels = info.getApproveVerifyRels();
        // Cleared before adding, so rebinding the same views does not stack a second set of
        // approver chips.
        flVerifyRels.removeAllViews();
        if (rels != null) {
            String title = ResourcesUtils.getStringSafely(R.string.reinmbursement_verify_rels) + "：";
            if (rels.isEmpty()) {
                title = title + ResourcesUtils.getStringSafely(R.string.not_set);
            }


            // The flow's heading is built as a fake approver whose status is 999 and whose user
            // name is the title, so it can be rendered by the same item view as the real
            // approvers.
            ApproveInfo.ApproveVerifyRels titleRels = new ApproveInfo.ApproveVerifyRels();
            titleRels.setStatus(999);
            ApproveInfo.ApproveVerifyRels.User user = new ApproveInfo.ApproveVerifyRels.User();
            user.setName(title);
            titleRels.setUser(user);
            ItemReinmbursementVerifyItemView titleView = new ItemReinmbursementVerifyItemView(flVerifyRels.getContext(), false, titleRels);
            titleView.setNameColor(ResourcesUtils.getColor(R.color.c333333));
            titleView.setNameSize(AutoUtils.i(26));
            Log.d("ApproveItem", "Add text to flow layout: " + title);
            flVerifyRels.addView(titleView);
            for (int i = 0; i < rels.size(); i++) {
                // Each approver except the last gets a connecting line; with three approvers,
                // indices 0 and 1 show it and index 2 does not.
                boolean showLine = i != rels.size() - 1;//最后一个不需要line
                ItemReinmbursementVerifyItemView verifyItemView = new ItemReinmbursementVerifyItemView(flVerifyRels.getContext(), showLine, rels.get(i));
                flVerifyRels.addView(verifyItemView);
            }
        }
        //抄送人
        List<ApproveInfo.ApproveCarbonCopyRels> copyRels = info.getApproveCarbonCopyRels();
        // The copy-recipient heading is a TitleTextView rather than a fake approver, and it reads
        // not_set when the list is empty; a null list adds nothing at all.
        flCopyRels.removeAllViews();
        if (copyRels != null) {
            String title = ResourcesUtils.getStringSafely(R.string.copy_rels);
            TitleTextView titleView = new TitleTextView(flCopyRels.getContext());
            titleView.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            titleView.setTitleColor(ResourcesUtils.getColor(R.color.c333333));
            titleView.setTitle(title);
            if (copyRels.isEmpty()) {
                titleView.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            } else {
                titleView.setRawText("");
            }
            flCopyRels.addView(titleView);
            for (int i = 0; i < copyRels.size(); i++) {
                // This constructor takes the flag inverted relative to the approver one: true
                // means no line, so only the last recipient is passed true.
                boolean hideLine = i == copyRels.size() - 1;//最后一个不需要line
                ItemReinmbursementVerifyItemView verifyItemView = new ItemReinmbursementVerifyItemView(flCopyRels.getContext(), copyRels.get(i), hideLine);
                flCopyRels.addView(verifyItemView);
            }
        }
        //关联项目
        if (info.getProject()!=null&&!TextUtils.isEmpty(info.getProject().getName())){
            ttbvProject.setVisibility(View.VISIBLE);
            // ModuleUtil.hasMenuIdText("1") decides whether the project row shows an arrow;
            // onProjectClick does not check it.
            boolean hasMenuText = ModuleUtil.hasMenuIdText("1");
            ttbvProject.setTextAndArrow(info.getProject().getName(),hasMenuText);
        }else {
            ttbvProject.setVisibility(View.GONE);
        }
        // The listener is attached even when the row is hidden, so it always captures the current
        // record.
        ttbvProject.setOnTitleTextBlueClickListener(v -> onProjectClick(info,v));
        // Advice rows are rebuilt from the approver list after clearing, so a record with no
        // approvers leaves the section empty.
        llAdvice.removeAllViews();
        if (rels != null && !rels.isEmpty()) {
            addAdviceViews(llAdvice, rels);
        }

        //评论数
        int comments = info.getCommentCount() != null ? info.getCommentCount().getComment() : 0;
        // A missing comment-count object counts as zero comments, and the unread value is passed
        // through unchanged.
        leaveMessageView.setMessageCounts(comments,info.getUnread());

        // The collect button and its separator are always hidden here, although a click listener
        // for collect is still installed below.
        llCollect.setVisibility(View.GONE);
        line0.setVisibility(View.GONE);

        // The approve and resubmit buttons, each with its separator, are shown only when the
        // record's can_verify or can_resubmit flag is true.
        llApprove.setVisibility(info.getCan_verify() ? View.VISIBLE : View.GONE);
        line1.setVisibility(info.getCan_verify() ? View.VISIBLE : View.GONE);
        llResubmit.setVisibility(info.getCan_resubmit() ? View.VISIBLE : View.GONE);
        line2.setVisibility(info.getCan_resubmit() ? View.VISIBLE : View.GONE);

        // The listeners are replaced on each bind, so every tap acts on the record bound most
        // recently rather than an earlier one.
        llCollect.setOnClickListener(v -> onCollectClick(info, v));
        llApprove.setOnClickListener(v -> onApproveClick(info, v));
        llResubmit.setOnClickListener(v -> openResubmit(info, v));
        leaveMessageView.setOnLeaveMessageClickListener(v -> openLeaveMessage(info, v));
        //ItemView
        rlApproveItem.setOnClickListener(v -> openApproveInfo(info, v));
        //供应商
        KeyNameBean supplier = info.getSupplier();
        // With no supplier the row is hidden and its earlier listener is left in place; with a
        // supplier, the "12" menu check decides both the arrow and whether a tap opens anything.
        if (supplier == null) {
            ttbvSupplier.setVisibility(View.GONE);

        } else {
            ttbvSupplier.setVisibility(View.VISIBLE);
            boolean hasMenuText = ModuleUtil.hasMenuIdText("12");
            ttbvSupplier.setTextAndArrow(supplier.getName(),hasMenuText);
            ttbvSupplier.setOnTitleTextBlueClickListener(v -> {
                openSupplier(hasMenuText,supplier, v);
            });
        }
        //采购合同
        KeyNameBean contract = info.getPurchaseContract();
        // Follows the supplier pattern, with menu id "13" gating both the arrow and the contract
        // screen.
        if (contract == null) {
            ttbvContract.setVisibility(View.GONE);
        } else {
            ttbvContract.setVisibility(View.VISIBLE);
            boolean hasMenuText = ModuleUtil.hasMenuIdText("13");
            ttbvContract.setTextAndArrow(contract.getName(),hasMenuText);
            ttbvContract.setOnTitleTextBlueClickListener(v -> {
                openPurchaseContract(hasMenuText,contract, v);
            });
        }
    }
}
