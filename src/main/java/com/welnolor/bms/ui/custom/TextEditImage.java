/*
 * Builds a labelled input row with optional unit text, a required marker on the left or right, and
 * a divider, all configured from XML attributes in the constructor. Behaviour runs through three
 * handlers. A row tap focuses the box when the editable attribute allows. A focus handler clears
 * placeholder or default text on entry and restores defaultText on exit. A text watcher forwards
 * changes except the not_set and required placeholders. vTeiInputType picks the keyboard and, with
 * vTeiInputMoney, an input filter; getEdieText reports placeholders and defaultText to callers as
 * empty.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MoneyInputFilter;
import com.welnolor.bms.utils.ResourcesUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 左边标题，右边可编辑的输入框，可带单位、必填标记和分割线
 */
public class TextEditImage extends RelativeLayout {

    private RelativeLayout clickLayout;//整个布局
    private TextView titleView;

    private TextView unitView;  //元或%；。。。
    private TextView mustRightView;
    private TextView mustView;
    private EditText editText;
    private View lineView;
    private String defaultText;

    private boolean editable;

    public TextEditImage(Context context) {
        this(context, null);
    }

    public TextEditImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    /**
     * 初始化自定义控件
     */
    private void initView(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.cl_text_edit_image, this, true);
        this.titleView = (TextView) this.findViewById(R.id.tv_tei_textone);
        this.unitView = (TextView) this.findViewById(R.id.iv_tei_unit);
        this.mustView = (TextView) this.findViewById(R.id.tv_tei_must);//左边
        this.mustRightView = (TextView) this.findViewById(R.id.tv_tei_must_right);//右边
        this.editText = (EditText) this.findViewById(R.id.tv_tei_edit);
        this.lineView = this.findViewById(R.id.tv_tei_line);
        this.clickLayout = (RelativeLayout) this.findViewById(R.id.tv_tei_rl);

