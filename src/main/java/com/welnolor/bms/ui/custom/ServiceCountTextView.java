/*
 * Shows a title, a colon and a value as one row inflated from cl_service_count_text_view. setText
 * falls back to the R.string.not_set text for a missing value, and setTitle keeps the current
 * title when given null. The other setters pass colors and a maximum width straight to the title
 * or value view.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.ResourcesUtils;

public class ServiceCountTextView extends LinearLayout {


    private TextView titleView;
    private TextView textView;
    private TextView colonView;

    private Context context;

    public ServiceCountTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public ServiceCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.cl_service_count_text_view, this, true);
        titleView = findViewById(R.id.tv_ttv_title);
        textView = findViewById(R.id.tv_ttv_text);
        colonView = findViewById(R.id.tv_ttv_colon);
    }

    public void setText(String text) {
        // TextUtils.isEmpty treats null and "" the same, so both show the not-set text.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTitle(String name) {
        // An empty string still replaces the title; only null is skipped.
        if (name != null) {
            titleView.setText(name);
        }
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTextMaxWidth(int maxWidth) {
        textView.setMaxWidth(maxWidth);
    }


}
