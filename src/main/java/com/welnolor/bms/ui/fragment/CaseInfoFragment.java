/*
 * Shows one case's details and the actions allowed on it. initViews reads caseId from the
 * arguments and attaches the service-list adapter. Every onResume calls loadCase; its successful
 * response is posted on EventBus under "setEditCase", rendered by bindCaseInfo, and then passed to
 * showOperations to build the operation bar. Choosing an operation opens the edit or reimbursement
 * screen, or asks for confirmation and runs deleteCase, which on success posts "RefreshProject"
 * and closes the CaseInfoActivity host. The attachment lists, the callback question views and the
 * client id and name are fields that each bind rewrites.
 */
package com.welnolor.bms.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.DocumentInfo;
import com.welnolor.bms.model.GetCaseEdit;
import com.welnolor.bms.model.ReimbursementInfo;
import com.welnolor.bms.model.WorkingAddressesBean;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.NoScrollRecyclerView;
import com.welnolor.bms.ui.activity.CaseEditActivity;
import com.welnolor.bms.ui.activity.CaseInfoActivity;
import com.welnolor.bms.ui.activity.DocPreviewActivity;
import com.welnolor.bms.ui.activity.ReinmbursementCreateActivity;
import com.welnolor.bms.ui.activity.ServiceInfoActivity;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseFragment;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.ItemReinmbursementCopyRelsItemView;
import com.welnolor.bms.ui.custom.OverDueRemindTextView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.bms.utils.ChooserUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MapUtil;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.OpenFileUtil;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;
import com.zhy.autolayout.AutoLayoutInfo;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.attr.TextSizeAttr;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

/**
 * Create instances through newInstance, so the arguments carry caseId. initViews reads
 * getArguments() without a null check.
 */
public class CaseInfoFragment extends BaseFragment {

    private static final String TAG = CaseInfoFragment.class.getSimpleName();

    /**
     * The bound fields are package-private because CaseInfoFragment$$ViewBinder assigns and clears
     * each one directly by name.
     */
    @BindView(R.id.case_operation)
    FrameLayout caseOperation;
    @BindView(R.id.case_skill_score)
    TitleTextView caseSkillScore;
    @BindView(R.id.case_satisfaction_score)
    TitleTextView caseSatisfactionScore;
    @BindView(R.id.view_ll)
    View viewLl;
    @BindView(R.id.case_callback_question)
    LinearLayout caseCallbackQuestion;
    @BindView(R.id.case_callback)
    RelativeLayout caseCallback;
    @BindView(R.id.case_closed_at)
    TitleTextView caseClosedAt;
    @BindView(R.id.my_scroll)
    ScrollView myScroll;
    @BindView(R.id.case_spent_time)
    TitleTextView caseSpentTime;
    @BindView(R.id.case_title)
    ClientNameView caseTitle;
    /**
     * This field named view supplies the context that openDocument uses to start the preview
     * screen.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.sales_log_message)
    TextView salesLogMessage;
    @BindView(R.id.case_project)
    TitleTextView caseProject;
    @BindView(R.id.case_task_group)
    TitleTextView caseTaskGroup;
    @BindView(R.id.case_type)
    TitleTextView caseType;
    @BindView(R.id.case_status)
    TitleTextView caseStatus;
    @BindView(R.id.case_contacts)
    TitleTextView caseContacts;
    @BindView(R.id.case_contasts_department)
    TitleTextView caseContastsDepartment;
    @BindView(R.id.case_contasts_position)
    TitleTextView caseContastsPosition;
    @BindView(R.id.case_contacts_key_role)
    TitleTextView caseContactsKeyRole;
    @BindView(R.id.case_contacts_attitude)
    TitleTextView caseContactsAttitude;
    @BindView(R.id.case_created_by)
    TitleTextView caseCreatedBy;
    @BindView(R.id.case_score)
    TitleTextView caseScore;
    @BindView(R.id.case_creat_at)
    TitleTextView caseCreatAt;
    @BindView(R.id.recycler_view)
    NoScrollRecyclerView recyclerView;
    @BindView(R.id.case_contacts_rl)
    RelativeLayout caseContactsRl;
    @BindView(R.id.case_contacts_phone)
    ImageView caseContactsPhone;
    @BindView(R.id.case_contacts_mail)
    ImageView caseContactsMail;
    @BindView(R.id.case_no)
    TitleTextView caseNo;
    @BindView(R.id.case_callback_description)
    TitleTextView caseCallbackDescription;
    @BindView(R.id.case_alarm_before)
    TitleTextView caseAlarmBefore;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.rl_uploadphoto)
    RelativeLayout rlUploadphoto;
    @BindView(R.id.over_due_remind_tv)
    OverDueRemindTextView overDueRemindTextView;
    @BindView(R.id.ll_doc)
    LinearLayout llDoc;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.case_rei_amount)
    TitleTextView caseReiAmount;
    /**
     * ttvCopyRels only receives "" or " " as text from bindCaseInfo, depending on whether any
     * carbon-copy entries exist.
     */
    @BindView(R.id.case_carbon_copy_rels)
    TitleTextView ttvCopyRels;
    @BindView(R.id.case_carbon_copy_rels_rl)
    FlowLayout flCopyRels;
    @BindView(R.id.ll_copy)
    LinearLayout llCopy;

