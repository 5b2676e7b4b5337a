/*
 * Builds a label row with two texts and an icon, inflated from cl_text_labelimage, with the label
 * taken from the textOne attribute. Focus changes on the arrow area and the label are only logged.
 * A tap on the arrow area logs and makes the label focusable. The getters turn placeholder strings
 * into "" so callers read back only real values.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

public class TextLabelImage extends RelativeLayout {
  private TextView textOne;
  private TextView textTwo;
  private ImageView image;
  private RelativeLayout arrowLayout;
  private CustomLayoutInterface.OnImageClickListener imageClickListener;

  public TextLabelImage(Context context) {
    this(context, null);
  }

  public TextLabelImage(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.initView(context, attrs);
  }

  private void initView(Context context, AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.cl_text_labelimage, this, true);
    this.textOne = this.findViewById(R.id.tv_tti_textone);
    this.textTwo = this.findViewById(R.id.tv_tti_texttwo);
    this.image = this.findViewById(R.id.iv_tti_image);
    this.arrowLayout = this.findViewById(R.id.rl_tti_layout);
    // Logs focus changes only; the row's state is not altered.
    arrowLayout.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        LogUtils.logError("", "焦点改变 : " + hasFocus);
      }
    });
    // Makes textOne focusable but does not request focus, so focus moves only through normal focus
    // handling.
    this.arrowLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        Log.i("TextTextImage", "imagearrow Click Excute");
        LogUtils.logError("", "点击: ");
        TextLabelImage.this.textOne.setFocusable(true);
      }
    });
    textOne.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        LogUtils.logError("", "焦点改变tvTtiTextone : " + hasFocus);
      }
    });
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextLabelImage);

    // Unlike the sibling rows, textOne stays visible when the attribute is missing and keeps the
    // layout's default text.
    int resTextONe = typedArray.getResourceId(R.styleable.TextLabelImage_textOne, -1);

    if (resTextONe != -1) {
      textOne.setText(resTextONe);
    }

    typedArray.recycle();
  }

  public String getTextOne() {
    String textone = textOne.getText().toString();
    return textone.equals(ResourcesUtils.getStringSafely(R.string.not_set)) || textone
        .equals(ResourcesUtils.getStringSafely(R.string.required)) ? "" : textone;
  }

  /**
   * Only the not_set and required placeholders count as empty here; the choose placeholders are
   * returned as they are.
   */
  public String getTextTwo() {
    String texttwo = textTwo.getText().toString();
    return texttwo.equals(ResourcesUtils.getStringSafely(R.string.not_set))
        || texttwo.equals(ResourcesUtils.getStringSafely(R.string.required)) ? "" : texttwo;
  }

  public void setIvTtiImage(int res) {
    if (res != -1) {
      this.image.setImageResource(res);
    }
  }

  public void setOnImageClickListener(CustomLayoutInterface.OnImageClickListener listener) {
    imageClickListener = listener;
  }

  /**
   * Sets the text exactly as given, with no not_set fallback, unlike setTextTwo.
   */
  public void setSecondText(String text) {
    textTwo.setText(text);
  }

  public void setTextOne(String textone) {
    if (textone != null) {
      textOne.setText(textone);
    }
  }

  /**
   * Null or empty input shows not_set, which getTextTwo then reads back as "".
   */
  public void setTextTwo(String texttwo) {
    if (!TextUtils.isEmpty(texttwo)) {
      textTwo.setText(texttwo);
    } else {
      textTwo.setText(R.string.not_set);
    }

  }

}
