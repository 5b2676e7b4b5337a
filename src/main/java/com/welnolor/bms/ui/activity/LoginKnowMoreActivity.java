/*
 * Shows the know-more screen and handles three clicks. The close control leaves the activity. The
 * phone and email clicks pass the text currently shown in loginPhone and loginEmail to a call
 * prompt and an email composer.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.ChooserUtils;

public class LoginKnowMoreActivity extends BaseActivity {
    @BindView(R.id.content)
    ImageView content;
    @BindView(R.id.login_phone)
    TextView loginPhone;
    @BindView(R.id.login_email)
    TextView loginEmail;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login_know_more);

        immersionBar.keyboardEnable(true);
        immersionBar.statusBarDarkFont(true)
                .init();
    }

    /**
     * The close control has no field and appears only in this id list, so its click is bound but
     * the view itself is never kept.
     */
    @OnClick({R.id.login_close, R.id.login_phone, R.id.login_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_close:
                exitActivity();
                break;

            case R.id.login_phone:
                // The shown phone text is passed as both the second and the third argument of the
                // call prompt.
                ChooserUtils.showCallPrompt(LoginKnowMoreActivity.this, loginPhone.getText().toString(), loginPhone.getText().toString());
                break;
            case R.id.login_email:
                ChooserUtils.sendEmail(LoginKnowMoreActivity.this, loginEmail.getText().toString());
                break;
        }
    }
}
