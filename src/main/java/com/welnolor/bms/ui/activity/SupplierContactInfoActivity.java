/*
 * Shows one supplier contact, fetched by id, and lets the user dial the landline, pick and dial a
 * mobile number, start an email, or copy shown values. launch stores the id in the Intent.
 * initView sets the layout and back button, and initData then calls loadContactInfo, which sends
 * the model to showContactInfo on a "200" code and toasts and closes the screen otherwise.
 * showContactInfo fills the rows and, for each channel, either enables it (colour R.color.c5c7fff,
 * selector drawable, clickable) or greys it out (R.color.c999999, the matching "_no" drawable, not
 * clickable). Icon taps and row taps share callTelephone, showMobileChooser and
 * ChooserUtils.sendEmail, while long presses copy the row's current second text.
 */
package com.welnolor.bms.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.welnolor.bms.R;
import com.welnolor.bms.model.SupplierContactInfo;
import com.welnolor.bms.model.SupplierContactsList;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.TitleTextImage;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.bms.utils.ChooserUtils;
import com.welnolor.bms.utils.CollectionUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SupplierContactInfoActivity extends BaseActivity {
    @BindView(R.id.account_back)
    LinearLayout accountBack;
    @BindView(R.id.item_head)
    TextView itemHead;

    @BindView(R.id.account_name)
    TextView accountName;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_moble_phone)
    ImageView ivMoblePhone;
    @BindView(R.id.iv_email)
    ImageView ivEmail;
    /**
     * Row whose second text shows the landline; tapping dials it and a long press copies the shown
     * text.
     */
    @BindView(R.id.account_phone)
    TitleTextImage accountPhone;
    @BindView(R.id.tti_supplier)
    TitleTextImage ttiSupplier;
    @BindView(R.id.account_moble_phone)
    TitleTextImage accountMoblePhone;
    @BindView(R.id.account_email)
    TitleTextImage accountEmail;
    @BindView(R.id.account_sex)
    TitleTextImage accountSex;
    @BindView(R.id.tti_department)
    TitleTextImage ttiDepartment;
    @BindView(R.id.tti_position)
    TitleTextImage ttiPosition;
    @BindView(R.id.tti_creator)
    TitleTextImage ttiCreator;
    @BindView(R.id.tti_remark)
    TitleTextImage ttiRemark;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_moble_phone)
    TextView tvMoblePhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;

    /**
     * The id goes under the "id" extra, which loadContactInfo reads back, so the two keys must
     * stay equal.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, SupplierContactInfoActivity.class);
        intent.putExtra("id", id);
        BaseActivity.launchIntent(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_supplier_contact_info);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        // The back row closes the screen through onBackClick, which calls exitActivity.
        accountBack.setOnClickListener(this::onBackClick);
    }

    @Override
    protected void initData() {
        loadContactInfo();
    }

    private void loadContactInfo() {
        // If the screen was started without the extra, id is null and is passed to the request
        // unchanged.
        String id = getIntent().getStringExtra("id");
        subscribeHttp(ObjectRequest.getInstance().getSupplierContactInfo(id), new HttpSubscriber<PackResponse<SupplierContactInfo>>(this) {

            @Override
            public void onError(Throwable e) {
                // The base subscriber's handling runs first, then the toast, then the screen
                // closes because it has nothing to show.
                super.onError(e);
                ToastUtils.showShortToast("获取数据失败");
                exitActivity();
            }

            @Override
            public void onNext(PackResponse<SupplierContactInfo> response) {
                super.onNext(response);
                // Only the exact code string "200" counts as success; any other value, including a
                // null code, takes the error branch.
                if ("200".equals(response.getCode())) {
                    showContactInfo(response.getData().getModel());
                } else {
                    // Shows the error of the first message only; the trailing "" turns the value
                    // into a String for the toast.
                    ToastUtils.showShortToast(response.getMsg().get(0).getError() + "");
                    exitActivity();
                }
            }
        });
    }

    /**
     * The model captured here is reused by every listener set below, so later taps act on the data
     * from this response.
     */
    private void showContactInfo(final SupplierContactsList.ListBean model) {

        final String name = model.getName();
        // The avatar shows the first char of the name, e.g. "Alice" gives "A"; a null or empty
        // name gives "" so substring is never called on it.
        itemHead.setText(TextUtils.isEmpty(name) ? "" : name.substring(0, 1));
        accountName.setText(name);
        ivPhone.setOnClickListener(view -> onPhoneIconClick(model, view));
        ivMoblePhone.setOnClickListener(view -> onMobileIconClick(model, view));
        ivEmail.setOnClickListener(view -> onEmailIconClick(model, view));

        // With no supplier the row keeps whatever text it already had.
        SupplierContactsList.ListBean.SupplierBean supplier = model.getSupplier();
        if (supplier != null) {
            ttiSupplier.setTextTwo(supplier.getName());
        }

        accountPhone.setOnTextClickListener(new CustomLayoutInterface.OnTextClickListener() {
            @Override
            public void onClick(View v) {
                callTelephone(model);
            }

            @Override
            public void onLongClick(View v) {
                LogUtils.logError("", "长按复制");
                // Copies what the row currently shows, i.e. the display string, not the raw number
                // that callTelephone dials.
                copyToClipboard(accountPhone.getTextTwo());
            }
        });

        accountMoblePhone.setOnTextClickListener(new CustomLayoutInterface.OnTextClickListener() {
            @Override
            public void onClick(View v) {
                showMobileChooser(model);
            }

            @Override
            public void onLongClick(View v) {
                LogUtils.logError("", "长按复制");
                copyToClipboard(accountMoblePhone.getTextTwo());
            }
        });


        accountEmail.setOnTextClickListener(new CustomLayoutInterface.OnTextClickListener() {
            @Override
            public void onClick(View v) {
                ChooserUtils.sendEmail(SupplierContactInfoActivity.this, model.getEmail());
            }

            @Override
            public void onLongClick(View v) {
                LogUtils.logError("", "长按复制");
                copyToClipboard(accountEmail.getTextTwo());
            }
        });
        // The landline is enabled only when a telephone is present; the row text comes from the
        // separate display field, not from the parts checked here.
        if (!TextUtils.isEmpty(model.getTelephone())) {
            String telephone = "";
            if (!TextUtils.isEmpty(model.getTelephone_area_code())) {
                telephone = model.getTelephone_area_code() + "-";
            }
            telephone = telephone + model.getTelephone();
            if (!TextUtils.isEmpty(model.getTelephone_extension_number())) {
                model.getTelephone_extension_number();
            }
            accountPhone.setTextTwo(model.getTelephone_display());
            accountPhone.setTextTwoColor(ResourcesUtils.getColor(R.color.c5c7fff));
            tvPhone.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
            ivPhone.setBackgroundResource(R.drawable.account_phone_selector);
            ivPhone.setClickable(true);
        } else {
            ivPhone.setClickable(false);
            ivPhone.setBackgroundResource(R.drawable.account_phone_no);
            tvPhone.setTextColor(ResourcesUtils.getColor(R.color.c999999));
            accountPhone.setTextTwoColor(ResourcesUtils.getColor(R.color.c999999));
        }
        // Used to block dialing the contact's mobiles when the contact is the signed-in user.
        String uid = MyController.basicData.getUserId();
        final List<SupplierContactsList.ListBean.MobilesBean> mobiles = model.getMobiles();
        if (CollectionUtils.isNotEmpty(mobiles)) {
            // Joins the display forms one per line; the separator is skipped after the last index,
            // so two entries "a" and "b" give "a\nb" with no trailing newline.
            StringBuilder mobileDisplay = new StringBuilder();
            for (int i = 0; i < mobiles.size(); i++) {
                mobileDisplay.append(mobiles.get(i).getMobile_display());
                if (i != mobiles.size() - 1) {
                    mobileDisplay.append("\n");
                }
            }
            accountMoblePhone.setTextTwo(mobileDisplay.toString());
            //联系人是当前用户时不可拨打
            if (!model.getId().equals(uid)) {
                tvMoblePhone.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
                ivMoblePhone.setBackgroundResource(R.drawable.account_moble_phone_selector);
                ivMoblePhone.setClickable(true);
                accountMoblePhone.setClickable(true);
                accountMoblePhone.setTextTwoColor(ResourcesUtils.getColor(R.color.c5c7fff));
            } else {
                ivMoblePhone.setClickable(false);
                accountMoblePhone.setClickable(false);
                ivMoblePhone.setBackgroundResource(R.drawable.account_moble_phone_no);
                tvMoblePhone.setTextColor(ResourcesUtils.getColor(R.color.c999999));
                accountMoblePhone.setTextTwoColor(ResourcesUtils.getColor(R.color.c999999));
            }
        } else {
            ivMoblePhone.setClickable(false);
            accountMoblePhone.setClickable(false);
            ivMoblePhone.setBackgroundResource(R.drawable.account_moble_phone_no);
            tvMoblePhone.setTextColor(ResourcesUtils.getColor(R.color.c999999));
            accountMoblePhone.setTextTwoColor(ResourcesUtils.getColor(R.color.c999999));
        }
        // Presence is checked on the raw email, but the row shows the email's display field.
        if (!TextUtils.isEmpty(model.getEmail())) {
            accountEmail.setTextTwo(model.getEmail_display());
            accountEmail.setTextTwoColor(ResourcesUtils.getColor(R.color.c5c7fff));
            tvEmail.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
            ivEmail.setBackgroundResource(R.drawable.account_email_selector);
            ivEmail.setClickable(true);
        } else {
            tvEmail.setTextColor(ResourcesUtils.getColor(R.color.c999999));
            ivEmail.setClickable(false);
            ivEmail.setBackgroundResource(R.drawable.account_email_no);
            accountEmail.setTextTwoColor(ResourcesUtils.getColor(R.color.c999999));
        }
        // Only the exact value "M" maps to 男; every other value, including null or empty, shows 女.
        if ("M".equals(model.getSex())) {
            accountSex.setTextTwo("男");
        } else {
            accountSex.setTextTwo("女");
        }
        ttiDepartment.setTextTwo(model.getDepartment());
        ttiPosition.setTextTwo(model.getJob_position());
        // With no creator the row keeps its previous text.
        SupplierContactsList.ListBean.CreatedByBean createdBy = model.getCreatedBy();
        if (createdBy != null) {
            ttiCreator.setTextTwo(createdBy.getName());
        }

        // Remark is set unconditionally, so a null description is passed straight to the row.
        ttiRemark.setTextTwo(model.getDescription());

    }

    /**
     * Builds area-code, "-", number and ",", extension, e.g. "010", "1234567", "89" gives
     * "010-1234567,89"; the area code and extension are each left out when empty, and nothing is
     * dialed when there is no telephone.
     */
    private void callTelephone(SupplierContactsList.ListBean model) {
        if (!TextUtils.isEmpty(model.getTelephone())) {
            String telephone = "";
            if (!TextUtils.isEmpty(model.getTelephone_area_code())) {
                telephone = model.getTelephone_area_code() + "-";
            }
            telephone = telephone + model.getTelephone();
            if (!TextUtils.isEmpty(model.getTelephone_extension_number())) {
                telephone = telephone + "," + model.getTelephone_extension_number();
            }
            dialNumber(telephone);
        }
    }


    private void onBackClick(View view) {
        exitActivity();
    }


    private void onPhoneIconClick(SupplierContactsList.ListBean contactsInfo, View v) {
        callTelephone(contactsInfo);
    }

    private void onMobileIconClick(SupplierContactsList.ListBean contactsInfo, View v) {
        showMobileChooser(contactsInfo);
    }

    private void onEmailIconClick(SupplierContactsList.ListBean contactsInfo, View v) {
        ChooserUtils.sendEmail(this, contactsInfo.getEmail());
    }

    /**
     * Unlike callMobile, landline strings go to the dialer without a format check, since they may
     * contain "-" and ",".
     */
    private void dialNumber(String dialNumber) {
        ChooserUtils.callPhone(this, dialNumber);
    }

    /**
     * A number that StringUtils.isPhoneNumber rejects is never dialed; the user gets a toast
     * instead.
     */
    private void callMobile(String mobile) {
        if (StringUtils.isPhoneNumber(mobile)) {
            ChooserUtils.callPhone(this, mobile);
        } else {
            ToastUtils.showShortToast("手机号码错误,请输入正确的号码");
        }
    }

    /**
     * The popup lists the raw mobile values rather than the display forms the row shows. A null or
     * empty list produces a toast and opens no popup.
     */
    private void showMobileChooser(SupplierContactsList.ListBean contactsListBean) {
        final List<String> mNumberList = new ArrayList<>();
        final List<SupplierContactsList.ListBean.MobilesBean> mobiles = contactsListBean.getMobiles();
        if(mobiles != null){
            for (int i = 0; i < mobiles.size(); i++) {
                mNumberList.add(mobiles.get(i).getMobile());
            }
        }
        if (mNumberList.size() == 0) {
            ToastUtils.showShortToast("未设置电话号码");
            return;
        }

        SingleChoosePopUpwindow popupWindow = new SingleChoosePopUpwindow(this,
                mNumberList, contactsListBean.getName());
        popupWindow.setListener(new SingleChoosePopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(int pos, String res) {
                LogUtils.logError("", "手机号 : " + res + ";");
                // pos indexes mobiles directly, which works because mNumberList was filled in the
                // same order; res is only logged.
                callMobile(mobiles.get(pos).getMobile());
            }

            @Override
            public void onDismiss() {

            }
        });
        // The popup is anchored to the mobile row, whichever control opened it.
        popupWindow.showAt("null", accountMoblePhone);
    }



    /**
     * A null or empty string returns early, so no clip is written and no toast is shown.
     */
    private void copyToClipboard(String copyString) {
        if (TextUtils.isEmpty(copyString)) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //创建ClipData对象
        ClipData clipData = ClipData.newPlainText("text", copyString);
        //添加ClipData对象到剪切板中
        cmb.setPrimaryClip(clipData);
        // Confirms the copy only after the clip has been placed on the clipboard.
        ToastUtils.showShortToast("已复制到剪贴板");
    }
}
