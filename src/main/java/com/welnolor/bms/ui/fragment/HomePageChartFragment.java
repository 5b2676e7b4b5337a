/*
 * Rebuilds the chart list whenever an EventBus event tagged "AnalysisInfo" arrives with a list,
 * adding one ItemHomePageChartView per element to the container. It also records whether the
 * latest list was empty. After the next layout pass it records the container's measured height.
 * Other code can read both results through the public fields empty and chartHeight.
 */
package com.welnolor.bms.ui.fragment;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AnalysisOfSelfChart;
import com.welnolor.bms.ui.base.BaseFragment;
import com.welnolor.bms.ui.custom.ItemHomePageChartView;
import com.welnolor.bms.utils.LogUtils;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class HomePageChartFragment extends BaseFragment {

    @BindView(R.id.chart_ll)
    LinearLayout chartLl;
    /**
     * Stays -1 until the first layout pass after a render, so -1 means the height has not been
     * measured yet.
     */
    public int chartHeight = -1;
    public boolean empty;


    @Subscriber(tag = "AnalysisInfo")
    public void AnalysisInfo(List<AnalysisOfSelfChart> homePage)
    {
        // A null list is ignored, so the previous charts and flags stay as they were.
        if (homePage != null) {
            renderCharts(homePage);
        }
    }

    private void renderCharts(List<AnalysisOfSelfChart> charts) {
        // Clears the earlier charts first, so repeated events replace the list and do not append
        // to it.
        chartLl.removeAllViews();
        if (charts.size() <= 0) {
            empty = true;
        } else {
            empty = false;
            for (int i = 0; i < charts.size(); i++) {
                ItemHomePageChartView chartView = new ItemHomePageChartView(getContext(), charts.get(i));
                chartLl.addView(chartView);
            }
        }
        chartLl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first callback, so each render measures once.
                // Each new render registers a fresh listener.
                chartLl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                chartHeight = chartLl.getMeasuredHeight();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_chart;
    }

    @Override
    protected void initViews() {
        LogUtils.logDefault("initViews==============>>>>>>>>>>>>>>");
    }

    @Override
    protected void afterViewsInitialized() {
    }
}
