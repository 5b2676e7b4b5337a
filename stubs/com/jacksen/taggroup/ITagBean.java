// Stand-in for SuperTagGroup (not served here): only the members this app calls.
package com.jacksen.taggroup;

/** A tag's text and look. */
public class ITagBean implements ITag {

    String text;
    int leftDrawableRes;
    int drawableSize;
    int maxWidth;
    int minWidth;
    int backgroundColor = 0x00000000;
    int textColor = 0xFF666666;
    int borderColor = 0xFFCCCCCC;
    float cornerRadius = -1;

    @Override
    public void x(int color) {
        // A filled tag sits on a coloured header, so its text turns white.
        backgroundColor = color;
        textColor = 0xFFFFFFFF;
    }

    @Override
    public void y(float radius) {
        cornerRadius = radius;
    }

    @Override
    public void m(int color) {
        borderColor = color;
    }

    /** Builds tags; each q() returns a new bean from the values set so far. */
    public static class Builder {
        private String text;
        private int leftDrawableRes;
        private int drawableSize;
        private int maxWidth;
        private int minWidth;

        /** setTag: the text. */
        public Builder z(String text) {
            this.text = text;
            return this;
        }

        /** setLeftDrawable: a drawable resource shown before the text. */
        public Builder x(int drawableRes) {
            this.leftDrawableRes = drawableRes;
            return this;
        }

        /** setDrawableSize, in pixels. */
        public Builder y(int size) {
            this.drawableSize = size;
            return this;
        }

        /** setMaxWidth, in pixels; 0 or less means none. */
        public Builder t(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /** setMinWidth, in pixels; 0 or less means none. */
        public Builder A(int minWidth) {
            this.minWidth = minWidth;
            return this;
        }

        /** build. */
        public ITagBean q() {
            ITagBean bean = new ITagBean();
            bean.text = text;
            bean.leftDrawableRes = leftDrawableRes;
            bean.drawableSize = drawableSize;
            bean.maxWidth = maxWidth;
            bean.minWidth = minWidth;
            return bean;
        }
    }
}
