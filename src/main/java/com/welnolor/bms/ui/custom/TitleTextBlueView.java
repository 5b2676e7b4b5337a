/*
 * A title, colon and value row that reports any finger-up touch to an
 * OnTitleTextBlueClickListener. initView reads XML attributes and writes the value through
 * setTextAndArrow. Unless running in the layout editor, it then applies arrow, width and size.
 * setTextAndArrow is where value colour and arrow are chosen: non-empty text gets c5c7fff with an
 * arrow or c888888 without, and empty text becomes the not_set string in grey.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.ResourcesUtils;

public class TitleTextBlueView extends LinearLayout {

    private TextView titleView;
    private TextView textView;
    private CustomLayoutInterface.OnTitleTextBlueClickListener clickListener;
    private Context context;
    private TextView colonView;

    public TitleTextBlueView(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleTextBlueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater from = LayoutInflater.from(context);
        View view = from.inflate(R.layout.cl_title_text_blue_view, this, true);
        titleView = (TextView) view.findViewById(R.id.tv_ttbv_title);
        textView = (TextView) view.findViewById(R.id.tv_ttbv_text);
        colonView = (TextView) view.findViewById(R.id.tv_ttbv_colon);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleTextBlueView);
        // Without a titleText attribute the title falls back to the account_email string.
        int title = typedArray.getResourceId(R.styleable.TitleTextBlueView_titleText, R.string.account_email);
        int titleColor = typedArray.getResourceId(R.styleable.TitleTextBlueView_titleColor, -1);
        typedArray.getResourceId(R.styleable.TitleTextBlueView_textColor, -1);
        int arrowPosition = typedArray.getInt(R.styleable.TitleTextBlueView_arrowPosition, -1);
        // getDimension returns pixels, cast to int; -1 signals the attribute is absent.
        int cl3_textSize = (int) typedArray.getDimension(R.styleable.TitleTextBlueView_textSize, -1);
        typedArray.getInt(R.styleable.TitleTextBlueView_lines, -1);
        int cl3_repository_maxWidth = (int) typedArray.getDimension(R.styleable.TitleTextBlueView_maxWidth, -1);
        // The colon is shown unless titleColon is explicitly false.
        boolean cl3_title_colon = typedArray.getBoolean(R.styleable.TitleTextBlueView_titleColon, true);

        boolean hasTextArrow = typedArray.getBoolean(R.styleable.TitleTextBlueView_hasTextArrow, true);
        String text = typedArray.getString(R.styleable.TitleTextBlueView_text);
        // Skipped when there is no text attribute, leaving the layout's own value and colour.
        if (text != null) {
            setTextAndArrow(text, hasTextArrow);
        }
        if (cl3_title_colon) {
            colonView.setVisibility(VISIBLE);
        } else {
            colonView.setVisibility(GONE);
        }
        if (title != -1) {
            titleView.setText(title);
        }
        if (titleColor != -1) {
            titleView.setTextColor(ResourcesUtils.getColor(titleColor));
        }
        typedArray.recycle();
        // Layout preview stops here, so arrow, max width and text size are not shown in the
        // editor.
        if (isInEditMode()) return;
        // Runs after setTextAndArrow, so the drawable follows arrowPosition alone. With
        // hasTextArrow true but no arrowPosition, the text keeps the c5c7fff colour while the
        // arrow is removed.
        setArrowVisibility(arrowPosition != -1);
        if (cl3_repository_maxWidth != -1) {
            textView.setMaxWidth(cl3_repository_maxWidth);
        }

        if (cl3_textSize != -1) {
            // COMPLEX_UNIT_PX because the size is already in pixels; title and value get the same
            // size.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cl3_textSize);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cl3_textSize);
        }


    }

    /**
     * Sets or clears the right-hand compound drawable of the value; the other three sides are
     * always cleared.
     */
    private void setArrowVisibility(boolean visible) {
        if (visible) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_forward), null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

    }

    /**
     * For example, ("12", true) shows 12 in c5c7fff with an arrow, and ("", true) shows not_set in
     * c888888 with no arrow.
     */
    public void setTextAndArrow(String text, boolean hasArrow) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            if (hasArrow) {
                textView.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
            } else {
                textView.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            }
            setArrowVisibility(hasArrow);
        } else {
            textView.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            textView.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            setArrowVisibility(false);
        }
    }

    /**
     * Returning true for every event keeps the whole gesture here so ACTION_UP arrives. The
     * listener receives the root view rather than this row, and it fires on any lift, even one
     * outside the row.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (clickListener != null) {
                    clickListener.onClick(getRootView());
                }
        }
        return true;
    }

    public void setOnTitleTextBlueClickListener(CustomLayoutInterface.OnTitleTextBlueClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Plain values are always grey and never get an arrow.
     */
    public void setText(String text) {
        setTextAndArrow(text, false);
    }

    public void setTitle(String title) {
        if (title != null) titleView.setText(title);
    }

    /**
     * The colon is recoloured with the title so the pair stays matched.
     */
    public void setTitleColor(int color) { titleView.setTextColor(color);colonView.setTextColor(color); }
}
