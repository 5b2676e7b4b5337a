/*
 * PtrFrameLayout that, in every constructor, creates a CustomPtrNoHeader and installs it as the
 * header view and as a UI handler. getHeader exposes it, and the two setters pass last-update-time
 * settings on to it.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CustomNoHeadPtrClassicFrameLayout extends PtrFrameLayout {
    private CustomPtrNoHeader header;

    public CustomNoHeadPtrClassicFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public CustomNoHeadPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    public CustomNoHeadPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader();
    }

    private void initHeader() {
        header = new CustomPtrNoHeader(getContext());
        // The header is both shown as the header view and registered as a UI handler, so it
        // receives the layout's pull-state callbacks.
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    public CustomPtrNoHeader getHeader() {
        return header;
    }

    public void setLastUpdateTimeKey(String key) {
        // The header is null only before initHeader has run; after that, calls are forwarded
        // unchanged.
        if (header != null) {
            header.setLastUpdateTimeKey(key);
        }
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        if (header != null) {
            header.setLastUpdateTimeRelateObject(object);
        }
    }
}
