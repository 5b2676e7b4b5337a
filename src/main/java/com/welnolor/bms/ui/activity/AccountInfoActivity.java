/*
 * Shows one account's profile. initData reads accountId from the launching intent and requests
 * that account. A "200" reply passes its model to bindAccountInfo, which fills the avatar, name
 * and detail rows. For phone, mobile and email, an icon and a row each get tap handlers that dial
 * or start an email, and the rows copy their shown text on long press. Each icon's enabled state
 * and color depend on whether its value is empty. Dialing and copying go through small helpers
 * that skip empty values, and the signed-in user's own mobile number is shown but cannot be
 * dialed.
 */
package com.welnolor.bms.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.AccountInfo;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextImage;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.ChooserUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

public class AccountInfoActivity extends BaseActivity {

    @BindView(R.id.account_back)
    LinearLayout accountBack;
    @BindView(R.id.item_head)
    RoundImageView itemHead;
    @BindView(R.id.account_name)
    TextView accountName;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_moble_phone)
    ImageView ivMoblePhone;
    @BindView(R.id.iv_email)
    ImageView ivEmail;
    @BindView(R.id.account_phone)
    TitleTextImage accountPhone;
    @BindView(R.id.account_moble_phone)
    TitleTextImage accountMoblePhone;
    @BindView(R.id.account_email)
    TitleTextImage accountEmail;
    @BindView(R.id.account_sex)
    TitleTextImage accountSex;
    @BindView(R.id.account_birthday)
    TitleTextImage accountBirthday;
    @BindView(R.id.account_native_place)
    TitleTextImage accountNativePlace;
    @BindView(R.id.account_school)
    TitleTextImage accountSchool;
    @BindView(R.id.account_specialty)
    TitleTextImage accountSpecialty;
    @BindView(R.id.account_education)
    TitleTextImage accountEducation;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_moble_phone)
    TextView tvMoblePhone;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    /**
     * Id of the account to show, read from the "accountId" intent extra. It is also compared with
     * the signed-in user's id to set the mobile row's state.
     */
    private String accountId;

    @Override
    protected void initData() {
        BaseBundle intentData = getIntent().getExtras();
        // When the intent has no extras, accountId stays null and the request below is still sent
        // with it.
        if (intentData != null) {
            accountId = intentData.getString("accountId");
        }
        requestAccountInfo();
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_account_info);
        // Switches the status bar to dark icons and text for this screen.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
                .init();
        accountBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });

    }


    private void requestAccountInfo() {
        // The request runs through the base activity's subscribeHttp. A failure only reaches
        // onError, which logs it, so the views keep their inflated contents.
        subscribeHttp(ObjectRequest.getInstance().getAccountInfo(accountId), new HttpSubscriber<PackResponse<AccountInfo>>() {
            @Override
            public void onNext(PackResponse<AccountInfo> tData) {
                super.onNext(tData);
                String code = tData.getCode();
                // Only code "200" binds data. Every other code is dropped without any feedback on
                // screen.
                switch (code) {
                    case "200": {
                        AccountInfo data = tData.getData();
                        AccountInfo.ModelBean model = data.getModel();
                        bindAccountInfo(model);
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                LogUtils.logError("", "请求失败 getAccountInfo : " + throwable.getMessage());
            }
        });
    }

    /**
     * Builds the dial string as area code, dash, number, then a comma before the extension; the
     * comma is the standard dial pause before extension digits. Example: area "010", number
     * "12345678", extension "801" gives "010-12345678,801". Nothing is dialed when the number is
     * empty, even if an area code or extension exists.
     */
    private void dialTelephone(AccountInfo.ModelBean bean) {
        if (!TextUtils.isEmpty(bean.getTelephone())) {
            String tele = !TextUtils.isEmpty(bean.getTelephone_area_code()) ? bean.getTelephone_area_code() + "-" : "";
            tele = tele + bean.getTelephone();
            if (!TextUtils.isEmpty(bean.getTelephone_extension_number())) {
                tele = tele + "," + bean.getTelephone_extension_number();
            }
            dial(tele);
        }
    }


    /**
     * Empty or null mobiles are ignored without any message.
     */
    private void dialMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            ChooserUtils.callPhone(AccountInfoActivity.this, mobile);
        }
    }

    /**
     * Has no empty check of its own; dialTelephone calls it only with a non-empty number.
     */
    private void dial(String tel) {
        ChooserUtils.callPhone(AccountInfoActivity.this, tel);
    }

    /**
     * Copies a row's shown text and confirms with a short toast. Empty or null values return
     * before touching the clipboard, so no toast appears.
     */
    private void copyToClipboard(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // The "text" label only describes the clip; the copied content is value.
        ClipData mClipData = ClipData.newPlainText("text", value);
        clipboardManager.setPrimaryClip(mClipData);
        ToastUtils.showShortToast("已复制到剪贴板");
    }

    /**
     * Runs once per successful response. The icons' click listeners are registered before the
     * enable/disable blocks below, because setOnClickListener makes a view clickable again.
     * Reversing the order would re-enable icons that were just disabled.
     */
    private void bindAccountInfo(AccountInfo.ModelBean bean) {
        // The avatar is loaded only when both the avatar object and its URL are present.
        // account_head is the placeholder while loading and the fallback otherwise.
        if (bean.getAvatar() != null && !TextUtils.isEmpty(bean.getAvatar().getAvatar())) {
            ImageLoaderManager.getInstance().load(ImageLoaderManager.buildPlaceholderOptions(
                    itemHead,
                    bean.getAvatar().getAvatar(),
                    com.welnolor.bms.R.drawable.account_head
            ));
        } else {
            itemHead.setImageResource(R.drawable.account_head);
        }
        accountName.setText(bean.getName());

        // Each listener captures this bean, so later taps use the values from this response.
        ivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialTelephone(bean);
            }
        });
        ivMoblePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialMobile(bean.getMobile());
            }
        });
        ivEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooserUtils.sendEmail(AccountInfoActivity.this, bean.getEmail());
            }
        });


        // Long press copies the row's shown text, not the dial string, so an extension follows a
        // dash rather than a comma.
        accountPhone.setOnTextClickListener(new CustomLayoutInterface.OnTextClickListener() {
            @Override
            public void onClick(View v) {
                dialTelephone(bean);
            }

            @Override
            public void onLongClick(View v) {
                LogUtils.logError("", "长按复制");
                copyToClipboard(accountPhone.getTextTwo());
            }
        });
        accountMoblePhone.setOnTextClickListener(new CustomLayoutInterface.OnTextClickListener() {
            @Override
            public void onClick(View v) {
                dialMobile(bean.getMobile());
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
                ChooserUtils.sendEmail(AccountInfoActivity.this, bean.getEmail());
            }

            @Override
            public void onLongClick(View v) {
                LogUtils.logError("", "长按复制");
                copyToClipboard(accountEmail.getTextTwo());
            }
        });
        // The display form separates the extension with a dash, not the comma used for dialing:
        // the example in dialTelephone shows here as "010-12345678-801". With an empty number the
        // row keeps its existing text and only turns to the disabled color.
        if (!TextUtils.isEmpty(bean.getTelephone())) {
            String tele = !TextUtils.isEmpty(bean.getTelephone_area_code()) ? bean.getTelephone_area_code() + "-" : "";
            tele = tele + bean.getTelephone();
            if (!TextUtils.isEmpty(bean.getTelephone_extension_number())) {
                tele = tele + "-" + bean.getTelephone_extension_number();
            }
            accountPhone.setTextTwo(tele);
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
        // Signed-in user's id, read from the static state in MyController, used to detect the
        // user's own account.
        String userId = MyController.basicData.getUserId();

        if (!TextUtils.isEmpty(bean.getMobile())) {
            accountMoblePhone.setTextTwo(bean.getMobile());
            // On the user's own account the number stays visible, but the icon and row are made
            // unclickable and shown in the disabled color.
            if (!accountId.equals(userId)) {
                tvMoblePhone.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
                ivMoblePhone.setBackgroundResource(R.drawable.account_moble_phone_selector);
                ivMoblePhone.setClickable(true);
                accountMoblePhone.setClickable(true);
                accountMoblePhone.setTextTwoColor(ResourcesUtils.getColor(R.color.c5c7fff));
            }else {
                ivMoblePhone.setClickable(false);
                accountMoblePhone.setClickable(false);
                ivMoblePhone.setBackgroundResource(R.drawable.account_moble_phone_no);
                tvMoblePhone.setTextColor(ResourcesUtils.getColor(R.color.c999999));
                accountMoblePhone.setTextTwoColor(ResourcesUtils.getColor(R.color.c999999));
            }
        }else {
            ivMoblePhone.setClickable(false);
            accountMoblePhone.setClickable(false);
            ivMoblePhone.setBackgroundResource(R.drawable.account_moble_phone_no);
            tvMoblePhone.setTextColor(ResourcesUtils.getColor(R.color.c999999));
            accountMoblePhone.setTextTwoColor(ResourcesUtils.getColor(R.color.c999999));
        }
        // The email row and icon follow the same pattern as the landline: active color and
        // clickable when an email is present, disabled color otherwise.
        if (!TextUtils.isEmpty(bean.getEmail())) {
            accountEmail.setTextTwo(bean.getEmail());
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


        // Any value other than "M", including null or empty, shows the female label.
        if ("M".equals(bean.getSex())) {
            accountSex.setTextTwo("男");
        } else {
            accountSex.setTextTwo("女");
        }

        // The remaining fields are shown as received, without empty checks.
        accountBirthday.setTextTwo(bean.getBirth_date());
        accountNativePlace.setTextTwo(bean.getNative_place());
        accountSchool.setTextTwo(bean.getGraduate_school());
        accountSpecialty.setTextTwo(bean.getSpecialty());
        accountEducation.setTextTwo(bean.getEducation());


    }


}
