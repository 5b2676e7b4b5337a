/*
 * Edits one client record: the current data and the option lists arrive as a sticky
 * "notifyClientInfo" EventBus event, which fills the form. Each choice field opens the same shared
 * options popup. The popup's listener is replaced on every open, and the chosen key goes into that
 * field's own string. Working addresses are a list matched in order with child rows of
 * llAddresses. Picked or edited addresses come back through the "WorkingAddresses" event, and
 * editingAddressIndex decides whether the address is appended or replaces a row. Saving checks the
 * required keys, turns the addresses into indexed form parameters and submits everything; on code
 * "200" it closes and posts "RefreshClient". The screen also handles camera and album permission
 * requests and crops the chosen image.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welnolor.bms.R;
import com.welnolor.bms.model.ClientInfo;
import com.welnolor.bms.model.ContactInfo;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.WorkingAddressesBean;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.bms.utils.ImageCropUtils;
import com.welnolor.bms.utils.LocationUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.soundcloud.android.crop.Crop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ClientEditActivity extends BaseActivity {

    @BindView(R.id.creat_client_back)
    ImageText creatClientBack;
    @BindView(R.id.creat_client_save)
    TextView creatClientSave;
    @BindView(R.id.create_client_name)
    TextEditImage createClientName;
    @BindView(R.id.client_info_from)
    TextTextImage clientInfoFrom;
    @BindView(R.id.create_client_client_type)
    TextTextImage createClientClientType;
    @BindView(R.id.create_client_client_class)
    TextTextImage createClientClientClass;
    @BindView(R.id.create_client_client_industry)
    TextTextImage createClientClientIndustry;
    @BindView(R.id.create_client_company_nature)
    TextTextImage createClientCompanyNature;
    @BindView(R.id.create_client_sales_rep)
    TextTextImage createClientSalesRep;
    @BindView(R.id.my_scroll)
    ScrollView myScroll;
    @BindView(R.id.item_add)
    ImageView itemAdd;
    @BindView(R.id.ll_addresses)
    LinearLayout llAddresses;
    /**
     * Filled with the labels "0" to "19" by initData.
     */
    public List<String> indexLabels;
    /**
     * The option keys chosen for each field, not their display names. An empty value means nothing
     * is chosen yet, and saveClient passes these to hasEmptyArgument before it submits.
     */
    String clientType = "";
    String clientClass = "";
    String companyNature = "";
    /**
     * Id of the contact the client came from. It is set either by picking a contact or by the
     * loaded record, and stays "" if neither happens.
     */
    private String fromContactId = "";
    String clientIndustry = "";
    String salesRepId = "";
    private SingleChoosePopUpwindow photoPopup;
    /**
     * One popup shared by every choice field; each click handler sets its own listener and data
     * before showing it.
     */
    private SingleChooseForOpetionPopUpwindow optionsPopup;
    private String clientId;
    /**
     * Read from the "pick_up" extra with false as the default; it stays null when the intent has
     * no extras.
     */
    private Boolean pickUp;
    /**
     * Replaced by notifyClientInfo. Until then getOptionValues finds no group and returns an empty
     * list.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Entry i is shown by child i of llAddresses. The add, edit and remove paths change the list
     * and the views together to keep that pairing.
     */
    private List<WorkingAddressesBean> workingAddresses = new ArrayList<>();
    /**
     * -1 means the next address from the picker is appended. Any other value is the list position
     * and row that the address replaces.
     */
    int editingAddressIndex = -1;

    @Override
    protected void initData() {
        // Adds to indexLabels, so that list must already exist; initView creates it.
        for (int i = 0; i < 20; i++) {
            indexLabels.add("" + i);
        }
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            clientId = bundle.getString("clientId");
            pickUp = bundle.getBoolean("pick_up", false);
        }
        // Only logs. A null clientId still reaches saveClient, where clientId + "" turns it into
        // the text "null".
        if (clientId == null || "0".equals(clientId)) {
            LogUtils.logError("", "客户ID为 null");
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_client);
        // Sticky registration delivers a GetClientEditInfo posted before this screen registered,
        // so notifyClientInfo can still fill the form.
        EventBus.getDefault().registerSticky(this);

        creatClientBack.setOnImageClickListener(view -> onBackClicked(view));
        indexLabels = new ArrayList<>();
        // Created once and reused by every choice field.
        if (optionsPopup == null) {
            optionsPopup = new SingleChooseForOpetionPopUpwindow(this);
        }

        createClientClientType.setOnImageClickListener(view -> onClientTypeClicked(view));
        createClientClientClass.setOnImageClickListener(view -> onClientClassClicked(view));
        createClientClientIndustry.setOnImageClickListener(view -> onClientIndustryClicked(view));
        createClientCompanyNature.setOnImageClickListener(view -> onCompanyNatureClicked(view));
        clientInfoFrom.setOnImageClickListener(view -> onFromContactClicked(view));
        itemAdd.setOnClickListener(view -> onAddAddressClicked(view));
        createClientSalesRep.setOnImageClickListener(view -> onSalesRepClicked(view));
    }

    /**
     * 获取销售的选项
     */
    private void onSalesRepClicked(View view) {
        // Setting a fresh listener on each open ensures a selection updates only the field that
        // opened the popup.
        optionsPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemSelected(String key, String value) {
                createClientSalesRep.setTextTwo(value);
                salesRepId = key;
            }
        });
        // Unlike the other choice fields, the sales popup is shown only when at least one option
        // exists.
        List<OptionsBean.ValueBean> valueBeans = getOptionValues("sales_rep");
        if (valueBeans != null && valueBeans.size() > 0) {
            optionsPopup.setData(valueBeans);
            // The current key is passed so the popup can show which option is already selected.
            optionsPopup.showWithSelection(salesRepId, createClientClientClass);
        }
    }


    /**
     * Registered as a field initializer so the launcher exists before the activity is started,
     * which the Activity Result API requires; results go to onContactPicked.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),this::onContactPicked);

    /**
     * 获取联系人选项
     */
    private void onContactPicked(ActivityResult result) {
        // Cancelled results and results without data leave the form unchanged.
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            String s = result.getData().getStringExtra("result");
            // When TextUtil.a(s) is true the result is dropped without parsing.
            if (TextUtil.a(s)) {
                return;
            }
            // The "result" extra carries the chosen contact as JSON, which is mapped onto
            // ContactInfo.
            ContactInfo contactInfo = new Gson().fromJson(s, ContactInfo.class);
            showContactInfo(contactInfo);
        }
    }

    private void onFromContactClicked(View view) {
        activityResultLauncher.launch(new Intent(this, SearchContactActivity.class));
    }

    /**
     * 获取行业选项
     */
    private void onClientIndustryClicked(View view) {
        optionsPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemSelected(String key, String value) {
                createClientClientIndustry.setTextTwo(value);
                clientIndustry = key;
            }
        });
        optionsPopup.setData(getOptionValues("client_industry"));
        optionsPopup.showWithSelection(clientIndustry, createClientClientClass);
    }

    /**
     * 获取客户级别选项
     */
    private void onClientClassClicked(View view) {
        optionsPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemSelected(String key, String value) {

                createClientClientClass.setTextTwo(value);
                clientClass = key;
            }
        });
        optionsPopup.setData(getOptionValues("client_class"));
        optionsPopup.showWithSelection(clientClass, createClientClientClass);
    }

    /**
     * 获取公司性质选项
     */
    private void onCompanyNatureClicked(View view) {
        optionsPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemSelected(String key, String value) {

                createClientCompanyNature.setTextTwo(value);
                companyNature = key;
            }
        });
        optionsPopup.setData(getOptionValues("company_nature"));
        optionsPopup.showWithSelection(companyNature, createClientCompanyNature);
    }

    /**
     * 显示对应的选项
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

    /**
     * 获取客户类型选项
     */
    private void onClientTypeClicked(View view) {
        optionsPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemSelected(String key, String value) {

                createClientClientType.setTextTwo(value);
                clientType = key;
            }
        });
        optionsPopup.setData(getOptionValues("client_type"));
        optionsPopup.showWithSelection(clientType, createClientClientType);
    }
