/*
 * Shows a title label and a value text in one RelativeLayout; by default the value is laid over
 * the title's area and starts with a run of spaces, so its first line begins after the title and
 * later lines wrap under it. updatePrefix builds that padding from the title's characters and
 * stores it. setText adds the padding and getText strips it, so callers see only the value.
 * setTextAround switches between this wrapped mode and a side-by-side layout, rebuilding the
 * padding and re-applying the current value.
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

public class TagBackgroundText extends RelativeLayout {
    private TextView titleView;
    private TextView textView;
    private Context context;
    /**
     * Matches one ASCII letter; updatePrefix uses it to tell Latin letters, which get narrower
     * padding, from all other characters.
     */
    private Pattern letterPattern = Pattern.compile("[A-Za-z]");
    private String prefix;
    /**
     * True wraps the value around the title using the space prefix; false places the value to the
     * title's right with an empty prefix.
     */
    private boolean textAround = true;

    public TagBackgroundText(Context context) {
        this(context, null);
    }
    public TagBackgroundText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * 加载布局并读取自定义属性
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.cl_tag_background_text, this, true);

        titleView = (TextView) findViewById(R.id.tv_tbt_title);
        textView = (TextView) findViewById(R.id.tv_tbt_text);

        // Attributes absent from the XML come back as -1 here, which the checks below treat as not
        // set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBackgroundText);
        int titleStringId = typedArray.getResourceId(R.styleable.TitleBackgroundText_titleText, -1);
        int textColorId = typedArray.getResourceId(R.styleable.TitleBackgroundText_textColor, -1);
        int maxtextWidth = (int) typedArray.getDimension(R.styleable.TitleBackgroundText_maxWidth, -1.0F);
        if (titleStringId != -1) {
            titleView.setText(titleStringId);
        }
        typedArray.recycle();

        // 编辑模式下只显示标题的文本，不对其他显示内容作无关的设置
        if (isInEditMode()) {
            return;
        }

        if (textColorId != -1) {
            textView.setTextColor(ResourcesUtils.getColor(textColorId));
        }
        if (maxtextWidth != -1) {
            textView.setMaxWidth(maxtextWidth);
        }
        // Builds the prefix from the XML title so setText can be used right after inflation.
        updatePrefix(ResourcesUtils.getStringSafely(titleStringId));
    }

    /**
     * Starts from a base of one ideographic space and two plain spaces, then prepends, per title
     * character, an ideographic-space pair for a non-letter or four plain spaces for a letter; for
     * a two-character Chinese title the result is two pair blocks before the base. The title must
     * be non-null when textAround is true, since its characters are read.
     */
    public void updatePrefix(String title) {
        if (!textAround) {
            prefix = "";
        } else {
            prefix = "\u3000  ";
            char[] stringChars = title.toCharArray();
            for (int i = 0; i < title.length(); i++) {
                if (!letterPattern.matcher("" + stringChars[i]).matches()) {
                    prefix = "\u3000 \u3000 " + prefix;
                } else {
                    prefix = "    " + prefix;
                }
            }
        }
    }

    /**
     * Reverses setText's padding: trim() removes plain spaces but not the ideographic space, so
     * the loop peels leading ideographic-space-plus-space pairs before a final trim; for a title
     * made only of non-letters this removes the whole prefix.
     */
    public String getText() {
        String result = textView.getText().toString().trim();
        while (result.startsWith("\u3000 ")) {
            result = result.replaceFirst("\u3000 ", "");
        }
        return result.trim();
    }

    public void setMaxLines(int lines) {
        textView.setMaxLines(lines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * Null or empty input shows the not_set string behind the prefix, so the value is never blank.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(prefix + text);
        } else {
            textView.setText(prefix + ResourcesUtils.getStringSafely(R.string.not_set));
        }
    }

    public void setTextAround(boolean around) {
        textAround = around;
        LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
        if (around) {
            layoutParams.removeRule(RelativeLayout.RIGHT_OF);
        } else {
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_tbt_title);
            layoutParams.leftMargin = AutoUtils.i(20);
        }
        // The prefix is rebuilt before setText(getText()): getText strips the old leading padding
        // and setText adds the new one, so the visible value survives the layout switch.
        updatePrefix(titleView.getText().toString());
        textView.setLayoutParams(layoutParams);
        setText(getText());
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * 设置可显示的字符,控制在一行或者多行
     */
    public void setTextSingleLine(Boolean isSingle) {
        if (isSingle) {
            textView.setLines(1);
        } else {
            // Multi-line mode caps the value at 14 lines rather than lifting the limit.
            textView.setMaxLines(14);
        }
    }

    public void setTitle(String title) {
        if (title != null) {
            titleView.setText(title);
        }
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }
}
