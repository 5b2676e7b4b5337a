/*
 * Lays a large red percentage label over an image, with both centred in a RelativeLayout. Only the
 * constructor that takes an AttributeSet creates the two children, so a view built through either
 * of the other two constructors has no image and no label.
 */
package com.welnolor.bms.imageload.progress;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProgressImageView extends RelativeLayout {
    private ImageView imageView;
    private TextView percentText;
    private int progress;

    public ProgressImageView(Context context) {
        super(context);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Shows the value followed by "%": 42 becomes "42%". The value is not clamped.
        percentText.setText(this.progress + "%");
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        addView(imageView);

        // The label is added after the image, so it draws above it.
        percentText = new TextView(context);
        percentText.setTextSize(50);
        percentText.setTextColor(Color.RED);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        percentText.setLayoutParams(params);
        addView(percentText);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
