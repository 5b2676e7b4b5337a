/*
 * Shows one approval record as a list row and turns taps on its parts into screens, popups or
 * server lookups. The constructor ties the row to the item_approve layout, the hosting activity
 * and the fragment. bindData then fills every bound view from an ApproveInfo and rebuilds the
 * approver, copy and advice sub-views, clearing them first so a repeated bind does not stack
 * views. Approve and collect taps open popups built once per row and then only retargeted by id;
 * on success each popup makes the fragment reload its list. Client and project taps fetch edit
 * info first and open the detail screen only on response code "200".
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ApproveActivity;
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
import com.welnolor.bms.ui.fragment.ApproveFragment;
import com.welnolor.bms.ui.popupwindow.ApprovePopupWindow;
import com.welnolor.bms.ui.popupwindow.CollectPopupWindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ApproveItem extends ReferencedAdapterItem<ApproveInfo> {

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
    @BindView(R.id.ttv_amount)
    TitleTextView ttvAmount;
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
    private ApproveActivity activity;
    /**
     * Created on the first approve tap and kept for the row's life; later taps only swap the
     * request id.
     */
    private ApprovePopupWindow approvePopupWindow;
    private ApproveFragment fragment;
    /**
     * Created on the first collect tap and reused the same way as approvePopupWindow.
     */
    private CollectPopupWindow collectPopupWindow;
    private ApproveInfo approveInfo;

    /**
     * Passes the layout resource to the base class. The fragment is kept for list reloads, and the
     * activity hosts popups and serves as the context for every intent this row launches.
     */
    public ApproveItem(ApproveFragment fragment, ApproveActivity activity) {
        super(activity, R.layout.item_approve);
        this.activity = activity;
        this.fragment = fragment;
    }

    /**
     * The popup receives the tapped view as its parent and the record id as the request id.
     */
    private void handleApproveClick(ApproveInfo approveInfo, View view) {
        showApprovePopup(view, approveInfo.getId());
    }

    /**
     * Opens the edit screen in resubmit mode, passing the record id under "id" and true under
     * "resubmit".
     */
    private void openResubmitEdit(ApproveInfo approveInfo, View view) {
        Intent intent = new Intent(activity, ApproveEditActivity.class);
        intent.putExtra("id", approveInfo.getId());
        intent.putExtra("resubmit", true);
        BaseActivity.launchIntent(intent);
    }


    /**
     * The message screen gets only the record id; the counts shown on the row come from bindData.
     */
    private void openLeaveMessage(ApproveInfo approveInfo, View view) {
        Intent intent = new Intent(activity, ApproveLeaveMessageActivity.class);
        intent.putExtra("id", approveInfo.getId());
        BaseActivity.launchIntent(intent);
    }

    private void openApproveInfo(ApproveInfo approveInfo, View view) {
        Intent intent = new Intent(activity, ApproveInfoActivity.class);
        intent.putExtra("id", approveInfo.getId());
        BaseActivity.launchIntent(intent);
    }

    /**
     * The flag is computed once in bindData and captured by the listener, so a tap does nothing
     * when it was false. The supplier key is sent under "supplierId".
     */
    private void openSupplierInfo(boolean hasModule, KeyNameBean supplier, View view) {
        if (!hasModule) {
            return;
        }
        Intent intent = new Intent(activity, SupplierInfoActivity.class);
        intent.putExtra("supplierId",supplier.getKey());
        BaseActivity.launchIntent(intent);
    }

    /**
     * Same guard as openSupplierInfo. The bean arriving in the parameter named supplier is the
     * purchase contract, and its key is sent under "purchaseContractId".
     */
    private void openPurchaseContract(boolean hasModule, KeyNameBean supplier, View view) {
        if (!hasModule) {
            return;
        }
        Intent intent = new Intent(activity, PurchaseContractInfoActivity.class);
        intent.putExtra("purchaseContractId",supplier.getKey());
        BaseActivity.launchIntent(intent);
    }

    private void showApprovePopup(View parentView, String id) {

        // First call builds the popup with this id and registers a listener. That listener reloads
        // the fragment's list after any result, true or false. Later calls reuse the instance and
        // only replace the request id.
        if (approvePopupWindow == null) {
            approvePopupWindow = new ApprovePopupWindow(parentView, activity, id);
            approvePopupWindow.setListener(new ApprovePopupWindow.OnPopupWindowListener() {
                @Override
                public void onResult(boolean result) {
                    fragment.refreshOrLoadMore(false);
                }

                @Override
                public void onDismiss() {

                }
            });
        } else {
            approvePopupWindow.setRequestId(id);
        }

        // The popup is registered with the activity on every call, including reuse, before it is
        // shown.
        activity.setApprovePopupWindow(approvePopupWindow);
        approvePopupWindow.show();
    }

    private void showCollectPopup(View v, String id) {
        // Same create-once-then-retarget flow as showApprovePopup. The list reloads only on
        // onSuccess, and unlike the approve popup this one is not registered with the activity.
        if (collectPopupWindow == null) {
            collectPopupWindow = new CollectPopupWindow(v, activity, id);
            collectPopupWindow.setOnPopupWindowListener(new CollectPopupWindow.OnPopupWindowListener() {
                @Override
                public void onSuccess() {
                    fragment.refreshOrLoadMore(false);
                }

                @Override
                public void onDismiss() {

                }
            });
        } else {
            collectPopupWindow.setRequestId(id);
        }
        collectPopupWindow.showWindow();

    }


    /**
     * Adds one advice row for each verifier entry whose description is non-empty; entries with a
     * null or empty description add nothing. Each row's text is the user name, then a
     * status-dependent phrase, then the description, coloured as three consecutive ranges.
     */
    private void addAdviceViews(LinearLayout llAdvice, List<ApproveInfo.ApproveVerifyRels> approveVerifyRelsList) {
        LayoutInflater inflater = LayoutInflater.from(llAdvice.getContext());
        for (ApproveInfo.ApproveVerifyRels approveVerifyRels : approveVerifyRelsList) {
            if (approveVerifyRels.getDescription() == null || approveVerifyRels.getDescription().isEmpty()) {
                continue;
            }

            // The user is read without a null check, so each entry that has a description must
            // carry a user.
            ApproveInfo.ApproveVerifyRels.User user = approveVerifyRels.getUser();

            // Inflated with attachToRoot false so layout params come from llAdvice, then added
            // explicitly on the next line.
            View adviceLayout = inflater.inflate(R.layout.item_approve_advice, llAdvice, false);
            llAdvice.addView(adviceLayout);
            TextView tvText = adviceLayout.findViewById(R.id.tv_text);
            ImageView ivAvatar = adviceLayout.findViewById(R.id.iv_avatar);

            // Loads the user's avatar when one is present and passes TextUtil.a; otherwise the
            // default head image is shown.
            if (user.getAvatar() != null && !TextUtil.a(user.getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivAvatar, user.getAvatar().getName(), user.getSex()));
            } else {
                ivAvatar.setImageResource(R.drawable.my_head_man);
            }

            String verifyAction = getVerifyActionText(approveVerifyRels.getStatus());
            String userName = user.getName();
            String adviceText = approveVerifyRels.getDescription();

            // Span offsets follow the concatenation order. Both status phrases are six characters,
            // so a two-character name gives the name range 0 to 2, the phrase range 2 to 8, and
            // the description range from 8 to the end.
            SpannableString spannableString = new SpannableString(userName + verifyAction + adviceText);
            // Indents only the first line by the value AutoUtils.i returns for 42; wrapped lines
            // get no margin. The span covers the whole text.
            LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(AutoUtils.i(42), 0);
            spannableString.setSpan(leadingMarginSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getNameColor(approveVerifyRels.getStatus())), 0, userName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getStatusColor(approveVerifyRels.getStatus())), userName.length(), userName.length() + verifyAction.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888)), userName.length() + verifyAction.length(), userName.length() + verifyAction.length() + adviceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvText.setText(spannableString);
        }
    }

    private String getVerifyActionText(int status) {
        // Status 1 selects the first phrase; any other status selects the second.
        return status == 1 ? "的审批意见：" : "的拒绝原因：";
    }


    private int getStatusColor(int status) {
        // With status 1 the phrase is dark and the name grey; with any other status both use the
        // e06453 colour.
        return status == 1 ? ResourcesUtils.getColor(R.color.c333333) : ResourcesUtils.getColor(R.color.e06453);
    }


    private int getNameColor(int status) {
        return status == 1 ? ResourcesUtils.getColor(R.color.c888888) : ResourcesUtils.getColor(R.color.e06453);
    }

    /**
     * Requests the client's edit info first and opens the client screen only when the code is
     * "200". Any other code shows the error text of the first message as a toast. Failed requests
     * go to HttpSubscriber's own onError.
     */
    private void openClientInfo(String clientId) {
        ObjectRequest.getInstance().getClientEdit(clientId).subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(activity) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> getClientEditInfoPackResponse) {
                super.onNext(getClientEditInfoPackResponse);

                switch (getClientEditInfoPackResponse.getCode()) {
                    case "200":
                        // An empty id stops here even after a successful response, so no screen
                        // opens.
                        if (TextUtils.isEmpty(clientId)) {
                            return;
                        }
                        Intent intent = new Intent(activity, ClientInfoActivity.class);
                        LogUtils.logError("", "客户Id : " + clientId);
                        intent.putExtra("clientId", clientId);
                        // pagePosition carries the approve label string to the client screen.
                        intent.putExtra("pagePosition", ResourcesUtils.getStringSafely(R.string.approve));
                        BaseActivity.launchIntent(intent);
                        break;
                    default:
                        ToastUtils.showShortToast(getClientEditInfoPackResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    /**
     * Without a client, the tap opens this record's edit screen instead, without the resubmit
     * extra.
     */
    private void handleClientClick(ApproveInfo approveInfo, View v) {
        LogUtils.logDefault("点击客户");
        if (approveInfo.getClient() != null) {
            openClientInfo(approveInfo.getClient().getId());
        } else {
            Intent intent = new Intent(activity, ApproveEditActivity.class);
            intent.putExtra("id", approveInfo.getId());
            BaseActivity.launchIntent(intent);
        }
    }

    private void handleProjectClick(ApproveInfo approveInfo, View v) {

        if (approveInfo.getProject() != null) {
            openProjectInfo(approveInfo.getProject().getId());
        } else {
            Intent intent = new Intent(activity, ApproveEditActivity.class);
            intent.putExtra("id", approveInfo.getId());
            BaseActivity.launchIntent(intent);
        }
    }

    private void handleCollectClick(ApproveInfo approveInfo, View v) {
        showCollectPopup(v, approveInfo.getId());
    }

    /**
     * Same request-then-open flow as openClientInfo, using getProjectEdit2. The id is passed on
     * under "projectId", and TextUtil.a gates the launch in place of TextUtils.isEmpty.
     */
    public void openProjectInfo(String ProjectId) {
        ObjectRequest.getInstance().getProjectEdit2(ProjectId).subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(activity) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(PackResponse<GetProjectEditInfo> getProjectEditInfoPackResponse) {
                super.onNext(getProjectEditInfoPackResponse);

                switch (getProjectEditInfoPackResponse.getCode()) {
                    case "200":
                        if (TextUtil.a(ProjectId)) {
                            return;
                        }
                        Intent intent = new Intent(activity, ProjectInfoActivity.class);
                        intent.putExtra("projectId", ProjectId);
                        BaseActivity.launchIntent(intent);
                        break;
                    default:
                        ToastUtils.showShortToast(getProjectEditInfoPackResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    @Override
    public void bindData(final ApproveInfo approveInfo, int position) {
        this.approveInfo = approveInfo;
        ApproveInfo.CreatedBy createdBy = approveInfo.getCreatedBy();
        String prefix = "";
        // With a creator, the type line becomes the creator name with a fixed suffix followed by
        // the type name. Without one, the prefix stays empty and the avatar falls back to the
        // default head image.
        if (createdBy != null) {
            prefix = createdBy.getName() + "的";
            if (createdBy.getAvatar() != null && !TextUtil.a(createdBy.getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivAvatar, createdBy.getAvatar().getName(), createdBy.getSex()));
            } else {
                ivAvatar.setImageResource(R.drawable.my_head_man);
            }
        } else {
            ivAvatar.setImageResource(R.drawable.my_head_man);
        }

        ApproveInfo.Type type = approveInfo.getType();
        // typeTest always receives either the type name or the not-set text, so the isEmpty
        // fallback on the next line applies only when both the prefix and that text are empty.
        String typeTest = prefix;
        if (type != null && type.getName() != null){
            typeTest += type.getName();
        }else {
            typeTest += ResourcesUtils.getStringSafely(R.string.not_set);
        }
        tvType.setText(typeTest.isEmpty() ? ResourcesUtils.getStringSafely(R.string.not_set) : typeTest);
        tvStatus.setBackground(approveInfo.getStatusDrawable());
        tvStatus.setTextColor(approveInfo.getStatusTextColor());
        tvStatus.setText(approveInfo.getStatus_display());
        tvTitle.setText(activity.getString(R.string.title) + "：" + approveInfo.getTitle());

        // Caps the description at ten lines before the text is set.
        tbtContent.setMaxLines(10);
        tbtContent.setText(approveInfo.getDescription());

        String typeId = type != null ? type.getId() : null;
        // The amount row shows only for type id "2100000000", but its text is set either way. A
        // present amount goes through MathUtil.formatMoney and gets a yen sign and space in front.
        ttvAmount.setVisibility("2100000000".equals(typeId) ? View.VISIBLE : View.GONE);
        String amount = approveInfo.getAmount();
        if (TextUtils.isEmpty(amount)) {
            ttvAmount.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            ttvAmount.setText("¥ " + MathUtil.formatMoney(amount));
        }

        // Borrow rows and the repayment badge apply only to type id "2100000001". For any other
        // type the badge is hidden, and the borrow texts keep what they held, out of sight.
        ttvBorrowAmount.setVisibility("2100000001".equals(typeId) ? View.VISIBLE : View.GONE);
        ttvBorrowDate.setVisibility("2100000001".equals(typeId) ? View.VISIBLE : View.GONE);
        if ("2100000001".equals(typeId)) {
            String borrowAmount = approveInfo.getBorrow_amount();
            String collectData = approveInfo.getBorrow_collect_day();
            if (TextUtils.isEmpty(borrowAmount)) {
                ttvBorrowAmount.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            } else {
                ttvBorrowAmount.setText("¥ " + MathUtil.formatMoney(borrowAmount));
            }

            // Not-set and ordinary dates are grey. Only collect status "-1" together with record
            // status 2 appends the overdue-day count in brackets and uses the rejected colour,
            // e.g. an expire-day value of 3 adds a bracketed note containing 3.
            if (TextUtils.isEmpty(collectData)) {
                ttvBorrowDate.setText(ResourcesUtils.getStringSafely(R.string.not_set));
                ttvBorrowDate.setTextColor(ContextCompat.getColor(ttvBorrowDate.getContext(), R.color.c888888));

            } else if ("-1".equals(approveInfo.getBorrow_collect_status())) {
                if (approveInfo.getStatus() == 2) {
                    ttvBorrowDate.setText(collectData + "（逾期" + approveInfo.getBorrow_expire_day() + "天）");
                    ttvBorrowDate.setTextColor(ContextCompat.getColor(ttvBorrowDate.getContext(), R.color.rejected_text_color));
                } else {
                    ttvBorrowDate.setText(collectData);
                    ttvBorrowDate.setTextColor(ContextCompat.getColor(ttvBorrowDate.getContext(), R.color.c888888));
                }
            } else {
                ttvBorrowDate.setText(collectData);
                ttvBorrowDate.setTextColor(ContextCompat.getColor(ttvBorrowDate.getContext(), R.color.c888888));
            }

            // The badge shows only when the record status is 2. Collect status "1", "0" and "-1"
            // pick the three images; any other value keeps the image from the previous bind.
            ivBorrowStatus.setVisibility(approveInfo.getStatus() == 2 ? View.VISIBLE : View.GONE);
            if ("1".equals(approveInfo.getBorrow_collect_status())) {
                ivBorrowStatus.setImageResource(R.drawable.already_paid_back);
            } else if ("0".equals(approveInfo.getBorrow_collect_status())) {
                ivBorrowStatus.setImageResource(R.drawable.not_paid_back);
            } else if ("-1".equals(approveInfo.getBorrow_collect_status())) {
                ivBorrowStatus.setImageResource(R.drawable.paid_back_overdue);
            }
        } else {
            ivBorrowStatus.setVisibility(View.GONE);
        }


        // Attachments and files share one pattern. With a null or empty list, the icon and count
        // hide and the title shows the not-set text. Otherwise the raw text is cleared and the
        // count appears in brackets, e.g. three attachments give "(3)".
        List<?> attachmentRelationships = approveInfo.getAttachmentRelationships();
        if (attachmentRelationships == null || attachmentRelationships.isEmpty()) {
            ivAttachment.setVisibility(View.GONE);
            tvAttachmentCount.setVisibility(View.GONE);
            ttvAttachment.setRawText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            ivAttachment.setVisibility(View.VISIBLE);
            tvAttachmentCount.setVisibility(View.VISIBLE);
            ttvAttachment.setRawText("");
            tvAttachmentCount.setText("(" + attachmentRelationships.size() + ")");
        }

        List<?> files = approveInfo.getFiles();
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
        String createdAt = approveInfo.getCreated_at();
        // Cuts the text at the last colon, so a time with seconds loses them, e.g. "12:30:45"
        // becomes "12:30".
        if (createdAt.contains(":")) {
            createdAt = createdAt.substring(0, createdAt.lastIndexOf(":"));
        }
        ttvCreatedAt.setText(createdAt);

        // A null approver list leaves the flow empty. Otherwise a header item comes first, built
        // from a synthetic entry with status 999 whose user name holds the label text, followed by
        // one item per approver. An empty list shows only the header, with the not-set text
        // appended to the label.
        List<ApproveInfo.ApproveVerifyRels> approveVerifyRals = approveInfo.getApproveVerifyRels();
        flVerifyRels.removeAllViews(); // 清空旧的视图
        if (approveVerifyRals != null) {
            String text = ResourcesUtils.getStringSafely(R.string.reinmbursement_verify_rels) + "：";

            if (approveVerifyRals.isEmpty()) {
                text += ResourcesUtils.getStringSafely(R.string.not_set);

            }
            ApproveInfo.ApproveVerifyRels approveVerifyRels = new ApproveInfo.ApproveVerifyRels();
            approveVerifyRels.setStatus(999);
            ApproveInfo.ApproveVerifyRels.User user = new ApproveInfo.ApproveVerifyRels.User();
            user.setName(text);
            approveVerifyRels.setUser(user);
            ItemReinmbursementVerifyItemView itemReinmbursementVerifyItemView = new ItemReinmbursementVerifyItemView(flVerifyRels.getContext(), false, approveVerifyRels);
            itemReinmbursementVerifyItemView.setNameColor(ResourcesUtils.getColor(R.color.c333333));
            // Header styling is set on the item after construction; the per-approver items below
            // keep their defaults.
            itemReinmbursementVerifyItemView.setNameSize(AutoUtils.i(26));

            // 新增文本视图
            Log.d("ApproveItem", "Add text to flow layout: " + text);
            flVerifyRels.addView(itemReinmbursementVerifyItemView);

            // The flag handed to each approver item is false only for the final entry.
            for (int i = 0; i < approveVerifyRals.size(); i++) {
                Boolean isLast = true;
                if (i == approveVerifyRals.size() - 1) {
                    isLast = false;
                }
                ItemReinmbursementVerifyItemView itemReinmbursementVerifyItemView1 = new ItemReinmbursementVerifyItemView(flVerifyRels.getContext(), isLast, approveVerifyRals.get(i));
                flVerifyRels.addView(itemReinmbursementVerifyItemView1);
            }
        }
        // Copy recipients follow the approver pattern. Here the header is a TitleTextView that
        // shows the not-set text when the list is empty. Each copy item uses the constructor that
        // takes the entry before the flag, and the flag is true only for the final entry.
        List<ApproveInfo.ApproveCarbonCopyRels> approveCarbonCopyRels = approveInfo.getApproveCarbonCopyRels();
        flCopyRels.removeAllViews(); // 清空旧的视图
        if (approveCarbonCopyRels != null) {
            String text = ResourcesUtils.getStringSafely(R.string.copy_rels) + "：";

            if (approveCarbonCopyRels.isEmpty()) {
                text += ResourcesUtils.getStringSafely(R.string.not_set);
            }


            TitleTextView titleTextView = new TitleTextView(flCopyRels.getContext());
            titleTextView.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            titleTextView.setTitleColor(ResourcesUtils.getColor(R.color.c333333));
            titleTextView.setTitle(ResourcesUtils.getStringSafely(R.string.copy_rels));
            if (approveCarbonCopyRels.isEmpty()) {
                titleTextView.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            } else {
                titleTextView.setRawText("");
            }
            // 新增文本视图
            Log.d("ApproveItem", "Add text to flow layout: " + text);
            flCopyRels.addView(titleTextView);

            for (int i = 0; i < approveCarbonCopyRels.size(); i++) {
                boolean isLast = false;
                if (i == approveCarbonCopyRels.size() - 1) {
                    isLast = true;
                }
                ItemReinmbursementVerifyItemView itemReinmbursementVerifyItemView1 = new ItemReinmbursementVerifyItemView(flCopyRels.getContext(), approveCarbonCopyRels.get(i), isLast);
                flCopyRels.addView(itemReinmbursementVerifyItemView1);
            }
        }

        // The client row hides when there is no client or its name is empty. The arrow flag comes
        // from ModuleUtil.hasMenuId with the id parsed from "10". The listener is set in every
        // case, and its handler falls back to the edit screen when the client is null.
        if (approveInfo.getClient() == null || TextUtils.isEmpty(approveInfo.getClient().getName())) {
            ttbClient.setVisibility(View.GONE);
        } else {
            ttbClient.setVisibility(View.VISIBLE);
            ttbClient.setTextAndArrow(approveInfo.getClient().getName(), ModuleUtil.hasMenuId(Integer.parseInt("10")));
        }
        ttbClient.setOnTitleTextBlueClickListener((v) -> handleClientClick(approveInfo, v));

        // The project row follows the same rules as the client row, but its arrow flag comes from
        // ModuleUtil.hasMenuTitle, which checks a menu title.
        if (approveInfo.getProject() == null || TextUtils.isEmpty(approveInfo.getProject().getName())) {
            ttbvProject.setVisibility(View.GONE);
        } else {
            ttbvProject.setVisibility(View.VISIBLE);
            ttbvProject.setTextAndArrow(approveInfo.getProject().getName(), ModuleUtil.hasMenuTitle("商机信息"));
        }
        ttbvProject.setOnTitleTextBlueClickListener((v) -> handleProjectClick(approveInfo, v));

        // Advice rows are rebuilt from the same approver list used for the flow above. Clearing
        // first keeps repeated binds from piling up rows.
        llAdvice.removeAllViews();
        if (approveVerifyRals != null && !approveVerifyRals.isEmpty()) {
            addAdviceViews(llAdvice, approveVerifyRals);
        }

        // A missing comment-count object counts as zero comments; the unread value is passed
        // through as is.
        int comments = approveInfo.getCommentCount() != null ? approveInfo.getCommentCount().getComment() : 0;
        leaveMessageView.setMessageCounts(comments, approveInfo.getUnread());

        // The collect button and its divider are hidden for every record. The approve and resubmit
        // buttons, each with its divider, follow the record's can-verify and can-resubmit flags.
        llCollect.setVisibility(View.GONE);
        line0.setVisibility(View.GONE);
        llApprove.setVisibility(approveInfo.getCan_verify() ? View.VISIBLE : View.GONE);
        line1.setVisibility(approveInfo.getCan_verify() ? View.VISIBLE : View.GONE);
        llResubmit.setVisibility(approveInfo.getCan_resubmit() ? View.VISIBLE : View.GONE);
        line2.setVisibility(approveInfo.getCan_resubmit() ? View.VISIBLE : View.GONE);

        // Each listener captures the bindData parameter, so a tap acts on the record bound at that
        // moment. Tapping anywhere else in the row opens the record's detail screen.
        llCollect.setOnClickListener((v) -> handleCollectClick(approveInfo, v));
        llApprove.setOnClickListener((v) -> handleApproveClick(approveInfo, v));
        llResubmit.setOnClickListener((v) -> openResubmitEdit(approveInfo, v));
        leaveMessageView.setOnLeaveMessageClickListener((v) -> openLeaveMessage(approveInfo, v));
        rlApproveItem.setOnClickListener((v) -> openApproveInfo(approveInfo, v));

        // The supplier row shows whenever the bean exists. The module flag is read once here,
        // passed to setTextAndArrow and captured by the listener, so the tap guard uses the same
        // value.
        KeyNameBean supplier = approveInfo.getSupplier();
        if (supplier == null) {
            ttbvSupplier.setVisibility(View.GONE);
        } else {
            ttbvSupplier.setVisibility(View.VISIBLE);
            boolean hasModule = ModuleUtil.hasMenuTitle("供应商");
            ttbvSupplier.setTextAndArrow(supplier.getName(), hasModule);
            ttbvSupplier.setOnTitleTextBlueClickListener((v) -> openSupplierInfo(hasModule, supplier, v));
        }

        KeyNameBean purchaseContract = approveInfo.getPurchaseContract();
        if (purchaseContract == null) {
            ttbvContract.setVisibility(View.GONE);
        } else {
            ttbvContract.setVisibility(View.VISIBLE);
            // Contract access is checked by the menu id parsed from "13", while supplier access is
            // checked by menu title.
            boolean hasModule = ModuleUtil.hasMenuId(Integer.parseInt("13"));
            ttbvContract.setTextAndArrow(purchaseContract.getName(), hasModule);
            ttbvContract.setOnTitleTextBlueClickListener((v) -> openPurchaseContract(hasModule, purchaseContract, v));
        }
    }
}
