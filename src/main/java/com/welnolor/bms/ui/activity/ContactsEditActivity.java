/*
 * Edits an existing contact: it loads the contact and its selectable options from the server,
 * shows them in custom field views, lets the user change choices through pop-ups and a date
 * picker, and submits the form. initData reads the contact ID and calls loadContactInfo. That
 * response first appends the option lists and then runs fillContactInfo, which needs those options
 * to turn stored keys into display names. The keys for sex, status, attitude and key roles live in
 * fields shared by the pop-up callbacks, fillContactInfo and saveContact. Saving disables the save
 * view until validation fails or the server answers, and only code 200 closes the screen.
 */
package com.welnolor.bms.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AddressesBean;
import com.welnolor.bms.model.ContactsInfo;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.AddEditTextView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextEditImage;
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

public class ContactsEditActivity extends BaseActivity {
    @BindView(R.id.client_edit_back)
    ImageText creatClientBack;
    @BindView(R.id.client_edit_save)
    TextView creatClientEdit;
    @BindView(R.id.client_edit_name)
    TextEditImage clientInfoName;
    @BindView(R.id.client_edit_sex)
    TextTextImage clientInfoSex;
    @BindView(R.id.client_edit_birth_date)
    TextTextImage clientInfoBirthDate;
    @BindView(R.id.client_edit_email)
    TextEditImage clientInfoEmail;
    @BindView(R.id.client_edit_user_status)
    TextTextImage clientInfoUserStatus;
    @BindView(R.id.client_edit_key_role)
    TextTextImage clientInfoKeyRole;
    @BindView(R.id.client_edit_contact_ateitude)
    TextTextImage clientInfoContactAteitude;
    @BindView(R.id.client_edit_department)
    TextEditImage clientInfoDepartment;
    @BindView(R.id.client_edit_job_position)
    TextEditImage clientInfoJobPosition;
    @BindView(R.id.client_edit_mobile)
    AddEditTextView clientInfoMobile;
    @BindView(R.id.client_edit_telephone)
    TextEditImage clientInfoTelephone;
    @BindView(R.id.client_edit_telephone_area_code)
    TextEditImage clientEditTelephoneAreaCode;
    @BindView(R.id.client_edit_telephone_extension_number)
    TextEditImage clientEditTelephoneExtensionNumber;
    @BindView(R.id.client_info_description)
    TitleEditImage clientInfoDescription;


    /**
     * Created once in initView and reused; the single-choice pop-up is shared by the sex, status
     * and attitude fields.
     */
    private MoreChoosePopUpwindow moreChoosePopup;
    private SingleChooseForOpetionPopUpwindow singleChoosePopup;

    /**
     * Read from the "contactsId" extra; it may stay null, which both requests turn into the text
     * "null" through string concatenation.
     */
    private String contactId;
    /**
     * Option groups from the load response; each load appends to the list, and lookups take the
     * first matching group.
     */
    private List<OptionsBean> options = new ArrayList<>();

    /**
     * Selected keys that saveContact sends. They start at these defaults and are replaced by
     * fillContactInfo or the pop-up callbacks, while the widgets show only the names.
     */
    private String sex = "M";
    private String userStatus = "";
    private String contactAttitude = "";
    /**
     * Keys of the chosen key roles, in the order they are indexed into the save request.
     */
    private List<String> keyRoles = new ArrayList<>();


