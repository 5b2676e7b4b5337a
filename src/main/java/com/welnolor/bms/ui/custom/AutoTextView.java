/*
 * Re-wraps its own text so each line fits the view's inner width, inserting a line break before
 * any character that would overflow. onMeasure runs splitText only when autoSplit is on, both
 * measure specs are exact and the view already has a nonzero size from an earlier layout. It then
 * replaces the text with the wrapped result before the normal measuring runs.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自动换行textview
 */
public class AutoTextView extends TextView {
    //是否启用自动换行
    private boolean autoSplit = true;

    public AutoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoTextView(Context context) {
        super(context);
    }

    /**
     * Works per source line: lines that fit are kept, and others are rebuilt character by
     * character with each width measured alone; for example, with inner width 100 and each
     * character 30 wide, "abcd" reaches 120 at d, giving "abc", a break, then "d".
     */
    private String splitText(TextView textView) {
        //原始文字
        String text = textView.getText().toString();
        //获取paint，包含了字体等信息，所有和drawText有关的尺寸都和它有关
        Paint textPaint = textView.getPaint();
        //计算控件可用的宽度
        float viewWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        //将不可见字符替换掉
        String[] texts = text.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        for (String textLine : texts) {
            if (textPaint.measureText(textLine) <= viewWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(textLine);
            } else {
                //字符串大小
                float textLength = 0;
                //该行超出了  要进行分行
                for (int i = 0; i != textLine.length(); i++) {
                    char ch = textLine.charAt(i);
                    float chWidth = textPaint.measureText(String.valueOf(ch));
                    textLength = textLength + chWidth;
                    // A character that overflows a non-empty line is retried on the new line through
                    // i--, after the running width is reset to 0; one wider than the line is kept alone.
                    if (textLength <= viewWidth || textLength == chWidth) {
                        //没有达到最大宽度
                        sbNewText.append(ch);
                    } else {
                        //换行
                        sbNewText.append("\n");
                        //重新规0
                        textLength = 0;
                        //这个点减一
                        i--;
                    }
                }
            }
            // Every source line ends with a break here; the last one is removed below unless the
            // original text ended with a line break.
            sbNewText.append("\n");
        }

        //在非换行情况下不要回车
        if (!text.endsWith("\n")) {
            // For empty text this removes the single break just added, leaving an empty string
            // that onMeasure then ignores.
            sbNewText.deleteCharAt(sbNewText.length() - 1);
        }
        return sbNewText.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //判断参数是否都设置了准确值
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            //假如宽度 和 长度都大于 0
            if (this.getWidth() > 0 && this.getHeight() > 0) {
                //判断条件都满足
                if (autoSplit) {
                    String text = splitText(this);
                    //为空判断
                    if (!TextUtils.isEmpty(text)) {
                        this.setText(text);
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Takes effect on the next measure pass; text that was already wrapped is not restored.
     */
    public void setAutoSplitEnabled(boolean autoSplit) {
        this.autoSplit = autoSplit;
    }

}
