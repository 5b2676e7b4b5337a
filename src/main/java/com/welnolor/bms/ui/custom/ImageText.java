/*
 * Builds a header bar from cl_image_text with an image on the left, a title text and a right-hand
 * action text, filled from ImageText XML attributes at construction. Clicks on the image and on
 * the action text are forwarded to listeners that callers register through the setters, and
 * performTextClick lets code fire the action listener without a tap. On detach the view clears its
 * handler's queued work and hides its popup before the framework detach runs.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.zhy.autolayout.AutoRelativeLayout;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 左边的小标题箭头，右边的保存
 */
public class ImageText extends AutoRelativeLayout {


    private View view;

    private PopupWindow popupWindow;

    /**
     * 左边的小标题箭头
     */
    private ImageView image;

    private TextView text;
    /**
     * 右边保存
     */
    private TextView saveText;


    /**
     * Both listeners may stay null; each click handler checks for null, so a tap with nothing
     * registered does nothing beyond the image's log line.
     */
    private CustomLayoutInterface.OnImageClickListener imageClickListener;
    private CustomLayoutInterface.OnTextClickListener textClickListener;


    public ImageText(Context context) {
        // Delegates with null attributes, so every styled attribute falls back to its default: no
        // image or title change, action text untouched, image shown.
        this(context, null);
    }

    public ImageText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private Handler handler;

    /**
     * Package-private so DismissPopupTask can call it. It does nothing when there is no popup or the
     * popup is already hidden.
     */
    final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with attachToRoot true puts the layout's children directly into this view,
        // which is why the findViewById calls below search this view itself.
        view = LayoutInflater.from(context).inflate(R.layout.cl_image_text, this, true);
        text = (TextView) findViewById(R.id.tv_it_text);
        image = (ImageView) findViewById(R.id.iv_it_image);

        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("ImageText", "back Click Excute");
                if (imageClickListener != null) {
                    imageClickListener.onImageClick(v);
                }
            }
        });

        saveText = (TextView) findViewById(R.id.tv_save_text);

        saveText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textClickListener != null) {
                    textClickListener.onClick(v);
                }
            }
        });

        // Attributes are read only after the views are found, because each value is applied
        // straight to them.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageText);
        // -1 marks an attribute that was not given; only real resource ids are applied below.
        int imageResID = a.getResourceId(R.styleable.ImageText_image, -1);
        int textResID = a.getResourceId(R.styleable.ImageText_text, -1);
        String textString = a.getString(R.styleable.ImageText_saveText);
        boolean showImage = a.getBoolean(R.styleable.ImageText_showImage, true);
        // The action text is shown only when the attribute holds text; otherwise it keeps the
        // layout's visibility until a text listener is set.
        if (!TextUtils.isEmpty(textString)) {
            saveText.setText(textString);
            saveText.setVisibility(VISIBLE);
        }
        if (imageResID != -1) {
            image.setImageResource(imageResID);
        }

        if (textResID != -1) {
            text.setText(textResID);
        }

        if (!showImage) {
            image.setVisibility(GONE);
        }
        // Returns the TypedArray to the framework pool; it must not be read after this.
        a.recycle();
    }

    /**
     * Calls the action listener with the action text view as the source, the same argument a real
     * tap passes, so callers can trigger the save path from code.
     */
    public  void performTextClick(){
        if (textClickListener != null) {
            textClickListener.onClick(saveText);
        }
    }

    /**
     * 获取左边小标题控件
     */
    public TextView getText() {
        return text;
    }

    /**
     * 获取保存文本
     */
    public TextView getTvSaveText() {
        return saveText;
    }


    @Override
    protected void onDetachedFromWindow() {
        // Removing with a null token drops every pending callback and message of this handler, so
        // none of them runs against a detached view.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        dismissPopup();
        popupWindow = null;
        Log.e("ImagText", "onDetachedFromWindow======");
        super.onDetachedFromWindow();
    }

    public void setOnImageClickListener(CustomLayoutInterface.OnImageClickListener listener) {
        imageClickListener = listener;
    }

    public void setOnTextClickListener(CustomLayoutInterface.OnTextClickListener listener) {
        // Registering a listener also shows the action text, so a registered action is reachable
        // even when no saveText attribute was given.
        saveText.setVisibility(VISIBLE);
        textClickListener = listener;
    }

    public void setTvItText(String content) {
        if (!TextUtil.a(content)) {
            text.setText(content);
        }
    }

    /**
     * Static nested class, so it holds no hidden reference to an ImageText; the instance it acts
     * on is the imageText field.
     */
    static class DismissPopupTask implements Runnable{
        ImageText imageText;
        @Override
        public void run() {
            imageText.dismissPopup();
        }
    }
}
