/*
 * Shows one supplier contact as a list row and handles its taps. The row opens
 * SupplierContactsInfoActivity, the email area starts an email to the contact, and the phone area
 * offers a choice among the contact's numbers and dials the chosen one. bindData stores the
 * contact id and fills the views through bindContact. An edited contact posted under the
 * "setEditSupplierContactsInfo" tag with the same id is rebound through bindContact, which also
 * reattaches the email and phone listeners with the new data.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ContactsList;
import com.welnolor.bms.ui.activity.SupplierContactsInfoActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.bms.utils.ChooserUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class SupplierContactsItem extends SimpleItem<ContactsList.ListBean> {
    @BindView(R.id.contacts_head)
    RoundImageView contactsHead;
    @BindView(R.id.contacts_name)
    TextView contactsName;
    @BindView(R.id.contacts_dimission)
    TextView contactsDimission;
    @BindView(R.id.contacts_email_tv)
    TextView contactsEmailTv;
    @BindView(R.id.contacts_email)
    LinearLayout contactsEmail;
    @BindView(R.id.contacts_phone_tv)
    TextView contactsPhoneTv;
    @BindView(R.id.contacts_phone)
    LinearLayout contactsPhone;
    @BindView(R.id.contacts_position)
    TextView contactsPosition;
    @BindView(R.id.contacts_department)
    TextView contactsDepartment;
    @BindView(R.id.contacts_role)
    TitleTextView contactsRole;
    @BindView(R.id.contacts_ateitude)
    TitleTextView contactsAteitude;
    @BindView(R.id.contacts_item)
    LinearLayout contactsItem;
    Activity activity;
    /**
     * Set in bindData and read by the event handler to match incoming edits.
     */
    private String contactsId;

    public SupplierContactsItem(Activity activity) {
        super(activity, R.layout.item_contacts);
        this.activity = activity;
    }

    /**
     * Collects every mobile number in list order and puts the telephone number last, so two
     * mobiles plus a telephone give three choices. With no numbers at all, a toast is shown and no
     * popup opens. The popup is titled with the contact's name.
     */
    private void showPhoneChooser(ContactsList.ListBean info, View viewItem) {
        List<String> phones = new ArrayList<>();
        if (info.getMobiles() != null) {
            for (int j = 0; j < info.getMobiles().size(); j++) {
                phones.add(info.getMobiles().get(j).getMobile());
            }
        }
        // The telephone is appended only when TextUtil.a returns false for it.
        if (!TextUtil.a(info.getTelephone())) {
            phones.add(info.getTelephone());
        }
        if (phones.size() == 0) {
            ToastUtils.showShortToast("未设置电话号码");
            return;
        }
        SingleChoosePopUpwindow popupwindow = new SingleChoosePopUpwindow(activity, phones, info.getName());
        popupwindow.setListener(new SingleChoosePopUpwindow.OnPopupWindowListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemSelected(int index, String key) {
                LogUtils.logDebug("", "手机号 : " + key + ";");
                // A selected entry that StringUtils.isPhoneNumber rejects only shows a toast. Only
                // accepted numbers reach ChooserUtils.callPhone.
                if (!StringUtils.isPhoneNumber(key)) {
                    ToastUtils.showShortToast("手机号码错误,请输入正确的号码");
                    return;
                }
                ChooserUtils.callPhone(activity, key);
            }
        });

        // The popup is anchored to the phone layout field, not to the tapped view passed in.
        popupwindow.showAt("null", contactsPhone);
    }

    private void bindContact(ContactsList.ListBean info) {
        // The attitude view is hidden on every bind, and this class never shows it.
        contactsAteitude.setVisibility(View.GONE);
        contactsName.setText(info.getName());
        // Only the exact value "M" selects the male avatar; any other value, including null, gets
        // the female one.
        if ("M".equals(info.getSex())) {
            contactsHead.setImageResource(R.drawable.my_head_man);
        } else {
            contactsHead.setImageResource(R.drawable.my_head_woman);
        }
        String department = info.getDepartment();
        // A null or empty department falls back to a formatted placeholder built from the not-set
        // string; job position below follows the same rule.
        if (department != null && !TextUtils.isEmpty(department)) {
            contactsDepartment.setText(department);
        } else {
            contactsDepartment.setText(ResourcesUtils.getStringWithArgs(R.string.contasts_info_department_replace, ResourcesUtils.getStringSafely(R.string.not_set)));
        }
        String jobPosition = info.getJob_position();
        if (jobPosition != null && !TextUtils.isEmpty(jobPosition)) {
            contactsPosition.setText(jobPosition);
        } else {
            contactsPosition.setText(ResourcesUtils.getStringWithArgs(R.string.contasts_info_job_position_replace, ResourcesUtils.getStringSafely(R.string.not_set)));
        }
        // Both branches set the same remark title; only the text differs, using the not-set string
        // when the description is null or empty.
        if (TextUtils.isEmpty(info.getDescription())) {
            contactsRole.setTitle(ResourcesUtils.getStringSafely(R.string.work_log_remark));
            contactsRole.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            contactsRole.setTitle(ResourcesUtils.getStringSafely(R.string.work_log_remark));
            contactsRole.setText(info.getDescription());
        }
        // A user status of 2 hides the contactsDimission label; every other status value shows it.
        if (info.getUser_status() == 2) {
            contactsDimission.setVisibility(View.GONE);
        } else {
            contactsDimission.setVisibility(View.VISIBLE);
        }
        // These listeners are reattached on each bindContact call, so after an event rebind they
        // use the edited info.
        contactsEmail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ChooserUtils.sendEmail(activity, info.getEmail());
            }
        });
        contactsPhone.setOnClickListener(v -> showPhoneChooser(info, v));
    }

    @Override
    public void bindData(final ContactsList.ListBean info, int position) {
        contactsId = info.getId();
        bindContact(info);
        // Unlike the email and phone listeners, this one is set only in bindData. After an event
        // rebind it still passes the originally bound info's id and flags.
        contactsItem.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SupplierContactsInfoActivity.class);
                LogUtils.logDebug("", "跳转联系人编辑 clientId : " + info.getId());
                intent.putExtra("contactsId", info.getId());
                intent.putExtra("can_update", info.getCan_update());
                intent.putExtra("can_delete", info.getCan_delete());
                BaseActivity.launchIntent(intent);
            }
        });

    }

    @Subscriber(tag = "setEditSupplierContactsInfo")
    public void setEditSupplierContactsInfo(ContactsList.ListBean info) {
        LogUtils.logDebug("", "收到通知 setEditSupplierContactsInfo: " + info.getId());
        // contactsId must already be set by bindData when an event arrives; events with other ids
        // are ignored.
        if (contactsId.equals(info.getId())) {
            bindContact(info);
        }
    }
}