//权限的相关处理
    public void requestCameraPermission() {
        // Camera and storage write access are requested together. Both outcomes close photoPopup:
        // on grant the camera starts, and on denial a toast is shown.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE").build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        LogUtils.logError("", "获取权限成功");
                        photoPopup.dismiss();
                        ImageCropUtils.startCamera(ClientEditActivity.this);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        LogUtils.logError("", "获取权限失败");
                        photoPopup.dismiss();
                        ToastUtils.showShortToast("请打开拍照权限");
                    }
                });
    }

    public void requestAlbumPermission() {
        // The album needs only storage read access; both outcomes close photoPopup as the camera
        // path does.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions("android.permission.READ_EXTERNAL_STORAGE").build(), new AcpListener() {
            @Override
            public void onGranted() {
                LogUtils.logError("", "获取权限成功");
                photoPopup.dismiss();
                ImageCropUtils.startGallery(ClientEditActivity.this);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                LogUtils.logError("", "获取权限失败");
                photoPopup.dismiss();
                ToastUtils.showShortToast("请打开拍照权限");
            }
        });
    }

    /**
     * Builds the source label as the contact's name plus a second line naming its client or
     * supplier. The client wins when both exist, and neither gives the bare name.
     */
    private void showContactInfo(ContactInfo contactInfo) {
        ContactInfo.ClientBean client = contactInfo.getClient();
        ContactInfo.SupplierBean supplier = contactInfo.getSupplier();
        if (client != null) {
            clientInfoFrom.setTextTwo(contactInfo.getName() + "\n客户：" + client.getName());
        } else if (supplier != null) {
            clientInfoFrom.setTextTwo(contactInfo.getName() + "\n供应商：" + supplier.getName());
        } else {
            clientInfoFrom.setTextTwo(contactInfo.getName());
        }
        // The id is turned into text so it can go into the form as a string.
        fromContactId = contactInfo.getId() + "";
    }

    /**
     * 填充服务器返回的客户信息
     */
    private void fillClientInfo(ClientInfo clientInfo) {
        // Uses the same label format as showContactInfo but from the loaded record. Without a
        // source contact it shows the not_set text and leaves fromContactId unchanged.
        ClientInfo.FromContactBean fromContactBean = clientInfo.getFromContact();
        if (fromContactBean != null) {
            ClientInfo.FromContactBean.ClientBean client = fromContactBean.getClient();
            ClientInfo.FromContactBean.SupplierBean supplier = fromContactBean.getSupplier();
            if (client != null) {
                clientInfoFrom.setTextTwo(fromContactBean.getName() + "\n客户：" + client.getName());
            } else if (supplier != null) {
                clientInfoFrom.setTextTwo(fromContactBean.getName() + "\n供应商：" + supplier.getName());
            } else {
                clientInfoFrom.setTextTwo(fromContactBean.getName());
            }
            fromContactId = fromContactBean.getId() + "";
        } else {
            clientInfoFrom.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // The title depends on whether the record already has a sales_rep value.
        if (TextUtil.a(clientInfo.getSales_rep())) {
            creatClientBack.setTvItText(ResourcesUtils.getStringSafely(R.string.pick_up_client_title));
        } else {
            creatClientBack.setTvItText(ResourcesUtils.getStringSafely(R.string.edit_client_title));
        }
        // The keys are copied even when the matching display objects below are absent, so a field
        // can hold a key while showing no name.
        clientType = clientInfo.getClient_type();
        clientClass = clientInfo.getClient_class();
        companyNature = clientInfo.getCompany_nature();
        clientIndustry = clientInfo.getClient_industry();
        // salesRepId is only taken over when the sales rep object exists; otherwise it keeps its
        // current value.
        if (clientInfo.getSalesRep() != null) {
            salesRepId = clientInfo.getSales_rep();
            createClientSalesRep.setTextTwo(clientInfo.getSalesRep().getName());
        }
        LogUtils.logError("", "客户名称 : " + clientInfo.getName());

        createClientName.setTextTwo(clientInfo.getName());

        if (clientInfo.getCompanyNature() != null) {
            createClientCompanyNature.setTextTwo(clientInfo.getCompanyNature().getName());
        }
        if (clientInfo.getClientIndustry() != null) {
            createClientClientIndustry.setTextTwo(clientInfo.getClientIndustry().getName());
        }
        if (clientInfo.getClientClass() != null) {
            createClientClientClass.setTextTwo(clientInfo.getClientClass().getName());
        }
        if (clientInfo.getClientType() != null) {
            createClientClientType.setTextTwo(clientInfo.getClientType().getName());
        }
        List<WorkingAddressesBean> workingAddressesBeans = clientInfo.getTransformedAddresses();

        // Rows are cleared before rebuilding, but workingAddresses is only appended to here.
        llAddresses.removeAllViews();
        if (workingAddressesBeans != null) {
            for (WorkingAddressesBean workingAddressesBean : workingAddressesBeans) {
                // addAddressView inflates a new row only while editingAddressIndex is -1, which is
                // its starting value.
                workingAddresses.add(workingAddressesBean);
                addAddressView(workingAddressesBean);
            }
        }
    }

    /**
     * 显示地址信息
     */
    private void addAddressView(WorkingAddressesBean workingAddressesBean) {

        View addressView;
        // -1 inflates and appends a new row. Any other value reuses the existing row at that index
        // and rebinds its text and listeners to the new bean.
        boolean newView = editingAddressIndex == -1;
        if (newView) {
            addressView = getLayoutInflater().inflate(R.layout.item_client_address, llAddresses, false);
        } else {
            addressView = llAddresses.getChildAt(editingAddressIndex);
        }
        TextView textView = addressView.findViewById(R.id.tv_address);
        ImageView del = addressView.findViewById(R.id.iv_del);
        textView.setText(workingAddressesBean.getDisplay());
        // Both listeners capture this bean, so delete and edit later locate it in workingAddresses
        // through remove and indexOf.
        del.setOnClickListener((view) -> removeAddressView(addressView, workingAddressesBean, view));
        addressView.setOnClickListener((view) -> openAddressPicker(workingAddressesBean, view));
        // A reused row is already in the layout, so only new rows are added.
        if (newView) {
            llAddresses.addView(addressView);
        }
    }

    /**
     * 打开地址信息
     */
    private void openAddressPicker(WorkingAddressesBean workingAddressesBean, View view) {
        LocationUtil.startLocation(this);
        // indexOf uses equals and picks the row and entry that the next "WorkingAddresses" event
        // replaces. If the bean is not found, it yields -1 and the returned address is appended
        // instead.
        editingAddressIndex = workingAddresses.indexOf(workingAddressesBean);
        Bundle bundle = new Bundle();
        bundle.putDouble("longitude", workingAddressesBean.getLatLonPoint().getLongitude());
        bundle.putDouble("latitude", workingAddressesBean.getLatLonPoint().getLatitude());
        bundle.putString("address", workingAddressesBean.getDisplay());
        // The picker opens with this address's coordinates and display text.
        launchActivityWithExtras(SearchAddressActivity.class, bundle);
    }

    /**
     * 去除地址
     */
    private void removeAddressView(View addressView, WorkingAddressesBean workingAddressesBean, View view) {
        // Removing the view and the entry together shifts later rows and entries down by one, so
        // their positions still match.
        llAddresses.removeView(addressView);
        workingAddresses.remove(workingAddressesBean);
    }

    @OnClick(value = {R.id.creat_client_save})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.creat_client_save) {
            // The button is disabled and dimmed so a save cannot be sent twice. Each way out of
            // saveClient, including both request callbacks, ends in enableSaveButton.
            view.setEnabled(false);
            view.setAlpha(0.6f);
            saveClient();
        }
    }

    /**
     * 保存客户的相关信息
     */
    private void saveClient() {
        Map<String, String> map = new HashMap<>();
        // With no addresses, one empty "Clients[workingAddresses]" key is sent instead of indexed
        // entries. Two addresses give keys [0][address1] through [1][region_id], ten entries in
        // all.
        if (workingAddresses.isEmpty()) {
            map.put("Clients[workingAddresses]", "");
        } else {
            for (int i = 0; i < workingAddresses.size(); i++) {
                WorkingAddressesBean workingAddress = workingAddresses.get(i);
                map.put("Clients[workingAddresses][" + i + "][address1]", workingAddress.getAddress());
                map.put("Clients[workingAddresses][" + i + "][address2]", workingAddress.getDisplay());
                map.put("Clients[workingAddresses][" + i + "][lat]", String.valueOf(workingAddress.getLatLonPoint().getLatitude()));
                map.put("Clients[workingAddresses][" + i + "][lng]", String.valueOf(workingAddress.getLatLonPoint().getLongitude()));
                map.put("Clients[workingAddresses][" + i + "][region_id]", String.valueOf(workingAddress.getAdCode()));
            }
        }
        String user_id = MyController.basicData.getUserId();
        // A null or empty user id stops the save with a prompt to log in again.
        if (user_id != null && TextUtils.isEmpty(user_id) == false) {
            // Name and the four chosen keys are required; salesRepId and fromContactId may still
            // be sent as "".
            if (hasEmptyArgument(createClientName.getEdieText(),
                    clientType,
                    clientClass,
                    clientIndustry,
                    companyNature)) {
                ToastUtils.showShortToast("信息不完善不能保存");
                enableSaveButton();
                return;
            }
            subscribeHttp(ObjectRequest.getInstance().submitForm2(clientId + "",
                    createClientName.getEdieText(),
                    clientType,
                    clientClass,
                    clientIndustry,
                    salesRepId,
                    companyNature,
                    user_id,
                    fromContactId,
                    map),
                    new HttpSubscriber<PackResponse<String>>(this) {
                        @Override
                        public boolean useSavingDialog() {
                            return true;
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.logError("", "请求失败 saveEditClient : " + e.getMessage());
                            enableSaveButton();
                        }

                        @Override
                        public void onNext(PackResponse<String> stringPackResponse) {
                            super.onNext(stringPackResponse);
                            enableSaveButton();
                            // Only code "200" closes the screen. Any other code leaves the form
                            // open with the button enabled again.
                            switch (stringPackResponse.getCode()) {
                                case "200":
                                    // The success text comes from the first message entry of the
                                    // response.
                                    ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getSuccess());
                                    exitActivity();
                                    //刷新客户信息
                                    EventBus.getDefault().post(true, "RefreshClient");
                                    break;
                            }
                        }
                    });
        } else {
            ToastUtils.showShortToast("请重新登录");
            enableSaveButton();
        }
    }

    /**
     * 保存之后又重新启用按钮
     */
    private void enableSaveButton() {
        // The field can be null once bindings are cleared, so the button is only restored while it
        // is still bound.
        if (creatClientSave != null) {
            creatClientSave.setEnabled(true);
            creatClientSave.setAlpha(1.0f);
        }
    }

    @Subscriber(tag = "notifyClientInfo")
    public void notifyClientInfo(GetClientEditInfo modelForCreatClient) {
        LogUtils.logError("", "收到通知 notifyClientInfo: " + modelForCreatClient.getModel().toString());
        options = modelForCreatClient.getOptions();
        fillClientInfo(modelForCreatClient.getModel());
        EventBus.getDefault().removeStickyEvent(GetClientEditInfo.class, "notifyClientInfo");
    }

    @Subscriber(tag = "WorkingAddresses")
    public void setWorkingAddresses(WorkingAddressesBean workingAddressesBean) {
        if (workingAddressesBean != null) {
            if (editingAddressIndex == -1) {
                workingAddresses.add(workingAddressesBean);
                addAddressView(workingAddressesBean);
            } else {
                workingAddresses.set(editingAddressIndex, workingAddressesBean);
                addAddressView(workingAddressesBean);
            }
        }
    }

    /**
     * 添加地址
     */
    private void onAddAddressClicked(View view) {
        // Location access is requested before the address picker opens; if it is denied only a
        // toast is shown.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").build(), new AcpListener() {
            @Override
            public void onGranted() {
                // 同意了核心权限
                LogUtils.logError("", "获取权限成功");
                Intent intent = new Intent(ClientEditActivity.this, SearchAddressActivity.class);
                // Reset so that the address coming back is appended rather than replacing a row
                // that was edited earlier.
                editingAddressIndex = -1;
                launchIntent(intent);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                ToastUtils.showShortToast("请授予位置权限");
                LogUtils.logError("", "获取权限失败");
            }
        });
    }

    /**
     * 点击返回
     */
    private void onBackClicked(View view) {
        // The toolbar back button leads to the same give-up prompt as the hardware back key.
        showGiveUpDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoPopup != null && photoPopup.isShowing()) {
            photoPopup.dismiss();
        }
        // The prompt dialog is held in a static field, so it is closed here to keep it from
        // outliving this activity.
        if (PopUpPromptsUtils.dialog != null && PopUpPromptsUtils.dialog.isShowing()) {
            PopUpPromptsUtils.dialog.dismiss();
        }
    }

    /**
     * (返回键)点击回退监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //BACK键退出
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Consuming the back key means the screen closes only through the prompt's give-up
            // button.
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showGiveUpDialog() {
        // The prompt's buttons are static fields that are ready once it is shown, so their
        // listeners are set afterwards: ensureView gives up and closes the screen, and searchView
        // only dismisses the prompt.
        PopUpPromptsUtils.showThreeButtonPrompt(this, "还未保存客户,是否放弃", ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(view -> onGiveUpConfirmed(view));
        PopUpPromptsUtils.searchView.setOnClickListener(view -> dismissPrompt(view));
    }

    private static void dismissPrompt(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    private void onGiveUpConfirmed(View view) {
        exitActivity();
    }

    /**
     * 相机请求返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri cropImageUri;
        // 5002 is the album result and 5001 is the camera result. Both crop to a new file at a 1:1
        // ratio with a maximum of 300 by 300.
        switch (requestCode) {
            case 5002://相册
                // Any album result other than cancel crops the returned image URI into a newly
                // created crop URI.
                if (resultCode != RESULT_CANCELED) {
                    ImageCropUtils.cropImageUri = ImageCropUtils.createImageUriFromFile(this);
                    Crop.of(data.getData(), ImageCropUtils.cropImageUri)
                            .withAspect(1, 1)
                            .withMaxSize(300, 300)
                            .asSquare()
                            .start(this);
                    Log.i("GET_IMAGE_FROM_PHONE", "路径:" + ImageCropUtils.cropImageUri);
                }
                break;
            case 5001://相机拍照后的照片裁剪
                // A cancelled camera result is passed to ImageCropUtils.cropImage with the camera
                // URI. Any other result crops the camera image into a new crop URI.
                if (resultCode == RESULT_CANCELED) {
                    ImageCropUtils.cropImage(this, ImageCropUtils.cameraImageUri);
                } else {
                    cropImageUri = ImageCropUtils.cropImageUri = ImageCropUtils.createImageUriFromFile(this);

                    Crop.of(ImageCropUtils.cameraImageUri, cropImageUri)
                            .withAspect(1, 1)
                            .withMaxSize(300, 300)
                            .asSquare()
                            .start(this);
                    Log.i("GET_IMAGE_BY_CAMERA", "路径:" + ImageCropUtils.cropImageUri);
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * Maps the "拍照" choice to the camera permission request and "相册" to the album request,
     * ignoring other values. The activity field must be set before a choice arrives.
     */
    static class PhotoSourceListener implements SingleChoosePopUpwindow.OnPopupWindowListener {
        ClientEditActivity activity;

        @Override
        public void onItemSelected(int position, String value) {
            switch (value) {
                case "拍照":
                    this.activity.requestCameraPermission();
                    break;
                case "相册":
                    this.activity.requestAlbumPermission();
                    break;
            }
        }

        @Override
        public void onDismiss() {

        }
    }
}
