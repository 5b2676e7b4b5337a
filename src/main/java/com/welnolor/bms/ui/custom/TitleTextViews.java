/*
 * A horizontal row inflated from cl_title_text_views, holding a title and a content LinearLayout;
 * initView sets the title from the optional titleText attribute.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welnolor.bms.R;
import com.zhy.autolayout.AutoLinearLayout;

public class TitleTextViews extends LinearLayout {

    private Context context;
    private LinearLayout contentLayout;

    public TitleTextViews(Context context) {
        super(context);
        initView(context, null);
    }
    public TitleTextViews(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs){
        setOrientation(HORIZONTAL);
        View view = LayoutInflater.from(context).inflate(R.layout.cl_title_text_views, this, true);

        // The ll_content view is cast to AutoLinearLayout, so the layout must declare that type or
        // the cast throws ClassCastException.
        contentLayout = (AutoLinearLayout) view.findViewById(R.id.ll_content);
        TextView titleView = (TextView) view.findViewById(R.id.tv_ttvs_title);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleTextViews);
        // -1 marks a missing attribute and leaves the layout's own title unchanged.
        int titleId = ta.getResourceId(R.styleable.TitleTextViews_titleText, -1);
        if (titleId != -1) {
            titleView.setText(titleId);
        }
        ta.recycle();
    }

}
