// Stand-in for Matisse (not served here): only the members this app calls, under the shortened
// names the app calls them by.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

/**
 * The picker's options, then {@link #forResult}. The system picker has no numbered checks,
 * camera cell, "original" switch, thumbnail scale or screen of its own to lock, so those options
 * are kept but only the types and the count reach it.
 */
public final class SelectionCreator {

    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private boolean capture;
    private boolean countable;
    private int maxSelectable = 1;
    private boolean originalEnable;
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private float thumbnailScale = 0.5f;
    private ImageEngine imageEngine;
    private boolean showSingleMediaType;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    /** capture. */
    public SelectionCreator a(boolean enable) {
        capture = enable;
        return this;
    }

    /** countable. */
    public SelectionCreator b(boolean countable) {
        this.countable = countable;
        return this;
    }

    /** maxSelectable: at least 1. */
    public SelectionCreator e(int maxSelectable) {
        if (maxSelectable < 1) {
            throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        }
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** originalEnable. */
    public SelectionCreator f(boolean enable) {
        originalEnable = enable;
        return this;
    }

    /** restrictOrientation: an ActivityInfo.SCREEN_ORIENTATION_* value, -1 for none. */
    public SelectionCreator g(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        if (scale <= 0f || scale > 1f) {
            throw new IllegalArgumentException("Thumbnail scale must be between (0.0, 1.0]");
        }
        thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** showSingleMediaType: offer only the chosen image types. */
    public SelectionCreator h(boolean showSingleMediaType) {
        this.showSingleMediaType = showSingleMediaType;
        return this;
    }

    /** Starts the picker; the result comes to onActivityResult with this request code. */
    public void forResult(int requestCode) {
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.getMimeTypeName();
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(types.length == 1 ? types[0] : "image/*");
        if (showSingleMediaType || types.length > 1) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        Matisse.maxSelectable = maxSelectable;
        activity.startActivityForResult(intent, requestCode);
    }
}
