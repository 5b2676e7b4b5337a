/*
 * Screen for entering a new supplier and sending it to the server. Each time the screen resumes,
 * it reloads option lists from the server into options. The tag and company-nature pickers read
 * their choices from that list, while the currency picker uses two fixed entries; each picker
 * stores the chosen key in a field that saveSupplier later sends. Saving disables the button,
 * checks four required values, posts the form and re-enables the button on every outcome; a
 * success broadcasts a refresh event and closes the screen. Both the back icon and the back key
 * ask before discarding, and an event bus subscriber fills in the work address.
 */
package com.welnolor.bms.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.services.core.LatLonPoint;
import com.welnolor.bms.R;
import com.welnolor.bms.model.GetSupplierNew;
import com.welnolor.bms.model.IdBean;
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
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SupplierCreatActivity extends BaseActivity {

    @BindView(R.id.supplier_back)
    ImageText supplierBack;
    @BindView(R.id.supplier_save)
    TextView supplierSave;

    @BindView(R.id.supplier_name)
    TextEditCenterImage supplierName;//供应商名字
    @BindView(R.id.supplier_main_products)
    TitleEditImage supplierMainProducts;//主营产品
    @BindView(R.id.supplier_company_nature)
    TextTextImage supplierCompanyNature;//公司性质
    @BindView(R.id.supplier_tags)
    TextTextImage supplierTags;//标签
    @BindView(R.id.supplier_website)
    TextEditImage supplierWebsite;//公司网址
    @BindView(R.id.supplier_established_at)
    TextTextImage supplierEstablishedAt;//成立日期
    @BindView(R.id.supplier_capital)
    TextEditImage supplierCapital;//公司注册资金
    @BindView(R.id.supplier_corp_rep)
    TextEditImage supplierCorpRep;//公司法人
    @BindView(R.id.supplier_payment_cycle)
    TextEditImage supplierPaymentCycle;//付款周期（账期/天）
    @BindView(R.id.supplier_accounts)
    TextEditImage supplierAccounts;//开户银行
    @BindView(R.id.supplier_work_address)
    TitleEditImage supplierWorkAddress;//地址
    @BindView(R.id.supplier_zip)
    TextEditImage supplierZip;//邮编
    @BindView(R.id.supplier_telephone)
    TextEditImage supplierTelephone;//电话
    @BindView(R.id.supplier_fax)
    TextEditImage supplierFax;//传真
    @BindView(R.id.supplier_description)
    TitleEditImage supplierDescription;//描述
    @BindView(R.id.supplier_capital_type)
    TextTextImage supplierCapitalType;//资金币种

    /**
     * Updated by setWorkingAddresses and created in initData; the null-event branch there writes
     * into this object, so that branch relies on initData having already run.
     */
    private WorkingAddressesBean workingAddress;

    /**
     * One option popup is shared by the tags, company-nature and currency pickers; each click
     * replaces its listener and data before showing it, so only the most recently opened picker's
     * callback is live.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;
    private SingleChooseForHourSpentPopUpwindow hourSpentPopup;
    private MoreChoosePopUpwindow morePopup;

    /**
     * Starts empty and is replaced on each successful loadOptions response; until then,
     * findOptions finds nothing and the pickers open with no entries.
     */
    private List<OptionsBean> options = new ArrayList<>();

    /**
     * The chosen option keys are sent to the server instead of the displayed names. Tags and
     * company nature start empty, so they fail the required check until picked; currency defaults
     * to rmb, the key of the first fixed currency entry.
     */
    String tagsKey = "";
    String companyNatureKey = "";
    String capitalTypeKey = "rmb";

    @Override
    protected void initView() {

        setContentView(R.layout.activity_supplier_creat);

        if(optionPopup == null){
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }

        if(hourSpentPopup == null){
            hourSpentPopup = new SingleChooseForHourSpentPopUpwindow(this);
        }

        if(morePopup == null){
            morePopup = new MoreChoosePopUpwindow(this);
        }
        supplierBack.setOnImageClickListener(this::onBackClick);//返回
        supplierSave.setOnClickListener(this::onSaveClick);//保存
        supplierTags.setOnImageClickListener(this::onTagsClick);//标签
        supplierCompanyNature.setOnImageClickListener(this::onCompanyNatureClick);//公司性质
        supplierEstablishedAt.setOnImageClickListener(this::onEstablishedAtClick);//成立日期
        supplierCapitalType.setOnImageClickListener(this::onCapitalTypeClick);
    }

    @Override
    protected void initData() {
        if(workingAddress == null){
            workingAddress = new WorkingAddressesBean();
        }
    }

    // 重新启用保存按钮
    private void enableSaveButton() {
        // Undoes the disabled, 60% alpha state that onSaveClick sets; the null check covers a
        // field that is null, as every bound field is after unbinding.
        if (supplierSave != null) {
            supplierSave.setEnabled(true);
            supplierSave.setAlpha(1.0f);
        }
    }

    /**
     * Returns the value list of the first option whose key contains the given text, so
     * "Suppliers[company_nature]" matches any server key that holds that substring. With no match,
     * or before options has loaded, it returns a new empty list rather than null.
     */
    private List<OptionsBean.ValueBean> findOptions(String key) {
        LogUtils.logError("","option : "+options.size());
        for (OptionsBean optionsBean : options) {
            if (optionsBean.getKey().contains(key)){
                return optionsBean.getValue();
            }
        }
        return new ArrayList<>();
    }

    private void onBackClick(View view) {
        showGiveUpDialog();
    }

    /**
     * Disabling and dimming the button before the request stops repeated taps from posting the
     * same supplier twice; every path through saveSupplier turns it back on.
     */
    private void onSaveClick(View view) {
        view.setEnabled(false);
        view.setAlpha(0.6f);
        saveSupplier();
    }

    private void onTagsClick(View view) {

        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("","确定返回: "+key+"&"+value);
                // Only the key is kept for saving; the displayed value goes into the row's second
                // text.
                tagsKey = key;
                supplierTags.setTextTwo(value);
            }

            @Override
            public void onDismiss() {

            }
        });
        optionPopup.setData(findOptions("Suppliers[supplierTags]"));
        optionPopup.showWithSelection(tagsKey,supplierTags);
    }

    private void onCompanyNatureClick(View view) {

        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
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
        optionPopup.setData(findOptions("Suppliers[company_nature]"));
        optionPopup.showWithSelection(companyNatureKey,supplierCompanyNature);
    }

    private void setEstablishedAt(String name) {
        supplierEstablishedAt.setTextTwo(name);
    }

    /**
     * The selector runs in year-month-day mode and is bounded by CalendarUtil.getOffsetDate(-10)
     * and the current date and time. The picked string goes straight into the row's second text
     * through setEstablishedAt and is sent unchanged on save.
     */
    private void onEstablishedAtClick(View view) {
        TimeSelector timeSelector = new TimeSelector(this, SupplierCreatActivity.this::setEstablishedAt,
                CalendarUtil.getOffsetDate(-10), DateUtil.getCurrentDateTimeWithSeconds());
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.H(supplierEstablishedAt.getTextTwo());
        timeSelector.N(supplierEstablishedAt.getTextOne());
        timeSelector.O();

    }

    private void onCapitalTypeClick(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                supplierCapitalType.setTextTwo(value);
                capitalTypeKey = key;
                LogUtils.logError("","handleData====="+"createContacts===" + value + "&");
                LogUtils.logError("","handleData====="+"createContacts===" + supplierCapitalType.getTextTwo());

            }

            @Override
            public void onDismiss() {

            }
        });
        // Currency choices are built here rather than read from options; the display names go to
        // the row, and the keys rmb or usd become capitalTypeKey.
        List<OptionsBean.ValueBean> list = new ArrayList<>();
        OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
        valueBean.setName("人民币");
        valueBean.setKey("rmb");
        list.add(valueBean);
        OptionsBean.ValueBean valueBean1 = new OptionsBean.ValueBean();
        valueBean1.setName("美元");
        valueBean1.setKey("usd");
        list.add(valueBean1);


        optionPopup.setData(list);
        optionPopup.showWithSelection(capitalTypeKey,supplierCapitalType);

    }

    private void onGiveUpConfirm(View ignorable) {
        PopUpPromptsUtils.dismissDialog();
        exitActivity();
    }

    private static void onGiveUpCancel(View ignorable) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * The button listeners are read from the static ensureView and searchView fields only after
     * the prompt has been shown. The give-up button dismisses the dialog and exits; the cancel
     * button only dismisses it.
     */
    private void showGiveUpDialog() {
        PopUpPromptsUtils.showThreeButtonPrompt(this,"还未保存供应商,是否放弃",
                ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onGiveUpConfirm);
        PopUpPromptsUtils.searchView.setOnClickListener(SupplierCreatActivity::onGiveUpCancel);
    }

    private void saveSupplier() {
        String website = supplierWebsite.getEdieText();
        if (!TextUtil.a(website) && !website.contains("http")){
            website = "http://"+supplierWebsite.getEdieText();

        }
        // Only the name, main products, company-nature key and tags key are required; the other
        // fields may be sent empty. On failure, the button is re-enabled here because no request
        // runs.
        if(hasEmptyArgument(supplierName.getEdieText(),supplierMainProducts.getEdieText(),companyNatureKey,tagsKey) ){
            ToastUtils.showShortToast("信息不完善不能保存");
            enableSaveButton();
            return;
        }
        // Arguments reach saveNewForm12 by position, so their order must match that method's
        // parameters; for example, the capital type key goes last.
        subscribeHttp(ObjectRequest.getInstance().saveNewForm12(supplierName.getEdieText(),supplierMainProducts.getEdieText(),companyNatureKey,
                tagsKey,website,supplierEstablishedAt.getTextTwo(),supplierCapital.getEdieText(),supplierAccounts.getEdieText(),
                supplierCorpRep.getEdieText(),supplierTelephone.getEdieText(),supplierFax.getEdieText(),supplierDescription.getEdieText(),
                supplierPaymentCycle.getEdieText(),supplierWorkAddress.getEdieText(),supplierZip.getEdieText(),capitalTypeKey),
                new HttpSubscriber<PackResponse<IdBean>>(this){
            @Override
            public boolean useSavingDialog() {
                return true;
            }

            // Errors also re-enable the button so the user can try again.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logError("","请求失败 saveNewContactForClient : "+t.getMessage());
                enableSaveButton();
            }

            @Override
            public void onNext(PackResponse<IdBean> origin) {
                super.onNext(origin);
                enableSaveButton();
                // Only code "200" counts as success. It shows the first message's success text,
                // posts true under the tag "RefreshSupplier" so that listeners can reload, and
                // then closes the screen. Any other code leaves the screen open with the button
                // already re-enabled.
                switch (origin.getCode()){
                    case "200":
                        ToastUtils.showShortToast(origin.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true,"RefreshSupplier");
                        exitActivity();
                    default:
                        break;
                }
            }
        });
    }

    public void loadOptions() {
        subscribeHttp(ObjectRequest.getInstance().getSupplierNew(),new HttpSubscriber<PackResponse<GetSupplierNew>>(this){

            // Errors are only logged, leaving the previous options list in place.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logError("","请求失败 getContactEdit : "+t.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetSupplierNew> origin) {
                super.onNext(origin);
                switch (origin.getCode()){
                    case "200":
                        // The map's values become the new list, so findOptions searches them in
                        // the map's iteration order.
                        options = new ArrayList<>(origin.getData().getOptions().values());
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is consumed, so it opens the same confirm dialog as the
        // back icon instead of closing the screen; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadOptions();
    }

    /**
     * Receives events tagged "WorkingAddresses". A null event falls back to the address, city code
     * and coordinates stored in shared preferences; a non-null event replaces workingAddress and
     * shows its address.
     */
    @Subscriber(tag = "WorkingAddresses")
    public void setWorkingAddresses(WorkingAddressesBean address) {
        if(address==null){
            String add = SharedPreferencesUtil.getStringOrEmpty("Address");
            supplierWorkAddress.setTextTwo(add);
            String cityCode = SharedPreferencesUtil.getStringOrEmpty("CityCode");
            String lon = SharedPreferencesUtil.getStringOrEmpty("Longitude");
            String lat = SharedPreferencesUtil.getStringOrEmpty("Latitude");
            workingAddress.setAdCode(cityCode);
            workingAddress.setAddress(add);
            // LatLonPoint takes latitude first, so lat is passed before lon; a stored value that
            // is not a number makes parseDouble throw.
            if(!TextUtil.a(lon) && !TextUtil.a(lat)){
                workingAddress.setLatLonPoint(new LatLonPoint(Double.parseDouble(lat),Double.parseDouble(lon)));
            }

        }else{
            workingAddress=address;
            supplierWorkAddress.setTextTwo(address.getAddress());
        }
    }
}
