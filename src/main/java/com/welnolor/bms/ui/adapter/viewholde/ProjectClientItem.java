/*
 * Fills one row of a client's project list from a ProjectInfo and lets the user change the
 * project's progress and sales forecast in place. bindData stores the ProjectInfo and its id, then
 * writes every view: counts, names, budget, profit, architects, status badge and colours, and
 * approval icon. The progress and sales-forecast selectors are enabled only when the project can
 * be updated. Both selectors share one popup created in onCreated; a selection updates the stored
 * ProjectInfo and the label at once, then submitProjectChange sends both keys to the server and,
 * on success, restyles the row from the returned model. Option lists come from the hosting
 * activity, which must be a ClientInfoActivity.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ProjectInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.ProjectLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TagBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ProjectClientItem extends SimpleItem<ProjectInfo> {
    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.progect_title)
    TextView progectTitle;
    @BindView(R.id.my_head)
    RoundImageView creatorHead;
    @BindView(R.id.project_case_count)
    TitleTextView projectCaseCount;
    @BindView(R.id.project_worklog_count)
    TitleTextView projectWorkLogCount;
    @BindView(R.id.project_status)
    ImageView projectStatus;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.project_budget)
    TitleTextView projectBudget;
    @BindView(R.id.project_profit_pct)
    TitleTextView projectProfitPct;
    @BindView(R.id.project_progress)
    TitleTextView projectProgress;
    @BindView(R.id.project_architects)
    TitleTextView projectArchitects;
    @BindView(R.id.progect_updata_at)
    TextView progectUpdataAt;
    @BindView(R.id.progect_item)
    RelativeLayout progectItem;
    @BindView(R.id.project_opportunity_from)
    TitleTextView projectOpportunityFrom;
    @BindView(R.id.project_purchase_type)
    TitleTextView projectPurchaseType;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.project_sales_forecast)
    TitleTextView projectSalesForecast;
    @BindView(R.id.project_comment)
    TagBackgroundText projectComment;
    @BindView(R.id.project_progress_iv)
    ImageView projectProgressIv;
    @BindView(R.id.project_sales_forecast_iv)
    ImageView projectSalesForecastIv;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    /**
     * Copied from projectInfo in bindData and sent as the project id by submitProjectChange; empty
     * until the first bind.
     */
    private String projectId = "";
    /**
     * The hosting activity, used for intents, the popup, the HTTP subscriber and the option list.
     */
    Activity activity;
    /**
     * The project currently bound. It is replaced on each bindData and changed in place by the
     * selector callbacks.
     */
    ProjectInfo projectInfo;
    // 选择
    private SingleChooseForOpetionPopUpwindow singleChooseForOpetionPopUpwindow;

    /**
     * 提交进度
     */
    final void submitProjectChange(String processStatus, String salesStatus) {
        // Captures the project being edited. If bindData binds a different ProjectInfo before the
        // response arrives, the check further down skips restyling, so another project's row is
        // not overwritten.
        final ProjectInfo requestedInfo = projectInfo;
        // Either key may be null, because the callers pass null when the other field has never
        // been set.
        ObjectRequest.getInstance().getProjectEdit3(projectId, processStatus, salesStatus)
                .subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(activity) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDefault("setProjectChangeStatus 失败");
                    }

                    @Override
                    public void onNext(PackResponse<GetProjectEditInfo> getProjectEditInfoPackResponse) {
                        super.onNext(getProjectEditInfoPackResponse);
                        String code = getProjectEditInfoPackResponse.getCode();
                        // Any other code shows the first message's error text, and the views keep
                        // the value the selector already set before the request.
                        if (code.equals("200")) {
                                ToastUtils.showShortToast(getProjectEditInfoPackResponse.getMsg().get(0).getSuccess());
                                LogUtils.logDefault("setProjectChangeStatus 成功");
                                // Compared by reference, so rebinding any other ProjectInfo object
                                // counts as a different row even if its content is equal.
                                if (requestedInfo != projectInfo) {
                                    return;
                                }
                                boolean isAllCollect;
                                // The budget is a numeric string. When budget minus collected is
                                // exactly zero, for example "5000" and 5000.0, the project counts
                                // as fully collected, which changes the result only for status
                                // "3".
                                if (getProjectEditInfoPackResponse.getData().getModel().getProjectStatus() != null) {
                                    isAllCollect = (Double.parseDouble(getProjectEditInfoPackResponse.getData().getModel().getBudget()) - getProjectEditInfoPackResponse.getData().getModel().getCollected()) == 0 ? true : false;
                                    // Restyles from the server's status and the freshly computed
                                    // isAllCollect; projectInfo itself is not updated with the
                                    // returned model.
                                    applyStatusStyle(getProjectEditInfoPackResponse.getData().getModel().getProjectStatus().getKey(), isAllCollect);
                                }

                                // Repaints the sales-forecast label from the server model: its
                                // name in blue, or not_set in grey when the server returns none.
                                if (getProjectEditInfoPackResponse.getData().getModel().getSalesForecast() != null) {
                                    projectSalesForecast.setText(getProjectEditInfoPackResponse.getData().getModel().getSalesForecast().getName());
                                    projectSalesForecast.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
                                } else {
                                    projectSalesForecast.setText(ResourcesUtils.getStringSafely(R.string.not_set));
                                    projectSalesForecast.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                                }
                        } else {
                                ToastUtils.showShortToast(getProjectEditInfoPackResponse.getMsg().get(0).getError());
                        }
                    }

                });
    }

    /**
     * The activity is kept for later use; getOptionValues casts it to ClientInfoActivity.
     */
    public ProjectClientItem(Activity context) {
        super(context, R.layout.item_client_project);
        this.activity = context;
    }

    /**
     * Returns the value list of the first option whose key contains key as a substring, in the
     * activity's list order. It returns an empty list when the activity has no options or nothing
     * matches. The cast means the item can only be hosted by a ClientInfoActivity.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        LogUtils.logError("", "option : " + ((ClientInfoActivity) activity).getOptions().size());
        List<OptionsBean> options = ((ClientInfoActivity) activity).getOptions();
        if (options == null)
            return new ArrayList<>();

        for (OptionsBean optionsBean : options) {
            if (optionsBean.getKey().contains(key)) {
                return optionsBean.getValue();
            }
        }
        return new ArrayList<>();
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // One popup serves both selectors. Each click handler installs its own listener before
        // showing it, so a selection is routed to the field that opened it.
        singleChooseForOpetionPopUpwindow = new SingleChooseForOpetionPopUpwindow(activity);
        projectProgress.setOnClickListener(this::onProgressClick);
        projectSalesForecast.setOnClickListener(this::onSalesForecastClick);
    }

    /**
     * Reads projectInfo when clicked, so it opens whichever project is bound at that moment;
     * createdBy is passed along with the id.
     */
    private void openProjectInfo(View view) {
        LogUtils.logError("", "点击");
        Intent intent = new Intent(activity, ProjectInfoActivity.class);
        intent.putExtra("projectId", projectInfo.getId());
        intent.putExtra("createdBy", projectInfo.getCreated_by());
        BaseActivity.launchIntent(intent);
    }

    /**
     * Passes only the bound project's id to the message page.
     */
    private void openLeaveMessage(View view) {
        Intent intent = new Intent(activity, ProjectLeaveMessageActivity.class);
        intent.putExtra("projectId", projectInfo.getId());
        BaseActivity.launchIntent(intent);
    }

    /**
     * 进度
     */
    private void onProgressClick(View view) {
        LogUtils.logDefault("点击进度");
        // This listener replaces any listener set by the sales-forecast handler.
        singleChooseForOpetionPopUpwindow.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String title) {
                // The label and the model are updated before the request is sent, without waiting
                // for the server.
                projectProgress.setText(title);
                // Updates the existing progress bean in place, or creates one when the project had
                // no progress yet.
                if (projectInfo.getProjectProgress() != null) {
                    projectInfo.getProjectProgress().setKey(key);
                    projectInfo.getProjectProgress().setName(title);
                } else {
                    ProjectInfo.ProjectProgressBean bean = new ProjectInfo.ProjectProgressBean();
                    bean.setName(title);
                    bean.setKey(key);
                    projectInfo.setProjectProgress(bean);
                }
                // The current sales-forecast key, or null when unset, is sent together with the
                // new progress key, so the request carries both fields.
                String tm = null;
                if (projectInfo.getSalesForecast() != null) {
                    tm = projectInfo.getSalesForecast().getKey();
                }
                submitProjectChange(key, tm);
            }

            @Override
            public void onDismiss() {

            }
        });
        // The option list is looked up again on each click, so options loaded after binding are
        // picked up.
        singleChooseForOpetionPopUpwindow.setData(getOptionValues("project_progress"));
        String title = null;
        // Preselects the current progress key, or null when none is set.
        if (projectInfo.getProjectProgress() != null) {
            title = projectInfo.getProjectProgress().getKey();
        }
        singleChooseForOpetionPopUpwindow.showWithSelection(title, projectProgress);
    }

    /**
     * 销售预测
     */
    private void onSalesForecastClick(View view) {
        LogUtils.logDefault("点击进度");
        // Same flow as onProgressClick with the two fields swapped; here the model bean type is
        // ProjectStatusBean.
        singleChooseForOpetionPopUpwindow.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String title) {
                projectSalesForecast.setText(title);
                // Creates a bean when the project had no forecast; otherwise renames and rekeys
                // the existing one.
                if (projectInfo.getSalesForecast() == null) {
                    ProjectInfo.ProjectStatusBean bean = new ProjectInfo.ProjectStatusBean();
                    bean.setName(title);
                    bean.setKey(key);
                    projectInfo.setSalesForecast(bean);
                } else {
                    projectInfo.getSalesForecast().setName(title);
                    projectInfo.getSalesForecast().setKey(key);
                }
                String tm = null;
                if (projectInfo.getProjectProgress() != null) {
                    tm = projectInfo.getProjectProgress().getKey();
                }
                // Arguments are in (progress, sales) order, so the existing progress key goes
                // first and the new forecast key second.
                submitProjectChange(tm, key);
            }

            @Override
            public void onDismiss() {

            }
        });
        singleChooseForOpetionPopUpwindow.setData(getOptionValues("salesForecast"));
        // Unlike the progress selector, an unset forecast preselects with an empty string rather
        // than null.
        String title = "";
        if (projectInfo.getSalesForecast() != null) {
            title = projectInfo.getSalesForecast().getKey();
        }
        singleChooseForOpetionPopUpwindow.showWithSelection(title, projectSalesForecast);
    }

    /**
     * true enables both selectors and shows their arrow icons. false disables them and hides the
     * icons with GONE so they take no space.
     */
    private void setEditable(Boolean is_update) {
        if (is_update) {
            projectProgress.setEnabled(true);
            projectSalesForecast.setEnabled(true);
            projectSalesForecastIv.setVisibility(View.VISIBLE);
            projectProgressIv.setVisibility(View.VISIBLE);
        } else {
            projectProgress.setEnabled(false);
            projectSalesForecast.setEnabled(false);
            projectSalesForecastIv.setVisibility(View.GONE);
            projectProgressIv.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the status badge, progress-text colour and arrow icon for a status key from "1" to "5".
     * Key "3" depends on two conditions: with a progress set and isAllCollect true it uses
     * project_status_six in purple, otherwise project_status_third in green. Any other key only
     * greys the text and arrow and leaves the badge image as it was.
     */
    private void applyStatusStyle(String status,boolean isAllCollect) {
        switch (status) {
            case "1":
                projectStatus.setImageResource(R.drawable.project_status_one);
                projectProgress.setTextColor(ResourcesUtils.getColor(R.color.ce69c45));
                projectProgressIv.setImageResource(R.drawable.icon_more_yellow);
                break;
            case "2":
                projectStatus.setImageResource(R.drawable.project_status_two);
                projectProgress.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
                projectProgressIv.setImageResource(R.drawable.icon_more_blue);
                break;
            case "3":
                if (projectInfo.getProjectProgress() != null && isAllCollect) {
                    projectStatus.setImageResource(R.drawable.project_status_six);
                    projectProgress.setTextColor(ResourcesUtils.getColor(R.color.c7b33c5));
                    projectProgressIv.setImageResource(R.drawable.icon_more_purple);
                } else {
                    projectStatus.setImageResource(R.drawable.project_status_third);
                    projectProgress.setTextColor(ResourcesUtils.getColor(R.color.c55a892));
                    projectProgressIv.setImageResource(R.drawable.icon_more_green);
                }
                break;
            case "4":
                projectStatus.setImageResource(R.drawable.project_status_four);
                projectProgress.setTextColor(ResourcesUtils.getColor(R.color.cdf6452));
                projectProgressIv.setImageResource(R.drawable.icon_more_pink);
                break;
            case "5":
                projectStatus.setImageResource(R.drawable.project_status_five);
                projectProgress.setTextColor(ResourcesUtils.getColor(R.color.black));
                projectProgressIv.setImageResource(R.drawable.icon_more_black);
                break;

            // 默认
            default:
                projectProgress.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                projectProgressIv.setImageResource(R.drawable.icon_more_prey);
                break;
        }
    }

    /**
     * Fills the resId format with first, or with not_set when TextUtil.a(first) is true. When
     * resId is 0 and TextUtil.a(first) is false, first is returned unformatted.
     */
    private String formatWithDefault(int resId, String first) {
        if (TextUtil.a(first))
            return ResourcesUtils.getStringWithArgs(resId, ResourcesUtils.getStringSafely(R.string.not_set));
        else if (resId == 0){
            if (TextUtil.a(first))
                return ResourcesUtils.getStringWithArgs(resId, ResourcesUtils.getStringSafely(R.string.not_set));
            else
                return first;
        } else
            return ResourcesUtils.getStringWithArgs(resId, first);
    }

    @Override
    public void bindData(ProjectInfo projectData, int position) {
        // projectInfo and projectId are set first, because the selectors, click handlers and
        // pending responses all read them.
        this.projectInfo = projectData;
        projectId = this.projectInfo.getId();
        // The budget must parse as a number. For example, budget "8000" with 8000.0 collected
        // gives true, and with 6000.0 collected gives false.
        boolean isAllCollect = (Double.parseDouble(this.projectInfo.getBudget()) - this.projectInfo.getCollected()) == 0 ? true : false;


        // With no creator, or a creator without an avatar name, the avatar falls back to
        // my_head_man.
        if (this.projectInfo.getCreatedBy() != null) {
            if (this.projectInfo.getCreatedBy().getAvatar() != null &&
                    !TextUtil.a(this.projectInfo.getCreatedBy().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance()
                        .load(ImageLoaderManager
                                .buildAvatarOptions(creatorHead,
                                        this.projectInfo.getCreatedBy().getAvatar().getName(),
                                        this.projectInfo.getCreatedBy().getSex()));
            } else
                creatorHead.setImageResource(R.drawable.my_head_man);
        } else
            creatorHead.setImageResource(R.drawable.my_head_man);

        // A missing or empty count shows "0个"; otherwise "个" is appended, so "3" gives "3个".
        if (this.projectInfo.getCaseCount() != null && !TextUtils.isEmpty(this.projectInfo.getCaseCount().getCount()))
            projectCaseCount.setText(this.projectInfo.getCaseCount().getCount() + "个");
        else
            projectCaseCount.setText("0个");

        if (this.projectInfo.getWorkLogCount() != null && !TextUtils.isEmpty(this.projectInfo.getWorkLogCount().getCount()))
            projectWorkLogCount.setText(this.projectInfo.getWorkLogCount().getCount() + "个");
        else
            projectWorkLogCount.setText("0个");

        // Editability follows the server's can_update flag for this project.
        setEditable(this.projectInfo.isCan_update());


        progectTitle.setText(this.projectInfo.getProject_title());

        if (this.projectInfo.getFromContact() != null)
            projectOpportunityFrom.setText(this.projectInfo.getFromContact().getName());
        else
            projectOpportunityFrom.setText(ResourcesUtils.getStringSafely(R.string.not_set));

        if (this.projectInfo.getPurchaseType() != null)
            projectPurchaseType.setText(this.projectInfo.getPurchaseType().getName());
        else
            projectPurchaseType.setText(ResourcesUtils.getStringSafely(R.string.not_set));


        // A set forecast gets a blue label and blue arrow; an unset one gets grey not_set text and
        // a grey arrow.
        if (this.projectInfo.getSalesForecast() != null) {
            projectSalesForecast.setText(this.projectInfo.getSalesForecast().getName());
            projectSalesForecast.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
            projectSalesForecastIv.setImageResource(R.drawable.icon_more_blue);
        } else {
            projectSalesForecast.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            projectSalesForecast.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            projectSalesForecastIv.setImageResource(R.drawable.icon_more_prey);
        }


        if (this.projectInfo.getCreatedBy() != null)
            createdBy.setText(this.projectInfo.getCreatedBy().getName());
        else
            createdBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));

        projectComment.setText(this.projectInfo.getComment());


        // The budget is formatted by MathUtil.formatMoney and placed into the RMB_replace string.
        projectBudget.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney("" + this.projectInfo.getBudget())));


        // Clears the badge left by a previous binding, since neither applyStatusStyle's default
        // branch nor the no-status branch sets one.
        projectStatus.setImageDrawable(null);
        if (this.projectInfo.getProjectStatus() != null)
            applyStatusStyle(this.projectInfo.getProjectStatus().getKey(),isAllCollect);
        else {
            projectProgress.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            projectProgressIv.setImageResource(R.drawable.icon_more_prey);
        }

        // Because this runs after the status styling, a missing progress turns the text and arrow
        // grey even when a status colour was just applied.
        if (this.projectInfo.getProjectProgress() == null) {
            projectProgress.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            projectProgressIv.setImageResource(R.drawable.icon_more_prey);
            projectProgress.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else
            projectProgress.setText(this.projectInfo.getProjectProgress().getName());

        // Joins the architects' names with "、"; for example, three names A, B, C give "A、B、C".
        if (this.projectInfo.getProjectArchitects() != null && this.projectInfo.getProjectArchitects().size() > 0) {
            String projectArchitectsStr = "";
            for (int i = 0; i < this.projectInfo.getProjectArchitects().size(); i++) {
                projectArchitectsStr += i == 0 ? "" : "、";
                projectArchitectsStr += this.projectInfo.getProjectArchitects().get(i).getName();
            }
            projectArchitects.setText(projectArchitectsStr);
        } else
            projectArchitects.setText(ResourcesUtils.getStringSafely(R.string.not_set));

        // Profit is shown with a percent sign, so "12.5" becomes "12.5%".
        if (TextUtils.isEmpty(this.projectInfo.getProfit_pct()))
            projectProfitPct.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        else
            projectProfitPct.setText(this.projectInfo.getProfit_pct() + "%");

        // The bargain date goes through formatWithDefault, so a date for which TextUtil.a is true
        // shows not_set inside the same template.
        progectUpdataAt.setText(formatWithDefault(R.string.project_bargain_date_replace, this.projectInfo.getBargain_date()));


        // The count is zero when the project has no comment-count object; the unread value is
        // passed as received.
        int commentCount = 0;
        if (this.projectInfo.getCommentCount() != null) {
            commentCount = this.projectInfo.getCommentCount().getComment();
        }
        itemLeaveMessage.setMessageCounts(commentCount, this.projectInfo.getUnread());

        // Both listeners are registered again on every bind, and their handlers read projectInfo
        // at click time.
        progectItem.setOnClickListener(this::openProjectInfo);
        itemLeaveMessage.setOnLeaveMessageClickListener(this::openLeaveMessage);

        // The approval icon shows only for verify_display "1" or "2". "1" uses deal_approving and
        // every other value uses refund_approving, which matters only while the icon is visible,
        // that is for "2".
        ivStatus.setVisibility(("1".equals(this.projectInfo.getVerify_display())||"2".equals(this.projectInfo.getVerify_display()))?View.VISIBLE:View.GONE);
        ivStatus.setImageResource("1".equals(this.projectInfo.getVerify_display())?R.drawable.deal_approving:R.drawable.refund_approving);
    }

    /**
     * HTTP subscriber for a client edit request: after a "200" response with a non-empty clientId
     * it opens ClientInfoActivity for that client. clientItem and clientId must be set before the
     * response arrives, since onNext reads both.
     */
    static class ClientEditSubscriber extends HttpSubscriber<PackResponse<GetClientEditInfo>> {
        ProjectClientItem clientItem;
        String clientId;

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        public void onNext(PackResponse<GetClientEditInfo> getProjectEditInfoPackResponse) {
            super.onNext(getProjectEditInfoPackResponse);
            String code = getProjectEditInfoPackResponse.getCode();
            // Any non-200 code shows the first message's error; on success with an empty clientId
            // nothing happens.
            if (!code.equals("200")) {
                    ToastUtils.showShortToast(getProjectEditInfoPackResponse.getMsg().get(0).getError());
            } else if(!TextUtils.isEmpty(clientId)) {
                        Intent intent = new Intent(clientItem.activity, ClientInfoActivity.class);
                        LogUtils.logError("", "客户Id : " + clientId);
                        intent.putExtra("clientId", clientId);
                        // Besides the client id, a fixed pagePosition string is passed to the
                        // opened activity.
                        intent.putExtra("pagePosition", "商机信息");
                        BaseActivity.launchIntent(intent);
            }
        }

    }
}
