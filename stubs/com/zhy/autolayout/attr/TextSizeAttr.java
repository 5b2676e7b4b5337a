// Stand-in for AutoLayout (com.zhy:autolayout, not served here): only the members this app calls.
package com.zhy.autolayout.attr;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;

/** A text size in design pixels, scaled to the screen height as AutoLayout does for text. */
public class TextSizeAttr {

    private final int pxVal;

    /** baseWidth/baseHeight are the library's flags for the scaling base; text follows the height. */
    public TextSizeAttr(int pxVal, int baseWidth, int baseHeight) {
        this.pxVal = pxVal;
    }

    public void apply(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.g(pxVal));
        }
    }
}
