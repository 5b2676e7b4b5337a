/*
 * Builds a labelled input row that inflates its own layout and applies XML attributes once, in the
 * constructor. User actions then flow through three handlers: a tap on the whole row, focus
 * changes on the edit box, and text changes. The editable attribute decides whether a row tap
 * enables and focuses the box. defaultText is both the initial content and the value written back
 * when focus leaves. The click and text listeners are registered through setters after
 * construction, so text set while attributes are applied never reaches them.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.ResourcesUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 左边标题，右边可编辑的输入框，带分割线和图标
 */
public class TextEditCenterImage extends RelativeLayout {

    private RelativeLayout clickLayout;//整个布局
    private TextView titleView;
    private EditText editText;

    private ImageView imageView;
    private View lineView;
    private String defaultText;

    private boolean editable;

    public TextEditCenterImage(Context context) {
        this(context, null);
    }

    public TextEditCenterImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    /**
     * 初始化自定义控件
     */
    private void initView(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.cl_text_edit_center_image, this, true);
        this.titleView = (TextView) this.findViewById(R.id.tv_tei_textone);
        this.editText = (EditText) this.findViewById(R.id.tv_tei_edit);
        this.lineView = this.findViewById(R.id.tv_tei_line);
        this.imageView = (ImageView) this.findViewById(R.id.iv_tei_image);
        this.clickLayout = (RelativeLayout) this.findViewById(R.id.rl_tei_layout);

        this.clickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller's click listener runs first and runs even when the row is not
                // editable, so a read-only row still reports taps.
                if (imageClickListener != null) {
                    imageClickListener.onTextEditClick(view);
                }
                // Only the editable field is checked here, not the box's current enabled state, so
                // a row disabled later through setEditEnable(false) is switched back on by the
                // next tap when the attribute allowed editing.
                if (editable) {
                    editText.setEnabled(editable);
                    editText.setFocusable(editable);
                    editText.requestFocus();
                    InputMethodUtil.showKeyboardIfHidden();
                }
            }
        });

        this.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // On gaining focus, placeholder text (the not_set or required strings, or "0")
                    // is wiped so typing starts from an empty box; any other text, including
                    // defaultText unless it equals one of these, is kept and the cursor moves to
                    // its end.
                    if (editText.getText().toString().equals(ResourcesUtils.getStringSafely(R.string.not_set)) || editText.getText().toString().equals(ResourcesUtils.getStringSafely(R.string.required)) || "0".equals(editText.getText().toString())) {
                        editText.setText("");
                    }
                    editText.setSelection(editText.getText().length());
                } else {
                    // On losing focus, defaultText is written back when the check on the current
                    // text passes; this setText also reaches the text listener if one is
                    // registered.
                    if (editText.getText().toString() == null || TextUtil.a(editText.getText().toString())) {
                        editText.setText(defaultText);
                    }
                }
            }
        });

        this.editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Forwards every change as a String once a listener is set, including programmatic
                // setText calls from the focus handler and from setTextTwo.
                if (textChangeListener != null) {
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
        String vTeiEditText = array.getString(R.styleable.TextEditImage_vTeiEditText);
        defaultText = array.getString(R.styleable.TextEditImage_vTeiDefaultText);
        int vTeiEditSinglelined = array.getInt(R.styleable.TextEditImage_vTeiEditSinglelined, -1);
        int vTeiLineColor = array.getInt(R.styleable.TextEditImage_vTeiLineColor, -1);
        editable = array.getBoolean(R.styleable.TextEditImage_vTeiEditable, true);



        // -1 marks an absent attribute; the line color is read as a plain int, so an opaque white
        // (0xFFFFFFFF, which is -1 as an int) cannot be told apart from no value and leaves the
        // layout's color.
        if (vTeiTextStart != -1) titleView.setText(vTeiTextStart);
        if (vTeiLineColor != -1) lineView.setBackgroundColor(vTeiLineColor);
        if (vTeiEditText != null) editText.setText(vTeiEditText);
        // Applied after vTeiEditText, so when both attributes are given the default text replaces
        // the edit text.
        if (defaultText != null) {
            editText.setText(defaultText);
        }
        // Any value for vTeiEditSinglelined, including 0, makes the box multi-line; only an absent
        // attribute keeps it single-line.
        if (vTeiEditSinglelined != -1) {
            editText.setSingleLine(false);
        } else {
            editText.setSingleLine();
        }

        editText.setEnabled(editable);
        editText.setFocusable(editable);
        array.recycle();
    }

    /**
     * 获取EditText的值
     */
    public String getEdieText() {
        // Placeholder strings count as no input and come back as ""; defaultText and "0" are
        // returned exactly as shown.
        String s = editText.getText().toString();
        if (s.equals(ResourcesUtils.getStringSafely(R.string.not_set)) || s.equals(ResourcesUtils.getStringSafely(R.string.required))) {
            s = "";
        }
        return s;
    }

    /**
     * 设置EditText是否可编辑   true : 可编辑   false : 不可编辑
     */
    public void setEditEnable(boolean isEnabled) {
        // Leaves the editable field untouched, so this setting only lasts until the next row tap
        // when the attribute allowed editing.
        editText.setEnabled(isEnabled);
        editText.setFocusable(isEnabled);
    }

    /**
     * 设置EditText的输入键盘类型
     */
    public void setEditInputType(int type) {
        editText.setInputType(type);
    }

    /**
     * 设置第三个图标
     */
    public void setIvTtiImage(int resId) {
        // -1 is ignored, so passing it keeps the current image instead of clearing it.
        if (resId != -1) imageView.setImageResource(resId);
    }

    private CustomLayoutInterface.OnTextEditImageListener imageClickListener;  //监听接口

    public void setOnImageClickListener(CustomLayoutInterface.OnTextEditImageListener listener) {
        this.imageClickListener = listener;
    }

    private CustomLayoutInterface.OnTextEditTextChangeImageListener textChangeListener;  //监听接口

    public void setOnTextChangedListener(CustomLayoutInterface.OnTextEditTextChangeImageListener listener) {
        this.textChangeListener = listener;
    }

    public void setTextOne(String text) {
        if (text != null) titleView.setText(text);
    }

    /**
     * 设置右边文字
     */
    public void setTextTwo(String text) {
        // Null or empty input shows defaultText instead, which is itself null when the attribute
        // was not set.
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        } else {
            editText.setText(defaultText);
        }
    }
}