        this.clickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageClickListener != null) {
                    imageClickListener.onTextEditClick(view);
                }
                // Only the editable attribute is checked, so a row disabled by
                // setEditEnable(false) becomes enabled again on the next tap when the attribute
                // was true.
                if (editable) {
                    editText.setEnabled(editable);
                    editText.setFocusable(editable);
                    editText.requestFocus();
                }
            }
        });

        this.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Text equal to not_set, the literal required marker, "0" or defaultText is
                    // cleared on focus, so typing never appends to placeholder content;
                    // TextUtils.equals compares the String with the Editable character by
                    // character. The cursor then goes to the end and the keyboard is requested
                    // through InputMethodUtil with an argument of 200.
                    if (editText.getText().toString().equals(ResourcesUtils.getStringSafely(R.string.not_set))
                            || "必填".equals(editText.getText().toString())
                            || "0".equals(editText.getText().toString()) || TextUtils.equals(defaultText, editText.getText())) {
                        editText.setText("");
                    }
                    editText.setSelection(editText.getText().length());
                    InputMethodUtil.showKeyboardDelayed(200);
                } else {
                    // On leaving focus, defaultText is put back when the check on the current text
                    // passes; that setText also fires the text watcher.
                    if (editText.getText().toString() == null || TextUtil.a(editText.getText().toString())) {
                        editText.setText(defaultText);
                    }
                }
            }
        });

        this.editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the two placeholder strings are filtered out; "" and defaultText are still
                // forwarded, so a listener sees both when the focus handler clears and then
                // restores the box.
                if (textChangeListener != null && !ResourcesUtils.getStringSafely(R.string.not_set).equals(s.toString())
                        && !ResourcesUtils.getStringSafely(R.string.required).equals(s.toString())) {
                    textChangeListener.onTextChanged(s.toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        TypedArray array = context.obtainStyledAttributes(attributeSet,
                R.styleable.TextEditImage);

        //读取自定义属性
        int vTeiTextStart = array.getResourceId(R.styleable.TextEditImage_vTeiTextStart, -1);
        int vTeiTextEnd = array.getResourceId(R.styleable.TextEditImage_vTeiTextEnd, -1);//元或%；。。。
        String vTeiInputType = array.getString(R.styleable.TextEditImage_vTeiInputType);
        String vTeiEditText = array.getString(R.styleable.TextEditImage_vTeiEditText);
        defaultText = array.getString(R.styleable.TextEditImage_vTeiDefaultText);
        int vTeiEditSinglelined = array.getInt(R.styleable.TextEditImage_vTeiEditSinglelined, -1);
        int vTeiLineColor = array.getResourceId(R.styleable.TextEditImage_vTeiLineColor, -1);
        editable = array.getBoolean(R.styleable.TextEditImage_vTeiEditable, true);
        boolean lineVisible = array.getBoolean(R.styleable.TextEditImage_vTeiLineVisible, true);
        boolean vTeiMust = array.getBoolean(R.styleable.TextEditImage_vTeiMust, false);
        boolean vTeiMustRight = array.getBoolean(R.styleable.TextEditImage_vTeiMustRight, false);
        boolean vTeiInputDecimal = array.getBoolean(R.styleable.TextEditImage_vTeiInputDecimal, false);
        boolean vTeiInputMoney = array.getBoolean(R.styleable.TextEditImage_vTeiInputMoney, false);

        // With vTeiMust false both markers are hidden; with it true, vTeiMustRight picks the right
        // marker, otherwise the left one shows. INVISIBLE keeps each hidden marker's space in the
        // layout.
        mustView.setVisibility(vTeiMust && !vTeiMustRight ? View.VISIBLE : View.INVISIBLE);
        mustRightView.setVisibility(vTeiMust && vTeiMustRight ? View.VISIBLE : View.INVISIBLE);

        // Without a vTeiTextEnd resource the unit view is removed with GONE, taking no space.
        if (vTeiTextEnd != -1) {
            unitView.setVisibility(View.VISIBLE);
            unitView.setText(vTeiTextEnd);
        } else {
            unitView.setVisibility(View.GONE);
        }

        if (vTeiTextStart != -1) {
            titleView.setText(vTeiTextStart);
        }
        // Here the line color is a resource id resolved through ResourcesUtils.getColor, not a raw
        // color int.
        if (vTeiLineColor != -1) {
            lineView.setBackgroundColor(ResourcesUtils.getColor(vTeiLineColor));
        }
        lineView.setVisibility(lineVisible ? View.VISIBLE : View.GONE);
        if (vTeiEditText != null) editText.setText(vTeiEditText);

        // Only "number", "phonetic" and "phone" change the keyboard; any other value keeps the
        // layout's input type. For example, "number" with vTeiInputDecimal true gives
        // TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL, allowing a decimal point.
        if ("number".equals(vTeiInputType)) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | (vTeiInputDecimal ? InputType.TYPE_NUMBER_FLAG_DECIMAL : 0));
            // The money filter is only reachable with the "number" type; setFilters replaces the
            // whole filter array, so filters from the layout are dropped.
            if (vTeiInputMoney) {
                editText.setFilters(new InputFilter[]{new MoneyInputFilter(2, 50)});
            }
        } else if ("phonetic".equals(vTeiInputType)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PHONETIC);
        } else if ("phone".equals(vTeiInputType)) {
            LogUtils.logDefault("设置浮点类型键盘 =======> ");
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        // Written after vTeiEditText, so defaultText wins when both are set; no text listener is
        // registered yet, so nothing is reported.
        if (defaultText != null) {
            editText.setText(defaultText);
        }
        // Any vTeiEditSinglelined value makes the box multi-line with a minimum width of 5;
        // without it the box is single-line and right-aligned.
        if (vTeiEditSinglelined != -1) {
            editText.setSingleLine(false);
            editText.setMinimumWidth(5);
        } else {
            editText.setSingleLine();
            editText.setGravity(Gravity.RIGHT);
        }
        editText.setEnabled(editable);
        editText.setFocusable(editable);
        array.recycle();
    }

    /**
     * 获取EditText的值
     */
    public String getEdieText() {
        // Placeholders and defaultText both come back as "", so a caller cannot tell an untouched
        // field from one where the user typed exactly defaultText.
        String s = editText.getText().toString();
        if (s.equals(ResourcesUtils.getStringSafely(R.string.not_set)) || s.equals(ResourcesUtils.getStringSafely(R.string.required))) {
            s = "";
        }
        if (TextUtils.equals(s, defaultText)){
            return "";
        }
        return s;
    }

    /**
     * 设置EditText是否可编辑   true : 可编辑   false : 不可编辑
     */
    public void setEditEnable(boolean isEnabled) {
        // Does not change the editable field, so a row tap may re-enable the box.
        editText.setEnabled(isEnabled);
        editText.setFocusable(isEnabled);
    }

    /**
     * 设置EditText的输入键盘类型
     */
    public void setEditInputType(int type) {
        editText.setInputType(type);
    }

    private CustomLayoutInterface.OnTextEditImageListener imageClickListener;  //监听接口

    public void setOnImageClickListener(CustomLayoutInterface.OnTextEditImageListener listener) {
        this.imageClickListener = listener;
    }

    private CustomLayoutInterface.OnTextEditTextChangeImageListener textChangeListener;  //监听接口

    public void setOnTextChangedListener(CustomLayoutInterface.OnTextEditTextChangeImageListener listener) {
        this.textChangeListener = listener;
    }

    public void setSelection(int i) {
        // The index goes straight to EditText.setSelection, which throws if it is past the current
        // text length.
        editText.setSelection(i);
    }

    public void setTextOne(String text) {
        if (text != null) titleView.setText(text);
    }

    /**
     * 设置右边文字
     */
    public void setTextTwo(String text) {
        // Null or empty input shows defaultText instead.
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        } else {
            editText.setText(defaultText);
        }
    }

    /**
     * 更改左字样的颜色
     */
    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }
}
