/*
 * Title-and-content block whose content text carries a space prefix sized to the title.
 * updateIndent builds the prefix from the title's characters, setText prepends it, and getText
 * strips it again. setTextAround switches between that prefixed mode and placing the content to
 * the right of the title with no prefix. The prefix has to be rebuilt before setText whenever the
 * title or the mode changes.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.ResourcesUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.regex.Pattern;

/**
 * 标题与内容文字view
 * <p>
 * 内容首行按标题长度用空格缩进
 */
public class TitleBackgroundText extends RelativeLayout {
    private TextView titleView;
    private TextView contentText;
    private Context context;
    /**
     * Matches one ASCII letter; each title character is tested on its own.
     */
    private Pattern latinPattern = Pattern.compile("[A-Za-z]");
    private String indent;
    /**
     * True by default, so the prefix is used until setTextAround(false).
     */
    private boolean textAround = true;

    public TitleBackgroundText(Context context) {
        this(context, null);
    }

    public TitleBackgroundText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.cl_title_background_text, this, true);

        titleView = findViewById(R.id.tv_tbt_title);
        contentText = findViewById(R.id.tv_tbt_text);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBackgroundText);
        int title = a.getResourceId(R.styleable.TitleBackgroundText_titleText, -1);
        int textColor = a.getResourceId(R.styleable.TitleBackgroundText_textColor, -1);
        int maxWidth = (int) a.getDimension(R.styleable.TitleBackgroundText_maxWidth, -1.0F);

        if (title != -1) {
            titleView.setText(title);
        }
        a.recycle();

        // In the layout editor the color, width and prefix steps are skipped, leaving indent null.
        if (isInEditMode()) {
            return;
        }

        if (textColor != -1) {
            contentText.setTextColor(ResourcesUtils.getColor(textColor));
        }

        if (maxWidth != -1) {
            contentText.setMaxWidth(maxWidth);
        }

        updateIndent(ResourcesUtils.getStringSafely(title));
    }

    public void updateIndent(String titleStr) {
        if (textAround) {
            // The base is one full-width space plus two spaces. Each non-letter title character,
            // digits included, prepends a full-width space and a space, and each Latin letter
            // prepends two spaces; e.g. title "ab" puts four spaces before the base.
            indent = "　  ";
        } else {
            indent = "";
            return;
        }
        for (int i = 0; i < titleStr.length(); i++) {
            if (!latinPattern.matcher("" + titleStr.toCharArray()[i]).matches()) {
                indent = "　 " + indent;
            } else {
                indent = "  " + indent;
            }
        }
    }

    /**
     * 获取文字
     */
    public String getText() {
        String result = contentText.getText().toString().trim();
        while (result.startsWith("　 ")) {
            result = result.replaceFirst("　 ", "").trim();
        }
        return result.trim();
    }

    public void setMaxLines(int num) {
        contentText.setMaxLines(num);
        contentText.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            contentText.setText(indent + text);
        } else {
            // Empty input shows the not_set placeholder, which getText then returns as ordinary
            // text.
            contentText.setText(indent + ResourcesUtils.getStringSafely(R.string.not_set));
        }
    }

    public void setTextAround(boolean textAround) {
        this.textAround = textAround;
        // The cast relies on the content view sitting directly in this RelativeLayout, as the
        // inflated layout provides.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) contentText.getLayoutParams();

        if (textAround) {
            layoutParams.removeRule(RelativeLayout.RIGHT_OF);
        } else {
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_tbt_title);
            layoutParams.leftMargin = AutoUtils.i(20);
        }
        // The prefix is rebuilt from the title text before setText(getText()) strips the old
        // prefix and applies the new one.
        updateIndent(titleView.getText().toString());
        contentText.setLayoutParams(layoutParams);

        // 按新的缩进刷新文字
        setText(getText());
    }

    public void setTextColor(int color) {
        contentText.setTextColor(color);
    }

    /**
     * False allows up to 14 lines.
     */
    public void setTextSingleLine(Boolean sing) {
        if (sing) {
            contentText.setLines(1);
        } else {
            contentText.setMaxLines(14);
        }

    }

    /**
     * Does not rebuild the prefix; call updateIndent with the new title to resize it.
     */
    public void setTitle(String title) {
        if (title != null) {
            titleView.setText(title);
        }
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

}