    /**
     * caseId starts as "" and is replaced in initViews by the "caseId" argument. loadCase,
     * deleteCase and the edit intent all read it.
     */
    private String caseId = "";
    /**
     * itemAdapter is created in initViews. bindCaseInfo calls setServices on it, so a bind must
     * not run before initViews.
     */
    private ItemAdapter itemAdapter;
    private CaseInfo caseInfo;
    /**
     * operationBarFragment points to the newest bar created by showOperations. Each call replaces
     * it.
     */
    private OperationBarFragment operationBarFragment;
    /**
     * The same list object is handed to every new OperationBarFragment. showOperations clears and
     * refills it on each call.
     */
    private final ArrayList<String> operations = new ArrayList<>();
    /**
     * callbackQuestionViews holds the question rows added by the latest bind, so the global-layout
     * listener can reset their top margins after measurement.
     */
    private final List<TitleTextView> callbackQuestionViews = new ArrayList<>();
    @BindView(R.id.tv_address_not_set)
    TextView tvAddressNotSet;
    @BindView(R.id.ll_addresses)
    LinearLayout llAddresses;

    /**
     * Builds the operation codes in a fixed order from the permission flags: edit, then delete,
     * then create_reimbursement. For example, can_update and can_create_reimbursement true with
     * can_delete false gives ["edit", "create_reimbursement"]. It then installs a fresh bar with
     * those codes.
     */
    private void showOperations(CaseInfo modelX) {

        operations.clear();
        if (modelX.isCan_update()) {
            operations.add("edit");
        }
        if (modelX.isCan_delete()) {
            operations.add("delete");
        }
        if (modelX.isCan_create_reimbursement()) {
            operations.add("create_reimbursement");
        }
        LogUtils.logDebug("", "可删除");
        // Every call puts a new OperationBarFragment in case_operation, replacing any bar already
        // there. commitAllowingStateLoss lets the commit go through even when the response arrives
        // after the activity saved its state.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        operationBarFragment = new OperationBarFragment(operations);
        transaction.replace(R.id.case_operation, operationBarFragment);
        transaction.commitAllowingStateLoss();
        // When no permission is granted, the bar is still added but its container is hidden. A
        // later call with permissions shows the container again.
        if (operations.size() == 0) {
            caseOperation.setVisibility(View.GONE);
        } else {
            caseOperation.setVisibility(View.VISIBLE);
        }
        // The listener is attached right after the commit. The lambda captures modelX, so a later
        // selection acts on the model from this response.
        operationBarFragment.setListener((index, operationCode) -> onOperationSelected(modelX, index, operationCode));
    }

    /**
     * The delete request is started and the prompt is closed at once, without waiting for the
     * server's answer.
     */
    private void onDeleteConfirmed(View v) {
        deleteCase();
        dismissPrompt(v);
    }

