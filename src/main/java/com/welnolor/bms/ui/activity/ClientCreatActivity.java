/*
 * Screen for creating a new client: a form of text and picker fields, a linked contact and a list
 * of working addresses, all submitted in one save request. initData loads the picker options from
 * the server; on success the current user is preselected as sales rep if they appear among those
 * options. The five pickers share one popup and swap its listener and data before each show. Each
 * writes the chosen key into a String field that the save reads. Addresses come back through the
 * EventBus tag "WorkingAddresses" after SearchAddressActivity opens. editingAddressIndex, set just
 * before launch, decides whether that event adds a new row or updates an existing one.
 */
package com.welnolor.bms.ui.activity;

import android.Manifest;
import android.content.Intent;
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
import com.welnolor.bms.model.ContactInfo;
import com.welnolor.bms.model.GetNew;
import com.welnolor.bms.model.IdBean;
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

/**
 * 新建客户页面
 */

public class ClientCreatActivity extends BaseActivity {

    /**
     * One popup serves all five pickers; each show call replaces its listener and data, so only
     * the most recently opened picker receives selections.
     */
    private SingleChooseForOpetionPopUpwindow singleChoosePopup;
    @BindView(R.id.creat_client_back) ImageText creatClientBack;
    @BindView(R.id.creat_client_save) TextView creatClientSave;
    @BindView(R.id.create_client_name) TextEditImage createClientName;
    @BindView(R.id.client_info_from) TextTextImage clientInfoFrom;
    @BindView(R.id.create_client_client_type) TextTextImage createClientClientType;
    @BindView(R.id.create_client_client_class) TextTextImage createClientClientClass;
    @BindView(R.id.create_client_client_industry) TextTextImage createClientClientIndustry;
    @BindView(R.id.create_client_company_nature) TextTextImage createClientCompanyNature;
    @BindView(R.id.create_client_sales_rep) TextTextImage createClientSalesRep;
    @BindView(R.id.my_scroll) ScrollView myScroll;
    @BindView(R.id.item_add) ImageView itemAdd;
    @BindView(R.id.ll_addresses) LinearLayout llAddresses;

    /**
     * Filled in initData with the twenty strings "0" to "19"; initData relies on initView having
     * created the list first.
     */
    public List<String> labels;
    /*客户新建获取的数据接口*/
    private List<OptionsBean> options = new ArrayList<>();

    /**
     * Picker keys start empty and are set only by a popup selection or, for the sales rep, by
     * applyDefaultSalesRep; all of them go through hasEmptyArgument before saving.
     */
    String clientTypeKey = "";
    String clientClassKey = "";
    String companyNatureKey = "";
    /**
     * Set from the picked contact's id and sent unchanged with the save; it stays empty when no
     * contact was chosen.
     */
    private String contactId = "";
    String industryKey = "";              //客户所属行业
    String salesRepKey = "";    //客户经理的key

    /**
     * Kept in the same order as the rows in llAddresses, so a list index also identifies the child
     * view showing that address; addAddressView and removeAddressView depend on this.
     */
    private List<WorkingAddressesBean> workingAddresses = new ArrayList<>();

