package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可在文字首尾放图标的 TextView。
 * applySpan puts a drawable, scaled to the text height, in place of the first character (START) or
 * the last character (END) of the current text. Callers leave a space there for it: " 地址" gets a
 * location pin in front, "客户名 " an arrow behind.
 */
public class SpanTextView extends TextView {

    /** The icon replaces the first character. */
    public static final int START = 100;
    /** The icon replaces the last character. */
    public static final int END = 101;

    public SpanTextView(Context context) {
        super(context);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call after setText, since a later setText drops the span. Empty text is left alone.
     *
     * @param drawableRes the icon
     * @param position    START (100) or END (101)
     */
    public void applySpan(int drawableRes, int position) {
        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Drawable drawable = getResources().getDrawable(drawableRes);
        int size = Math.round(getTextSize());
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int width = size;
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            width = Math.round(size * intrinsicWidth / (float) intrinsicHeight);
        }
        drawable.setBounds(0, 0, width, size);
        int index = position == END ? text.length() - 1 : 0;
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), index, index + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
    }
}
