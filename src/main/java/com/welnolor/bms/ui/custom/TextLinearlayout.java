/*
 * Builds a form row with a label, a value text, a required-field marker, a divider and a container
 * that can replace the value text with a list of attachment or date names. Attributes set text,
 * colours, line limit, marker and divider once, at inflation. Each list setter clears
 * contentLayout, hides textTwo and adds one right-aligned TextView per item. It colours each row
 * by file extension and sends taps either to the OnMyItemClickListener with the item's index or,
 * in setDataList, straight to OpenPDFActivity. The getters map placeholder strings to "".
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AttachmentRelationshipsBean;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.GetPurchaseContractEditInfo;
import com.welnolor.bms.model.GetSalesContractInfo;
import com.welnolor.bms.ui.activity.OpenPDFActivity;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

public class TextLinearlayout extends LinearLayout {
  private TextView textOne;
  private TextView textTwo;
  private TextView mustView;
  private View lineView;
  /**
   * Kept so the list setters can create their row TextViews after construction.
   */
  private Context context;
  /**
   * Resource id from defaultTextTwo, or -1; setTextTwo falls back to it for empty input.
   */
  private int defaultTextTwoRes;
  LinearLayout contentLayout;
  /**
   * Gets the tapped row view and its index in the list that was passed to the setter; set through
   * setOnImageClickListener.
   */
  private CustomLayoutInterface.OnMyItemClickListener itemClickListener;
  /**
   * Applied to textTwo and to every generated row in setData, setDataList, setDocumentData and
   * setPurchaseContractData; values of 0 or below leave lines unlimited.
   */
  private int maxLines = -1;
  public TextLinearlayout(Context context) {
    super(context);
    this.initView(context, null);
  }

  public TextLinearlayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.initView(context, attrs);
  }

  private void initView(Context context, AttributeSet attrs) {
    this.context = context;
    this.setBackgroundColor(Color.WHITE);
    LayoutInflater.from(context).inflate(R.layout.text_linearlayout, this, true);
    this.textOne = this.findViewById(R.id.tv_tl_textone);
    this.textTwo = this.findViewById(R.id.tv_tl_texttwo);
    this.mustView = this.findViewById(R.id.tv_tl_must);
    this.lineView = this.findViewById(R.id.line);
    this.contentLayout = findViewById(R.id.ll_tl_content);
    // A value of -1 means the attribute was left out.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextLinearlayout);
    int resTextONe = typedArray.getResourceId(R.styleable.TextLinearlayout_textOne, -1);
    defaultTextTwoRes = typedArray.getResourceId(R.styleable.TextLinearlayout_defaultTextTwo, -1);
    int resIdTextTwoColir = typedArray.getResourceId(R.styleable.TextLinearlayout_textTwoColor, -1);
    int resIdTextOneColir = typedArray.getResourceId(R.styleable.TextLinearlayout_textOneColor, -1);
    boolean isShowLine = typedArray.getBoolean(R.styleable.TextLinearlayout_showLine, true);
    // The marker defaults to hidden, and the showLine divider defaults to shown.
    boolean showMust = typedArray.getBoolean(R.styleable.TextLinearlayout_showMust, false);
    maxLines = typedArray.getInt(R.styleable.TextLinearlayout_maxLines, -1);
    if (resTextONe != -1) {
      textOne.setVisibility(VISIBLE);
      textOne.setText(resTextONe);
    } else {
      textOne.setVisibility(GONE);
    }
    // A limit of 2 only caps lines; a limit of 1 also switches to single-line mode.
    if (maxLines > 0) {
      textTwo.setMaxLines(maxLines);
      if (maxLines == 1) {
        textTwo.setSingleLine(true);
      }
    }
    if (defaultTextTwoRes != -1) {
      textTwo.setText(defaultTextTwoRes);
    }
    // The hidden marker uses INVISIBLE, not GONE, so it still takes up its space in the row.
    if (showMust) {
      mustView.setVisibility(VISIBLE);
    } else {
      mustView.setVisibility(INVISIBLE);
    }
    if (isShowLine) {
      lineView.setVisibility(VISIBLE);
    } else {
      lineView.setVisibility(GONE);
    }
    if (resIdTextTwoColir != -1) {
      textTwo.setTextColor(ResourcesUtils.getColor(resIdTextTwoColir));
    }
    if (resIdTextOneColir != -1) {
      textOne.setTextColor(ResourcesUtils.getColor(resIdTextOneColir));
    }
    typedArray.recycle();
  }

  public String getTextOne() {
    String textone = textOne.getText().toString();
    return textone.equals(ResourcesUtils.getStringSafely(R.string.not_set)) || textone
        .equals(ResourcesUtils.getStringSafely(R.string.required)) ? "" : textone;
  }

  /**
   * Treats not_set, required and required_choose as empty, but not not_required_choose.
   */
  public String getTextTwo() {
    String texttwo = textTwo.getText().toString();
    return (texttwo.equals(ResourcesUtils.getStringSafely(R.string.not_set))
        || texttwo.equals(ResourcesUtils.getStringSafely(R.string.required)) || texttwo
        .equals(ResourcesUtils.getStringSafely(R.string.required_choose))) ? "" : texttwo;
  }
  /**
   * Clearing first lets repeated calls replace the rows rather than append. A null or empty list
   * only clears them, leaving textTwo and contentLayout visible or hidden as they were.
   */
  public void setData(List<GetSalesContractInfo.ModelBean.ContractBean> salesContractList) {
    contentLayout.removeAllViews();
    if(salesContractList!=null && salesContractList.size()>0){
      textTwo.setVisibility(GONE);
      contentLayout.setVisibility(VISIBLE);
      // One LayoutParams instance is shared by every row, right-aligning each inside
      // contentLayout.
      LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.RIGHT;
      for(int i=0;i<salesContractList.size();i++){
        final TextView textView = new TextView(context);
        textView.setPadding(10, 10, 10, 10);
        // A row with a null extension keeps the default text colour and gets no click listener.
        if (salesContractList.get(i).getAttachment().getExtension() != null) {
          // Only the exact extensions "jpg", "png" and "jpeg" count as images. Those rows and pdf
          // become blue and tappable; all others are grey.
          if (!"pdf".equals(salesContractList.get(i).getAttachment().getExtension())
              && !salesContractList.get(i).getAttachment().getExtension().matches("jpg|png|jpeg")) {
            textView.setTextColor(getResources().getColor(R.color.c888888));
          } else {
            textView.setTextColor(getResources().getColor(R.color.c5084ff));
            // The index is copied into a final local so each row's listener reports its own
            // position, for example 2 for the third attachment.
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View v) {
                itemClickListener.onItemClick(v,position);
              }
            });
          }
        }
        textView.setText(salesContractList.get(i).getAttachment().getOrig_name());
        textView.setLayoutParams(params);
        if (maxLines > 0) {
          textView.setMaxLines(maxLines);
          textView.setEllipsize(TextUtils.TruncateAt.END);
          if(maxLines==1){
            textView.setSingleLine(true);
          }
        }
        contentLayout.addView(textView);
      }
    }

  }
  /**
   * Date entries are shown as grey 11sp names with no click listener and no maxLines limit.
   */
  public void setData1(List<GetSalesContractInfo.ModelBean.ServiceContractRemindDate> salesContractList) {
    contentLayout.removeAllViews();
    if(salesContractList!=null && salesContractList.size()>0){
      textTwo.setVisibility(GONE);
      contentLayout.setVisibility(VISIBLE);
      LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.RIGHT;
      for(int i=0;i<salesContractList.size();i++){
        final TextView textView = new TextView(context);
        textView.setPadding(10, 10, 10, 10);
        textView.setTextSize(11);
        textView.setTextColor(getResources().getColor(R.color.c888888));
        textView.setText(salesContractList.get(i).getName());
        textView.setLayoutParams(params);
        contentLayout.addView(textView);
      }
    }

  }
  /**
   * Same layout and colouring as setData, but a tap opens the attachment directly instead of going
   * through itemClickListener.
   */
  public void setDataList(List<AttachmentRelationshipsBean.AttachmentBean> AttachmentBeanList) {
    contentLayout.removeAllViews();
    if(AttachmentBeanList!=null && !AttachmentBeanList.isEmpty()){
      textTwo.setVisibility(GONE);
      contentLayout.setVisibility(VISIBLE);
      LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.RIGHT;
      for(int i=0;i<AttachmentBeanList.size();i++){
        TextView textView = new TextView(context);
        textView.setPadding(10, 10, 10, 10);
        AttachmentRelationshipsBean.AttachmentBean attachmentBean = AttachmentBeanList.get(i);
        if (attachmentBean.getExtension() != null) {
          if (!"pdf".equals(attachmentBean.getExtension()) && !attachmentBean.getExtension()
              .matches("jpg|png|jpeg")) {
            textView.setTextColor(getResources().getColor(R.color.c888888));
          } else {
            textView.setTextColor(getResources().getColor(R.color.c5084ff));
            // The lambda captures this row's bean, so each row opens its own file.
            textView.setOnClickListener(v -> openAttachment(attachmentBean, v));
          }
        }
        textView.setText(attachmentBean.getOrig_name());
        textView.setLayoutParams(params);
        if (maxLines > 0) {
          textView.setMaxLines(maxLines);
          textView.setEllipsize(TextUtils.TruncateAt.END);
          if(maxLines==1){
            textView.setSingleLine(true);
          }
        }
        contentLayout.addView(textView);
      }
    }

  }
  /**
   * Hands the path, extension and original name to OpenPDFActivity as the extras "file_url",
   * "extension" and "title"; it is used for pdf and image rows alike.
   */
  private static void openAttachment(AttachmentRelationshipsBean.AttachmentBean attachmentBean, View v) {
    Intent it = new Intent(v.getContext(), OpenPDFActivity.class);
    it.putExtra("file_url", attachmentBean.getPath());
    it.putExtra("extension", attachmentBean.getExtension());
    it.putExtra("title", attachmentBean.getOrig_name());
    v.getContext().startActivity(it);
  }
  /**
   * Any non-null extension makes the row blue and tappable, with no pdf or image filter, and the
   * tap checks that a listener is set.
   */
  public void setDocumentData(List<CaseInfo.FileBean> fileBeans) {
    contentLayout.removeAllViews();
    if(fileBeans!=null && fileBeans.size()>0){
      textTwo.setVisibility(GONE);
      contentLayout.setVisibility(VISIBLE);
      LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.RIGHT;
      for(int i=0;i<fileBeans.size();i++){
        final TextView textView = new TextView(context);
        textView.setPadding(10, 10, 10, 10);
        if (fileBeans.get(i).getAttachment().getExtension() != null) {
          textView.setTextColor(getResources().getColor(R.color.c5084ff));
          final int position = i;
          textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              if(itemClickListener!=null) itemClickListener.onItemClick(v,position);
            }
          });
        }
        textView.setText(fileBeans.get(i).getAttachment().getOrig_name());
        textView.setLayoutParams(params);
        if (maxLines > 0) {
          textView.setMaxLines(maxLines);
          textView.setEllipsize(TextUtils.TruncateAt.END);
          if(maxLines==1){
            textView.setSingleLine(true);
          }
        }
        contentLayout.addView(textView);
      }
    }

  }

  public void setOnImageClickListener(CustomLayoutInterface.OnMyItemClickListener listener) {
    itemClickListener = listener;
  }
  /**
   * Applies the same extension rules, colours and index reporting as setData to contract scans.
   */
  public void setPurchaseContractData(List<GetPurchaseContractEditInfo.ModelBean.ContractScansBean> contractScansBeanList) {
    contentLayout.removeAllViews();
    if(contractScansBeanList!=null && contractScansBeanList.size()>0){
      textTwo.setVisibility(GONE);
      contentLayout.setVisibility(VISIBLE);
      LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.RIGHT;
      for(int i=0;i<contractScansBeanList.size();i++){
        final TextView textView = new TextView(context);
        textView.setPadding(10, 10, 10, 10);
        if (contractScansBeanList.get(i).getAttachment().getExtension() != null) {
          if (!"pdf".equals(contractScansBeanList.get(i).getAttachment().getExtension())
              && !contractScansBeanList.get(i).getAttachment().getExtension().matches("jpg|png|jpeg")) {
            textView.setTextColor(getResources().getColor(R.color.c888888));
          } else {
            textView.setTextColor(getResources().getColor(R.color.c5084ff));
            final int position = i;
            textView.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View v) {
                itemClickListener.onItemClick(v,position);
              }
            });
          }
        }
        textView.setText(contractScansBeanList.get(i).getAttachment().getOrig_name());
        textView.setLayoutParams(params);
        if (maxLines > 0) {
          textView.setMaxLines(maxLines);
          textView.setEllipsize(TextUtils.TruncateAt.END);
          if(maxLines==1){
            textView.setSingleLine(true);
          }
        }
        contentLayout.addView(textView);
      }
    }

  }
  /**
   * Sets the text exactly as given, with no defaultTextTwo fallback.
   */
  public void setSecondText(String text) {
    textTwo.setText(text);
  }

  /**
   * Also makes the label visible again, since initView hides it when the textOne attribute is
   * missing; null is ignored.
   */
  public void setTextOne(String textone) {
    if (textone != null) {
      textOne.setVisibility(VISIBLE);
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
}
