/*
 * Builds a password-style input row with a title, an EditText, an eye icon that toggles masking,
 * and an optional divider, set up from XML attributes in the constructor. After construction,
 * callers pick a validation type with setTextChangedContent, which installs a regular expression
 * and a length limit. From then on each text change recomputes inputState against that pattern.
 * Taps on the row or the edit box go through setEditFocus, which makes the box focusable, focuses
 * it and requests the soft keyboard. Text changes and eye toggles are reported to listeners set
 * through the setters.
 */
package com.welnolor.bms.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextEdittextImage extends RelativeLayout {

    private TextView textView;
    private EditText editText;
    private ImageView lookImage;
    private RelativeLayout customLayout;
    private TextView lineView;

    /**
     * True means the whole current text matches the chosen pattern; it stays false until a type is
     * chosen.
     */
    private boolean inputState;//输入框监听  true:输入内容正确   false: 输入内容错误

    public EditType editType;

    private Activity activity;      //上下文

    private InputMethodManager inputMethodManager;

    private boolean touched = false;
    private boolean clickable = true;

    private boolean passwordVisible = false;

    /**
     * Always replaced when setTextChangedContent picks a type; the watcher skips matching while
     * editType is null, so this empty pattern is not used for matching.
     */
    private String regexPattern = "";//正则判断

    public TextEdittextImage(Context context) {
        this(context, null);
    }

    public TextEdittextImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }


    /**
     * 初始化自定义控件
     *
     * @param context
     * @param attributeSet
     */
    private void initView(Context context, AttributeSet attributeSet) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException during construction.
        activity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.cl_text_edittext_image, this, true);
        this.textView = (TextView) this.findViewById(R.id.iv_ieti_text);
        this.editText = (EditText) this.findViewById(R.id.et_ieti_edittext);
        this.lookImage = (ImageView) this.findViewById(R.id.iv_ieti_look);
        this.customLayout = (RelativeLayout) this.findViewById(R.id.cl_custom_edittext);
        this.lineView = (TextView) this.findViewById(R.id.et_ieti_line);


        TypedArray array = context.obtainStyledAttributes(attributeSet,
                R.styleable.TextEdittextImage);

        //读取自定义属性
        int hint = array.getResourceId(R.styleable.TextEdittextImage_hint, -1);
        int line_color = array.getResourceId(R.styleable.TextEdittextImage_lineColor, -1);
        int text_color = array.getResourceId(R.styleable.TextEdittextImage_titleText, -1);
        boolean look_visibility = array.getBoolean(R.styleable.TextEdittextImage_lookVisible, true);


        inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        //是否显示眼睛
        if (look_visibility) {
            lookImage.setVisibility(View.VISIBLE);
        } else {
            lookImage.setVisibility(View.GONE);
        }

        // Without a lineColor resource the divider is removed with GONE; with one, the resource is
        // applied as a background resource.
        if (line_color != -1) {
            lineView.setBackgroundResource(line_color);
        } else {
            lineView.setVisibility(View.GONE);
        }


        if (hint != -1) {
            editText.setHint(hint);
        }

        // titleText is read as a string resource and shown as the label.
        if (text_color != -1) {
            textView.setText(text_color);
        }
        editText.setSelection(editText.getText().length());
        editText.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch itself, so cursor
                // placement and editing proceed after setEditFocus makes it focusable.
                setEditFocus(true);
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The regex runs on the full current text, not the changed span; for example, with
                // the code type, typing the fourth digit of "1234" turns inputState true.
                String editString = editText.getText().toString();
                if (editType != null) {
                    inputState = Pattern.compile(regexPattern).matcher(editString).find();
                }
                LogUtils.logError("", "输入 : " + s);
                //内容为空时不回调
                if (editString.length() < 1) {
                    return;
                }
                if (customEdittextChangedListener != null) {
                    customEdittextChangedListener.onEditTextChanged(editText, s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        customLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setEditFocus(true);
            }
        });
        array.recycle();

        // 点击眼睛切换密码是否可见
        lookImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // passwordVisible starts false, so the first tap unmasks the text with
                // HideReturnsTransformationMethod and shows the pressed icon; the next tap masks
                // it again. No transformation is set here before the first tap.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    lookImage.setImageResource(R.drawable.look_password_pressed);
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    lookImage.setImageResource(R.drawable.look_password_normal);
                }
                // The listener gets the new state after masking and icon have already changed.
                if (lookPasswordChangeListener != null){
                    lookPasswordChangeListener.onPasswordVisibilityChanged(passwordVisible);
                }
            }
        });
    }


    public void setEditFocus(boolean isFocus) {
        // Passing false makes the box non-focusable and skips the keyboard request; nothing here
        // hides a keyboard already shown.
        editText.setFocusable(isFocus);
        editText.setFocusableInTouchMode(isFocus);
        if (isFocus) {
            // showSoftInput needs the box to hold focus, so focus is requested first.
            editText.requestFocus();
            editText.requestFocusFromTouch();
            inputMethodManager.showSoftInput(editText, 0);//弹出键盘
        }
    }


    /**
     * 获取EditText控件
     */
    public EditText getEditText() {
        return editText;
    }

    /**
     * 获取EditText控件的String   文字内容
     */
    public String getEditTextString() {
        return editText.getText().toString();

    }

    /**
     * 获取hint  控件提示文字
     */
    public String getHint() {
        CharSequence hint = editText.getHint();
        return hint == null ? "" : hint.toString();

    }

    /**
     * 获取正则匹配状态
     */
    public boolean getInputState() {
        // inputState is assigned in setTextChangedContent and refreshed whenever the text changes.
        return inputState;
    }

    /**
     * 获取EditText控件的String   文字内容
     */
    public String getText() {
        return editText.getText().toString();

    }

    /**
     * 设置输入框文字颜色
     */
    public void setEditTextColor(int id) {
        editText.setTextColor(id);
    }

    /**
     * 设置EditText的输入类型
     */
    public void setEditTextInputType(int type) {
        editText.setInputType(type);
    }

    /**
     * 设置文字的值String
     */
    public void setEditTextString(String string) {
        // A null string is ignored and keeps the current text, unlike setText, which passes its
        // argument straight through.
        if (string != null) {
            editText.setText(string);
        }
    }

    /**
     * 设置文字类型
     */
    public void setEditTextType(int type) {
        editText.setInputType(type);
    }

    /**
     * 设置分割线颜色
     */
    public void setLineColor(int id) {
        // Takes a color value, whereas the lineColor attribute is applied as a background resource
        // id.
        lineView.setBackgroundColor(id);
    }

    private CustomLayoutInterface.OnCustomEdittextChangedListener customEdittextChangedListener;   //监听自定义输入框内容改变监听


    public void setOnCustomEdittextChangedListener(CustomLayoutInterface.OnCustomEdittextChangedListener listener) {
        this.customEdittextChangedListener = listener;
    }

    private CustomLayoutInterface.OnEditFocusChangeListener editFocusChangeListener;

    /**
     * 设置焦点改变的监听
     */
    public void setOnEditFocusChangeListener(CustomLayoutInterface.OnEditFocusChangeListener editFocusChangeListener) {
        this.editFocusChangeListener = editFocusChangeListener;
    }

    private CustomLayoutInterface.OnImagetwoClickListener imageTwoClickListener;   //监听输入框内眼睛的内容改变监听

    /**
     * 眼睛点击监听
     */
    public void setOnImagetwoClickListener(CustomLayoutInterface.OnImagetwoClickListener listener) {
        this.imageTwoClickListener = listener;
    }

    /**
     * 设置EditText内容String
     */
    public void setText(String content) {
        editText.setText(content);
    }

    /**
     * 做判断的内容    在使用自定义输入框前面初始化
     *
     * @param editType 用于判断的类型
     */
    public void setTextChangedContent(EditType editType) {
        int type = 0;
        this.editType = editType;
        // Each type sets a regex and a maximum length: username and password 15, code 4, mobile
        // 11, userandmobile 15, invitecode 8, email 50. For password, "ab#123" matches while
        // "ab#12" is one character short.
        switch (editType.getValue()) {
            case 0:
                //6-15位，至少含一个字母
                regexPattern = "^(?=.*[a-zA-Z].*)[a-zA-Z0-9]{6,15}$";
                type = 15;
                break;
            case 1:
                //6-15位 字母 数字 #
                regexPattern = "^[A-Za-z0-9#]{6,15}$";
                type = 15;
                break;
            case 2:
                //4位  数字
                regexPattern = "^[0-9]{4}$";
                type = 4;
                break;
            case 3:
                //十一位手机号
                regexPattern = "^\\d{11}$";
                type = 11;
                break;
            case 4:
                //同case0  也可以输入手机号 11位连续数字
                regexPattern = "^(((?=.*[a-zA-Z].*)[a-zA-Z0-9]{6,15})|(\\d{11}))$";
                type = 15;
                break;
            case 5:
                //8位 字母 数字  邀请码
                regexPattern = "^[A-Za-z0-9]{8}$";
                type = 8;
                break;
            case 6:
                regexPattern = "^([\\w\\-])+(\\.[\\w\\-]+)*@([\\w\\-])+((\\.[\\w\\-]+)+)$";
                type = 50;
                break;
        }
        // Every enum value reaches a case, so the limit is never 0; setFilters replaces any
        // existing filters, including one from the layout, with this single length limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(type)});
        CharSequence content = editText.getText();
        int len = content.length();
        //判断当前内容是否符合正则
        Pattern p = Pattern.compile(regexPattern);
        Matcher m = p.matcher(content);
        // The content present at this call is checked here; for username, "abc123" matches while
        // "123456" does not.
        inputState = m.find();
    }

    private CustomLayoutInterface.OnMyOnLookPasswordChangeListener lookPasswordChangeListener;//看密码眼睛点击监听事件

    /**
     * 输入类型
     * username            用户名（6~15个字符）
     * password            密码（6~15个字符）
     * code                验证码（4个字符）
     * mobile              手机号（11位数字）
     * userandmobile       用户名（6~15个字符，含字母）或手机号（11个数字）
     * invitecode          邀请码
     * email               email
     */
    public enum EditType {
        /**
         * Each value is the key setTextChangedContent switches on, so changing a value changes
         * which regex and length limit that constant gets.
         */
        username(0),
        password(1),
        code(2),
        mobile(3),
        userandmobile(4),
        invitecode(5),
        email(6);

        private int value = 0;

        private EditType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }
}