    /**
     * Returns the values of the first option group whose key contains key, so "Contacts[sex]" also
     * matches any longer key containing that text. With no match it returns a fresh empty list,
     * which leaves the pop-up with nothing to choose.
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
     * Maps a stored value key to its display name within the named option group; fillContactInfo
     * uses it for sex and status.
     */
    private String getOptionName(String key, String innerKey) {
        for (OptionsBean bean : options) {
            if (bean.getKey().contains(key)) {
                for (OptionsBean.ValueBean valueBean : bean.getValue()) {
                    // The option key matches by substring and the value key by equality, so the
                    // order of the options decides which name is returned. An empty string comes
                    // back when nothing matches.
                    if (valueBean.getKey().equals(innerKey)) {
                        return valueBean.getName();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Confirms leaving without saving. The listeners are attached after the prompt is shown, to
     * views PopUpPromptsUtils holds in static fields: ensureView exits and searchView only
     * dismisses.
     */
    private void showGiveUpDialog() {
        PopUpPromptsUtils.showThreeButtonPrompt(this, "还未保存联系人,是否放弃", ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitActivity();
            }
        });

        PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopUpPromptsUtils.dismissDialog();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is intercepted; returning true consumes it so the screen
        // does not close without the prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.client_edit_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.client_edit_save:
                // 保存
                view.setEnabled(false);
                // The save view is disabled and dimmed before saveContact runs so a second tap
                // cannot submit twice. Every early return in saveContact and both response
                // callbacks restore it to enabled and full opacity.
                view.setAlpha(0.6f);
                saveContact();
                break;
        }
    }

    /**
     * Validates name, area code, landline, extension and mobiles in that order, stopping at the
     * first failure, then builds indexed parameter maps and posts the form.
     */
    private void saveContact() {
        // If hasEmptyArgument reports the name as missing, the save view is restored and nothing
        // is sent.
        if (hasEmptyArgument(clientInfoName.getEdieText())) {
            creatClientEdit.setEnabled(true);
            creatClientEdit.setAlpha(1.0f);
            return;
        }

        // Each key role becomes its own indexed entry, e.g. keys a and b give
        // Contacts[contactKeyRoles][0]=a and Contacts[contactKeyRoles][1]=b; an empty list adds
        // none.
        Map<String, String> contactKeyRoleParams = new HashMap<>();
        for (int i = 0; i < keyRoles.size(); i++) {
            contactKeyRoleParams.put("Contacts[contactKeyRoles][" + i + "]", keyRoles.get(i));
        }
        if (!StringUtils.isAreaCode(clientEditTelephoneAreaCode.getEdieText())) {
            ToastUtils.showToast("区号格式错误");
            creatClientEdit.setEnabled(true);
            creatClientEdit.setAlpha(1.0f);
            return;
        }
        if (!StringUtils.isNumericCode(clientInfoTelephone.getEdieText())) {
            ToastUtils.showToast("座机号码为6 - 8位数字");
            creatClientEdit.setEnabled(true);
            creatClientEdit.setAlpha(1.0f);
            return;
        }
        if (!StringUtils.isDigits(clientEditTelephoneExtensionNumber.getEdieText())) {
            ToastUtils.showToast("分机号码格式错误");
            creatClientEdit.setEnabled(true);
            creatClientEdit.setAlpha(1.0f);
            return;
        }
        Map<String, String> mobileParams = new HashMap<>();
        // The mobile rows are copied out of the widget so the loop reads a fixed list.
        List<AddressesBean> addressesBeanList = new ArrayList<>();
        addressesBeanList.clear();
        addressesBeanList.addAll(clientInfoMobile.getDate());

        for (int i = 0; i < addressesBeanList.size(); i++) {
            // Empty rows are skipped but i still counts them, so rows A, empty, B produce
            // Contacts[mobiles][0] and Contacts[mobiles][2] with no entry at 1.
            if (!TextUtils.isEmpty(addressesBeanList.get(i).getName())) {
                // 判断手机号码是否合法
                if (!StringUtils.isPhoneNumber(addressesBeanList.get(i).getName().trim())) {
                    // 电话号码不匹配
                    LogUtils.logDefault("手机号码格式错误 : " + addressesBeanList.get(i).getName());
                    ToastUtils.showToast("手机号码格式错误");
                    creatClientEdit.setEnabled(true);
                    creatClientEdit.setAlpha(1.0f);
                    return;
                }
                // Validation checks the trimmed text, but the sent value is cleaned separately:
                // [\D] removes every non-digit, so "138 0013-8000" becomes "13800138000".
                String mobileText = addressesBeanList.get(i).getName();
                // 去除其它符号,去除所有空格
                Pattern pattern = Pattern.compile("[\\D]");
                Matcher matcher = pattern.matcher(mobileText);
                String textWithoutNoNumber = matcher.replaceAll("").trim();
                mobileParams.put("Contacts[mobiles][" + i + "]", textWithoutNoNumber);
            }
        }

        // contactId, sex, userStatus and contactAttitude come from fields, the rest from the
        // widgets at this moment; the birth date is the text the field currently displays.
        subscribeHttp(ObjectRequest.getInstance().submitRawForm("" + contactId, clientInfoName.getEdieText(), sex, clientInfoBirthDate.getTextTwo(), clientInfoEmail.getEdieText(), userStatus, contactAttitude, clientInfoDepartment.getEdieText(),
                clientInfoJobPosition.getEdieText(), mobileParams, clientInfoTelephone.getEdieText(), clientEditTelephoneAreaCode.getEdieText(),
                clientEditTelephoneExtensionNumber.getEdieText(), contactKeyRoleParams, clientInfoDescription.getEdieText()), new HttpSubscriber<PackResponse<String>>(this) {
            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 saveNewContactForClient : " + e.getMessage());
                // The null check covers a callback that arrives after the bound view was cleared.
                if (creatClientEdit != null) {
                    creatClientEdit.setEnabled(true);
                    creatClientEdit.setAlpha(1.0f);
                }
            }

            @Override
            public void onNext(PackResponse<String> packResponse) {
                super.onNext(packResponse);
                // The save view is restored whatever the code, so a rejected save can be retried.
                if (creatClientEdit != null) {
                    creatClientEdit.setEnabled(true);
                    creatClientEdit.setAlpha(1.0f);
                }
                // Only code "200" leaves the screen; any other code keeps the user on the form
                // with their edits intact.
                switch (packResponse.getCode()) {
                    case "200":
                        exitActivity();
                        break;
                }
                LogUtils.logDebug("", "请求成功  saveNewContactForClient : " + packResponse.getData());
                LogUtils.logDebug("", "请求成功  saveNewContactForClient : " + packResponse.getCode());
                LogUtils.logDebug("", "请求成功  saveNewContactForClient : " + packResponse.getMsg());
                LogUtils.logDebug("", "请求成功  saveNewContactForClient : " + packResponse.getStatus());

            }
        });
    }

    private void fillContactInfo(ContactsInfo contactsInfoText) {
        // Raw keys are kept for saveContact while the widgets get names looked up in options,
        // which therefore must already be loaded.
        sex = contactsInfoText.getModel().getSex();
        userStatus = "" + contactsInfoText.getModel().getUser_status();
        ContactsInfo.ModelBean model = contactsInfoText.getModel();
        clientInfoDescription.setTextTwo(model.getDescription());
        clientInfoName.setTextTwo(model.getName());
        clientInfoSex.setTextTwo(getOptionName("Contacts[sex]", contactsInfoText.getModel().getSex()));
        // A birth date sent as the literal text "null" is shown as empty.
        clientInfoBirthDate.setTextTwo("null".equals(model.getBirth_date()) ? "" : model.getBirth_date());
        clientInfoEmail.setTextTwo(model.getEmail());
        clientInfoUserStatus.setTextTwo(getOptionName("Contacts[user_status]", "" + contactsInfoText.getModel().getUser_status()));
        // Without an attitude the field shows the not-known text, and contactAttitude keeps its
        // previous value, which is "" on the first load.
        if (contactsInfoText.getModel().getContactAttitude() == null) {
            clientInfoContactAteitude.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_know));
        } else {
            clientInfoContactAteitude.setTextTwo(contactsInfoText.getModel().getContactAttitude().getName());
            contactAttitude = contactsInfoText.getModel().getContactAttitude().getKey();
        }
        clientInfoDepartment.setTextTwo(model.getDepartment());
        clientInfoJobPosition.setTextTwo(model.getJob_position());

