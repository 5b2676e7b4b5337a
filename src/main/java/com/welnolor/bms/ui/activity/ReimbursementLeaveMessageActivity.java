/*
 * Shows one reimbursement's details above its comment list and lets the user open the related
 * client, case, pre-sales entry, work log, file or full detail screen. initData reads the
 * reimbursementId extra and calls loadReimbursement, whose success callback hands the model to
 * showReimbursement. That method fills the bound rows, tag groups, status icon and relative layout
 * rules. reimbursementId also drives comment paging in onScrollBottom, and clientId is written by
 * showReimbursement and read by the client click handler. Opening the detail screen sets
 * needsRefresh, and the next onResume reloads once and clears the flag.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.GetReinmbursementEditInfo;
import com.welnolor.bms.model.ImplementInfo;
import com.welnolor.bms.model.PreSalesInfo;
import com.welnolor.bms.model.ReimbursementInfo;
import com.welnolor.bms.model.WorkLogInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ItemReinmbursementCopyRelsItemView;
import com.welnolor.bms.ui.custom.ItemReinmbursementVerifyItemView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.OpenFileUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.TagGroupTextUtil;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.apmem.tools.layouts.FlowLayout;
import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ReimbursementLeaveMessageActivity extends BaseLeaveMessageActivity {

    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.reinmbursement_amount)
    TextView reinmbursementAmount;
    @BindView(R.id.reinmbursement_type)
    TextView reinmbursementType;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.reinmbursement_cost_type)
    TitleTextView reinmbursementCostType;
    @BindView(R.id.reinmbursement_cost_type_text)
    SuperTagGroup reinmbursementCostTypeText;
    @BindView(R.id.reinmbursement_status)
    TitleTextView reinmbursementStatus;
    @BindView(R.id.reinmbursement_status_text)
    SuperTagGroup reinmbursementStatusText;
    @BindView(R.id.reinmbursement_settle_accounts_by)
    TitleTextView reinmbursementSettleAccountsBy;
    @BindView(R.id.reinmbursement_attachment_relationships)
    TitleTextView reinmbursementAttachmentRelationships;
    @BindView(R.id.reinmbursement_verify_rels)
    TitleTextView reinmbursementVerifyRels;
    @BindView(R.id.reinmbursement_verify_rels_rl)
    FlowLayout reinmbursementVerifyRelsRl;
    @BindView(R.id.reinmbursement_carbon_copy_rels)
    TitleTextView reinmbursementCarbonCopyRels;
    @BindView(R.id.reinmbursement_carbon_copy_rels_rl)
    FlowLayout reinmbursementCarbonCopyRelsRl;
    @BindView(R.id.reinmbursement_client)
    TitleTextBlueView reinmbursementClient;
    @BindView(R.id.reinmbursement_project)
    TitleTextBlueView reinmbursementProject;
    @BindView(R.id.reinmbursement_created_at)
    TitleTextView reinmbursementCreatedAt;
    @BindView(R.id.reinmbursement_description)
    TitleBackgroundText reinmbursementDescription;
    @BindView(R.id.reinmbursement_refuse_description)
    TitleBackgroundText reinmbursementRefuseDescription;
    @BindView(R.id.reinmbursement_ll_image_1)
    ImageView reinmbursementLlImage1;
    @BindView(R.id.reinmbursement_ll_text_1)
    TextView reinmbursementLlText1;
    @BindView(R.id.reinmbursement_ll_1)
    LinearLayout reinmbursementLl1;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.reinmbursement_ll_image_2)
    ImageView reinmbursementLlImage2;
    @BindView(R.id.reinmbursement_ll_text_2)
    TextView reinmbursementLlText2;
    @BindView(R.id.reinmbursement_ll_2)
    LinearLayout reinmbursementLl2;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.reinmbursement_ll)
    LinearLayout reinmbursementLl;
    @BindView(R.id.reinmbursement_item_rl)
    RelativeLayout reinmbursementItemRl;
    @BindView(R.id.leave_message_frgment)
    FrameLayout leaveMessageFrgment;
    @BindView(R.id.reinmbursement_associate)
    TitleTextBlueView reinmbursementAssociate;
    @BindView(R.id.ttv_files)
    TitleTextView ttvFiles;
    @BindView(R.id.iv_files)
    ImageView ivFiles;
    @BindView(R.id.tv_files_count)
    TextView tvFilesCount;
    @BindView(R.id.reinmbursement_attachment_relationships_iv1)
    ImageView reinmbursementAttachmentRelationshipsIv1;
    @BindView(R.id.reinmbursement_attachment_count)
    TextView reinmbursementAttachmentCount;
    @BindView(R.id.reinmbursement_status_iv)
    ImageView reinmbursementStatusIv;
    /**
     * Both lists are replaced by the model's own lists on each showReimbursement and may then be
     * null. They only feed the item views built for the verify and carbon copy rows.
     */
    List<ReimbursementInfo.ReimbursementVerifyRelsBean> verifyRelsList = new ArrayList<>();
    List<ReimbursementInfo.ReimbursementCarbonCopyRelsBean> carbonCopyRelsList = new ArrayList<>();
    /**
     * Assigned when a loaded model has a client. Otherwise it is null, which onClientClick
     * treats as "no client".
     */
    private String clientId;
    /**
     * Rebuilt from the model's attachment relationships on every display; only its size is shown,
     * as the attachment count.
     */
    private ArrayList<String> attachmentPaths = new ArrayList<>();
    /**
     * Starts empty so the isEmpty checks skip loading until an id arrives. getString returns null
     * when the key is missing, and TextUtils.isEmpty also treats null as empty.
     */
    private String reimbursementId = "";
    /**
     * Set when the detail screen is launched from the back row. The next onResume consumes it, so
     * returning from that screen reloads the data once.
     */
    private boolean needsRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, against the activity's current content view.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadData(false) reloads the reimbursement. The flag is cleared after the call, so a
        // later resume that did not visit the detail screen does not reload again.
        if (needsRefresh) {
            loadData(false);
            needsRefresh = false;
        }
    }

    @Override
    protected void initData() {
        // With no extras, or no reimbursementId key, nothing is requested and the screen keeps its
        // initial views.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            reimbursementId = extras.getString("reimbursementId");
        }
        if (!TextUtils.isEmpty(reimbursementId)) {
            loadReimbursement(reimbursementId);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Taps on the client row go to onClientClick, which only acts once showReimbursement has
        // stored a client id.
        reinmbursementClient.setOnTitleTextBlueClickListener(this::onClientClick);

        // The reinmbursementLl container is hidden here, and no other code in this class changes
        // its visibility.
        reinmbursementLl.setVisibility(View.GONE);
        // A tap on the item area is forwarded to leaveMessageBack and runs whatever text click
        // listener that view holds. After a load, that listener is the detail-screen launcher set
        // in showReimbursement.
        reinmbursementItemRl.setOnClickListener(this::onLeaveMessageBackClick);
    }

    private void onLeaveMessageBackClick(View view) {
        leaveMessageBack.performTextClick();
    }

    /**
     * A null or empty clientId, as set when the model has no client, only logs and opens nothing.
     */
    private void onClientClick(View view) {
        if (!TextUtils.isEmpty(clientId)) {
            openClientInfo(clientId);
        } else {
            LogUtils.logError("", "客户Id : " + clientId);
        }
    }

    /**
     * Requests the client's edit info first and opens ClientInfoActivity only when that request
     * answers with code 200. The response data is not read, so the request serves as a check that
     * the client can be fetched. Any other code shows the first error message of the response as a
     * toast. The parameter shadows the clientId field.
     */
    private void openClientInfo(String clientId) {
        ObjectRequest.getInstance().getClientEdit(clientId).subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        if (!TextUtils.isEmpty(clientId)) {
                            Intent intent = new Intent(ReimbursementLeaveMessageActivity.this, ClientInfoActivity.class);
                            LogUtils.logError("", "客户Id : " + clientId);
                            intent.putExtra("clientId", clientId);
                            // pagePosition passes a fixed label string that identifies the calling
                            // page to ClientInfoActivity.
                            intent.putExtra("pagePosition", "费用报销");
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    default:
                        // Assumes the message list holds at least one entry whenever the code is
                        // not 200.
                        ToastUtils.showShortToast(response.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_reimbursement;
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Loads the next comments for this reimbursement. The "20" type code matches the one
        // passed to setTarget in showReimbursement.
        messageFragment.setTargetAndLoad(reimbursementId, "20", true);
    }

    /**
     * Fetches the reimbursement's edit model for the given id. An error or a non-200 code sets
     * loading state 2. Code 200 sets state 0 and passes getData().getModel() to showReimbursement.
     * loadData sets state 1 before calling this, while initData calls it directly without that
     * step.
     */
    public void loadReimbursement(String reimbursementId) {
        subscribeHttp
                (ObjectRequest.getInstance().getReimbursementEdit("get-edit", reimbursementId)
                        , new HttpSubscriber<PackResponse<GetReinmbursementEditInfo>>() {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                showLoadingState(2);
                                LogUtils.logError("", "请求失败 getReimbursementEdit : " + e.getMessage());
                            }

                            @Override
                            public void onNext(PackResponse<GetReinmbursementEditInfo> packResponse) {
                                super.onNext(packResponse);
                                switch (packResponse.getCode()) {
                                    case "200":
                                        showLoadingState(0);
                                        LogUtils.logError("", "请求成功 getReimbursementEdit : ");
                                        // getData() is expected to be non-null whenever the code
                                        // is 200.
                                        ReimbursementInfo data = packResponse.getData().getModel();
                                        showReimbursement(data);
                                        break;
                                    default:
                                        showLoadingState(2);
                                        break;

                                }
                            }
                        });
    }

    @Override
    public void loadData(boolean showLoadingLayoutWhenNoCache) {
        // Reloads only when an id is known. Loading state 1 is set first and is later replaced by
        // the callbacks in loadReimbursement.
        super.loadData(showLoadingLayoutWhenNoCache);
        if (!TextUtils.isEmpty(reimbursementId)) {
            showLoadingState(1);
            loadReimbursement(reimbursementId);
        }
    }

    /**
     * Fills every row from one model and can run many times, so each section resets what an
     * earlier model may have left. Child views are removed before new ones are added, visibility
     * is set on both branches, and layout anchors are rewritten. It also stores clientId and
     * replaces the two rel lists.
     */
    public void showReimbursement(ReimbursementInfo reimbursementInfo) {

        // The listener captures this model, so the detail screen gets the creator and the delete
        // and update flags from the latest load. Setting needsRefresh makes the return from that
        // screen reload the data.
        leaveMessageBack.setOnTextClickListener(new CustomLayoutInterface.OnTextClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), ReinmbursementInfoActivity.class);
                i.putExtra("reimbursementId", reimbursementId);
                i.putExtra("createdBy", reimbursementInfo.getCreated_by());
                i.putExtra("can_delete", reimbursementInfo.isCan_delete());
                i.putExtra("can_update", reimbursementInfo.isCan_update());
                needsRefresh = true;
                BaseActivity.launchIntent(i);
            }

            @Override
            public void onLongClick(View v) {

            }

        });
        reinmbursementDescription.setText(reimbursementInfo.getDescription());
        reinmbursementAmount.setText(reimbursementInfo.getDisplayAmount());
        // The text comes from getDisplayAmount, but the color depends on getAmount: an empty
        // amount is drawn in c888888 and any other amount in c5c7fff.
        reinmbursementAmount.setTextColor(ResourcesUtils.getColor(TextUtils.isEmpty(reimbursementInfo.getAmount()) ? R.color.c888888 : R.color.c5c7fff));
        if (reimbursementInfo.getType() != null) {
            reinmbursementType.setText(reimbursementInfo.getType().getName());
        } else {
            reinmbursementType.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        if (reimbursementInfo.getCreatedBy() != null) {
            createdBy.setText(reimbursementInfo.getCreatedBy().getName());
            // A null avatar, or an avatar name for which TextUtil.a holds, falls back to the
            // my_head_man drawable. Otherwise the avatar name and the creator's sex are passed to
            // ImageLoaderManager.
            if (reimbursementInfo.getCreatedBy().getAvatar() == null || TextUtil.a(reimbursementInfo.getCreatedBy().getAvatar().getName())) {
                myHead.setImageResource(R.drawable.my_head_man);
            } else {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, reimbursementInfo.getCreatedBy().getAvatar().getName(), reimbursementInfo.getCreatedBy().getSex()));
            }
        } else {
            createdBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // A null or empty list shows not_set. Otherwise user names are joined with spaces,
        // skipping null entries and entries without a user, and the trailing space is trimmed:
        // users A and B give "A B". If every entry is skipped, the row shows an empty string
        // rather than not_set.
        List<ReimbursementInfo.SettleRel> reimbursementSettleRels = reimbursementInfo.getReimbursementSettleRels();
        if (reimbursementSettleRels == null || reimbursementSettleRels.isEmpty()) {
            reinmbursementSettleAccountsBy.setText(getString(R.string.not_set));
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < reimbursementSettleRels.size(); i++) {
                ReimbursementInfo.SettleRel settleRel = reimbursementSettleRels.get(i);
                if (settleRel == null) continue;
                ReimbursementInfo.SettleRel.User user = settleRel.getUser();
                if (user == null) continue;
                stringBuilder.append(user.getName()).append(" ");
            }
            reinmbursementSettleAccountsBy.setText(stringBuilder.toString().trim());
        }


        // The title text is blanked here and set again once the attachment count is known below.
        reinmbursementAttachmentRelationships.setText(" ");


        reinmbursementVerifyRels.setText(" ");
        // removeAllViews runs before adding so a reload does not stack rows. Every item gets judge
        // true except the last, so three approvers give true, true, false. A null list leaves the
        // row empty.
        verifyRelsList = reimbursementInfo.getReimbursementVerifyRels();
        reinmbursementVerifyRelsRl.removeAllViews();
        if (verifyRelsList != null) {
            for (int i = 0; i < verifyRelsList.size(); i++) {
                Boolean judge = true;
                if (i == verifyRelsList.size() - 1) {
                    judge = false;
                }
                ItemReinmbursementVerifyItemView itemReinmbursementVerifyItemTextView = new ItemReinmbursementVerifyItemView(this, judge, verifyRelsList.get(i));
                reinmbursementVerifyRelsRl.addView(itemReinmbursementVerifyItemTextView);
            }
        }


        reinmbursementCarbonCopyRels.setText(" ");
        reinmbursementCarbonCopyRelsRl.removeAllViews();
        carbonCopyRelsList = reimbursementInfo.getReimbursementCarbonCopyRels();
        // With no carbon copy entries, both carbon copy views are hidden and the client row is
        // anchored below the verify rows; otherwise the client row sits below the carbon copy
        // rows. addRule with BELOW replaces the earlier BELOW anchor, so switching between loads
        // keeps a single rule.
        if (carbonCopyRelsList == null || carbonCopyRelsList.size() == 0) {
            reinmbursementCarbonCopyRels.setVisibility(View.GONE);
            reinmbursementCarbonCopyRelsRl.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) reinmbursementClient.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.reinmbursement_verify_rels_rl);
            reinmbursementClient.setLayoutParams(layoutParams);
        } else {
            reinmbursementCarbonCopyRels.setVisibility(View.VISIBLE);
            reinmbursementCarbonCopyRelsRl.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) reinmbursementClient.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.reinmbursement_carbon_copy_rels_rl);
            reinmbursementClient.setLayoutParams(layoutParams);
            for (int i = 0; i < carbonCopyRelsList.size(); i++) {
                ItemReinmbursementCopyRelsItemView itemReinmbursementCopyRelsItemView = new ItemReinmbursementCopyRelsItemView(this, carbonCopyRelsList.get(i));
                reinmbursementCarbonCopyRelsRl.addView(itemReinmbursementCopyRelsItemView);
            }
        }


        // The occurrence time is cut by StringUtils.truncateTo16 and then placed into the
        // reinmbursement_occurrence_at_replace format string.
        message.setText(ResourcesUtils.getFormattedString(R.string.reinmbursement_occurrence_at_replace, StringUtils.truncateTo16(reimbursementInfo.getOccurrence_at())));


        // The key is turned into a string by concatenation. Without a client, clientId is reset to
        // null so a tap on the client row opens nothing.
        if (reimbursementInfo.getClient() != null) {
            reinmbursementClient.setTextAndArrow(reimbursementInfo.getClient().getName(), true);
            clientId = reimbursementInfo.getClient().getKey() + "";
        } else {
            reinmbursementClient.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            clientId = null;
        }

        if (reimbursementInfo.getProject() != null) {
            // The project row gets its name with the arrow flag false, unlike the client row.
            reinmbursementProject.setTextAndArrow(reimbursementInfo.getProject().getName(), false);
        } else {
            reinmbursementProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // Cleared first so paths from an earlier load are not counted twice. The relationship list
        // must be non-null and each relationship must have an attachment. Three attachments show
        // "(3)"; none shows not_set and hides the icon and the count.
        attachmentPaths.clear();
        for (int i = 0; i < reimbursementInfo.getAttachmentRelationships().size(); i++) {
            attachmentPaths.add(reimbursementInfo.getAttachmentRelationships().get(i).getAttachment().getPath());
        }
        if (attachmentPaths.size() == 0) {
            reinmbursementAttachmentRelationships.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            reinmbursementAttachmentRelationshipsIv1.setVisibility(View.GONE);
            reinmbursementAttachmentCount.setVisibility(View.GONE);
        } else {
            reinmbursementAttachmentRelationships.setText(" ");
            reinmbursementAttachmentRelationshipsIv1.setVisibility(View.VISIBLE);
            reinmbursementAttachmentCount.setVisibility(View.VISIBLE);
            reinmbursementAttachmentCount.setText("(" + attachmentPaths.size() + ")");
        }


        List<CaseInfo.FileBean> files = reimbursementInfo.getFiles();
        // Counts zero for both a null and an empty list. With no files, the click listener is
        // removed so a listener left by an earlier load cannot fire. Otherwise the count reads,
        // for example, "(2)", and a tap opens the first file.
        int filesSize = (files != null && !files.isEmpty()) ? files.size() : 0;
        if (filesSize == 0) {
            ttvFiles.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            ivFiles.setVisibility(View.GONE);
            tvFilesCount.setVisibility(View.GONE);
            ttvFiles.setOnClickListener(null);
        } else {
            ttvFiles.setText(" ");
            ivFiles.setVisibility(View.VISIBLE);
            tvFilesCount.setVisibility(View.VISIBLE);
            tvFilesCount.setText("(" + filesSize + ")");
            ttvFiles.setOnClickListener((view) -> openAttachment(files, view));
        }

        // Maps status codes "0" to "4" to a label, tag color, status drawable and icon size. Code
        // "3" gets a 48 by 92 dp icon and the others 43 by 72 dp. Any other code leaves the label
        // empty, bgColor at -1 and the icon as an earlier load left it, and a single empty label
        // is still passed to the tag group.
        String status = reimbursementInfo.getStatus();
        List<String> outList = new ArrayList<>();
        int bgColor = -1;
        String statusString = "";
        switch (status) {
            case "0":
                statusString = ResourcesUtils.getStringSafely(R.string.draft);
                bgColor = ResourcesUtils.getColor(R.color.c888888);
                reinmbursementStatusIv.setImageResource(R.drawable.reinmbursement_status_draft);
                setStatusIconSize(UiUtil.dpToPx(this, 43.0F), UiUtil.dpToPx(this, 72.0F));
                break;
            case "1":
                statusString = ResourcesUtils.getStringSafely(R.string.under_review);
                bgColor = ResourcesUtils.getColor(R.color.c5c7fff);
                reinmbursementStatusIv.setImageResource(R.drawable.reinmbursement_status_under_review);
                setStatusIconSize(UiUtil.dpToPx(this, 43.0F), UiUtil.dpToPx(this, 72.0F));
                break;
            case "2":
                statusString = ResourcesUtils.getStringSafely(R.string.no_settlement);
                bgColor = ResourcesUtils.getColor(R.color.ce69c45);
                reinmbursementStatusIv.setImageResource(R.drawable.reinmbursement_status_no_settlement);
                setStatusIconSize(UiUtil.dpToPx(this, 43.0F), UiUtil.dpToPx(this, 72.0F));
                break;
            case "3":
                statusString = ResourcesUtils.getStringSafely(R.string.settlement_finish);
                bgColor = ResourcesUtils.getColor(R.color.c55a892);
                reinmbursementStatusIv.setImageResource(R.drawable.reinmbursement_status_settlement_finish);
                setStatusIconSize(UiUtil.dpToPx(this, 48.0F), UiUtil.dpToPx(this, 92.0F));
                break;
            case "4":
                statusString = ResourcesUtils.getStringSafely(R.string.case_button_refuse);
                bgColor = ResourcesUtils.getColor(R.color.cdf6452);
                reinmbursementStatusIv.setImageResource(R.drawable.reinmbursement_status_refuse);
                setStatusIconSize(UiUtil.dpToPx(this, 43.0F), UiUtil.dpToPx(this, 72.0F));
                break;
        }
        reinmbursementStatus.setText(" ");
        outList.clear();
        outList.add(statusString);
        // outList holds one label at this point, the status text chosen above.
        TagGroupTextUtil.setTagsWithLimit(reinmbursementStatusText, outList, bgColor);


        // A cost type shows its name as a single tag in cdf6452. Without one, the title shows
        // not_set and clearTags removes any tag left by an earlier load.
        if (reimbursementInfo.getCostType() != null) {
            reinmbursementCostType.setText(" ");
            List<String> outList2 = new ArrayList<>();
            outList2.add(reimbursementInfo.getCostType().getName());
            TagGroupTextUtil.setTagsWithLimit(reinmbursementCostTypeText, outList2, ResourcesUtils.getColor(R.color.cdf6452));
        } else {
            reinmbursementCostType.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            TagGroupTextUtil.clearTags(reinmbursementCostTypeText);
        }

        reinmbursementCreatedAt.setText(StringUtils.truncateTo16(reimbursementInfo.getCreated_at()));
        // When a refusal text exists, it is shown and the created-at row is anchored below it.
        // Otherwise the refusal text is hidden and the created-at row moves up below the
        // description.
        if (!TextUtils.isEmpty(reimbursementInfo.getRefuse_description())) {
            reinmbursementRefuseDescription.setText(reimbursementInfo.getRefuse_description());
            reinmbursementRefuseDescription.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) reinmbursementCreatedAt.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.reinmbursement_refuse_description);
            reinmbursementCreatedAt.setLayoutParams(layoutParams);
        } else {
            reinmbursementRefuseDescription.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) reinmbursementCreatedAt.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.reinmbursement_description);
            reinmbursementCreatedAt.setLayoutParams(layoutParams);
        }


        // When messageFragment is null, neither the comment count nor the target is set. A missing
        // comment count displays as 0, and the target uses the model's id with type code "20".
        if (messageFragment != null) {
            if (reimbursementInfo.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(reimbursementInfo.getCommentCount().getComment());
            }
            messageFragment.setTarget(reimbursementInfo.getId(), "20");
        }


        // One associated item at most is shown, chosen in the order implement, pre-sales, work
        // log. The first two show their ticket number under the case_ title.
        ImplementInfo implementInfo = reimbursementInfo.getImplementInfo();
        PreSalesInfo preSalesInfo = reimbursementInfo.getPreSales();
        WorkLogInfo workLogInfo = reimbursementInfo.getWorkLog();
        if (implementInfo != null) {
            reinmbursementAssociate.setVisibility(View.VISIBLE);
            reinmbursementAssociate.setTitle(getString(R.string.case_));
            reinmbursementAssociate.setTextAndArrow(implementInfo.getTicket_no(), true);
        } else if (preSalesInfo != null) {
            reinmbursementAssociate.setVisibility(View.VISIBLE);
            reinmbursementAssociate.setTitle(getString(R.string.case_));
            reinmbursementAssociate.setTextAndArrow(preSalesInfo.getTicket_no(), true);
        } else if (workLogInfo != null) {
            reinmbursementAssociate.setVisibility(View.VISIBLE);
            reinmbursementAssociate.setTitle(getString(R.string.worklog));
            // The work log label falls back step by step: scenario option name, then description,
            // then the scenarios name, then the work log id. For example, a work log with no
            // scenario option and the description "site visit" shows "site visit".
            WorkLogInfo.ScenarioOptionBean scenarioOption = workLogInfo.getScenarioOption();
            String scenarioOptionName = scenarioOption != null ? scenarioOption.getName() : "";
            if (TextUtils.isEmpty(scenarioOptionName)) {
                scenarioOptionName = workLogInfo.getDescription();
            }
            if (TextUtils.isEmpty(scenarioOptionName)) {
                WorkLogInfo.SalesRepBean scenarios = workLogInfo.getScenarios();
                if (scenarios != null) {
                    scenarioOptionName = scenarios.getName();
                }
            }
            if (TextUtils.isEmpty(scenarioOptionName)) {
                scenarioOptionName = workLogInfo.getId();
            }
            reinmbursementAssociate.setTextAndArrow(scenarioOptionName, true);
        } else {
            reinmbursementAssociate.setVisibility(View.GONE);
        }
        // The listener is set even when the row is hidden. openAssociatedItem returns at once when
        // all three items are null and follows the same priority as above.
        reinmbursementAssociate.setOnTitleTextBlueClickListener(view -> openAssociatedItem(implementInfo, preSalesInfo, workLogInfo, view));

        // Top padding for the description only when none of the optional rows is shown
        boolean noExtendedInfo = reinmbursementCarbonCopyRels.getVisibility() == View.GONE
                && reinmbursementClient.getVisibility() == View.GONE
                && reinmbursementProject.getVisibility() == View.GONE
                && reinmbursementAssociate.getVisibility() == View.GONE;

        reinmbursementDescription.setPadding(0, noExtendedInfo ? AutoUtils.g(30) : 0, 0, 0);
    }

    /**
     * Opens only the first file of the list, by its attachment path and original name. The list is
     * non-empty whenever this is set as the click listener.
     */
    private static void openAttachment(List<CaseInfo.FileBean> files, View view) {
        CaseInfo.FileBean fileBean = files.get(0);
        OpenFileUtil.openFile(fileBean.getAttachment().getPath(), fileBean.getAttachment().getOrig_name());
    }

    // Open view of associated case, pre-sales or worklog
    private void openAssociatedItem(ImplementInfo implementInfo, PreSalesInfo preSalesInfo, WorkLogInfo workLogInfo, View view) {
        if (implementInfo == null && preSalesInfo == null && workLogInfo == null) {
            return;
        }
        Intent intent;
        // Each screen gets its own id key plus createdBy and permission flags. The case screen
        // also gets clientId and can_create_items; the pre-sales screen gets can_delete,
        // can_update and can_complete; the work log screen gets can_update and can_delete.
        if (implementInfo != null) {
            intent = new Intent(this, ImplementInfoActivity.class);
            intent.putExtra("implementId", implementInfo.getId());
            intent.putExtra("clientId", implementInfo.getClient_id());
            intent.putExtra("createdBy", implementInfo.getCreated_by());
            intent.putExtra("can_create_items", implementInfo.getCan_create_items());
        } else if (preSalesInfo != null) {
            intent = new Intent(this, PreSalesInfoActivity.class);
            intent.putExtra("preSalesId", preSalesInfo.getId());
            intent.putExtra("createdBy", preSalesInfo.getCreated_by());
            intent.putExtra("can_delete", preSalesInfo.isCan_delete());
            intent.putExtra("can_update", preSalesInfo.isCan_update());
            intent.putExtra("can_complete", preSalesInfo.isCan_complete());
        } else {
            intent = new Intent(this, WorkLogInfoActivity.class);
            intent.putExtra("workLogId", workLogInfo.getId());
            intent.putExtra("createdBy", workLogInfo.getCreated_by());
            intent.putExtra("can_update", workLogInfo.isCan_update());
            intent.putExtra("can_delete", workLogInfo.isCan_delete());
        }
        BaseActivity.launchIntent(intent);
    }

    /**
     * Takes height before width, so callers pass 43 then 72 for an icon 43 dp tall and 72 dp wide.
     * The layout params are reassigned so the new size takes effect.
     */
    private void setStatusIconSize(int height, int width) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) reinmbursementStatusIv.getLayoutParams();
        lp.height = height;
        lp.width = width;
        reinmbursementStatusIv.setLayoutParams(lp);
    }


    /**
     * Opens ProjectInfoActivity for projectId once a project edit request answers with code 200,
     * using the activity both for the base subscriber and as the launch context. The launch is
     * skipped when TextUtil.a holds for projectId. Any other code shows the first error message as
     * a toast.
     */
    static class ProjectEditSubscriber extends HttpSubscriber<PackResponse<GetProjectEditInfo>> {
        ProjectEditSubscriber(ReimbursementLeaveMessageActivity activity, String projectId) {
            super(activity);
            this.activity = activity;
            this.projectId = projectId;
        }

        ReimbursementLeaveMessageActivity activity;
        String projectId;

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onNext(PackResponse<GetProjectEditInfo> response) {
            super.onNext(response);
            switch (response.getCode()) {
                case "200":
                    if (!TextUtil.a(projectId)) {
                        Intent intent = new Intent(activity, ProjectInfoActivity.class);
                        intent.putExtra("projectId", projectId);
                        BaseActivity.launchIntent(intent);
                    }
                    break;
                default:
                    ToastUtils.showShortToast(response.getMsg().get(0).getError());
                    break;
            }
        }
    }
}
