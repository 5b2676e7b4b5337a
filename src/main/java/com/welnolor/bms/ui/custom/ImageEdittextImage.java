/*
 * Builds an input row made of a left icon, an EditText, a right image and an underline, configured
 * from layout attributes. A text watcher swaps the left icon between its two resources and tracks
 * whether text is present. It also re-checks the text against the pattern chosen by
 * setTextChangedContent, stores the result in inputState, and forwards each change to the
 * registered listener. Touching the field or tapping the row turns focus on and requests the
 * keyboard. When the field loses focus it becomes non-focusable until the next touch or tap. The
 * right image clears the text and then notifies its listener.
 */
package com.welnolor.bms.ui.custom;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.ChineseFilter;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageEdittextImage extends RelativeLayout
{
    private ImageView                      leftImage;
    private EditText                       editText;
    private ImageView                      rightImage;
    private RelativeLayout                 customEditLayout;
    private CustomLayoutInterface.OnCustomEdittextChangedListener edittextChangedListener;
    private CustomLayoutInterface.OnImagetwoClickListener    imageTwoClickListener;
    private CustomLayoutInterface.OnEditFocusChangeListener  editFocusChangeListener;
    private View                       lineView;
    /**
     * True while the field holds text. It is read on focus loss to decide whether to restore the
     * left icon.
     */
    private boolean                    hasText          = false;
    private boolean                    showImageTwo     = true;
    /**
     * Set by setTextChangedContent. The watcher compiles it only once editType is non-null.
     */
    private String                     regex            = "";
    /**
     * When true, a ChineseFilter is installed at start-up, and setTextChangedContent adds it back
     * each time it replaces the filters.
     */
    private boolean                    chineseOnly      = false;
    private boolean                    inputState;


    private InputMethodManager inputMethodManager;

    private Activity activity;

    public ImageEdittextImage(Context context)
    {
        super(context);
        initView(context, null);
    }

    public ImageEdittextImage(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);

    }

    private void initView(Context context, AttributeSet attrs)
    {
        activity = (Activity) context;
        LayoutInflater.from(context).inflate(R.layout.cl_image_edittext_image, this, true);
        leftImage = findViewById(R.id.iv_ieti_imageone);
        editText = findViewById(R.id.et_ieti_edittext);
        rightImage = findViewById(R.id.iv_ieti_imagetwo);
        customEditLayout = findViewById(R.id.cl_custom_edittext);
        lineView = findViewById(R.id.et_ieti_line);

        // -1 means the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageEdittextImage);
        int        imgone     = typedArray.getResourceId(R.styleable.ImageEdittextImage_leftImage, -1);
        int        imgoneSelected = typedArray.getResourceId(R.styleable.ImageEdittextImage_leftImageSelected, -1);
        int        textHint   = typedArray.getResourceId(R.styleable.ImageEdittextImage_editHint, -1);
        int        imageTwo   = typedArray.getResourceId(R.styleable.ImageEdittextImage_rightImage, -1);
        int        imgThree   = typedArray.getResourceId(R.styleable.ImageEdittextImage_lineColor, -1);

        // Each image is shown unless its attribute is explicitly set to false.
        boolean hastwo     = typedArray.getBoolean(R.styleable.ImageEdittextImage_showRightImage, true);
        boolean hasone     = typedArray.getBoolean(R.styleable.ImageEdittextImage_showLeftImage, true);
        
        chineseOnly = typedArray.getBoolean(R.styleable.ImageEdittextImage_chineseOnly, false);


        inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hastwo)
        {
            rightImage.setVisibility(View.VISIBLE);
        }
        else
        {
            rightImage.setVisibility(View.GONE);
        }
        if (hasone)
        {
            leftImage.setVisibility(View.VISIBLE);
        }
        else
        {
            leftImage.setVisibility(View.GONE);
        }

        // imgThree is a color resource id, which ResourcesUtils converts to a color before it is
        // used as the background.
        if (imgThree != -1)
        {
            lineView.setBackgroundColor(ResourcesUtils.getColor(imgThree));
        }
        if (textHint != -1)
        {
            editText.setHint(textHint);
        }
        if (imageTwo != -1)
        {
            rightImage.setImageResource(imageTwo);
        }

        editText.addTextChangedListener(new TextWatcher()
        {

            @Override
            public void afterTextChanged(Editable s)
            { //输入框内容改变后调用此方法

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            { //输入框内容改变前调用此方法
            }

            // Non-empty text shows imgone and empty text shows imgoneSelected. The focus handler
            // uses the same two resources: imgoneSelected on gaining focus, and imgone on losing
            // focus with no text. Example: typing a first character swaps to imgone, and deleting
            // back to empty swaps to imgoneSelected.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

                // 改变imgageview的背景图片，当输入框体上输入内容后改变edit背景转成焦点状态
                if (editText.getText().length() != 0)
                {
                    if (imgone != -1)
                    {
                        leftImage.setImageResource(imgone);
                    }
                    hasText = true;
                }
                if (editText.getText().length() == 0)
                {
                    if (imgoneSelected != -1)
                    {
                        leftImage.setImageResource(imgoneSelected);
                    }
                    hasText = false;
                }
                else if (showImageTwo && hasFocus())
                {
                    hasText = true;
                }
                // The pattern is recompiled on every change. Because every pattern is anchored
                // with ^ and $, find() succeeds only when the whole text matches.
                if (editType != null)
                {
                    inputState = Pattern.compile(regex).matcher(editText.getText()).find();
                }
                if (edittextChangedListener != null)
                {
                    edittextChangedListener.onEditTextChanged(editText, s, start, before, count);
                }

            }
        });
        // Places the cursor after any text present at inflation.
        editText.setSelection(editText.getText().length());
        // onEditTouch returns false, so the EditText still handles the touch itself, for the
        // cursor and selection, after focus has been re-enabled.
        editText.setOnTouchListener((view, event) -> onEditTouch(view, event));
        if (chineseOnly)
        {
            // Installs the restriction at start-up. It stays the only filter until
            // setTextChangedContent adds a length limit.
            editText.setFilters(new InputFilter[]{new ChineseFilter()});
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);

        }


        editText.setOnFocusChangeListener((view, b) -> onEditFocusChange(imgone, imgoneSelected, view, b));
        rightImage.setOnClickListener(v -> onRightImageClick(v));

        customEditLayout.setOnClickListener(v -> onCustomLayoutClick(v));

        typedArray.recycle();
    }


    private boolean onEditTouch(View view,MotionEvent event)
    {
        setFocusState(true);
        return false;
    }

    /**
     * The b argument is ignored, and the branch follows editText.hasFocus() instead. On focus loss
     * the field also becomes non-focusable through setFocusState(false), so it regains focus only
     * through a touch or a tap on the row.
     */
    private void onEditFocusChange(int imgone,int imgoneSelected,View view,boolean b)
    {

        if (!editText.hasFocus())
        { //判断输入输入框的状态

            // 失去焦点后的状态
            if (imgone != -1 && !hasText)
            {
                leftImage.setImageResource(imgone);
            }
            setFocusState(false);

        }
        else if (editText.hasFocus())
        {
            //获得焦点后的状态
            if (imgoneSelected != -1)
            {
                leftImage.setImageResource(imgoneSelected);
            }
        }

    }

    /**
     * When text is present, clearing it fires the watcher first. The change listener therefore
     * sees the empty text before the second-image listener runs.
     */
    private void onRightImageClick(View v)
    {
        editText.getText().clear();
        if (imageTwoClickListener != null)
        {
            imageTwoClickListener.onSecondImageClick(v);
        }
    }

    private void onCustomLayoutClick(View v)
    {
        setFocusState(true);
    }


    public EditText getEditText()
    {
        return editText;
    }

    public String getEditTextString()
    {
        return editText.getText().toString();
    }

    public String getHint()
    {
        CharSequence hint = editText.getHint();
        return hint == null ? "" : hint.toString();
    }

    /**
     * False before the first setTextChangedContent call; after it, typing keeps it up to date.
     */
    public boolean getInputState()
    {
        return inputState;
    }

    public String getText()
    {
        return editText.getText().toString();
    }

    /**
     * With true, the field becomes focusable, takes focus and asks the input method manager to
     * show the keyboard. With false, focusability is only removed, which clears focus from the
     * field, and the keyboard is not hidden. Either way, the focus listener is told the requested
     * state, whether or not focus actually changed.
     */
    public void setFocusState(boolean focuse)
    {
        editText.setFocusable(focuse);
        editText.setFocusableInTouchMode(focuse);
        if (focuse)
        {
            editText.requestFocus();
            editText.requestFocusFromTouch();
            inputMethodManager.showSoftInput(editText, 0);
        }

        if (editFocusChangeListener != null)
        {
            editFocusChangeListener.onEditFocusChanged(focuse);
        }

    }

    public void setEditTextColor(int color)
    {
        editText.setTextColor(color);
    }

    /**
     * Does the same as setEditTextType. Both replace the input type, including the one set for
     * chineseOnly at start-up.
     */
    public void setEditTextInputType(int inputType)
    {
        editText.setInputType(inputType);
    }

    /**
     * Ignores null text, whereas setText passes its argument straight to the EditText.
     */
    public void setEditTextString(String text)
    {
        if (text != null)
        {
            editText.setText(text);
        }
    }

    public void setEditTextType(int inputType)
    {
        editText.setInputType(inputType);
    }

    public void setHint(String hint)
    {
        editText.setHint(hint);

    }

    public void setHintColor(int hintColor)
    {
        editText.setHintTextColor(hintColor);
    }

    public void setImageone(int res)
    {
        leftImage.setImageResource(res);
    }

    public void setLineColor(int lineColor)
    {
        lineView.setBackgroundColor(lineColor);
    }

    /**
     * edittext输入内容改变监听器
     */
    public void setOnCustomEdittextChangedListener(CustomLayoutInterface.OnCustomEdittextChangedListener edittextChangedListener)
    {
        this.edittextChangedListener = edittextChangedListener;
    }

    /**
     * edittext焦点变化监听器
     */
    public void setOnEditFocusChangeListener(CustomLayoutInterface.OnEditFocusChangeListener listener)
    {
        this.editFocusChangeListener = listener;
    }

    /**
     * 右边图片点击监听器
     */
    public void setOnImagetwoClickListener(CustomLayoutInterface.OnImagetwoClickListener imageTwoClickListener)
    {
        this.imageTwoClickListener = imageTwoClickListener;
    }


    /**
     * 编辑框设置内容
     */
    public void setText(String text)
    {
        editText.setText(text);
    }

    /**
     * Null until setTextChangedContent runs. The watcher treats a non-null value as the sign that
     * a pattern has been chosen.
     */
    public EditType editType;

    public enum EditType
    {
        /**
         * Each constant's value equals its position in the declaration, from 0 to 6.
         */
        username(0), password(1), code(2), mobile(3), userandmobile(4), invitecode(5), email(6);
        private int value = 0;

        private EditType(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }
    }

    /**
     * editType must be non-null, since switching on a null enum throws NullPointerException. Each
     * of the seven constants sets both a pattern and a maximum length, so maxLength never stays 0.
     * Examples: username accepts "abc123" (six characters including a letter) but rejects
     * "123456". userandmobile accepts 6 to 15 alphanumerics containing a letter, or exactly 11
     * digits, and the 15-character cap covers both.
     */
    public void setTextChangedContent(EditType editType)
    {
        this.editType = editType;
        int maxLength = 0;
        switch (editType)
        {
        case username:
            regex = "^(?=.*[a-zA-Z].*)[a-zA-Z0-9]{6,30}$";
            maxLength = 30;
            break;
        case invitecode:
            regex = "^[A-Za-z0-9]{8}$";
            maxLength = 8;
            break;
        case password:
            regex = "^[A-Za-z0-9#]{6,30}$";
            maxLength = 30;
            break;
        case code:
            regex = "^[0-9]{4}$";
            maxLength = 4;
            break;
        case mobile:
            regex = "^\\d{11}$";
            maxLength = 11;
            break;
        case email:
            regex = "^([\\w\\-])+(\\.[\\w\\-]+)*@([\\w\\-])+((\\.[\\w\\-]+)+)$";
            maxLength = 50;
            break;
        case userandmobile:
            regex = "^(((?=.*[a-zA-Z].*)[a-zA-Z0-9]{6,15})|(\\d{11}))$";
            maxLength = 15;
            break;
        }

        // setFilters replaces the whole array, so ChineseFilter is added again here when
        // chineseOnly is set; without that it would be dropped.
        InputFilter filters[];
        if (chineseOnly)
        {
            filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength), new ChineseFilter()};
        }
        else
        {
            filters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        }


        editText.setFilters(filters);

        // 创建 matcher 对象
        CharSequence  input   = editText.getText();
        int           length  = input.length();
        // Checks the text that is already present, so getInputState is correct before any further
        // typing.
        Matcher       m       = Pattern.compile(regex).matcher(input);
        inputState = m.find();
        rightImage.setImageResource(R.drawable.login_cancel);
    }

    /**
     * 是否显示右边图片
     */
    public void setshowImagetwo(boolean hastext)
    {
        showImageTwo = hastext;
    }

}
