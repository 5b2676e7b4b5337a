// Stand-in for AutoLayout (com.zhy:autolayout, not served here): only the members this app calls.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout whose XML sizes are used as written; children given an AutoLayoutInfo in code
 * (LayoutParams.b) get those design sizes scaled to the screen before measuring.
 */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams) {
                AutoLayoutInfo info = ((LayoutParams) child.getLayoutParams()).info;
                if (info != null) {
                    info.fillAttrs(child);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        AutoLayoutInfo info;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /** setAutoLayoutInfo. */
        public void b(AutoLayoutInfo autoLayoutInfo) {
            this.info = autoLayoutInfo;
        }
    }
}
