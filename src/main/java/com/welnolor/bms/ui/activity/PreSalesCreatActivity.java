/*
 * Screen for entering and saving a pre-sales work order: client, attending contacts, start and end
 * times, service type, assessment, follow-up work, requirement entries per product type, photos,
 * and sign-in and sign-out positions. initView reads the client and contact from the intent extras
 * and wires every control, and each onResume calls loadNewOptions, whose server option groups feed
 * the single-choice pickers through findOptionValues. Sign-in and sign-out share one path: the
 * refresh listener sets isSignIn, then a location fix or a SignInAddressInfo event stores
 * coordinates, and requestClientDistance asks the server for a time and distance that fill the
 * start or end time. Requirements are edited in a sliding panel and kept in productTypeMap by
 * type, with productTypeKeys giving the row order, and savePreSales flattens contacts, photos and
 * requirements into indexed form keys for one save request.
 */
package com.welnolor.bms.ui.activity;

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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.welnolor.bms.R;
import com.welnolor.bms.model.ClientInstanceInfo;
import com.welnolor.bms.model.GetNew;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.PreSalesInfo;
import com.welnolor.bms.model.SearchAddressInfo;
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
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.LocationUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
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

public class PreSalesCreatActivity extends BaseActivity {

    /**
     * The requirement editor panel. showRequirementEditor sets it EXPANDED, and the close button,
     * a panel save and the back handling set it HIDDEN; onBackPressed and onKeyDown test for
     * EXPANDED.
     */
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout slidingLayout;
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
    @BindView(R.id.pre_sales_start_at)
    TextTextImage preSalesStartAt;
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
    @BindView(R.id.pre_sales_end_at)
    TextTextImage preSalesEndAt;
    @BindView(R.id.dragView)
    LinearLayout dragView;
    @BindView(R.id.tv_add_req)
    TextView tvAddReq;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.req_type)
    TextTextImage reqType;
    @BindView(R.id.et_desc)
    EditText etDesc;

    private SingleChooseForHourSpentPopUpwindow hourSpentPopup;
    /**
     * The three pickers are built once in initView. singleChoosePopup is shared by the follow-up,
     * service and requirement-type rows, and each row sets its own listener and data on it right
     * before showing it.
     */
    private SingleChooseForOpetionPopUpwindow singleChoosePopup;
    private MoreChoosePopUpwindow moreChoosePopup;

    /**
     * Written by the sign-in or sign-out refresh listener before the location request. It is read
     * later, when the fix or the address event arrives, to decide which set of fields receives the
     * result.
     */
    private boolean isSignIn;//判断是签到 true, 还是 签退 false

    /**
     * Never null after initView, because missing extras become empty strings. onContactClick
     * treats an empty value as no client chosen.
     */
    private String clientId;
    private String clientName;
    /**
     * Both refresh listeners go through requestLocationWithPrompt with requestCodeLocation, which
     * makes checkLocationPermission take its direct-fix branch. requestCodePermission selects the
     * permission request followed by the map page.
     */
    private final int requestCodeLocation = 101;
    private final int requestCodePermission = 102;

    /**
     * Emptied and refilled from the preSalesProductTypes option groups on each successful
     * loadNewOptions reply.
     */
    private final List<PreSalesInfo.ProjectTypesBean> projectTypes = new ArrayList<>();
    /**
     * The same list object that requirementsAdapter received in initView. loadNewOptions clears
     * and refills it in place and then points the adapter back at it.
     */
    private final List<PreSalesInfo.PotentialRequirementsBean> potentialRequirements = new ArrayList<>();
    /**
     * Replaced by the server's option groups when loadNewOptions succeeds. While it is still the
     * initial empty list, findOptionValues returns an empty list, so the pickers show nothing.
     */
    private List<OptionsBean> options = new ArrayList<>();
    private MyTypeAdapter typeAdapter;// 商品类型adapter
    /**
     * Option id of the follow-up choice, starting at "0". The value "1" shows the follow-up
     * content field and makes that content required in savePreSales.
     */
    String followingWorkFlag = "0";
    private String caseId;
    /**
     * Selected contact ids in selection order. Each id's index becomes the index in its
     * PreSales[attendedContacts][i] form key. The list is cleared when a different client is
     * picked.
     */
    final ArrayList<String> attendedContactIds = new ArrayList<>();
    /**
     * Saved requirements keyed by product type key, so there is at most one entry per type. Saving
     * the same type again replaces its entry.
     */
    final Map<String, PreSalesInfo.ProjectTypesBean> productTypeMap = new HashMap<>();
    /**
     * Row order for typeAdapter. Each key appears once, and every key must have an entry in
     * productTypeMap because onBindViewHolder reads the map through it.
     */
    private final List<String> productTypeKeys = new ArrayList<>();
    /**
     * Filled by the potential-requirement rows while text is typed, under keys of the form
     * PreSales[potentialRequirements][key].
     */
    private final Map<String, String> requirementsMap = new HashMap<>();   // 接受 各种需求的 map

    /**
     * When set, the first successful loadClientContacts adds this contact to the selection if it
     * appears in the loaded list.
     */
    private String contactId;// 记录添加的联系人 contactId

    private String signInAddress;
    private String signOutAddress;
    /**
     * Null until a location fix or an address event arrives. A null or 0.0 value counts as "no
     * sign-in position" in initView, in the client-selection listener, in
     * requestLocationWithPrompt and in clearStartAtIfInvalid.
     */
    private Double signInLongitude;
    private Double signInLatitude;

    private Double signOutLongitude;
    private Double signOutLatitude;
    /**
     * Server timestamps taken from a requestClientDistance reply that updates times. savePreSales
     * sends null for a value that is null or 0.
     */
    private Long signInTime = null;
    private Long signOutTime = null;
    /**
     * Replaced as a whole each time the photo view reports its uploaded paths.
     */
    private final List<String> attachmentFiles = new ArrayList<>();
    /**
     * "1" lets savePreSales submit incomplete input as a draft. Only confirming the save-draft
     * prompt sets it; cancelling that prompt, a request error or a non-200 reply resets it to "0".
     */
    private String draftFlag = "0";

    String serviceId = "";
    private List<KeyNameBean> contacts;
    /**
     * Set the first time the automatic add of contactId is attempted, so reloading contacts for a
     * later client choice does not add that contact again.
     */
    private boolean contactsLoaded = false;//避免重复自动添加联系人

    /**
     * -1 means the panel adds a new requirement; any other value is the row position in
     * productTypeKeys being edited. It is reset to -1 after each panel save.
     */
    private int editIndex = -1;// 标记编辑 还是 添加
    /**
     * Working copy edited in the panel. showRequirementEditor replaces it with a new object in
     * both modes, so a stored map entry changes only when the panel is saved.
     */
    PreSalesInfo.ProjectTypesBean currentProjectType = new PreSalesInfo.ProjectTypesBean();// 中间变量

    /**
     * Distance strings from the server, sent with the form. They stay empty until a distance reply
     * with a model arrives.
     */
    private String signInDistance = "";
    private String signOutDistance = "";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pre_sales_creat);
        // The requirements adapter is built over potentialRequirements before any options exist;
        // loadNewOptions fills that list later.
        requirementsAdapter = new MyRequirementsAdapter(this, potentialRequirements);

        //返回
        preSalesBack.setOnImageClickListener(PreSalesCreatActivity.this::onBackClick);

        // The extras may carry the client id, the client name, the case id and a contact id to
        // preselect; any of them may be absent.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            clientId = b.getString("clientId");
            clientName = b.getString("name");
            caseId = b.getString("caseId");
            contactId = b.getString("contactId");  // 记录添加的联系人 contactId
            LogUtils.logError("", "获取名称 : " + clientId + "&" + clientName);
        }

        // Missing extras become empty strings, so later comparisons and request arguments get ""
        // instead of null.
        if (clientId == null) clientId = "";
        if (clientName == null) clientName = "";
        // When both checks pass, the client row is locked to the passed client and that client's
        // contacts are loaded at once.
        if (!TextUtil.a(clientId) && !TextUtil.a(clientName)) {
            //传递了客户id和名称则不允许选择
            preSalesSearch.setEditEnable(false);
            preSalesSearch.setSearchIconEnable(false);
            preSalesSearch.setTextTwo(clientName);

            //加载客户联系人
            loadClientContacts();
            // 查询客户距离
            if (signInLatitude != null && signInLongitude != null && signInLatitude != 0.0 && signInLongitude != 0.0) {
                // Distances are requested only for positions already recorded. isOutRefresh false
                // means the reply updates only the distance shown, not the start or end time.
                requestClientDistance(false, true);
            }
            if (signOutLatitude != null && signOutLongitude != null && signOutLatitude != 0.0 && signOutLongitude != 0.0) {
                requestClientDistance(false, false);
            }
        }
        preSalesSearch.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(String keyword) {
                //获取客户列表
                searchClientByName(keyword);
            }

            @Override
            public void onSearchItemSelected(View v, KeyNameBean keyName) {
                // Picking a different client empties the contact selection, because those ids
                // belong to the old client. Picking the same client again keeps it.
                if (!TextUtils.equals(clientId, keyName.getKey())) {
                    attendedContactIds.clear();
                    preSalseAttendedContacts.setTextTwo("");
                }
                clientId = keyName.getKey();
                preSalesSearch.setTextTwo(keyName.getName());

                //加载客户联系人
                loadClientContacts();
                // Positions already recorded are measured again against the new client.
                if (signInLatitude != null && signInLongitude != null && signInLatitude != 0.0 && signInLongitude != 0.0) {
                    requestClientDistance(false, true);
                }
                if (signOutLatitude != null && signOutLongitude != null && signOutLatitude != 0.0 && signOutLongitude != 0.0) {
                    requestClientDistance(false, false);
                }
            }
        });

        // Each picker is built once here and reused for every later click.
        if (moreChoosePopup == null) {
            moreChoosePopup = new MoreChoosePopUpwindow(this);
        }
        if (singleChoosePopup == null) {
            singleChoosePopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        if (hourSpentPopup == null) {
            hourSpentPopup = new SingleChooseForHourSpentPopUpwindow(this);
        }


        // canScrollVertically returns false, so this list never scrolls vertically by itself.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        typeAdapter = new MyTypeAdapter(this);
        preSalesType.setLayoutManager(linearLayoutManager);
        preSalesType.setAdapter(typeAdapter);

        //保存
        preSalesSave.setOnClickListener(PreSalesCreatActivity.this::onSaveClick);

        //联系人
        preSalseAttendedContacts.setOnImageClickListener(PreSalesCreatActivity.this::onContactClick);

        //后续工作安排
        preSalesHasFollowingWork.setOnImageClickListener(PreSalesCreatActivity.this::onFollowingWorkClick);

        //获取年份
        int currentYear = Integer.parseInt(CalendarUtil.formatCurrent("yyyy"));
        //进场
        preSalesStartAt.setOnImageClickListener(v -> PreSalesCreatActivity.this.onStartAtClick(currentYear, v));

        //离场
        preSalesEndAt.setOnImageClickListener(v -> PreSalesCreatActivity.this.onEndAtClick(currentYear, v));

        //服务类型
        preSalesService.setOnImageClickListener(v -> PreSalesCreatActivity.this.onServiceClick(v));

        // 签到刷新
        preSalesSignIn.setOnRefreshListener(() -> PreSalesCreatActivity.this.onSignInRefresh());
        // 签退刷新
        preSalesSignOut.setOnRefreshListener(() -> PreSalesCreatActivity.this.onSignOutRefresh());

        //照片上传
        uploadPhoto.setOnUploadPhotoViewClickListener((photoPaths) -> PreSalesCreatActivity.this.onPhotosUploaded(photoPaths));
        //添加需求
        tvAddReq.setOnClickListener(v -> PreSalesCreatActivity.this.onAddRequirementClick(v));

        //侧滑栏
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        // The listener does nothing, but because one is set, clicks on the panel body are consumed
        // there.
        dragView.setOnClickListener(PreSalesCreatActivity::onDragViewClick);
        tvClose.setOnClickListener(v -> PreSalesCreatActivity.this.onCloseClick(v));
        tvSave.setOnClickListener(v -> PreSalesCreatActivity.this.onSaveRequirement(v));

        //需求类型
        reqType.setOnImageClickListener(v -> PreSalesCreatActivity.this.onReqTypeClick(v));

    }

    @Override
    protected void initData() {

    }

    private void onBackClick(View v) {
        showGiveUpDialog();
    }

    /**
     * Dims and disables the button before saving. savePreSales disables it again and turns it back
     * on at each early return and on the request's reply or error.
     */
    private void onSaveClick(View v) {
        v.setAlpha(0.6f);
        v.setEnabled(false);
        savePreSales();
    }

    /**
     * Records that the coming location result is a sign-in before it is requested.
     * onSignOutRefresh does the same with false.
     */
    private void onSignInRefresh() {
        this.isSignIn = true;
        LogUtils.logDefault("点击刷新");
        requestLocationWithPrompt(requestCodeLocation);
    }

    private void onSignOutRefresh() {
        this.isSignIn = false;
        LogUtils.logDefault("点击刷新");
        requestLocationWithPrompt(requestCodeLocation);
    }

    /**
     * photoPaths is a raw List; its elements are added to attachmentFiles as they are, replacing
     * any earlier set.
     */
    private void onPhotosUploaded(List photoPaths) {
        LogUtils.logDefault("上传成功 : " + photoPaths.size());
        attachmentFiles.clear();
        attachmentFiles.addAll(photoPaths);
    }

    /**
     * Shows the follow-up options from the current option groups and applies the chosen id to
     * followingWorkFlag and the row text.
     */
    private void onFollowingWorkClick(View v) {
        //后续工作
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String id, String item) {
                LogUtils.logError("", "确定返回: " + id + "&" + item);
                followingWorkFlag = id;
                preSalesHasFollowingWork.setTextTwo(item);
                // Only id "1" shows the follow-up content field; any other id hides it. The
                // content field is checked in savePreSales only while the flag is "1".
                if ("1".equals(followingWorkFlag)) {
                    preSalesFollowingWorkContent.setVisibility(View.VISIBLE);
                } else {
                    preSalesFollowingWorkContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        // Uses the first option group whose key contains has_following_work; before options load,
        // this is an empty list.
        singleChoosePopup.setData(findOptionValues("has_following_work"));
        singleChoosePopup.showWithSelection(followingWorkFlag, preSalesHasFollowingWork);
    }

    /**
     * 侧滑栏 点击不做处理
     */
    private static void onDragViewClick(View view) {
    }

    /**
     * 侧滑栏 x
     */
    private void onCloseClick(View v) {
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    /**
     * 侧滑栏 保存
     */
    private void onSaveRequirement(View v) {
        // 开始保存
        if (TextUtils.isEmpty(currentProjectType.getKey())) {
            ToastUtils.showShortToast("请选择需求类型");
            return;
        }
        // The description is copied from the text box only at this point, so text typed in the
        // panel reaches the working copy only on save.
        currentProjectType.setValue(etDesc.getText().toString());
        if (TextUtils.isEmpty(currentProjectType.getValue())) {
            ToastUtils.showShortToast("请填写需求说明");
            return;
        }

        // 进行保存数据对象
        productTypeMap.put(currentProjectType.getKey(), currentProjectType);
        // 以下维护Key列表
        if (editIndex == -1) {// 添加
            // The key is appended only if it is absent, so productTypeKeys holds no duplicates,
            // and saving an edited entry of the same type keeps its row position. If an edited
            // entry's type was changed, the entry under the old type stays and the new type is
            // added as another row.
            if (!productTypeKeys.contains(currentProjectType.getKey())) {
                productTypeKeys.add(currentProjectType.getKey());
            }
        } else {// 编辑
            if (!productTypeKeys.contains(currentProjectType.getKey())) {
                productTypeKeys.add(currentProjectType.getKey());
            }
        }
        // Returns the panel to add mode, so the next open of the panel starts empty unless an edit
        // sets editIndex again.
        editIndex = -1;
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        typeAdapter.notifyDataSetChanged();
    }

    private void onReqTypeClick(View v) {
        //需求类型
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String id, String item) {
                LogUtils.logError("", "Req type 确定返回: " + id + "&" + item);
                // Picking the type already selected does nothing, so the typed text stays. A
                // different type loads the text saved for that type if there is any, and otherwise
                // clears the box.
                if (!id.equals(currentProjectType.getKey())) {
                    currentProjectType.setKey(id);
                    currentProjectType.setName(item);

                    // 如果有保存现有, 显示

                    PreSalesInfo.ProjectTypesBean recallModel = productTypeMap.get(id);
                    // A saved entry with empty text counts as none, and the box is cleared.
                    if (recallModel != null && !TextUtils.isEmpty(recallModel.getValue())) {
                        etDesc.setText(recallModel.getValue());
                    } else {
                        etDesc.setText(null);
                    }
                    reqType.setTextTwo(item);
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        // The requirement types come from the first group whose key contains preSalesProductTypes.
        singleChoosePopup.setData(findOptionValues("preSalesProductTypes"));
        singleChoosePopup.showWithSelection(currentProjectType.getKey(), reqType);
    }

    private void onContactClick(View v) {
        // 联系人
        if (TextUtils.isEmpty(clientId)) {
            // Contacts belong to a client, so the contact picker needs a client chosen first.
            ToastUtils.showToastText("请先选择客户");
            return;
        }
        moreChoosePopup.setOnPopupWindowListener(new MoreChoosePopUpwindow.OnPopupWindowListener() {
            @Override
            public void onSelected(List<String> chooseIds, String item) {
                LogUtils.logError("", "确定返回: " + chooseIds.size() + "&" + item);
                // The picker's result replaces the whole selection, and its display text is
                // trimmed before being shown.
                attendedContactIds.clear();
                attendedContactIds.addAll(chooseIds);
                preSalseAttendedContacts.setTextTwo(item.trim());
            }

            @Override
            public void onDismiss() {

            }
        });
        // 数据转换
        List<OptionsBean.ValueBean> optionList = new ArrayList<>();
        // contacts stays null until loadClientContacts succeeds. A null or empty list shows a
        // toast instead of the picker; otherwise each contact is converted to the option type the
        // multi-choice picker takes.
        if (this.contacts != null && this.contacts.size() > 0) {
            for (KeyNameBean keyName : this.contacts) {
                OptionsBean.ValueBean valueObj = new OptionsBean.ValueBean();
                valueObj.setKey(keyName.getKey());
                valueObj.setName(keyName.getName());
                optionList.add(valueObj);
            }
            this.moreChoosePopup.setOptions(optionList);

            this.moreChoosePopup.show(attendedContactIds, preSalseAttendedContacts);
        } else {
            ToastUtils.showToastText("该客户没有联系人");
        }
    }

    private void onServiceClick(View v) {
        //服务类型
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String id, String item) {
                LogUtils.logError("", "确定返回: " + id + "&" + item);
                // serviceId may already hold the first service option, filled by loadNewOptions; a
                // choice made here replaces it, and later reloads keep it.
                serviceId = id;
                preSalesService.setTextTwo(item);
            }

            @Override
            public void onDismiss() {

            }
        });
        singleChoosePopup.setData(findOptionValues("service_id"));
        singleChoosePopup.showWithSelection(serviceId, preSalesService);
    }

    private void onAddRequirementClick(View v) {
        // Forces add mode, so the panel opens empty even if an edit was left unsaved.
        editIndex = -1;
        showRequirementEditor();
    }

    private void onEndAtClick(int currentYear, View v) {
        // The picker allows times from January 1 of the year before currentYear to December 31 of
        // the year after; for year Y that is Y-1 to Y+1. currentYear is read once when initView
        // runs. The chosen time goes to setEndAt.
        TimeSelector timeSelector = new TimeSelector(this, this::setEndAt, (currentYear - 1) + "-1-1 00:00:00", (currentYear + 1) + "-12-31 00:00:00");
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        timeSelector.H(preSalesEndAt.getTextTwo());
        timeSelector.N(preSalesEndAt.getTextOne());
        timeSelector.O();
    }

    private void setEndAt(String time) {
        preSalesEndAt.setTextTwo(time);
    }

    private void onStartAtClick(int currentYear, View v) {
        // Same range and mode as the end-time picker; the result goes to setStartAt.
        TimeSelector timeSelector = new TimeSelector(this, this::setStartAt, (currentYear - 1) + "-1-1 00:00:00", (currentYear + 1) + "-12-31 00:00:00");
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        timeSelector.H(preSalesStartAt.getTextTwo());
        timeSelector.N(preSalesStartAt.getTextOne());
        timeSelector.O();
    }

    private void setStartAt(String time) {
        preSalesStartAt.setTextTwo(time);
    }

    private void onCloseGiveUpDialogConfirmClick(View v) {
        PopUpPromptsUtils.dismissDialog();
        exitActivity();
    }

    private static void onCloseGiveUpDialogCancelClick(View v) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Confirming the draft prompt sets draftFlag to "1" and calls savePreSales again, which then
     * skips the completeness prompt and submits a draft. The follow-up check still applies when
     * all required fields are present.
     */
    private void onCloseSaveDraftDialogConfirmClick(View v) {
        PopUpPromptsUtils.dismissDialog();
        draftFlag = "1";
        savePreSales();
    }

    private void onCloseSaveDraftDialogCancelClick(View v) {
        PopUpPromptsUtils.dismissDialog();
        draftFlag = "0";
    }

    /**
     * Listeners are attached to PopUpPromptsUtils' static ensureView and searchView right after
     * the prompt is shown, replacing the listeners a previous prompt set on them.
     */
    private void showGiveUpDialog() {
        String dialogTitle = "还未保存售前工单,是否放弃";
        String yes = ResourcesUtils.getStringSafely(R.string.give_up);
        String cancel = ResourcesUtils.getStringSafely(R.string.cancel);
        PopUpPromptsUtils.showThreeButtonPrompt(this, dialogTitle, yes, cancel);

        PopUpPromptsUtils.ensureView.setOnClickListener(PreSalesCreatActivity.this::onCloseGiveUpDialogConfirmClick);
        PopUpPromptsUtils.searchView.setOnClickListener(view -> onCloseGiveUpDialogCancelClick(view));
    }

    private void showSaveDraftDialog() {
        String dialogTitle = "信息不完整, 是否保存为草稿?";
        String yes = ResourcesUtils.getStringSafely(R.string.ensure);
        String cancel = ResourcesUtils.getStringSafely(R.string.cancel);
        PopUpPromptsUtils.showThreeButtonPrompt(this, dialogTitle, yes, cancel);
        PopUpPromptsUtils.ensureView.setOnClickListener(PreSalesCreatActivity.this::onCloseSaveDraftDialogConfirmClick);
        PopUpPromptsUtils.searchView.setOnClickListener(PreSalesCreatActivity.this::onCloseSaveDraftDialogCancelClick);
    }

    private void savePreSales() {
        // Start time, end time, client text and at least one contact are required. If any is
        // missing and no draft was confirmed, the draft prompt opens and nothing is sent; with
        // draftFlag "1", incomplete input is submitted.
        disableSaveButton();
        //开始时间，结束时间，客户，联系人 必填
        //空字段处理:
        if (!TextUtils.isEmpty(preSalesStartAt.getTextTwo()) &&
                !TextUtils.isEmpty(preSalesEndAt.getTextTwo()) &&
                !TextUtils.isEmpty(preSalesSearch.getEdieText()) &&
                attendedContactIds.size() > 0) {
            // With all required fields present, follow-up content is also required, but only while
            // followingWorkFlag is "1".
            if (("1".equals(followingWorkFlag)) && (TextUtils.isEmpty(preSalesFollowingWorkContent.getEdieText()))) {
                ToastUtils.showToastText("后续工作不能为空");
                enableSaveButton();
                return;
            }
        } else if (draftFlag.equals("0")) {
            // Saving stops here; the prompt's confirm button calls savePreSales again with
            // draftFlag "1".
            showSaveDraftDialog();
            enableSaveButton();
            return;
        }

        // A null or zero timestamp means no sign-in or sign-out happened and is sent as null; any
        // other value is formatted as a date-time string.
        String sigInTime = (signInTime == null || signInTime == 0) ? null : DateUtil.formatTimestampToDateTime(signInTime);
        String sigOutTime = (signOutTime == null || signOutTime == 0) ? null : DateUtil.formatTimestampToDateTime(signOutTime);

        //联系人
        Map contactMap = new HashMap<>();
        // Indexes follow list order; for example, ids [a, b] become
        // PreSales[attendedContacts][0]=a and PreSales[attendedContacts][1]=b.
        for (int i = 0; i < this.attendedContactIds.size(); i++) {
            contactMap.put("PreSales[attendedContacts][" + i + "]", this.attendedContactIds.get(i));
        }
        //文件 PreSales[attachmentFiles]
        Map fileMap = new HashMap<>();
        for (int i = 0; i < this.attachmentFiles.size(); i++) {
            fileMap.put("PreSales[attachmentFiles][" + i + "]", this.attachmentFiles.get(i));
        }
        LogUtils.logDefault("map ===>>>>>>: " + fileMap);
        // 需求类型
        Map requirementMap = new HashMap<>();
        // Only requirements with non-empty text are sent, keyed by product type. For example, type
        // K with text T becomes PreSales[preSalesProductTypes][K]=T.
        for (String key : productTypeMap.keySet()) {
            PreSalesInfo.ProjectTypesBean model = productTypeMap.get(key);
            String value = model.getValue();
            if (!TextUtils.isEmpty(value)) {
                requirementMap.put("PreSales[preSalesProductTypes][" + key + "]", value);
            }
        }

        // Passed this activity, and useSavingDialog returns true for this request.
        HttpSubscriber<PackResponse<IdBean>> substation = new HttpSubscriber<PackResponse<IdBean>>(this) {
            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onError(Throwable e) {
                // Re-enables saving and clears draftFlag, so the next save checks completeness
                // again.
                super.onError(e);
                enableSaveButton();
                draftFlag = "0";
                LogUtils.logError("", "请求失败 savePreSalesNew : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<IdBean> packResponse) {
                enableSaveButton();
                super.onNext(packResponse);
                // On code 200 the first message's success text is shown, the screen closes and
                // true is posted under the tag RefreshPreSales. Any other code only resets
                // draftFlag. The button is re-enabled before either case.
                switch (packResponse.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(packResponse.getMsg().get(0).getSuccess());

                        exitActivity();
                        EventBus.getDefault().post(true, "RefreshPreSales");

                        break;
                    default:
                        draftFlag = "0";
                        break;
                }
            }
        };
        // The arguments are positional, so their order must match the parameter list of
        // saveNewForm10. Coordinates are turned into strings by concatenation.
        subscribeHttp(ObjectRequest.getInstance().saveNewForm10(caseId, clientId, serviceId, preSalesDescription.getEdieText(),
                preSalesAssessm.getEdieText(), preSalesFollowingWorkContent.getEdieText(), followingWorkFlag,
                requirementMap, contactMap, signInLongitude + "", signInLatitude + "", signInAddress,
                sigInTime, signOutLongitude + "", signOutLatitude + "", signOutAddress,
                sigOutTime, preSalesStartAt.getTextTwo(), preSalesEndAt.getTextTwo(),
                fileMap, draftFlag, signInDistance, signOutDistance), substation);
    }

    private void enableSaveButton() {
        // Guarded for a null preSalesSave, as after the view bindings have been cleared.
        if (preSalesSave != null) {
            preSalesSave.setEnabled(true);
            preSalesSave.setAlpha(1f);
        }
    }

    private void disableSaveButton() {
        // Same null guard as enableSaveButton; when not null, the button is disabled and dimmed to
        // 0.6 alpha.
        if (preSalesSave != null) {
            preSalesSave.setEnabled(false);
            preSalesSave.setAlpha(0.6f);
        }
    }

    /**
     * 根据请求码获取定位, 或申请定位权限后打开定位页
     *
     * @param requestCode 请求码
     */
    private void checkLocationPermission(int requestCode, String tip) {
        // requestCodeLocation asks for a fix straight away; requestCodePermission goes through the
        // permission request instead. Any other code does nothing.
        if (requestCode == requestCodeLocation) {
            requestLocation();
        } else if (requestCode == requestCodePermission) {
            // Asks for both coarse and fine location through Acp on the top activity. It opens
            // AmapLocationActivity when they are granted and shows a toast when they are denied.
            Acp.getInstance(Platform.getInstance().getTopActivity()).request(new AcpOptions.Builder()
                            .setPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            LogUtils.logError("", "获取定位权限成功");
                            BaseActivity.launchActivity(AmapLocationActivity.class);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtils.showToast("请检查定位权限");
                            LogUtils.logError("", "获取定位权限失败");
                        }
                    });
        }
    }

    private void requestLocationWithPrompt(int requestCode) {
        // Signing out with no recorded sign-in position is given its own tip text; every other
        // request uses the general one.
        if (!isSignIn && (signInLatitude == null || signInLatitude == 0)) {
            checkLocationPermission(requestCode, "未签到，是否签退?");
        } else {
            checkLocationPermission(requestCode, "是否获取当前定位?");
        }
    }

    private void searchClientByName(String keyword) {
        HttpSubscriber<PackResponse<List<KeyNameBean>>> substation = new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchClientByName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> listPackResponse) {
                super.onNext(listPackResponse);
                // Only a 200 reply updates the client dropdown; other codes and errors leave the
                // earlier results in place.
                switch (listPackResponse.getCode()) {
                    case "200":
                        preSalesSearch.setData(listPackResponse.getData());
                        break;
                }
            }
        };
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(keyword), substation);
    }

    private void loadClientContacts() {
        HttpSubscriber<PackResponse<List<KeyNameBean>>> substation = new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchContactByClient : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> listPackResponse) {
                super.onNext(listPackResponse);
                switch (listPackResponse.getCode()) {
                    case "200":
                        // Stores the contact list for onContactClick even when no automatic add
                        // happens.
                        contacts = listPackResponse.getData();
                        //自动添加contactId传递过去的联系人
                        if (!contactsLoaded && contactId != null && !attendedContactIds.contains(contactId)) {
                            // The flag is set before the search, so the automatic add is attempted
                            // only once; a contactId missing from this client's list is not tried
                            // again on later loads.
                            contactsLoaded = true;
                            if (contacts != null && !contacts.isEmpty()) {
                                for (int i = 0; i < contacts.size(); i++) {
                                    KeyNameBean keyName = contacts.get(i);
                                    if (contactId.equals(keyName.getKey())) {
                                        // appendContact changes a view and an adapter-free list,
                                        // so it is posted to the UI thread. The loop stops at the
                                        // first matching key.
                                        runOnUiThread(() -> appendContact(keyName));
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                }
            }

            private void appendContact(KeyNameBean keyName) {
                attendedContactIds.add(contactId);
                String alreadyText = preSalseAttendedContacts.getTextTwo();
                // A new name is joined to existing text with a space; for example, existing text
                // "A" plus contact B gives "A B".
                if (alreadyText.isEmpty()) {
                    preSalseAttendedContacts.setTextTwo(keyName.getName());
                } else {
                    preSalseAttendedContacts.setTextTwo(alreadyText + " " + keyName.getName());
                }
            }
        };
        subscribeHttp(ObjectRequest.getInstance().getKeyNames4(clientId), substation);
    }

    /**
     * 显示编辑框
     */
    private void showRequirementEditor() {
        // Add mode resets the type row to the placeholder and empties the box, so the working copy
        // has no key until a type is picked.
        if (editIndex == -1) {
            reqType.setTextTwo(getString(R.string.required_choose));
            // 弹出
            currentProjectType = new PreSalesInfo.ProjectTypesBean();
            etDesc.setText("");
        } else {
            // editIndex must be a valid position in productTypeKeys, and its key must still be
            // present in the map.
            String key = productTypeKeys.get(editIndex);
            PreSalesInfo.ProjectTypesBean projectType = productTypeMap.get(key);

            // The stored entry is copied field by field, so edits in the panel do not touch it
            // until onSaveRequirement puts the copy back.
            currentProjectType = new PreSalesInfo.ProjectTypesBean();
            currentProjectType.setKey(projectType.getKey());
            currentProjectType.setName(projectType.getName());
            currentProjectType.setValue(projectType.getValue());

            reqType.setTextTwo(projectType.getName());
            etDesc.setText(projectType.getValue());
        }
        slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    /**
     * 加载新建所需的选项
     */
    public void loadNewOptions() {
        // This runs on every onResume. Each time, it rebuilds projectTypes and
        // potentialRequirements and sets serviceId to the first service option if none is chosen.
        HttpSubscriber<PackResponse<GetNew>> substation = new HttpSubscriber<PackResponse<GetNew>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getNewAction : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetNew> getNewPackResponse) {
                super.onNext(getNewPackResponse);
                switch (getNewPackResponse.getCode()) {
                    case "200":
                        // Option groups are matched by substring of their key, and every matching
                        // group is added in turn. For example, two groups whose keys both contain
                        // preSalesProductTypes put both groups' values into projectTypes.
                        options = getNewPackResponse.getData().getOptions();
                        projectTypes.clear();
                        for (int i = 0; i < options.size(); i++) {
                            if (options.get(i).getKey().contains("preSalesProductTypes")) {
                                for (int j = 0; j < options.get(i).getValue().size(); j++) {
                                    LogUtils.logError("", "添加 : " + options.get(i).getKey());
                                    PreSalesInfo.ProjectTypesBean projectType = new PreSalesInfo.ProjectTypesBean();
                                    projectType.setName(options.get(i).getValue().get(j).getName());
                                    projectType.setKey(options.get(i).getValue().get(j).getKey());
                                    projectTypes.add(projectType);
                                }
                            }
                        }
                        typeAdapter.notifyDataSetChanged();

                        potentialRequirements.clear();
                        for (int i = 0; i < options.size(); i++) {
                            if (options.get(i).getKey().contains("potentialRequirements")) {
                                for (int j = 0; j < options.get(i).getValue().size(); j++) {
                                    LogUtils.logError("", "添加 : " + options.get(i).getKey());
                                    PreSalesInfo.PotentialRequirementsBean requirement = new PreSalesInfo.PotentialRequirementsBean();
                                    requirement.setName(options.get(i).getValue().get(j).getName());
                                    requirement.setKey(options.get(i).getValue().get(j).getKey());
                                    potentialRequirements.add(requirement);
                                }
                            }
                        }
                        // 查看服务类型
                        List<OptionsBean.ValueBean> serviceTypes = findOptionValues("service_id");
                        // A default service is filled in only when none is chosen yet, so a user's
                        // pick survives later reloads.
                        if (serviceTypes.size() > 0 && TextUtils.isEmpty(serviceId)) {
                            preSalesService.setTextTwo(serviceTypes.get(0).getName());
                            serviceId = serviceTypes.get(0).getKey();
                        }
                        // The adapter is pointed back at potentialRequirements, the list just
                        // rebuilt.
                        requirementsAdapter.setItems(potentialRequirements);
                        requirementsAdapter.notifyDataSetChanged();
                        break;
                }
            }
        };
        // Options are requested for the pre-sales type together with the case id from the intent.
        subscribeHttp(ObjectRequest.getInstance().getNewWithType("pre-sales", caseId), substation);
    }

    /**
     * 获取定位
     */
    private void requestLocation() {
        // A progress dialog stays up while locating; onLocationResult dismisses it before any
        // check.
        MyProgressDialog progressDialog = new MyProgressDialog(this, true);
        progressDialog.show();
        LocationUtil.startLocationWithListener(this, aMapLocation -> onLocationResult(progressDialog, aMapLocation));
    }

    private void onLocationResult(MyProgressDialog progressDialog, AMapLocation aMapLocation) {
        progressDialog.dismiss();
        // A fix with zero latitude or longitude counts as failed, and so does one without an
        // address, so a stored position always comes with an address.
        if (aMapLocation == null || aMapLocation.getLatitude() == 0 || aMapLocation.getLongitude() == 0) {
            ToastUtils.showToast("定位失败，请检查定位权限");
            return;
        }
        if (TextUtils.isEmpty(aMapLocation.getAddress())) {
            ToastUtils.showToast("定位失败，请重试");
            return;
        }

        // The isSignIn value set by the last refresh listener decides whether the sign-in or the
        // sign-out fields are replaced.
        if (isSignIn) {
            signInLongitude = aMapLocation.getLongitude();
            signInLatitude = aMapLocation.getLatitude();
            // 存储签到数据
            signInAddress = aMapLocation.getAddress();
            preSalesSignIn.setAddress(signInAddress);
            preSalesSignIn.setLabel("重新签到");
        } else {
            signOutLongitude = aMapLocation.getLongitude();
            signOutLatitude = aMapLocation.getLatitude();

            signOutAddress = aMapLocation.getAddress();
            preSalesSignOut.setAddress(signOutAddress);
            preSalesSignOut.setLabel("重新签退");
        }
        // isOutRefresh true makes the reply also set the start or end time from the server.
        requestClientDistance(true, isSignIn);
    }

    /**
     * 客户签到签退处理
     *
     * @param isOutRefresh 是否根据返回结果更新界面
     * @param isLog        区分签到还是签退变量
     */
    private void requestClientDistance(Boolean isOutRefresh, Boolean isLog) {
        // The coordinates are read here, when the request is made, from the pair that isLog
        // selects.
        Double longitude = isLog ? signInLongitude : signOutLongitude;
        Double latitude = isLog ? signInLatitude : signOutLatitude;
        HttpSubscriber<PackResponse<ClientInstanceInfo>> substribe = new HttpSubscriber<PackResponse<ClientInstanceInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getClientDistance : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<ClientInstanceInfo> model) {
                super.onNext(model);
                switch (model.getCode()) {
                    case "200":
                        // A response with isOutRefresh false changes no time; it only stores and
                        // shows the distance.
                        if (isOutRefresh) {
                            // A sign-in reply sets the start time and locks the start-time picker;
                            // a sign-out reply does the same for the end time.
                            if (isLog) {
                                // Taking the server time as the start clears the end time text,
                                // and removing the listener keeps the start time from being
                                // changed by hand.
                                signInTime = model.getData().getTime();
                                preSalesStartAt.setTextTwo(DateUtil.formatTimestamp(model.getData().getTime(), "yyyy-MM-dd HH:mm"));
                                preSalesStartAt.setOnImageClickListener(null);

                                clearEndAt();
                            } else {
                                // A sign-out also hides the sign-in button, so signing in is no
                                // longer offered after signing out.
                                signOutTime = model.getData().getTime();
                                preSalesSignIn.setButtonVisibility(View.GONE);

                                preSalesEndAt.setTextTwo(DateUtil.formatTimestamp(model.getData().getTime(), "yyyy-MM-dd HH:mm"));
                                preSalesEndAt.setOnImageClickListener(null);

                                // The start time text is cleared when there is no sign-in
                                // position, for example when signing out without signing in.
                                clearStartAtIfInvalid();
                            }

                            // The view that shows the distance and time matches the record being
                            // updated.
                            SignInView2 context = isLog ? preSalesSignIn : preSalesSignOut;

                            // Without a model in the reply, the times are still set, but no
                            // distance is stored or shown.
                            if (model.getData().getModel() != null) {
                                String distance = model.getData().getModel().getDistance();
                                if (isLog) {// 签到
                                    PreSalesCreatActivity.this.signInDistance = distance;
                                } else {// 签退
                                    PreSalesCreatActivity.this.signOutDistance = distance;
                                }
                                // The exact string "999999999" is shown as a blank distance; any
                                // other value is shown as received. Both are stored unchanged for
                                // sending.
                                if (!"999999999".equals(distance)) {
                                    context.setInstanceAndTimestamp(distance, model.getData().getTime(), isLog);
                                } else {
                                    context.setInstanceAndTimestamp("", model.getData().getTime(), isLog);
                                }
                            }
                        } else if (model.getData().getModel() != null) {
                            // Distance-only update: the stored sign-in or sign-out time is shown
                            // alongside the new distance.
                            String distance = model.getData().getModel().getDistance();
                            // With no timestamp recorded yet, 0 is shown in place of a time.
                            Long time = isLog ? signInTime : signOutTime;
                            if (isLog) {
                                PreSalesCreatActivity.this.signInDistance = distance;
                            } else {
                                PreSalesCreatActivity.this.signOutDistance = distance;
                            }
                            (isLog ? preSalesSignIn : preSalesSignOut).setInstanceAndTimestamp(
                                    "999999999".equals(distance) ? "" : distance, time != null ? time : 0L, isLog);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // The client id and both coordinates are sent as strings.
        subscribeHttp(ObjectRequest.getInstance()
                .getClientInstance(clientId, longitude + "", latitude + ""), substribe);

    }

    /**
     * Built in initView; loadNewOptions refreshes its rows.
     */
    private MyRequirementsAdapter requirementsAdapter;


    /**
     * Lists the potential-requirement options as rows, each with a title and a text box. Typed
     * text is recorded in requirementsMap under the option's key.
     */
    public class MyRequirementsAdapter extends RecyclerView.Adapter<MyRequirementsAdapter.MyViewHolder> {
        private List<PreSalesInfo.PotentialRequirementsBean> items;
        private final LayoutInflater inflater;

        public MyRequirementsAdapter(Context context, List<PreSalesInfo.PotentialRequirementsBean> items) {
            // Keeps the list reference it is given, so changes made to potentialRequirements show
            // after notifyDataSetChanged.
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Only swaps the reference; the caller must call notifyDataSetChanged afterwards.
         */
        public void setItems(List<PreSalesInfo.PotentialRequirementsBean> items) {
            this.items = items;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.cl_title_edit_image, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            //点击
            holder.container.setOnClickListener(view -> focusInput(holder, view));
            // Tapping the row moves focus to its text box and shows the keyboard.
            holder.editView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Text equal to the not_set string, or empty text, is not recorded. The key
                    // comes from the option at the bound position.
                    if (!s.toString().equals(ResourcesUtils.getStringSafely(R.string.not_set)) && !TextUtils.isEmpty(s.toString())) {
                        requirementsMap.put("PreSales[potentialRequirements][" + items.get(position).getKey() + "]", s.toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            holder.titleView.setText(items.get(position).getName());
            holder.editView.setText(items.get(position).getValue());
        }

        /**
         * Static because it needs only the holder passed in and no adapter state.
         */
        private static void focusInput(MyViewHolder holder, View view) {
            holder.editView.requestFocus();
            InputMethodUtil.showKeyboardIfHidden();
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty.
            return items == null ? 0 : items.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            EditText editView;
            RelativeLayout container;

            public MyViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.tv_tei_textone);
                editView = (EditText) itemView.findViewById(R.id.tv_tei_edit);
                container = (RelativeLayout) itemView.findViewById(R.id.tv_tei_rl);
            }
        }
    }


    /**
     * Shows saved requirements in productTypeKeys order, each with an edit and a delete action.
     */
    public class MyTypeAdapter extends RecyclerView.Adapter<MyTypeAdapter.MyViewHolder> {
        private final LayoutInflater inflater;

        public MyTypeAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_presales_req, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Rows are reached through productTypeKeys and read from the map, so each key must
            // have an entry there.
            PreSalesInfo.ProjectTypesBean item = productTypeMap.get(productTypeKeys.get(position));
            holder.nameView.setText(item.getName());
            holder.descView.setText(item.getValue());
            // Delete works by the item's key rather than by position.
            holder.deleteView.setOnClickListener(v -> onDeleteClick(item, v));
            // The position captured here is the one used for editing; every change calls
            // notifyDataSetChanged, which rebinds the rows.
            holder.editView.setOnClickListener(v -> onEditClick(position, v));
        }

        private void onEditClick(int position, View v) {
            // Switches the panel to edit mode for this row before opening it.
            editIndex = position;
            showRequirementEditor();
        }

        //删除需求类型
        private void onDeleteClick(PreSalesInfo.ProjectTypesBean item, View v) {
            //删除
            productTypeKeys.remove(item.getKey());
            // The key list and the map are both cleared of this type, which keeps them in step for
            // onBindViewHolder.
            productTypeMap.remove(item.getKey());
            // 更新视图
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // The row count follows the key list, not the map.
            return productTypeKeys.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView descView;
            TextView editView;
            TextView deleteView;

            public MyViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.tv_name);
                descView = (TextView) itemView.findViewById(R.id.tv_desc);
                editView = (TextView) itemView.findViewById(R.id.tv_edit);
                deleteView = (TextView) itemView.findViewById(R.id.tv_delete);
            }

        }
    }

    /**
     * Adds dividerHeight below each row and draws a divider rectangle under the rows across the
     * padded width.
     */
    public class MyDeviderDecoration extends RecyclerView.ItemDecoration {
        private int dividerHeight;
        private Paint dividerPaint;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each row gets dividerHeight of extra space at its bottom, which onDraw paints.
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            //获取子view个数
            int childCount = parent.getChildCount();
            //获取左边距
            int left = parent.getPaddingLeft();
            //获取右边距
            int right = parent.getWidth() - parent.getPaddingRight();

            int i;
            // The last visible child is skipped, so three visible children get two drawn dividers.
            int count = childCount - 1;
            for (i = 0; i < count; i++) {
                //获取子view
                View childView = parent.getChildAt(i);
                //获取top
                int top = childView.getBottom();
                //获取bottom
                int bottom = childView.getBottom() + dividerHeight;
                //绘制矩形
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    /**
     * 查找相关的options
     */
    private List<OptionsBean.ValueBean> findOptionValues(String key) {
        LogUtils.logError("", "option : " + options.size());
        // Returns the value list of the first group whose key contains the given key as a
        // substring. Order matters when more than one key matches.
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getKey().contains(key)) {
                return options.get(i).getValue();
            }
        }
        // A new empty list is returned when no group matches, which includes the case where
        // options have not loaded yet.
        return new ArrayList<>();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so the photo view can handle the requests it started.
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives a place picked on the map page. Like onLocationResult, it fills the sign-in or
     * sign-out fields chosen by isSignIn and then requests the distance with a time update.
     */
    @Subscriber(tag = "SignInAddressInfo")
    public void SignInAddressInfo(SearchAddressInfo info) {
        LogUtils.logError("", "收到通知 : " + info);
        // A null event changes nothing.
        if (info != null) {
            if (isSignIn) {
                signInLongitude = info.latLonPoint.getLongitude();
                signInLatitude = info.latLonPoint.getLatitude();
                // 存储签到数据
                signInAddress = info.addressName;

                preSalesSignIn.setAddress(signInAddress);

                preSalesSignIn.setLabel("重新签到");
            } else {
                signOutLongitude = info.latLonPoint.getLongitude();
                signOutLatitude = info.latLonPoint.getLatitude();

                signOutAddress = info.addressName;
                preSalesSignOut.setAddress(signOutAddress);
                preSalesSignOut.setLabel("重新签退");
            }
            // isOutRefresh true, so the server time becomes the start or end time.
            requestClientDistance(true, isSignIn);
        }
    }

    private void clearEndAt() {
        preSalesEndAt.setTextTwo("");
    }

    /**
     * Clears the start time only when no sign-in position is stored; a recorded position leaves it
     * unchanged.
     */
    private void clearStartAtIfInvalid() {
        Double latitude = signInLatitude;
        Double longitude = signInLongitude;
        // A null or 0.0 coordinate counts as no sign-in, the same test used before the distance
        // requests.
        if (latitude == null || longitude == null || latitude == 0.0 || longitude == 0.0) {
            preSalesStartAt.setTextTwo("");
        }
    }

    @Override
    public void onBackPressed() {
        // An open requirement panel is closed first; otherwise default back handling runs.
        if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view fields are bound after super.onCreate returns.
        super.onCreate(savedInstanceState);
        //为当前界面设置butterknife注解
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-down closes an open requirement panel, otherwise opens the give-up prompt, and
        // consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                onBackPressed();
            } else {
                showGiveUpDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Options reload on every resume, including after returning from AmapLocationActivity.
        loadNewOptions();
    }
}
