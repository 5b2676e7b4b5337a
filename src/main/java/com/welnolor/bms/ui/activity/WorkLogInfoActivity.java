/*
 * Shows one work log as a read-only detail screen, fetching it by id on every resume and filling
 * the bound widgets from the returned model. initView reads the id and three permission flags from
 * the intent extras and builds an operation bar from them. Each successful load then replaces the
 * id, creator, client and flags with the server's values and rebuilds the bar. The bar's edit,
 * delete and create-reimbursement choices go through onOperationSelected, either to another screen
 * or to a delete request. Loaded data is also posted on the EventBus, one copy sticky, and the
 * sticky copy is removed in onDestroy.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.event.DeleteObjectEvent;
import com.welnolor.bms.model.GetWorkLogInfo;
import com.welnolor.bms.model.TaskGroupMemberInfo;
import com.welnolor.bms.model.WorkLogInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ReinmbursementDetailView;
import com.welnolor.bms.ui.custom.SignInView2;
import com.welnolor.bms.ui.custom.TextGridTextImage;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.fragment.OperationBarFragment;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

/**
 * 工作日志详情页
 */
public class WorkLogInfoActivity extends BaseActivity {

    @BindView(R.id.sales_log_back)
    ImageText salesLogBack;
    @BindView(R.id.sales_log_search)
    TextSearchImage salesLogSearch;

    @BindView(R.id.sales_log_contacts)
    TextTextImage salesLogContacts;

    @BindView(R.id.sales_log_start_at)
    TextTextImage salesLogStartAt;
    @BindView(R.id.sales_log_tag)
    TextTextImage salesLogTag;

    @BindView(R.id.sales_log_description)
    TitleEditImage salesLogDescription;

