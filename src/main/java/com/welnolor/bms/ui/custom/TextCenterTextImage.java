/*
 * Lays out a title text, a value text and an image inside a tappable row, set up from XML
 * attributes and later through setters. Taps on the inner row layout reach the
 * OnImageClickListener only while one is set and clicking is enabled, and both are checked at tap
 * time. An empty value is shown as the not_set placeholder. The getters turn the not_set and
 * required placeholder strings back into an empty string, so callers get only real input.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.ResourcesUtils;

public class TextCenterTextImage extends RelativeLayout {

    private TextView textOneView;
    private TextView textTwoView;
    private ImageView imageView;
    /**
     * Read on each tap; as a boxed Boolean it must not be set to null, because the tap check
     * unboxes it.
     */
    private Boolean clickEnabled = true;
    private CustomLayoutInterface.OnImageClickListener imageClickListener;
    private RelativeLayout clickLayout;

    public TextCenterTextImage(Context context) {
        super(context);
        // With null attrs every lookup in init falls back to -1, so the title is hidden and
        // nothing else is applied.
        init(context, null);
    }

    public TextCenterTextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.cl_text_center_text_image, this, true);

        textOneView = (TextView) findViewById(R.id.tv_tti_textone);
        textTwoView = (TextView) findViewById(R.id.tv_tti_texttwo);
        imageView = (ImageView) findViewById(R.id.iv_tti_image);
        clickLayout = (RelativeLayout) findViewById(R.id.rl_tti_layout);
        // The listener field is read on each tap, so setOnImageClickListener can be called after
        // inflation; taps before that are only logged.
        clickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TextTextImage", "imagearrow Click Excute");
                if (imageClickListener != null && clickEnabled) {
                    imageClickListener.onImageClick(v);
                }
            }
        });
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextTextImage);
        int stringOne = typedArray.getResourceId(R.styleable.TextTextImage_titleText, -1);
        int stringTwo = typedArray.getResourceId(R.styleable.TextTextImage_defaultText, -1);
        int imageStringId = typedArray.getResourceId(R.styleable.TextTextImage_image, -1);
        int texttwocolorId = typedArray.getResourceId(R.styleable.TextTextImage_valueColor, -1);
        // maxLine is read with getInt because it is a plain count, where -1 means no fixed line
        // count.
        int lines = typedArray.getInt(R.styleable.TextTextImage_maxLine, -1);

        // Without a title attribute the title view is GONE rather than empty, so it takes no space
        // in the row.
        if (stringOne != -1) {
            textOneView.setVisibility(VISIBLE);
            textOneView.setText(stringOne);
        } else {
            textOneView.setVisibility(GONE);
        }
        if (stringTwo != -1) {
            textTwoView.setText(stringTwo);
        }
        if (lines != -1) {
            textTwoView.setLines(lines);
        }
        if (imageStringId != -1) {
            imageView.setImageResource(imageStringId);
        }
        if (texttwocolorId != -1) {
            textTwoView.setTextColor(context.getResources().getColor(texttwocolorId));
        }
        typedArray.recycle();
    }

    public String getTextOne() {
        // Returns an empty string when the title shows either placeholder, e.g. a title equal to
        // the not_set string reads back as empty.
        String result = textOneView.getText().toString();
        if (result.equals(ResourcesUtils.getStringSafely(R.string.not_set)) || result.equals(ResourcesUtils.getStringSafely(R.string
                .required))) {
            result = "";
        }
        return result;
    }

    public String getTextTwo() {
        // Pairs with setTextTwo: an empty value is displayed as not_set and read back here as an
        // empty string, so a round trip keeps empties empty.
        String result = textTwoView.getText().toString();
        if (result.equals(ResourcesUtils.getStringSafely(R.string.not_set)) || result.equals(ResourcesUtils.getStringSafely(R.string
                .required))) {
            result = "";
        }
        return result;
    }

    /**
     * 设置图案的id
     */
    public void setIvTtiImage(int arrowImage) {
        // -1 is ignored, the same sentinel init uses for a missing image attribute.
        if (arrowImage != -1) {
            imageView.setImageResource(arrowImage);
        }
    }

    public void setOnClickEnable(Boolean canClick) {
        clickEnabled = canClick;
    }

    public void setOnImageClickListener(CustomLayoutInterface.OnImageClickListener imageclickListener) {
        imageClickListener = imageclickListener;
    }

    /**
     * Unlike setTextTwo, no placeholder is substituted, so null or empty input leaves the value
     * blank.
     */
    public void setSecondText(String text) {
        textTwoView.setText(text);
    }

    public void setTextOne(String text) {
        // Null is ignored and keeps the current title; an empty string does clear it.
        if (text != null) {
            textOneView.setText(text);
        }
    }

    public void setTextTwo(String text) {
        if (!TextUtils.isEmpty(text)) {
            textTwoView.setText(text);
        } else {
            textTwoView.setText(R.string.not_set);
        }
    }

    public void setTextTwoColor(int colorId) {
        // The argument goes straight to TextView.setTextColor, so it must be a resolved color
        // value, unlike the resource id read from the valueColor attribute.
        textTwoView.setTextColor(colorId);
    }

}
