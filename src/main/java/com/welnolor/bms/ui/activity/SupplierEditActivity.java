/*
 * Lets the user edit a supplier's details and submit them. initView inflates the layout, registers
 * for sticky events and wires click handlers. A sticky "notifySupplierInfo" event brings the
 * option groups and the existing record, which fillSupplierInfo copies into the views and into
 * supplierId and the key fields. The three pickers share one single-choice popup, and each writes
 * the chosen key and label back. Save checks four required values, posts the form, and on code
 * "200" posts "RefreshSalesLog" and closes. Back, by button or key, asks before discarding.
 */
package com.welnolor.bms.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.welnolor.bms.R;
import com.welnolor.bms.model.GetSupplierInfo;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.WorkingAddressesBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextEditCenterImage;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForHourSpentPopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.TimeSelector;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SupplierEditActivity extends BaseActivity {

    @BindView(R.id.supplier_back)
    ImageText supplierBack;

    @BindView(R.id.supplier_save)
    TextView supplierSave;

    @BindView(R.id.supplier_name)
    TextEditCenterImage supplierName;

    @BindView(R.id.supplier_main_products)
    TitleEditImage supplierMainProducts;

    @BindView(R.id.supplier_company_nature)
    TextTextImage supplierCompanyNature;

    @BindView(R.id.supplier_tags)
    TextTextImage supplierTags;

    @BindView(R.id.supplier_website)
    TextEditImage supplierWebsite;

    @BindView(R.id.supplier_established_at)
    TextTextImage supplierEstablishedAt;

    @BindView(R.id.supplier_capital)
    TextEditImage supplierCapital;

    @BindView(R.id.supplier_corp_rep)
    TextEditImage supplierCorpRep;

    @BindView(R.id.supplier_payment_cycle)
    TextEditImage supplierPaymentCycle;

    @BindView(R.id.supplier_accounts)
    TextEditImage supplierAccounts;

    @BindView(R.id.supplier_work_address)
    TitleEditImage supplierWorkAddress;

    @BindView(R.id.supplier_zip)
    TextEditImage supplierZip;

    @BindView(R.id.supplier_telephone)
    TextEditImage supplierTelephone;

    @BindView(R.id.supplier_fax)
    TextEditImage supplierFax;

    @BindView(R.id.supplier_description)
    TitleEditImage supplierDescription;

    @BindView(R.id.supplier_capital_type)
    TextTextImage supplierCapitalType;

    /**
     * Shared by the tags, company-nature and capital-type pickers; each click replaces its
     * listener and data before showing it, so a selection always lands in the row that opened it.
     */
    private SingleChooseForOpetionPopUpwindow optionPopUp;
    private SingleChooseForHourSpentPopUpwindow hourSpentPopUp;
    private MoreChoosePopUpwindow morePopUp;

    /**
     * Option groups from the last supplier-info event; until one arrives this is empty, and the
     * tags and company-nature pickers then get empty lists.
     */
    private List<OptionsBean> options = new ArrayList<>();

    /**
     * Selected option keys that are sent on save; they start empty, and an empty one blocks
     * submission.
     */
    String tagsKey = "";
    String companyNatureKey = "";
    /**
     * Id of the loaded record, set in fillSupplierInfo; it is passed unchanged to submitForm10 and
     * stays null if no supplier event arrived.
     */
    private String supplierId;
    /**
     * Created in initData when null, then either replaced by a "WorkingAddresses" event or filled
     * from stored preferences.
     */
    private WorkingAddressesBean workingAddress;

    /**
     * Defaults to "rmb", the first entry of the currency list; fillSupplierInfo switches it only
     * when the record's currency is exactly "usd".
     */
    String capitalTypeKey = "rmb";

    /**
     * Uses the same confirmation as the hardware back key, so leaving always asks first.
     */
    private void onBackClick(View view) {
        showGiveUpPrompt();
    }

    /**
     * The button is disabled and dimmed before the request so repeated taps cannot submit twice.
     * The validation failure, onError and onNext paths each call resetSaveButton to undo this.
     */
    private void onSaveClick(View view) {
        view.setEnabled(false);
        view.setAlpha(0.6f);
        submitSupplier();
    }

    /**
     * The listener is set before the data and the show call because the popup is shared. The list
     * comes from the first option group whose key contains "Suppliers[supplierTags]", and the
     * current tagsKey is passed along with the row.
     */
    private void onTagsClick(View view) {
        optionPopUp.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("","确定返回: "+key+"&"+value);
                // The key is kept for submission, while the row shows only the readable label.
                tagsKey = key;
                supplierTags.setTextTwo(value);
            }

            @Override
            public void onDismiss() {

            }
        });
        optionPopUp.setData(getOptionValues("Suppliers[supplierTags]"));
        optionPopUp.showWithSelection(tagsKey, supplierTags);
    }

    /**
     * Same flow as the tags picker, but fed from the group whose key contains "company_nature" and
     * writing to companyNatureKey.
     */
    private void onCompanyNatureClick(View view) {
        optionPopUp.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("","确定返回: "+key+"&"+value);
                companyNatureKey = key;
                supplierCompanyNature.setTextTwo(value);
            }

            @Override
            public void onDismiss() {

            }
        });
        optionPopUp.setData(getOptionValues("company_nature"));
        optionPopUp.showWithSelection(companyNatureKey, supplierCompanyNature);
    }

    /**
     * Callback target for the date picker; the chosen date becomes the row's second text, which
     * submit sends as the established date.
     */
    private void setEstablishedAt(String date) {
        supplierEstablishedAt.setTextTwo(date);
    }

    /**
     * Opens a year-month-day picker whose range starts at CalendarUtil.getOffsetDate(-10) and ends
     * at the current date-time; the picked value flows through setEstablishedAt.
     */
    private void onEstablishedAtClick(View view) {
        TimeSelector timeSelector = new TimeSelector(this, date -> setEstablishedAt(date), CalendarUtil.getOffsetDate(-10), DateUtil.getCurrentDateTimeWithSeconds());
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.H(supplierEstablishedAt.getTextTwo());
        timeSelector.N(supplierEstablishedAt.getTextOne());
        timeSelector.O();
    }

    /**
     * Unlike the other pickers, the currency list is built here with two fixed entries, "rmb" and
     * "usd", instead of coming from the loaded options.
     */
    private void onCapitalTypeClick(View view) {
        optionPopUp.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                supplierCapitalType.setTextTwo(value);
                capitalTypeKey =  key;

                LogUtils.logError("","handleData=====createContacts==="+value+"&");
                LogUtils.logError("","handleData=====createContacts==="+supplierCapitalType.getTextTwo());
            }

            @Override
            public void onDismiss() {

            }
        });

        // This local list shadows the options field; it holds only the two currency entries.
        List<OptionsBean.ValueBean> options = new ArrayList<>();
        OptionsBean.ValueBean bean = new OptionsBean.ValueBean();
        bean.setName("人民币");
        bean.setKey("rmb");
        options.add(bean);

        OptionsBean.ValueBean bean2 = new OptionsBean.ValueBean();
        bean2.setName("美元");
        bean2.setKey("usd");
        options.add(bean2);

        optionPopUp.setData(options);
        optionPopUp.showWithSelection(capitalTypeKey, supplierCapitalType);
    }

    /**
     * Closes the prompt first, then leaves the screen without saving.
     */
    private void onGiveUpConfirmClick(View view) {
        PopUpPromptsUtils.dismissDialog();
        exitActivity();
    }

    /**
     * Only closes the prompt, so the user stays on the form with their edits.
     */
    private static void onGiveUpCancelClick(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Listeners go onto the static ensureView and searchView buttons right after the prompt is
     * shown: confirm exits and cancel just closes.
     */
    private void showGiveUpPrompt() {
        PopUpPromptsUtils.showThreeButtonPrompt(SupplierEditActivity.this, "还未保存供应商,是否放弃", ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(view -> onGiveUpConfirmClick(view));
        PopUpPromptsUtils.searchView.setOnClickListener(view -> onGiveUpCancelClick(view));
    }

    /**
     * The null check matters because network callbacks may arrive after the views have been
     * unbound and set to null.
     */
    private void resetSaveButton() {
        if (supplierSave != null) {
            supplierSave.setEnabled(true);
            supplierSave.setAlpha(1f);
        }
    }

    /**
     * Checks the required values, then sends every field in the order submitForm10 takes them;
     * optional fields are sent as typed, empty ones included.
     */
    private void submitSupplier() {
        // Name, main products, company-nature key and tags key are the values checked; if
        // hasEmptyArgument returns true, the save button is restored and nothing is sent.
        if (hasEmptyArgument(
                supplierName.getEdieText(),
                supplierMainProducts.getEdieText(),
                companyNatureKey,
                tagsKey))
        {
            ToastUtils.showShortToast("信息不完善不能保存");
            resetSaveButton();
            return;
        }

        // The work address is sent as the row's edit text, not as workingAddress; the currency is
        // sent as the key, "rmb" or "usd".
        subscribeHttp(ObjectRequest.getInstance().submitForm10(supplierId,supplierName.getEdieText(),
                supplierMainProducts.getEdieText(),
                companyNatureKey,
                tagsKey,
                supplierWebsite.getEdieText(),
                supplierEstablishedAt.getTextTwo(),
                supplierCapital.getEdieText(),
                supplierAccounts.getEdieText(),
                supplierCorpRep.getEdieText(),
                supplierTelephone.getEdieText(),
                supplierFax.getEdieText(),
                supplierDescription.getEdieText(),
                supplierPaymentCycle.getEdieText(),
                supplierWorkAddress.getEdieText(),
                supplierZip.getEdieText(),
                capitalTypeKey),
                new HttpSubscriber<PackResponse<String>>(this) {
                    @Override
                    public boolean useSavingDialog() {
                        return true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base error handling, the button is re-enabled so the user can
                        // retry.
                        super.onError(e);
                        LogUtils.logError("","请求失败 saveSupplierEdit : "+e.getMessage());
                        resetSaveButton();
                    }

                    @Override
                    public void onNext(PackResponse<String> response) {
                        // The button is re-enabled before the code is checked, so any code other
                        // than "200" leaves the user on the form able to try again.
                        super.onNext(response);
                        resetSaveButton();
                        switch (response.getCode()) {
                            case "200":
                                // Shows the first message's success text, tells "RefreshSalesLog"
                                // subscribers to reload by posting true, then closes.
                                ToastUtils.showShortToast(response.getMsg().get(0).getSuccess());
                                EventBus.getDefault().post(true,"RefreshSalesLog");
                                exitActivity();
                                break;
                        }
                    }
                });
    }

    /**
     * Copies the record into the rows and key fields. The tags and company nature are set only
     * when present, keeping the id as the key. The capital is set only when non-empty, and the
     * address and zip only when a working address exists; in each skipped case the row keeps its
     * current text.
     */
    private void fillSupplierInfo(GetSupplierInfo getSupplierInfo) {
        GetSupplierInfo.ModelBean model = getSupplierInfo
                .getModel();
        supplierName.setTextTwo(model.getName());
        // This id is what submitSupplier sends back, so editing updates the loaded record.
        supplierId = getSupplierInfo
                .getModel().getId();
        supplierMainProducts.setTextTwo(model.getMain_products());

        if (model.getSupplierTags() != null) {
            supplierTags.setTextTwo(model.getSupplierTags().getName());
            tagsKey = model.getSupplierTags().getId() ;
        }
        if (model.getCompanyNature() !=null){
            supplierCompanyNature.setTextTwo(model.getCompanyNature().getName());
            companyNatureKey = model.getCompanyNature().getId() ;
        }

        supplierWebsite.setTextTwo(model.getWebsite());
        supplierEstablishedAt.setTextTwo(model.getEstablished_at());
        if(!TextUtils.isEmpty(model.getCapital())) {
            supplierCapital.setTextTwo(model.getCapital());
        }
        // Any currency value other than "usd", including null, leaves the "rmb" default in place.
        if("usd".equals(model.getCapital_currency())){
            supplierCapitalType.setTextTwo("美元");
            capitalTypeKey = "usd";
        }
        supplierCorpRep.setTextTwo(model.getCorp_rep());
        supplierPaymentCycle.setTextTwo(model.getPayment_cycle());
        supplierAccounts.setTextTwo(model.getAccount_number());
        if (model.getWorkingAddress()!=null) {
            supplierWorkAddress.setTextTwo(model.getWorkingAddress().getAddress1());
            supplierZip.setTextTwo(model.getWorkingAddress().getZip());
        }
        supplierTelephone.setTextTwo(model.getTelephone());
        supplierFax.setTextTwo(model.getFax());
        supplierDescription.setTextTwo(model.getDescription());

    }

    /**
     * Receives the sticky supplier-info event. It replaces options with the values of the event's
     * options map before filling the form, so the pickers see the new groups. It then removes the
     * sticky event so it is not delivered again; a null event is ignored and left in place.
     */
    @Subscriber(tag = "notifySupplierInfo")
    public void notifyScheduleInfo(GetSupplierInfo getSupplierInfo) {
        com.welnolor.bms.utils.LogUtils.logError("","收到通知 : "+getSupplierInfo);
        if (getSupplierInfo !=null) {
            options = new ArrayList<>(getSupplierInfo.getOptions().values());
            fillSupplierInfo(getSupplierInfo);
            EventBus.getDefault().removeStickyEvent(GetSupplierInfo.class, "notifySupplierInfo");
        }
    }

    /**
     * Only a back key-down is consumed; returning true stops the default finish so the give-up
     * prompt decides.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpPrompt();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscriber(tag = "WorkingAddresses")
    public void setWorkingAddresses(WorkingAddressesBean bean) {
        // Each preference is read as empty when unset. Coordinates are attached only when both are
        // non-empty, and parseDouble throws if a stored value is not numeric. This branch writes
        // into the object created in initData.
        if (bean == null) {
            // No address delivered: fall back to the location stored in preferences
            String address = SharedPreferencesUtil.getStringOrEmpty("Address");
            supplierWorkAddress.setTextTwo(address);

            String adCode = SharedPreferencesUtil.getStringOrEmpty("CityCode");
            String longitude = SharedPreferencesUtil.getStringOrEmpty("Longitude");
            String latitude = SharedPreferencesUtil.getStringOrEmpty("Latitude");
            workingAddress.setAdCode(adCode);
            workingAddress.setAddress(address);
            if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                workingAddress.setLatLonPoint(new LatLonPoint(Double.parseDouble(latitude), Double.parseDouble(longitude)));
            }

        } else {
            // A delivered address replaces the object outright, and the row shows its address
            // text.
            workingAddress = bean;
            supplierWorkAddress.setTextTwo(bean.getAddress());
        }
    }

    /**
     * Returns the values of the first group whose key contains the given text as a substring, not
     * as an exact match; with no match it returns a new empty list.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        LogUtils.logError("","option : "+options.size());
        for (OptionsBean option : options) {
            if (option.getKey().contains(key)) {
                return option.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Ensures the address object exists before a null "WorkingAddresses" event tries to fill it.
     */
    @Override
    protected void initData() {
        if (workingAddress == null) {
            workingAddress = new WorkingAddressesBean();
        }
    }

    /**
     * Registering as sticky delivers any supplier-info or address event posted before the screen
     * opened. The popups are created only when null, so running this again keeps the existing
     * instances.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_supplier_edit);

        EventBus.getDefault().registerSticky(this);

        if (optionPopUp == null) {
            optionPopUp = new SingleChooseForOpetionPopUpwindow(this);
        }
        if (hourSpentPopUp == null) {
            hourSpentPopUp = new SingleChooseForHourSpentPopUpwindow(this);
        }
        if (morePopUp == null) {
            morePopUp = new MoreChoosePopUpwindow(this);
        }

        // The pickers and the back action react to taps on the rows' image parts, while save
        // reacts to the whole text view.
        supplierBack.setOnImageClickListener(this::onBackClick);
        supplierSave.setOnClickListener(this::onSaveClick);
        supplierTags.setOnImageClickListener(this::onTagsClick);
        supplierCompanyNature.setOnImageClickListener(this::onCompanyNatureClick);
        supplierEstablishedAt.setOnImageClickListener(this::onEstablishedAtClick);
        supplierCapitalType.setOnImageClickListener(this::onCapitalTypeClick);
    }
}
