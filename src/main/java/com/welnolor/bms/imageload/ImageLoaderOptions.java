/*
 * Value object for one image request, built only through Builder, whose private constructor copies
 * every Builder field. A request carries either a URL, with the server base URL put in front, or a
 * File, along with the target view and display settings. The loader reads all of these through the
 * getters.
 */
package com.welnolor.bms.imageload;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.target.BaseTarget;
import com.welnolor.bms.net.util.WelnolorHttp;

import java.io.File;

public class ImageLoaderOptions {
    private boolean skipCache = false;

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    private int placeholderRes, errorRes;

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public File getFile() {
        return file;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public ImageSize getSize() {
        return size;
    }

    public Integer getFallbackRes() {
        return fallbackRes;
    }

    public enum DiskCacheStrategy {
        All, NONE, SOURCE, RESULT, DEFAULT
    }

    /**
     * These starting values never last: the constructor overwrites animate, circle,
     * diskCacheStrategy and centerCrop with the Builder's values, so a built object has animate
     * false, centerCrop false and strategy All unless a setter changed them.
     */
    private boolean animate=true,circle=false;
    private DiskCacheStrategy diskCacheStrategy=DiskCacheStrategy.DEFAULT;

    public static final class ImageSize {

        private int width, height;

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }
    }

    public BaseTarget getTarget() {
        return target;
    }

    private BaseTarget target=null;
    private ImageSize size;
    private Integer fallbackRes;
    private String url;

    public String getUrl() {
        return url;
    }

    public View getView() {
        return view;
    }

    private File file;
    private View view;

    public boolean isSkipCache() {
        return skipCache;
    }

    private boolean centerCrop = true;

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isAnimate() {
        return animate;
    }

    public boolean isCircle() {
        return circle;
    }

    private ImageLoaderOptions(Builder builder) {
        this.skipCache = builder.skipCache;
        this.placeholderRes = builder.placeholderRes;
        this.errorRes = builder.errorRes;
        this.size = builder.size;
        this.animate = builder.animate;
        this.circle = builder.circle;
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.url = builder.url;
        this.file = builder.file;
        this.fallbackRes = builder.fallbackRes;
        this.view = builder.view;
        this.centerCrop = builder.centerCrop;
        this.target=builder.target;
    }

    /**
     * Only placeholder, error and animate have setters, so skipCache, size, circle, fallbackRes,
     * target, centerCrop and the disk cache strategy keep the Builder defaults below.
     */
    public static final class Builder {

        private boolean skipCache = false;
        /**
         * -1 marks a drawable resource that has not been set.
         */
        private int placeholderRes = -1, errorRes = -1;
        private ImageSize size;
        private boolean animate = false, circle = false;
        private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.All;//缓存策略
        private Integer fallbackRes;
        private String url;
        private File file;
        private View view;
        private boolean centerCrop=false;
        private BaseTarget target=null;

        /**
         * The path is added after WelnolorHttp.baseUrl, so callers pass a server-relative path
         * such as "/img/a.png"; file stays null.
         */
        public Builder(@NonNull View view, @NonNull String url) {
            this.url = WelnolorHttp.baseUrl+url;
            this.view = view;
        }

        /**
         * url stays null here, and that is how a file request differs from a URL request.
         */
        public Builder(@NonNull View view, @NonNull File file) {
            this.file = file;
            this.view = view;
        }

        public ImageLoaderOptions build() {

            return new ImageLoaderOptions(this);
        }

        public Builder setPlaceholder(@DrawableRes int res) {
            this.placeholderRes = res;
            return this;
        }


        public Builder setAnimate(boolean animate) {
            this.animate = animate;
            return this;
        }

        public Builder setError(@DrawableRes int res) {
            this.errorRes = res;
            return this;
        }

    }

}
