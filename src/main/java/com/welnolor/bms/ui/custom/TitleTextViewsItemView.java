/*
 * A single-text item view: initView inflates cl_title_text_views_item_view into this LinearLayout,
 * and setText writes straight to its tv_text view with no placeholder handling.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welnolor.bms.R;

public class TitleTextViewsItemView extends LinearLayout {

    private Context context;
    private TextView textView;

    public TitleTextViewsItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleTextViewsItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);

    }

    private void initView(final Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.cl_title_text_views_item_view, this, true);
        textView = (TextView) view.findViewById(R.id.tv_text);
    }

    /**
     * Passes the value through unchanged, so null or empty shows as blank.
     */
    public void setText(String text){
        textView.setText(text);
    }

}
