/*
 * Shows one contact's details read-only and offers edit and delete actions according to
 * permissions. The id and the first permissions arrive as intent extras in initData. On every
 * onStart, loadContact fetches the contact, stores its option lists, fills the views through
 * fillContactInfo, then replaces the permissions and id with the server's values and rebuilds the
 * operation bar. The bar's clicks either open the edit screen or ask for confirmation before
 * deleteContact, which closes the screen after a 200 reply. getOptionName turns coded values such
 * as sex and user status into display names, using the options from the last load.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsInfoActivity extends BaseActivity {

    @BindView(R.id.client_info_back)
    ImageText creatClientBack;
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
    @BindView(R.id.client_info_key_role)
    TextTextImage clientInfoKeyRole;
    @BindView(R.id.client_info_contact_ateitude)
    TextTextImage clientInfoContactAteitude;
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
    @BindView(R.id.client_info_creat_by)
    TextTextImage clientInfoCreatBy;
    @BindView(R.id.client_info_updata_at)
    TextTextImage clientInfoUpdataAt;
    @BindView(R.id.client_info_description)
    TitleEditImage clientInfoDescription;

    /**
     * Set first from the intent extras, then overwritten by each successful load. initOperationBar
     * reads both flags to decide which actions appear.
     */
    private Boolean canUpdate;
    private Boolean canDelete;
    private OperationBarFragment operationBarFragment;
    private ArrayList<String> operationList;
    private String contactsId;
    /**
     * Starts as an empty list, so getOptionName returns "" for every lookup until the first load
     * succeeds and replaces the list.
     */
    private List<OptionsBean> options = new ArrayList<>();
    String emptyText = "";

    private MoreChoosePopUpwindow moreChoosePopUpwindow;
    private SingleChooseForOpetionPopUpwindow singleChoosePopUpwindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through the generated binder. Any view lookup before this
        // call sees null fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, not only on creation. Returning from the edit screen therefore
        // shows the updated contact and refreshed permissions.
        loadContact();
    }

    @Override
    protected void initData() {
        //获取从上一个页面传过来的数据
        Bundle bundle = getIntent().getExtras();
        // Bundle.getBoolean returns false for a missing key, so an intent without permission
        // extras yields a bar with no actions.
        if (bundle != null) {
            contactsId = bundle.getString("contactsId");
            canDelete = bundle.getBoolean("can_delete");
            canUpdate = bundle.getBoolean("can_update");
        }

        initOperationBar();

        // Only logs a missing id. loadContact still runs with it, and "" + null produces the text
        // "null" as the request id.
        if (TextUtils.isEmpty(contactsId)) {
            LogUtils.logDebug("", "客户ID为 null");
        }

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_contacts_info);

        creatClientBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                exitActivity();
            }
        });

        // The null checks keep the existing popups if initView runs again, instead of creating new
        // instances.
        if (moreChoosePopUpwindow == null) {
            moreChoosePopUpwindow = new MoreChoosePopUpwindow(this);
        }

        if (singleChoosePopUpwindow == null) {
            singleChoosePopUpwindow = new SingleChooseForOpetionPopUpwindow(this);
        }

    }

    /**
     * 初始化操作栏
     */
    private void initOperationBar() {
        // The list is rebuilt on each call, in a fixed order: "edit" first, then "delete". With
        // both flags true the bar shows [edit, delete]; with only canDelete it shows [delete].
        operationList = new ArrayList<>();
        operationList.clear();
        if (canUpdate) operationList.add("edit");
        if (canDelete) operationList.add("delete");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is added to the container only the first time. Later calls, such as the one
        // after each load, reuse it with the new list, so repeated loads never stack fragments.
        if (operationBarFragment == null) {
            operationBarFragment = new OperationBarFragment(operationList);
            ft.add(R.id.contasts_info_operation, operationBarFragment);
        } else {
            operationBarFragment.setData(operationList);
            ft.show(operationBarFragment);
        }
        // The transaction is committed only when at least one action exists. With an empty list
        // the add or show is never committed and the container is hidden. commitAllowingStateLoss
        // lets the commit happen even after the activity state was saved.
        if (operationList.size() != 0) {
            ft.commitAllowingStateLoss();
            contastsInfoOperation.setVisibility(View.VISIBLE);
        } else
            contastsInfoOperation.setVisibility(View.GONE);
        // The listener is set again on every call. It closes over contactsId, which it reads at
        // click time, so it uses the id from the latest load.
        operationBarFragment.setListener(new OperationBarFragment.OnOperationBarItemListener() {
            @Override
            public void onItemClick(int position, String item) {
                switch (item) {
                    case "edit":
                        Intent intent = new Intent(ContactsInfoActivity.this, ContactsEditActivity.class);
                        LogUtils.logDebug("", "联系人 ID : " + contactsId);
                        // The id is passed under both "id" and "contactsId", so the edit screen
                        // finds it under either key.
                        intent.putExtra("id", contactsId);
                        intent.putExtra("contactsId", contactsId);
                        launchIntent(intent);
                        break;
                    case "delete":
                        LogUtils.logDebug("", "点击  删除");
                        PopUpPromptsUtils.showThreeButtonPrompt(ContactsInfoActivity.this, "确定删除联系人吗?", "删除", "取消");
                        // The prompt's buttons are static fields of PopUpPromptsUtils, so handlers
                        // are attached right after showThreeButtonPrompt creates the dialog.
                        // Confirming starts the delete request and closes the dialog; the other
                        // button only closes it.
                        PopUpPromptsUtils.ensureView.setOnClickListener(v -> {
                            deleteContact();
                            PopUpPromptsUtils.dismissDialog();
                        });
                        PopUpPromptsUtils.searchView.setOnClickListener(v -> {
                            PopUpPromptsUtils.dismissDialog();
                        });

                        break;
                }

            }
        });
    }

    // 删除联系人
    private void deleteContact() {
        // Sends the entity type "contact" with the id. The screen stays open until a reply
        // arrives.
        subscribeHttp(ObjectRequest.getInstance().submitPair9("contact", "" + contactsId), new HttpSubscriber<PackResponse<String>>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 getContactEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> stringPackResponse) {
                super.onNext(stringPackResponse);
                // Only code "200" is handled here: it shows the first message's success text and
                // leaves the screen. Any other code is left to the base subscriber, and the screen
                // stays open.
                switch (stringPackResponse.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getSuccess());
                        exitActivity();
                        break;
                }
            }
        });
    }

    /**
     * 根据选项分组 key 和选项值 key 查找对应的名称
     *
     * @param type 选项分组 key
     * @param num  选项值 key
     */
    private String getOptionName(String type, String num) {
        // The group key matches by contains and the value key by equality, so num "1" does not
        // match a key "10". Returns "" when options is empty or nothing matches.
        for (OptionsBean option : options) {
            if (option.getKey().contains(type)) {
                List<OptionsBean.ValueBean> value = option.getValue();

                // Returns the first matching value found while walking the groups in list order.
                // Later groups that also contain type are not checked.
                for (OptionsBean.ValueBean valueBean : value) {
                    if (valueBean.getKey().equals(num)) {
                        return valueBean.getName();
                    }
                }
            }
        }

        return "";
    }

    private void fillContactInfo(ContactsInfo contactInfo) {
        ContactsInfo.ModelBean mdata = contactInfo.getModel();
        clientInfoName.setTextTwo(mdata.getName_display());

        clientInfoDescription.setTextTwo(mdata.getDescription());
        if (mdata.getCreatedBy() != null) {
            clientInfoCreatBy.setTextTwo(mdata.getCreatedBy().getName());
        }
        clientInfoDescription.setEditEnable(false);

        clientInfoUpdataAt.setTextTwo(StringUtils.truncateTo16(mdata.getUpdated_at()));

        // Sex is stored as a code, so it is shown through the option group; an unknown code
        // displays as empty text.
        clientInfoSex.setTextTwo(getOptionName("Contacts[sex]", contactInfo.getModel().getSex()));

        // The server can send the literal text "null" for a missing birth date. It is shown as
        // empty instead.
        clientInfoBirthDate.setTextTwo("null".equals(mdata.getBirth_date()) ? "" : mdata.getBirth_date());

        clientInfoEmail.setTextTwo(mdata.getEmail_display());

        // User status is turned into a string by concatenation before lookup, because option value
        // keys are compared as strings.
        clientInfoUserStatus.setTextTwo(getOptionName("Contacts[user_status]", contactInfo.getModel().getUser_status() + ""));

        // A missing attitude object shows the localized unknown text rather than leaving the field
        // blank.
        if (contactInfo.getModel().getContactAttitude() == null) {
            clientInfoContactAteitude.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_know));
        } else {
            clientInfoContactAteitude.setTextTwo(contactInfo.getModel().getContactAttitude().getName());
        }

        clientInfoDepartment.setTextTwo(mdata.getDepartment());
        clientInfoJobPosition.setTextTwo(mdata.getJob_position());

        // Each mobile becomes an AddressesBean marked as not new, carrying its server id and
        // display text. The list is passed to the view only when the server sent a mobiles list.
        List<AddressesBean> list = new ArrayList<>();
        if (mdata.getMobiles() != null) {

            for (int i = 0; i < mdata.getMobiles().size(); i++) {

                AddressesBean datalist = new AddressesBean();
                datalist.setNew(false);
                datalist.setName(mdata.getMobiles().get(i).getMobile_display());
                datalist.setId(mdata.getMobiles().get(i).getId());
                list.add(datalist);

            }
            clientInfoMobile.setDate(list);
        }


        clientInfoTelephone.setTextTwo(mdata.getTelephone_display());

        // Joins the role names with "、" and then removes the trailing separator. For roles A and
        // B, the loop builds "A、B、" and the result is "A、B". A null or empty list shows the
        // unknown text.
        if (mdata.getContactKeyRoles() != null && mdata.getContactKeyRoles().size() > 0) {
            String types = "";
            for (int i = 0; i < mdata.getContactKeyRoles().size(); i++) {
                types += mdata.getContactKeyRoles().get(i).getName() + "、";
            }
            if (types.endsWith("、")) {
                types = types.substring(0, types.length() - 1);
            }
            clientInfoKeyRole.setTextTwo(types);
        } else {
            clientInfoKeyRole.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_know));
        }

    }


    /**
     * 请求客户联系人
     */
    public void loadContact() {
        // On success, the whole screen is refreshed from a single response. An error is only
        // logged, so the views keep their previous content.
        subscribeHttp(ObjectRequest.getInstance().getContactsInfo("" + contactsId), new HttpSubscriber<PackResponse<ContactsInfo>>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 getContactEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<ContactsInfo> contactsInfoPackResponse) {
                super.onNext(contactsInfoPackResponse);
                // The options must be replaced before fillContactInfo, because getOptionName reads
                // this list while filling the sex and user status fields.
                options = contactsInfoPackResponse.getData().getOptions();
                fillContactInfo(contactsInfoPackResponse.getData());
                // The server's permissions replace the intent extras, and the operation bar is
                // rebuilt to match them.
                canDelete = contactsInfoPackResponse.getData().getModel().getCan_delete();
                canUpdate = contactsInfoPackResponse.getData().getModel().getCan_update();
                initOperationBar();
                // The id from the response replaces the one from the intent and is used by later
                // edit, delete and reload requests.
                contactsId = contactsInfoPackResponse.getData().getModel().getId();
                LogUtils.logDebug("", "请求成功  getContactEdit : " + contactsInfoPackResponse.getData().getOptions());
            }
        });
    }

}