        // Server mobiles become rows marked as not new that keep their IDs; when the list is null
        // the widget is left unchanged.
        List<AddressesBean> addressesBeanList = new ArrayList<>();
        if (model.getMobiles() != null) {
            for (int i = 0; i < model.getMobiles().size(); i++) {
                AddressesBean addressesBean = new AddressesBean();
                addressesBean.setNew(false);
                addressesBean.setName(model.getMobiles().get(i).getMobile());
                addressesBean.setId(model.getMobiles().get(i).getId());
                addressesBeanList.add(addressesBean);
            }
            clientInfoMobile.setDate(addressesBeanList);
        }
        clientEditTelephoneAreaCode.setTextTwo(model.getTelephone_area_code());
        clientEditTelephoneExtensionNumber.setTextTwo(model.getTelephone_extension_number());
        clientInfoTelephone.setTextTwo(model.getTelephone());
        // keyRoles is cleared before it is refilled, so a reload replaces the selection rather
        // than extending it.
        keyRoles.clear();
        if (model.getContactKeyRoles() != null && model.getContactKeyRoles().size() > 0) {
            String name = "";
            for (int i = 0; i < model.getContactKeyRoles().size(); i++) {
                // Names are joined with "、" and the trailing one is cut, e.g. roles X and Y give
                // "X、Y".
                name = name + model.getContactKeyRoles().get(i).getName() + "、";
                keyRoles.add(model.getContactKeyRoles().get(i).getKey());
            }
            if (name.endsWith("、")) {
                name = name.substring(0, name.length() - 1);
            }
            clientInfoKeyRole.setTextTwo(name);
        } else {
            clientInfoKeyRole.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_know));
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields that the listeners and the save flow read.
        ButterKnife.bind(this);
    }

    /**
     * Fetches the contact. On success the options are appended before fillContactInfo because the
     * name lookups read them; on failure the form stays as it is with only a log entry.
     */
    public void loadContactInfo() {
        subscribeHttp(ObjectRequest.getInstance().getContactsInfo(contactId + ""), new HttpSubscriber<PackResponse<ContactsInfo>>(this) {


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 getContactEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<ContactsInfo> packResponse) {
                super.onNext(packResponse);
                options.addAll(packResponse.getData().getOptions());
                fillContactInfo(packResponse.getData());
                LogUtils.logDebug("", "请求成功  getContactEdit : " + packResponse.getData().getOptions());
            }
        });
    }

    @Override
    protected void initData() {
        // Extras are optional; with no ID only a debug line is written and the load still runs.
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            contactId = extras.getString("contactsId");
        }
        if (TextUtils.isEmpty(contactId)) {
            LogUtils.logDebug("", "联系人ID为 null");
        }

        loadContactInfo();
    }

    @Override
    protected void initView() {
        // Inflates the layout whose IDs the bound fields refer to; the listeners below use those
        // fields.
        setContentView(R.layout.activity_edit_contacts);
        // 返回
        creatClientBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                showGiveUpDialog();
            }
        });


        // Lazy creation keeps a single instance of each pop-up if initView runs again.
        if (moreChoosePopup == null) {
            moreChoosePopup = new MoreChoosePopUpwindow(this);
        }
        if (singleChoosePopup == null) {
            singleChoosePopup = new SingleChooseForOpetionPopUpwindow(this);
        }

        // 性别
        clientInfoSex.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // Because the single-choice pop-up is shared, each field sets its listener and
                // data on every tap, so the field tapped last receives the selection.
                singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(String key, String text) {
                        clientInfoSex.setTextTwo(text);
                        sex = key;
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                singleChoosePopup.setData(getOptionValues("Contacts[sex]"));
                // The current key is passed so the pop-up can mark the existing choice.
                singleChoosePopup.showWithSelection(sex, clientInfoSex);
            }
        });


        // 生日
        clientInfoBirthDate.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The chosen time is written straight into the field, and saveContact later sends
                // that text as the birth date.
                TimeSelector timeSelector = new TimeSelector(ContactsEditActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void a(String time) {
                        clientInfoBirthDate.setTextTwo(time);
                    }
                }, CalendarUtil.getOffsetDate(-70), DateUtil.getCurrentDateTimeWithSeconds());
                // Configured for year, month and day with looping wheels; the bounds passed above
                // come from CalendarUtil.getOffsetDate(-70) and the current date-time.
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.H(clientInfoBirthDate.getTextTwo());
                timeSelector.N(clientInfoBirthDate.getTextOne());
                timeSelector.O();
            }
        });
        // 邮箱
        clientInfoEmail.setOnImageClickListener(new CustomLayoutInterface.OnTextEditImageListener() {
            @Override
            public void onTextEditClick(View view) {
                // The email field becomes editable only after its image is tapped.
                clientInfoEmail.setEditEnable(true);
            }
        });
        // 联系人状态
        clientInfoUserStatus.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(String key, String text) {
                        clientInfoUserStatus.setTextTwo(text);
                        userStatus = key;
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                singleChoosePopup.setData(getOptionValues("Contacts[user_status]"));
                singleChoosePopup.showWithSelection(userStatus, clientInfoUserStatus);
            }
        });
        // 关键角色
        clientInfoKeyRole.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The result replaces keyRoles wholesale, so roles that were deselected drop out
                // of the next save.
                moreChoosePopup.setOnPopupWindowListener(new MoreChoosePopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onSelected(List<String> keys, String text) {
                        LogUtils.logDebug("", "确定返回: " + keys.size() + "&" + text);
                        keyRoles.clear();
                        keyRoles.addAll(keys);
                        clientInfoKeyRole.setTextTwo(text);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                moreChoosePopup.setOptions(getOptionValues("Contacts[contactKeyRoles]"));
                moreChoosePopup.show(keyRoles, clientInfoKeyRole);
            }
        });

        // 联系态度
        clientInfoContactAteitude.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(String key, String text) {
                        clientInfoContactAteitude.setTextTwo(text);
                        // Stores the key, not the name, because saveContact sends contactAttitude
                        // exactly as stored.
                        contactAttitude = key;
                        LogUtils.logDebug("", "handleData=====createContacts===" + text + "&");
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                singleChoosePopup.setData(getOptionValues("Contacts[contactAttitude]"));
                singleChoosePopup.showWithSelection(contactAttitude, clientInfoContactAteitude);
            }
        });
    }
}