    /**
     * v is not read. It exists only so the method fits the click-listener lambda shape.
     */
    private static void dismissPrompt(View v) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * The action is chosen only by matching operationCode against the three codes built in
     * showOperations. An unknown code does nothing.
     */
    private void onOperationSelected(CaseInfo model, int index, String operationCode) {
        Intent intent;
        switch (operationCode) {
            case "edit":
                intent = new Intent(getActivity(), CaseEditActivity.class);
                intent.putExtra("caseId", caseId);
                // clientId and clientName are still "" when no bind has seen a client on the case.
                intent.putExtra("clientId", clientId);
                intent.putExtra("name", clientName);
                BaseActivity.launchIntent(intent);
                break;
            case "delete":
                LogUtils.logDebug("", "点击  删除");
                // The prompt must be shown first. The following lines attach listeners to the
                // static ensureView and searchView fields of PopUpPromptsUtils, which are read
                // right after showThreeButtonPrompt returns.
                PopUpPromptsUtils.showThreeButtonPrompt(getActivity(), "确定删除Case吗?", "删除", "取消");
                PopUpPromptsUtils.ensureView.setOnClickListener(v -> onDeleteConfirmed(v));
                PopUpPromptsUtils.searchView.setOnClickListener(v -> dismissPrompt(v));

                break;
            case "create_reimbursement":
                LogUtils.logDebug(TAG, "点击  新建报销");
                intent = new Intent(requireActivity(), ReinmbursementCreateActivity.class);
                // The case model is stashed through UiUtil before the activity starts, instead of
                // being put into the intent.
                UiUtil.stashObject(model);
                requireActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * clientId and clientName are set only when bindCaseInfo sees a client. A case without a
     * client leaves them at "" or at the values from an earlier bind.
     */
    private String clientId = "";
    private String clientName = "";

    /**
     * With no contact nothing happens. Otherwise the contact's email is passed to
     * ChooserUtils.sendEmail.
     */
    private void sendEmail(CaseInfo modelX, View v) {
        if (modelX.getContact() != null) {
            ChooserUtils.sendEmail(getActivity(), modelX.getContact().getEmail());
        }
    }

    /**
     * Collects every mobile number in list order, then adds the telephone number when TextUtil.a
     * returns false for it. For example, two mobiles and a telephone give three choices with the
     * telephone last. getContact() is read without a null check, so this needs a contact.
     */
    private void callPhone(CaseInfo modelX, View v) {
        List<String> list = new ArrayList<>();
        if (modelX.getContact().getMobiles() != null) {
            for (int i = 0; i < modelX.getContact().getMobiles().size(); i++) {
                list.add(modelX.getContact().getMobiles().get(i).getMobile());
            }
        }

        if (!TextUtil.a(modelX.getContact().getTelephone())) {
            list.add(modelX.getContact().getTelephone());
        }

        // With no number gathered, a short toast is shown and no popup opens.
        if (list.size() == 0) {
            ToastUtils.showShortToast("未设置电话号码");
            return;
        }
        SingleChoosePopUpwindow upwindow = new SingleChoosePopUpwindow(getActivity(), list, modelX.getContact().getName());
        upwindow.setListener(new SingleChoosePopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(int position, String value) {
                LogUtils.logDebug("", "手机号 : " + value + ";");
                // The chosen value is checked with StringUtils.isPhoneNumber before dialling. A
                // value that fails gets a toast and no call.
                if (!StringUtils.isPhoneNumber(value)) {
                    ToastUtils.showShortToast("手机号码错误,请输入正确的号码");
                    return;
                }
                ChooserUtils.callPhone(getActivity(), value);
            }

            @Override
            public void onDismiss() {

            }
        });
        // The chooser popup is anchored to the phone icon.
        upwindow.showAt("null", caseContactsPhone);

    }

    /**
     * The client's name is passed together with the chosen address to MapUtil's navigation call.
     */
    private void openMap(WorkingAddressesBean bean, CaseInfo.ClientBean clientBean, View view) {
        MapUtil.navigateToWorkingAddress(getActivity(), bean, clientBean.getName());
    }

    /**
     * A file without an attachment is ignored. Extensions are compared without regard to case:
     * "PDF" passes equalsIgnoreCase, and "JPG" is lowercased and then matches. Because matches
     * needs the whole string to fit, "gif" or "jpgx" goes to OpenFileUtil.openFile.
     */
    private void openDocument(CaseInfo.FileBean fileBean, View v) {
        if (fileBean.getAttachment() != null) {
            String fileType = fileBean.getAttachment().getExtension();
            // Only pdf and the image extensions jpg, png, webp, bmp and jpeg open the in-app
            // preview. Any other extension goes to OpenFileUtil.openFile.
            if ("pdf".equalsIgnoreCase(fileType) || (!TextUtils.isEmpty(fileType) && fileType.toLowerCase().matches("jpg|png|webp|bmp|jpeg"))) {
                // The preview screen takes a DocumentInfo, so path, stored name, original name and
                // extension are copied field by field into a new one.
                DocumentInfo documentInfo = new DocumentInfo();
                DocumentInfo.AttachmentBean attachmentBean = new DocumentInfo.AttachmentBean();
                attachmentBean.setPath(fileBean.getAttachment().getPath());
                attachmentBean.setName(fileBean.getAttachment().getName());
                attachmentBean.setOrig_name(fileBean.getAttachment().getOrig_name());
                attachmentBean.setExtension(fileBean.getAttachment().getExtension());
                documentInfo.setAttachment(attachmentBean);
                DocPreviewActivity.startWithDocument(view.getContext(), documentInfo);
            } else {
                OpenFileUtil.openFile(fileBean.getAttachment().getPath(), fileBean.getAttachment().getOrig_name());

            }
        }
    }

    /**
     * Wraps the text in a gray font tag. For example, "Yes" becomes <font
     * color="#888888">Yes</font>, which Html.fromHtml later renders gray.
     */
    private String wrapGray(final String content) {
        final String leftBegin = "<font color=\"#888888\">";
        final String leftEnd = "</font>";
        return leftBegin + content + leftEnd;
    }


    /**
     * Renders the whole case. loadCase runs it after every resume, so each section sets both
     * branches (text or not_set, visible or gone) and the dynamic containers are emptied before
     * refilling. Without this, a rebind would keep stale values or duplicate rows.
     */
    private void bindCaseInfo(CaseInfo modelX) {
        caseInfo = modelX;
        // A null or empty reimbursement count shows not_set. Otherwise the formatted amount gets a
        // "¥ " prefix.
        if (modelX.getReimbursementCount() != null && !TextUtils.isEmpty(modelX.getReimbursementCount())) {
            caseReiAmount.setText("¥ " + MathUtil.formatMoney(modelX.getReimbursementCount()));
        } else {
            caseReiAmount.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        caseAlarmBefore.setText(modelX.getAlarm_before_display());
        caseNo.setText(modelX.getCase_no());
        caseSpentTime.setText(modelX.getSpent_time_display());
        if (modelX.getClient() == null) {
            caseTitle.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            caseTitle.setText(modelX.getClient().getName());
            clientId = modelX.getClient().getId();
            clientName = modelX.getClient().getName();
            // The client title is shown and then disabled when the case has a client.
            caseTitle.setEnable(false);
        }
        if (modelX.getLastEngineer() != null) {
            String name = modelX.getLastEngineer().getDisplay_name();
            // A null engineer display name is replaced by "" before it fills the engineer_replace
            // format.
            createdBy.setText(ResourcesUtils.getStringWithArgs(R.string.engineer_replace, name == null ? "" : name));
            // The avatar is loaded only when it exists and TextUtil.a returns false for its name.
            // Otherwise the default head drawable is used.
            if (modelX.getLastEngineer().getAvatar() != null && !TextUtil.a(modelX.getLastEngineer().getAvatar().getName())) {
                LogUtils.logDebug("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, modelX.getLastEngineer().getAvatar().getName(), modelX.getLastEngineer().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            createdBy.setText(ResourcesUtils.getStringWithArgs(R.string.engineer_replace, ResourcesUtils.getStringSafely(R.string.not_set)));
        }
        // An empty or null closing time hides the row. Otherwise the value is shown through
        // StringUtils.truncateTo16.
        if (TextUtils.isEmpty(modelX.getClosed_at())) {
            caseClosedAt.setVisibility(View.GONE);
        } else {
            caseClosedAt.setVisibility(View.VISIBLE);
            caseClosedAt.setText(StringUtils.truncateTo16(modelX.getClosed_at()));

        }
        salesLogMessage.setText(ResourcesUtils.getStringWithArgs(R.string.case_start_at_replace, StringUtils.truncateTo16(modelX.getStart_at())));
        if (modelX.getProject() != null) {
            caseProject.setText(modelX.getProject().getName());
        } else {
            caseProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        if (modelX.getTaskGroup() != null) {
            caseTaskGroup.setText(modelX.getTaskGroup().getName());
        } else {
            caseTaskGroup.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        String type;

        // The type defaults to implementation. Only the exact code "1" switches it to presales, so
        // "2" or null shows implementation. Calling equals on the literal avoids a null
        // dereference.
        type = ResourcesUtils.getStringSafely(R.string.case_implement);
        if ("1".equals(modelX.getCase_type())) {
            type = ResourcesUtils.getStringSafely(R.string.case_presalse);
        }
        caseType.setText(type);
        String status = "";
        // getCase_status must not be null, because a switch on a null String throws
        // NullPointerException. Codes "1" to "6" map to status strings, and any other code leaves
        // the status text empty.
        switch (modelX.getCase_status()) {
            case "1":
                status = ResourcesUtils.getStringSafely(R.string.case_allocating);
                break;
            case "2":
                status = ResourcesUtils.getStringSafely(R.string.case_verify);
                break;
            case "3":
                status = ResourcesUtils.getStringSafely(R.string.case_service);
                break;
            case "4":
                status = ResourcesUtils.getStringSafely(R.string.case_finish_verify);
                break;
            case "5":
                status = ResourcesUtils.getStringSafely(R.string.case_finished);
                break;
            case "6":
                status = ResourcesUtils.getStringSafely(R.string.case_stop);
                break;
            default:
                break;
        }
        caseStatus.setText(status);
        // With a contact, the contact rows are shown and caseCreatedBy is re-anchored below
        // case_contacts_rl. Without one, it is anchored below case_type. addRule overwrites the
        // rule for the same verb, so switching branches on a rebind replaces the earlier anchor.
        if (modelX.getContact() != null) {
            caseContactsRl.setVisibility(View.VISIBLE);
            caseContactsAttitude.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) caseCreatedBy.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.case_contacts_rl);
            params.addRule(RelativeLayout.ALIGN_LEFT, R.id.case_status);
            caseCreatedBy.setLayoutParams(params);
            caseContacts.setText(modelX.getContact().getName());
            if (!TextUtils.isEmpty(modelX.getContact().getDepartment())) {
                caseContastsDepartment.setText(modelX.getContact().getDepartment());
            } else {
                caseContastsDepartment.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            }
            if (!TextUtils.isEmpty(modelX.getContact().getJob_position())) {
                caseContastsPosition.setText(modelX.getContact().getJob_position());
            } else {
                caseContastsPosition.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            }
            // Key-role names are joined with "、" and the trailing separator is cut off. For
            // example, ["A", "B"] builds "A、B、" and ends as "A、B". A null or empty list shows
            // not_know.
            if (modelX.getContact().getContactKeyRoles() != null && modelX.getContact().getContactKeyRoles().size() > 0) {
                String contactKeyRole = "";
                for (int i = 0; i < modelX.getContact().getContactKeyRoles().size(); i++) {
                    contactKeyRole += modelX.getContact().getContactKeyRoles().get(i).getName() + "、";
                }
                if (contactKeyRole.endsWith("、")) {
                    contactKeyRole = contactKeyRole.substring(0, contactKeyRole.length() - 1);
                }
                caseContactsKeyRole.setText(contactKeyRole);
            } else {
                caseContactsKeyRole.setText(ResourcesUtils.getStringSafely(R.string.not_know));
            }
            if (modelX.getContact().getContactAttitude() != null) {
                caseContactsAttitude.setText(modelX.getContact().getContactAttitude().getName());
            } else {
                caseContactsAttitude.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            }
        } else {
            caseContactsRl.setVisibility(View.GONE);
            caseContactsAttitude.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) caseCreatedBy.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.case_type);
            params.addRule(RelativeLayout.ALIGN_LEFT, R.id.case_type);
            caseCreatedBy.setLayoutParams(params);

        }
        // A null or empty service list clears the adapter's items.
        if (modelX.getCaseServices() != null && modelX.getCaseServices().size() > 0) {

            itemAdapter.setServices(modelX.getCaseServices());
        } else {
            itemAdapter.setServices(new ArrayList<>());
        }
        // With no creator, the previous text of caseCreatedBy is left as it is.
        if (modelX.getCreatedBy() != null) {
            caseCreatedBy.setText(modelX.getCreatedBy().getName());
        }
        // The question rows are rebuilt from scratch each time. getCallbackQnas() is read without
        // a null check, so a callback needs a list, which may be empty.
        if (modelX.getCallback() != null) {
            caseCallback.setVisibility(View.VISIBLE);
            caseSatisfactionScore.setText(modelX.getCallback().getSatisfaction_score_display());
            caseSkillScore.setText(modelX.getCallback().getSkill_score_display());
            caseCallbackDescription.setText(modelX.getCallback().getDescription());
            caseCallbackQuestion.removeAllViews();
            callbackQuestionViews.clear();
            for (int i = 0; i < modelX.getCallback().getCallbackQnas().size(); i++) {
                // A row is added for every Q&A, even one with no question. That row gets no text
                // and keeps the default LinearLayout params that addView supplies, so the cast in
                // the layout listener still holds.
                TitleTextView textView = new TitleTextView(Platform.getInstance().getTopActivity());
                if (modelX.getCallback().getCallbackQnas().get(i).getQuestion() != null && !TextUtils.isEmpty(modelX.getCallback().getCallbackQnas().get(i).getQuestion().getQuestion())) {
                    // The question is plain text and the answer is wrapped in gray. Both are
                    // parsed together as HTML.
                    String question = modelX.getCallback().getCallbackQnas().get(i).getQuestion().getQuestion() + wrapGray(modelX.getCallback().getCallbackQnas().get(i).getAnswer());
                    Spanned spanned;
                    // On API 24 and above the mode-taking fromHtml is used. Older releases only
                    // have the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = Html.fromHtml(question, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        spanned = Html.fromHtml(question);
                    }
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The 40px top margin is only a starting value. The layout listener replaces
                    // it with the measured height of viewLl.
                    layoutParams1.setMargins(0, 40, 0, 0);
                    textView.setLayoutParams(layoutParams1);
                    textView.setTitleNoText(spanned);
                }
                caseCallbackQuestion.addView(textView);
                callbackQuestionViews.add(textView);
            }
            // once laid out, use the measured height of viewLl as the top margin of each question row
            viewLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    for (int i = 0; i < callbackQuestionViews.size(); i++) {
                        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) callbackQuestionViews.get(i).getLayoutParams();
                        layoutParams1.setMargins(0, viewLl.getMeasuredHeight(), 0, 0);
                        callbackQuestionViews.get(i).setLayoutParams(layoutParams1);
                    }
                    // The listener removes itself after the first layout pass. Each bind adds a
                    // new one, so margins are set once per bind.
                    viewLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

        } else {
            caseCallback.setVisibility(View.GONE);
        }
        // Both contact click listeners are set again on every bind and capture the current model.
        caseContactsMail.setOnClickListener(v -> sendEmail(modelX, v));
        caseContactsPhone.setOnClickListener(v -> callPhone(modelX, v));
        caseCreatAt.setText(StringUtils.truncateTo16(modelX.getCreated_at()));

        if ("5".equals(modelX.getCase_status())) {
            if (modelX.getAssignments() != null && modelX.getAssignments().size() > 0) {
                String assignments = "";
                for (int i = 0; i < modelX.getAssignments().size(); i++) {
                    assignments += modelX.getAssignments().get(i).getEngineer().getName() + " " + modelX.getAssignments().get(i).getPoints() + "\u3000";
                }
                caseScore.setText(assignments);
                caseScore.setVisibility(View.VISIBLE);
            } else {
                caseScore.setVisibility(View.GONE);

            }
        } else {
            caseScore.setVisibility(View.GONE);
        }
        showAddresess(modelX);
        // Both lists are cleared first, and only relationships that have an attachment are added.
        // This keeps ids and paths paired at the same index for setPhotos.
        attachmentPaths.clear();
        attachmentIds.clear();
        if (modelX.getAttachmentRelationships() != null && modelX.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < modelX.getAttachmentRelationships().size(); i++) {
                if (modelX.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(modelX.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentPaths.add(modelX.getAttachmentRelationships().get(i).getAttachment().getPath());
                }
            }
        }
        uploadPhoto.setPhotos(attachmentPaths, attachmentIds);

        // The photo block is visible exactly when at least one attachment was collected.
        if (attachmentIds.size() > 0) {
            rlUploadphoto.setVisibility(View.VISIBLE);
        } else {
            rlUploadphoto.setVisibility(View.GONE);
        }
        if (modelX.getCaseRemindDates() != null && modelX.getCaseRemindDates().size() > 0) {
            overDueRemindTextView.setVisibility(View.VISIBLE);
            overDueRemindTextView.setData(modelX.getCaseRemindDates());
            // When remind dates are present, the reminder view's own title is hidden.
            overDueRemindTextView.setTitleVisi(View.GONE);
        } else {
            overDueRemindTextView.setVisibility(View.GONE);
        }

        // With no files, a single not_set label is added, sized through AutoLayoutInfo with a
        // TextSizeAttr of 26.
        llDoc.removeAllViews();
        List<CaseInfo.FileBean> fileList = modelX.getFiles();
        if (fileList == null || fileList.isEmpty()) {
            TextView textView = new TextView(getContext());
            textView.setText(R.string.not_set);
            AutoLinearLayout.LayoutParams params = new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            AutoLayoutInfo autoLayoutInfo = new AutoLayoutInfo();
            autoLayoutInfo.a(new TextSizeAttr(26, 0, 0));
            params.b(autoLayoutInfo);
            textView.setLayoutParams(params);
            llDoc.addView(textView);
        } else {
            for (int i = 0; i < fileList.size(); i++) {
                CaseInfo.FileBean fileBean = fileList.get(i);
                TextView textView = new TextView(getContext());
                textView.setTextColor(getResources().getColor(R.color.c5c7fff));
                textView.setText(fileBean.getAttachment() == null ? "" : fileBean.getAttachment().getOrig_name());
                // fileBean is a fresh local in each iteration, so each click listener opens its
                // own file.
                textView.setOnClickListener(v -> openDocument(fileBean, v));
                textView.setSingleLine(true);
                // Middle ellipsis keeps both the start and the end of a long file name, including
                // the extension, visible on one line.
                textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                AutoLinearLayout.LayoutParams textLayoutPar = new AutoLinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                AutoLayoutInfo itemLayoutInfo = new AutoLayoutInfo();
                itemLayoutInfo.a(new TextSizeAttr(26, 0, 0));
                textLayoutPar.b(itemLayoutInfo);
                textView.setLayoutParams(textLayoutPar);

                llDoc.addView(textView);
                // Bottom padding of 20 is added only when there is more than one file, to space
                // the entries apart.
                if (fileList.size() > 1) {
                    textView.setPadding(0, 0, 0, 20);
                }
            }
        }

        // With no carbon-copy entries, the flow layout is hidden and the title text is cleared.
        // Otherwise the title text is set to " ", it is made visible, and one item view is added
        // per entry.
        flCopyRels.removeAllViews();
        List<ReimbursementInfo.ReimbursementCarbonCopyRelsBean> infoList = modelX.getCaseCarbonCopyRels();
        if (infoList == null || infoList.size() == 0) {
            flCopyRels.setVisibility(View.GONE);
            ttvCopyRels.setText("");
        } else {
            ttvCopyRels.setText(" ");
            ttvCopyRels.setVisibility(View.VISIBLE);
            flCopyRels.setVisibility(View.VISIBLE);
            for (int i = 0; i < infoList.size(); i++) {
                ItemReinmbursementCopyRelsItemView itemReinmbursementCopyRelsRl = new ItemReinmbursementCopyRelsItemView(flCopyRels.getContext(), infoList.get(i));
                flCopyRels.addView(itemReinmbursementCopyRelsRl);
            }
        }

    }

