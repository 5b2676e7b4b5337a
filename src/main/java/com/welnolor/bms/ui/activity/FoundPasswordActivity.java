/*
 * Screen that takes an account's user name in an email-type field and submits it for password
 * recovery. Tapping OK trims the text and, when it is non-empty, sends it through submitString6. A
 * "200" reply shows the success text of the first message as a toast and closes the screen. The
 * back image closes the screen at once.
 */
package com.welnolor.bms.ui.activity;

import android.text.TextUtils;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageEdittextImage;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FoundPasswordActivity extends BaseActivity
{

    @BindView(R.id.iet_user_name)
    ImageEdittextImage ietUserName;
    /**
     * Input fields of this screen, refilled on each initView by clearing the list and adding
     * ietUserName.
     */
    private List<ImageEdittextImage> editTextList;

    @OnClick({R.id.iv_it_image, R.id.found_ok})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_it_image:
                exitActivity();
                break;
            case R.id.found_ok:

                // The text is trimmed first, so input made only of spaces counts as empty and
                // nothing is sent.
                String userName = ietUserName.getText().trim();
                if (userName == null || TextUtils.isEmpty(userName))
                    return;
                requestPassword(userName);
                break;
        }
    }

    private void requestPassword(String userName)
    {
        subscribeHttp(ObjectRequest.getInstance().submitString6(userName), new HttpSubscriber<PackResponse<String>>(this)
        {
            @Override
            public void onError(Throwable t)
            {
                super.onError(t);
                LogUtils.logError("", "登录失败 : " + t.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> stringPackResponse)
            {
                super.onNext(stringPackResponse);
                switch (stringPackResponse.getCode())
                {
                    // Any code other than "200" is left to the base subscriber, and the screen
                    // stays open.
                    case "200":

                        // Requires getMsg() to hold at least one entry; an empty list throws
                        // IndexOutOfBoundsException here.
                        ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getSuccess());
                        exitActivity();
                        break;
                }
            }
        });
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initView()
    {
        setContentView(R.layout.activity_found_password);
        immersionBar.statusBarDarkFont(true).init();

        // The field is set to the email type, and each text change reapplies email handling
        // through setTextChangedContent.
        ietUserName.editType = ImageEdittextImage.EditType.email;
        ietUserName.getEditText().setTransformationMethod(new SingleLineTransformationMethod());
        ietUserName.setOnCustomEdittextChangedListener(new CustomLayoutInterface.OnCustomEdittextChangedListener()
        {
            @Override
            public void onEditTextChanged(EditText editText, CharSequence s, int start, int before, int count)
            {
                ietUserName.setTextChangedContent(ImageEdittextImage.EditType.email);
            }
        });

        ietUserName.setEditTextColor(ResourcesUtils.getColor(R.color.c898999));
        ietUserName.setOnCustomEdittextChangedListener(new CustomLayoutInterface.OnCustomEdittextChangedListener()
        {
            @Override
            public void onEditTextChanged(EditText editText, CharSequence s, int start, int before, int count)
            {
                ietUserName.setTextChangedContent(ImageEdittextImage.EditType.email);
            }
        });

        // The null check keeps the same list across calls, and clear stops ietUserName from being
        // added twice.
        if (editTextList == null)
            editTextList = new ArrayList<>();
        editTextList.clear();
        editTextList.add(ietUserName);
    }


}
