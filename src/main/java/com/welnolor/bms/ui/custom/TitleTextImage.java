/*
 * A label/value row whose inner container forwards taps and long presses to an
 * OnTextClickListener. initView inflates cl_title_text_image, fills both texts from resource-id
 * attributes and sets whether the container responds; setClickable changes that later. getTextTwo
 * turns placeholder values into an empty string for callers.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

public class TitleTextImage extends RelativeLayout {

    private TextView textOne;
    private TextView textTwo;
    private CustomLayoutInterface.OnTextClickListener textClickListener;

    public TitleTextImage(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleTextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private ImageView image;
    private RelativeLayout container;

    /**
     * Mirrors the container's clickable state; the XML default is true.
     */
    private boolean clickable;

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.cl_title_text_image, this, true);
        textOne = (TextView) findViewById(R.id.tv_tei_textone);
        textTwo = (TextView) findViewById(R.id.tv_tei_edit);
        image = (ImageView) findViewById(R.id.iv_tei_image);
        container = (RelativeLayout) findViewById(R.id.tv_tei_rl);
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a debug line on every tap, even when no listener is set.
                LogUtils.logDebug("","点击");
                if (textClickListener != null) {
                    textClickListener.onClick(v);
                }
            }
        });
        container.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (textClickListener != null) {
                    textClickListener.onLongClick(v);
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleTextImage);
        // The valueText attribute fills textTwo and labelText fills textOne.
        int title = typedArray.getResourceId(R.styleable.TitleTextImage_valueText, -1);
        int text = typedArray.getResourceId(R.styleable.TitleTextImage_labelText, -1);
        clickable = typedArray.getBoolean(R.styleable.TitleTextImage_clickable, true);
        if (text != -1) textOne.setText(text);
        if (title != -1) textTwo.setText(title);
        container.setClickable(clickable);
        typedArray.recycle();
    }

    /**
     * The not_set and required placeholders read as ""; any other text is returned untrimmed.
     */
    public String getTextTwo() {
        String text = textTwo.getText().toString();
        if (text.equals(ResourcesUtils.getStringSafely(R.string.not_set)) || text.equals(ResourcesUtils.getStringSafely(R.string.required))) {
            text = "";
            return text;
        }
        return text;
    }

    /**
     * Overrides View.setClickable without calling super, so only the inner container changes, made
     * both clickable and enabled or neither.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        container.setClickable(clickable);
        container.setEnabled(clickable);
    }

    public void setOnTextClickListener(CustomLayoutInterface.OnTextClickListener listener) {
        textClickListener = listener;
    }

    public void setTextOne(String text){
        if(text!=null)textOne.setText(text);
    }

    /**
     * Null or empty input is ignored and the previous value stays.
     */
    public void setTextTwo(String text){
        if(!TextUtils.isEmpty(text))textTwo.setText(text);
    }

    public void setTextTwoColor(int color) {
        textTwo.setTextColor(color);
    }
}
