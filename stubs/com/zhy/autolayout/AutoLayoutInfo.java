// Stand-in for AutoLayout (com.zhy:autolayout, not served here): only the members this app calls.
package com.zhy.autolayout;

import android.view.View;

import com.zhy.autolayout.attr.TextSizeAttr;

import java.util.ArrayList;
import java.util.List;

/** The design-size attributes to apply to one view. */
public class AutoLayoutInfo {

    private final List<TextSizeAttr> attrs = new ArrayList<>();

    /** addAttr. */
    public void a(TextSizeAttr attr) {
        attrs.add(attr);
    }

    void fillAttrs(View view) {
        for (TextSizeAttr attr : attrs) {
            attr.apply(view);
        }
    }
}
