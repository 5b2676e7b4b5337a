/*
 * Implements the image-loading strategy with Glide's v3 request builder. init keeps an application
 * context, and load turns one ImageLoaderOptions into a single Glide request: source, placeholder,
 * error and fallback images, size, animation, crop and caching, then starts it into a custom
 * target or the option's ImageView. clear cancels whatever Glide has queued for a view. init must
 * run before load is given options without a view, since its context is then the only one
 * available.
 */
package com.welnolor.bms.imageload;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * ImageLoaderManager 的 Glide 实现：按 ImageLoaderOptions 把 url 或文件加载进 ImageView。
 */
public class GlideImageLoader implements IImageLoaderstrategy {

    /**
     * Application context kept by init; load uses it only when the options carry no view, so no
     * activity context is held here.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void load(@NonNull ImageLoaderOptions options) {
        View view = options.getView();
        // A view's context ties the request to that screen's lifecycle in Glide; without a view
        // the application context is used.
        Context from = view != null ? view.getContext() : context;
        // A file wins over the url when both are set.
        DrawableRequestBuilder<?> request = options.getFile() != null
                ? Glide.with(from).load(options.getFile())
                : Glide.with(from).load(options.getUrl());
        // Zero or a negative id means no placeholder, since resource ids are positive; the error
        // image follows the same rule.
        if (options.getPlaceholderRes() > 0) {
            request = request.placeholder(options.getPlaceholderRes());
        }
        if (options.getErrorRes() > 0) {
            request = request.error(options.getErrorRes());
        }
        if (options.getFallbackRes() != null) {
            request = request.fallback(options.getFallbackRes());
        }
        if (options.getSize() != null) {
            request = request.override(options.getSize().getWidth(), options.getSize().getHeight());
        }
        if (!options.isAnimate()) {
            request = request.dontAnimate();
        }
        if (options.isCenterCrop()) {
            request = request.centerCrop();
        }
        request = request.skipMemoryCache(options.isSkipCache()).diskCacheStrategy(toGlide(options.getDiskCacheStrategy()));
        // A custom target takes precedence over the view; with neither, the request is built but
        // never started, so nothing loads.
        if (options.getTarget() != null) {
            request.into(options.getTarget());
        } else if (view instanceof ImageView) {
            request.into((ImageView) view);
        }
    }

    private static DiskCacheStrategy toGlide(ImageLoaderOptions.DiskCacheStrategy strategy) {
        // A null strategy throws NullPointerException here, because a switch on an enum
        // dereferences it; unmatched values get ALL.
        switch (strategy) {
            case NONE:
                return DiskCacheStrategy.NONE;
            case SOURCE:
                return DiskCacheStrategy.SOURCE;
            case RESULT:
                return DiskCacheStrategy.RESULT;
            default:
                return DiskCacheStrategy.ALL;
        }
    }

    @Override
    public void clear(View view) {
        Glide.clear(view);
    }
}
