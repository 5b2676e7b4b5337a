/*
 * Shows one supplier contact read-only and offers edit and delete actions in an operation-bar
 * fragment, according to permission flags. initData reads the contact id and the first flags from
 * the intent extras. Each onStart fetches the contact again, then stores its option lists, fills
 * the views, takes new flags from the server model, rebuilds the bar and posts the data as a
 * sticky event that onDestroy removes. Delete asks for confirmation, sends the request and, on
 * code "200", posts a refresh event and closes the screen; edit opens the supplier-contact edit
 * screen with the id.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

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
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.fragment.OperationBarFragment;
import com.welnolor.bms.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SupplierContactsInfoActivity extends BaseActivity {
    @BindView(R.id.client_info_back)
    ImageText creatClientBack;
    @BindView(R.id.client_info_edit)
    TextView creatClientEdit;
    @BindView(R.id.client_info_name)
    TextTextImage clientInfoName;
    @BindView(R.id.client_info_sex)
    TextTextImage clientInfoSex;
    @BindView(R.id.client_info_birth_date)
    TextTextImage clientInfoBirthDate;
    @BindView(R.id.client_info_email)
    TextTextImage clientInfoEmail;
    @BindView(R.id.client_info_user_status)
    TextTextImage clientInfoUserStatus;
    @BindView(R.id.client_info_department)
    TextTextImage clientInfoDepartment;
    @BindView(R.id.client_info_job_position)
    TextTextImage clientInfoJobPosition;
    @BindView(R.id.client_info_mobile)
    AddEditTextView clientInfoMobile;
    @BindView(R.id.client_info_telephone)
    TextTextImage clientInfoTelephone;
    @BindView(R.id.contasts_info_operation)
    FrameLayout contastsInfoOperation;
    @BindView(R.id.client_edit_description)
    TitleEditImage clientEditDescription;
    @BindView(R.id.client_info_creat_by)
    TextTextImage clientInfoCreatBy;
    @BindView(R.id.client_info_updata_at)
    TextTextImage clientInfoUpdataAt;
    /**
     * Starts as the "contactsId" extra and is replaced by the server's id after each load;
     * requests use contactId + "", so a null id is sent as "null".
     */
    private String contactId;
    private SingleChooseForOpetionPopUpwindow singleChoosePopup;
    private MoreChoosePopUpwindow moreChoosePopup;
    /**
     * Rebuilt on each setupOperationBar call, with "edit" always before "delete" when both are
     * allowed.
     */
    private ArrayList<String> operationButtons;
    /**
     * Created and added once; later setupOperationBar calls only hand it the new list.
     */
    private OperationBarFragment operationBarFragment;
    /**
     * These are boxed, and setupOperationBar unboxes both, so both must be non-null before it
     * runs. They stay false when the intent carries no extras.
     */
    private Boolean canUpdate = false;
    private Boolean canDelete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the sticky contact that loadContactInfo posts, so subscribers registered after
        // this screen closes do not receive a stale contact.
        EventBus.getDefault().removeStickyEvent(ContactsInfo.class, "notifySupplierContactsInfo");
    }

    /**
     * Empty until the first load succeeds, so option names resolve to "" before then.
     */
    private List<OptionsBean> options = new ArrayList<>();

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the edit screen, so saved changes show up
        // here.
        loadContactInfo();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            contactId = bundle.getString("contactsId");
            // Bundle.getBoolean gives false for a missing key, so absent flags hide the matching
            // action.
            canDelete = bundle.getBoolean("can_delete");
            canUpdate = bundle.getBoolean("can_update");
        }
        // Builds the bar from the intent flags at once; the load response rebuilds it with the
        // server's flags.
        setupOperationBar();

        // Only logged: loading still runs and sends the id as "null".
        if (TextUtils.isEmpty(contactId)) {
            LogUtils.logError("", "客户ID为 null");
        }
    }

    private void deleteContact() {
        subscribeHttp(ObjectRequest.getInstance().submitPair9("contact", contactId + ""),
                new HttpSubscriber<PackResponse<String>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 deleteAction : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<String> stringPackResponse) {
                        super.onNext(stringPackResponse);
                        // Only code "200" deletes locally; other codes do nothing here beyond what
                        // super.onNext does.
                        switch (stringPackResponse.getCode()) {
                            case "200":
                                ToastUtils.showShortToast(
                                        stringPackResponse.getMsg().get(0).getSuccess());
                                // Listeners on the "RefreshSupplierContacts" tag are told to
                                // reload their list before this screen exits.
                                EventBus.getDefault().post(true, "RefreshSupplierContacts");
                                exitActivity();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_supplier_contacts_info);
        // The header edit button is hidden; editing is reached through the operation bar's "edit"
        // entry.
        creatClientEdit.setVisibility(View.GONE);
        creatClientBack.setOnImageClickListener(this::onBackClicked);
        // Each popup is created only when absent, so a repeated initView reuses the existing
        // instances.
        if (moreChoosePopup == null) {
            moreChoosePopup = new MoreChoosePopUpwindow(this);
        }
        if (singleChoosePopup == null) {
            singleChoosePopup = new SingleChooseForOpetionPopUpwindow(this);
        }
    }

    /**
     * The option key matches by contains and the first hit wins; the value key must match exactly.
     * Returns "" when nothing matches, for example while options is still empty.
     */
    private String getOptionName(String key, String value) {
        // Example: for key "Contacts[sex]", the first option whose key contains that text is
        // searched for an entry whose key equals the value, and that entry's name is returned.
        for (OptionsBean optionsBean : options) {
            if (optionsBean.getKey().contains(key)) {
                for (OptionsBean.ValueBean valueBean : optionsBean.getValue()) {
                    if (TextUtils.equals(valueBean.getKey(), value)) {
                        return valueBean.getName();
                    }
                }
            }
        }
        return "";
    }

    private void setupOperationBar() {
        operationButtons = new ArrayList<>();
        // Unboxes the flags, so both need a value before this line runs.
        if (canUpdate) {
            operationButtons.add("edit");
        }
        if (canDelete) {
            operationButtons.add("delete");
        }
        if (operationBarFragment == null) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            operationBarFragment = new OperationBarFragment(operationButtons);
            ft.add(R.id.contasts_info_operation, operationBarFragment);
            ft.show(operationBarFragment);
            // commitAllowingStateLoss does not throw when the state is already saved, for example
            // when a response arrives while the screen is in the background, though the change may
            // then be lost on restore.
            ft.commitAllowingStateLoss();
        } else {
            operationBarFragment.setData(operationButtons);
        }
        // With no permitted action, the whole container is hidden rather than showing an empty
        // bar.
        if (operationButtons.size() != 0) {
            contastsInfoOperation.setVisibility(View.VISIBLE);
        } else {
            contastsInfoOperation.setVisibility(View.GONE);
        }
        operationBarFragment.setListener(this::onOperationSelected);
    }

    /**
     * The delete request runs asynchronously, so the dialog closes without waiting for its result.
     */
    private void confirmDelete(View view) {
        deleteContact();
        PopUpPromptsUtils.dismissDialog();
    }

    private static void dismissPrompt(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * The operation strings must match the ones added in setupOperationBar.
     */
    private void onOperationSelected(int position, String operation) {
        switch (operation) {
            case "delete":
                LogUtils.logError("", "点击  删除");
                PopUpPromptsUtils.showThreeButtonPrompt(this, "确定删除联系人吗?", "删除",
                        "取消");
                // The listeners are attached after the prompt is shown, on views that
                // PopUpPromptsUtils exposes statically: the confirm view deletes, the other only
                // closes the prompt.
                PopUpPromptsUtils.ensureView.setOnClickListener(this::confirmDelete);
                PopUpPromptsUtils.searchView.setOnClickListener(
                        SupplierContactsInfoActivity::dismissPrompt);
                break;
            case "edit":
                Intent intent = new Intent(this, SupplierContactsEditActivity.class);
                LogUtils.logError("", "联系人 ID : " + contactId);
                // The same id is sent under both "id" and "contactsId".
                intent.putExtra("id", contactId);
                intent.putExtra("contactsId", contactId);
                launchIntent(intent);
                break;
            default:
                break;
        }
    }

    private void onBackClicked(View view) {
        exitActivity();
    }

    private void bindContactInfo(ContactsInfo contactsInfo) {
        ContactsInfo.ModelBean modelBean1 = contactsInfo.getModel();
        clientInfoName.setTextTwo(modelBean1.getName());
        // When there is no creator, the field keeps its previous text.
        if (modelBean1.getCreatedBy() != null) {
            clientInfoCreatBy.setTextTwo(modelBean1.getCreatedBy().getName());
        }
        clientInfoUpdataAt.setTextTwo(
                StringUtils.truncateTo16(modelBean1.getUpdated_at()));

        // Sex is shown through its option name, so it stays "" until options is filled.
        clientInfoSex.setTextTwo(getOptionName("Contacts[sex]", contactsInfo.getModel().getSex()));

        // The literal text "null" from the server is shown as empty.
        clientInfoBirthDate.setTextTwo(
                "null".equals(modelBean1.getBirth_date()) ? "" : modelBean1.getBirth_date());
        clientInfoEmail.setTextTwo(modelBean1.getEmail());
        clientInfoUserStatus.setTextTwo(getOptionName("Contacts[user_status]",
                contactsInfo.getModel().getUser_status() + ""));
        clientInfoDepartment.setTextTwo(modelBean1.getDepartment());
        clientInfoJobPosition.setTextTwo(modelBean1.getJob_position());
        List<AddressesBean> mobiles = new ArrayList<>();
        // When mobiles is null, the mobile view is not updated and keeps whatever it showed
        // before.
        if (modelBean1.getMobiles() != null) {
            for (int i = 0; i < modelBean1.getMobiles().size(); i++) {
                AddressesBean mobile = new AddressesBean();
                // Marked as existing entries, not newly added ones.
                mobile.setNew(false);
                mobile.setName(modelBean1.getMobiles().get(i).getMobile());
                mobile.setId(modelBean1.getMobiles().get(i).getId());
                mobiles.add(mobile);
            }
            clientInfoMobile.setDate(mobiles);
        }
        if (!TextUtils.isEmpty(modelBean1.getTelephone())) {
            // Joins area code, number and extension with '-'
            String areaCode = TextUtils.isEmpty(modelBean1.getTelephone_area_code()) ? ""
                    : modelBean1.getTelephone_area_code() + "-";
            // Example: area "010", number "12345678", extension "8" gives "010-12345678-8"; with
            // no area code or extension it is just "12345678".
            String Telephone = areaCode + modelBean1.getTelephone();
            String phoneNumber =
                    TextUtils.isEmpty(modelBean1.getTelephone_extension_number()) ? Telephone
                            : Telephone + "-" + modelBean1.getTelephone_extension_number();
            clientInfoTelephone.setTextTwo(phoneNumber);
        } else {
            clientInfoTelephone.setTextTwo("");
        }
        if (!TextUtils.isEmpty(modelBean1.getDescription())) {
            clientEditDescription.setTextTwo(modelBean1.getDescription());
        } else {
            clientEditDescription.setTextTwo("");
        }
        // The description view is set to read-only on this screen.
        clientEditDescription.setEditEnable(false);
    }

    public void loadContactInfo() {
        subscribeHttp(ObjectRequest.getInstance().getContactsInfo(contactId + ""),
                new HttpSubscriber<PackResponse<ContactsInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 getContactEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<ContactsInfo> clientInfoPackResponse) {
                        super.onNext(clientInfoPackResponse);
                        // Options are stored before bindContactInfo because the sex and status
                        // names are looked up in them.
                        options = clientInfoPackResponse.getData().getOptions();
                        bindContactInfo(clientInfoPackResponse.getData());
                        ContactsInfo.ModelBean model = clientInfoPackResponse.getData().getModel();
                        // The server's flags replace those from the intent before the bar is
                        // rebuilt.
                        canDelete = model.getCan_delete();
                        canUpdate = model.getCan_update();
                        setupOperationBar();
                        // Later delete and edit requests use the id the server returned.
                        contactId = clientInfoPackResponse.getData().getModel().getId();
                        // Posted as sticky so that subscribers registering later still receive
                        // this contact.
                        EventBus.getDefault()
                                .postSticky(clientInfoPackResponse.getData(),
                                        "notifySupplierContactsInfo");
                        LogUtils.logError("",
                                "请求成功  getContactEdit : " + clientInfoPackResponse.getData()
                                        .getOptions());
                    }
                });
    }

    /**
     * Reached through the edit-view click binding. Unlike the operation bar's edit entry, it opens
     * ContactsEditActivity and passes only the "id" extra.
     */
    @OnClick({R.id.client_info_edit})
    public void onViewClicked(View view) {
        //编辑
        if (view.getId() == R.id.client_info_edit) {
            Intent intent = new Intent(this, ContactsEditActivity.class);
            LogUtils.logError("", "联系人 ID : " + contactId);
            intent.putExtra("id", contactId);
            launchIntent(intent);
        }
    }
}
