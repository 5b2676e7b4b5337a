/*
 * Edits an existing pre-sales work order: it loads the record by id, fills the form, lets the user
 * change client, contacts, service, times, follow-up work, photos and requirement entries, then
 * posts the whole form back. Sign-in and sign-out share one flow, selected by the isSignIn flag: a
 * location is taken (from the device or from a picked address delivered as a sticky event), then
 * the server is asked for the client distance and time, which may overwrite the start or end time.
 * Requirement entries live in projectTypeMap keyed by type, with projectTypeKeys giving their
 * display order for MyTypeAdapter, and a sliding panel edits a copy before saving it back.
 * submitPreSales either offers to save an incomplete form as a draft or sends everything as
 * indexed form fields.
 */
package com.welnolor.bms.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ClientInstanceInfo;
import com.welnolor.bms.model.GetPreSaleaInfo;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.PreSalesInfo;
import com.welnolor.bms.model.SearchAddressInfo;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.NoScrollRecyclerView;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.SignInView2;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.manager.FullyLinearLayoutManager;
import com.welnolor.bms.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForHourSpentPopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LocationUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

// 售前工单编辑
public class PreSalesEditActivity extends BaseActivity {
    @BindView(R.id.pre_sales_sign_in)
    SignInView2 preSalesSignIn;
    @BindView(R.id.pre_sales_back)
    ImageText preSalesBack;
    @BindView(R.id.pre_sales_save)
    TextView preSalesSave;
    @BindView(R.id.pre_sales_search)
    TextSearchImage preSalesSearch;
    @BindView(R.id.pre_salse_attended_contacts)
    TextTextImage preSalseAttendedContacts;
    @BindView(R.id.pre_sales_type)
    NoScrollRecyclerView preSalesType;
    @BindView(R.id.pre_sales_assessm)
    TitleEditImage preSalesAssessm;
    @BindView(R.id.pre_sales_has_following_work)
    TextTextImage preSalesHasFollowingWork;
    @BindView(R.id.pre_sales_following_work_content)
    TitleEditImage preSalesFollowingWorkContent;
    @BindView(R.id.pre_sales_description)
    TitleEditImage preSalesDescription;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.pre_sales_service)
    TextTextImage preSalesService;

    @BindView(R.id.pre_sales_sign_out)
    SignInView2 preSalesSignOut;
    @BindView(R.id.pre_sales_start_at)
    TextTextImage preSalesStartAt;
    @BindView(R.id.pre_sales_end_at)
    TextTextImage preSalesEndAt;
    @BindView(R.id.tv_add_req)
    TextView tvAddReq;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
    @BindView(R.id.dragView)
    LinearLayout dragView;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.req_type)
    TextTextImage reqType;
    @BindView(R.id.et_desc)
    EditText etDesc;
    /**
     * Contacts of the chosen client, replaced by each successful loadClientContacts reply and used
     * to build the attended-contacts choices.
     */
    private List<KeyNameBean> clientContacts;
    private Double signInLongitude;//签到经度
    private Double signInLatitude;//签到纬度
    /**
     * Passed by both refresh handlers, so handleSignInRequest takes its requestLocation branch;
     * permissionRequestCode selects the permission-and-address-picker branch.
     */
    private final int locationRequestCode = 101;
    private final int permissionRequestCode = 102;
    private String signInAddress;//签到具体地址
    private String signOutAddress;//签退具体地址
    private Double signOutLongitude;//签退经度
    private Double signOutLatitude;//签退纬度
    /**
     * Filled by loadPreSalesEdit with the record's product types plus any option types the record
     * lacks; MyTypeAdapter does not read it.
     */
    private List<PreSalesInfo.ProjectTypesBean> projectTypeList = new ArrayList<>();
    /**
     * Built the same way as projectTypeList but from the potentialRequirements option group.
     */
    private List<PreSalesInfo.ProjectTypesBean> potentialRequirementList = new ArrayList<>();
    /**
     * Attachment ids sent on save; replaced whole by fillFromInfo and by every photo-view change.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentUrls = new ArrayList<>();
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Holds "1" or "0" after fillFromInfo, or the key picked in the follow-up popup; "1" shows and
     * requires the follow-up content.
     */
    String followingWorkFlag = "";
    ArrayList<String> attendedContactKeys = new ArrayList<>();
    /**
     * Requirement entries keyed by type key, one per key; projectTypeKeys holds the same keys in
     * display order and the two must be changed together.
     */
    Map<String, PreSalesInfo.ProjectTypesBean> projectTypeMap = new HashMap<>();
    private List<String> projectTypeKeys = new ArrayList<>();
    private Map<String, String> potentialRequirementMap = new HashMap<>();

    /**
     * Ids of existing sign-in and sign-out records, taken from the loaded model and sent back on
     * save; they stay null when the record has none.
     */
    private String signInLocationId = null;//签到id
    private String signOutLocationId = null;//签退id
    /**
     * Times are kept as numbers from DateUtil or the distance reply; null or 0 means none and is
     * sent as null on save.
     */
    private Long signInTime = null;//签到时间
    private Long signOutTime = null;//签退时间
    /**
     * Set from either a sign-in or sign-out distance reply, whichever arrived last, when the
     * distance is not 999999999.
     */
    private String signInDistanceValid = null;//有效打卡范围
    /**
     * Year taken from the first four characters of the record's creation time; the time pickers
     * allow one year before to one year after it.
     */
    private int salesYear;
    private String currentUserId = "";
    /**
     * "0" makes an incomplete form open the draft prompt; "1", set by confirming that prompt, lets
     * submitPreSales send the form as it is.
     */
    private String saveAsDraftFlag = "0";
    private MoreChoosePopUpwindow moreChoosePopup;
    private SingleChooseForOpetionPopUpwindow optionPopup;
    String serviceId = "";
    private MyTypeAdapter typeAdapter;
    /**
     * -1 means the panel adds a new requirement; otherwise it is the position in projectTypeKeys
     * being edited.
     */
    private int selectedReqIndex = -1;
    /**
     * Working copy shown in the requirement panel; showReqDialog replaces it so that closing the
     * panel leaves the stored entry unchanged.
     */
    PreSalesInfo.ProjectTypesBean editingReq = new PreSalesInfo.ProjectTypesBean();
    /**
     * Distances sent on save; fillFromInfo stores an empty string when the record's distance is
     * empty or 999999999.
     */
    private String signInDistance = "";
    private String signOutDistance = "";
    private SingleChooseForHourSpentPopUpwindow hourSpentPopup;
    /**
     * 唯一识别符  PreSales[id] 唯一识别符
     */
    private String preSalesId;
    /**
     * PreSales[created_by] 创建人
     */
    private String createdBy;
    /**
     * 客户 id
     */
    private String clientId;
    /**
     * 客户从外面传入
     */
    private String clientName;

    /**
     * 当前定位操作是否为签到，否则为签退
     */
    private boolean isSignIn;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also passed to the photo view, which handles its own pick or capture
        // requests.
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        ButterKnife.bind(this);
    }

    /**
     * The back key press is consumed and opens the same give-up prompt as the back icon, so
     * leaving always asks first.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The record is requested whatever the client id; when TextUtil.a returns true for clientId it
     * is reset to an empty string, otherwise its contacts are loaded.
     */
    @Override
    protected void initData() {
        loadPreSalesEdit();
        // clientId may be replaced again later by fillFromInfo when the loaded record names a
        // client.
        if (TextUtil.a(clientId)) {
            clientId = "";
        } else {

            loadClientContacts();
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pre_sales_edit);
        // Sticky registration means a notifyPreSalesInfo or SignInAddressInfo event posted before
        // this screen existed is still delivered.
        EventBus.getDefault().registerSticky(this);
        preSalesBack.setOnImageClickListener(this::onBackClick);
        Bundle bundleJump = getIntent().getExtras();
        if (bundleJump != null) {
            preSalesId = bundleJump.getString("preSalesId");
            createdBy = bundleJump.getString("createdBy");
            clientId = bundleJump.getString("clientId");
            clientName = bundleJump.getString("name");
        }
        // Without an id nothing can be loaded, so the method stops here and none of the listeners
        // below are attached.
        if (TextUtils.isEmpty(preSalesId)) {
            ToastUtils.showShortToast("售前记录id为null");
            return;
        }
        LogUtils.logDefault("售前clientName  :   " + clientName);
        LogUtils.logDefault("售前clientIde  :   " + clientId);
        // A client passed in from the caller locks the client field: the name is shown and
        // searching is turned off.
        if (!TextUtil.a(clientId) && !TextUtil.a(clientName)) {
            preSalesSearch.setEditEnable(false);
            preSalesSearch.setSearchIconEnable(false);
            preSalesSearch.setTextTwo(clientName);
        }
        if (moreChoosePopup == null) {
            moreChoosePopup = new MoreChoosePopUpwindow(this);
        }
        if (optionPopup == null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        if (hourSpentPopup == null) {
            hourSpentPopup = new SingleChooseForHourSpentPopUpwindow(this);
        }
        // Vertical scrolling is turned off so the requirement list grows inside the page instead
        // of scrolling on its own.
        LinearLayoutManager gridLayoutManager = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        // Adds a one-pixel line under each requirement row except the last.
        preSalesType.addItemDecoration(new MyDeviderDecoration(this));
        typeAdapter = new MyTypeAdapter(this);
        preSalesType.setLayoutManager(gridLayoutManager);
        preSalesType.setAdapter(typeAdapter);

        // This second manager is configured but not attached to any list here.
        LinearLayoutManager gridLayoutManager1 = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager1.setSmoothScrollbarEnabled(true);


        preSalesSave.setOnClickListener(this::onSaveClick);

        preSalseAttendedContacts.setOnImageClickListener(this::onAttendedContactsClick);

        // Typing runs a name search whose results fill the dropdown; picking a result sets the
        // client and reloads its contacts.
        preSalesSearch.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(String s) {
                searchClientByName(s);
            }

            @Override
            public void onSearchItemSelected(View view, KeyNameBean item) {
                clientId = "" + item.getKey();
                preSalesSearch.setTextTwo(item.getName());
                loadClientContacts();
                // The distance is re-requested only for a side that already has non-zero
                // coordinates. Passing false as isClientChanged leaves the times unchanged and
                // only stores and shows the new distance when the reply arrives.
                if (signInLatitude != null && signInLongitude != null && signInLatitude != 0 && signInLongitude != 0) {
                    requestClientDistance(false, true);
                }
                if (signOutLatitude != null && signOutLongitude != null && signOutLatitude != 0 && signOutLongitude != 0) {
                    requestClientDistance(false, false);
                }
            }
        });

        preSalesHasFollowingWork.setOnImageClickListener(this::onHasFollowingWorkClick);

        preSalesStartAt.setOnImageClickListener(this::onStartTimeClick);

        preSalesEndAt.setOnImageClickListener(this::onEndTimeClick);

        preSalesService.setOnImageClickListener(this::onServiceClick);

        // Taken once here; refreshSignIn compares createdBy with a fresh read of the same user id.
        currentUserId = MyController.basicData.getUserId();
        preSalesSignIn.setOnRefreshListener(this::refreshSignInLocation);
        preSalesSignOut.setOnRefreshListener(this::refreshSignOut);
        uploadPhoto.setOnUploadPhotoViewClickListener(this::onUploadPhotosChanged);
        tvAddReq.setOnClickListener(this::onAddReqClick);
        // The requirement panel starts hidden; showReqDialog expands it and the close and save
        // buttons hide it.
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        dragView.setOnClickListener(PreSalesEditActivity::onDragViewClick);
        tvClose.setOnClickListener(this::onCloseClick);
        tvSave.setOnClickListener(this::onSaveReqClick);
        reqType.setOnImageClickListener(this::onReqTypeClick);
    }

    private static void onDragViewClick(View view) {
    }

    /**
     * Index -1 tells showReqDialog to open an empty entry for a new requirement.
     */
    private void onAddReqClick(View view) {
        selectedReqIndex = -1;
        showReqDialog();
    }

    /**
     * A requirement is saved only with both a type and a description; otherwise a toast is shown
     * and the panel stays open.
     */
    private void onSaveReqClick(View view) {
        if (TextUtils.isEmpty(editingReq.getKey())) {
            ToastUtils.showShortToast("请选择需求类型");
            return;
        }
        editingReq.setValue(etDesc.getText().toString());
        if (TextUtils.isEmpty(editingReq.getValue())) {
            ToastUtils.showShortToast("请填写需求说明");
            return;
        }
        // put replaces any entry already stored under the same key, and the key is added to the
        // display order only if absent. For example, with keys [A] and a saved entry of type B,
        // the map gains B and the list becomes [A, B].
        projectTypeMap.put(editingReq.getKey(), editingReq);
        if (selectedReqIndex == -1) {
            if (!projectTypeKeys.contains(editingReq.getKey())) {
                projectTypeKeys.add(editingReq.getKey());
            }
        } else {
            if (!projectTypeKeys.contains(editingReq.getKey())) {
                projectTypeKeys.add(editingReq.getKey());
            }
        }
        // Reset so that the next panel opening without an index starts a new entry.
        selectedReqIndex = -1;
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the shared single-choice popup with the product-type options, preselecting the working
     * copy's current type.
     */
    private void onReqTypeClick(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                LogUtils.logDebug("", "Req type 确定返回: " + key + "&" + name);
                // Choosing the same type again changes nothing; a different type takes over that
                // type's stored description if one exists, otherwise the description box is
                // emptied.
                if (!key.equals(editingReq.getKey())) {
                    editingReq.setKey(key);
                    editingReq.setName(name);
                    PreSalesInfo.ProjectTypesBean oldRequirement = projectTypeMap.get(key);
                    if (oldRequirement != null && !TextUtils.isEmpty(oldRequirement.getValue())) {
                        etDesc.setText(oldRequirement.getValue());
                    } else {
                        etDesc.setText(null);
                    }
                    reqType.setTextTwo(name);
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        // The listener and data are reset on each opening because the same popup object also
        // serves the service and follow-up-work choices.
        optionPopup.setData(getOptionValues("preSalesProductTypes"));
        optionPopup.showWithSelection(editingReq.getKey(), reqType);
    }

    private void onCloseClick(View view) {
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    /**
     * Contacts can be chosen only after a client is set and its contacts list has loaded with at
     * least one entry.
     */
    private void onAttendedContactsClick(View view) {
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }
        moreChoosePopup.setOnPopupWindowListener(new MoreChoosePopUpwindow.OnPopupWindowListener() {
            @Override
            public void onSelected(List<String> keys, String names) {
                LogUtils.logDebug("", "确定返回: " + keys.size() + "&" + names);
                // The popup returns the full new selection, so the old keys are replaced rather
                // than merged.
                attendedContactKeys.clear();
                attendedContactKeys.addAll(keys);
                preSalseAttendedContacts.setTextTwo(names.trim());
            }

            @Override
            public void onDismiss() {

            }
        });
        // Converts each contact to an option, turning its key into a string, so the popup can mark
        // those listed in attendedContactKeys as selected.
        List<OptionsBean.ValueBean> attendedContactOptions = new ArrayList<>();
        if (clientContacts != null && clientContacts.size() > 0) {
            for (KeyNameBean keyNameBean : clientContacts) {
                OptionsBean.ValueBean contactOption = new OptionsBean.ValueBean();
                contactOption.setKey("" + keyNameBean.getKey());
                contactOption.setName(keyNameBean.getName());
                attendedContactOptions.add(contactOption);
            }
            moreChoosePopup.setOptions(attendedContactOptions);
            moreChoosePopup.show(attendedContactKeys, preSalseAttendedContacts);
        } else {
            ToastUtils.showToastText("该客户没有联系人");
        }
    }

    /**
     * Asks the server for the client distance and time at the stored sign-in or sign-out
     * coordinates. Only isClientChanged true applies the server time to the start or end time;
     * the distance is stored and shown either way.
     */
    private void requestClientDistance(Boolean isClientChanged, Boolean isSignIn) {
        Double longitude;
        Double latitude;
        // isSignIn picks which stored coordinates are sent; they must be set before this call.
        // Either one is sent as the text null when it is null.
        if (isSignIn) {
            longitude = signInLongitude;
            latitude = signInLatitude;
        } else {
            longitude = signOutLongitude;
            latitude = signOutLatitude;
        }
        // Only a reply with code "200" changes anything; other codes and errors just end the
        // request.
        subscribeHttp(ObjectRequest.getInstance().getClientInstance(clientId, "" + longitude, "" + latitude),
                new HttpSubscriber<PackResponse<ClientInstanceInfo>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 getClientDistance : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<ClientInstanceInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {

                    case "200":
                        // With a new location, the server time becomes the start or end time and
                        // that time's picker is switched off. A new sign-in also empties the end
                        // time; a new sign-out hides the sign-in button and empties the start time
                        // if there is no sign-in location.
                        if (isClientChanged) {
                            if (isSignIn) {

                                signInTime = response.getData().getTime();
                                preSalesStartAt.setTextTwo(DateUtil.formatTimestamp(response.getData().getTime(), "yyyy-MM-dd HH:mm"));
                                preSalesStartAt.setOnImageClickListener(null);
                                clearEndTime();
                            } else {
                                signOutTime = response.getData().getTime();
                                preSalesSignIn.setButtonVisibility(View.GONE);
                                preSalesEndAt.setTextTwo(DateUtil.formatTimestamp(response.getData().getTime(), "yyyy-MM-dd HH:mm"));
                                preSalesEndAt.setOnImageClickListener(null);
                                // Clear the start time when there is no sign in location
                                clearStartTimeIfNoLocation();
                            }
                        }

                        // The distance goes to the sign-in or sign-out view. The time shown is the
                        // server time for a new location, or the stored time when only the client
                        // changed; 0 is shown when that stored time is null.
                        SignInView2 view = isSignIn ? preSalesSignIn : preSalesSignOut;
                        Long shownTime = isClientChanged ? Long.valueOf(response.getData().getTime()) : (isSignIn ? signInTime : signOutTime);
                        if (response.getData().getModel() != null) {

                            String distance = response.getData().getModel().getDistance();
                            if (isSignIn) {
                                signInDistance = distance;
                            } else {
                                signOutDistance = distance;
                            }

                            // A distance of exactly 999999999 is still stored for saving but
                            // displayed as empty; any other value is shown and also kept in
                            // signInDistanceValid.
                            if (!"999999999".equals(distance)) {
                                signInDistanceValid = distance;
                                view.setInstanceAndTimestamp(signInDistanceValid,
                                        null != shownTime ? shownTime : 0L, isSignIn);
                            } else {
                                view.setInstanceAndTimestamp("", null != shownTime ? shownTime : 0L, isSignIn);
                            }
                        }

                        break;
                }
            }

        });
    }

    // A new sign in or sign out location has been requested. Get the current location
    private void requestLocation() {
        // The progress dialog stays up until the location callback runs, and is dismissed there
        // whatever the result.
        MyProgressDialog dialog = new MyProgressDialog(this, true);
        dialog.show();
        LocationUtil.startLocationWithListener(this,
                location -> {
                    dialog.dismiss();
                    // A null location or a zero latitude or longitude counts as failure; a
                    // location with no address also counts as failure, with a prompt to retry.
                    if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
                        if (TextUtils.isEmpty(location.getAddress())) {
                            ToastUtils.showToast(("定位失败，请重试"));
                        } else {

                            if (isSignIn) {
                                signInLongitude = location.getLongitude();
                                signInLatitude = location.getLatitude();
                                signInAddress = location.getAddress();
                                preSalesSignIn.setAddress(signInAddress);
                                preSalesSignIn.setLabel("重新签到");
                            } else {
                                signOutLongitude = location.getLongitude();
                                signOutLatitude = location.getLatitude();
                                signOutAddress = location.getAddress();
                                preSalesSignOut.setAddress(signOutAddress);
                                preSalesSignOut.setLabel("重新签退");
                            }
                            // Passing true makes the distance reply also overwrite the start or
                            // end time for the side just located.
                            requestClientDistance(true, isSignIn);
                        }
                    } else {
                        ToastUtils.showToast(("定位失败，请检查定位权限"));
                    }
                });
    }

    private void onBackClick(View view) {
        showGiveUpDialog();
    }

    /**
     * Returns the values of the first option group whose key contains the given text, so
     * "service_id" also matches a longer key that includes it. With no match, or before options
     * load, it returns an empty list.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        LogUtils.logDebug("", "option : " + options.size());
        for (OptionsBean bean : options) {
            if (bean.getKey().contains(key)) {
                return bean.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Both save-button helpers check for null because they can run from network callbacks.
     */
    private void disableSaveButton() {
        if (preSalesSave != null) {
            preSalesSave.setEnabled(false);
            preSalesSave.setAlpha(0.6f);
        }
    }

    private void enableSaveButton() {
        if (preSalesSave != null) {
            preSalesSave.setEnabled(true);
            preSalesSave.setAlpha(1f);
        }
    }


    /**
     * Sets isSignIn before locating, because the location callback and the address event both read
     * it to choose the side.
     */
    private void refreshSignInLocation() {
        LogUtils.logDefault("点击刷新");
        isSignIn = true;
        refreshSignIn(locationRequestCode);

    }

    private void refreshSignOut() {
        LogUtils.logDefault("点击刷新");
        isSignIn = false;
        refreshSignIn(locationRequestCode);
    }

    /**
     * The photo view reports its full current id list, so the stored ids are replaced rather than
     * appended.
     */
    private void onUploadPhotosChanged(List list) {
        LogUtils.logDefault("上传成功 : " + list.size());
        attachmentIds.clear();
        attachmentIds.addAll(list);
    }

    /**
     * Leaving is confirmed through the shared prompt, and its buttons are rewired on each call
     * because showSaveDraftDialog uses the same views.
     */
    private void showGiveUpDialog() {
        PopUpPromptsUtils.showThreeButtonPrompt(this, "还未保存售前工单,是否放弃",
                ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onGiveUpConfirm);
        PopUpPromptsUtils.searchView.setOnClickListener(PreSalesEditActivity::onGiveUpCancel);
    }

    private void onGiveUpConfirm(View view) {
        PopUpPromptsUtils.dismissDialog();
        exitActivity();
    }

    private static void onGiveUpCancel(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Switching to draft mode and calling submitPreSales again skips the draft prompt and sends
     * the incomplete form as a draft.
     */
    private void onSaveDraftConfirm(View view) {
        PopUpPromptsUtils.dismissDialog();
        saveAsDraftFlag = "1";
        submitPreSales();
    }

    /**
     * Cancelling keeps normal mode, so the next incomplete save asks again.
     */
    private void onSaveDraftCancel(View view) {
        PopUpPromptsUtils.dismissDialog();
        saveAsDraftFlag = "0";
    }

    /**
     * Reached only from submitPreSales when the form lacks a start time, end time, client name or
     * attended contact while saveAsDraftFlag is "0".
     */
    private void showSaveDraftDialog() {
        PopUpPromptsUtils.showThreeButtonPrompt(this, "信息不完整, 是否保存为草稿?",
                ResourcesUtils.getStringSafely(R.string.ensure), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onSaveDraftConfirm);
        PopUpPromptsUtils.searchView.setOnClickListener(this::onSaveDraftCancel);
    }

    /**
     * Disabling the button at once blocks a second tap while the request is being built.
     */
    private void onSaveClick(View view) {
        view.setAlpha(0.6f);
        view.setEnabled(false);
        submitPreSales();
    }

    /**
     * The save button is disabled on entry and enabled again on every exit: a validation failure,
     * a network error or any reply.
     */
    private void submitPreSales() {
        this.disableSaveButton();
        if (TextUtils.isEmpty(preSalesStartAt.getTextTwo())
                || TextUtils.isEmpty(preSalesEndAt.getTextTwo())
                || TextUtils.isEmpty(preSalesSearch.getEdieText())
                || attendedContactKeys.size() <= 0) {
            // A complete form is checked for follow-up content when the flag is "1"; an incomplete
            // one shows the draft prompt in normal mode or is sent as is once draft mode is on.
            // After a confirmed draft, saveAsDraftFlag stays "1", so later incomplete saves skip
            // the prompt.
            if (saveAsDraftFlag.equals("0")) {
                showSaveDraftDialog();
                enableSaveButton();
                return;
            }
        } else {
            if ("1".equals(followingWorkFlag)) {
                if (TextUtils.isEmpty(preSalesFollowingWorkContent.getEdieText())) {
                    ToastUtils.showToastText("后续工作不能为空");
                    enableSaveButton();
                    return;
                }
            }

        }
        // Contacts are sent as indexed fields: keys ["12","34"] become
        // PreSales[attendedContacts][0]=12 and PreSales[attendedContacts][1]=34.
        Map<String, String> contactMap = new HashMap<>();
        for (int i = 0; i < attendedContactKeys.size(); i++) {
            contactMap.put("PreSales[attendedContacts][" + i + "]", attendedContactKeys.get(i));
        }
        // A null or zero time is sent as null instead of being formatted.
        String signIntime = (signInTime == null || signInTime == 0) ? null : DateUtil.formatTimestampToDateTime(signInTime);

        String signOutTiem = (signOutTime == null || signOutTime == 0) ? null : DateUtil.formatTimestampToDateTime(signOutTime);

        Map<String, String> attachmentMap = new HashMap<>();
        for (int i = 0; i < attachmentIds.size(); i++) {
            attachmentMap.put("PreSales[attachmentFiles][" + i + "]", attachmentIds.get(i));
        }
        LogUtils.logDefault("map ===>>>>>>: " + attachmentMap);
        LogUtils.logDefault("结束时间 ===>>>>>>: " + preSalesEndAt.getTextTwo());
        Map<String, String> reqMap = new HashMap<>();
        // Requirements are keyed by type: an entry with key A and description x becomes
        // PreSales[preSalesProductTypes][A]=x; entries with empty descriptions are left out.
        for (String key : projectTypeMap.keySet()) {
            PreSalesInfo.ProjectTypesBean p = projectTypeMap.get(key);
            String value = p.getValue();
            if (!TextUtils.isEmpty(value)) {
                reqMap.put("PreSales[preSalesProductTypes][" + key + "]", value);
            }
        }
        // Sends everything in one request. Coordinates are joined to an empty string, so a missing
        // one is sent as the text null. The start and end times are sent as the text currently
        // shown.
        subscribeHttp(ObjectRequest.getInstance().submitForm15(
                preSalesId, clientId,
                serviceId,
                preSalesDescription.getEdieText(),
                preSalesAssessm.getEdieText(),
                preSalesFollowingWorkContent.getEdieText(),
                followingWorkFlag,
                reqMap,
                contactMap,
                signInLongitude + "",
                signInLatitude + "",
                signInAddress,
                signInLocationId,
                signIntime,

                signOutLongitude + "",
                signOutLatitude + "",
                signOutAddress,
                signOutLocationId,
                signOutTiem,
                preSalesStartAt.getTextTwo(),
                preSalesEndAt.getTextTwo(),
                attachmentMap,
                saveAsDraftFlag,
                signInDistance,
                signOutDistance),
                new HttpSubscriber<PackResponse<String>>(PreSalesEditActivity.this) {
            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                enableSaveButton();
                LogUtils.logDebug("", "请求失败 savepreSalesEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                // Re-enabled before the code is checked, so a failed save can be retried; only
                // code "200" shows the server's success message and closes the screen.
                enableSaveButton();
                switch (response.getCode()) {

                    case "200":
                        ToastUtils.showShortToast(response.getMsg().get(0).getSuccess());
                        exitActivity();

                        break;
                }
            }

        });

    }

    private void clearEndTime() {
        preSalesEndAt.setTextTwo("");
    }

    /**
     * Zero counts as no location, matching the check used after picking a client.
     */
    private void clearStartTimeIfNoLocation() {
        if (signInLatitude == null || signInLongitude == null
                || signInLatitude == 0 || signInLongitude == 0) {
            preSalesStartAt.setTextTwo("");
        }
    }

    /**
     * Only the record's creator may change sign-in or sign-out; others get a toast. Both refresh
     * handlers pass locationRequestCode, which leads to requestLocation.
     */
    private void refreshSignIn( int requestCode) {
        LogUtils.logDefault("点击刷新");
        if (createdBy.equals(MyController.basicData.getUserId())) {
            if (isSignIn == false && (signInLatitude == null || signInLatitude == 0)) {
                handleSignInRequest(requestCode, "未签到，是否签退?");
            } else {
                handleSignInRequest(requestCode, "是否获取当前定位?");
            }
        } else {
            ToastUtils.showToastResource(R.string.connot_modify_orther_sign_in_info);
        }
    }

    /**
     * locationRequestCode takes a device location directly; permissionRequestCode first asks for
     * the location permissions and, when granted, opens the address picker, whose choice comes
     * back through SignInAddressInfo.
     */
    private void handleSignInRequest(int requestCode, String content) {
        if (requestCode == locationRequestCode) {
            requestLocation();
        } else if (requestCode == permissionRequestCode) {
            Acp.getInstance(Platform.getInstance().getTopActivity())
                    .request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    LogUtils.logDebug("", "获取定位权限成功");
                                    BaseActivity.launchActivity(AmapLocationActivity.class);
                                }

                                @Override
                                public void onDenied(List<String> deniedPermissions) {
                                    ToastUtils.showToast("请检查定位权限");
                                    LogUtils.logDebug("", "获取定位权限失败");
                                }
                            }

                    );
        }
    }

    /**
     * The selectable range spans three calendar years around salesYear: January 1 of the year
     * before to December 31 of the year after.
     */
    private void onStartTimeClick(View view) {
        TimeSelector timeSelector = new TimeSelector(this, time -> setStartTime(time),
                (salesYear - 1) + "-1-1 00:00:00",
                (salesYear + 1) + "-12-31 00:00:00");
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        // The selector is given the current start-time text and the label text before O is called.
        timeSelector.H(preSalesStartAt.getTextTwo());
        timeSelector.N(preSalesStartAt.getTextOne());
        timeSelector.O();
    }

    private void setStartTime(String time) {
        preSalesStartAt.setTextTwo(time);
    }

    private void onEndTimeClick(View view) {
        TimeSelector timeSelector = new TimeSelector(this, time -> setEndTime(time),
                (salesYear - 1) + "-1-1 00:00:00",
                (salesYear + 1) + "-12-31 00:00:00");
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        timeSelector.H(preSalesEndAt.getTextTwo());
        timeSelector.N(preSalesEndAt.getTextOne());
        timeSelector.O();
    }

    private void setEndTime(String time) {
        preSalesEndAt.setTextTwo(time);
    }

    /**
     * Each search reply with code "200" replaces the dropdown contents; errors are only logged.
     */
    private void searchClientByName(String searchText) {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(searchText),
                new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 searchClientByName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {

                    case "200":
                        preSalesSearch.setData(response.getData());
                        break;
                }
            }

        });
    }

    /**
     * Picking a service stores its id for saving and shows its title; the current serviceId is
     * preselected.
     */
    private void onServiceClick(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String id, String title) {
                LogUtils.logDebug("", "确定返回: " + id + "&" + title);
                serviceId = id;
                preSalesService.setTextTwo(title);
            }

            @Override
            public void onDismiss() {

            }
        });
        optionPopup.setData(getOptionValues("service_id"));
        optionPopup.showWithSelection(serviceId, preSalesService);
    }

    /**
     * Picking "1" shows the follow-up content field, any other key hides it; the shown text is the
     * picked value.
     */
    private void onHasFollowingWorkClick(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logDebug("", "确定返回: " + key + "&" + value);
                followingWorkFlag = key;
                if ("1".equals(followingWorkFlag)) {
                    preSalesFollowingWorkContent.setVisibility(View.VISIBLE);
                } else {
                    preSalesFollowingWorkContent.setVisibility(View.GONE);
                }
                preSalesHasFollowingWork.setTextTwo(value);
            }

            @Override
            public void onDismiss() {

            }
        });
        optionPopup.setData(getOptionValues("has_following_work"));
        optionPopup.showWithSelection("" + followingWorkFlag, preSalesHasFollowingWork);
    }

    /**
     * Runs on each client change; contacts stay as before when the request fails or the reply code
     * is not "200".
     */
    private void loadClientContacts() {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames4("" + clientId),
                new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 searchContactByClient : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {

                    case "200":
                        clientContacts = response.getData();

                        break;
                }
            }

        });
    }

    /**
     * For a new entry the panel starts empty; for an edit it loads a copy of the entry at
     * selectedReqIndex, so changes reach projectTypeMap only through onSaveReqClick.
     */
    private void showReqDialog() {
        if (selectedReqIndex == -1) {

            reqType.setTextTwo(getString(R.string.required_choose));
            editingReq = new PreSalesInfo.ProjectTypesBean();
            etDesc.setText("");
        } else {
            // selectedReqIndex must be a valid position in projectTypeKeys with a matching entry
            // in projectTypeMap.
            PreSalesInfo.ProjectTypesBean editingReqClone = projectTypeMap.get(projectTypeKeys.get(selectedReqIndex));

            editingReq = new PreSalesInfo.ProjectTypesBean();
            editingReq.setKey(editingReqClone.getKey());
            editingReq.setName(editingReqClone.getName());
            editingReq.setValue(editingReqClone.getValue());
            reqType.setTextTwo(editingReqClone.getName());
            etDesc.setText(editingReqClone.getValue());

        }
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * Copies a loaded record into the form and the state used for saving: client, times, sign-in
     * and sign-out data, service, photos, description, contacts and follow-up work. Called for
     * both the network reply and the sticky event.
     */
    private void fillFromInfo(PreSalesInfo responseData) {
        PreSalesInfo info;
        info = responseData;
        createdBy = info.getCreated_by();
        if (info.getClient() != null) {
            preSalesSearch.setTextTwo(info.getClient().getName());
            clientId = "" + info.getClient().getId();
        }
        preSalesStartAt.setTextTwo(StringUtils.truncateTo16(info.getStart_at()));
        preSalesEndAt.setTextTwo(StringUtils.truncateTo16(info.getEnd_at()));
        // The first four characters of the creation time must parse as an integer, or parseInt
        // throws.
        String year = StringUtils.truncate(info.getCreated_at(), 4);
        salesYear = Integer.parseInt(year);

        String signInDistance = info.getIndistance();
        // An empty or 999999999 distance is stored and shown as an empty string.
        if (TextUtils.isEmpty(signInDistance) || "999999999".equals(signInDistance)) {
            signInDistance = "";
        }
        this.signInDistance = signInDistance;
        if (info.getLocationIn() != null) {
            preSalesSignIn.setAddress(info.getLocationIn().getAddress());
            signInLatitude = info.getLocationIn().getLat();
            signInLongitude = info.getLocationIn().getLng();
            signInAddress = info.getLocationIn().getAddress();
            // The shown time is parsed from the first 19 characters, while the stored signInTime
            // is parsed from the full text.
            long signIntime = DateUtil.parseDateTimeToSeconds(StringUtils.truncate(info.getLocationIn().getTime(), 19));
            preSalesSignIn.setInstanceAndTimestamp(signInDistance, signIntime, true);
            signInLocationId = info.getLocationIn().getId();
            signInTime = DateUtil.parseDateTimeToSeconds(info.getLocationIn().getTime());
            preSalesSignIn.setLabel("重新签到");
            // An existing sign-in fixes the start time, so its picker is switched off; the
            // sign-out block does the same for the end time.
            preSalesStartAt.setOnImageClickListener(null);
        }

        String signOutDistance = info.getOutdistance();
        if (TextUtils.isEmpty(signOutDistance) || "999999999".equals(signOutDistance)) {
            signOutDistance = "";
        }
        this.signOutDistance = signOutDistance;
        if (info.getLocationOut() != null) {
            preSalesSignOut.setAddress(info.getLocationOut().getAddress());
            signOutLatitude = info.getLocationOut().getLat();
            signOutLongitude = info.getLocationOut().getLng();
            signOutAddress = info.getLocationOut().getAddress();
            long signOuttime = DateUtil.parseDateTimeToSeconds(StringUtils.truncate(info.getLocationOut().getTime(), 19));
            preSalesSignOut.setInstanceAndTimestamp(signOutDistance, signOuttime, false);
            signOutLocationId = info.getLocationOut().getId();
            signOutTime = DateUtil.parseDateTimeToSeconds(info.getLocationOut().getTime());
            preSalesSignOut.setLabel("重新签退");
            preSalesEndAt.setOnImageClickListener(null);
        }

        // The sign-in button is hidden when signing in is not allowed or a sign-in already exists;
        // when not allowed and none exists, the address and distance are blanked too.
        if (!info.isCan_location_in() || info.getLocationIn() != null) {

            preSalesSignIn.setButtonVisibility(View.GONE);
        }

        if (!info.isCan_location_in() && info.getLocationIn() == null) {
            preSalesSignIn.setAddress("");
            preSalesSignIn.setInstanceAndTimestamp("", 0L, true);

        }

        // The sign-out button depends only on the permission flag; the sign-out fields are blanked
        // only when there is also no sign-out record.
        if (!info.isCan_location_out()) {
            preSalesSignOut.setButtonVisibility(View.GONE);
            if (info.getLocationOut() == null) {
                preSalesSignOut.setAddress("");
                preSalesSignOut.setInstanceAndTimestamp("", 0L, false);
            }
        }
        if (info.getService() != null) {
            preSalesService.setTextTwo(info.getService().getTitle());
            serviceId = info.getService().getId();
        }
        if (info.getService() != null) {
            preSalesService.setTextTwo(info.getService().getTitle());
            serviceId = info.getService().getId();
        }
        attachmentUrls.clear();
        attachmentIds.clear();
        // Relationships without an attachment object are skipped, which keeps ids and urls paired
        // by position for setPhotos.
        if (info.getAttachmentRelationships() != null && info.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < info.getAttachmentRelationships().size(); i++) {
                if (info.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(info.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentUrls.add(info.getAttachmentRelationships().get(i).getAttachment().getPath());
                }
            }
        }
        uploadPhoto.setPhotos(attachmentUrls, attachmentIds);
        preSalesDescription.setTextTwo(info.getDescription());
        // Names are joined with a leading space each, so contacts A and B show as " A B"; keys are
        // collected in the same order for saving.
        if (info.getAttendedContacts() != null && info.getAttendedContacts().size() > 0
                && !TextUtil.a("" + info.getAttendedContacts().get(0).getName())) {
            String text = "";
            attendedContactKeys.clear();
            for (int i = 0; i < info.getAttendedContacts().size(); i++) {
                text += " " + info.getAttendedContacts().get(i).getName();
                attendedContactKeys.add(info.getAttendedContacts().get(i).getKey());
            }
            preSalseAttendedContacts.setTextTwo(text);
        } else {
            preSalseAttendedContacts.setTextTwo(ResourcesUtils.getStringSafely(R.string.required_choose));
        }

        if (info.isHas_following_work()) {
            preSalesHasFollowingWork.setTextTwo("是");
            preSalesFollowingWorkContent.setVisibility(View.VISIBLE);
        } else {
            preSalesFollowingWorkContent.setVisibility(View.GONE);
            preSalesHasFollowingWork.setTextTwo("否");
        }
        // The follow-up content is filled even when hidden, and followingWorkFlag is set to match
        // the has-following-work value.
        preSalesFollowingWorkContent.setTextTwo(info.getFollowing_work_content());
        if (info.isHas_following_work()) {
            followingWorkFlag = "1";
        } else {
            followingWorkFlag = "0";
        }
        preSalesAssessm.setTextTwo(info.getPre_sales_assessment());
    }

    //售前工单编辑
    public void loadPreSalesEdit() {
        // Fetches the record and its option groups, fills the form, then builds the requirement
        // lists; only code "200" is handled, and errors are only logged.
        subscribeHttp(ObjectRequest.getInstance().getPreSaleEdit(preSalesId),
                new HttpSubscriber<PackResponse<GetPreSaleaInfo>>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 getPreSalesEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetPreSaleaInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // Options are stored before the rest, since getOptionValues reads them for
                        // the type lists below.
                        options = response.getData().getOptions();

                        fillFromInfo(response.getData().getModel());


                        List<PreSalesInfo.ProjectTypesBean> projectTypes = response.getData().getModel().getProjectTypes();
                        // Only entries with both a key and a description become editable
                        // requirements; they are appended to projectTypeKeys in reply order.
                        if (projectTypes != null && !projectTypes.isEmpty()) {
                            for (PreSalesInfo.ProjectTypesBean pb : projectTypes) {
                                if (!TextUtils.isEmpty(pb.getKey()) && !TextUtils.isEmpty(pb.getValue())) {
                                    projectTypeMap.put(pb.getKey(), pb);
                                    projectTypeKeys.add(pb.getKey());
                                }
                            }
                        }


                        // Merges the record's types with option types it lacks: options A, B and C
                        // with a record holding A give A from the record, then B and C as new
                        // empty entries.
                        projectTypeList.clear();
                        if (projectTypes != null) {
                            projectTypeList.addAll(projectTypes);
                        }
                        // Comparison is by key, and each option is added at most once however many
                        // record entries it is checked against.
                        List<OptionsBean.ValueBean> data = getOptionValues("preSalesProductTypes");
                        for (int i = 0; i < data.size(); i++) {
                            Boolean isAdd = true;
                            if (projectTypes != null && projectTypes.size() > 0) {
                                for (int j = 0; j < projectTypes.size(); j++) {
                                    if (data.get(i).getKey().equals(projectTypes.get(j).getKey())) {
                                        LogUtils.logDebug("", "相等" + data.get(i).getKey() + " & " + projectTypes.get(j).getName());
                                        isAdd = false;
                                    }
                                }
                            }
                            if (isAdd) {
                                LogUtils.logDebug("", "添加 : " + data.get(i).getKey());
                                PreSalesInfo.ProjectTypesBean newItem = new PreSalesInfo.ProjectTypesBean();
                                newItem.setName(data.get(i).getName());
                                newItem.setKey(data.get(i).getKey());

                                projectTypeList.add(newItem);
                            }
                        }
                        typeAdapter.notifyDataSetChanged();


                        // The potential-requirement list is merged in the same way, using the
                        // potentialRequirements option group.
                        List<PreSalesInfo.ProjectTypesBean> requirements = response.getData().getModel().getPotentialRequirements();
                        potentialRequirementList.clear();

                        if (requirements != null) {
                            potentialRequirementList.addAll(requirements);
                        }
                        List<OptionsBean.ValueBean> data2 = getOptionValues("potentialRequirements");
                        for (int i = 0; i < data2.size(); i++) {
                            Boolean isAdd = true;
                            if (requirements != null && requirements.size() > 0) {
                                for (int j = 0; j < requirements.size(); j++) {
                                    if (data2.get(i).getKey().equals(requirements.get(j).getKey())) {
                                        LogUtils.logDebug("", "相等" + data2.get(i).getKey() + " & " + requirements.get(j).getName());
                                        isAdd = false;
                                    }
                                }
                            }
                            if (isAdd) {
                                LogUtils.logDebug("", "添加 : " + data2.get(i).getKey());
                                PreSalesInfo.ProjectTypesBean newItem = new PreSalesInfo.ProjectTypesBean();
                                newItem.setName(data2.get(i).getName());
                                newItem.setKey(data2.get(i).getKey());
                                potentialRequirementList.add(newItem);
                            }
                        }

                }
            }
        });
    }

    /**
     * Receives an address chosen in the picker and applies it to the side named by isSignIn, the
     * flag set by the last refresh tap.
     */
    @Subscriber(tag = "SignInAddressInfo")
    public void SignInAddressInfo(SearchAddressInfo object) {
        LogUtils.logDebug("", "收到通知 : " + object);

        if (object != null) {
            // Zero coordinates are ignored, as in requestLocation, so nothing changes when the
            // picked point has none.
            if (object != null && object.latLonPoint != null && object.latLonPoint.getLatitude() != 0 && object.latLonPoint.getLongitude() != 0) {
                {
                    // 签到先在那面选择地址了
                    if (isSignIn) {
                        signInLongitude = object.latLonPoint.getLongitude();
                        signInLatitude = object.latLonPoint.getLatitude();
                        signInAddress = object.addressName;
                        preSalesSignIn.setAddress(signInAddress);
                        preSalesSignIn.setLabel("重新签到");
                    } else {
                        signOutLongitude = object.latLonPoint.getLongitude();
                        signOutLatitude = object.latLonPoint.getLatitude();
                        signOutAddress = object.addressName;
                        preSalesSignOut.setAddress(signOutAddress);
                        preSalesSignOut.setLabel("重新签退");
                    }
                    // As with a device location, the distance reply also overwrites the start or
                    // end time.
                    requestClientDistance(true, isSignIn);
                }
            }
        }

    }

    /**
     * Fills the form from a record posted as a sticky event, replacing the stored options.
     */
    @Subscriber(tag = "notifyPreSalesInfo")
    public void notifyPreSalesInfo(GetPreSaleaInfo object) {
        LogUtils.logDebug("", "收到通知 : " + object);
        if (object != null) {
            options = object.getOptions();
            fillFromInfo(object.getModel());
            // The sticky event is removed after use so that a later sticky registration does not
            // apply it again.
            EventBus.getDefault().removeStickyEvent(GetPreSaleaInfo.class, "notifyPreSalesInfo");
        }
    }


    /**
     * Shows the saved requirement entries in projectTypeKeys order, looking each one up in
     * projectTypeMap, with edit and delete actions per row.
     */
    public class MyTypeAdapter extends RecyclerView.Adapter<MyTypeAdapter.MyViewHolder> {
        private LayoutInflater inflater;

        public MyTypeAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Counts keys, not map entries, so every key must have a map entry or onBindViewHolder
            // gets null.
            return projectTypeKeys.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
            View view = inflater.inflate(R.layout.item_presales_req, viewGroup, false);
            MyViewHolder holderView = new MyViewHolder(view);
            return holderView;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // The bound position is captured in the listeners; any change to the list is followed
            // by notifyDataSetChanged, which rebinds the rows.
            PreSalesInfo.ProjectTypesBean pb = projectTypeMap.get(projectTypeKeys.get(position));
            holder.nameView.setText(pb.getName());

            holder.descView.setText(pb.getValue());
            holder.deleteView.setOnClickListener((v) -> {
                removeProjectType(pb, v);
            });

            holder.editView.setOnClickListener((v) -> {
                editProjectType(position, v);
            });


        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        /**
         * Removes by key from both structures, keeping them in step.
         */
        private void removeProjectType(PreSalesInfo.ProjectTypesBean pb, View view) {
            projectTypeKeys.remove(pb.getKey());
            projectTypeMap.remove(pb.getKey());
            notifyDataSetChanged();
        }


        /**
         * Opens the panel with a copy of the entry at this position.
         */
        private void editProjectType(int pos, View view) {
            selectedReqIndex = pos;
            showReqDialog();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView descView;
            TextView deleteView;
            TextView editView;

            public MyViewHolder(View view) {
                super(view);
                nameView = (TextView) view.findViewById(R.id.tv_name);
                descView = (TextView) view.findViewById(R.id.tv_desc);
                editView = (TextView) view.findViewById(R.id.tv_edit);
                deleteView = (TextView) view.findViewById(R.id.tv_delete);
            }
        }
    }

    /**
     * Shows editable title and description rows for a list of requirement entries and writes each
     * change into the activity's potentialRequirementMap.
     */
    public class MyRequirementsAdapter extends RecyclerView.Adapter<MyRequirementsAdapter.MyViewHolder> {
        private List<PreSalesInfo.ProjectTypesBean> projectTypes;
        private LayoutInflater inflater;
        PreSalesEditActivity activity;

        @Override
        public int getItemCount() {
            return projectTypes == null ? 0 : projectTypes.size();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
            View view = inflater.inflate(R.layout.cl_title_edit_image, viewGroup, false);
            MyViewHolder holderView = new MyViewHolder(view);
            return holderView;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Tapping anywhere in the row moves focus to its description box.
            holder.rootLayout.setOnClickListener(v -> focusDescription(holder, v));
            holder.descEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Text equal to the not_set string is not recorded; any other text is stored
                    // under PreSales[potentialRequirements][key] for the row's key.
                    if (!s.toString().equals(ResourcesUtils.getStringSafely(R.string.not_set))) {
                        activity.potentialRequirementMap.put("PreSales[potentialRequirements][" + projectTypes.get(position).getKey() + "]", s.toString() + "");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            holder.titleView.setText(projectTypes.get(position).getName());
            holder.descEdit.setText(projectTypes.get(position).getValue());
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        private static void focusDescription(MyViewHolder holder, View view) {
            holder.descEdit.requestFocus();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            EditText descEdit;
            RelativeLayout rootLayout;

            public MyViewHolder(View view) {
                super(view);
                titleView = (TextView) view.findViewById(R.id.tv_tei_textone);
                descEdit = (EditText) view.findViewById(R.id.tv_tei_edit);
                rootLayout = (RelativeLayout) view.findViewById(R.id.tv_tei_rl);
            }
        }
    }

    /**
     * Draws a horizontal line under each row, using the cdddddd color from resources.
     */
    public class MyDeviderDecoration extends RecyclerView.ItemDecoration {
        private Paint dividerPaint = new Paint();
        private int dividerHeight;

        public MyDeviderDecoration(Context context) {
            //设置分割线画笔一些属性
            dividerPaint.setColor(context.getResources().getColor(R.color.cdddddd));
            // One pixel, used both for the space reserved below each row and for the line height.
            dividerHeight = 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            //设置每一项的bottom
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            //绘制分割线
            int childCount = parent.getChildCount();
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            //遍历绘制，注意不要绘制最后一条
            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                float top = view.getBottom();
                float bottom = top + dividerHeight;
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }

    }
}
