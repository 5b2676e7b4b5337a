/*
 * Two TitleTextView rows held in one inflated layout and exposed through getters, so callers
 * configure each row with TitleTextView's own setters.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.welnolor.bms.R;

public class TwoTitleTextView extends LinearLayout {

    private TitleTextView firstTitle;
    private TitleTextView secondTitle;
    private Context context;

    public TwoTitleTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public TwoTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.cl_two_title_text_view, this, true);
        // Each cast throws ClassCastException unless the views with ids text and text2 in the
        // layout are TitleTextView instances.
        firstTitle = (TitleTextView) findViewById(R.id.text);
        secondTitle = (TitleTextView) findViewById(R.id.text2);
    }

    /**
     * Returns the row with id text; getText2 returns the one with id text2.
     */
    public TitleTextView getText() {
        return firstTitle;
    }

    public TitleTextView getText2() {
        return secondTitle;
    }
}
