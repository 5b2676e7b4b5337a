/*
 * Builds a clickable settings row from cl_image_text_image: a left image and label, a right value
 * text, a right image and an optional divider line, all configured from ImageTextImage XML
 * attributes. A tap on the inner clickable layout is forwarded to one registered listener, and
 * setters let callers change the label, value text, right image and how the value text wraps after
 * construction.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.ResourcesUtils;

/**
 * 左边文字，右边图片，当前值，箭头
 */
public class ImageTextImage extends RelativeLayout {

    private ImageView imageOne;
    private TextView textTwo;
    private TextView textOne;
    private ImageView imageTwo;
    private RelativeLayout clickLayout;

    private View line;
    /**
     * Stays null until set; the click handler checks it, so taps before registration only log.
     */
    private CustomLayoutInterface.OnRelativeLayoutClickListener relativeLayoutClickListener;

    public ImageTextImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ImageTextImage(Context context) {
        // Delegates with null attributes, so all defaults apply: texts and images keep the
        // layout's values, and the right image and the line stay visible.
        this(context, null);
    }

    private void initView(final Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.cl_image_text_image, this, true);

        imageOne = (ImageView) findViewById(R.id.iv_iti_imageone);
        textOne = (TextView) findViewById(R.id.tv_iti_text);
        textTwo = (TextView) findViewById(R.id.tv_iti_texttwo);
        imageTwo = (ImageView) findViewById(R.id.iv_iti_imagetwo);
        clickLayout = (RelativeLayout) findViewById(R.id.cl_rl_iti);

        line = findViewById(R.id.tv_iti_line);
        // The listener sits on the inner cl_rl_iti layout rather than on this view, so taps report
        // that inner layout as the source view.
        clickLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("ImageTextImage", "iv_iti_imagetwo Click Excute");
                if (relativeLayoutClickListener != null) {
                    relativeLayoutClickListener.onRelativeLayoutClick(v);
                }

            }
        });

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageTextImage);
        int imageOneResID = a.getResourceId(R.styleable.ImageTextImage_imageOne, -1);

        int textOneResID = a.getResourceId(R.styleable.ImageTextImage_textOne, -1);
        // Read as a resource id, not a color value, and turned into a color through ResourcesUtils
        // below.
        int textOneColorId = a.getResourceId(R.styleable.ImageTextImage_textOneColor, -1);

        int textTwoResID = a.getResourceId(R.styleable.ImageTextImage_textTwo, -1);
        int imageTwoResID = a.getResourceId(R.styleable.ImageTextImage_imageTwo, -1);
        // Despite its attribute name, this flag toggles the right image imageTwo, not textTwo;
        // GONE also removes its space from the row.
        boolean texttwoEnable = a.getBoolean(R.styleable.ImageTextImage_textTwoEnabled, true);
        boolean lineEnable = a.getBoolean(R.styleable.ImageTextImage_showLine, true);

        if (imageOneResID != -1) {
            imageOne.setImageResource(imageOneResID);
        }

        if (textOneResID != -1) {
            textOne.setText(textOneResID);
        }

        if (textOneColorId != -1) {
            textOne.setTextColor(ResourcesUtils.getColor(textOneColorId));
        }

        if (textTwoResID != -1) {
            textTwo.setText(textTwoResID);
        }

        if (imageTwoResID != -1) {
            imageTwo.setImageResource(imageTwoResID);
        }

        if (texttwoEnable) {
            imageTwo.setVisibility(VISIBLE);
        } else {
            imageTwo.setVisibility(GONE);
        }
        if (lineEnable) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
        // Frees the TypedArray; every attribute was already copied into local variables above.
        a.recycle();
    }


    public void setImageTwoResource(int id){
        imageTwo.setImageResource(id);
    }
    public void setOnRelativeLayoutClickListener(CustomLayoutInterface.OnRelativeLayoutClickListener listener) {
        relativeLayoutClickListener = listener;
    }

    public void setTextContent(String str) {
        // The views are found in initView, so after construction these checks pass as long as the
        // layout holds the ids.
        if (textOne != null) {
            textOne.setText(str);
        }
    }

    public void setTextTwoContent(String str) {
        if (textTwo != null) {
            textTwo.setText(str);
        }
    }

    /**
     * Limits textTwo's width in ems; together with setTexttwoSingleLine(true) this keeps long
     * values on one line.
     */
    public void setTexttwoMaxEms(int maxEms){
        textTwo.setMaxEms(maxEms);
    }

    public void setTexttwoSingleLine(boolean flag){
        textTwo.setSingleLine(flag);
    }
}
