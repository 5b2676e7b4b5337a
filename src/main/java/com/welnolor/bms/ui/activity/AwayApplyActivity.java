/*
 * Lets the user submit an away-from-office punch in or punch out, with a reason, a client and
 * project, verifiers, carbon-copy users and photos. initView reads the punch id, address,
 * coordinates and strategy flags from the intent and wires the views. initData fetches defaults
 * from the server, and fillAwayInfo fills them in. The client comes from a search box, and the
 * projects are loaded for each chosen client. Verifier and copy lists come back from
 * PickUserListActivity through tagged EventBus subscribers, and attachments come from
 * UploadPhotoView. Tapping apply disables the button; saveData checks the inputs and posts a
 * signed form, and every failure path turns the button back on.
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
import com.welnolor.bms.model.AwayInfo;
import com.welnolor.bms.model.GetPunchAway;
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
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AwayApplyActivity extends BaseActivity {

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
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_photo_must)
    TextView tvPhotoMust;
    /**
     * The default is true, but initView replaces it with the "is_in" extra; it chooses the time
     * label and the form type that saveData submits.
     */
    private boolean isPunchIn = true;
    private String punchId;
    /**
     * This is taken once when the activity is built, from seconds since epoch formatted as
     * HH:mm:ss; it is only displayed, and saveData does not send it.
     */
    private String punchTime = DateUtil.formatTimestamp(System.currentTimeMillis() / 1000, "HH:mm:ss");
    /**
     * initView overwrites these three with getStringExtra, which yields null when an extra is
     * missing, so they can be null by the time saveData reads them.
     */
    private String address = "";
    private String lat = "";
    private String lng = "";
    /**
     * A null or empty clientId or projectId means nothing is chosen, and saveData then omits that
     * form field.
     */
    private String clientId;
    String projectId;
    private Map<String, OptionsBean> optionsMap = new HashMap<>();
    private SingleChooseForOpetionPopUpwindow popupWindow;
    /**
     * Both lists start from the server defaults in fillAwayInfo, are replaced wholesale by the
     * subscriber methods, are posted to the picker, and are sent by index in saveData.
     */
    private ArrayList<ReinmbursementPhotoViewBean> verifyList = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> copyList = new ArrayList<>();
    /**
     * loadProjects fills this for the current client, and onProjectClick reads it to build the
     * popup choices.
     */
    private List<KeyNameBean> projectList = new ArrayList<>();
    /**
     * This is final and refilled in place; each upload result replaces the previous set rather
     * than adding to it.
     */
    private final List<String> attachmentPaths = new ArrayList<>();
    /**
     * These strategy flags come from intent extras in initView, and saveData checks the same flags
     * again when it validates.
     */
    private boolean needNotVerify = false;
    private boolean needNotTitle = false;
    private boolean needPhoto = false;

    /**
     * This is created lazily on the first valid save and then reused for later attempts.
     */
    private Dialog savingDialog;

    /**
     * Undoes the disable and the 0.6 alpha set by onApplyClick; the null check lets it run even
     * when tvApply is not bound.
     */
    private void resetApplyButton() {
        if (tvApply != null) {
            tvApply.setEnabled(true);
            tvApply.setAlpha(1.0f);
        }
    }

    /**
     * Prefilled users are marked status 0 and checked, so they show as already selected.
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

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a save dialog that is still showing from outliving the activity
        // window.
        if (savingDialog != null) {
            savingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Only a "200" code fills the form; other codes leave it empty and show nothing, while a
        // request error shows a toast.
        subscribeHttp(ObjectRequest.getInstance().getPunchAway(), new HttpSubscriber<PackResponse<GetPunchAway>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast("外勤初始化请求失败");
                    }

                    @Override
                    public void onNext(PackResponse<GetPunchAway> detailPackResponse) {
                        super.onNext(detailPackResponse);
                        if ("200".equals(detailPackResponse.getCode())) {
                            fillAwayInfo(detailPackResponse.getData());
                        }
                    }
                }
        );
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_away_apply);
        immersionBar
                .statusBarDarkFont(true, 50)
                .init();
        // The intent extras must be read before the labels below are set, because the time label
        // and the location text depend on them.
        isPunchIn = getIntent().getBooleanExtra("is_in", true);
        address = getIntent().getStringExtra("address");
        punchId = getIntent().getStringExtra("punch_id");
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        popupWindow = new SingleChooseForOpetionPopUpwindow(this);

        itBack.setOnImageClickListener(this::onBackClick);
        // For example, with isPunchIn true and punchTime "09:15:00", the punch-in string is
        // formatted with "09:15:00" as its argument.
        tvPunchTime.setText(getString(isPunchIn ? R.string.punch_in_time : R.string.punch_out_time, punchTime));
        tvLocation.setText(" " + address);
        tvLocation.applySpan(R.drawable.icon_location_gray, 100);
        tsiClient.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {

            @Override
            public void onSearchTextChanged(String s) {
                // Every text change starts a new search request; matches arrive later through
                // tsiClient.setData.
                searchClient(s);
                // A project belongs to a client, so the label goes back to "not set" along with
                // the ids cleared below.
                ttiProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));

                // Any edit clears both ids until a client is picked again. With both ids empty,
                // saveData leaves out client_id and project_id.
                clientId = "";
                projectId = "";
            }

            @Override
            public void onSearchItemSelected(View view, KeyNameBean bean) {
                // The text is set first, since setting it clears the ids. The key is turned into
                // a String with + "", matching the String type saveData sends.
                tsiClient.setTextTwo(bean.getName());
                clientId = bean.getKey() + "";
                projectId = "";
                loadProjects();
            }
        });
        ttiProject.setOnImageClickListener(this::onProjectClick);
        uploadPhotoView.setOnUploadPhotoViewClickListener(this::onUploadResult);
        verifyRels.setOnClickListener(this::onVerifyClick);
        copyRels.setOnClickListener(this::onCopyClick);
        // The same "punch-away" user type is passed as an extra when the picker is launched.
        verifyRels.setUserType("punch-away");
        copyRels.setUserType("punch-away");
        tvApply.setOnClickListener(this::onApplyClick);

        // Each default is the field's current value, which is false.
        needNotVerify = getIntent().getBooleanExtra("strategy_option_away_need_not_verify", needNotVerify);
        needNotTitle = getIntent().getBooleanExtra("strategy_option_away_need_not_title", needNotTitle);
        needPhoto = getIntent().getBooleanExtra("strategy_option_away_need_photo", needPhoto);

        // Each flag inverts into its view: a need-not flag drops the required mark, and for
        // verifiers it also hides the row; the photo hint appears only when photos are required.
        verifyRels.setMust(!needNotVerify);
        verifyRels.setVisibility(needNotVerify ? View.GONE : View.VISIBLE);
        teiReason.setMust(!needNotTitle);
        tvPhotoMust.setVisibility(needPhoto ? View.VISIBLE : View.GONE);
    }

    private void onBackClick(View view) {
        exitActivity();
    }

    /**
     * A project can be chosen only after a client, because projectList is loaded per clientId.
     */
    private void onProjectClick(View view) {
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }

        // The listener is set again on each open, so the popup always writes into this activity's
        // projectId and label.
        popupWindow.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String content) {
                LogUtils.logError("", "确定返回: " + key + "&" + content);
                projectId = key;
                ttiProject.setTextTwo(content.trim());
            }

            @Override
            public void onDismiss() {
            }
        });
        // Keys are turned into Strings for the popup; for example, a project with key 12 and name
        // "A" becomes a ValueBean with key "12".
        List<OptionsBean.ValueBean> valueList = new ArrayList<>();
        LogUtils.logDefault("选择 项目 : " + projectList.toString());
        if (projectList != null && projectList.size() > 0) {
            for (KeyNameBean keyNameBean : projectList) {
                OptionsBean.ValueBean bean = new OptionsBean.ValueBean();
                bean.setKey(keyNameBean.getKey() + "");
                bean.setName(keyNameBean.getName());
                valueList.add(bean);
            }
            popupWindow.setData(valueList);
            // The popup opens with the current projectId preselected, or with no selection when
            // that id is empty.
            popupWindow.showWithSelection(projectId, ttiProject);
        } else {
            // An empty list means that loadProjects has not yet returned, returned nothing, or
            // failed.
            ToastUtils.showShortToast("该客户没有项目");
        }
    }

    /**
     * The raw List comes from the upload view, and its elements are assumed to be String paths
     * when copied in.
     */
    private void onUploadResult(List attachment) {
        LogUtils.logDefault("上传成功 : " + attachment.size());
        attachmentPaths.clear();
        attachmentPaths.addAll(attachment);
    }

    private void onVerifyClick(View view) {
        // The current list is posted as a sticky event before the picker starts, so a subscriber
        // that registers later still gets it; the same tag is used for both the verifier and copy
        // lists.
        EventBus.getDefault().postSticky(verifyList, "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        intent.putExtra("photoType", ReinmbursementPhotoView.verifyType);
        intent.putExtra("isMoreChoose", true);
        intent.putExtra("userType", "punch-away");
        launchIntent(intent);
    }

    private void onCopyClick(View view) {
        EventBus.getDefault().postSticky(copyList, "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        // Only photoType tells the picker whether it is picking copy users or verifiers.
        intent.putExtra("photoType", ReinmbursementPhotoView.carbonCopyType);
        intent.putExtra("isMoreChoose", true);
        intent.putExtra("userType", "punch-away");
        launchIntent(intent);
    }

    /**
     * Disabling and dimming blocks a second submit while saving; saveData turns the button back on
     * when validation fails and again in both response callbacks.
     */
    private void onApplyClick(View view) {
        view.setEnabled(false);
        view.setAlpha(0.6f);
        saveData();
    }

    @Subscriber(tag = "reimbursement_carbon_copy")
    public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> list) {
        LogUtils.logError("", "checkedReinmbursementCarbonCopy 收到通知 : " + list.toString());
        // The received list replaces copyList rather than merging with it, so what the picker
        // returns is the whole selection.
        copyRels.setPhotos(list, ReinmbursementPhotoView.carbonCopyType);
        copyList = list;
    }

    @Subscriber(tag = "reimbursement_verify")
    public void checkedReinmbursementVerify(ArrayList<ReinmbursementPhotoViewBean> list) {
        LogUtils.logError("", "checkedReinmbursementVerify 收到通知 : " + list.toString());
        verifyRels.setPhotos(list, ReinmbursementPhotoView.verifyType);
        verifyList = list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed on unfiltered, so uploadPhotoView sees request codes that may not
        // be its own.
        uploadPhotoView.onActivityResult(requestCode, resultCode, data);
    }

    private void saveData() {
        // This rejects the form when punchId is empty, when a reason is required (needNotTitle
        // false) but blank, when photos are required but there are no attachments, or when
        // verification is required but verifyList is empty. For example, with needPhoto true and
        // no uploads, the third term is true.
        if (hasEmptyArgument(punchId) || !(needNotTitle || !hasEmptyArgument(teiReason.getEdieText())) || !(!needPhoto || !attachmentPaths.isEmpty()) || !(needNotVerify || !verifyList.isEmpty())) {
            ToastUtils.showToastText("信息不完善不能保存");
            resetApplyButton();
            return;

        }

        if (savingDialog == null) {
            savingDialog = new SavingDialog(this);
        }
        savingDialog.show();

        // The base parameters are built from the full save URL and the active user's access token;
        // the cast relies on generateSignParams returning a HashMap.
        HashMap<String, String> params = (HashMap<String, String>) HttpConstant.generateSignParams(
                WelnolorHttp.baseUrl + Constants.apiVersionPath + "punch-away/save-new",
                MyController.basicData.getActiveUser().getAccess_token());

        params.put("PunchAways[id]", punchId);
        params.put("PunchAways[title]", teiReason.getEdieText());
        params.put("PunchAways[address]", address);
        params.put("PunchAways[lat]", lat);
        params.put("PunchAways[lng]", lng);

        // Attachments are numbered from zero, so two paths become attachmentFiles[0] and
        // attachmentFiles[1].
        for (int i = 0; i < attachmentPaths.size(); i++) {
            params.put("PunchAways[attachmentFiles][" + i + "]", attachmentPaths.get(i));
        }

        if (!TextUtils.isEmpty(clientId)) {
            params.put("PunchAways[client_id]", clientId);
        }
        if (!TextUtils.isEmpty(projectId)) {
            params.put("PunchAways[project_id]", projectId);
        }

        // Null entries are skipped but keep their index, so [A, null, B] sends indices 0 and 2
        // with a gap between.
        for (int i = 0; i < copyList.size(); i++) {
            if (copyList.get(i) != null) {
                params.put("PunchAways[form_punchAwayCarbonCopyRels][" + i + "]", copyList.get(i).getId());
            }
        }

        for (int i = 0; i < verifyList.size(); i++) {
            if (verifyList.get(i) != null) {
                params.put("PunchAways[form_punchAwayVerifyRels][" + i + "]", verifyList.get(i).getId());
            }
        }

        // posttime goes in before signing, and the token is computed over every parameter added so
        // far, so any parameter added after the sign call is not covered by it.
        params.put("posttime", HttpHelp.timestamp());
        params.put("token", HttpHelp.sign(params, ""));
        // isPunchIn picks the form type, so the same parameters are saved as a punch in or a punch
        // out.
        subscribeHttp(
                ObjectRequest.getInstance().saveForm2(isPunchIn ? "punch-away-in" : "punch-away-out", params),
                new HttpSubscriber<PackResponse<IdBean>>() {

                    private void finishSaving() {
                        resetApplyButton();
                        if (savingDialog != null) {
                            savingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view and dialog updates are posted to the UI thread, and the button
                        // is turned back on so the user can retry.
                        runOnUiThread(()-> finishSaving());
                        LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<IdBean> idBean) {
                        super.onNext(idBean);
                        // The dialog is dismissed and the button turned back on before the code is
                        // checked, so both outcomes leave the screen usable; the first message's
                        // success or error text is shown.
                        if (savingDialog != null) {
                            savingDialog.dismiss();
                        }
                        resetApplyButton();
                        if ("200".equals(idBean.getCode())) {
                            ToastUtils.showToastText(idBean.getMsg().get(0).getSuccess());
                            // The screen closes only on code "200"; any other code keeps the
                            // entered data for another try.
                            exitActivity();
                        } else {
                            ToastUtils.showToastText(idBean.getMsg().get(0).getError());
                        }
                    }
                }
        );
    }

    private void searchClient(String name) {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(name),
                new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 searchUserByName : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> keyNameBeanPackResponse) {
                        super.onNext(keyNameBeanPackResponse);
                        // Only "200" updates the suggestions; any other code leaves the previous
                        // results in place without notice.
                        switch (keyNameBeanPackResponse.getCode()) {
                            case "200":
                                tsiClient.setData(keyNameBeanPackResponse.getData());
                                break;
                        }
                    }
                });
    }

    /**
     * This always uses the clientId current at call time, so callers must set clientId first.
     */
    private void loadProjects() {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames8(clientId),
                new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 searchContactByClient : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> keyNameBeanPackResponse) {
                        switch (keyNameBeanPackResponse.getCode()) {
                            case "200":
                                // The list is cleared before adding, so it holds only the latest
                                // client's projects; a failed or non-200 response keeps the old
                                // list.
                                projectList.clear();
                                LogUtils.logDefault("返回项目 : " + keyNameBeanPackResponse.getData());
                                projectList.addAll(keyNameBeanPackResponse.getData());
                                break;
                        }
                    }
                });
    }

    /**
     * The defaults are appended to verifyList and copyList without clearing them first, so entries
     * already there stay in place.
     */
    private void fillAwayInfo(GetPunchAway model) {
        AwayInfo info = model.getModel();
        if (info == null) {
            return;
        }
        // Server verifiers are ignored when verification is not required, which matches the hidden
        // verifier row.
        if(!needNotVerify) {
            List<AwayInfo.PunchAwayVerifyRels> verifyRels = info.getPunchAwayVerifyRels();
            if (verifyRels != null) {
                for (int i = 0; i < verifyRels.size(); i++) {
                    AwayInfo.User user = verifyRels.get(i).getUser();
                    ReinmbursementPhotoViewBean bean = toPhotoViewBean(user);
                    LogUtils.logDefault("审核人 : " + bean.getName());
                    verifyList.add(bean);
                }
            }
            this.verifyRels.setPhotos(verifyList, ReinmbursementPhotoView.verifyType);
        }

        if (info.getPunchAwayCarbonCopyRels() != null) {
            for (int i = 0; i < info.getPunchAwayCarbonCopyRels().size(); i++) {
                AwayInfo.User user = info.getPunchAwayCarbonCopyRels().get(i).getUser();
                ReinmbursementPhotoViewBean bean = toPhotoViewBean(user);
                LogUtils.logDefault("抄送人 : " + bean.getName());
                copyList.add(bean);
            }
        }

        this.copyRels.setPhotos(copyList, ReinmbursementPhotoView.carbonCopyType);

        ApproveInfo.ClientBean clientBean = info.getClient();
        // clientId is assigned after the text is set, in the same order as onSearchItemSelected,
        // and a project is filled in only when a client is present.
        if (clientBean != null && !TextUtils.isEmpty(clientBean.getId())) {
            tsiClient.setTextTwo(clientBean.getName());
            clientId = clientBean.getId();
            loadProjects();
            ApproveInfo.ProjectBean projectBean = info.getProject();
            if (projectBean != null && !TextUtils.isEmpty(projectBean.getId())) {
                ttiProject.setTextTwo(projectBean.getName());
                projectId = projectBean.getId();
            }
        }

        // The server title fills the reason field last, after the client and project defaults.
        teiReason.setTextTwo(info.getTitle());
    }
}
