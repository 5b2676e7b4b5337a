/*
 * A form row with a title label, an editable value and an optional required marker, built by
 * inflating cl_title_edit_image into this RelativeLayout. initView wires two listeners. Tapping
 * the row container notifies the OnTextEditImageListener and, when editing is on, focuses the
 * field and shows the keyboard. Focus changes swap placeholder text out and put defaultText back
 * in. editEnabled is shared by the container click handler, setEditEnable and the XML attribute,
 * and getEdieText strips placeholder values before callers read the field.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.ResourcesUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class TitleEditImage extends RelativeLayout {

    private TextView textOne;
    private EditText textTwo;


    /**
     * Text written back when the field loses focus empty, and used by setTextTwo for null or empty
     * input; stays null when the defaultValue attribute is absent.
     */
    private String defaultText;
    private LinearLayout container;
    private TextView mustLabel;
    /**
     * Read by the container click handler; false keeps taps from focusing the field or opening the
     * keyboard.
     */
    private boolean editEnabled;
    private CustomLayoutInterface.OnTextEditImageListener imageClickListener;

    public TitleEditImage(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.cl_title_edit_image, this, true);
        textOne = (TextView) findViewById(R.id.tv_tei_textone);
        textTwo = (EditText) findViewById(R.id.tv_tei_edit);
        mustLabel = (TextView) findViewById(R.id.tv_tei_must);
        container = (LinearLayout) findViewById(R.id.rl_tei_layout);
        // The listener runs before the focus step, so it is told about the tap even when editing
        // is disabled.
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageClickListener != null) {
                    imageClickListener.onTextEditClick(v);
                }
                // requestFocus fires the focus listener below, which clears any placeholder before
                // the keyboard opens.
                if (editEnabled) {
                    textTwo.setEnabled(editEnabled);
                    textTwo.setFocusable(editEnabled);
                    textTwo.requestFocus();
                    InputMethodUtil.showKeyboardIfHidden();
                }
            }
        });
        textTwo.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus, placeholder values are cleared so typing starts from an empty
                // field: the not_set and please_input resources, two fixed literal strings, and
                // "0". For example, a field showing "0" becomes "".
                if (hasFocus) {
                    if (textTwo.getText().toString().equals(ResourcesUtils.getStringSafely(R.string.not_set)) || textTwo.getText().toString().equals(ResourcesUtils.getStringSafely(R.string.please_input))||"非必填".equals(textTwo.getText().toString())||"必填".equals(textTwo.getText().toString())||"0".equals(textTwo.getText().toString())) {
                        textTwo.setText("");
                    }
                } else {
                    // On losing focus, this null test or the TextUtil.a check decides whether
                    // defaultText is written back.
                    if (textTwo.getText().toString()==null||TextUtil.a(textTwo.getText().toString())) {
                        textTwo.setText(defaultText);
                    }
                }
                // Runs in both branches so the cursor ends up after the last character of whatever
                // text was just set.
                textTwo.setSelection(textTwo.getText().length());
            }

        });

        // With null attrs from the one-argument constructor, every lookup below returns its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleEditImage);
        int title = typedArray.getResourceId(R.styleable.TitleEditImage_titleText, -1);
        String text = typedArray.getString(R.styleable.TitleEditImage_text);
        // Colours arrive as resource ids and are resolved through ResourcesUtils.getColor; -1
        // means the attribute was not given.
        int textColor = typedArray.getResourceId(R.styleable.TitleEditImage_textColor, -1);
        int titleColor = typedArray.getResourceId(R.styleable.TitleEditImage_titleColor, -1);
        defaultText = typedArray.getString(R.styleable.TitleEditImage_defaultValue);

        String hint = typedArray.getString(R.styleable.TitleEditImage_editHint);
        editEnabled = typedArray.getBoolean(R.styleable.TitleEditImage_editEnabled, true);
        boolean mustShow = typedArray.getBoolean(R.styleable.TitleEditImage_showMust, false);
        if (title != -1) {
            textOne.setText(title);
        }
        mustLabel.setVisibility(mustShow ? VISIBLE : GONE);
        if (textColor != -1) textTwo.setTextColor(ResourcesUtils.getColor(textColor));
        if (titleColor != -1) textOne.setTextColor(ResourcesUtils.getColor(titleColor));
        if (text != null) textTwo.setText(text);
        // Runs after the text attribute is applied, so when both attributes exist defaultText is
        // what shows.
        if (defaultText != null) textTwo.setText(defaultText);
        if (hint != null) textTwo.setHint(hint);
        textTwo.setEnabled(editEnabled);
        textTwo.setFocusable(editEnabled);
        typedArray.recycle();

    }

    public TitleEditImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Placeholders (not_set, required, not_required, please_input) read as empty; any other value
     * is returned trimmed, so "  12 " gives "12".
     */
    public String getEdieText() {
        String text = textTwo.getText().toString();
        if (text.equals(ResourcesUtils.getStringSafely(R.string.not_set))
                || text.equals(ResourcesUtils.getStringSafely(R.string.required))
                || text.equals(ResourcesUtils.getStringSafely(R.string.not_required))
                || text.equals(ResourcesUtils.getStringSafely(R.string.please_input))) {
            text = "";
        }
        return text.trim();
    }

    /**
     * Also stores the flag, so later container taps follow the new state.
     */
    public void setEditEnable(boolean enable) {
        editEnabled = enable;
        textTwo.setEnabled(enable);
        textTwo.setFocusable(enable);
    }

    public void setMust(boolean must) {
        mustLabel.setVisibility(must ? VISIBLE : GONE);
    }

    public void setOnImageClickListener(CustomLayoutInterface.OnTextEditImageListener listener) {
        imageClickListener = listener;
    }

    public void setTextOne(String text) {
        if (text != null) textOne.setText(text);
    }

    /**
     * Null or empty input falls back to defaultText instead of blanking the field.
     */
    public void setTextTwo(String text) {
        if (text != null && !TextUtils.isEmpty(text)) {
            textTwo.setText(text);
        } else {
            textTwo.setText(defaultText);
        }
    }

    public void setTextTwoColor(int color) {
        textTwo.setTextColor(color);
    }

    public void setTitleColor(int color) {
        textOne.setTextColor(color);
    }
}