    /**
     * A null client and an empty address list both show the not-set label.
     * getTransformedAddresses() must not return null. The list is cleared only in the non-empty
     * branch, so when the label is shown, older rows stay in the hidden layout.
     */
    private void showAddresess(CaseInfo info) {
        CaseInfo.ClientBean clientBean = info.getClient();
        if (clientBean == null) {
            tvAddressNotSet.setVisibility(View.VISIBLE);
            llAddresses.setVisibility(View.GONE);
        } else {

            List<WorkingAddressesBean> addressBeans = clientBean.getTransformedAddresses();
            if (addressBeans.isEmpty()) {
                tvAddressNotSet.setVisibility(View.VISIBLE);
                llAddresses.setVisibility(View.GONE);
            } else {
                tvAddressNotSet.setVisibility(View.GONE);
                llAddresses.setVisibility(View.VISIBLE);
                llAddresses.removeAllViews();
                for (WorkingAddressesBean bean : addressBeans) {
                    // The row is inflated against llAddresses with attachToRoot false, so it gets
                    // that parent's layout params and is then added by hand. The layout's root
                    // must be a TextView for the cast.
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_client_address_case_info, llAddresses, false);
                    // Each row shows the address followed by " >", and a tap opens map navigation
                    // to that address.
                    tv.setText(bean.getAddressDisplay() + " >");
                    tv.setOnClickListener((v) -> openMap(bean, clientBean, v));
                    llAddresses.addView(tv);
                }
            }
        }

    }

    /**
     * attachmentIds and attachmentPaths are final and reused. bindCaseInfo clears and refills them
     * together on every bind.
     */
    private final List<String> attachmentIds = new ArrayList<>();
    private final List<String> attachmentPaths = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_case_info;
    }

    @Override
    protected void afterViewsInitialized() {

    }

    /**
     * The layout manager and adapter are attached once here, before any bind. caseId is read from
     * the arguments set by newInstance.
     */
    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(LayoutManagerUtils.createNonScrollingLinear(getContext()));
        caseId = getArguments().getString("caseId");
        itemAdapter = new ItemAdapter(getContext());
        recyclerView.setAdapter(itemAdapter);
    }

    private void deleteCase() {
        // Sends the delete for this caseId under the "case" key through submitPair9. The
        // subscriber uses the fragment's activity as its context.
        subscribe(ObjectRequest.getInstance().submitPair9("case", caseId), new HttpSubscriber<PackResponse<String>>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 getContactEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> packResponse) {
                super.onNext(packResponse);

                switch (packResponse.getCode()) {
                    case "200":
                        // On "200", the first message's success text is shown, true is posted
                        // under "RefreshProject", and the host is cast to CaseInfoActivity and
                        // closed. Any other code shows the first message's error text, so getMsg()
                        // must hold at least one entry.
                        ToastUtils.showShortToast(packResponse.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshProject");
                        ((CaseInfoActivity) requireActivity()).exitActivity();
                        break;
                    default:
                        ToastUtils.showShortToast(packResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    private void loadCase() {

        LogUtils.logDefault("getData ========case_status>>>>> " + caseId);
        // The subscriber takes the top activity from Platform as its context, not this fragment's
        // activity.
        subscribe(ObjectRequest.getInstance().getCaseEdit(caseId), new HttpSubscriber<PackResponse<GetCaseEdit>>(Platform.getInstance().getTopActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "getCaseEdit 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetCaseEdit> packResponse) {
                super.onNext(packResponse);
                LogUtils.logDebug("", "getCaseEdit 成功  : " + packResponse.getData());
                switch (packResponse.getCode()) {
                    case "200":
                        // The model is posted under "setEditCase" before binding. Then
                        // bindCaseInfo renders it, and only after that does showOperations build
                        // the bar from the same model.
                        EventBus.getDefault().post(packResponse.getData().getModel(), "setEditCase");
                        bindCaseInfo(packResponse.getData().getModel());
                        showOperations(packResponse.getData().getModel());
                        break;
                    default:
                        // For any code other than "200", the first message's error text is shown
                        // and the screen keeps its previous contents.
                        ToastUtils.showShortToast(packResponse.getMsg().get(0).getError());
                        break;
                }

            }
        });


    }


    /**
     * The id goes into the arguments, so each instance loads, edits and deletes its own case.
     */
    public static Fragment newInstance(Bundle args, String id) {

        // The caller's Bundle is changed in place: caseId is written into it, overwriting any
        // existing key, and the same Bundle becomes this fragment's arguments.
        LogUtils.logDefault("getData ========id>>>>> " + id);
        Fragment fragment = new CaseInfoFragment();
        args.putString("caseId", id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * ItemAdapter is an inner class so it can use the fragment's getActivity when a service is
     * tapped. It shows whatever list setServices last stored.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyViewHolder> {

        private final Context context;
        private List<CaseInfo.CaseServicesBean> services = new ArrayList<>();


        public ItemAdapter(Context context) {
            this.context = context;
        }

        /**
         * Opens the service detail screen with the service's id as "serviceId".
         */
        private void onServiceClick(CaseInfo.CaseServicesBean.ServicesBean servicesBean, View view) {
            Intent intent = new Intent(getActivity(), ServiceInfoActivity.class);
            intent.putExtra("serviceId", servicesBean.getId());
            BaseActivity.launchIntent(intent);

        }


        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Each entry must have a non-null service and a non-null description list.
            CaseInfo.CaseServicesBean.ServicesBean group = services.get(position).getService();
            holder.pointView.setText(String.valueOf(group.getPoints()));
            holder.serialNoView.setText(group.getSerial_no());
            holder.countView.setText("" + services.get(position).getQuantity());
            holder.nameView.setText(group.getTitle());
            // The description starts with "\r\n", then adds one numbered line per entry. For
            // example, ["Install", "Test"] gives "\r\n1.Install\n2.Test\n".
            String description = "\r\n";
            for (int i = 0; i < group.getDescription().size(); i++) {
                description += (i + 1) + "." + group.getDescription().get(i) + "\n";
            }
            holder.descriptionView.setText(description);
            holder.itemLayout.setOnClickListener(v -> onServiceClick(group, v));
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_case_info_service, parent, false));
        }


        @Override
        public int getItemCount() {
            // A null list counts as zero items.
            return services == null ? 0 : services.size();
        }

        /**
         * The list reference is stored as given, and every row is redrawn.
         */
        public void setServices(List<CaseInfo.CaseServicesBean> itemList) {
            this.services = itemList;
            notifyDataSetChanged();
        }


        class MyViewHolder extends RecyclerView.ViewHolder {
            TitleTextView pointView;
            TitleTextView serialNoView;
            TitleTextView nameView;
            TitleTextView countView;

            RelativeLayout itemLayout;
            TitleBackgroundText descriptionView;


            public MyViewHolder(View itemView) {
                super(itemView);
                AutoUtils.a(itemView);

                // The row views are looked up once per holder and reused whenever the holder is
                // bound again.
                serialNoView = itemView.findViewById(R.id.case_service_serial_no);
                nameView = itemView.findViewById(R.id.case_name);
                descriptionView = itemView.findViewById(R.id.case_description);
                itemLayout = itemView.findViewById(R.id.case_service_item_rl);
                pointView = itemView.findViewById(R.id.case_service_point);
                countView = itemView.findViewById(R.id.case_service_count);

            }
        }
    }

    /**
     * Every resume, including a return from the edit screen, fetches the case again and rebinds
     * all views.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadCase();
    }
}
