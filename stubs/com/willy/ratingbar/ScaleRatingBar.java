// Stand-in for SimpleRatingBar (com.willy.ratingbar, JitPack only): only the members this app calls.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/** The library's animated variant; here it is the plain bar. */
public class ScaleRatingBar extends BaseRatingBar {

    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
