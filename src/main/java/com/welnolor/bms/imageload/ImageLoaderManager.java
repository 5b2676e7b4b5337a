/*
 * Single shared image-loading entry point. Its static helpers build ImageLoaderOptions with
 * animation off, and the instance forwards init, load and clear to a GlideImageLoader created in
 * init. Callers must run init first: before that, load does nothing and clear has no strategy to
 * reach.
 */
package com.welnolor.bms.imageload;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.welnolor.bms.R;

import java.io.File;

public class ImageLoaderManager implements IImageLoaderstrategy {
    private static final ImageLoaderManager instance = new ImageLoaderManager();

    private ImageLoaderManager() {

    }

    /**
     * Null until init runs; each call to init replaces it with a new GlideImageLoader.
     */
    private IImageLoaderstrategy strategy;

    /**
     * Placeholder and error keep the Builder's -1, which means neither one is set.
     */
    public static ImageLoaderOptions buildUrlOptions(@NonNull View view, @NonNull String url) {
        return new ImageLoaderOptions.Builder(view, url)
                .setAnimate(false)
                .build();
    }

    /**
     * Unlike the URL helpers, this one does not put the server base URL in front of the file.
     */
    public static ImageLoaderOptions buildFileOptions(@NonNull View view, @NonNull File file, @NonNull int error, @NonNull int placeHolder) {
        return new ImageLoaderOptions.Builder(view, file)
                .setAnimate(false)
                .setError(error)
                .setPlaceholder(placeHolder)
                .build();
    }

    /**
     * A null or empty gender, or "M", picks the male default head; any other value, such as "F",
     * picks the female one.
     */
    public static ImageLoaderOptions buildAvatarOptions(@NonNull View view, @NonNull String url, String gender) {
        if(TextUtils.isEmpty(gender)||"M".equals(gender)){
            return buildPlaceholderOptions(view, url, R.drawable.my_head_man);
        }
        return buildPlaceholderOptions(view, url, R.drawable.my_head_woman);
    }


    public static ImageLoaderOptions buildSizedOptions(@NonNull View view, @NonNull String url, @NonNull int error, @NonNull int placeHolder) {
        return new ImageLoaderOptions.Builder(view, url)
                .setAnimate(false)
                .setError(error)
                .setPlaceholder(placeHolder)
                .build();
    }

    /**
     * The same drawable is shown while the image loads and again if it fails.
     */
    public static ImageLoaderOptions buildPlaceholderOptions(@NonNull View view, @NonNull String url, @NonNull int placeholder) {
        return new ImageLoaderOptions.Builder(view, url)
                .setAnimate(false)
                .setError(placeholder)
                .setPlaceholder(placeholder)
                .build();
    }


    public static ImageLoaderManager getInstance() {
        return instance;
    }

    @Override
    public void init(Context context) {
        strategy = new GlideImageLoader();
        strategy.init(context);
    }

    @Override
    public void clear(View view) {
        strategy.clear(view);
    }

    @Override
    public void load(@NonNull ImageLoaderOptions options) {
        if (strategy != null) {
            strategy.load(options);
        }

    }
}
