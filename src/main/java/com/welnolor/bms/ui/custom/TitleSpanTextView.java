/*
 * A horizontal title-plus-value row. initView inflates cl_title_span_text_view, sets the title
 * from the titleText attribute and forwards taps on the SpanTextView to a ClickListener. setText
 * shows a value and switches its colour between grey for the not_set string and the colours the
 * view was inflated with.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welnolor.bms.R;

public class TitleSpanTextView extends LinearLayout{

    private ClickListener clickListener;
    private SpanTextView spanText;
    /**
     * Captured right after inflation, so setText can restore the original colour list, state
     * colours included, after grey has been applied.
     */
    private ColorStateList defaultTextColors;
    private Context context;

    public TitleSpanTextView(Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }
    public TitleSpanTextView(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);

    }

    private void initView(final Context context, AttributeSet attrs){

        setOrientation(HORIZONTAL);

        View view = LayoutInflater.from(context).inflate(R.layout.cl_title_span_text_view, this, true);

        TextView textView = (TextView) view.findViewById(R.id.stv_title);
        spanText = (SpanTextView) view.findViewById(R.id.stv_text);
        defaultTextColors = spanText.getTextColors();
        // Only the value view reports taps; touching the title does not call the listener.
        spanText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick2();
                }
            }
        });

        // titleText is optional; -1 marks it absent and leaves the layout's own title in place.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleSpanTextView);
        int titleId = ta.getResourceId(R.styleable.TitleSpanTextView_titleText, -1);
        if (titleId != -1) {
            textView.setText(titleId);
        }
        ta.recycle();
    }

    /**
     * Callback for taps on the value text.
     */
    public interface ClickListener{
        void onClick2();
    }

    /**
     * An overload taking ClickListener, so it does not replace the row's own View click listener.
     */
    public void setOnClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * text must not be null, because equals is called on it. The grey colour is applied only for
     * the not_set string; other values get the original text colour back.
     */
    public void setText(String text) {
        spanText.setText(text);
        if (text.equals(context.getResources().getString(R.string.not_set)))
            spanText.setTextColor(context.getResources().getColor(R.color.c888888));
        else
            spanText.setTextColor(defaultTextColors);
    }
}
