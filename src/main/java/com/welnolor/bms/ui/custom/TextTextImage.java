/*
 * Form row with a plain TextView value, configured from TextTextImage attributes: title, value
 * with placeholder, unit, a left or right required marker, an image and a divider. One click
 * listener is attached to both the inner layout and this view. It forwards to the
 * OnImageClickListener only when one is set and clickEnabled is true. Getters map placeholder
 * strings back to "", and setTextTwo falls back to defaultTextRes on empty input.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.ResourcesUtils;

public class TextTextImage extends LinearLayout {
    private TextView titleText;
    private TextView secondText;
    private TextView unitText;
    private TextView mustText;
    private TextView mustRightText;
    private ImageView imageView;
    private View lineView;
    private RelativeLayout layout;
    private CustomLayoutInterface.OnImageClickListener imageClickListener;
    /**
     * Placeholder resource id; -1 when the defaultText attribute is absent.
     */
    private int defaultTextRes;
    /**
     * Checked at tap time; setOnClickEnable flips it without touching any view's clickability.
     */
    private Boolean clickEnabled = true;

    private void init(Context context, AttributeSet attrs) {
        this.setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.cl_text_text_image, this, true);
        titleText = (TextView) findViewById(R.id.tv_tti_textone);
        secondText = (TextView) findViewById(R.id.tv_tti_texttwo);
        unitText = (TextView) findViewById(R.id.iv_tei_unit);
        mustText = (TextView) findViewById(R.id.tv_tti_must);
        mustRightText = (TextView) findViewById(R.id.tv_tti_must_right);
        imageView = (ImageView) findViewById(R.id.iv_tti_image);
        layout = (RelativeLayout) findViewById(R.id.rl_tti_layout);
        lineView = findViewById(R.id.line);
        // Shared by the inner layout and this view, so taps on either reach the same check.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TextTextImage", "imagearrow Click Excute " + String.valueOf(imageClickListener) + String.valueOf(clickEnabled));
                if (imageClickListener != null && clickEnabled) {
                    imageClickListener.onImageClick(v);
                }
            }
        };

        layout.setOnClickListener(listener);
        setOnClickListener(listener);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextTextImage);
        int content = a.getResourceId(R.styleable.TextTextImage_titleText, -1);
        defaultTextRes = a.getResourceId(R.styleable.TextTextImage_defaultText, -1);
        int image = a.getResourceId(R.styleable.TextTextImage_image, -1);
        int unit_text = a.getResourceId(R.styleable.TextTextImage_unitText, -1);
        int unit_textcolor = a.getResourceId(R.styleable.TextTextImage_valueColor, -1);
        int text_color = a.getResourceId(R.styleable.TextTextImage_titleColor, -1);
        // -1 (absent) leaves the line setting from the layout file.
        int maxLine = a.getInt(R.styleable.TextTextImage_maxLine, -1);
        boolean showLine = a.getBoolean(R.styleable.TextTextImage_showLine, true);
        boolean showMust = a.getBoolean(R.styleable.TextTextImage_showMust, false);
        // Defaults to 1, the left marker; any other value uses the right marker.
        int mustPosition = a.getInt(R.styleable.TextTextImage_mustPosition, 1);
        boolean hideImage = a.getBoolean(R.styleable.TextTextImage_hideImage, false);
        if (content != -1) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(content);
        } else {
            titleText.setVisibility(View.GONE);
        }
        if (defaultTextRes != -1) {
            secondText.setText(defaultTextRes);
        }
        if (maxLine != -1) {
            // 1 switches to single-line mode; larger values allow wrapping up to that many lines.
            if (maxLine == 1) {
                secondText.setSingleLine();
            } else {
                secondText.setSingleLine(false);
                secondText.setMaxLines(maxLine);
            }
        }
        if (showMust) {
            if (mustPosition == 1) {
                mustText.setVisibility(View.VISIBLE);
                mustRightText.setVisibility(View.INVISIBLE);
            } else {
                mustText.setVisibility(View.INVISIBLE);
                mustRightText.setVisibility(View.VISIBLE);
            }
        } else {
            // Both markers stay INVISIBLE when unused, so their space is kept.
            mustText.setVisibility(View.INVISIBLE);
            mustRightText.setVisibility(INVISIBLE);
        }
        if (showLine) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }

        // hideImage overrides the image attribute and keeps the image's space by using INVISIBLE;
        // without it, a missing image is GONE.
        if (hideImage) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            if (image != -1) {
                imageView.setImageResource(image);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
        if (unit_text != -1) {
            unitText.setVisibility(VISIBLE);
            unitText.setText(unit_text);
        } else {
            unitText.setVisibility(View.GONE);
        }
        if (unit_textcolor != -1) {
            secondText.setTextColor(ResourcesUtils.getColor(unit_textcolor));
            unitText.setTextColor(ResourcesUtils.getColor(unit_textcolor));
        }
        if (text_color != -1) {
            titleText.setTextColor(ResourcesUtils.getColor(text_color));
        }
        a.recycle();
    }

    /**
     * Calls init with null attributes, so every attribute takes its default.
     */
    public TextTextImage(Context context) {
        super(context);
        init(context, null);
    }

    public TextTextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public int getMaxLine() {
        return secondText.getMaxLines();
    }

    public String getTextOne() {
        String text = titleText.getText().toString();
        // Maps only not_set and required to ""; getTextTwo also maps the two choose placeholders.
        if (text.equals(ResourcesUtils.getStringSafely(R.string.not_set)) || text.equals(ResourcesUtils.getStringSafely(R.string.required))) {
            return "";
        }
        return text;
    }

    public String getTextTwo() {

        String text = secondText.getText().toString();
        // Four placeholder strings map to ""; any other text is returned unchanged.
        if (text.equals(ResourcesUtils.getStringSafely(R.string.not_set)) || text.equals(ResourcesUtils.getStringSafely(R.string.required)) ||
                text.equals(ResourcesUtils.getStringSafely(R.string.required_choose)) || text.equals(ResourcesUtils.getStringSafely(R.string.not_required_choose))) {
            return "";
        }

        return text;
    }

    /**
     * Changes image visibility and the inner layout's clickability; clickEnabled is left as is.
     */
    public void setEnable(boolean enable) {
        if (enable) {
            imageView.setVisibility(VISIBLE);
            layout.setClickable(true);
        } else {
            imageView.setVisibility(GONE);
            layout.setClickable(false);
        }
    }

    public void setIvTtiImage(int res) {
        if (res != -1) {
            imageView.setImageResource(res);
        }
    }

    /**
     * Hiding uses INVISIBLE here, while the showLine attribute uses GONE, so the two paths leave
     * different row heights.
     */
    public void setLineEnable(boolean enable) {
        if (enable) {
            lineView.setVisibility(VISIBLE);
        } else {
            lineView.setVisibility(INVISIBLE);
        }
    }

    public void setOnClickEnable(Boolean enable) {
        clickEnabled = enable;
    }

    /**
     * A null listener hides the image; setting a listener later does not show it again.
     */
    public void setOnImageClickListener(CustomLayoutInterface.OnImageClickListener onImageClickListener) {
        this.imageClickListener = onImageClickListener;
        if (onImageClickListener == null) {
            imageView.setVisibility(GONE);
        }

    }

    /**
     * Raw set with no placeholder fallback.
     */
    public void setSecondText(String text) {
        secondText.setText(text);
    }

    /**
     * Takes any CharSequence, so styled text passes through; null is ignored and any other value
     * shows the title.
     */
    public void setTextOne(CharSequence txt) {
        if (txt != null) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(txt);
        }
    }

    /**
     * Empty input falls back to defaultTextRes. If that attribute was not set, the id is -1 and
     * the empty text is shown.
     */
    public void setTextTwo(String text) {
        if (!TextUtils.isEmpty(text) || defaultTextRes == -1) {
            secondText.setText(text);
        } else {
            secondText.setText(defaultTextRes);
        }
    }

    public void setTextTwoColor(int color) {
        secondText.setTextColor(color);
    }
}
