/*
 * Lets the user type and confirm a new password and submit it. initView turns both fields into
 * masked password inputs and rewrites a rule hint whenever the new password changes: first its
 * length against six characters, then whether it contains a digit. Tapping save disables and dims
 * the button, then sends both texts with a null code through getUserByCode. Both the response and
 * an error re-enable the button. On code "200" the app shows the success text, passes the returned
 * user to the user center and closes the screen.
 */
package com.welnolor.bms.ui.activity;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.model.User;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextEdittextImage;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.reset_password_back)
    ImageText resetPasswordBack;
    @BindView(R.id.reset_password_new_password)
    TextEdittextImage resetPasswordNewPassword;
    @BindView(R.id.reset_password_confirm_password)
    TextEdittextImage resetPasswordConfirmPassword;
    @BindView(R.id.reset_password_rule)
    TextView resetPasswordRule;
    @BindView(R.id.creat_client_save)
    TextView tvSave;

    /**
     * Each test is run on a one-character string, so a match means that character is a digit 0-9.
     */
    private Pattern numberPattern = Pattern.compile("[0-9]*");
    /**
     * Count of digits in the new password, recomputed from zero on every text change.
     */
    private int numberCount = 0;

    public List<TextEdittextImage> textEdits;

    @OnClick({R.id.creat_client_save})
    public void onViewClicked(final View view) {
        switch (view.getId()) {

            case R.id.creat_client_save:
                // Disabled until the request finishes, so repeated taps cannot send more than one
                // request at a time.
                view.setEnabled(false);
                view.setAlpha(0.6f);
                submitNewPassword();
                break;
        }
    }

    private void enableSaveButton() {
        // Guarded because the response can arrive after unbind has set tvSave to null.
        if (tvSave != null) {
            tvSave.setEnabled(true);
            tvSave.setAlpha(1);
        }
    }

    // 设置密码请求
    private void submitNewPassword() {
        // Both texts are sent as typed; the rule hint does not gate this call.
        subscribeHttp(ObjectRequest.getInstance().getUserByCode(null, resetPasswordNewPassword.getText().toString(), resetPasswordConfirmPassword.getText().toString()), new HttpSubscriber<PackResponse<User>>(this) {
            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                enableSaveButton();
                LogUtils.logError("", "forgotPassword 请求失败");
            }

            @Override
            public void onNext(PackResponse<User> userPackResponse) {
                super.onNext(userPackResponse);
                enableSaveButton();
                // Only "200" is handled; any other code just re-enables the button, with no
                // message shown here.
                switch (userPackResponse.getCode()) {
                    case "200":
                        LogUtils.logError("", "forgotPassword 请求成功" + userPackResponse.getMsg());
                        ToastUtils.showShortToast(userPackResponse.getMsg().get(0).getSuccess());
                        MyController.getUserCenter().notifyUserInfo(userPackResponse.getData());
                        // 重置密码成功
                        exitActivity();
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_reset_password);
        resetPasswordBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                exitActivity();
            }
        });
        // 设置输入框 数字加字母 密码
        resetPasswordNewPassword.editType = TextEdittextImage.EditType.password;
        resetPasswordNewPassword.setEditTextType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        resetPasswordNewPassword.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        resetPasswordNewPassword.setOnCustomEdittextChangedListener(new CustomLayoutInterface.OnCustomEdittextChangedListener() {
            @Override
            public void onEditTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
                resetPasswordNewPassword.setTextChangedContent(TextEdittextImage.EditType.password);
                numberCount = 0;
                String string = s.toString();
                // Examples: "" shows the character rule with "0"; "abc" shows it with "3";
                // "abcdef" shows the number rule with "0"; "abc123" clears the hint.
                if (s.length() < 1) {
                    // 1.请输入至少一个字符
                    resetPasswordRule.setText(ResourcesUtils.getStringWithArgs(R.string.input_password_char_rule, "0"));
                } else if (string.length() < 6) {
                    // 2.请输入至少6个字符
                    resetPasswordRule.setText(ResourcesUtils.getStringWithArgs(R.string.input_password_char_rule, "" + string.length()));
                } else {
                    // 3.请输入至少一个数字
                    char[] chars = string.toCharArray();
                    // Every character is tested separately, so "a1b2c3" counts 3 digits.
                    for (char c : chars) {
                        Matcher isNum = numberPattern.matcher("" + c);
                        if (isNum.matches()) {
                            numberCount++;
                            LogUtils.logError("", "输入的是数字");
                        }
                    }
                    // This branch is reached only with no digits, so the argument is always "0".
                    if (numberCount < 1) {
                        resetPasswordRule.setText(ResourcesUtils.getStringWithArgs(R.string.input_password_namber_rule, "" + numberCount));
                    } else {
                        resetPasswordRule.setText("");
                    }
                }
            }
        });
        resetPasswordConfirmPassword.editType = TextEdittextImage.EditType.password;
        resetPasswordConfirmPassword.setEditTextType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        resetPasswordConfirmPassword.getEditText().setTransformationMethod(new PasswordTransformationMethod());
        resetPasswordConfirmPassword.setOnCustomEdittextChangedListener(new CustomLayoutInterface.OnCustomEdittextChangedListener() {
            @Override
            public void onEditTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
                // The confirm field only refreshes its widget state; it is not compared with the
                // new password here.
                resetPasswordConfirmPassword.setTextChangedContent(TextEdittextImage.EditType.password);
            }
        });

        // The list is created once and then emptied on every initView call.
        if (textEdits == null) {
            textEdits = new ArrayList<TextEdittextImage>();
        }
        textEdits.clear();
    }
}
