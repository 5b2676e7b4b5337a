/*
 * Builds a form row with a label, a value text, an optional icon, a divider and a grid of
 * TaskGroupMemberInfo cells drawn by AddMemberGridAdapter. XML attributes set the texts, colours,
 * icon, line limit and divider once, at inflation. setGridData then replaces the member list,
 * shows the member count in the value text and hands the same list to the adapter. getData and
 * getIdsByKey flatten the member ids into indexed form keys. Taps on the arrow area and taps on
 * grid cells both go to one OnImageClickListener.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welnolor.bms.R;
import com.welnolor.bms.model.TaskGroupMemberInfo;
import com.welnolor.bms.ui.adapter.AddMemberGridAdapter;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TextGridTextImage extends LinearLayout {
  private TextView textOne;
  private TextView textTwo;
  private ImageView image;
  private View lineView;
  private RelativeLayout arrowLayout;
  private CustomLayoutInterface.OnImageClickListener imageClickListener;
  /**
   * Gates only the arrow-area tap; the grid item listener does not check it.
   */
  private Boolean clickEnabled = true;
  /**
   * Resource id from the defaultTextTwo attribute, or -1 when absent; setTextTwo falls back to it
   * when given empty text.
   */
  int defaultTextTwoRes;
  /**
   * Starts empty and is passed to the adapter in initView; setGridData swaps the reference and
   * pushes the new list to the adapter, so getData reads exactly what the grid shows.
   */
  private ArrayList<TaskGroupMemberInfo> members = new ArrayList<>();
  private MyGridView gridView;

  public TextGridTextImage(Context context) {
    this(context, null);
  }

  public TextGridTextImage(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    this.initView(context, attrs);
  }

  private void initView(Context context, AttributeSet attrs) {
    this.setBackgroundColor(Color.WHITE);
    this.setGravity(Gravity.CENTER_VERTICAL);
    // Inflating with attachToRoot true makes the layout's children direct children of this view,
    // which is why the findViewById calls below work on this.
    LayoutInflater.from(context).inflate(R.layout.cl_text_grid_text_image, this, true);
    this.textOne = this.findViewById(R.id.tv_tgti_textone);
    this.textTwo = this.findViewById(R.id.tv_tgti_texttwo);
    this.image = this.findViewById(R.id.iv_tgti_image);
    this.arrowLayout = this.findViewById(R.id.rl_tgti_layout);
    this.gridView = this.findViewById(R.id.gv_tgti_grid);
    AddMemberGridAdapter adapter = new AddMemberGridAdapter(context, members);
    gridView.setAdapter(adapter);
    // Forwards the tapped cell view, not its position, to the same listener as the arrow area;
    // clickEnabled is not consulted here.
    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (imageClickListener != null) {
          imageClickListener.onImageClick(view);
        }
      }
    });
    this.lineView = this.findViewById(R.id.line);

    this.arrowLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        Log.i("TextTextImage", "imagearrow Click Excute " + imageClickListener + clickEnabled);
        if (TextGridTextImage.this.imageClickListener != null && clickEnabled) {
          TextGridTextImage.this.imageClickListener.onImageClick(v);
        }
      }
    });

    // A value of -1 means the attribute was left out.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextGridTextImage);

    int resTextONe = typedArray.getResourceId(R.styleable.TextGridTextImage_textOne, -1);
    defaultTextTwoRes = typedArray.getResourceId(R.styleable.TextGridTextImage_defaultTextTwo, -1);
    int resIcon = typedArray.getResourceId(R.styleable.TextGridTextImage_image, -1);
    int resIdTextTwoColir = typedArray.getResourceId(R.styleable.TextGridTextImage_textTwoColor, -1);
    int resIdTextOneColir = typedArray.getResourceId(R.styleable.TextGridTextImage_textOneColor, -1);
    // Read as a plain int, so -1 keeps the layout's own line limit for textTwo.
    int maxLine = typedArray.getInt(R.styleable.TextGridTextImage_maxLine, -1);
    boolean isShowLine = typedArray.getBoolean(R.styleable.TextGridTextImage_showLine, true);
    // Without a textOne attribute the label is removed from layout entirely, not just left blank.
    if (resTextONe != -1) {
      textOne.setVisibility(VISIBLE);
      textOne.setText(resTextONe);
    } else {
      textOne.setVisibility(GONE);
    }
    if (defaultTextTwoRes != -1) {
      textTwo.setText(defaultTextTwoRes);
    }
    if (maxLine != -1) {
      textTwo.setMaxLines(maxLine);
    }
    if (isShowLine) {
      lineView.setVisibility(VISIBLE);
    } else {
      lineView.setVisibility(GONE);
    }

    // With no image attribute the icon starts GONE; setIvTtiImage later changes the drawable but
    // does not make it visible.
    if (resIcon != -1) {
      image.setImageResource(resIcon);
      image.setVisibility(VISIBLE);
    } else {
      image.setVisibility(GONE);
    }

    if (resIdTextTwoColir != -1) {
      textTwo.setTextColor(ResourcesUtils.getColor(resIdTextTwoColir));
    }

    if (resIdTextOneColir != -1) {
      textOne.setTextColor(ResourcesUtils.getColor(resIdTextOneColir));
    }
    typedArray.recycle();
  }

  /**
   * Keys are indexed from zero: key "ids" with member ids "7" and "9" gives
   * {"ids[0]":"7","ids[1]":"9"}. An empty list gives {"ids":""}, so the key is always present.
   */
  public HashMap<String, String> getIdsByKey(String key) {
    HashMap<String, String> datas = new HashMap<>();
    for (int i = 0; i < members.size(); i++) {
      datas.put(key + "[" + i + "]", members.get(i).getId());
    }
    if (members == null || members.size() == 0) {
      datas.put(key, "");
    }
    return datas;
  }


  /**
   * Same flattening as getIdsByKey with the fixed key "Projects[projectRemindReceivers]"; no
   * members yields that key mapped to "".
   */
  public HashMap<String, String> getData() {
    HashMap<String, String> datas = new HashMap<>();
    for (int i = 0; i < members.size(); i++) {
      datas.put("Projects[projectRemindReceivers]" + "[" + i + "]", members.get(i).getId());
    }
    if (members == null || members.size() == 0) {
      datas.put("Projects[projectRemindReceivers]", "");
    }
    return datas;
  }

  public ImageView getIvTgtiImage() {
    return image;
  }

  public int getMaxLine() {
    return textTwo.getMaxLines();
  }

  /**
   * Maps the not_set and required placeholder strings to "", so a caller never receives
   * placeholder text as a real value.
   */
  public String getTextOne() {
    String textone = textOne.getText().toString();
    return textone.equals(ResourcesUtils.getStringSafely(R.string.not_set)) || textone
        .equals(ResourcesUtils.getStringSafely(R.string.required)) ? "" : textone;
  }

  /**
   * Also treats the not_required_choose and required_choose placeholders as empty, so
   * setGridData's not_set text reads back as "".
   */
  public String getTextTwo() {
    String texttwo = textTwo.getText().toString();
    return (texttwo.equals(ResourcesUtils.getStringSafely(R.string.not_set))
        || texttwo.equals(ResourcesUtils.getStringSafely(R.string.required))
        || texttwo.equals(ResourcesUtils.getStringSafely(R.string.not_required_choose))
        || texttwo.equals(ResourcesUtils.getStringSafely(R.string.required_choose))) ? "" : texttwo;
  }

  /**
   * Three members show "3人". Null or an empty list installs a fresh empty list and the not_set
   * text. The cast relies on the adapter set in initView.
   */
  public void setGridData(ArrayList<TaskGroupMemberInfo> members) {
    if (members != null && members.size() > 0) {
      this.members = members;
      textTwo.setText(members.size() + "人");
    } else {
      this.members = new ArrayList<>();
      textTwo.setText(this.getResources().getString(R.string.not_set));
    }
    ((AddMemberGridAdapter) gridView.getAdapter()).setMembers(this.members);
  }

  public void setIvTtiImage(int res) {
    if (res != -1) {
      this.image.setImageResource(res);
    }
  }

  public void setOnClickEnable(Boolean enable) {
    clickEnabled = enable;
  }

  /**
   * A null listener hides the icon, but setting a listener later does not show it again.
   */
  public void setOnImageClickListener(CustomLayoutInterface.OnImageClickListener listener) {
    imageClickListener = listener;
    if (imageClickListener == null) {
      image.setVisibility(GONE);
    }
  }

  public void setTextOne(String textone) {
    if (textone != null) {
      textOne.setText(textone);
    }
  }

  /**
   * Fallback order: the given text, then the defaultTextTwo resource, then "".
   */
  public void setTextTwo(String texttwo) {
    if (!TextUtils.isEmpty(texttwo)) {
      textTwo.setText(texttwo);
    } else if (defaultTextTwoRes != -1) {
      textTwo.setText(defaultTextTwoRes);
    } else {
      textTwo.setText("");
    }
  }

  public void setTextTwoColor(int colorRes) {
    textTwo.setTextColor(colorRes);
  }

  public void setTextTwoVisibility(int visible) {
    textTwo.setVisibility(visible);
  }

  /**
   * Only true has an effect: it hides the icon and removes both click listeners. Passing false
   * leaves the views unchanged.
   */
  public void setUnEnable(boolean enable) {
    if (enable) {
      image.setVisibility(GONE);
      arrowLayout.setOnClickListener(null);
      gridView.setOnItemClickListener(null);
    }
  }
}
