/*
 * Drives the travel-request form: it shows the start, end, day count, type, reason, client,
 * project, attachments, approvers and copy recipients, then submits them as one signed form.
 * initView reads the launch extras and wires every row's listener, and initData requests the
 * server's defaults, which fill the option map, the earliest allowed date (punchStart) and the
 * prefilled model. Choosing a start or end half-day asks the server for the day count, and editing
 * the client text clears the project until a client is picked and its projects load. Approver and
 * copy lists are passed to the user picker as sticky EventBus posts and come back through the two
 * @Subscriber methods. saveTravel checks the inputs, builds the signed parameter map and closes
 * the screen on a "200" reply.
 */
package com.welnolor.bms.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ApproveInfo;
import com.welnolor.bms.model.GetTravelEditInfo;
import com.welnolor.bms.model.HttpConstant;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.model.SpentDay;
import com.welnolor.bms.model.TravelInfo;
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
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.ui.view.SavingDialog;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The morning/afternoon flags startAm and endAm must agree with the marker text shown in ttiStart
 * and ttiEnd. Both the day-count request and the save request read the flags, not the text, to
 * decide the half-day type.
 */
public class TravelCreateActivity extends BaseActivity {


    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tti_type)
    TextTextImage ttiType;
    @BindView(R.id.tti_start)
    TextTextImage ttiStart;
    @BindView(R.id.tti_end)
    TextTextImage ttiEnd;
    @BindView(R.id.tti_use_time)
    TextTextImage ttiUseTime;
    @BindView(R.id.tei_reason)
    TitleEditImage teiReason;
    @BindView(R.id.verify_rels)
    ReinmbursementPhotoView verifyRels;
    @BindView(R.id.copy_rels)
    ReinmbursementPhotoView copyRels;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhotoView;
    @BindView(R.id.tsi_client)
    TextSearchImage tsiClient;
    @BindView(R.id.tti_project)
    TextTextImage ttiProject;

    /**
     * Created lazily on the first save and reused for later saves. onDestroy dismisses it if it
     * was ever shown.
     */
    private Dialog savingDialog;
    private SingleChooseForOpetionPopUpwindow chooseOptionPopup;
    private TravelInfo travelInfo;


    /**
     * true means the morning half and is sent as "1"; false is sent as "2". The pickers,
     * fillTravelInfo and the launch extra "isAm" all write these flags.
     */
    private boolean startAm = true;
    private boolean endAm = true;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_travel_create);

        String date = getIntent().getStringExtra("date");
        // endAm copies the launch flag. A screen opened for one date therefore starts out covering
        // exactly one half-day.
        startAm = getIntent().getBooleanExtra("isAm", startAm);
        fromList = getIntent().getBooleanExtra("fromList", fromList);
        endAm = startAm;
        // With date D and isAm false, both rows read "D 下午", and the day count is requested at
        // once with type "2" for both ends.
        if (!TextUtils.isEmpty(date)) {
            // A non-empty dateArg later stops fillTravelInfo from replacing the start time with
            // the server's default.
            dateArg = date;
            ttiStart.setTextTwo(date + " " + (startAm ? "上午" : "下午"));
            ttiEnd.setTextTwo(date + " " + (endAm ? "上午" : "下午"));
            calculateSpentDays();
        }


        chooseOptionPopup = new SingleChooseForOpetionPopUpwindow(this);

        itBack.setOnImageClickListener(this::onBackClick);

        ttiType.setOnImageClickListener(this::onTypeClick);

        ttiStart.setOnImageClickListener(this::showStartTimePicker);

        ttiEnd.setOnImageClickListener(this::showEndTimePicker);

        // The placeholder is read once here. onUseTimeClick then compares both time rows against
        // this same text to tell which row is still unset.
        String text = ResourcesUtils.getStringSafely(R.string.not_set);
        ttiUseTime.setOnImageClickListener(view -> onUseTimeClick(text, view));

        tsiClient.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(String value) {
                searchClients(value);
                // Any edit to the client text resets the shown project and both ids, so a typed
                // name that is not picked from the list sends no client.
                ttiProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                clientId = "";
                projectId = "";
            }

            @Override
            public void onSearchItemSelected(View view, KeyNameBean data) {
                // The text is set first, since setting it clears the ids. Concatenating with ""
                // turns the key into a String whatever its type.
                tsiClient.setTextTwo(data.getName());
                clientId = data.getKey() + "";
                // Runs after clientId is assigned, because the project request uses that field as
                // its key.
                loadProjects();
            }
        });
        ttiProject.setOnImageClickListener(this::onProjectClick);
        uploadPhotoView.setOnUploadPhotoViewClickListener(this::onPhotosUploaded);

        verifyRels.setOnClickListener(this::onVerifyClick);
        copyRels.setOnClickListener(this::onCopyClick);
        verifyRels.setUserType("punch-travel");
        copyRels.setUserType("punch-travel");

        tvSave.setOnClickListener(this::onSaveClick);
    }

    @Override
    protected void initData() {
        // Only the defaults request starts here. The day count and client search are requested
        // later, as the user edits.
        loadTravelInfo();
    }

    String projectId;
    /**
     * Keys are form field names such as "PunchTravels[travel_type]". The map starts empty, so
     * lookups return null until loadTravelInfo succeeds.
     */
    private Map<String, OptionsBean> optionsMap = new HashMap<>();//保存所有选项
    /**
     * Empty until the server returns a count or the model carries one. saveTravel sends it as it
     * stands, even when empty.
     */
    private String spentDay = "";
    private String clientId;
    String travelTypeId;
    /**
     * The earliest date allowed for a request. It sets the lower bound of both pickers and is
     * compared as a string in saveTravel.
     */
    private String punchStart;

    private boolean fromList = false;
    /**
     * Public so it can be called again. Each success adds to the option map and to the approver
     * and copy lists rather than replacing them.
     */
    public void loadTravelInfo() {
        subscribeHttp(ObjectRequest.getInstance().getTravelEditDefault(), new HttpSubscriber<PackResponse<GetTravelEditInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Routes the dismissal through runOnUiThread, so the dialog is touched on the main
                // thread.
                runOnUiThread(() -> dismissSavingDialog());
                LogUtils.logError("", "请求失败 getApproveNew : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetTravelEditInfo> packResponse) {
                super.onNext(packResponse);

                // Only code "200" changes the form. Any other code leaves the fields as initView
                // set them.
                switch (packResponse.getCode()) {
                    case "200":
                        // Merged before fillTravelInfo runs, because filling the type row looks up
                        // its option in this map.
                        optionsMap.putAll(packResponse.getData().getOptions());
                        TravelInfo model = packResponse.getData().getModel();
                        travelInfo = model;
                        punchStart = packResponse.getData().getPunchStart();

                        fillTravelInfo(model);
                        break;
                }
            }

            private void dismissSavingDialog() {
                if (null != savingDialog) savingDialog.dismiss();
            }
        });
    }


    /**
     * Copies the server model into the rows and fields, setting both the shown text and the id or
     * flag behind it.
     */
    private void fillTravelInfo(TravelInfo model) {

        String spent_day = model.getSpent_day();
        if (!TextUtils.isEmpty(spent_day)) {
            spentDay = spent_day;
        }

        String travel_type = model.getTravel_type();
        OptionsBean typeOption = optionsMap.get("PunchTravels[travel_type]");
        // A missing type option hides the row. A present option with an empty model type leaves
        // the row as it was and travelTypeId unset.
        if (TextUtils.isEmpty(travel_type) || null == typeOption) {
            if (null == typeOption) {
                ttiType.setVisibility(View.GONE);
            }
        } else {
            List<OptionsBean.ValueBean> data = typeOption.getValue();
            String travelType = "";
            // Scans every option without stopping, so the last matching key gives the name. If
            // none matches, the row shows "" but travelTypeId is still set to the model value.
            for (int i = 0; i < data.size(); i++) {
                OptionsBean.ValueBean bean = data.get(i);
                if (travel_type.equals(bean.getKey())) {
                    travelType = bean.getName();
                }
            }
            ttiType.setTextTwo(travelType);
            travelTypeId = travel_type;
        }

        teiReason.setTextTwo(model.getTitle());
        if (TextUtils.isEmpty(dateArg)&&!TextUtils.isEmpty(model.getTravel_start())) {
            ttiStart.setTextTwo(StringUtils.truncateTo16(model.getTravel_start()) + " " + toAmPmText(model.getTravel_start_type()));
            // Only "1" maps to morning, so null or any other value counts as the afternoon, in
            // step with toAmPmText.
            startAm = "1".equals(model.getTravel_start_type());
        }
        // Unlike the start, the end is always taken from the model when present, even if a launch
        // date was passed.
        if (!TextUtils.isEmpty(model.getTravel_end())) {
            ttiEnd.setTextTwo(StringUtils.truncateTo16(model.getTravel_end()) + " " + toAmPmText(model.getTravel_end_type()));
            endAm = "1".equals(model.getTravel_end_type());
        }

        if (!TextUtils.isEmpty(spent_day)) {
            ttiUseTime.setTextTwo(spent_day + "天");
        }
        teiReason.setTextTwo(model.getTitle());
        // Entries are appended to verifyUsers, so users already in the list remain in front of
        // those from the model.
        List<TravelInfo.PunchTravelVerifyRels> verifys = model.getPunchTravelVerifyRels();
        if (null != verifys) {
            for (int i = 0; i < verifys.size(); i++) {
                ReinmbursementPhotoViewBean bean = userToBean(verifys.get(i).getUser());
                LogUtils.logDefault("审核人 : " + bean.getName());
                verifyUsers.add(bean);
            }
        }

        verifyRels.setPhotos(verifyUsers, ReinmbursementPhotoView.verifyType);

        if (null != model.getPunchTravelCarbonCopyRels()) {
            for (int i = 0; i < model.getPunchTravelCarbonCopyRels().size(); i++) {
                ReinmbursementPhotoViewBean bean = userToBean(model.getPunchTravelCarbonCopyRels().get(i).getUser());
                LogUtils.logDefault("抄送人 : " + bean.getName());
                copyUsers.add(bean);
            }
        }
        copyRels.setPhotos(copyUsers, ReinmbursementPhotoView.carbonCopyType);



        //设置客户，项目
        ApproveInfo.ClientBean clientBean = model.getClient();
        // The project is only applied when a client id is present, which matches onProjectClick's
        // need for a client before a project.
        if (null != clientBean) {
            if (!TextUtils.isEmpty(clientBean.getId())) {
                tsiClient.setTextTwo(clientBean.getName());
                clientId = clientBean.getId();

                ApproveInfo.ProjectBean projectBean = model.getProject();
                if (null != projectBean) {
                    if (!TextUtils.isEmpty(projectBean.getId())) {
                        ttiProject.setTextTwo(projectBean.getName());
                        projectId = projectBean.getId();
                    }
                }
            }
        }

    }

    @NonNull
    private ReinmbursementPhotoViewBean userToBean(TravelInfo.User user) {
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
     * Returns "上午" for "1" and "下午" for anything else, including null.
     */
    private String toAmPmText(String type) {
        return "1".equals(type) ? "上午" : "下午";
    }


    private ArrayList<ReinmbursementPhotoViewBean> verifyUsers = new ArrayList<>(); //保存 所有 审核人
    private ArrayList<ReinmbursementPhotoViewBean> copyUsers = new ArrayList<>(); //保存 所有 抄送人

    private String dateArg;


    /**
     * Reverses the dimming done in onSaveClick. The null check lets the callbacks call it safely
     * even when the view is not bound.
     */
    private void enableSaveButton() {
        if (null != tvSave) {
            tvSave.setEnabled(true);
            tvSave.setAlpha(1.0f);
        }
    }

    /**
     * Replaced as a whole in onPhotosUploaded. Each entry becomes one indexed field in the save
     * request.
     */
    private final List<String> attachmentFiles = new ArrayList<>();


    /**
     * Holds the projects of the client picked last. It is emptied and refilled only when a project
     * request returns "200".
     */
    private List<KeyNameBean> projectList = new ArrayList<>();


    /**
     * Strips the half-day markers from both rows and skips the request when either row is empty or
     * still shows the placeholder. For example, "D 上午" to "E 下午" sends D, "1", E, "2".
     */
    private void calculateSpentDays() {
        String nullText = ResourcesUtils.getStringSafely(R.string.not_set);
        String startTimeText = ttiStart.getTextTwo();
        startTimeText = startTimeText.replace("上午", "");
        startTimeText = startTimeText.replace("下午", "");
        startTimeText = startTimeText.trim();
        if (TextUtils.isEmpty(startTimeText) || nullText.equals(startTimeText)) return;
        String endTimeText = ttiEnd.getTextTwo();
        endTimeText = endTimeText.replace("上午", "");
        endTimeText = endTimeText.replace("下午", "");
        endTimeText = endTimeText.trim();
        if (TextUtils.isEmpty(endTimeText) || nullText.equals(endTimeText)) return;
        subscribeHttp(ObjectRequest.getInstance().getTravelSpentDay(startTimeText, startAm ? "1" : "2", endTimeText, endAm ? "1" : "2"),
                new HttpSubscriber<PackResponse<SpentDay>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PackResponse<SpentDay> day) {
                        super.onNext(day);
                        // On success the count is stored and shown with the day suffix. Otherwise
                        // the first message's error text is shown and the row keeps its old value.
                        if ("200".equals(day.getCode())) {
                            spentDay = day.getData().getSpent();
                            ttiUseTime.setTextTwo(spentDay + "天");
                        } else {
                            dismissDialog();
                            ToastUtils.showToastText(day.getMsg().get(0).getError());
                        }
                    }
                });
    }

    private void onSaveClick(View view) {
        // Disabling the button here blocks a second tap from sending another request. Every exit
        // path of saveTravel except a successful save calls enableSaveButton.
        view.setEnabled(false);
        view.setAlpha(0.6f);
        saveTravel();
    }

    private void onCopyClick(View view) {
        // The current list is posted sticky under "ReinmbursementMember" before the picker starts,
        // so the picker can read it. The chosen list comes back through
        // checkedReinmbursementCarbonCopy.
        EventBus.getDefault().postSticky(copyUsers, "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        intent.putExtra("userType", "punch-travel");
        intent.putExtra("photoType", ReinmbursementPhotoView.carbonCopyType);
        intent.putExtra("isMoreChoose", true);
        launchIntent(intent);
    }

    private void onVerifyClick(View view) {
        // Same flow as onCopyClick, except that the verify type is used and the result arrives
        // through checkedReinmbursementVerify.
        EventBus.getDefault().postSticky(this.verifyUsers, "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        intent.putExtra("userType", "punch-travel");
        intent.putExtra("photoType", ReinmbursementPhotoView.verifyType);
        intent.putExtra("isMoreChoose", true);
        launchIntent(intent);
    }

    private void saveTravel() {
        String title = teiReason.getEdieText();

        String startTime = ttiStart.getTextTwo();
        String endTime = ttiEnd.getTextTwo();
        //判断输入是否合法
        if (hasEmptyArgument(title, startTime, endTime) ||
                verifyUsers.isEmpty()) {
            ToastUtils.showToastText("信息不完善不能保存");
            enableSaveButton();
            return;
        }

        // The server takes the date and the half-day separately, so the marker text is removed
        // here and sent as the _type fields below.
        startTime = startTime.replace("上午", "");
        startTime = startTime.replace("下午", "");
        startTime = startTime.trim();
        endTime = endTime.replace("上午", "");
        endTime = endTime.replace("下午", "");
        endTime = endTime.trim();

        // Lexical comparison, which orders correctly only when both strings share the same
        // fixed-width date format. If either end sorts before punchStart, the request is refused.
        if (!TextUtils.isEmpty(punchStart) && (startTime.compareTo(punchStart) < 0 || endTime.compareTo(punchStart) < 0)) {
            ToastUtils.showShortToast("不能提交" + punchStart + "之前的出差申请");
            enableSaveButton();
            return;
        }


        if (null == savingDialog) {
            savingDialog = new SavingDialog(this);
        }
        savingDialog.show();
        // 添加参数

        String url = WelnolorHttp.baseUrl + Constants.apiVersionPath + "punch-travel/save-new";
        // The signature base starts from the URL and the active user's access token. The form
        // fields are then added into the same map.
        Map<String, String> args = HttpConstant.generateSignParams(url,
                MyController.basicData.getActiveUser().getAccess_token());
        args.put("PunchTravels[title]", title);//申请理由
        args.put("PunchTravels[travel_start]", startTime);//开始时间
        args.put("PunchTravels[travel_start_type]", startAm ? "1" : "2");//是否上半天
        args.put("PunchTravels[travel_end]", endTime);//结束时间
        args.put("PunchTravels[travel_end_type]", endAm ? "1" : "2"); //是否上半天
        // The same type id is sent under two keys, and both are left out when no type is chosen.
        if (!TextUtils.isEmpty(travelTypeId)) {
            args.put("PunchTravels[travel_type]", travelTypeId); //出差类型
            args.put("PunchTravels[form_type]", travelTypeId); //出差类型
        }
        args.put("PunchTravels[spent_day]", spentDay); //天数
        if (!TextUtils.isEmpty(clientId)) {
            args.put("PunchTravels[client_id]", clientId);
        }
        if (!TextUtils.isEmpty(projectId)) {
            args.put("PunchTravels[project_id]", projectId);
        }
        // Indexed keys, so the third file is sent as "PunchTravels[attachmentFiles][2]".
        for (int i = 0; i < attachmentFiles.size(); i++) {
            args.put("PunchTravels[attachmentFiles][" + i + "]", attachmentFiles.get(i));
        }

        for (int i = 0; i < copyUsers.size(); i++) {
            // A null entry is skipped but still uses up its index, so the keys can have gaps.
            if (null != copyUsers.get(i))
                args.put("PunchTravels[form_punchTravelCarbonCopyRels][" + i + "]", copyUsers.get(i).getId());
        }

        for (int i = 0; i < verifyUsers.size(); i++) {
            if (null != verifyUsers.get(i))
                args.put("PunchTravels[form_punchTravelVerifyRels][" + i + "]", verifyUsers.get(i).getId());
        }
        // posttime is added before the token, and the token is added last, so the signature covers
        // every other field in the map.
        args.put("posttime", HttpHelp.timestamp());
        args.put("token", HttpHelp.sign(args, ""));
        subscribeHttp(ObjectRequest.getInstance().saveMapForm2(args), new HttpSubscriber<PackResponse<IdBean>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                runOnUiThread(() -> finishSaving());

                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }


            @Override
            public void onNext(PackResponse<IdBean> packResponse) {
                super.onNext(packResponse);
                // Dismissing also re-enables the button, so it runs for both outcomes. Only a
                // "200" reply then leaves the screen.
                dismissSavingDialog();
                if ("200".equals(packResponse.getCode())) {
                    ToastUtils.showToastText(packResponse.getMsg().get(0).getSuccess());
                    exitActivity();
                } else {
                    ToastUtils.showToastText(packResponse.getMsg().get(0).getError());
                }
            }

            private void dismissSavingDialog() {
                enableSaveButton();
                if (null != savingDialog) savingDialog.dismiss();
            }

            private void finishSaving() {
                enableSaveButton();
                if (null != savingDialog) savingDialog.dismiss();
            }
        });
    }

    /**
     * Called with the full list of uploaded files. Earlier files are dropped, so only the latest
     * list is submitted.
     */
    private void onPhotosUploaded(List uploadedFiles) {
        LogUtils.logDefault("上传成功 : " + uploadedFiles.size());
        this.attachmentFiles.clear();
        this.attachmentFiles.addAll(uploadedFiles);
    }

    /**
     * Needs a client first, because projects are only loaded after a client is picked from the
     * search list.
     */
    private void onProjectClick(View view) {
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }
        // The popup is shared with the type row, so its listener is replaced on every open.
        // Otherwise a project pick would write to the type fields.
        chooseOptionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("", "确定返回: " + key + "&" + value);
                projectId = key;
                ttiProject.setTextTwo(value.trim());
            }

            @Override
            public void onDismiss() {

            }
        });

        List<OptionsBean.ValueBean> data = new ArrayList<>();
        LogUtils.logDefault("选择 项目 : " + projectList.toString());
        // An empty list means either no projects for the client or a project request that has not
        // succeeded yet. The popup is not shown in that case.
        if (null == projectList || projectList.size() <= 0) {
            ToastUtils.showShortToast("该客户没有项目");
            return;
        } else {
            for (KeyNameBean bean : projectList) {
                OptionsBean.ValueBean value = new OptionsBean.ValueBean();
                // Concatenating the key with "" turns it into the String key the popup's option
                // items use.
                value.setKey(bean.getKey() + "");
                value.setName(bean.getName());
                data.add(value);
            }
        }
        chooseOptionPopup.setData(data);
        // The current projectId is passed along with the row, so the popup can mark the project
        // already chosen.
        chooseOptionPopup.showWithSelection(projectId, ttiProject);
    }

    /**
     * Sets its own listener on the shared popup before showing it, as onProjectClick does.
     */
    private void onTypeClick(View view) {
        chooseOptionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("", "确定返回: " + key + "&" + value);
                travelTypeId = key;
                ttiType.setTextTwo(value);
            }

            @Override
            public void onDismiss() {

            }
        });

        // The option is absent until the defaults request succeeds.
        OptionsBean typeOption = optionsMap.get("PunchTravels[travel_type]");
        if (null == typeOption) return;
        chooseOptionPopup.setData(typeOption.getValue());
        // travelTypeId may be null here when nothing has been chosen yet.
        chooseOptionPopup.showWithSelection(travelTypeId, ttiType);
    }

    private void onBackClick(View view) {
        exitActivity();
    }


    /**
     * Does nothing with the text it is given. It only fills the callback argument of the
     * TimeSelector constructor.
     */
    private static void ignoreEndPicked(String text) {
    }

    private void showEndTimePicker(View view) {
        // The upper bound is always CalendarUtil.getOffsetDate(10).
        String min = CalendarUtil.getOffsetDate(-10);
        // The lower bound is punchStart at midnight when known, matching the check in saveTravel.
        // Otherwise it is CalendarUtil.getOffsetDate(-10).
        if (!TextUtils.isEmpty(punchStart)) {
            min = punchStart + " 00:00:00";
        }
        TimeSelector timeSelector = new TimeSelector(this, TravelCreateActivity::ignoreEndPicked, min, CalendarUtil.getOffsetDate(10));
        timeSelector.setMode(TimeSelector.MODE.YMDAMPM);
        timeSelector.G(endAm);
        timeSelector.I((result, boo) -> setEndTime(result, boo));
        timeSelector.H(ttiEnd.getTextTwo());
        timeSelector.N(ttiEnd.getTextOne());
        timeSelector.O();
    }

    private void setEndTime(String result, boolean boo) {
        // The flag is stored before the text is set, because calculateSpentDays reads it to build
        // the request.
        endAm = boo;
        ttiEnd.setTextTwo(result + " " + (boo ? "上午" : "下午"));
        calculateSpentDays();
    }


    private static void ignoreStartPicked(String text) {
    }

    /**
     * Uses the same bounds as the end picker, so the start and end are limited to the same range.
     */
    private void showStartTimePicker(View view) {
        String min = CalendarUtil.getOffsetDate(-10);
        if (!TextUtils.isEmpty(punchStart)) {
            min = punchStart + " 00:00:00";
        }
        TimeSelector timeSelector = new TimeSelector(this, TravelCreateActivity::ignoreStartPicked, min, CalendarUtil.getOffsetDate(10));
        timeSelector.setMode(TimeSelector.MODE.YMDAMPM);
        timeSelector.G(startAm);
        timeSelector.I((result, boo) -> setStartTime(result, boo));
        timeSelector.H(ttiStart.getTextTwo());
        timeSelector.N(ttiStart.getTextOne());
        timeSelector.O();
    }

    private void setStartTime(String result, boolean boo) {
        // Mirrors setEndTime. Each new start pick sends a fresh day-count request as long as the
        // end row is also set.
        startAm = boo;
        ttiStart.setTextTwo(result + " " + (boo ? "上午" : "下午"));
        calculateSpentDays();
    }


    /**
     * Clicks the end row while the end is unset. Once the end is set, it clicks the start row if
     * the start is unset, and otherwise the end row again.
     */
    private void onUseTimeClick(String text, View view) {
        String endTimeText = ttiEnd.getTextTwo();
        String startTimeText = ttiStart.getTextTwo();
        if (TextUtils.isEmpty(endTimeText) || text.equals(endTimeText)) {
            ttiEnd.callOnClick();
        } else {//前面已经填
            if (TextUtils.isEmpty(startTimeText) || text.equals(startTimeText)) {
                ttiStart.callOnClick();
            } else {
                ttiEnd.callOnClick();
            }
        }
    }


    /**
     * Takes the received list object itself as copyUsers, so the next save sends exactly this
     * list.
     */
    @Subscriber(tag = "reimbursement_carbon_copy")
    public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> users) {
        LogUtils.logError("", "checkedReinmbursementCarbonCopy 收到通知 : " + users.toString());
        copyRels.setPhotos(users, ReinmbursementPhotoView.carbonCopyType);
        this.copyUsers = users;
    }

    @Subscriber(tag = "reimbursement_verify")
    public void checkedReinmbursementVerify(ArrayList<ReinmbursementPhotoViewBean> users) {
        LogUtils.logError("", "checkedReinmbursementVerify 收到通知 : " + users.toString());
        verifyRels.setPhotos(users, ReinmbursementPhotoView.verifyType);
        this.verifyUsers = users;
    }


    /**
     * Each text change sends its own request, and results are handed to tsiClient on "200". Any
     * other code or error leaves the list it already shows.
     */
    private void searchClients(String text) {

        subscribeHttp(ObjectRequest.getInstance().getKeyNames(text), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchUserByName : " + e.getMessage());
            }


            @Override
            public void onNext(PackResponse<List<KeyNameBean>> data) {
                super.onNext(data);
                switch (data.getCode()) {
                    case "200":
                        tsiClient.setData(data.getData());
                        break;
                    default:
                        break;
                }
            }
        });
    }


    private void loadProjects() {
        // Keyed by the clientId set when the client was picked. A failure only logs, and
        // projectList keeps whatever it held before.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames8(clientId), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchContactByClient : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> packResponse) {
                switch (packResponse.getCode()) {
                    case "200":
                        projectList.clear();
                        LogUtils.logDefault("返回项目 : " + packResponse.getData());
                        projectList.addAll(packResponse.getData());
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog's window is not left attached to a
        // finishing activity.
        if (null != savingDialog) savingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the upload view, which handles the ones for its own requests.
        uploadPhotoView.onActivityResult(requestCode, resultCode, data);
    }
}
