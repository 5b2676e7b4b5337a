/*
 * Form row built from cl_text_span: an optional title, a SpanTextView value with an optional unit,
 * a required-field marker, a trailing image and a divider, all configured from SpanText attributes
 * in init. Taps on the inner layout reach the OnImageClickListener only while a listener is set
 * and clickEnabled is true. Getters turn placeholder resource strings back into "", and the
 * setters fall back to defaultTextRes for empty input, so callers never read a placeholder as a
 * value.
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

public class TextSpanText extends LinearLayout {
    private TextView titleText;
    private SpanTextView spanTextView;
    private TextView unitText;
    private TextView mustText;
    private ImageView imageView;
    private View lineView;
    private RelativeLayout layout;
    private CustomLayoutInterface.OnImageClickListener imageClickListener;
    /**
     * Resource id of the placeholder shown when the value is empty; -1 when the attribute is
     * absent.
     */
    private int defaultTextRes;
    /**
     * Second gate on taps, independent of the layout's clickable flag that setEnable changes.
     */
    private Boolean clickEnabled = true;

    private void init(Context context, AttributeSet attrs) {
        // Runs after super has applied the XML attributes, so any XML background on this view is
        // replaced by white.
        this.setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.cl_text_span, this, true);
        titleText = findViewById(R.id.tv_tti_textone);
        spanTextView = findViewById(R.id.tv_tti_texttwo);

        unitText = findViewById(R.id.iv_tei_unit);
        mustText = findViewById(R.id.tv_tti_must);
        imageView = findViewById(R.id.iv_tti_image);
        layout = findViewById(R.id.rl_tti_layout);
        lineView = findViewById(R.id.line);
        // Logs the listener and the flag on every tap, then forwards the tap only when both checks
        // pass.
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TextTextImage", "imagearrow Click Excute " + String.valueOf(imageClickListener) + String.valueOf(clickEnabled));
                if (imageClickListener != null && clickEnabled) {
                    imageClickListener.onImageClick(v);
                }
            }
        });
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpanText);
        // Each resource lookup uses -1 to mean the attribute was not set; the blocks below show or
        // hide each child accordingly.
        int content = a.getResourceId(R.styleable.SpanText_titleText, -1);
        defaultTextRes = a.getResourceId(R.styleable.SpanText_defaultText, -1);
        int image = a.getResourceId(R.styleable.SpanText_image, -1);
        int unit_text = a.getResourceId(R.styleable.SpanText_unitText, -1);
        int unit_textcolor = a.getResourceId(R.styleable.SpanText_valueColor, -1);
        int text_color = a.getResourceId(R.styleable.SpanText_titleColor, -1);
        int maxLine = a.getInt(R.styleable.SpanText_maxLine, -1);
        boolean showLine = a.getBoolean(R.styleable.SpanText_showLine, true);
        boolean used = a.getBoolean(R.styleable.SpanText_showMust, false);
        if (content != -1) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(content);
        } else {
            titleText.setVisibility(View.GONE);
        }
        // The placeholder stays visible until a setter replaces it.
        if (defaultTextRes != -1) {
            spanTextView.setText(defaultTextRes);
        }
        if (maxLine != -1) {
            spanTextView.setMaxLines(maxLine);
        }
        if (used) {
            mustText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the marker's space is kept when it is hidden.
            mustText.setVisibility(View.INVISIBLE);
        }
        if (showLine) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }
        if (image != -1) {
            imageView.setImageResource(image);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (unit_text != -1) {
            unitText.setVisibility(VISIBLE);
            unitText.setText(unit_text);
        } else {
            unitText.setVisibility(View.GONE);
        }
        // valueColor tints both the value and its unit.
        if (unit_textcolor != -1) {
            spanTextView.setTextColor(ResourcesUtils.getColor(unit_textcolor));
            unitText.setTextColor(ResourcesUtils.getColor(unit_textcolor));
        }
        if (text_color != -1) {
            titleText.setTextColor(ResourcesUtils.getColor(text_color));
        }
        a.recycle();
    }

    public TextSpanText(Context context) {
        this(context, null);
    }

    public TextSpanText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * When the text is empty this falls back to defaultTextRes and turns the text grey. If the
     * default-text attribute was not set, the empty text is shown. The non-empty branch
     * never resets the color, so the grey stays until setTextTwoColor is called.
     */
    public void setSpanTextTwo(String secondTextString, int spanValue) {
        if (!TextUtils.isEmpty(secondTextString) || defaultTextRes == -1) {
            spanTextView.setText(secondTextString);
            // Only non-placeholder text gets the span; the fallback branch shows the plain
            // resource.
            spanTextView.applySpan(spanValue, 101);
        } else {
            spanTextView.setText(defaultTextRes);
            spanTextView.setTextColor(getResources().getColor(R.color.c888888));
        }
    }

    public int getMaxLine() {
        return spanTextView.getMaxLines();
    }

    /**
     * Maps only not_set and required to ""; getTextTwo also maps the two choose placeholders.
     */
    public String getTextOne() {
        String text = titleText.getText().toString();
        if (text.equals(ResourcesUtils.getStringSafely(R.string.not_set)) || text.equals(ResourcesUtils.getStringSafely(R.string.required))) {
            return "";
        }
        return text;
    }

    public String getTextTwo() {

        String text = spanTextView.getText().toString();
        // Four placeholders map to "", so a row still showing defaultTextRes reads as empty only
        // when that resource is one of them.
        if (text.equals(ResourcesUtils.getStringSafely(R.string.not_set)) || text.equals(ResourcesUtils.getStringSafely(R.string.required)) ||
                text.equals(ResourcesUtils.getStringSafely(R.string.required_choose)) || text.equals(ResourcesUtils.getStringSafely(R.string.not_required_choose))) {
            return "";
        }

        return text;
    }

    /**
     * Changes image visibility and layout clickability only; clickEnabled is left as is.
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

    public void setOnClickEnable(Boolean enable) {
        clickEnabled = enable;
    }

    /**
     * A null listener also hides the image, but a non-null one does not show it again;
     * setEnable(true) does that.
     */
    public void setOnImageClickListener(CustomLayoutInterface.OnImageClickListener onImageClickListener) {
        this.imageClickListener = onImageClickListener;
        if (onImageClickListener == null) {
            imageView.setVisibility(GONE);
        }
    }

    /**
     * No placeholder fallback and no span, unlike setTextTwo and setSpanTextTwo.
     */
    public void setSecondText(String text) {
        spanTextView.setText(text);
    }

    /**
     * Null is ignored; any other value, even an empty one, makes the title visible.
     */
    public void setTextOne(String txt) {
        if (txt != null) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(txt);
        }
    }

    /**
     * Same fallback rule as setSpanTextTwo: without defaultTextRes the empty text is shown.
     */
    public void setTextTwo(String text) {
        if (!TextUtils.isEmpty(text) || defaultTextRes == -1) {
            spanTextView.setText(text);
        } else {
            // This branch keeps the current color, unlike setSpanTextTwo, which greys the
            // placeholder.
            spanTextView.setText(defaultTextRes);
        }
    }

    public void setTextTwoColor(int color) {
        spanTextView.setTextColor(color);
    }
}
