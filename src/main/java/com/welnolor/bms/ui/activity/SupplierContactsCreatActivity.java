/*
 * Lets the user fill in a new supplier contact and send it to the server. initData reads an
 * optional supplier id from the intent extras and shows a supplier search row when none came. It
 * also starts loading the option lists that the sex and user-status pickers in initView filter by
 * key. Tapping save disables the button, then checks the name, the landline parts and each mobile
 * number before posting the form. Each failed check and each server reply re-enables the button.
 * On a "200" reply it posts a refresh event and closes. The back key and the back image both ask
 * for confirmation first.
 */
package com.welnolor.bms.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AddressesBean;
import com.welnolor.bms.model.GetNew;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.AddEditTextView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.feezu.liuli.timeselector.TimeSelector;
import org.simple.eventbus.EventBus;

public class SupplierContactsCreatActivity extends BaseActivity {
    @BindView(R.id.creat_client_back)
    ImageText creatClientBack;
    @BindView(R.id.creat_client_save)
    TextView creatClientSave;
    @BindView(R.id.client_info_name)
    TextEditImage clientInfoName;
    @BindView(R.id.client_info_sex)
    TextTextImage clientInfoSex;
    @BindView(R.id.client_info_birth_date)
    TextTextImage clientInfoBirthDate;
    @BindView(R.id.client_info_email)
    TextEditImage clientInfoEmail;
    @BindView(R.id.client_info_user_status)
    TextTextImage clientInfoUserStatus;
    @BindView(R.id.client_info_department)
    TextEditImage clientInfoDepartment;
    @BindView(R.id.client_info_job_position)
    TextEditImage clientInfoJobPosition;
    @BindView(R.id.client_info_mobile)
    AddEditTextView clientInfoMobile;
    @BindView(R.id.client_info_telephone)
    TextEditImage clientInfoTelephone;
    @BindView(R.id.creat_client_search)
    TextSearchImage creatClientSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.client_edit_description)
    TitleEditImage clientEditDescription;
    @BindView(R.id.client_info_telephone_area_code)
    TextEditImage clientInfoTelephoneAreaCode;
    @BindView(R.id.client_info_telephone_extension_number)
    TextEditImage clientInfoTelephoneExtensionNumber;
    /**
     * This key is sent as is if the user never opens the sex picker. It also tells that picker
     * which entry to preselect.
     */
    private String sexCode = "M";
    /**
     * Stays empty until the user picks a status or loadContactOptions preselects one.
     */
    private String userStatusKey = "";
    /**
     * One popup serves both the sex and the user-status pickers. Each opener replaces its listener
     * and data before showing it, so a selection goes to whichever picker opened it last.
     */
    private SingleChooseForOpetionPopUpwindow singleChoosePopup;
    private MoreChoosePopUpwindow moreChoosePopup;

    /**
     * loadContactOptions appends to this list. Pickers opened before that response arrives get an
     * empty list from filterOptionsByKey.
     */
    private List<OptionsBean> options = new ArrayList<>();

    /**
     * Comes from the "supplierId" extra, or from the search row when no extra was given. It is
     * overwritten each time the user selects a search result.
     */
    private String supplierId;
    /**
     * No code here changes this, so saveContact always sends it empty.
     */
    private String contactSource = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The custom views must come from this layout, since every bound id belongs to it.
        setContentView(R.layout.activity_creat_supplier_contacts);

        // The back image leads to the same give-up prompt as the back key, so neither path leaves
        // unsaved input without asking.
        creatClientBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                showGiveUpDialog();
            }
        });

        // The null checks keep the existing popups if initView runs again.
        if (moreChoosePopup == null) {
            moreChoosePopup = new MoreChoosePopUpwindow(this);
        }

        if (singleChoosePopup == null) {
            singleChoosePopup = new SingleChooseForOpetionPopUpwindow(this);
        }

        clientInfoSex.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The listener is set again on every open, because the status picker shares this
                // popup and replaces it.
                singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(String key, String name) {
                        // The visible name and the stored key are set together. The key is what
                        // saveContact sends for sex.
                        clientInfoSex.setTextTwo(name);
                        sexCode = key;
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                // The data is refiltered on each open, so options that arrive after the first open
                // show up next time.
                singleChoosePopup.setData(filterOptionsByKey(options,"Contacts[sex]"));
                // The current sexCode is passed so the popup can mark the entry that matches it.
                singleChoosePopup.showWithSelection(sexCode, clientInfoSex);

            }
        });

        clientInfoEmail.setOnImageClickListener(new CustomLayoutInterface.OnTextEditImageListener() {
            @Override
            public void onTextEditClick(View view) {
                // Tapping the email view's image makes its text editable.
                clientInfoEmail.setEditEnable(true);
            }
        });

        clientInfoUserStatus.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {

                singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(String key, String name) {
                        // As with sex, the name is displayed and the key is kept in userStatusKey
                        // for the request.
                        clientInfoUserStatus.setTextTwo(name);
                        userStatusKey = key;
                        LogUtils.logDebug("", "handleData=====createContacts===" + name + "&");

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                singleChoosePopup.setData(filterOptionsByKey(options,"Contacts[user_status]"));
                // Passing userStatusKey lets the entry preselected by loadContactOptions appear as
                // the current choice.
                singleChoosePopup.showWithSelection(userStatusKey, clientInfoUserStatus);
            }
        });

        clientInfoBirthDate.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                LogUtils.logDebug("", "点击生日");
                // The result callback writes the chosen time string into the second text slot, and
                // saveContact sends that slot as the birth date without changes. The two trailing
                // arguments are built from CalendarUtil.getOffsetDate(-10) and the current
                // date-time.
                TimeSelector timeSelector = new TimeSelector(SupplierContactsCreatActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void a(String time) {
                        clientInfoBirthDate.setTextTwo(time);
                    }
                }, CalendarUtil.getOffsetDate(-10), DateUtil.getCurrentDateTimeWithSeconds());
                timeSelector.setIsLoop(true);
                // YMD mode with looping is set before the selector is shown.
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.H(clientInfoBirthDate.getTextTwo());
                timeSelector.N(clientInfoBirthDate.getTextOne());
                timeSelector.O();
            }
        });

    }

    /**
     * This undoes the disabled state and the 0.6 alpha set by onViewClicked. The null check covers
     * replies that arrive after the unbinder has nulled the field.
     */
    private void resetSaveButton() {
        if (null != creatClientSave) {
            creatClientSave.setEnabled(true);
            creatClientSave.setAlpha(1);
        }
    }


    /**
     * 从OptionBean中筛选指定的key 的数据
     * @param options 数据列表
     * @param key 某个具体的key 比如 Contacts[sex], Contacts[user_status]
     * @return 筛选出来的OptionsBean.ValueBean集合
     */
    private List<OptionsBean.ValueBean> filterOptionsByKey(List<OptionsBean> options, String key) {
        // Matching uses contains, and the first option whose key holds the text wins. For example,
        // "Contacts[sex]" matches any option key that includes that substring. If nothing matches,
        // a new empty list is returned, so callers get no error before options have loaded.
        LogUtils.logDebug("", "option : " + options.size());
        for (OptionsBean optionsBean : options) {
            if (optionsBean.getKey().contains(key)) {
                return optionsBean.getValue();
            }
        }
        return new ArrayList<>();
    }

    private void showGiveUpDialog() {
        // The two labels come from string resources.
        PopUpPromptsUtils.showThreeButtonPrompt(this, "还未保存联系人,是否放弃", ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));
        // The ensureView button closes the screen without saving. The searchView button only
        // closes the prompt.
        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
        PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                PopUpPromptsUtils.dismissDialog();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of back is consumed. Returning true stops the default handling, so the
        // screen stays until the prompt is answered.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick(R.id.creat_client_save)
    public void onViewClicked(View view) {
        // Disabling and dimming to 0.6 blocks repeat submissions. Every exit path of saveContact
        // and its callbacks must call resetSaveButton, or the button stays disabled.
        if (view.getId() == R.id.creat_client_save) {
            view.setEnabled(false);
            view.setAlpha(0.6f);
            saveContact();
        }
    }

    /**
     * 保存联系人
     */
    private void saveContact() {
        // The checks run in order: name, area code, landline number, extension. The first failure
        // shows its message, re-enables save and stops.
        if (hasEmptyArgument(clientInfoName.getEdieText())) {
            resetSaveButton();
            return;
        }
        if (!StringUtils.isAreaCode(clientInfoTelephoneAreaCode.getEdieText())) {
            ToastUtils.showToast("区号格式错误");
            resetSaveButton();
            return;
        }
        if (!StringUtils.isNumericCode(clientInfoTelephone.getEdieText())) {
            ToastUtils.showToast("座机号码为6 - 8位数字");
            resetSaveButton();
            return;
        }

        if (!StringUtils.isDigits(clientInfoTelephoneExtensionNumber.getEdieText())) {
            ToastUtils.showToast("分机号码格式错误");
            resetSaveButton();
            return;
        }

        // Mobile keys use the row's index in the list, and empty rows are skipped, so indices can
        // have gaps. For example, rows ["", valid number] give only "Contacts[mobiles][1]".
        Map<String, String> mobilesMap = new HashMap<>();
        List<AddressesBean> dateMobile = new ArrayList<>();
        dateMobile.clear();
        dateMobile.addAll(clientInfoMobile.getDate());
        for (int i = 0; i < dateMobile.size(); i++) {
            String keyz = "";
            // An empty row is skipped. A non-empty row that fails isPhoneNumber aborts the whole
            // save, even if other rows are valid.
            if (!TextUtils.isEmpty(dateMobile.get(i).getName())) {
                if (StringUtils.isPhoneNumber(dateMobile.get(i).getName().trim())) {
                    LogUtils.logDefault("手机号 : " + dateMobile.get(i).getName());
                    String phone = dateMobile.get(i).getName();
                    // 去掉电话号码中的非数字字符
                    Pattern p = Pattern.compile("[\\D]");
                    Matcher m = p.matcher(phone);
                    // The regex strips every non-digit, so "(01) 23-45" becomes "012345".
                    // Validation is done on the trimmed text and storage on the stripped text.
                    String phoneNum = m.replaceAll("").trim();
                    // 手机号加入map
                    keyz = "Contacts[mobiles][" + i + "]";
                    mobilesMap.put(keyz, phoneNum);
                } else {
                    LogUtils.logDefault("手机号码格式错误 : " + dateMobile.get(i).getName());
                    ToastUtils.showToast("手机号码格式错误");
                    resetSaveButton();
                    return;
                }
            }
        }

        // The supplier id is joined with "" to make a string. Birth date is the picker's second
        // text slot, and the remaining fields are read from the views as entered.
        subscribeHttp(ObjectRequest.getInstance().saveNewForm9(
                supplierId + "",
                clientInfoName.getEdieText(), sexCode,
                clientInfoBirthDate.getTextTwo(),
                clientInfoEmail.getEdieText(), userStatusKey,
                contactSource, clientInfoDepartment.getEdieText(),
                clientInfoJobPosition.getEdieText(), mobilesMap,
                clientInfoTelephone.getEdieText(), clientInfoTelephoneAreaCode.getEdieText(),
                clientInfoTelephoneExtensionNumber.getEdieText(), clientEditDescription.getEdieText()),
                new HttpSubscriber<PackResponse<IdBean>>(this) {
                    @Override
                    public boolean useSavingDialog() {
                        // Asks the subscriber to show a saving dialog while the request runs.
                        return true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("", "请求失败 saveNewContactForSupplier : " + e.getMessage());
                        // After a failed request the button is re-enabled so the user can retry
                        // with the same input.
                        resetSaveButton();
                    }

                    @Override
                    public void onNext(PackResponse<IdBean> response) {
                        super.onNext(response);
                        // The button is re-enabled before the code is checked, so any code leaves
                        // the screen usable. Only "200" shows the first message's success text,
                        // posts true under "RefreshSupplierContacts" and closes. Other codes keep
                        // the screen open.
                        resetSaveButton();
                        switch (response.getCode()) {
                            case "200":
                                ToastUtils.showToast(response.getMsg().get(0).getSuccess());
                                EventBus.getDefault().post(true, "RefreshSupplierContacts");
                                exitActivity();
                                break;
                            default:
                                break;
                        }
                    }
                });


    }

    /**
     * 根据字符串搜索供应商
     *
     * @param name 搜索关键字
     */
    private void searchSupplierByName(String name) {
        // Called on every text change of the search row, and each call sends its own request. Each
        // reply replaces the row's result list with its data.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames7(name), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 searchSupplierByName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                LogUtils.logDebug("", "请求成功 searchSupplierByName : ");
                creatClientSearch.setData(response.getData());
            }
        });
    }

    /**
     * 获取联系人的编辑选项
     */
    public void loadContactOptions() {
        // Options are appended to the list, not replaced. If this ran twice, both lists would be
        // present, and filterOptionsByKey would return the first match.
        subscribeHttp(ObjectRequest.getInstance().getNewContact(), new HttpSubscriber<PackResponse<GetNew>>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 getContactEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetNew> response) {
                super.onNext(response);
                options.addAll(response.getData().getOptions());
                LogUtils.logDebug("", "请求成功  getContactEdit : " + response.getData().getOptions());

                // 用户状态默认选中第二项
                List<OptionsBean.ValueBean> data = filterOptionsByKey(options,"Contacts[user_status]");
                // The entry at index 1 is preselected only when there are at least two statuses.
                // For example, with three, the second entry's name is shown and its key is stored.
                // With fewer than two, the status stays empty.
                if (data != null && data.size() > 1) {
                    clientInfoUserStatus.setTextTwo(data.get(1).getName());
                    userStatusKey = data.get(1).getKey();
                }
            }
        });
    }


    @Override
    protected void initData() {
        //接收传递过来的ID
        Bundle bundle = getIntent().getExtras();
        // If there are no extras, supplierId stays null and the search row is shown.
        if (bundle != null) {
            supplierId = bundle.getString("supplierId");
        }

        // An empty or missing id shows the search row so the user can pick a supplier. A passed id
        // hides the row and fixes the supplier.
        if (TextUtils.isEmpty(supplierId)) {
            LogUtils.logDebug("", "供应商ID为 null");
            creatClientSearch.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.VISIBLE);
        } else {
            creatClientSearch.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
        }

        // Options load whether or not a supplier id was passed.
        loadContactOptions();

        //点击搜索框回调
        creatClientSearch.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(String text) {
                /**
                 * 根据字符串搜索供应商
                 */
                searchSupplierByName(text);
            }

            @Override
            public void onSearchItemSelected(View view, KeyNameBean Name) {
                // The selected key is turned into a string and replaces any earlier id. The row
                // shows the supplier's name.
                supplierId = Name.getKey() + "";
                creatClientSearch.setTextTwo(Name.getName());
                LogUtils.logDebug("", "点击返回name : " + Name.getName());
                LogUtils.logDebug("", "点击返回 key: " + Name.getKey());
            }
        });
    }


}
