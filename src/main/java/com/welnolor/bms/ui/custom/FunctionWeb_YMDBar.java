/*
 * Shows a three-part filter bar. The left and right areas form a period/filter pair over one
 * shared FunctionWebBarPopupwindow, and the middle text opens a week/month/year chooser. A side
 * tap toggles the popup, loads that side's stored options and highlights its label; a popup
 * selection copies the period and filter names into the labels and calls the image-click listener.
 * A choice in the middle chooser highlights the chosen word in the middle text, records it as the
 * view mode and calls the same listener with the middle view. Getters read keys and dates from the
 * popup, and getViewMode reports the last chosen mode.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.FunctionWebBarPopupwindow;
import com.welnolor.bms.ui.popupwindow.WeekMonthYearPopUpwindow;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class FunctionWeb_YMDBar extends RelativeLayout
{
    private CustomLayoutInterface.OnImageClickListener imageClickListener;
    /**
     * Built on the first tap of the middle text and reused on every later tap.
     */
    private WeekMonthYearPopUpwindow weekMonthYearPopup;

    private View rootView;

    TextView leftText;
    TextView middleText;
    TextView rightText;

    private FunctionWebBarPopupwindow popupWindow;
    /**
     * Holds the id of the last sort picked in the middle chooser. It stays null until the first
     * pick, even though initView already highlights week in the label.
     */
    private String                    viewMode     = null; //当前视图是 年月周
    private List<OptionsBean.ValueBean> leftOptions  = new ArrayList<>();
    private List<OptionsBean.ValueBean> rightOptions = new ArrayList<>();
    AutoRelativeLayout                leftLayout;
    AutoRelativeLayout                rightLayout;

    public FunctionWeb_YMDBar(Context context)
    {
        this(context, null);
    }

    public FunctionWeb_YMDBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initView(context, attrs);

    }

    /**
     * 获取当前选中目标用户id
     */
    public String getDataUserId()
    {
        // The filter key follows the latest popup selection, or the default that setOptions put in
        // place.
        return popupWindow.getFilterKey();
    }

    /**
     * 获取结束时间
     */
    public String getEndTime()
    {
        return popupWindow.getEndDate();
    }

    /**
     * 获取当前选中周期id
     */
    public String getPeriod()
    {
        return popupWindow.getPeriodKey();
    }

    /**
     * 获取开始时间
     */
    public String getStartTime()
    {
        return popupWindow.getStartDate();
    }

    /**
     * 当前选中的 周/月/年 视图
     */
    public String getViewMode()
    {
        return viewMode;
    }

    /**
     * A null or empty list keeps the stored options. The loop reads the stored right options,
     * whose keys must be non-null.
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
        // Example: stored names "A","B" with keys "k1","u7", label "B" and user id "u7". Both
        // hasValue and hasId become true, so the reset below is skipped, and if the popup's filter
        // key is still empty it becomes "u7".
        for (int i = 0; i < rightOptions.size(); i++)
        {
            if (rightText.getText().toString().equals(rightOptions.get(i).getName()))
            {
                hasValue = true;
            }
            if (rightOptions.get(i).getKey().equals(MyController.basicData.getUserId()))
            {
                hasId = true;
            }
        }
        // With no name matching the right label, the label resets to "all" and the key to the
        // first stored option's key, when any options are stored.
        if (!hasValue && !rightOptions.isEmpty())
        {
            rightText.setText(ResourcesUtils.getStringSafely(R.string.all));
            popupWindow.setFilterName(ResourcesUtils.getStringSafely(R.string.all));
            popupWindow.setFilterKey(rightOptions.get(0).getKey());
        }
        // This runs after the reset above. If the reset put a non-empty first key in place, the
        // user-id default is not applied.
        if (hasId && TextUtils.isEmpty(popupWindow.getFilterKey()))
        {
            popupWindow.setFilterKey(MyController.basicData.getUserId());
        }

    }

    public void setOnImageClickListener(CustomLayoutInterface.OnImageClickListener listener)
    {
        this.imageClickListener = listener;
    }

    private void initView(Context context, AttributeSet attrs)
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.cl_function_web_ymd_bar, this, true);
        leftLayout = rootView.findViewById(R.id.function_web_left_rl);
        rightLayout = rootView.findViewById(R.id.function_web_right_rl);
        rightText = (TextView) rootView.findViewById(R.id.function_web_right);
        leftText = (TextView) rootView.findViewById(R.id.function_web_left);
        middleText = (TextView) rootView.findViewById(R.id.function_web_middle);

        // -1 marks an unset label resource.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FunctionWeb_YMDBar);
        int        leftRes    = typedArray.getResourceId(R.styleable.FunctionWeb_YMDBar_leftText, -1);

        String periodKey = typedArray.getString(R.styleable.FunctionWeb_YMDBar_periodKey);

        if (popupWindow == null)
        {
            // Unlike FunctionWebBar, this bar reads no attribute for the line flag and always
            // passes true.
            popupWindow = new FunctionWebBarPopupwindow(rootView, true);
        }
        // For the literal "currentfascalyear", the literal is first stored as the period key, and
        // refreshAdapter is then called with the current fiscal year converted to a String.
        if (!TextUtils.isEmpty(periodKey))
        {
            popupWindow.setPeriodKey(periodKey);
            if ("currentfascalyear".equals(periodKey))
            {
                popupWindow.refreshAdapter("" + CalendarUtil.getCurrentFiscalYear());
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

                // The listener must be set before an item can be picked, because it is called here
                // without a null check. The middle chooser's callback, by contrast, does check for
                // null.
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

                // The popup is toggled first and the left list is loaded afterwards. The true flag
                // marks the list as the left one.
                if (popupWindow.isPopupShowing())
                {
                    popupWindow.dismiss();
                }
                else
                {
                    popupWindow.show();
                }
                popupWindow.setOptions(leftOptions, true);
                leftText.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
                rightText.setTextColor(ResourcesUtils.getColor(R.color.c888888));

            }
        });
        rightLayout.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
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

        middleText.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // The chooser is anchored to the middle text and to the top activity as it was at
                // the first tap, and later taps reuse this instance.
                if (weekMonthYearPopup == null)
                {
                    weekMonthYearPopup = new WeekMonthYearPopUpwindow(middleText, Platform.getInstance().getTopActivity(), 1);
                }

                // The listener is set again on every tap, replacing the previous one just before
                // show().
                weekMonthYearPopup.setListener(new WeekMonthYearPopUpwindow.OnPopupWindowListener()
                {
                    @Override
                    public void onSortSelected(ChooseSortListBean sort)
                    {
                        LogUtils.logError("", "sort : " + sort.toString());
                        // The highlight is applied before viewMode is stored, and the listener is
                        // notified last, so it can already read the new mode through getViewMode.
                        setBule(sort.getId());
                        viewMode = sort.getId();
                        if (imageClickListener != null)
                        {
                            imageClickListener.onImageClick(middleText);
                        }
                    }

                    // Closing the chooser resets the colors of both side labels, just as closing
                    // the side popup does.
                    @Override
                    public void onDismiss()
                    {
                        leftText.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                        rightText.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                    }
                });
                weekMonthYearPopup.show();

            }
        });
        // Paints the initial label with week highlighted. Only the text is set here; viewMode is
        // left untouched.
        setBule("week");
        typedArray.recycle();
    }

    /**
     * Wraps the word in an HTML font tag with a fixed color, so that Html.fromHtml colors only
     * that word.
     */
    private String highlight(String word)
    {
        String result = "<font color=\"#5c7fff\">" + word + "</font>";
        return result;
    }

    /**
     * Builds the week/month/year label from string resources, with only the word named by str
     * highlighted; for example, "month" gives week/<font>month</font>/year. API 24 and later use
     * fromHtml with FROM_HTML_MODE_LEGACY, and older releases use the single-argument form. Any
     * other id leaves text null, which TextView shows as empty. str must be non-null, since
     * switching on a null String throws NullPointerException.
     */
    private void setBule(String str)
    {
        Spanned text = null;
        switch (str)
        {
        case "week":
            String week = highlight(ResourcesUtils.getStringSafely(R.string.week));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
            {
                text = Html.fromHtml(week + "/" + ResourcesUtils.getStringSafely(R.string.month) + "/" + ResourcesUtils.getStringSafely(R.string.year), Html.FROM_HTML_MODE_LEGACY);
            }
            else
            {
                text = Html.fromHtml(week + "/" + ResourcesUtils.getStringSafely(R.string.month) + "/" + ResourcesUtils.getStringSafely(R.string.year));
            }
            break;
        case "month":
            String month = highlight(ResourcesUtils.getStringSafely(R.string.month));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                text = Html.fromHtml(ResourcesUtils.getStringSafely(R.string.week) + "/" + month + "/" + ResourcesUtils.getStringSafely(R.string.year), Html.FROM_HTML_MODE_LEGACY);
            }
            else
            {
                text = Html.fromHtml(ResourcesUtils.getStringSafely(R.string.week) + "/" + month + "/" + ResourcesUtils.getStringSafely(R.string.year));
            }
            break;
        case "year":
            String year = highlight(ResourcesUtils.getStringSafely(R.string.year));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                text = Html.fromHtml(ResourcesUtils.getStringSafely(R.string.week) + "/" + ResourcesUtils.getStringSafely(R.string.month) + "/" + year, Html.FROM_HTML_MODE_LEGACY);
            }
            else
            {
                text = Html.fromHtml(ResourcesUtils.getStringSafely(R.string.week) + "/" + ResourcesUtils.getStringSafely(R.string.month) + "/" + year);
            }
            break;
        default:
            break;
        }
        middleText.setText(text);
    }

}