    @BindView(R.id.sales_log_creat_by)
    TextTextImage salesLogCreatBy;
    @BindView(R.id.sales_log_end)
    TextTextImage salesLogEnd;
    @BindView(R.id.sales_log_updata_at)
    TextTextImage salesLogUpdataAt;
    @BindView(R.id.sales_log_operation)
    FrameLayout salesLogOperation;
    @BindView(R.id.sales_log_sign_in)
    SignInView2 salesLogSignIn;
    @BindView(R.id.sales_log_sign_out)
    SignInView2 salesLogSignOut;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.sales_log_escort)
    TextTextImage salesLogEscort;
    @BindView(R.id.sales_log_time_at)
    TextTextImage salesLogTimeAt;
    @BindView(R.id.sales_log_scenarios)
    TextTextImage salesLogScenarios;
    @BindView(R.id.sales_log_project)
    TextTextImage salesLogProject;
    @BindView(R.id.project_remind_people)
    TextGridTextImage projectRemindPeople;
    @BindView(R.id.project_review_people)
    TextGridTextImage projectReviewPeople;
    @BindView(R.id.rdv)
    ReinmbursementDetailView rdv;

    /**
     * attachmentIds and attachmentPaths are parallel lists: index i in each comes from the same
     * attachment relationship, and both are rebuilt together on every bind.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentPaths = new ArrayList<>();
    private OperationBarFragment operationBarFragment;

    /**
     * Keys of the operations offered in the bar, in the order edit, delete, create_reimbursement;
     * created in initView and refilled by initOperationBar.
     */
    private ArrayList<String> operationNames;//权限名
    /**
     * Carbon-copy users from the last bind, each one marked checked.
     */
    private ArrayList<TaskGroupMemberInfo> carbonCopyMembers = new ArrayList<>();

    /**
     * Starts from the intent extra and is overwritten by the id in each loaded model; used for
     * loading, editing and deleting.
     */
    private String workLogId;
    private String createdBy;
    private String clientId;
    private WorkLogInfo workLogInfo;
    /**
     * These boxed flags are set from the extras in initView and from the model after each load,
     * and initOperationBar unboxes them, so they must be non-null before it runs.
     */
    private Boolean canUpdate;
    private Boolean canDelete;
    private Boolean canCreateReimbursement;

    /**
     * Collects the user of each entry in list order and marks each one checked; the list and every
     * user must be non-null. bindWorkLogInfo calls it with the carbon-copy relations.
     */
    private ArrayList<TaskGroupMemberInfo> remindPeopleToMembers(List<WorkLogInfo.RemindPeople> remindPeople) {
        ArrayList<TaskGroupMemberInfo> members = new ArrayList<>();
        for (int i = 0; i < remindPeople.size(); i++) {
            TaskGroupMemberInfo taskGroupMemberInfo = remindPeople.get(i).getUser();
            taskGroupMemberInfo.setChecked(true);
            members.add(taskGroupMemberInfo);
        }
        return members;
    }


    /**
     * Same conversion as remindPeopleToMembers, but over the verify relations; its result feeds
     * projectReviewPeople.
     */
    private ArrayList<TaskGroupMemberInfo> verifyRelsToMembers(List<WorkLogInfo.WorkLogVerifyRel> workLogVerifyRels) {
        ArrayList<TaskGroupMemberInfo> members = new ArrayList<>();
        for (int i = 0; i < workLogVerifyRels.size(); i++) {
            TaskGroupMemberInfo taskGroupMemberInfo = workLogVerifyRels.get(i).getUser();
            taskGroupMemberInfo.setChecked(true);
            members.add(taskGroupMemberInfo);
        }
        return members;
    }

    private void deleteWorkLog(){
        // Sends the delete for this log with the resource key and the id as text; concatenating
        // with an empty string turns a null id into the text null.
        subscribeHttp(ObjectRequest.getInstance().submitPair9("work-log","" +workLogId ), new HttpSubscriber<PackResponse<String>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 deleteAction : " +e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> action) {
                super.onNext(action);
                // Only code 200 is handled: the first message's success text is toasted, listeners
                // tagged RefreshWorkLog receive true, a DeleteObjectEvent carries the id, and the
                // screen closes. Any other code leaves the screen open, and nothing more happens
                // here.
                switch (action.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(action.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true,"RefreshWorkLog");
                        EventBus.getDefault().post(new DeleteObjectEvent("19",workLogId));

                        // Exiting comes after both posts, so both are sent before the screen
                        // finishes.
                        exitActivity();

                        break;
                }
            }
        });
    }

    //权限  fragment
    private void initOperationBar() {
        LogUtils.logDefault("initOperationbar======================>>>>>>>>>>>>>");
        // The list is rebuilt from scratch, so repeated calls (one from initView, one per load)
        // don't duplicate entries. Example: update true, delete false and reimbursement true give
        // [edit, create_reimbursement].
        operationNames.clear();
        if (canUpdate)
            operationNames.add("edit");
        if (canDelete)
            operationNames.add("delete");
        if (canCreateReimbursement)
            operationNames.add("create_reimbursement");

        // Each call creates a new OperationBarFragment to replace whatever is in the container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //动态地向容器添加fragment
        transaction.replace(R.id.sales_log_operation,
                operationBarFragment=new OperationBarFragment(operationNames));
        // The transaction is committed only when at least one operation exists; with none, the
        // container is hidden and the new fragment is never attached. commitAllowingStateLoss lets
        // the commit go through even after the activity's state has been saved, which can happen
        // when a load returns late.
        if(operationNames.size()!=0 ){
            transaction.commitAllowingStateLoss();
            salesLogOperation.setVisibility(View.VISIBLE);
        }else{
            salesLogOperation.setVisibility(View.GONE);
        }
        // The listener goes on the newest fragment instance on every call and passes the chosen
        // index and key to onOperationSelected.
        operationBarFragment.setListener((index, value) -> onOperationSelected(index, value));
    }
    // 删除确认
    private void onDeleteConfirmed(View view) {
        // The request starts before the dialog is dismissed; the screen itself closes only when
        // the server answers 200.
        deleteWorkLog();
        PopUpPromptsUtils.dismissDialog();
    }
    // 删除取消
    private static void onDeleteCancelled(View view) {
        PopUpPromptsUtils.dismissDialog();
    }


    /**
     * Dispatches on the operation key and ignores index; a key not listed here does nothing.
     */
    private void onOperationSelected(int index, String operation) {
        switch (operation) {
            case "edit":
                Intent intent = new Intent(WorkLogInfoActivity.this, WorkLogEditActivity.class);
                // The edit screen receives the client and log ids as extras; clientId stays null
                // until a load has succeeded.
                intent.putExtra("clientId",clientId);
                intent.putExtra("workLogId",workLogId);
                launchIntent(intent);

                break;
            case "delete":

                LogUtils.logError("","点击  删除");
                // Shows the confirm prompt, then hooks its confirm and cancel buttons through the
                // static views that PopUpPromptsUtils exposes.
                PopUpPromptsUtils.showThreeButtonPrompt(this,
                        "确定删除工作日志吗?",
                        "删除",
                        "取消");
                PopUpPromptsUtils.ensureView.setOnClickListener(view -> onDeleteConfirmed(view));
                PopUpPromptsUtils.searchView.setOnClickListener(view -> onDeleteCancelled(view));

                break;
            case "create_reimbursement":
                // Does nothing until a load has filled workLogInfo.
                if (workLogInfo==null)  return;
                LogUtils.logError("","点击  新建报销");
                Intent reimbursementIntent = new Intent(WorkLogInfoActivity.this, ReinmbursementCreateActivity.class);
                // The model is passed on through UiUtil.stashObject rather than as an extra, and
                // it is stashed before the launch.
                UiUtil.stashObject(workLogInfo);
                launchIntent(reimbursementIntent);
                break;
        }

    }

    private void onBackClicked(View view) {
        exitActivity();
    }

    /**
     * Fills every widget from the model and stores the model for later operations. Optional parts
     * (project, scenario, client, locations, creator, scenario option) are checked for null, but
     * the carbon-copy and verify lists are not, so those lists must be non-null. Empty texts fall
     * back to the not_set string resource.
     */
    private void bindWorkLogInfo(WorkLogInfo workLogInfo) {
        this.workLogInfo = workLogInfo;
        if (workLogInfo.getProject() != null)
            salesLogProject.setTextTwo(workLogInfo.getProject().getName());
        if (workLogInfo.getScenarios() != null)
            salesLogScenarios.setTextTwo(workLogInfo.getScenarios().getName());

        // The start, end and update times all pass through StringUtils.truncateTo16 before
        // display.
        salesLogStartAt.setTextTwo(StringUtils.truncateTo16(workLogInfo.getStart_at()));
        salesLogEscort.setTextTwo(workLogInfo.getEscort());
        if (workLogInfo.getClient() != null)
            salesLogSearch.setTextTwo(workLogInfo.getClient().getName());

        String distance = workLogInfo.getIndistance();
        String time = "";
        // The distance shows blank when it is empty or equals the string 999999999; the sign-out
        // distance below follows the same rule.
        if (TextUtils.isEmpty(distance) || "999999999".equals(distance))
            distance = "";
        // Both sign views have their buttons hidden here; the address is blank and the time empty
        // when no location exists.
        salesLogSignIn.setButtonVisibility(View.GONE);
        if (workLogInfo.getLocationIn() != null) {
            salesLogSignIn.setAddress(workLogInfo.getLocationIn().getAddress());
            time = workLogInfo.getLocationIn().getTime();
        }else {
            salesLogSignIn.setAddress("");
        }
        salesLogSignIn.setInstanceAndTimeText(distance, time,true);

        // time and distance are reset before reuse, so sign-in values cannot carry over into the
        // sign-out view.
        time = "";
        distance = workLogInfo.getOutdistance();
        if (TextUtils.isEmpty(distance) || "999999999".equals(distance))
            distance = "";
        salesLogSignOut.setButtonVisibility(View.GONE);
        if (workLogInfo.getLocationOut() != null) {
            salesLogSignOut.setAddress(workLogInfo.getLocationOut().getAddress());
            time = workLogInfo.getLocationOut().getTime();
        }else {
            salesLogSignOut.setAddress("");
        }
        salesLogSignOut.setInstanceAndTimeText(distance, time,false);

        // Concatenating with an empty string shows a null value as the text null.
        salesLogTimeAt.setTextTwo(workLogInfo.getHours_spent_display()+"");

        if (!TextUtils.isEmpty(workLogInfo.getDescription())) {
            salesLogDescription.setTextTwo(workLogInfo.getDescription());
        } else
            salesLogDescription.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));

        salesLogEnd.setTextTwo(StringUtils.truncateTo16(workLogInfo.getEnd_at()));
        salesLogUpdataAt.setTextTwo(StringUtils.truncateTo16(workLogInfo.getUpdated_at()));

        String name = "";
        // Names are joined only when the list is non-empty and TextUtil.a returns false for the
        // first name; otherwise not_set is shown. Example: contacts A and B give A、B.
        if (workLogInfo.getWorkLogContacts() != null && workLogInfo.getWorkLogContacts().size() > 0 && !TextUtil.a("" + workLogInfo.getWorkLogContacts().get(0).getName())) {
            for (int j = 0; j < workLogInfo.getWorkLogContacts().size(); j++) {
                name = name + (j == 0 ? "" : "、") + workLogInfo.getWorkLogContacts().get(j).getName();
            }
            salesLogContacts.setTextTwo(name);
        } else
            salesLogContacts.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));

        if (workLogInfo.getCreatedBy() == null || TextUtil.a(workLogInfo.getCreatedBy().getName()))
            salesLogCreatBy.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        else
            salesLogCreatBy.setTextTwo(workLogInfo.getCreatedBy().getName());

        // Both lists are cleared first, so a reload replaces attachments instead of appending
        // them; relations without an attachment object are skipped, which keeps ids and paths
        // aligned.
        attachmentPaths.clear();
        attachmentIds.clear();
        if (workLogInfo.getAttachmentRelationships() != null && workLogInfo.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < workLogInfo.getAttachmentRelationships().size(); i++) {
                if (workLogInfo.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(workLogInfo.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentPaths.add(workLogInfo.getAttachmentRelationships().get(i).getAttachment().getPath());
                }

            }
        }
        projectRemindPeople.setUnEnable(true);
        // The carbon-copy relations go through remindPeopleToMembers, and the result is kept in
        // carbonCopyMembers as well as shown in the grid.
        carbonCopyMembers = remindPeopleToMembers(workLogInfo.getWorkLogCarbonCopyRels());
        projectRemindPeople.setGridData(carbonCopyMembers);

        ArrayList<TaskGroupMemberInfo> verifyMembers = verifyRelsToMembers(workLogInfo.getWorkLogVerifyRels());
        projectReviewPeople.setGridData(verifyMembers);
        projectReviewPeople.setUnEnable(true);

        // Photos are set only after both lists are rebuilt, with paths and ids in matching order.
        uploadPhoto.setPhotos(attachmentPaths, attachmentIds);

        // The tag shows the scenario option's name unless the option is null or TextUtil.a returns
        // true for that name.
        if (workLogInfo.getScenarioOption() != null && !TextUtil.a(workLogInfo.getScenarioOption().getName()))
            salesLogTag.setTextTwo(workLogInfo.getScenarioOption().getName());
        else
            salesLogTag.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));

        //显示报销详见
        rdv.setData(workLogInfo.getReimbursementCount(),workLogInfo.getReimbursements());

    }

    // 网络请求 工作日志数据
    public void loadWorkLogInfo() {
        // Fetches the log by its id as text; the subscriber is tied to this activity instance.
        subscribeHttp(ObjectRequest.getInstance().getWorkLogInfo(""+workLogId), new HttpSubscriber<PackResponse<GetWorkLogInfo>>(WorkLogInfoActivity.this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getWorkLogEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetWorkLogInfo> getWorkLogInfoPackResponse) {
                // Only code 200 updates the screen, and other codes are ignored. Binding runs
                // first; then the id, creator and client are taken from the model, so later edits
                // and deletes use the server's values.
                switch (getWorkLogInfoPackResponse.getCode()) {
                    case "200":

                        bindWorkLogInfo(getWorkLogInfoPackResponse.getData().getModel());
                        workLogId = getWorkLogInfoPackResponse.getData().getModel().getId();
                        createdBy = getWorkLogInfoPackResponse.getData().getModel().getCreated_by();
                        clientId = getWorkLogInfoPackResponse.getData().getModel().getClient_id();
                        // The whole response data is posted sticky under notifyWorkLogInfo, so a
                        // subscriber that registers later still receives it; only the model goes
                        // out, not sticky, under setEditWorkLogInfo.
                        EventBus.getDefault().postSticky(getWorkLogInfoPackResponse.getData(), "notifyWorkLogInfo");
                        EventBus.getDefault().post(getWorkLogInfoPackResponse.getData().getModel(), "setEditWorkLogInfo");

                        // The permission flags from the model replace those from the extras, and
                        // the bar is rebuilt with them.
                        canDelete=getWorkLogInfoPackResponse.getData().getModel().isCan_delete();
                        canUpdate=getWorkLogInfoPackResponse.getData().getModel().isCan_update();
                        canCreateReimbursement=getWorkLogInfoPackResponse.getData().getModel().isCan_create_reimbursement();
                        initOperationBar();

                        break;
                }
            }

        });
    }

    /**
     * Left empty, because loading happens in onResume.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // Removes the sticky copy posted by loadWorkLogInfo so that it does not outlive this
        // screen.
        super.onDestroy();
        //清除粘性事件
        EventBus.getDefault().removeStickyEvent(GetWorkLogInfo.class,"notifyWorkLogInfo");
    }

    @Override
    protected void onResume() {
        // The load runs on every resume, so returning from the edit or reimbursement screen shows
        // fresh data.
        super.onResume();
        // 工作日志网络请求  重新加载
        loadWorkLogInfo();

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_work_log_info);

        // The back image closes the screen through onBackClicked.
        salesLogBack.setOnImageClickListener(view -> onBackClicked(view));

        // operationNames must exist before initOperationBar runs, because that method clears it.
        operationNames = new ArrayList<>();

        Bundle extras = getIntent().getExtras();
        // Without extras, the id and the three flags stay null; with extras, getBoolean gives
        // false for any missing flag.
        if (extras != null) {
            workLogId = extras.getString("workLogId");
            createdBy = extras.getString("createdBy");
            canDelete=extras.getBoolean("can_delete");
            canUpdate=extras.getBoolean("can_update");
            canCreateReimbursement=extras.getBoolean("can_create_reimbursement");
        }

        // The first bar comes from the extras' flags; the load started in onResume rebuilds it
        // with the server's flags.
        initOperationBar();

        LogUtils.logError("", "销售日志传入11id : " + workLogId);
        LogUtils.logError("", "销售日志传入111createdBy : " + createdBy);
        // A missing id only produces a toast; the screen stays open and the load in onResume still
        // runs.
        if (TextUtils.isEmpty(workLogId))
            ToastUtils.showShortToast("销售日志 id为null");
    }

}
