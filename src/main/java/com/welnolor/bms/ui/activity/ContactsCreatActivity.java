/*
 * Screen for entering a new contact and submitting it to the server. initData reads an optional
 * clientId from the launch extras, shows a client search box only when that id is missing, and
 * loads the option lists that feed the choice pop-ups. initView wires each field to a
 * single-choice pop-up, a multi-choice pop-up or a date picker, and their handlers store the
 * chosen keys in sex, userStatus, contactAttitude and keyRoles. Tapping save disables the button;
 * saveContact then validates the inputs, builds indexed maps for key roles and mobiles, and sends
 * one request. Every failure path re-enables the button, and a response with code 200 closes the
 * screen.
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

/**
 * 新建联系人页面
 */

public class ContactsCreatActivity extends BaseActivity {

    /**
     * Container of the client search box, shown or hidden together with creatClientSearch in
     * initData.
     */
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    /**
     * Single-choice pop-up shared by sex, user status and contact attitude. Each opener resets its
     * listener and data before showing it.
     */
    private SingleChooseForOpetionPopUpwindow singleChooseWindow;
    private MoreChoosePopUpwindow moreChooseWindow;

    /**
     * Option groups filled by loadContactOptions and matched by key substring in findOptionValues.
     * The list is empty until that request succeeds, and a pop-up opened before then has no items.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Keys picked in the key-role pop-up. The list is replaced as a whole on each confirmation and
     * sent as indexed entries.
     */
    private List<String> keyRoles = new ArrayList<>();

    /**
     * Option keys sent on save. sex starts as "M" and is sent as that unless another choice is
     * made. The other two stay empty unless chosen, except that loadContactOptions may preset
     * userStatus.
     */
    private String sex = "M";
    private String userStatus = "";
    private String contactAttitude = "";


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
    @BindView(R.id.client_info_key_role)
    TextTextImage clientInfoKeyRole;
    @BindView(R.id.client_info_contact_ateitude)
    TextTextImage clientInfoContactAteitude;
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
    @BindView(R.id.client_info_telephone_area_code)
    TextEditImage clientInfoTelephoneAreaCode;
    @BindView(R.id.client_info_telephone_extension_number)
    TextEditImage clientInfoTelephoneExtensionNumber;
    @BindView(R.id.client_info_description)
    TitleEditImage clientInfoDescription;

