/*
 * A title, colon and value row with an optional image, where the value lives in two alternative
 * TextViews: textView for wrapped text and secondText for single-line text. Most setters write
 * both views, so switching with setTextSingleLine keeps content, colour and width in step. Outside
 * the layout editor, initView applies image visibility, width, colour, line limit and size from
 * XML. setTitleNoText collapses the row to the title alone.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.ResourcesUtils;

public class TitleTextView extends LinearLayout{ 
    private TextView titleView;
    private TextView textView;
    private TextView secondText;
    private Context context;
    private TextView colonView;
    private ImageView imageView;

    public TitleTextView(Context context) {
        super(context);
        initView(context, null);
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context =context;
        LayoutInflater from = LayoutInflater.from(context);
        View view = from.inflate(R.layout.cl_title_text_view, this, true);
        titleView = (TextView) view.findViewById(R.id.tv_ttv_title);
        textView = (TextView) view.findViewById(R.id.tv_ttv_text);
        secondText = (TextView) view.findViewById(R.id.tv_ttv_text1);
        colonView = (TextView) view.findViewById(R.id.tv_ttv_colon);
        imageView = (ImageView) view.findViewById(R.id.iv_ttv);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleTextView);
        // A missing titleText falls back to the account_email string.
        int title = typedArray.getResourceId(R.styleable.TitleTextView_titleText, R.string.account_email);
        int titleColor = typedArray.getResourceId(R.styleable.TitleTextView_titleColor, -1);
        int textColor = typedArray.getResourceId(R.styleable.TitleTextView_textColor, -1);
        int imageResource = typedArray.getResourceId(R.styleable.TitleTextView_image, -1);
        int textSize = (int)typedArray.getDimension(R.styleable.TitleTextView_textSize,-1);
        int lines = typedArray.getInt(R.styleable.TitleTextView_lines, -1);
        int maxWidth= (int)typedArray.getDimension(R.styleable.TitleTextView_maxWidth, -1);

        // Applied before the edit-mode return, so the layout preview reflects it.
        boolean singleLine = typedArray.getBoolean(R.styleable.TitleTextView_singleLine, true);
        textView.setSingleLine(singleLine);

        if (title != -1) {
            titleView.setText(title);
        }


        typedArray.recycle();
        if (isInEditMode()) return; //  布局编辑模式直接忽略


        // The image attribute only decides visibility here; setImage is what assigns a drawable.
        if (imageResource == -1) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
        }
        if (maxWidth != -1) {
            textView.setMaxWidth(maxWidth);
            secondText.setMaxWidth(maxWidth);
        }

        if (textColor != -1) {
            textView.setTextColor(ResourcesUtils.getColor(textColor));
            secondText.setTextColor(ResourcesUtils.getColor(textColor));
        }

        // textView is ellipsized at the end when cut short, while secondText only gets the line
        // limit.
        if (lines != -1) {
            textView.setMaxLines(lines);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            secondText.setMaxLines(lines);
        }

        if (titleColor != -1) {
            titleView.setTextColor(ResourcesUtils.getColor(titleColor));
            colonView.setTextColor(ResourcesUtils.getColor(titleColor));
        }

        // Applies to the title and textView; secondText keeps its size unless setTextSize is
        // called.
        if (textSize != -1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

    }

    /**
     * -1 hides the image; any other value is used as a drawable resource.
     */
    public void setImage(int imageResource) {
        if (-1 != imageResource) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageResource(imageResource);
        } else {
            imageView.setVisibility(GONE);
        }
    }
    /**
     * Writes the text exactly as given, empty or null included, with no not_set substitution.
     */
    public void setRawText(String text){
        textView.setText(text);
        secondText.setText(text);
    }
    /**
     * Empty or null values show the not_set string in both views.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            secondText.setText(text);
        } else {
            textView.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            secondText.setText(ResourcesUtils.getStringSafely(R.string.not_set));

        }
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
        secondText.setTextColor(color);
    }

    public void setTextMaxWidth(int maxWidth){
        textView.setMaxWidth(maxWidth);
        secondText.setMaxWidth(maxWidth);
    }
    /**
     * true shows secondText and hides textView, and false does the reverse; the colon's visibility
     * is left alone.
     */
    public void setTextSingleLine(Boolean singleLine){
        secondText.setSingleLine(singleLine);
        if(singleLine){
            secondText.setVisibility(VISIBLE);
            textView.setVisibility(GONE);
        }else{
            secondText.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
        }
    }
    public void setTextSize(float size) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        secondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextStyle(int textStyle) {
        // secondText uses textView's typeface as its base, so both share one font family.
        textView.setTypeface(textView.getTypeface(), textStyle);
        secondText.setTypeface(textView.getTypeface(), textStyle);
    }

    public void setTitle(String title) {
        if (title != null) titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Hides both values and the colon. setTextSingleLine can show a value again, but nothing in
     * this class shows the colon again.
     */
    public void setTitleNoText(String title) {
        textView.setVisibility(GONE);
        secondText.setVisibility(GONE);
        colonView.setVisibility(GONE);
        titleView.setText(title);
    }

    /**
     * The CharSequence overload keeps any spans in the title.
     */
    public void setTitleNoText(CharSequence title) {
        textView.setVisibility(GONE);
        secondText.setVisibility(GONE);
        colonView.setVisibility(GONE);
        titleView.setText(title);
    }
}
