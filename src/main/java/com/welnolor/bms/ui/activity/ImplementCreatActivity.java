/*
 * A screen for creating an implementation record for a client. The user picks a client, a contact,
 * a type, a method, product types, times, follow-up work and a service, signs in and out with a
 * location, attaches photos, and submits everything in one request. Option lists come from loadNew
 * on every resume, and getOptionValues looks them up by key. One shared popup serves every
 * single-choice field, because its listener is replaced just before each show. Location fixes fill
 * the sign-in or sign-out fields according to isSignIn, then the server's distance reply sets the
 * start or end time. submitImplement checks the required fields, offers a draft save when some are
 * missing, and closes the screen on a 200 reply.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ClientInstanceInfo;
import com.welnolor.bms.model.GetNew;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.SearchAddressInfo;
import com.welnolor.bms.model.ServiceInfo;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.SignInView2;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForHourSpentPopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LocationUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ImplementCreatActivity extends BaseActivity {

    @BindView(R.id.implement_back)
    ImageText implementBack;
    @BindView(R.id.implement_save)
    TextView implementSave;
    @BindView(R.id.implement_search)
    TextSearchImage implementSearch;
    @BindView(R.id.implement_contacts)
    TextTextImage implementContacts;
    @BindView(R.id.implement_type)
    TextTextImage implementType;
    @BindView(R.id.implement_method)
    TextTextImage implementMethod;
    @BindView(R.id.implement_start_at)
    TextTextImage implementStartAt;
    @BindView(R.id.implement_end_at)
    TextTextImage implementEndAt;
    @BindView(R.id.implement_project_type)
    TextTextImage implementProjectType;
    @BindView(R.id.implement_description)
    TitleEditImage implementDescription;
    @BindView(R.id.implement_has_following_work)
    TextTextImage implementHasFollowingWork;
    @BindView(R.id.implement_following_work_content)
    TitleEditImage implementFollowingWorkContent;
    @BindView(R.id.implement_sign_in)
    SignInView2 implementSignIn;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;

    @BindView(R.id.implement_service)
    TextTextImage implementService;

    @BindView(R.id.implement_sign_out)
    SignInView2 implementSignOut;

    /**
     * With this code, checkLocationPermission locates at once. With permissionRequestCode it first
     * asks for location permissions and then opens AmapLocationActivity.
     */
    private final int locationRequestCode = 101;
    private final int permissionRequestCode = 102;
    private String caseId;
    /**
     * Replaced as a whole by each upload callback. submitImplement sends it as indexed attachment
     * parameters.
     */
    private List<String> attachmentFiles = new ArrayList<>();

    private String clientId;
    private String clientName;

    //true 签到，false 签退
    private boolean isSignIn;
    /**
     * Null until the first fix. Throughout the class a value of 0 is also treated as no sign-in
     * position.
     */
    private Double signInLongitude;
    private Double signInLatitude;
    private String signInAddress;

    /**
     * Filled the same way as the sign-in values, but when isSignIn is false.
     */
    private Double signOutLongitude;
    private Double signOutLatitude;
    private String signOutAddress;

    private SingleChooseForOpetionPopUpwindow optionPopup;
    /**
     * Stays empty until loadNew succeeds. Until then every getOptionValues call returns an empty
     * list, so the popups open with no choices.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Cleared and rebuilt on every submit, so product types from an earlier attempt are never sent
     * twice.
     */
    private Map<String, String> recordParams = new HashMap<>();
    private List<KeyNameBean> contacts = new ArrayList<>();
    private List<KeyValueBean> addresses = new ArrayList<>();
    private String implementCode = "";
    private String contactId;

    /**
     * Keys of the current single-choice selections. The popups use them to preselect, and submit
     * sends them. An empty contact, type or method key counts as missing in submitImplement.
     */
    String contactKey = "";
    String typeKey = "";
    String methodKey = "";
    /**
     * Starts at "0". Only "1" shows the follow-up content field and makes it required on a
     * complete submit.
     */
    String hasFollowingWorkKey = "0";
    private String sourceType = "1";
    private MoreChoosePopUpwindow productTypePopup;
    private SingleChooseForHourSpentPopUpwindow hourSpentPopup;

    String serviceId = "";
    ArrayList<String> productTypeKeys = new ArrayList<>();
    /**
     * Taken from the server time in a distance reply when needApply is true. A null or 0 value is
     * sent as a null sign time.
     */
    private Long signInTime = null;
    private Long signOutTime = null;
    /**
     * "0" is a normal save. "1" means the user agreed to save an incomplete form as a draft. It is
     * set back to "0" on cancel, on a request error and on a non-200 reply, so the next incomplete
     * save asks again.
     */
    private String draftFlag = "0";
    /**
     * Distance strings from the server, kept exactly as received, including the value that the
     * sign views display as blank.
     */
    private String signInDistance = "";
    private String signOutDistance = "";

    @Override
    protected void initData() {

    }


    /**
     * Reads the launch extras, preloads the client's contacts and addresses when a client id is
     * given, and wires every field to its handler. The popups are created once and reused.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_implement_creat);
        implementBack.setOnImageClickListener(this::onBackClick);

        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            clientId = extras.getString("clientId");
            clientName = extras.getString("name");
            caseId = extras.getString("caseId");
            contactId = extras.getString("contactId");
        }
        LogUtils.logError("", "销售日志传入111clientName : " + clientName);
        LogUtils.logError("", "销售日志传入111clientId : " + clientId);

        // Preloading here lets the contact popup and the preselection of the passed contactId work
        // without the user searching first.
        if (!TextUtils.isEmpty(clientId)) {
            searchContactByClient();
            searchAddressByClient();
        }

        // When both client id and name are passed in, the client is fixed. Search input and its
        // icon are disabled, and the name is shown instead.
        if (!TextUtil.a(clientId) && !TextUtil.a(clientName)) {
            implementSearch.setEditEnable(false);
            implementSearch.setSearchIconEnable(false);
            implementSearch.setTextTwo(clientName);
        }

        implementSearch.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(final String searchText) {
                searchClientByName(searchText);
            }

            @Override
            public void onSearchItemSelected(View view, KeyNameBean keyNameBean) {
                // The key is turned into a string by concatenation, because clientId is sent as a
                // string to later requests.
                clientId = "" + keyNameBean.getKey();
                implementSearch.setTextTwo(keyNameBean.getName());
                searchContactByClient();
                searchAddressByClient();

                // Positions already recorded are queried again against the new client. With
                // needApply false the response leaves times as they are and only stores and shows
                // the distance.
                if (signInLatitude != null && signInLongitude != null && signInLatitude != 0 && signInLongitude != 0) {
                    requestClientDistance(Boolean.FALSE, Boolean.TRUE);
                }
                if (signOutLatitude != null && signOutLongitude != null && signOutLatitude != 0 && signOutLongitude != 0) {
                    requestClientDistance(Boolean.FALSE, Boolean.FALSE);
                }
            }
        });
        if (productTypePopup == null) {
            productTypePopup = new MoreChoosePopUpwindow(this);
        }
        if (optionPopup == null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        if (hourSpentPopup == null) {
            hourSpentPopup = new SingleChooseForHourSpentPopUpwindow(this);
        }
        implementSave.setOnClickListener(this::onSaveClick);
        implementContacts.setOnImageClickListener(this::onContactsClick);
        implementType.setOnImageClickListener(this::onTypeClick);
        implementMethod.setOnImageClickListener(this::onMethodClick);
        // The current year bounds both pickers to a three-year window. For year Y, the start is
        // Y-1 on Jan 1 and the end is Y+1 on Dec 31.
        int time = Integer.parseInt(CalendarUtil.formatCurrent("yyyy"));
        // These listeners are removed in requestClientDistance once a sign time fills the field,
        // so a signed time can no longer be picked by hand.
        implementStartAt.setOnImageClickListener(v -> showStartTimePicker(time, v));
        implementEndAt.setOnImageClickListener(v -> showEndTimePicker(time, v));
        implementProjectType.setOnImageClickListener(this::onProjectTypeClick);
        implementHasFollowingWork.setOnImageClickListener(this::onHasFollowingWorkClick);
        implementSignIn.setOnRefreshListener(this::onSignInRefresh);
        implementSignOut.setOnRefreshListener(this::onSignOutRefresh);
        implementService.setOnImageClickListener(this::onServiceClick);
        uploadPhoto.setOnUploadPhotoViewClickListener(this::onPhotosUploaded);
    }

    private void onBackClick(View view) {
        showGiveUpPrompt();
    }

    /**
     * Dims and disables the button before submitting so a second tap cannot send a duplicate
     * request. submitImplement or its callbacks turn it back on.
     */
    private void onSaveClick(View v) {
        v.setAlpha(0.6f);
        v.setEnabled(false);
        submitImplement();
    }

    private void onHasFollowingWorkClick(View v) {
        // The shared popup keeps only the last listener set, so each click handler installs its
        // own before showing. That way the choice reaches the field that opened it.
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String text) {
                LogUtils.logError("", "确定返回: " + key + "&" + text);
                hasFollowingWorkKey = key;
                // Hiding the content field when the answer is not "1" matches the submit check,
                // which asks for follow-up text only for key "1".
                if ("1".equals(key)) {
                    implementFollowingWorkContent.setVisibility(View.VISIBLE);
                } else {
                    implementFollowingWorkContent.setVisibility(View.GONE);
                }
                implementHasFollowingWork.setTextTwo(text);
            }

            @Override
            public void onDismiss() {

            }
        });

        optionPopup.setData(getOptionValues("has_following_work"));
        // Opens with the current key preselected, so reopening shows the earlier answer.
        optionPopup.showWithSelection("" + hasFollowingWorkKey, implementHasFollowingWork);
    }


    private void onSignInRefresh() {
        // The flag must be set before locating, because the asynchronous location result reads it
        // to choose the fields to fill.
        isSignIn = true;
        LogUtils.logDefault("点击刷新");
        confirmLocate(locationRequestCode);

    }

    private void onSignOutRefresh() {
        isSignIn = false;
        LogUtils.logDefault("点击刷新");
        // The same request code as sign-in. Only isSignIn tells the two apart when the fix
        // arrives.
        confirmLocate(locationRequestCode);
    }

    private void onServiceClick(View v) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String text) {
                LogUtils.logError("", "确定返回: " + key + "&" + text);
                serviceId = key;
                implementService.setTextTwo(text);
            }

            @Override
            public void onDismiss() {

            }
        });

        // The options for this field come from loadNew; ImplementServiceChoose can also set
        // serviceId directly.
        optionPopup.setData(getOptionValues("service_id"));
        optionPopup.showWithSelection(serviceId, implementService);
    }

    private void onPhotosUploaded(List<String> photos) {
        LogUtils.logDefault("上传成功 : " + photos.size());
        // The callback passes the full current photo list, so the old list is replaced rather than
        // appended to.
        attachmentFiles.clear();
        attachmentFiles.addAll(photos);
    }

    private void onContactsClick(View v) {
        // Contacts belong to a client, so the popup needs a client id first.
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String text) {
                LogUtils.logError("", "确定返回: " + key + "&" + text);
                contactKey = key;
                implementContacts.setTextTwo(text.trim());
            }

            @Override
            public void onDismiss() {

            }
        });

        //由联系人列表生成选项
        List<OptionsBean.ValueBean> optionBeanList = new ArrayList<>();
        // Contact keys are turned into strings because the popup works with string keys. An empty
        // or null list shows a toast instead of an empty popup.
        if (this.contacts != null && this.contacts.size() > 0) {
            for (KeyNameBean keyNameBean : this.contacts) {
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey("" + keyNameBean.getKey());
                valueBean.setName(keyNameBean.getName());
                optionBeanList.add(valueBean);
            }
            optionPopup.setData(optionBeanList);
            optionPopup.showWithSelection(contactKey, implementContacts);
        } else {
            ToastUtils.showShortToast("该客户没有联系人");
        }
    }

    /**
     * Returns the values of the first option whose key contains the given text as a substring, not
     * only exact matches. When no key matches, including before options load, it returns a new
     * empty list.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        LogUtils.logError("", "option : " + options.size());
        for (OptionsBean optionsBean : options) {
            if (optionsBean.getKey().contains(key)) {
                return optionsBean.getValue();
            }
        }
        return new ArrayList<>();
    }

    private void onTypeClick(View v) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String text) {
                LogUtils.logError("", "确定返回: " + key + "&" + text);
                typeKey = key;
                implementType.setTextTwo(text);
            }

            @Override
            public void onDismiss() {

            }
        });

        optionPopup.setData(getOptionValues("implement_type"));
        optionPopup.showWithSelection("" + typeKey, implementType);
    }

    private void onMethodClick(View v) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String text) {
                LogUtils.logError("", "确定返回: " + key + "&" + text);
                methodKey = key;
                implementMethod.setTextTwo(text);
            }

            @Override
            public void onDismiss() {

            }
        });

        optionPopup.setData(getOptionValues("implement_method"));
        optionPopup.showWithSelection("" + methodKey, implementMethod);
    }

    private void showStartTimePicker(final int time, View v) {
        // The chosen time string goes to setStartAt, which only writes it into the field. It is
        // sent exactly as shown when saving.
        final TimeSelector timeSelector = new TimeSelector(this, this::setStartAt, (time - 1) + "-1-1 00:00:00", (time + 1) + "-12-31 00:00:00");
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        timeSelector.H(implementStartAt.getTextTwo());
        timeSelector.N(implementStartAt.getTextOne());
        timeSelector.O();
    }

    private void setStartAt(String time) {
        implementStartAt.setTextTwo(time);
    }


    private void showEndTimePicker(final int time, View v) {
        // Same window as the start picker. The chosen value is written to the end field through
        // setEndAt.
        final TimeSelector timeSelector = new TimeSelector(this, this::setEndAt, (time - 1) + "-1-1 00:00:00", (time + 1) + "-12-31 00:00:00");
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        timeSelector.H(implementEndAt.getTextTwo());
        timeSelector.N(implementEndAt.getTextOne());

        timeSelector.O();

    }

    private void setEndAt(String time) {
        implementEndAt.setTextTwo(time);
    }


    private void onProjectTypeClick(View v) {
        // A multi-choice popup. Each confirm replaces all stored keys with the new selection, and
        // its text goes into the field.
        productTypePopup.setOnPopupWindowListener(new MoreChoosePopUpwindow.OnPopupWindowListener() {
            @Override
            public void onSelected(List<String> keyList, String text) {
                LogUtils.logError("", "确定返回: " + keyList.size() + "&" + text);
                productTypeKeys.clear();
                productTypeKeys.addAll(keyList);
                implementProjectType.setTextTwo(text.trim());
            }

            @Override
            public void onDismiss() {
            }
        });

        productTypePopup.setOptions(getOptionValues("implementProductTypes"));
        // Passes the stored keys so the earlier choices show as selected.
        productTypePopup.show(productTypeKeys, implementProjectType);
    }


    private static void onGiveUpCancelled(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Setting "1" before resubmitting makes submitImplement skip the draft prompt and send the
     * incomplete form.
     */
    private void onSaveDraftConfirmed(View view) {
        PopUpPromptsUtils.dismissDialog();
        draftFlag = "1";
        //保存为草稿
        submitImplement();
    }

    /**
     * Sets the flag back so the next save runs the completeness check and prompt again.
     */
    private void onSaveDraftCancelled(View view) {
        PopUpPromptsUtils.dismissDialog();
        draftFlag = "0";
    }

    /**
     * The back key is consumed and shows the give-up prompt, so the form is never left without
     * confirmation. Other keys go on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpPrompt();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showGiveUpPrompt() {
        // The prompt's buttons are exposed as static views on PopUpPromptsUtils. Their listeners
        // must be attached after the prompt is shown, as here.
        PopUpPromptsUtils.showThreeButtonPrompt(this, "还未保存实施工单,是否放弃",
                ResourcesUtils.getStringSafely(R.string.give_up),
                ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onGiveUpConfirmed);
        PopUpPromptsUtils.searchView.setOnClickListener(ImplementCreatActivity::onGiveUpCancelled);
    }

    private void showSaveDraftPrompt() {
        PopUpPromptsUtils.showThreeButtonPrompt(this, "信息不完整, 是否保存为草稿?",
                ResourcesUtils.getStringSafely(R.string.ensure),
                ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onSaveDraftConfirmed);
        PopUpPromptsUtils.searchView.setOnClickListener(this::onSaveDraftCancelled);
    }

    private void onGiveUpConfirmed(View view) {
        PopUpPromptsUtils.dismissDialog();
        exitActivity();
    }

    private void disableSaveButton() {
        if (implementSave != null) {
            implementSave.setEnabled(false);
            implementSave.setAlpha(0.6f);
        }
    }

    private void enableSaveButton() {
        if (implementSave != null) {
            implementSave.setEnabled(true);
            implementSave.setAlpha(1f);
        }
    }

    /**
     * All required fields must be filled. Otherwise, with draftFlag "0", the user is asked about a
     * draft and the method returns. With draftFlag "1" it goes on to send, skipping the follow-up
     * check, because that check lives in the else-if.
     */
    private void submitImplement() {
        disableSaveButton();

        if (TextUtils.isEmpty(implementStartAt.getTextTwo())
                || TextUtils.isEmpty(implementEndAt.getTextTwo())
                || TextUtils.isEmpty(typeKey)
                || TextUtils.isEmpty(methodKey)
                || TextUtils.isEmpty(contactKey)
                || productTypeKeys.size() <= 0 || TextUtils.isEmpty(implementSearch.getEdieText())) {
            // A null contactKey, left by a new client search, also counts as missing here, because
            // TextUtils.isEmpty accepts null.
            if (draftFlag.equals("0")) {
                showSaveDraftPrompt();
                enableSaveButton();
                return;
            }
        } else if ("1".equals(hasFollowingWorkKey) && TextUtils.isEmpty(implementFollowingWorkContent.getEdieText())) {
            ToastUtils.showToastText("后续工作不能为空");
            enableSaveButton();
            return;
        }

        recordParams.clear();
        // For example, keys ["3","5"] become "ImplementRecords[implementProductTypes][0]"="3" and
        // "ImplementRecords[implementProductTypes][1]"="5".
        for (int i = 0; i < productTypeKeys.size(); i++) {
            recordParams.put("ImplementRecords[implementProductTypes][" + i + "]", productTypeKeys.get(i));
        }

        String signInAt = null;
        String signOutAt = null;
        // Times are filled only by distance replies. A null or 0 value leaves the sign time null
        // in the request.
        if (signInTime != null && signInTime != 0) {
            signInAt = DateUtil.formatTimestampToDateTime(signInTime);
        }
        if (signOutTime != null && signOutTime != 0) {
            signOutAt = DateUtil.formatTimestampToDateTime(signOutTime);
        }


        Map<String, String> map = new HashMap<>();
        // Attachment paths use the same indexed key form: index 0 for the first photo, and so on.
        for (int i = 0; i < attachmentFiles.size(); i++) {
            map.put("ImplementRecords[attachmentFiles][" + i + "]", attachmentFiles.get(i));
        }
        LogUtils.logDefault("map ===>>>>>>: " + map);

        // Coordinates are sent as Double strings made by concatenation. contactKey, typeKey and
        // methodKey are the popup keys, not the texts shown in the fields.
        subscribeHttp(ObjectRequest.getInstance().saveNewForm5(caseId, clientId, contactKey, typeKey, methodKey, implementCode,
                hasFollowingWorkKey, implementDescription.getEdieText(), implementFollowingWorkContent.getEdieText(),
                recordParams, signInLongitude + "", signInLatitude + "",
                signInAddress, signInAt, signOutLongitude + "", signOutLatitude + "", signOutAddress, signOutAt,
                implementStartAt.getTextTwo(), implementEndAt.getTextTwo(), map, draftFlag, serviceId,
                sourceType, signInDistance, signOutDistance),
                new HttpSubscriber<PackResponse<IdBean>>(this) {

                    @Override
                    public boolean useSavingDialog() {
                        return true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first. Then the button is restored and the draft
                        // flag reset so the user can retry.
                        super.onError(e);
                        enableSaveButton();
                        draftFlag = "0";
                        LogUtils.logError("", "请求失败 getContactEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<IdBean> pack) {
                        super.onNext(pack);
                        // Re-enabled before the code is read. Any non-200 reply leaves the form
                        // open for another try, with no message shown here, and asks about a
                        // draft again on the next save.
                        enableSaveButton();
                        switch (pack.getCode()) {
                            case "200":
                                // Shows the success text of the first message, then posts true
                                // under the tag "RefreshImplement" for any subscriber before
                                // closing the screen.
                                ToastUtils.showShortToast(pack.getMsg().get(0).getSuccess());
                                EventBus.getDefault().post(true, "RefreshImplement");
                                exitActivity();
                                break;
                            default:
                                draftFlag = "0";
                                break;
                        }
                    }
                });
    }


    /**
     * Forwarded so the photo view receives the results of the picker or camera it started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An address picked elsewhere and posted on EventBus under this tag. It is accepted only with
     * a non-null point and non-zero latitude and longitude. It fills the same fields as a live
     * fix, chosen by isSignIn.
     */
    @Subscriber(tag = "SignInAddressInfo")
    public void SignInAddressInfo(SearchAddressInfo searchAddressInfo) {
        LogUtils.logDefault("收到通知 : " + searchAddressInfo);
        if (searchAddressInfo != null && searchAddressInfo.latLonPoint != null && searchAddressInfo.latLonPoint.getLatitude() != 0 && searchAddressInfo.latLonPoint.getLongitude() != 0) {
            if (isSignIn) {
                signInLongitude = searchAddressInfo.latLonPoint.getLongitude();
                signInLatitude = searchAddressInfo.latLonPoint.getLatitude();
                signInAddress = searchAddressInfo.addressName;
                implementSignIn.setAddress(signInAddress);
                implementSignIn.setLabel("重新签到");
            } else {
                signOutLongitude = searchAddressInfo.latLonPoint.getLongitude();
                signOutLatitude = searchAddressInfo.latLonPoint.getLatitude();
                signOutAddress = searchAddressInfo.addressName;
                implementSignOut.setAddress(signOutAddress);
                implementSignOut.setLabel("重新签退");
            }
            // needApply is true, so the server's time becomes the sign-in or sign-out time shown
            // in the start or end field.
            requestClientDistance(Boolean.TRUE, isSignIn);
        }
    }

    @Subscriber(tag = "ImplementServiceChoose")
    public void ImplementServiceChoose(ServiceInfo serviceInfo) {
        LogUtils.logError("", "ImplementServiceChoose 收到通知 : " + serviceInfo);
        if (serviceInfo != null) {
            serviceId = serviceInfo.getId();
            LogUtils.logDefault("ImplementServiceChoose 收到通知 : " + serviceInfo.getTitle());
            implementService.setTextTwo(serviceInfo.getTitle());
        }
    }

    /**
     * Fetches the option lists for this kind of record and case. Called from onResume, so it runs
     * again after every return to the screen.
     */
    public void loadNew() {
        subscribeHttp(ObjectRequest.getInstance().getNewWithType("implement", caseId), new HttpSubscriber<PackResponse<GetNew>>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getIdNew : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetNew> pack) {
                switch (pack.getCode()) {
                    case "200":
                        options = pack.getData().getOptions();//下面使用到的所有选项

                        //默认选择第一个服务
                        List<OptionsBean.ValueBean> serviceList = getOptionValues("service_id");
                        // The first option is used only while no service has been chosen, so an
                        // earlier choice from the popup or from ImplementServiceChoose is kept.
                        if (serviceList.size() > 0 && TextUtils.isEmpty(serviceId)) {
                            implementService.setTextTwo(serviceList.get(0).getName());
                            serviceId = serviceList.get(0).getKey();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        loadNew();
    }

    /**
     * Signing out without a sign-in latitude picks a different prompt title from the usual one.
     */
    private void confirmLocate(int whichRequest) {
        if (!isSignIn && (signInLatitude == null || signInLatitude == 0)) {
            checkLocationPermission(whichRequest, "未签到，是否签退?");
        } else {
            checkLocationPermission(whichRequest, "是否获取当前定位?");
        }
    }

    private void checkLocationPermission(int whichRequest, String title) {
        // The request code decides between locating now and asking for location permissions first.
        if (whichRequest == locationRequestCode) {
            requestCurrentLocation();
        } else if (whichRequest == permissionRequestCode) {
            // Permissions are requested against the top activity from Platform. On grant,
            // AmapLocationActivity is opened to choose a location.
            Acp.getInstance(Platform.getInstance().getTopActivity())
                    .request(new AcpOptions.Builder()
                                    .setPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    LogUtils.logError("", "获取定位权限成功");
                                    launchActivity(AmapLocationActivity.class);
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    ToastUtils.showToast("请检查定位权限");
                                    LogUtils.logError("", "获取定位权限失败");
                                }
                            });
        }
    }


    /**
     * 获取当前定位
     */
    private void requestCurrentLocation() {
        // The dialog covers the wait for a fix and is dismissed as soon as the callback runs,
        // whatever the result.
        final MyProgressDialog progressDialog = new MyProgressDialog(this, true);
        progressDialog.show();
        LocationUtil.startLocationWithListener(this, aMapLocation -> {
            progressDialog.dismiss();
            // A fix is used only with non-zero latitude and longitude and a non-empty address. A
            // missing address gets its own retry message.
            if (aMapLocation != null && aMapLocation.getLatitude() != 0 && aMapLocation.getLongitude() != 0) {
                if (TextUtils.isEmpty(aMapLocation.getAddress())) {
                    ToastUtils.showToast("定位失败，请重试");
                    return;
                }
                if (isSignIn) {
                    signInLongitude = aMapLocation.getLongitude();
                    signInLatitude = aMapLocation.getLatitude();
                    signInAddress = aMapLocation.getAddress();
                    implementSignIn.setAddress(signInAddress);
                    implementSignIn.setLabel("重新签到");
                } else {
                    signOutLongitude = aMapLocation.getLongitude();
                    signOutLatitude = aMapLocation.getLatitude();
                    signOutAddress = aMapLocation.getAddress();
                    implementSignOut.setAddress(signOutAddress);
                    implementSignOut.setLabel("重新签退");
                }
                // Uses the isSignIn value current when the fix arrives, which is the one set by
                // the last refresh tap.
                requestClientDistance(Boolean.TRUE, isSignIn);
            } else {
                ToastUtils.showToast("定位失败，请检查定位权限");
            }
        });
    }

    //请求当前位置与客户的距离
    private void requestClientDistance(Boolean needApply, Boolean isSignIn) {
        // The parameter isSignIn hides the field of the same name. The caller's value, not the
        // field, chooses which coordinates go to the server.
        Double lat = signOutLatitude;
        Double log = signOutLongitude;
        if (isSignIn) {
            lat = signInLatitude;
            log = signInLongitude;
        }

        subscribeHttp(ObjectRequest.getInstance().getClientInstance(clientId, log + "", lat + "")
                , new HttpSubscriber<PackResponse<ClientInstanceInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 getClientDistance : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<ClientInstanceInfo> pack) {
                        super.onNext(pack);
                        switch (pack.getCode()) {
                            case "200":
                                // needApply true means a new fix. The server time becomes the sign
                                // time, is shown in the start or end field and locks it. Signing
                                // in clears the end field. Signing out hides the sign-in button
                                // and clears the start field when no sign-in position exists.
                                if (needApply) {
                                    if (isSignIn) {
                                        signInTime = pack.getData().getTime();
                                        implementStartAt.setTextTwo(DateUtil.formatTimestamp(pack.getData().getTime(), "yyyy-MM-dd HH:mm"));
                                        implementStartAt.setOnImageClickListener(null);
                                        clearEndAt();
                                    } else {
                                        signOutTime = pack.getData().getTime();
                                        implementSignIn.setButtonVisibility(View.GONE);
                                        implementEndAt.setTextTwo(DateUtil.formatTimestamp(pack.getData().getTime(), "yyyy-MM-dd HH:mm"));
                                        implementEndAt.setOnImageClickListener(null);
                                        clearStartAtIfIncomplete();
                                    }

                                    // The view that shows the distance and time is the one
                                    // matching the caller's isSignIn.
                                    SignInView2 signInView = implementSignIn;
                                    if (!isSignIn) {
                                        signInView = implementSignOut;
                                    }

                                    if (pack.getData().getModel() != null) {
                                        String distance = pack.getData().getModel().getDistance();
                                        if (isSignIn) {
                                            signInDistance = distance;
                                        } else {
                                            signOutDistance = distance;
                                        }
                                        // The distance is stored as received, but this one value
                                        // is shown as blank.
                                        if (!"999999999".equals(distance)) {
                                            signInView.setInstanceAndTimestamp(distance, pack.getData().getTime(), isSignIn);
                                        } else {
                                            signInView.setInstanceAndTimestamp("", pack.getData().getTime(), isSignIn);
                                        }
                                    }
                                } else if (pack.getData().getModel() != null) {
                                    String distance = pack.getData().getModel().getDistance();
                                    Long time = isSignIn ? signInTime : signOutTime;
                                    if (isSignIn) {
                                        signInDistance = distance;
                                    } else {
                                        signOutDistance = distance;
                                    }
                                    (isSignIn ? implementSignIn : implementSignOut).setInstanceAndTimestamp(
                                            "999999999".equals(distance) ? "" : distance, time != null ? time : 0L, isSignIn);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Runs on each change of the search text. The contact is reset to the required placeholder,
     * because a contact chosen for the old client may not belong to the next one.
     */
    private void searchClientByName(final String name) {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(name), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchClientByName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> pack) {
                switch (pack.getCode()) {
                    case "200":
                        implementSearch.setData(pack.getData());
                        contactKey = null;
                        implementContacts.setTextTwo(ResourcesUtils.getStringSafely(R.string.required));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Loads the client's addresses into the addresses field, where the reply replaces the old
     * list.
     */
    private void searchAddressByClient() {
        subscribeHttp(ObjectRequest.getInstance().getKeyValues(clientId + ""), new HttpSubscriber<PackResponse<List<KeyValueBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchAddressByClient : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyValueBean>> pack) {
                switch (pack.getCode()) {
                    case "200":
                        // The old list is cleared before the reference is replaced with the
                        // reply's list.
                        if (addresses != null) {
                            addresses.clear();
                        }
                        addresses = pack.getData();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void clearEndAt() {
        implementEndAt.setTextTwo("");
    }

    /**
     * Called after sign-out. Without a recorded sign-in position, any start time left in the field
     * is removed.
     */
    private void clearStartAtIfIncomplete() {
        if (signInLatitude == null || signInLongitude == null || signInLatitude == 0 || signInLongitude == 0) {
            implementStartAt.setTextTwo("");
        }
    }

    //自动选择一个联系人
    private void searchContactByClient() {
        // Replaces the contact list for the current client. When a contactId was passed in and no
        // contact is chosen yet, it selects the contact whose key equals that id. A manual choice
        // is never overwritten.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames4(clientId + ""), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchContactByClient : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> pack) {
                switch (pack.getCode()) {
                    case "200":
                        if (contacts != null) {
                            contacts.clear();
                        }
                        contacts = pack.getData();
                        if (contactId != null && (contactKey == null || contactKey.isEmpty())) {//防止覆盖手动选择；
                            if (contacts == null || contacts.isEmpty()) {
                                break;
                            }
                            for (int i = 0; i < contacts.size(); i++) {
                                KeyNameBean keyNameBean = contacts.get(i);
                                if (contactId.equals(keyNameBean.getKey())) {
                                    // Setting the field touches a view, so it is posted to the UI
                                    // thread. The loop stops at the first match.
                                    runOnUiThread(() -> applyContact(keyNameBean));
                                    break;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void applyContact(KeyNameBean keyNameBean) {
        // The key stored is the passed contactId, which equals the matched contact's key.
        contactKey = contactId;
        implementContacts.setTextTwo(keyNameBean.getName());
    }
}