    /**
     * Client the contact belongs to, taken from the launch extras or from the search box.
     * saveContact will not proceed while it is empty.
     */
    private String clientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks the save view's click to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // getExtras returns null when the activity is started without extras, and clientId then
        // stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            clientId = bundle.getString("clientId");
        }
        // TextUtils.isEmpty treats null and "" alike. Either case shows the search UI so that a
        // client can be picked.
        if (TextUtils.isEmpty(clientId)) {
            LogUtils.logError("", "客户ID为 null");
            creatClientSearch.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.VISIBLE);
        } else {
            creatClientSearch.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
        }
        // Options arrive asynchronously, and the pop-ups read them only when tapped, so nothing
        // here waits for this request.
        loadContactOptions();

        // Each text change sends a new search request, and searchClient pushes the results back
        // into this same view.
        creatClientSearch.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(String name) {
                searchClient(name);
            }

            @Override
            public void onSearchItemSelected(View selectedView, KeyNameBean value) {
                // String concatenation turns the key into the String that clientId needs. After
                // initData, this is the only place clientId changes.
                clientId = value.getKey() + "";
                creatClientSearch.setTextTwo(value.getName());
                LogUtils.logError("", "点击返回name : " + value.getName());
                LogUtils.logError("", "点击返回 key: " + value.getKey());
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_creat_contacts);

        creatClientBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                showGiveUpDialog();
            }
        });

        // Pop-ups are created once and reused; the null checks keep an existing instance if
        // initView runs again.
        if (moreChooseWindow == null) {
            moreChooseWindow = new MoreChoosePopUpwindow(this);
        }
        if (singleChooseWindow == null) {
            singleChooseWindow = new SingleChooseForOpetionPopUpwindow(this);
        }

        clientInfoSex.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The listener is replaced on every tap because the window is shared. Without
                // this, a pick here would update whichever field last opened the window.
                singleChooseWindow.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(String key, String name) {
                        clientInfoSex.setTextTwo(name);
                        sex = key;
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
                // The current key is handed to showWithSelection along with the anchor view. On
                // the first open that key is the default "M".
                singleChooseWindow.setData(findOptionValues(options, "Contacts[sex]"));
                singleChooseWindow.showWithSelection(sex, clientInfoSex);
            }
        });
        // Tapping the email icon only switches the field into editable mode.
        clientInfoEmail.setOnImageClickListener(new CustomLayoutInterface.OnTextEditImageListener() {
            @Override
            public void onTextEditClick(View view) {
                clientInfoEmail.setEditEnable(true);
            }
        });
        clientInfoUserStatus.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                singleChooseWindow.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(String key, String name) {
                        clientInfoUserStatus.setTextTwo(name);
                        userStatus = key;
                        LogUtils.logError("", "handleData=====createContacts===" + name + "&");
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
                singleChooseWindow.setData(findOptionValues(options, "Contacts[user_status]"));
                singleChooseWindow.showWithSelection(userStatus, clientInfoUserStatus);
            }
        });

        // keyRoles is passed in as the current selection. On confirmation it is replaced, not
        // merged.
        clientInfoKeyRole.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                moreChooseWindow.setOnPopupWindowListener(new MoreChoosePopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onSelected(List<String> selectedItem, String selectedName) {
                        LogUtils.logError("", "确定返回: " + selectedItem.size() + "&" + selectedName);
                        // Copying into the existing list keeps keyRoles as this activity's own
                        // list rather than a reference to the list passed in.
                        keyRoles.clear();
                        keyRoles.addAll(selectedItem);
                        clientInfoKeyRole.setTextTwo(selectedName);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                moreChooseWindow.setOptions(findOptionValues(options, "Contacts[contactKeyRoles]"));
                moreChooseWindow.show(keyRoles, clientInfoKeyRole);
            }
        });

        clientInfoContactAteitude.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                singleChooseWindow.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(String key, String name) {
                        clientInfoContactAteitude.setTextTwo(name);
                        contactAttitude = key;
                        LogUtils.logError("", "handleData=====createContacts===" + name + "&");
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
                singleChooseWindow.setData(findOptionValues(options, "Contacts[contactAttitude]"));
                singleChooseWindow.showWithSelection(contactAttitude, clientInfoContactAteitude);
            }
        });

        clientInfoBirthDate.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                LogUtils.logError("", "点击生日");
                // The picker is rebuilt on every tap. Its range runs from
                // CalendarUtil.getOffsetDate(-70) to the current date-time, and the chosen string
                // goes straight into the field's second text, which saveContact sends as the birth
                // date.
                TimeSelector timeSelector = new TimeSelector(ContactsCreatActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void a(String time) {
                        clientInfoBirthDate.setTextTwo(time);
                    }
                }, CalendarUtil.getOffsetDate(-70), DateUtil.getCurrentDateTimeWithSeconds());
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.H(clientInfoBirthDate.getTextTwo());
                timeSelector.N(clientInfoBirthDate.getTextOne());
                timeSelector.O();
            }
        });

    }

    private void showGiveUpDialog() {
        // The prompt helper exposes its buttons as static views, so their listeners are attached
        // right after the prompt is shown. ensureView leaves the screen, and searchView only
        // closes the prompt.
        PopUpPromptsUtils.showThreeButtonPrompt(ContactsCreatActivity.this, "还未保存联系人,是否放弃", ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));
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

    // 监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of the back key is intercepted. Returning true consumes it, so the
        // screen stays until the prompt is answered; every other key falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//返回键的值大小为4
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.creat_client_save)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.creat_client_save:
                // Disabling and dimming the button to 0.6 alpha blocks a second submission while
                // validation and the request run. saveContact and its callbacks restore it.
                view.setEnabled(false);
                view.setAlpha(0.6f);
                saveContact();
                break;
        }
    }

    /**
     * 确认新建联系人
     */
    private void saveContact() {
        // Each check below returns early, and every early return restores the button to enabled
        // and full alpha, since the click handler disabled it.
        if (hasEmptyArgument(clientInfoName.getEdieText())) {
            creatClientSave.setEnabled(true);
            creatClientSave.setAlpha(1f);
            return;
        }

        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showShortToast("请选择客户");
            creatClientSave.setEnabled(true);
            creatClientSave.setAlpha(1f);
            return;
        }

        // Key roles become indexed form keys: two roles give Contacts[contactKeyRoles][0] and [1],
        // and no roles give an empty map.
        Map<String, String> keyRolesMap = new HashMap<>();
        for (int i = 0; i < keyRoles.size(); i++) {
            keyRolesMap.put("Contacts[contactKeyRoles][" + i + "]", keyRoles.get(i));
        }
        // The checks run in the order area code, landline, extension, and only the first one that
        // fails is reported. Whether blank fields pass depends on the StringUtils checks.
        if (!StringUtils.isAreaCode(clientInfoTelephoneAreaCode.getEdieText())) {
            ToastUtils.showShortToast("区号格式错误");
            creatClientSave.setEnabled(true);
            creatClientSave.setAlpha(1f);
            return;
        }
        if (!StringUtils.isNumericCode(clientInfoTelephone.getEdieText())) {
            ToastUtils.showShortToast("座机号码为6 - 8位数字");
            creatClientSave.setEnabled(true);
            creatClientSave.setAlpha(1f);
            return;
        }
        if (!StringUtils.isDigits(clientInfoTelephoneExtensionNumber.getEdieText())) {
            ToastUtils.showShortToast("分机号码格式错误");
            creatClientSave.setEnabled(true);
            creatClientSave.setAlpha(1f);
            return;
        }

        HashMap<String, String> phoneMap = new HashMap<>();
        ArrayList<AddressesBean> data = new ArrayList<>();
        data.clear();
        data.addAll(clientInfoMobile.getDate());
        // Blank mobile rows are skipped but keep their index. With rows 0 and 2 filled and row 1
        // blank, the keys are Contacts[mobiles][0] and [2]. Any non-blank row that fails
        // isPhoneNumber on its trimmed text stops the whole save.
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.isEmpty(data.get(i).getName())) {
            } else {
                if (!StringUtils.isPhoneNumber(data.get(i).getName().trim())) {
                    LogUtils.logDefault("手机号码格式错误 : " + data.get(i).getName());
                    ToastUtils.showShortToast("手机号码格式错误");
                    creatClientSave.setEnabled(true);
                    creatClientSave.setAlpha(1f);
                    return;
                } else {
                    String phone = data.get(i).getName();
                    //去除非数字
                    Pattern pattern = Pattern.compile("[\\D]");
                    Matcher matcher = pattern.matcher(phone);
                    phone = matcher.replaceAll("").trim();
                    LogUtils.logDefault("去除非数字 : " + phone);
                    phoneMap.put("Contacts[mobiles][" + i + "]", phone);
                }
            }
        }

        // The birth date is sent as the displayed text, and the landline parts as typed. Only the
        // mobiles are stripped to digits.
        subscribeHttp(ObjectRequest.getInstance().saveNewForm8(clientId + "", clientInfoName.getEdieText(),
                sex, clientInfoBirthDate.getTextTwo(), clientInfoEmail.getEdieText(), userStatus, contactAttitude, clientInfoDepartment.getEdieText(),
                clientInfoJobPosition.getEdieText(), phoneMap, clientInfoTelephone.getEdieText(), clientInfoTelephoneAreaCode.getEdieText(), clientInfoTelephoneExtensionNumber.getEdieText(),
                clientInfoDescription.getEdieText(), keyRolesMap), new HttpSubscriber<PackResponse<IdBean>>(this) {

            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 saveNewContactForClient : " + e.getMessage());
                if (creatClientSave != null) {
                    creatClientSave.setEnabled(true);
                    creatClientSave.setAlpha(1f);
                }
            }

            @Override
            public void onNext(PackResponse<IdBean> responds) {
                super.onNext(responds);
                // The button is restored on every response, not only on failure. Only code "200"
                // shows the first message's success text and closes the screen; any other code
                // leaves the form open.
                if (creatClientSave != null) {
                    creatClientSave.setEnabled(true);
                    creatClientSave.setAlpha(1f);
                }
                switch (responds.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(responds.getMsg().get(0).getSuccess());
                        exitActivity();
                        break;
                }
            }
        });
    }

    /**
     * Sends one request per call with the typed name. A code "200" response replaces the search
     * box's items; any other code leaves them unchanged.
     */
    private void searchClient(String name) {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(name), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchClientByName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> responds) {
                super.onNext(responds);
                switch (responds.getCode()) {
                    case "200":
                        creatClientSearch.setData(responds.getData());
                        break;
                }
            }
        });
    }

    /**
     * Scans the list and returns the value list of the first option whose key contains the given
     * text, so "Contacts[sex]" also matches a longer key that embeds it. When nothing matches, it
     * returns a new empty list, so callers open an empty pop-up.
     */
    private List<OptionsBean.ValueBean> findOptionValues(List<OptionsBean> options, String key) {
        LogUtils.logError("", "option : " + options.size());
        for (OptionsBean option : options) {
            if (option.getKey().contains(key)) {
                return option.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Appends the server's option groups to options. It then presets user status to the second
     * entry of the Contacts[user_status] group when that group has at least two entries: with
     * three statuses, entry 1 becomes both the shown name and userStatus.
     */
    public void loadContactOptions() {
        subscribeHttp(ObjectRequest.getInstance().getNewContact(), new HttpSubscriber<PackResponse<GetNew>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getContactNew : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetNew> responds) {
                super.onNext(responds);
                options.addAll(responds.getData().getOptions());

                LogUtils.logError("", "请求成功  getContactNew : " + responds.getData().getOptions());
                List<OptionsBean.ValueBean> keyStatuses = findOptionValues(options, "Contacts[user_status]");
                // With zero or one status, the field stays blank and userStatus stays empty.
                if (keyStatuses != null && keyStatuses.size() > 1) {
                    clientInfoUserStatus.setTextTwo(keyStatuses.get(1).getName());
                    userStatus = keyStatuses.get(1).getKey();
                }
            }
        });
    }
}
