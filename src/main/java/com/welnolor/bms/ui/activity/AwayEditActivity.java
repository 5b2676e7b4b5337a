/*
 * Loads one away record from the server, shows it in an editable form, and sends it back either as
 * an edit or as a resubmission, chosen by the intent's resubmit flag. initView reads the record id
 * and wires the listeners; initData fetches the record, and fillData copies its policy flags,
 * people, client, project, title and attachments into the views and into the fields that
 * submitData later sends. Client search, project loading and saving are asynchronous requests
 * through subscribeHttp, and their callbacks update those shared fields. The reviewer and copy
 * lists go out to PickUserListActivity through a sticky EventBus post and come back through the
 * two tagged subscriber methods.
 */
package com.welnolor.bms.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ApproveInfo;
import com.welnolor.bms.model.AttachmentRelationshipsBean;
import com.welnolor.bms.model.AwayInfo;
import com.welnolor.bms.model.GetAwayEditInfo;
import com.welnolor.bms.model.HttpConstant;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.models.Constants;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpHelp;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.net.util.WelnolorHttp;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ReinmbursementPhotoView;
import com.welnolor.bms.ui.custom.SpanTextView;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.ui.view.SavingDialog;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 外出 编辑
 */
public class AwayEditActivity extends BaseActivity {

    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.tsi_client)
    TextSearchImage tsiClient;
    @BindView(R.id.tei_reason)
    TitleEditImage teiReason;
    @BindView(R.id.verify_rels)
    ReinmbursementPhotoView verifyRels;
    @BindView(R.id.copy_rels)
    ReinmbursementPhotoView copyRels;
    @BindView(R.id.tti_project)
    TextTextImage ttiProject;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhotoView;
    @BindView(R.id.tv_punch_time)
    TextView tvPunchTime;
    @BindView(R.id.tv_location)
    SpanTextView tvLocation;
    @BindView(R.id.tv_save)
    TextView tvApply;
    @BindView(R.id.tv_photo_must)
    TextView tvPhotoMust;

    /**
     * Created once in initView; onProjectClicked sets its listener and data again on every click.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;
    private Dialog savingDialog;
    private String clientId, projectId                  // 客户ID，项目ID
            , awayId                                    //  外出记录ID
            ;
    /**
     * Selects the get-resubmit/save-resubmit endpoints when true and get-edit/save-edit when
     * false; initView overwrites the constructor value with the intent extra, which defaults to
     * false.
     */
    private boolean resubmit;
    private String address, latitude, longitude;              // 地址，经纬度
    private Map<String, OptionsBean> optionsMap = new HashMap<>();

    private ArrayList<ReinmbursementPhotoViewBean> verifyUsers;     // 审核人
    private ArrayList<ReinmbursementPhotoViewBean> copyUsers;       // 抄送人
    private List<KeyNameBean> projectList;
    /**
     * Attachment ids sent as PunchAways[attachmentFiles][i]; fillData fills them from the record,
     * and the upload view callback replaces them as a whole.
     */
    private final List<String> attachmentIds = new ArrayList<>();
    /**
     * Kept index-aligned with attachmentIds, so that fillData can pass both lists to the upload
     * view.
     */
    private final List<String> attachmentNames = new ArrayList<>();
    /**
     * These three policy flags stay false until fillData reads them, so a save before the record
     * loads requires a title and reviewers but not a photo.
     */
    private boolean noVerify;
    private boolean noTitle;
    private boolean needPhoto;

    /**
     * The lists start empty and the location strings start as "", so submitData can read them even
     * if fillData never ran; clientId and projectId are left null.
     */
    public AwayEditActivity() {
        resubmit = true;
        verifyUsers = new ArrayList<>();
        copyUsers = new ArrayList<>();

        projectList = new ArrayList<>();

        address = "";
        latitude = "";
        longitude = "";

        awayId = "";
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_away_edit);
        // initData uses awayId and resubmit to pick the record and the endpoint, so both must be
        // read here first.
        awayId = getIntent().getStringExtra("id");
        resubmit = getIntent().getBooleanExtra("resubmit", false);
        optionPopup = new SingleChooseForOpetionPopUpwindow(this);

        itBack.setOnImageClickListener(this::onBackClicked);
        tsiClient.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchItemSelected(View view, KeyNameBean selectedKeyName) {
                // The text is set first, since setting it clears the ids. The key is turned into
                // a String with + "", so a numeric key such as 42 becomes "42".
                tsiClient.setTextTwo(selectedKeyName.getName());
                clientId = selectedKeyName.getKey() + "";

                // Projects are requested only once a client is chosen, and they reach projectList
                // asynchronously.
                loadContactsByClient();
            }

            @Override
            public void onSearchTextChanged(String text) {
                // Every text change starts a new client search request. The project label goes
                // back to "not set", and both ids are cleared until a client is picked again.
                searchUserByName(text);
                ttiProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                //输入框内容变化时，就将选中的 clientId 清空
                clientId = "";
                projectId = "";
            }
        });
        // The project picker depends on the client chosen in tsiClient; see onProjectClicked.
        ttiProject.setOnImageClickListener(this::onProjectClicked);
        // Whatever list the upload view reports replaces attachmentIds entirely; it is not merged
        // with earlier ids.
        uploadPhotoView.setOnUploadPhotoViewClickListener(list -> onUploadPhotosChanged(list));
        verifyRels.setOnClickListener(this::onVerifyClicked);
        copyRels.setOnClickListener(this::onCopyClicked);
        // The same user type string is also sent as the userType extra by both picker intents.
        verifyRels.setUserType("punch-away");
        copyRels.setUserType("punch-away");
        tvApply.setOnClickListener(this::onApplyClicked);
    }

    private void onBackClicked(View v) {
        exitActivity();
    }

    private void onProjectClicked(View v) {
        // clientId is null before any client is set and "" after each search edit; isEmpty treats
        // both as no client chosen.
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("", "确定返回: " + key + "&" + value);
                // The popup key is stored unchanged as projectId, while only the displayed label
                // is trimmed.
                projectId = key;
                ttiProject.setTextTwo(value.trim());
            }

            @Override
            public void onDismiss() {

            }
        });
        // Each KeyNameBean becomes a ValueBean whose key is turned into a String, the form the
        // popup returns in onItemSelected.
        List<OptionsBean.ValueBean> optionsList = new ArrayList<>();
        LogUtils.logDefault("选择 项目 : " + projectList.toString());
        // projectList is filled by loadContactsByClient, so a click before its first 200 response
        // finds it empty and shows the no-projects toast.
        if (projectList != null && projectList.size() > 0) {
            for (KeyNameBean bean : projectList) {
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey(bean.getKey() + "");
                valueBean.setName(bean.getName());
                optionsList.add(valueBean);
            }
            optionPopup.setData(optionsList);
            // The current projectId is passed along with the project row, so the popup receives
            // the selection the form already holds.
            optionPopup.showWithSelection(projectId, ttiProject);
        } else {
            ToastUtils.showShortToast("该客户没有项目");
        }
    }

    /**
     * The raw List is copied into the String list without a check, so the upload view is expected
     * to report id strings.
     */
    private void onUploadPhotosChanged(List paths) {
        LogUtils.logDefault("上传成功 : " + paths.size());
        attachmentIds.clear();
        attachmentIds.addAll(paths);
    }

    private void onVerifyClicked(View view) {
        // The post is sticky so that PickUserListActivity can still read it after it starts; both
        // pickers use the same tag and are told apart by the photoType extra.
        EventBus.getDefault().postSticky(verifyUsers, "ReinmbursementMember"); // 粘性事件，供即将打开的页面读取
        Intent verifyIntent = new Intent(this, PickUserListActivity.class);
        verifyIntent.putExtra("userType", "punch-away");
        verifyIntent.putExtra("photoType", ReinmbursementPhotoView.verifyType);
        verifyIntent.putExtra("isMoreChoose", true);
        launchIntent(verifyIntent);

    }

    private void onCopyClicked(View view) {
        // Same sticky tag as the reviewer picker, so whichever list was posted last is the one the
        // next picker reads.
        EventBus.getDefault().postSticky(copyUsers, "ReinmbursementMember"); // 粘性事件，供即将打开的页面读取
        Intent copyIntent = new Intent(this, PickUserListActivity.class);
        copyIntent.putExtra("userType", "punch-away");
        copyIntent.putExtra("photoType", ReinmbursementPhotoView.carbonCopyType);
        copyIntent.putExtra("isMoreChoose", true);
        launchIntent(copyIntent);

    }

    private void onApplyClicked(View btn) {
        // The button stays disabled and dimmed until resetApplyButton runs, which every path of
        // submitData reaches, so repeated taps do not send duplicate saves.
        btn.setEnabled(false);
        btn.setAlpha(0.6f);

        submitData();
    }

    private void submitData() {
        // For example, with noTitle false and an empty reason, or with needPhoto true and no
        // attachments, the save stops here with a toast and the button is enabled again.
        if ((!noTitle && hasEmptyArgument(teiReason.getEdieText()))
                || (needPhoto && attachmentIds.isEmpty())
                || (!noVerify && verifyUsers.isEmpty())) {
            ToastUtils.showToastText("信息不完善不能保存");
            resetApplyButton();
            return;
        }

        //加载界面
        if (savingDialog == null) {
            // The dialog is created on the first save and reused on later attempts.
            savingDialog = new SavingDialog(this);
        }
        savingDialog.show();

        // Starts from the signed base parameters built from the save-new URL and the active user's
        // access token, and then adds the form fields.
        HashMap<String, String> paramsMap = (HashMap<String, String>) HttpConstant.
                generateSignParams(WelnolorHttp.baseUrl
                        + Constants.apiVersionPath + "punch-away/save-new", MyController.basicData.getActiveUser().getAccess_token());
        // awayId says which existing record is being saved.
        paramsMap.put("PunchAways[id]", awayId);
        paramsMap.put("PunchAways[title]", teiReason.getEdieText());
        paramsMap.put("PunchAways[address]", address);
        paramsMap.put("PunchAways[lat]", latitude);
        paramsMap.put("PunchAways[lng]", longitude);
        // Attachments get indexed keys, so the ids ["a","b"] become
        // PunchAways[attachmentFiles][0]=a and PunchAways[attachmentFiles][1]=b.
        for (int i = 0; i < attachmentIds.size(); i++) {
            paramsMap.put("PunchAways[attachmentFiles][" + i + "]", attachmentIds.get(i));
        }
        // The client and project keys are left out entirely when their ids are empty, rather than
        // sent as empty values.
        if (!TextUtils.isEmpty(clientId))                   // 不为空则添加此参数
            paramsMap.put("PunchAways[client_id]", clientId);
        if (!TextUtils.isEmpty(projectId))                   // 不为空则添加此参数
            paramsMap.put("PunchAways[project_id]", projectId);

        // The index follows the list position, so a null entry leaves a gap: for [x, null, y] only
        // the keys [0] and [2] are sent.
        for (int i = 0; i < copyUsers.size(); i++) {
            if (copyUsers.get(i) != null)
                paramsMap.put("PunchAways[form_punchAwayCarbonCopyRels][" + i + "]", copyUsers.get(i).getId());
        }
        for (int i = 0; i < verifyUsers.size(); i++) {
            if (verifyUsers.get(i) != null)
                paramsMap.put("PunchAways[form_punchAwayVerifyRels][" + i + "]", verifyUsers.get(i).getId());
        }
        // posttime is added before signing so that it is covered by the signature.
        paramsMap.put("posttime", HttpHelp.timestamp());

        // The signature is computed over every parameter added so far and then stored under
        // "token"; anything put into the map after this line is not covered by it.
        String sign = HttpHelp.sign(paramsMap, "");
        paramsMap.put("token", sign);

        // The same parameter map is sent to either the save-resubmit or the save-edit endpoint,
        // chosen by the resubmit flag.
        subscribeHttp(ObjectRequest.getInstance().saveForm3(resubmit ? "save-resubmit" : "save-edit", paramsMap), new HttpSubscriber<PackResponse<IdBean>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                //隐藏界面
                runOnUiThread(this::restoreSubmitState);
                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<IdBean> response) {
                super.onNext(response);
                // The button is enabled again before the result code is checked, so after a
                // rejected save the user can correct the form and retry.
                resetApplyButton();
                if (savingDialog != null) {
                    savingDialog.dismiss();
                }
                // Only code "200" closes the screen; any other code shows the server's first error
                // message and keeps the form open.
                if ("200".equals(response.getCode())) {
                    ToastUtils.showToastText(response.getMsg().get(0).getSuccess());
                    exitActivity();
                } else {
                    ToastUtils.showToastText(response.getMsg().get(0).getError());
                }
            }

            private void restoreSubmitState() {
                resetApplyButton();
                if (savingDialog != null) {
                    savingDialog.dismiss();
                }
            }
        });
    }

    private void resetApplyButton() {
        // The null check covers the case where the view fields have already been cleared to null
        // by the unbinder.
        if (tvApply != null) {
            tvApply.setEnabled(true);
            tvApply.setAlpha(1.0f);
        }
    }

    // 根据名字查找 客户
    private void searchUserByName(String name) {
        // Each text change sends its own request, and every 200 response replaces the suggestions
        // shown in tsiClient; other codes change nothing.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(name), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchUserByName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        tsiClient.setData(response.getData());
                        break;
                }
            }
        });
    }

    // 根据客户获取项目
    private void loadContactsByClient() {
        // The request uses clientId as it stands when this method is called, whether that value
        // came from fillData or from a search pick.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames8(clientId), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchContactByClient : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                switch (response.getCode()) {
                    case "200":
                        // Clearing first makes each 200 response replace the project list rather
                        // than add to it; on other codes the list stays as it was.
                        projectList.clear();
                        LogUtils.logDefault("返回项目 : " + response.getData());
                        projectList.addAll(response.getData());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The record id and the endpoint both come from the intent values that initView read.
        subscribeHttp(ObjectRequest.getInstance().getAwayEdit(resubmit ? "get-resubmit" : "get-edit", awayId), new HttpSubscriber<PackResponse<GetAwayEditInfo>>(AwayEditActivity.this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showShortToast("外勤初始化请求失败");
            }

            @Override
            public void onNext(PackResponse<GetAwayEditInfo> response) {
                super.onNext(response);
                // On any code other than "200" nothing is filled in, so the form keeps its
                // defaults and the policy flags stay false.
                if ("200".equals(response.getCode())) {
                    fillData(response.getData());
                }
            }
        });
    }

    private void fillData(GetAwayEditInfo info) {
        AwayInfo awayInfo = info.getModel();
        // Without a model the method stops before reading any policy flag, so the flags keep their
        // false defaults.
        if (awayInfo == null) return;
        noTitle = awayInfo.isStrategy_option_away_need_not_title();
        noVerify = awayInfo.isStrategy_option_away_need_not_verify();
        needPhoto = awayInfo.isStrategy_option_away_need_photo();
        // The reviewer row is marked required and shown only when reviewers are required, which
        // matches the check in submitData.
        verifyRels.setMust(!noVerify);
        verifyRels.setVisibility(noVerify ? View.GONE : View.VISIBLE);
        teiReason.setMust(!noTitle);
        tvPhotoMust.setVisibility(needPhoto ? View.VISIBLE : View.GONE);
        // An away_type of 1 selects the punch_in_time label and any other value selects
        // punch_out_time; either label is filled with the time part of away_time.
        tvPunchTime.setText(getString(awayInfo.getAway_type() == 1 ? R.string.punch_in_time : R.string.punch_out_time, StringUtils.getTimePart(awayInfo.getAway_time())));
        address = awayInfo.getAddress();
        // The leading space leaves room before the text for the location icon that applySpan adds.
        tvLocation.setText(" " + address);
        tvLocation.applySpan(R.drawable.icon_location_gray, 100);

        List<AwayInfo.PunchAwayVerifyRels> verify_users = awayInfo.getPunchAwayVerifyRels();
        if (verify_users != null) {
            // The loaded reviewers are appended to verifyUsers rather than replacing its contents.
            for (int i = 0; i < verify_users.size(); i++) {
                ReinmbursementPhotoViewBean bean = toPhotoViewBean(verify_users.get(i).getUser());
                LogUtils.logDefault("审核人 : " + bean.getName());
                verifyUsers.add(bean);
            }
        }
        // The view and the field are given the same list object at this point.
        verifyRels.setPhotos(verifyUsers, ReinmbursementPhotoView.verifyType);

        if (awayInfo.getPunchAwayCarbonCopyRels() != null) {
            for (int i = 0; i < awayInfo.getPunchAwayCarbonCopyRels().size(); i++) {
                ReinmbursementPhotoViewBean bean = toPhotoViewBean(awayInfo.getPunchAwayCarbonCopyRels().get(i).getUser());
                LogUtils.logDefault("抄送人 : " + bean.getName());
                copyUsers.add(bean);
            }
        }
        copyRels.setPhotos(copyUsers, ReinmbursementPhotoView.carbonCopyType);

        ApproveInfo.ClientBean clientBean = awayInfo.getClient();
        // The client is restored only when it has a non-empty id, and the project only inside this
        // branch, so a project without a client is not restored.
        if (clientBean != null && !TextUtils.isEmpty(clientBean.getId())) {
            tsiClient.setTextTwo(clientBean.getName());
            clientId = clientBean.getId();
            // The client's projects are loaded here as well, so the project popup works without
            // the user picking the client again.
            loadContactsByClient();
            ApproveInfo.ProjectBean projectBean = awayInfo.getProject();
            if (projectBean != null && !TextUtils.isEmpty(projectBean.getId())) {
                ttiProject.setTextTwo(projectBean.getName());
                projectId = projectBean.getId();
            }
        }
        teiReason.setTextTwo(awayInfo.getTitle());

        List<AttachmentRelationshipsBean> attachmentRelationShips;
        attachmentRelationShips = awayInfo.getAttachmentRelationships();
        // A null relationship list leaves the attachments and the upload view untouched; a
        // non-null but empty list clears both lists and passes them empty to the view.
        if (attachmentRelationShips != null) {
            attachmentIds.clear();
            attachmentNames.clear();
            if (attachmentRelationShips.size() > 0) {
                for (int i = 0; i < attachmentRelationShips.size(); i++) {
                    AttachmentRelationshipsBean bean = attachmentRelationShips.get(i);
                    AttachmentRelationshipsBean.AttachmentBean attachment = bean.getAttachment();
                    // Entries without an attachment object are skipped for both lists, which keeps
                    // ids and names at the same index.
                    if (attachment != null) {
                        attachmentIds.add(bean.getAttachment_id());
                        attachmentNames.add(attachment.getName());
                    }

                }
            }
            uploadPhotoView.setPhotos(attachmentNames, attachmentIds);
        }
    }

    /**
     * Copies a server user into the bean type the photo views display; every bean is created with
     * status 0 and already marked as checked.
     */
    private ReinmbursementPhotoViewBean toPhotoViewBean(AwayInfo.User user) {
        ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
        bean.setAvatar(user.getAvatar());
        bean.setName(user.getName());
        bean.setId(user.getId());
        bean.setStatus(0);
        bean.setSex(user.getSex());
        bean.setChecked(true);
        return bean;
    }

    /**
     * Receives the list chosen in the picker for this tag; the field is then replaced by the
     * received list object, not copied from it.
     */
    @Subscriber(tag = "reimbursement_carbon_copy")
    public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> carbonCopy) {
        LogUtils.logError("", "checkedReinmbursementCarbonCopy 收到通知 : " + carbonCopy.toString());
        copyRels.setPhotos(carbonCopy, ReinmbursementPhotoView.carbonCopyType);
        // From here on, the next sticky post and submitData both use the list that was just
        // received.
        copyUsers = carbonCopy;
    }

    @Subscriber(tag = "reimbursement_verify")
    public void checkedReinmbursementVerify(ArrayList<ReinmbursementPhotoViewBean> verify) {
        LogUtils.logError("", "checkedReinmbursementVerify 收到通知 : " + verify.toString());
        verifyRels.setPhotos(verify, ReinmbursementPhotoView.verifyType);
        // Replaces verifyUsers in the same way, so the validation in submitData checks the newly
        // chosen reviewers.
        verifyUsers = verify;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is also forwarded to the upload view, which receives the photo results it
        // started.
        uploadPhotoView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // A dialog that is still showing is dismissed before the activity finishes its own
        // teardown.
        if (savingDialog != null) {
            savingDialog.dismiss();
        }
        super.onDestroy();
    }
}
