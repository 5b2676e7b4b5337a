/*
 * Renders one ticket row over TicketInfo data. bindData draws the part shared by all ticket kinds
 * through bindHeader and then hands over to the subclass's bindContent. bindHeader fills the
 * creator title and avatar and the status badge. It draws the attachment, amount and handler rows
 * only when the layout contains those optional views. It then sets the abstract and submit time,
 * rebuilds the approver flow and the advice list from getVerifyRels, and wires the approve button
 * and message counts. Click handlers build Intents to detail activities and start them through
 * BaseActivity.launchIntent. openVerify instead asks a hosting TicketVerifyActivity to show a
 * popup.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.ApproveInfo;
import com.welnolor.bms.model.AttachmentRelationshipsBean;
import com.welnolor.bms.model.CommentCountBean;
import com.welnolor.bms.model.CreatedByBean;
import com.welnolor.bms.model.TicketInfo;
import com.welnolor.bms.model.UnreadComments;
import com.welnolor.bms.ui.activity.ApproveInfoActivity;
import com.welnolor.bms.ui.activity.AttachmentListActivity;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ContactsInfoActivity;
import com.welnolor.bms.ui.activity.PurchaseContractInfoActivity;
import com.welnolor.bms.ui.activity.SalesContractInfoActivity;
import com.welnolor.bms.ui.activity.SupplierContactInfoActivity;
import com.welnolor.bms.ui.activity.SupplierInfoActivity;
import com.welnolor.bms.ui.activity.TicketLeaveMessageActivity;
import com.welnolor.bms.ui.activity.TicketVerifyActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ItemReinmbursementVerifyItemView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.ActivityUtil;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.UiUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.feezu.liuli.timeselector.Utils.TextUtil;

public abstract class BaseTicketItem extends SimpleItem<TicketInfo> {

    /**
     * Inserted between "erp" and a suffix to form the model field name that getVerifyRels reads by
     * reflection. For example, bizType "Expense" gives "erpExpenseVerifyRels".
     */
    private  String bizType;

    public BaseTicketItem(Context context, int layoutId,String bizType) {
        super(context, layoutId);
        this.bizType = bizType;
    }


    @BindView(R.id.iv_avatar)
    public ImageView ivAvatar;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_status)
    public TextView tvStatus;

    @BindView(R.id.ll_approve)
    public LinearLayout llApprove;

    @BindView(R.id.op_divider)
    public View opDivider;

    @BindView(R.id.item_leave_message)
    public LeaveMessageView itemLeaveMessage;


    /**
     * Package-private rather than public. The generated binder sits in the same package, so it can
     * still assign this field.
     */
    @BindView(R.id.fl_verify_rels)
    FlowLayout flVerifyRels;

    @BindView(R.id.ll_advice)
    LinearLayout llAdvice;

    /**
     * Whether this field is non-null decides if bindHeader draws the amount and, through
     * bindTotalAmount, the approve rows.
     */
    @Nullable
    @BindView(R.id.ttv_total_amount)
    public TitleTextView ttvTotalAmount;

    @Nullable
    @BindView(R.id.ttv_attachment)
    public TitleTextView ttvAttachment;

    @Nullable
    @BindView(R.id.iv_attachment)
    public ImageView ivAttachment;

    @Nullable
    @BindView(R.id.tv_attachment_count)
    public TextView tvAttachmentCount;


    @Nullable
    @BindView(R.id.ll_attachment)
    public LinearLayout llAttachment;

    /**
     * Passes propertyTitle as true, so a set amount is drawn bold and in black.
     */
    private void showTotalAmount(TicketInfo info) {
        bindTotalAmount(info, true);
    }

    /**
     * 多了一个获取附件绑定数据。详情点击获取附件详情
     */
    private void bindAttachment(TicketInfo info) {
        // Runs only when ttvAttachment is bound. It then also uses llAttachment, ivAttachment and
        // tvAttachmentCount without null checks, so a layout with ttv_attachment needs those three
        // views as well.
        List<AttachmentRelationshipsBean> attachmentRelationships = getAttachments(info);
        // Null and empty lists are handled alike. The not-set text is shown, the icon and count
        // are hidden, and any click listener left from an earlier bind is removed.
        if (attachmentRelationships == null || attachmentRelationships.isEmpty()) {
            llAttachment.setOnClickListener(null);
            ttvAttachment.setRawText(ResourcesUtils.getStringSafely(R.string.not_set));
            ivAttachment.setVisibility(View.GONE);
            tvAttachmentCount.setVisibility(View.GONE);
        } else {
            // The text becomes two spaces, so the icon and a count such as "(3)" for three
            // attachments carry the information.
            ttvAttachment.setRawText("  ");
            ivAttachment.setVisibility(View.VISIBLE);
            tvAttachmentCount.setVisibility(View.VISIBLE);
            tvAttachmentCount.setText("(" + attachmentRelationships.size() + ")");
            List<String> imagePaths = new ArrayList<>();
            for (AttachmentRelationshipsBean attachmentRelationship : attachmentRelationships) {
                imagePaths.add(attachmentRelationship.getAttachment().getPath());
            }
            // The lambda captures this bind's list, so a click opens the attachments the row was
            // drawn with.
            llAttachment.setOnClickListener(v -> openAttachments(attachmentRelationships, v));
        }
    }

    private static void openAttachments(List attachmentRelationships, View v) {
        // The list is handed over through UiUtil.stashObject rather than as an Intent extra. That
        // is why it is stashed before the activity is started.
        UiUtil.stashObject(attachmentRelationships);
        v.getContext().startActivity(new Intent(v.getContext(), AttachmentListActivity.class));
    }

    @Nullable
    @BindView(R.id.iv_handler_avatar)
    public ImageView ivHandlerAvatar;

    @Nullable
    @BindView(R.id.tv_handler_name)
    public TextView tvHandlerName;

    private void bindHandler(TicketInfo info) {
        CreatedByBean handlerPerson = info.model.handlerPerson;
        // With no handler person, the fixed not-set text and the default avatar are shown. With a
        // handler but no avatar object, only the avatar falls back to the default.
        if (handlerPerson != null) {
            tvHandlerName.setText(handlerPerson.getName());
            if (handlerPerson.getAvatar() != null) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivHandlerAvatar, handlerPerson.getAvatar().getName(), handlerPerson.getSex()));
            } else {
                ivHandlerAvatar.setImageResource(R.drawable.my_head_man);
            }
        } else {
            tvHandlerName.setText("未设置");
            ivHandlerAvatar.setImageResource(R.drawable.my_head_man);
        }
    }


    private void bindHeader(TicketInfo info) {
        if (info.createdBy != null) {
            // The title is the creator name, then "提交的", then the ticket type. Only the
            // ticket-type part, from the end of the prefix to the end of the string, is bold and
            // black. For a four-character name the prefix has 4 + 3 = 7 characters, so both spans
            // cover index 7 to the end.
            SpannableString spanableInfo = new SpannableString(
                    info.createdBy.getName() + "提交的" + info.ticket_type_display
            );
            spanableInfo.setSpan(
                    new StyleSpan(Typeface.BOLD), (info.createdBy.getName() + "提交的").length(),
                    spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spanableInfo.setSpan(
                    new ForegroundColorSpan(Color.BLACK), (info.createdBy.getName() + "提交的").length(),
                    spanableInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            tvTitle.setText(spanableInfo);
            CreatedByBean createdBy = info.createdBy;
            // The avatar is loaded only when the avatar object exists and TextUtil.a returns false
            // for its name. Otherwise the default drawable is shown.
            if (createdBy.getAvatar() != null && !TextUtil.a(createdBy.getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivAvatar, createdBy.getAvatar().getName(), createdBy.getSex()));
            } else {
                ivAvatar.setImageResource(R.drawable.my_head_man);
            }
        } else {
            tvTitle.setText("未设置");
            ivAvatar.setImageResource(R.drawable.my_head_man);
        }
        tvStatus.setText(info.status_display);
        tvStatus.setTextColor(info.getStatusTextColor());
        tvStatus.setBackground(info.getStatusDrawable());
        // Each optional section is drawn only when its view is present in this layout, detected
        // through the @Nullable field being non-null.
        if (ttvAttachment != null) {
            bindAttachment(info);
        }
        if (ttvTotalAmount != null) {
            showTotalAmount(info);
        }

        if (tvHandlerName != null) {
            bindHandler(info);
        }

        ttvAbstract.setText(info.model.abstractStr);

        // TextUtils.isEmpty covers both null and "", so the abstract is hidden in either case.
        ttvAbstract.setVisibility(TextUtils.isEmpty(info.model.abstractStr) ? View.GONE : View.VISIBLE);

        ttvSubmitTime.setText(StringUtils.truncateTo16(info.created_at));


        // 审批信息
        List<ApproveInfo.ApproveVerifyRels> verifyRels = getVerifyRels(info);
        // The flow is cleared on every bind so that items from an earlier ticket do not pile up.
        flVerifyRels.removeAllViews();
        flVerifyRels.setPadding(0, 0, 0, AutoUtils.g(-5));
        // A null result leaves the flow empty. This happens when the reflected model field holds
        // null. An empty list still shows the label item followed by a not-set item.
        if (verifyRels != null) {
            String s = ResourcesUtils.getStringSafely(R.string.reinmbursement_verify_rels) + "：";
            // The first item is a synthetic label: a rel with status 999 and a user whose name is
            // the localized label plus a full-width colon. It is drawn in the darker colour.
            ApproveInfo.ApproveVerifyRels verifyRel = new ApproveInfo.ApproveVerifyRels();
            verifyRel.setStatus(999);
            ApproveInfo.ApproveVerifyRels.User verifier = new ApproveInfo.ApproveVerifyRels.User();
            verifier.setName(s);
            verifyRel.setUser(verifier);
            ItemReinmbursementVerifyItemView verifyItemView = new ItemReinmbursementVerifyItemView(
                    flVerifyRels.getContext(),
                    false,
                    verifyRel
            );
            verifyItemView.setNameColor(ResourcesUtils.getColor(R.color.c333333));
            verifyItemView.setNameSize(AutoUtils.i(26));
            Log.d("ApproveItem", "Add text to flow layout: " + s);
            flVerifyRels.addView(
                    verifyItemView
            );
            if (verifyRels.isEmpty()) {
                // With no approvers, a second synthetic item carries the not_set text in a lighter
                // colour.
                ApproveInfo.ApproveVerifyRels verifyRelx = new ApproveInfo.ApproveVerifyRels();
                ApproveInfo.ApproveVerifyRels.User verifierx = new ApproveInfo.ApproveVerifyRels.User();
                verifierx.setName(ResourcesUtils.getStringSafely(R.string.not_set));
                verifyRelx.setUser(verifierx);
                ItemReinmbursementVerifyItemView verifyItemViewx = new ItemReinmbursementVerifyItemView(
                        flVerifyRels.getContext(),
                        false,
                        verifyRelx
                );
                verifyItemViewx.setNameColor(ResourcesUtils.getColor(R.color.c666666));
                verifyItemViewx.setNameSize(AutoUtils.i(26));
                Log.d("ApproveItem", "Add text to flow layout: " + s);
                flVerifyRels.addView(
                        verifyItemViewx
                );
            } else {
                // The second constructor argument is true for every item except the last. With 3
                // rels it is true, true, false.
                for (int i = 0; i < verifyRels.size(); i++) {
                    ItemReinmbursementVerifyItemView verifyItemView1 = new ItemReinmbursementVerifyItemView(
                            flVerifyRels.getContext(),
                            i != verifyRels.size() - 1,
                            verifyRels.get(i)
                    );
                    flVerifyRels.addView(
                            verifyItemView1
                    );
                }
            }
        }

        // 审批结果或意见
        llAdvice.removeAllViews();
        // Advice is rebuilt only for a non-empty list. llAdvice was already emptied above, so
        // nothing is carried over from an earlier bind.
        if (verifyRels != null && !verifyRels.isEmpty()) {
            addAdviceViews(llAdvice, verifyRels);
        }

        // The approve button and its divider are shown or hidden together. The click listener is
        // set in both cases, but a hidden button cannot be clicked.
        if (info.model.can_verify) {
            llApprove.setVisibility(View.VISIBLE);
            opDivider.setVisibility(View.VISIBLE);
        } else {
            llApprove.setVisibility(View.GONE);
            opDivider.setVisibility(View.GONE);
        }
        llApprove.setOnClickListener(view -> openVerify(info, view));

        // Both counts stay 0 when the corresponding bean is null.
        int commentCount = 0;
        int unreadCount = 0;
        CommentCountBean commentCountBean = info.model.commentCount;
        if (commentCountBean != null) {
            commentCount = commentCountBean.getComment();
        }
        UnreadComments unreadComments = info.model.unreadComments;
        if (unreadComments != null) {
            unreadCount = unreadComments.unread;
        }
        itemLeaveMessage.setMessageCounts(
                commentCount, unreadCount
        );
        itemLeaveMessage.setOnLeaveMessageClickListener(e -> openLeaveMessage(info, e));

        if (ttvStopReason != null) {
            // The stop reason shows for statuses "5" and "6". These are the same statuses for
            // which getVerifyRels reads the Stop field.
            if ("5".equals(info.status) || "6".equals(info.status)) {
                ttvStopReason.setVisibility(View.VISIBLE);
                ttvStopReason.setText(info.model.stop_description);
                // For every ticket type except 20005 the title is replaced. For 20005 the title
                // set by the layout stays.
                if (info.ticket_type != 20005) {
                    ttvStopReason.setTitle("红冲原因");
                }
            } else {
                ttvStopReason.setVisibility(View.GONE);
            }
        }
    }

    @Nullable
    @BindView(R.id.ll_approves)
    public LinearLayout llApproves;


    private static void openApprove(TicketInfo.TicketApprove ticketApprove, View v) {
        Intent intent = new Intent(v.getContext(), ApproveInfoActivity.class);
        // The approve id is passed under the extra key "id".
        intent.putExtra("id", ticketApprove.approve.getId());
        BaseActivity.launchIntent(intent);
    }

    private static void openSalesContract(TicketInfo info, View v) {
        Intent intent = new Intent(v.getContext(), SalesContractInfoActivity.class);
        intent.putExtra("salesContractId", info.model.salesContract.id);
        BaseActivity.launchIntent(intent);
    }

    private static void openPurchaseContract(TicketInfo info, View v) {
        Intent intent = new Intent(v.getContext(), PurchaseContractInfoActivity.class);
        intent.putExtra("purchaseContractId", info.model.purchaseContract.id);
        BaseActivity.launchIntent(intent);
    }

    protected void bindUnit(TicketInfo info, TitleTextBlueView ttvUnit) {
        // Same as bindUnitView but keeps the view's existing title.
        bindUnitView(info, ttvUnit, false);
    }

    /**
     * When the unit is present, a contact or user unit has its name overwritten in place on
     * info.unit with the model's contact or user name, so the TicketInfo itself is changed. Only
     * supplier and client units get an arrow. With showLabel, the title is chosen from the unit
     * type: supplier, client, or the settlement-unit text for any other type.
     */
    protected void bindUnitView(TicketInfo info, TitleTextBlueView ttvUnit, boolean showLabel) {
        String unitType = info.unit_type;
        TicketInfo.IdKeyName idKeyName = info.unit;
        if (idKeyName != null && idKeyName.isNotEmpty()) {
            ttvUnit.setVisibility(View.VISIBLE);
            // 结算单位,区别人员,客户,供应商
            if ("contact".equals(unitType) && (info.model.contact != null)) {
                idKeyName.name = info.model.contact.getName();
            } else if ("user".equals(unitType)) {
                if (info.model.user != null) {
                    idKeyName.name = info.model.user.getName();
                }
            }
            ttvUnit.setTextAndArrow(idKeyName.name, isSupplierOrClient(unitType));
            // The listener is set for every unit type, but openUnit returns at once unless the
            // type is supplier or client.
            ttvUnit.setOnTitleTextBlueClickListener((view) ->
                    openUnit(unitType, idKeyName, info, view)
            );
            if (showLabel) {
                ttvUnit.setTitle("supplier".equals(unitType) ? "供应商" : ("client".equals(unitType) ? "客户名称" : "结算单位"));
            }
        } else {
            // An absent or empty unit clears the text, hides the view and drops the listener, so
            // no handler from an earlier bind remains.
            ttvUnit.setTextAndArrow("", false);
            ttvUnit.setVisibility(View.GONE);
            ttvUnit.setOnTitleTextBlueClickListener(null);
        }
    }

    protected void bindContract(TicketInfo info, TitleTextBlueView ttvContract) {
        // A sales contract takes precedence: the purchase contract is shown only when there is no
        // non-empty sales contract.
        if (info.model.salesContract != null && info.model.salesContract.isNotEmpty()) {
            ttvContract.setVisibility(View.VISIBLE);
            ttvContract.setTextAndArrow(info.model.salesContract.name, true);
            ttvContract.setOnTitleTextBlueClickListener(v -> openSalesContract(info, v));
        } else if (info.model.purchaseContract != null && info.model.purchaseContract.isNotEmpty()) {
            ttvContract.setVisibility(View.VISIBLE);
            ttvContract.setTextAndArrow(info.model.purchaseContract.name, true);
            ttvContract.setOnTitleTextBlueClickListener(v -> openPurchaseContract(info, v));
        } else {
            ttvContract.setVisibility(View.GONE);
        }
    }

    public interface OnLeaveMessageClickListener {

        void onLeaveMessageClick(String ticketId, int ticketType);
    }

    /**
     * Optional listener. When it is null, openLeaveMessage only starts the activity.
     */
    private OnLeaveMessageClickListener leaveMessageListener;

    public void setLeaveMessageListener(OnLeaveMessageClickListener leaveMessageListener) {
        this.leaveMessageListener = leaveMessageListener;
    }

    private void openLeaveMessage(TicketInfo info, View v) {
        Intent intent = new Intent(v.getContext(), TicketLeaveMessageActivity.class);
        intent.putExtra("ticketId", info.id);
        intent.putExtra("ticketType", info.ticket_type);
        // The message activity is launched first, and the listener is notified afterwards with the
        // same id and type.
        BaseActivity.launchIntent(intent);
        if (leaveMessageListener != null) {
            leaveMessageListener.onLeaveMessageClick(info.id, info.ticket_type);
        }
    }

    private static void openVerify(TicketInfo info, View v) {
        // This acts only when the context resolves to a TicketVerifyActivity. In any other host
        // the click does nothing.
        Activity activity = ActivityUtil.getActivity(v.getContext());
        if (activity != null && activity instanceof TicketVerifyActivity) {
            ((TicketVerifyActivity) activity).showVerifyPopup(v, info.id, info.ticket_type);
        }
    }

    protected void addAdviceViews(LinearLayout llAdvice, List<ApproveInfo.ApproveVerifyRels> verifyRels) {
        LayoutInflater inflater = LayoutInflater.from(llAdvice.getContext());
        for (ApproveInfo.ApproveVerifyRels verifyRel : verifyRels) {
            // Rels with a null or empty description produce no advice row.
            if (verifyRel.getDescription() == null || verifyRel.getDescription().isEmpty()) continue;
            ApproveInfo.ApproveVerifyRels.User user = verifyRel.getUser();
            // The row is inflated with attachToRoot false, so it takes llAdvice's layout params
            // but must be added explicitly.
            View view = inflater.inflate(R.layout.item_approve_advice_ticket, llAdvice, false);
            llAdvice.addView(view);
            TextView tvAdvice = view.findViewById(R.id.tv_text);
            ImageView ivAdviceAvatar = view.findViewById(R.id.iv_avatar);
            if (user.getAvatar() == null || TextUtil.a(user.getAvatar().getName())) {
                ivAdviceAvatar.setImageResource(R.drawable.my_head_man);
            } else {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivAdviceAvatar, user.getAvatar().getName(), user.getSex()));
            }
            String label = getVerifyLabel(verifyRel.getStatus());
            String name = user.getName();
            String advice = verifyRel.getDescription();
            // The text is name + label + advice. Take a 3-character name, the 6-character label
            // "的审批意见：" and a 5-character advice. The spans are then 0–3 in grey for the name, 3–9
            // in the status colour for the label, and 9–14 in grey for the advice. A
            // leading-margin span over the whole text indents only the first line.
            SpannableString spanableInfo = new SpannableString(
                    name + label + advice
            );
            spanableInfo.setSpan(new LeadingMarginSpan.Standard(AutoUtils.i(42), 0), 0, spanableInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanableInfo.setSpan(
                    new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888)),
                    0,
                    name.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            spanableInfo.setSpan(
                    new ForegroundColorSpan(getStatusColor(verifyRel.getStatus())),
                    name.length(),
                    name.length() + label.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            spanableInfo.setSpan(
                    new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888)),
                    name.length() + label.length(),
                    name.length() + label.length() + advice.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            tvAdvice.setText(spanableInfo);
        }
    }

    protected String getVerifyLabel(int status) {
        // Status 1 selects the approval-opinion label. Every other status selects the
        // rejection-reason label.
        return status == 1 ? "的审批意见：" : "的拒绝原因：";
    }

    protected int getStatusColor(int status) {
        // Uses the same split as getVerifyLabel: status 1 is dark text, and any other status uses
        // the e06453 colour.
        return status == 1 ? ResourcesUtils.getColor(R.color.c333333) : ResourcesUtils.getColor(R.color.e06453);
    }

    protected List<ApproveInfo.ApproveVerifyRels> getVerifyRels(TicketInfo info) {
        // The field name is built from the status. With bizType "Expense", status "5" or "6" gives
        // "erpExpenseStopVerifyRels" and "7" or "8" gives "erpExpenseCancelVerifyRels". Any other
        // status gives "erpExpenseVerifyRels".
        String method = "erp" + bizType + "VerifyRels";
        if ("5".equals(info.status) || "6".equals(info.status)) {
            method = "erp" + bizType + "StopVerifyRels";
        }
        if ("7".equals(info.status) || "8".equals(info.status)) {
            method = "erp" + bizType + "CancelVerifyRels";
        }
        try {
            // getDeclaredField only finds fields declared on the model's own class. Any failure,
            // such as a missing field or a value that is not a List, yields an empty list. A field
            // that exists but holds null returns null.
            Field field = info.model.getClass().getDeclaredField(method);
            field.setAccessible(true);
            return (List) field.get(info.model);
        } catch (Exception e) {
            return Collections.emptyList();
        }
    }

    protected List<AttachmentRelationshipsBean> getAttachments(TicketInfo info) {
        // Default source of attachments. Subclasses may override it to read another list.
        return info.model.attachmentRelationships;
    }

    protected List<TicketInfo.TicketApprove> getApproves(TicketInfo info) {
        // Defaults to empty, so llApproves stays hidden unless a subclass overrides this method.
        return Collections.emptyList();
    }

    protected abstract void bindContent(TicketInfo info, int index);

    @Override
    public final void bindData(TicketInfo info, int index) {
        bindHeader(info);
        bindContent(info, index);
    }

    private void openUnit(String unitType, TicketInfo.IdKeyName idKeyName, TicketInfo info, View v) {
        if (!isSupplierOrClient(unitType)) return;
        Intent intent;
        if ("supplier".equals(unitType)) {
            intent = new Intent(v.getContext(), SupplierInfoActivity.class);
            intent.putExtra("supplierId", idKeyName.id);
        } else if ("client".equals(unitType)) {
            intent = new Intent(v.getContext(), ClientInfoActivity.class);
            intent.putExtra("clientId", idKeyName.id);
        } else {
            if (info.model.contact.getSupplier() != null) {
                intent = new Intent(v.getContext(), SupplierContactInfoActivity.class);
                intent.putExtra("id", idKeyName.id);
            } else {
                intent = new Intent(v.getContext(), ContactsInfoActivity.class);
                intent.putExtra("contactsId", idKeyName.id);
            }
        }
        BaseActivity.launchIntent(intent);
    }

    /**
     * A null type counts as neither supplier nor client.
     */
    protected boolean isSupplierOrClient(String unitType) {
        if (unitType == null) return false;
        return unitType.equals("supplier") || unitType.equals("client");
    }

    protected void bindTotalAmount(TicketInfo info, boolean propertyTitle) {
        // An empty or null amount shows the not-set text in normal weight. Otherwise the amount is
        // formatted into the RMB string, bold only when propertyTitle is true. Black is used for
        // propertyTitle, and opaque 0xff333333 otherwise.
        if (TextUtils.isEmpty(info.model.amount)) {
            // 那就是没设置
            ttvTotalAmount.setText("未设置");
            ttvTotalAmount.setTextStyle(Typeface.NORMAL);
        } else {
            ttvTotalAmount.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(info.model.amount)));
            ttvTotalAmount.setTextStyle(propertyTitle ? Typeface.BOLD : Typeface.NORMAL);
        }
        ttvTotalAmount.setTextColor(propertyTitle ? Color.BLACK : 0xff333333);
        if (llApproves != null) {
            // Approves with a null approve or a null title are dropped before any row is built.
            List<TicketInfo.TicketApprove> ticketApproves = getApproves(info);
            List<TicketInfo.TicketApprove> approves = new ArrayList<>();
            for (TicketInfo.TicketApprove ticketApprove : ticketApproves) {
                if (ticketApprove.approve == null) continue;
                if (ticketApprove.approve.getTitle() == null) continue;
                approves.add(ticketApprove);
            }
            // Old rows are always removed, so a ticket with no approves leaves the container empty
            // and hidden.
            llApproves.removeAllViews();
            if (!approves.isEmpty()) {
                llApproves.setVisibility(View.VISIBLE);
                for (int i = 0; i < approves.size(); i++) {
                    TitleTextBlueView ltv = (TitleTextBlueView) LayoutInflater.from(llApproves.getContext()).inflate(R.layout.item_ticket_approve, llApproves, false);
                    ltv.setVisibility(View.VISIBLE);
                    TicketInfo.TicketApprove ticketApprove = approves.get(i);
                    ltv.setTextAndArrow(ticketApprove.approve.getTitle(), true);
                    // Rows after the first get a transparent title, so only the first row's label
                    // is visible while all rows keep the same layout.
                    if (i > 0) {
                        ltv.setTitleColor(Color.TRANSPARENT);
                    }
                    ltv.setOnTitleTextBlueClickListener(vx -> openApprove(ticketApprove, vx));
                    llApproves.addView(ltv);
                }
            } else {
                llApproves.setVisibility(View.GONE);
            }
        }
    }


    @Nullable
    @BindView(R.id.ttv_reason)
    public TitleTextView ttvStopReason;

    /**
     * Required in every layout, because bindHeader sets the abstract and submit time without null
     * checks.
     */
    @BindView(R.id.ttv_abstract)
    public TitleTextView ttvAbstract;

    @BindView(R.id.ttv_submit_time)
    public TitleTextView ttvSubmitTime;
}