    /**
     * Set by requestLocationPermission and onAddressClicked just before SearchAddressActivity
     * opens, and read when the address event returns.
     */
    int editingAddressIndex = -1;  // -1 adds a new address, otherwise the index of the address being edited
    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity reaches the started state.
     */
    private final ActivityResultLauncher<Intent> contactPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onContactResult);

    /**
     * Only response code "200" replaces options and applies the default sales rep; any other code
     * leaves the previous list, so the pickers show whatever was loaded before, initially nothing.
     */
    private void loadClientNew() {
        subscribeHttp(ObjectRequest.getInstance().getNewClient(), new HttpSubscriber<PackResponse<GetNew>>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 getClientNew : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetNew> getClientNew) {
                LogUtils.logDebug("", "请求成功  getClientNew : " + getClientNew.getData().getOptions());
                switch (getClientNew.getCode()) {
                    case "200":
                        options = getClientNew.getData().getOptions();
                        applyDefaultSalesRep();
                        break;
                }
            }
        });
    }

    /*获取标识对应的数据*/
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        LogUtils.logDebug("", "option : " + options.size());
        // Matching is by substring and the first hit wins, so "client_class" matches any option
        // key that contains it, whichever comes first in the server's order. The result is a new
        // empty list when nothing matches or options have not loaded yet.
        for (int i = 0; i < options.size(); i++) {
            OptionsBean bean = options.get(i);
            if (bean.getKey().contains(key)) {
                return bean.getValue();
            }
        }
        return new ArrayList<>();
    }

    /*给出销售经理的id， 返回经理名称*/
    private String getSalesRepName(String key) {
        // Linear scan of the sales_rep values comparing keys exactly; returns null when the id is
        // not listed.
        List<OptionsBean.ValueBean> beans = getOptionValues("sales_rep");
        for (int i = 0; i < beans.size(); i++) {

            if (beans.get(i).getKey().equals(key))
                return beans.get(i).getName();

        }
        return null;
    }

    /**
     * Unlike getOptionValues, this requires the option key to equal "sales_rep" exactly, and it
     * checks every such option for a value whose key equals the given id.
     */
    private Boolean hasSalesRep(String key) {
        for (int j = 0; j < options.size(); j++) {
            OptionsBean salesRep = options.get(j);
            if ("sales_rep".equals(salesRep.getKey())) {
                List<OptionsBean.ValueBean> salesRepValues = salesRep.getValue();
                for (int i = 0; i < salesRepValues.size(); i++) {
                    String salesRepId = salesRepValues.get(i).getKey();
                    if (salesRepId.equals(key))
                        return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_creat_client);
        // The back image opens the same give-up prompt as the hardware back key.
        creatClientBack.setOnImageClickListener(this::onBackClicked);

        labels = new ArrayList<>();
        // Created once and then reused, so every picker shares the same popup instance.
        if (singleChoosePopup == null) {
            singleChoosePopup = new SingleChooseForOpetionPopUpwindow(this);
        }

        createClientClientType.setOnImageClickListener(this::showClientTypePicker);
        createClientClientClass.setOnImageClickListener(this::showClientClassPicker);

        createClientClientIndustry.setOnImageClickListener(this::showClientIndustryPicker);
        createClientSalesRep.setOnImageClickListener(this::showSalesRepPicker);
        createClientCompanyNature.setOnImageClickListener(this::showCompanyNaturePicker);
        clientInfoFrom.setOnImageClickListener(this::openContactSearch);
        // Adding an address first goes through the location permission request; the address screen
        // opens only if permission is granted.
        itemAdd.setOnClickListener(this::requestLocationPermission);
    }

    private void onBackClicked(View view) {
        showGiveUpDialog();
    }

    private void showClientTypePicker(View view) {
        // The listener is replaced on every open so that the selection updates this picker's label
        // and clientTypeKey, not the fields of whichever picker was opened before.
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                createClientClientType.setTextTwo(name);
                clientTypeKey = key;
            }

            @Override
            public void onDismiss() {

            }
        });
        singleChoosePopup.setData(getOptionValues("client_type"));
        // The current key is passed along with the anchor view so the popup can show the existing
        // choice; when nothing has been chosen the key is empty.
        singleChoosePopup.showWithSelection(clientTypeKey, createClientClientType);
    }

    private void showClientClassPicker(View view) {
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                createClientClientClass.setTextTwo(name);
                clientClassKey = key;
            }

            @Override
            public void onDismiss() {

            }
        });
        singleChoosePopup.setData(getOptionValues("client_class"));
        singleChoosePopup.showWithSelection(clientClassKey, createClientClientClass);
    }

    private void showClientIndustryPicker(View view) {
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                createClientClientIndustry.setTextTwo(name);
                industryKey = key;
            }

            @Override
            public void onDismiss() {

            }
        });
        singleChoosePopup.setData(getOptionValues("client_industry"));
        singleChoosePopup.showWithSelection(industryKey, createClientClientClass);
    }

    private void showSalesRepPicker(View view) {
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                createClientSalesRep.setTextTwo(name);
                salesRepKey = key;
            }

            @Override
            public void onDismiss() {

            }
        });
        singleChoosePopup.setData(getOptionValues("sales_rep"));
        singleChoosePopup.showWithSelection(salesRepKey, createClientClientClass);
    }

    private void showCompanyNaturePicker(View view) {
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                createClientCompanyNature.setTextTwo(name);
                companyNatureKey = key;
            }

            @Override
            public void onDismiss() {

            }
        });
        singleChoosePopup.setData(getOptionValues("company_nature"));
        singleChoosePopup.showWithSelection(companyNatureKey, createClientCompanyNature);
    }

    private void openContactSearch(View view) {
        // The chosen contact comes back through contactPickerLauncher into onContactResult.
        contactPickerLauncher.launch(new Intent(ClientCreatActivity.this, SearchContactActivity.class));
    }

    private void requestLocationPermission(View view) {
        // Requests coarse and fine location together. If granted, location updates start and the
        // address search opens in add mode. If denied, only a toast is shown and
        // editingAddressIndex stays as it was.
        Acp.getInstance(ClientCreatActivity.this)
                .request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                                .build()
                        , new AcpListener() {
                            @Override
                            public void onGranted() {
                                LocationUtil.startLocation(ClientCreatActivity.this);
                                LogUtils.logDebug("", "获取权限成功");
                                // Reset to -1 so the returned address is appended instead of
                                // overwriting the entry last opened for editing.
                                editingAddressIndex = -1;
                                BaseActivity.launchActivity(SearchAddressActivity.class);
                            }

                            @Override
                            public void onDenied(List<String> list) {
                                ToastUtils.showShortToast("请授予位置权限");
                                LogUtils.logDebug("", "获取权限失败");
                            }
                        });
    }

    private void onContactResult(ActivityResult result) {
        // Cancelled results or results without data are ignored; the "result" extra carries the
        // contact as JSON, which Gson parses into ContactInfo.
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            String keyword = result.getData()
                    .getStringExtra("result");

            if (TextUtil.a(keyword))
                return;

            ContactInfo contactInfo = new Gson().fromJson(keyword, ContactInfo.class);
            fillContactInfo(contactInfo);
        }
    }

    private void fillContactInfo(ContactInfo contactInfo) {
        // Concatenating with "" turns the id into a String. The label prefers client over
        // supplier: contact "A" with client "B" shows "A\n客户：B", and with neither it shows just
        // "A".
        contactId = contactInfo.getId() + "";
        ContactInfo.ClientBean client = contactInfo.getClient();
        ContactInfo.SupplierBean supplier = contactInfo.getSupplier();
        if (client != null) {
            clientInfoFrom.setTextTwo(contactInfo.getName() + "\n客户：" + client.getName());
        } else if (supplier != null) {
            clientInfoFrom.setTextTwo(contactInfo.getName() + "\n供应商：" + supplier.getName());
        } else {
            clientInfoFrom.setTextTwo(contactInfo.getName());
        }
    }

    private void onAddressClicked(WorkingAddressesBean bean, View view) {
        LocationUtil.startLocation(ClientCreatActivity.this);
        // Records this address's position in the list so the address coming back replaces the same
        // entry and the same row.
        editingAddressIndex = workingAddresses.indexOf(bean);

        Bundle bundle = new Bundle();
        // The current coordinates and display text are passed so the search screen can start from
        // the address being edited.
        bundle.putDouble("longitude", bean.getLatLonPoint().getLongitude());
        bundle.putDouble("latitude", bean.getLatLonPoint().getLatitude());
        bundle.putString("address", bean.getDisplay());

        BaseActivity.launchActivityWithExtras(SearchAddressActivity.class, bundle);
    }

    /**
     * Handles addresses posted with the tag "WorkingAddresses"; a null bean is ignored.
     */
    @Subscriber(tag = "WorkingAddresses")
    public void setWorkingAddresses(WorkingAddressesBean bean) {
        if (null != bean) {
            int i = editingAddressIndex;
            // -1 appends to both the list and the layout. Any other value replaces the list entry
            // at that index, and addAddressView then reuses the existing row at the same index.
            if (i == -1) {
                workingAddresses.add(bean);
                addAddressView(bean);
            } else {
                workingAddresses.set(i, bean);
                addAddressView(bean);
            }
        }
    }

    @Override
    protected void initData() {
        for (int j = 0; j < 20; j++) {
            labels.add(j + "");
        }
        // Starts the option request; until it succeeds, each picker opens with an empty list.
        loadClientNew();
    }

    @OnClick(R.id.creat_client_save)
    public void onViewClicked(View view) {
        // Disabling and dimming the button to 60% opacity blocks repeated saves. saveNewClient
        // restores it on each early return and on both error and response.
        if (view.getId() == R.id.creat_client_save) {
            view.setEnabled(false);
            view.setAlpha((float) 0.6);
            saveNewClient();
        }
    }

    private void showGiveUpDialog() {
        PopUpPromptsUtils.showThreeButtonPrompt(this, "还未保存客户,是否放弃", ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpPromptsUtils.dismissDialog();
            }
        });
    }

    private void saveNewClient() {
        // Addresses are flattened into form fields named Clients[workingAddresses][i][field]. For
        // example, two addresses give ten entries, five each for indexes 0 and 1. address2 holds
        // the display text and address1 the address. An empty list sends a single empty
        // Clients[workingAddresses] entry.
        Map<String, String> workingAddressesMap = new HashMap<>();
        if (workingAddresses.isEmpty()) {
            workingAddressesMap.put("Clients[workingAddresses]", "");
        } else {
            for (int index = 0; index < workingAddresses.size(); index++) {
                WorkingAddressesBean bean = workingAddresses.get(index);
                workingAddressesMap.put("Clients[workingAddresses][" + index + "][address2]", bean.getDisplay());
                workingAddressesMap.put("Clients[workingAddresses][" + index + "][address1]", bean.getAddress());
                workingAddressesMap.put("Clients[workingAddresses][" + index + "][lat]", String.valueOf(bean.getLatLonPoint().getLatitude()));
                workingAddressesMap.put("Clients[workingAddresses][" + index + "][lng]", String.valueOf(bean.getLatLonPoint().getLongitude()));
                workingAddressesMap.put("Clients[workingAddresses][" + index + "][region_id]", String.valueOf(bean.getAdCode()));
            }
        }
        String userId = MyController.basicData.getUserId();
        LogUtils.logDebug("", "UserId : " + userId);
        // Without a user id the save is abandoned with a prompt to log in again, and the button is
        // restored so it can be retried.
        if (null == userId || TextUtils.isEmpty(userId)) {
            ToastUtils.showShortToast("请重新登录");
            creatClientSave.setEnabled(true);
            creatClientSave.setAlpha((float) 1.0);
            return;
        }

        // Name and all five picker keys are checked together; any failure restores the button and
        // nothing is sent.
        if (hasEmptyArgument(createClientName.getEdieText(), clientTypeKey, clientClassKey,
                industryKey, companyNatureKey, salesRepKey)) {
            ToastUtils.showShortToast("信息不完善不能保存");
            creatClientSave.setEnabled(true);
            creatClientSave.setAlpha((float) 1.0);
            return;
        }
        LogUtils.logDefault("验证结束 =============》》》》》》》》》》》》》》》1111111111111");
        // The request takes the sales rep key before the company nature key, which is a different
        // order from the validation call above. The user id, contact id and flattened address map
        // follow.
        subscribeHttp(ObjectRequest.getInstance().saveNewForm7(createClientName.getEdieText(), clientTypeKey, clientClassKey,
                industryKey, salesRepKey, companyNatureKey, userId, contactId, workingAddressesMap), new HttpSubscriber<PackResponse<IdBean>>(ClientCreatActivity.this) {
            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 saveNewClient : " + e.getMessage());
                if (null != creatClientSave) {
                    creatClientSave.setEnabled(true);
                    creatClientSave.setAlpha((float) 1.0);
                }
            }

            @Override
            public void onNext(PackResponse<IdBean> idBean) {
                super.onNext(idBean);
                // The button is restored before the code is examined. A non-200 response therefore
                // leaves the form open with saving available again.
                if (null != creatClientSave) {
                    creatClientSave.setEnabled(true);
                    creatClientSave.setAlpha((float) 1.0);
                }
                switch (idBean.getCode()) {
                    case "200":
                        // On "200" the first message's success text is shown and "RefreshClient"
                        // is posted with true so listeners can reload; the activity then exits.
                        ToastUtils.showShortToast(((PackResponse.MsgBean) idBean.getMsg().get(0)).getSuccess());
                        EventBus.getDefault().post(true, "RefreshClient");
                        if (TextUtil.a(salesRepKey)) {
                            ToastUtils.showToast("未选择客户经理,该客户将放入公海中......");
                        }
                        ClientCreatActivity.this.exitActivity();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void applyDefaultSalesRep() {
        // Preselects the logged-in user only when their id is among the sales_rep keys. The key is
        // set even when no display name is found; only the label update is skipped in that case.
        if (hasSalesRep(MyController.basicData.getUserId())) {
            salesRepKey = MyController.basicData.getUserId();
            String salesRepName = getSalesRepName(salesRepKey);
            if (!TextUtils.isEmpty(salesRepName)) {
                createClientSalesRep.setTextTwo(salesRepName);
            }
        }
    }

    private void addAddressView(WorkingAddressesBean bean) {
        // Must run after editingAddressIndex is set. -1 inflates a new row and appends it at the
        // end; otherwise it reuses the child at that index, relying on the list and the rows being
        // in the same order.
        boolean newItem = editingAddressIndex == -1;
        View addressView;
        if (newItem) {
            addressView = getLayoutInflater().inflate(R.layout.item_client_address, llAddresses, false);
        } else {
            addressView = llAddresses.getChildAt(editingAddressIndex);
        }
        TextView textView = addressView.findViewById(R.id.tv_address);
        ImageView deleteIcon = addressView.findViewById(R.id.iv_del);
        textView.setText(bean.getDisplay());

        // Both listeners are attached again with the current bean so delete and edit act on the
        // new address, because the lambdas capture bean.
        deleteIcon.setOnClickListener(v -> removeAddressView(addressView, bean, v));
        addressView.setOnClickListener(v -> onAddressClicked(bean, v));

        if (newItem) {
            llAddresses.addView(addressView);
        }
    }

    private void removeAddressView(View view, WorkingAddressesBean bean, View v) {
        // Removes the row and the list entry together to keep indexes aligned. For example,
        // deleting the first of three addresses moves the other two to index 0 and 1 in both.
        llAddresses.removeView(view);
        workingAddresses.remove(bean);
    }

    /**
     * Handles request codes 5001 and 5002 and ignores any other. For 5002, a result that was not
     * cancelled crops the returned image into a newly created URI as a square of at most 300 by
     * 300.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5001: // photo taken with the camera
                if (resultCode == RESULT_CANCELED) {
                    ImageCropUtils.cropImage(ClientCreatActivity.this, ImageCropUtils.cameraImageUri);
                } else {
                    // 原图
                    ImageCropUtils.cropImageUri = ImageCropUtils.createImageUriFromFile(ClientCreatActivity.this);

                    Crop.of(ImageCropUtils.cameraImageUri, ImageCropUtils.cropImageUri)
                            .withAspect(1, 1)
                            .withMaxSize(300, 300)
                            .asSquare().start(ClientCreatActivity.this);
                    Log.i("GET_IMAGE_BY_CAMERA", "路径: " + ImageCropUtils.cropImageUri);
                }
                break;
            case 5002: // image picked from the gallery
                if (resultCode != RESULT_CANCELED) {
                    ImageCropUtils.cropImageUri = ImageCropUtils.createImageUriFromFile(ClientCreatActivity.this);
                    Crop.of(data.getData(), ImageCropUtils.cropImageUri).withAspect(1, 1).withMaxSize(300, 300).asSquare().start(ClientCreatActivity.this);

                    Log.i("GET_IMAGE_FROM_PHONE", "路径: " + ImageCropUtils.cropImageUri);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The prompt dialog is reached through PopUpPromptsUtils rather than owned by this
        // activity, so it is dismissed here if still showing when the activity is destroyed.
        if (null != PopUpPromptsUtils.dialog && PopUpPromptsUtils.dialog.isShowing()) {
            PopUpPromptsUtils.dialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is consumed, and it opens the give-up prompt, so the activity
        // closes only through the prompt's give-up button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
