/*
 * Edit screen for an existing supplier contact. Its data arrives as a sticky EventBus event tagged
 * "notifySupplierContactsInfo". The handler stores the option lists and fills the form from that
 * event. Sex and user status are picked from those options in a shared popup, which keeps the
 * chosen keys in fields. Save disables its button, validates the phone fields, builds the mobile
 * numbers and submits the form. Each failure path enables the button again. On success it posts a
 * summary bean tagged "setEditSupplierContactsInfo" and closes the screen. The back icon and the
 * hardware back key both ask before discarding.
 */
package com.welnolor.bms.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AddressesBean;
import com.welnolor.bms.model.ContactsInfo;
import com.welnolor.bms.model.ContactsList;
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
import org.simple.eventbus.Subscriber;

public class SupplierContactsEditActivity extends BaseActivity {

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
    @BindView(R.id.client_edit_department)
    TextEditImage clientInfoDepartment;
    @BindView(R.id.client_edit_job_position)
    TextEditImage clientInfoJobPosition;
    @BindView(R.id.client_edit_mobile)
    AddEditTextView clientInfoMobile;
    @BindView(R.id.client_edit_telephone)
    TextEditImage clientInfoTelephone;
    @BindView(R.id.client_edit_description)
    TitleEditImage clientEditDescription;
    @BindView(R.id.client_edit_telephone_area_code)
    TextEditImage clientEditTelephoneAreaCode;
    @BindView(R.id.client_edit_telephone_extension_number)
    TextEditImage clientEditTelephoneExtensionNumber;
    /**
     * Set only by fillForm and sent as the first request argument; it stays null if no contact
     * event arrives.
     */
    private String contactId;
    private SingleChooseForOpetionPopUpwindow singleChoosePopup;
    private MoreChoosePopUpwindow morePopup;
    /**
     * Replaced as a whole by the event handler; until then both pickers get empty lists.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Holds an option key, not the label shown; it starts as "M" and is replaced by fillForm or a
     * popup pick.
     */
    String sex = "M";
    String userStatus = "";
    /**
     * Loaded by fillForm and passed back unchanged; no control on this screen edits it.
     */
    private String contactAttitude = "";

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_edit_supplier_contacts);
        // 注册到事件主线
        EventBus.getDefault().registerSticky(this);
        creatClientBack.setOnImageClickListener(this::onBackClicked);
        // One instance of each popup is kept. The sex and user status pickers share
        // singleChoosePopup, so each click sets a new listener on it.
        if (morePopup == null) {
            morePopup = new MoreChoosePopUpwindow(this);
        }
        if (singleChoosePopup == null) {
            singleChoosePopup = new SingleChooseForOpetionPopUpwindow(this);
        }

        clientInfoSex.setOnImageClickListener(this::onSexClicked);
        clientInfoBirthDate.setOnImageClickListener(this::onBirthDateClicked);
        clientInfoEmail.setOnImageClickListener(this::onEmailClicked);
        clientInfoUserStatus.setOnImageClickListener(this::onUserStatusClicked);
    }

    @OnClick({ R.id.client_edit_save })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.client_edit_save:
                // The button is disabled and dimmed before saving, so repeat taps cannot start a
                // second request. Each return path of saveContact and both HTTP callbacks call
                // enableSaveButton.
                view.setEnabled(false);
                view.setAlpha(0.6f);
                saveContact();
                break;
        }
    }

    private void enableSaveButton() {
        // Guarded because the views are nulled on unbind, and HTTP callbacks may still arrive
        // after that.
        if (creatClientEdit != null) {
            creatClientEdit.setEnabled(true);
            creatClientEdit.setAlpha(1f);
        }
    }

    /**
     * 提取指定种类的选项内容
     */
    private List<OptionsBean.ValueBean> findOptionValues(String key) {
        LogUtils.logError("", "option : " + options.size());
        for (OptionsBean option : options) {
            // Matching uses contains, so the first option whose key includes the text wins, e.g.
            // "Contacts[sex]" matches any key that wraps that text. If nothing matches, an empty
            // list comes back.
            if (option.getKey().contains(key)) {
                return option.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * 查找指定种类下指定key的选项名称
     */
    private String findOptionName(String kind, String key) {
        for (OptionsBean option : options) {
            if (option.getKey().contains(kind)) {
                for (OptionsBean.ValueBean valueBean : option.getValue()) {
                    // Values match by exact key, so a lookup for "1" never returns the name of a
                    // value keyed "10".
                    if (TextUtils.equals(valueBean.getKey(), key)) {
                        return valueBean.getName();
                    }
                }
            }
        }
        // If the kind or the key is not found, the empty string leaves the label blank.
        return "";
    }

    private void onBackClicked(View view) {
        showGiveUpDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is consumed; the up action and every other key go
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onSexClicked(View view) {
        // The listener is set again on each open because the popup is shared with the user status
        // picker. The shown label gets the name, while sex keeps the key that is sent to the
        // server.
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                clientInfoSex.setTextTwo(name);
                sex = key;
            }

            @Override
            public void onDismiss() {
            }
        });
        // The option list is looked up on each open, so options that arrive after the screen opens
        // are still used.
        singleChoosePopup.setData(findOptionValues("Contacts[sex]"));
        singleChoosePopup.showWithSelection(sex, clientInfoSex);
    }

    /**
     * 设置生日日期
     */
    private void setBirthDate(String birthday) {
        clientInfoBirthDate.setTextTwo(birthday);
    }

    private void onBirthDateClicked(View view) {
        // The range runs from CalendarUtil.getOffsetDate(-70) to the current date-time. The picked
        // string goes straight into the label, which saveContact later reads as the birth date.
        TimeSelector timeSelector = new TimeSelector(SupplierContactsEditActivity.this, (selectTime) -> {
            setBirthDate(selectTime);
        }, CalendarUtil.getOffsetDate(-70), DateUtil.getCurrentDateTimeWithSeconds());
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.H(clientInfoBirthDate.getTextTwo());
        timeSelector.N(clientInfoBirthDate.getTextOne());
        timeSelector.O();
    }

    private void onEmailClicked(View view) {
        // The email field becomes editable only after its icon is tapped.
        clientInfoEmail.setEditEnable(true);
    }

    private void onUserStatusClicked(View view) {
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                clientInfoUserStatus.setTextTwo(name);
                // userStatus keeps the option key string; on success the response handler parses
                // it to an int.
                userStatus = key;
            }

            @Override
            public void onDismiss() {
            }
        });
        singleChoosePopup.setData(findOptionValues("Contacts[user_status]"));
        singleChoosePopup.showWithSelection(userStatus, clientInfoUserStatus);
    }

    private void onGiveUpConfirmed(View view) {
        PopUpPromptsUtils.dismissDialog();
        exitActivity();
    }

    private static void onCancelConfirmed(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    private void showGiveUpDialog() {
        PopUpPromptsUtils.showThreeButtonPrompt(SupplierContactsEditActivity.this, "还未保存联系人,是否放弃",
                ResourcesUtils.getStringSafely(R.string.give_up),
                ResourcesUtils.getStringSafely(R.string.cancel));
        // The listeners are attached after the prompt is shown, on the utility's static views. The
        // give-up button closes the screen, while the other button only dismisses the prompt.
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onGiveUpConfirmed);
        PopUpPromptsUtils.searchView.setOnClickListener(SupplierContactsEditActivity::onCancelConfirmed);
    }

    private void saveContact() {
        // If the name check fails, the save stops here; any message comes from hasEmptyArgument,
        // since no toast is shown in this method.
        if (hasEmptyArgument(clientInfoName.getEdieText())) {
            enableSaveButton();
            return;
        }
        // The checks run in a fixed order: area code, then landline, then extension. Only the
        // first failure is reported.
        if (!(StringUtils.isAreaCode(clientEditTelephoneAreaCode.getEdieText()))) {
            ToastUtils.showShortToast("区号格式错误");
            enableSaveButton();
            return;
        }
        if (!(StringUtils.isNumericCode(clientInfoTelephone.getEdieText()))) {
            ToastUtils.showShortToast("座机号码为6 - 8位数字");
            enableSaveButton();
            return;
        }
        if (!(StringUtils.isDigits(clientEditTelephoneExtensionNumber.getEdieText()))) {
            ToastUtils.showShortToast("分机号码格式错误");
            enableSaveButton();
            return;
        }
        // Keys use the row index, and blank rows are skipped, so the indices can have gaps. For
        // example, rows "A", "", "B" give the keys [0] and [2].
        Map<String, String> temp = new HashMap<>();
        List<AddressesBean> aa = new ArrayList<>();
        aa.clear();
        aa.addAll(clientInfoMobile.getDate());
        for (int i = 0; i < aa.size(); i++) {
            if (!TextUtils.isEmpty(aa.get(i).getName())) {
                // The number is checked after trimming, and one bad row stops the whole save.
                if (!StringUtils.isPhoneNumber(aa.get(i).getName().trim())) {
                    LogUtils.logDefault("手机号码格式错误 : " + aa.get(i).getName());
                    ToastUtils.showShortToast("手机号码格式错误");
                    enableSaveButton();
                    return;
                }
                LogUtils.logDefault("手机号 : " + aa.get(i).getName());
                String name = aa.get(i).getName();
                String dest = "";
                // The pattern "[\\D]" removes every non-digit character, so "+86 13800000000" is
                // sent as "8613800000000".
                Pattern pp = Pattern.compile("[\\D]");
                Matcher gg = pp.matcher(name);
                dest = gg.replaceAll("");
                String content = dest.trim();
                temp.put("Contacts[mobiles][" + i + "]", content);
            }
        }
        //send request
        subscribeHttp(
                ObjectRequest.getInstance().submitRawForm(
                        contactId,
                        clientInfoName.getEdieText(),
                        sex,
                        clientInfoBirthDate.getTextTwo(),
                        clientInfoEmail.getEdieText(),
                        userStatus,
                        contactAttitude,
                        clientInfoDepartment.getEdieText(),
                        clientInfoJobPosition.getEdieText(),
                        temp,
                        clientInfoTelephone.getEdieText(),
                        clientEditTelephoneAreaCode.getEdieText(),
                        clientEditTelephoneExtensionNumber.getEdieText(),
                        new HashMap<>(),
                        clientEditDescription.getEdieText()),
                new HttpSubscriber<PackResponse<String>>(this) {

                    @Override
                    public boolean useSavingDialog() {
                        // Returning true turns on the subscriber's saving-dialog mode for this
                        // request.
                        return true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 saveEdit : " + e.getMessage());
                        // The button is enabled again after the base handling, so the user can
                        // retry.
                        enableSaveButton();
                    }

                    @Override
                    public void onNext(PackResponse<String> response) {
                        super.onNext(response);
                        // The button is enabled before the code is checked, so a non-"200" reply
                        // leaves the form editable.
                        enableSaveButton();
                        LogUtils.logError("", "1111111111111111111");
                        switch (response.getCode()) {
                            // The response code is compared as a string.
                            case "200":
                                // 编辑通知列表页更新数据
                                ContactsList.ListBean contacts = new ContactsList.ListBean();
                                contacts.setSex(sex);
                                contacts.setId(contactId);
                                contacts.setDepartment(clientInfoDepartment.getEdieText());
                                contacts.setJob_position(clientInfoJobPosition.getEdieText());
                                contacts.setUser_status(Integer.parseInt(userStatus));
                                contacts.setTelephone(clientInfoTelephone.getEdieText());
                                contacts.setEmail(clientInfoEmail.getEdieText());
                                EventBus.getDefault().post(contacts, "setEditSupplierContactsInfo");
                                exitActivity();
                                break;
                            default:
                                LogUtils.logError("", "2222222222222222");
                                break;
                        }
                    }
                }
        );
    }

    private void fillForm(ContactsInfo data) {
        // The state fields are set before the widgets, so a later save sends the loaded key values
        // unless they are changed.
        contactId = data.getModel().getId();
        sex = data.getModel().getSex();
        // The int status is turned into a string so it can be compared with the string option keys
        // in findOptionName and the popup.
        userStatus = data.getModel().getUser_status() + "";
        contactAttitude = data.getModel().getContact_attitude();
        ContactsInfo.ModelBean contact = data.getModel();
        clientInfoName.setTextTwo(contact.getName());
        // Labels are looked up by key in options, so options must be assigned before fillForm is
        // called, as the event handler does.
        clientInfoSex.setTextTwo(findOptionName("Contacts[sex]", data.getModel().getSex()));
        // A literal "null" string from the server is shown as an empty birth date.
        clientInfoBirthDate.setTextTwo("null".equals(contact.getBirth_date()) ? "" : contact.getBirth_date());
        clientInfoEmail.setTextTwo(contact.getEmail());
        clientInfoUserStatus.setTextTwo(findOptionName("Contacts[user_status]", data.getModel().getUser_status() + ""));
        clientInfoDepartment.setTextTwo(contact.getDepartment());
        clientInfoJobPosition.setTextTwo(contact.getJob_position());
        List<AddressesBean> aa = new ArrayList<>();
        // The mobile list is replaced only when the server sends one. Each entry is marked not new
        // and keeps its server id.
        if (contact.getMobiles() != null) {
            for (int i = 0; i < contact.getMobiles().size(); i++) {
                AddressesBean bb = new AddressesBean();
                bb.setNew(false);
                bb.setName(contact.getMobiles().get(i).getMobile());
                bb.setId(contact.getMobiles().get(i).getId());
                aa.add(bb);
            }
            clientInfoMobile.setDate(aa);
        }
        clientInfoTelephone.setTextTwo(contact.getTelephone());
        clientEditTelephoneAreaCode.setTextTwo(contact.getTelephone_area_code());
        clientEditTelephoneExtensionNumber.setTextTwo(contact.getTelephone_extension_number());
        // An empty description leaves the field's current text as it is.
        if (!TextUtils.isEmpty(contact.getDescription())) {
            clientEditDescription.setTextTwo(contact.getDescription());
        }
    }

    /**
     * 通知更新页面
     */
    @Subscriber(tag = "notifySupplierContactsInfo")
    public void notifySupplierContactsInfo(ContactsInfo contactsInfo) {
        LogUtils.logError("", "收到通知 : " + contactsInfo);
        // A null event is ignored, so the form and options stay as they were.
        if (contactsInfo != null) {
            options = contactsInfo.getOptions();
            fillForm(contactsInfo);
            // The sticky event is removed once it has been handled, so registering again does not
            // fill the form a second time.
            EventBus.getDefault().removeStickyEvent(ContactsInfo.class, "notifySupplierContactsInfo");
        }
    }
}
