/*
 * Shows a two-part filter bar whose left area picks a period and whose right area picks a filter,
 * both through one shared FunctionWebBarPopupwindow. Tapping a side loads that side's stored
 * option list into the popup, with true for the left list and false for the right, highlights that
 * side's label and toggles the popup. When the popup reports a selection, the labels take the
 * popup's period and filter names and the registered image-click listener is called; when it is
 * dismissed, both label colors are reset. Callers read the chosen keys and dates back from the
 * popup through the getters. setOptions supplies the two lists and reconciles the right label with
 * them.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.FunctionWebBarPopupwindow;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class FunctionWebBar extends RelativeLayout
{
    private CustomLayoutInterface.OnImageClickListener imageClickListener;
    private View                 rootView;
    private TextView             rightText, leftText;
    private FunctionWebBarPopupwindow popupWindow;
    private AutoRelativeLayout leftLayout;
    private AutoRelativeLayout rightLayout;
    /**
     * These hold copies of the lists passed to setOptions, and the click handlers hand them to the
     * popup. They stay empty until setOptions receives non-empty lists.
     */
    private       List<OptionsBean.ValueBean> leftOptions  = new ArrayList<>();
    private       List<OptionsBean.ValueBean> rightOptions = new ArrayList<>();

    public FunctionWebBar(Context context)
    {
        this(context, null);
    }

    public FunctionWebBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs)
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.cl_function_web_bar, this, true);
        leftLayout = rootView.findViewById(R.id.function_web_left_rl);
        rightLayout = rootView.findViewById(R.id.function_web_right_rl);
        rightText = (TextView) rootView.findViewById(R.id.function_web_right);
        leftText = (TextView) rootView.findViewById(R.id.function_web_left);
        // -1 marks an unset label resource.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FunctionWebBar);
        int leftRes = typedArray.getResourceId(R.styleable.FunctionWebBar_leftText, -1);

        String periodKey = typedArray.getString(R.styleable.FunctionWebBar_periodKey);
        // Defaults to true when the attribute is absent, and is read only here, when the popup is
        // built.
        boolean hasPopWindowLine = typedArray.getBoolean(R.styleable.FunctionWebBar_hasPopWindowLine, true);

        if (popupWindow == null)
        {
            popupWindow = new FunctionWebBarPopupwindow(rootView, hasPopWindowLine);
        }
        // The attribute preselects a period. The literal "currentfascalyear" is first stored as it
        // is and then replaced by the current fiscal year converted to a String, so the popup ends
        // up holding the year rather than the literal.
        if (!TextUtils.isEmpty(periodKey))
        {
            popupWindow.setPeriodKey(periodKey);
            LogUtils.logDefault("默认选中 : " + periodKey + CalendarUtil.getCurrentFiscalYear());
            if ("currentfascalyear".equals(periodKey))
            {
                popupWindow.setPeriodKey("" + CalendarUtil.getCurrentFiscalYear());
            }
        }
        if (leftRes != -1)
        {
            leftText.setText(leftRes);
        }
        popupWindow.setListener(new FunctionWebBarPopupwindow.OnPopupWindowListener()
        {
            @Override
            public void onItemSelected(View view)
            {

                if (!TextUtils.isEmpty(popupWindow.getPeriodName()))
                {
                    leftText.setText(popupWindow.getPeriodName());
                }

                if (!TextUtils.isEmpty(popupWindow.getFilterName()))
                {
                    rightText.setText(popupWindow.getFilterName());
                }

                // setOnImageClickListener must have been called before any item can be picked,
                // because the listener is invoked here without a null check.
                imageClickListener.onImageClick(view);

            }

            @Override
            public void onDismiss()
            {
                leftText.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                rightText.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            }
        });
        leftLayout.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // On this side the options are loaded before the toggle, so the popup already
                // holds the left list when it opens. The true flag marks the list as the left one.
                popupWindow.setOptions(leftOptions, true);
                leftText.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
                rightText.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                LogUtils.logDefault("左边 skdlfjslf : " + leftOptions.size());
                LogUtils.logDefault("左边 skdlfjslf 11 : " + popupWindow.isPopupShowing());
                if (popupWindow.isPopupShowing())
                {
                    popupWindow.dismiss();
                }
                else
                {
                    popupWindow.show();
                }
            }
        });
        rightLayout.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // Here the toggle runs first and the right list is loaded afterwards. The false
                // flag marks the list as the right one.
                if (popupWindow.isPopupShowing())
                {
                    popupWindow.dismiss();
                }
                else
                {
                    popupWindow.show();
                }
                LogUtils.logDefault("右边 skdlfjslf : " + leftOptions.size());
                popupWindow.setOptions(rightOptions, false);
                leftText.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                rightText.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
            }
        });
        typedArray.recycle();
    }

    /**
     * Each getter reads the popup's current state, so the values reflect the last selection or the
     * defaults set in initView and setOptions. getDataUserId returns the filter key.
     */
    public String getDataUserId()
    {
        return popupWindow.getFilterKey();
    }

    public String getEndTime()
    {
        return popupWindow.getEndDate();
    }

    public String getPeriod()
    {
        return popupWindow.getPeriodKey();
    }

    public String getStartTime()
    {
        return popupWindow.getStartDate();
    }

    /**
     * Stores each non-empty list, then reconciles the right label and filter key against
     * rightOptionLst, the argument rather than the stored copy, so rightOptionLst must be non-null
     * and every key in it non-null. Example: names "A","B", keys "k1","u7", label "C" and user id
     * "u7". No name matches, so the label and filter name become the "all" string and the key
     * becomes "k1". The key is then non-empty, so the user-id default is skipped. The user id
     * becomes the key when the label matches a name, the filter key is still empty and some key
     * equals the user id.
     */
    public void setOptions(List<OptionsBean.ValueBean> leftOptionLst, List<OptionsBean.ValueBean> rightOptionLst)
    {
        if (leftOptionLst != null && leftOptionLst.size() > 0)
        {
            leftOptions.clear();
            leftOptions.addAll(leftOptionLst);
        }
        if (rightOptionLst != null && rightOptionLst.size() > 0)
        {
            rightOptions.clear();
            rightOptions.addAll(rightOptionLst);
        }

        boolean hasValue = false;
        boolean hasId    = false;

        for (int i = 0; i < rightOptionLst.size(); i++)
        {
            if (rightText.getText().toString().equals(rightOptionLst.get(i).getName()))
            {
                hasValue = true;
            }
            if (rightOptionLst.get(i).getKey().equals(MyController.basicData.getUserId()))
            {
                hasId = true;
            }
        }
        if (!hasValue && rightOptionLst.size() > 0)
        {
            rightText.setText(ResourcesUtils.getStringSafely(R.string.all));
            popupWindow.setFilterName(ResourcesUtils.getStringSafely(R.string.all));
            popupWindow.setFilterKey(rightOptionLst.get(0).getKey());
        }
        if (hasId && TextUtils.isEmpty(popupWindow.getFilterKey()))
        {
            popupWindow.setFilterKey(MyController.basicData.getUserId());
        }
    }

    public void setOnImageClickListener(CustomLayoutInterface.OnImageClickListener listener)
    {
        this.imageClickListener = listener;
    }

}
