/*
 * Shows a menu of statistics rows, each an ImageTextImage that opens its own screen when clicked,
 * and hides the rows that the stored permissions do not allow. initViews first applies visibility
 * through updateVisibility, then attaches the click listeners, then registers a one-shot pre-draw
 * listener that stretches the inner layout relative to the scroll view. onHiddenChanged reapplies
 * visibility each time the fragment is shown or hidden, so the rows follow whatever permission and
 * role strings are stored at that moment. updateVisibility and initViews dereference the bound
 * fields, so they rely on binding having already run against the layout from getLayoutId.
 */
package com.welnolor.bms.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.AmapClientActivity;
import com.welnolor.bms.ui.activity.AmapFootPrintActivity;
import com.welnolor.bms.ui.activity.AnalysisImplementActivity;
import com.welnolor.bms.ui.activity.AnalysisImplementChartActivity;
import com.welnolor.bms.ui.activity.AnalysisPreSalesActivity;
import com.welnolor.bms.ui.activity.AnalysisPreSalesChartActivity;
import com.welnolor.bms.ui.activity.AnalysisSalesActivity;
import com.welnolor.bms.ui.activity.AnalysisSalesChartActivity;
import com.welnolor.bms.ui.activity.AnalysisSalesGoalChartActivity;
import com.welnolor.bms.ui.activity.ServicePlanActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseFragment;
import com.welnolor.bms.ui.custom.ImageTextImage;

import com.welnolor.bms.models.Constants;
import com.welnolor.bms.ui.listener.CustomLayoutInterface.OnRelativeLayoutClickListener;
import com.welnolor.bms.utils.SharedPreferencesUtil;

public class StatisticsFragment extends BaseFragment {

    /**
     * Each ImageTextImage row opens one screen when its relative layout is clicked. The View
     * fields ending in Line are separators, shown and hidden together with their row.
     */
    @BindView(R.id.statistics_selase_rep)
    ImageTextImage statisticsSelaseRep;
    @BindView(R.id.statistics_pre_salse)
    ImageTextImage statisticsPreSalse;
    @BindView(R.id.statistics_implemet)
    ImageTextImage statisticsImplemet;
    @BindView(R.id.my_scroll)
    ScrollView myScroll;
    @BindView(R.id.statistics_ll)
    LinearLayout statisticsLl;
    @BindView(R.id.statistics_client_map)
    ImageTextImage statisticsClientMap;
    @BindView(R.id.statistics_punch_map)
    ImageTextImage statisticsPunchMap;
    @BindView(R.id.statistics_selase_chart)
    ImageTextImage statisticsSelaseChart;
    @BindView(R.id.statistics_pre_salse_chart)
    ImageTextImage statisticsPreSalseChart;
    @BindView(R.id.statistics_implemet_chart)
    ImageTextImage statisticsImplemetChart;
    @BindView(R.id.statistics_selase_chart_goal)
    ImageTextImage statisticsSelaseChartGoal;
    @BindView(R.id.statistics_selase_rep_line)
    View statisticsSelaseRepLine;
    @BindView(R.id.statistics_selase_chart_line)
    View statisticsSelaseChartLine;
    @BindView(R.id.statistics_selase_chart_goal_line)
    View statisticsSelaseChartGoalLine;
    @BindView(R.id.statistics_pre_salse_line)
    View statisticsPreSalseLine;
    @BindView(R.id.statistics_pre_salse_chart_line)
    View statisticsPreSalseChartLine;
    @BindView(R.id.statistics_implemet_line)
    View statisticsImplemetLine;
    @BindView(R.id.statistics_client_map_line)
    View statisticsClientMapLine;
    /**
     * Section containers whose visibility updateVisibility derives from the rows:
     * statisticsClientMapLl from the client map and punch map rows, and statisticsDataLl from the
     * sales, pre-sales and implementation rows.
     */
    @BindView(R.id.statistics_client_map_ll)
    LinearLayout statisticsClientMapLl;
    @BindView(R.id.statistics_data_ll)
    LinearLayout statisticsDataLl;
    @BindView(R.id.statistics_service_plan_line)
    View statisticsServicePlanLine;
    @BindView(R.id.statistics_service_plan)
    ImageTextImage statisticsServicePlan;

    /**
     * Each feature group is shown when the stored permissions string contains its key, or when the
     * stored role contains Admin. Otherwise it is set to GONE, so it takes no space. The checks
     * are plain substring matches: a role of SuperAdmin also contains Admin and shows every group,
     * and a permissions string listing only viewSalesChartGoal would still match viewSalesChart.
     */
    private void updateVisibility() {
        // Sales group: the report, chart and goal chart rows, each with its separator.
        if (SharedPreferencesUtil.getStringOrEmpty(Constants.PERMISSIONS).contains("viewSalesChart") ||
                SharedPreferencesUtil.getStringOrEmpty(Constants.ROLE).contains("Admin")) {
            statisticsSelaseRep.setVisibility(View.VISIBLE);
            statisticsSelaseRepLine.setVisibility(View.VISIBLE);
            statisticsSelaseChart.setVisibility(View.VISIBLE);
            statisticsSelaseChartLine.setVisibility(View.VISIBLE);
            statisticsSelaseChartGoal.setVisibility(View.VISIBLE);
            statisticsSelaseChartGoalLine.setVisibility(View.VISIBLE);
        } else {
            statisticsSelaseRep.setVisibility(View.GONE);
            statisticsSelaseRepLine.setVisibility(View.GONE);
            statisticsSelaseChart.setVisibility(View.GONE);
            statisticsSelaseChartLine.setVisibility(View.GONE);
            statisticsSelaseChartGoal.setVisibility(View.GONE);
            statisticsSelaseChartGoalLine.setVisibility(View.GONE);
        }
        if (SharedPreferencesUtil.getStringOrEmpty(Constants.PERMISSIONS).contains("viewPreSalesChart") ||
                SharedPreferencesUtil.getStringOrEmpty(Constants.ROLE).contains("Admin")) {
            statisticsPreSalse.setVisibility(View.VISIBLE);
            statisticsPreSalseLine.setVisibility(View.VISIBLE);
            statisticsPreSalseChart.setVisibility(View.VISIBLE);
            statisticsPreSalseChartLine.setVisibility(View.VISIBLE);
        } else {
            statisticsPreSalse.setVisibility(View.GONE);
            statisticsPreSalseLine.setVisibility(View.GONE);
            statisticsPreSalseChart.setVisibility(View.GONE);
            statisticsPreSalseChartLine.setVisibility(View.GONE);
        }

        if (SharedPreferencesUtil.getStringOrEmpty(Constants.PERMISSIONS).contains("viewImplementChart") ||
                SharedPreferencesUtil.getStringOrEmpty(Constants.ROLE).contains("Admin")) {
            statisticsImplemet.setVisibility(View.VISIBLE);
            statisticsImplemetLine.setVisibility(View.VISIBLE);
            statisticsImplemetChart.setVisibility(View.VISIBLE);
        } else {
            statisticsImplemet.setVisibility(View.GONE);
            statisticsImplemetLine.setVisibility(View.GONE);
            statisticsImplemetChart.setVisibility(View.GONE);
        }

        if (SharedPreferencesUtil.getStringOrEmpty(Constants.PERMISSIONS).contains("viewServicePlan") ||
                SharedPreferencesUtil.getStringOrEmpty(Constants.ROLE).contains("Admin")) {
            statisticsServicePlanLine.setVisibility(View.VISIBLE);
            statisticsServicePlan.setVisibility(View.VISIBLE);
        } else {
            statisticsServicePlanLine.setVisibility(View.GONE);
            statisticsServicePlan.setVisibility(View.GONE);
        }

        if (SharedPreferencesUtil.getStringOrEmpty(Constants.PERMISSIONS).contains("viewClientMap") ||
                SharedPreferencesUtil.getStringOrEmpty(Constants.ROLE).contains("Admin")) {
            statisticsClientMap.setVisibility(View.VISIBLE);
            statisticsClientMapLine.setVisibility(View.VISIBLE);
        } else {
            statisticsClientMap.setVisibility(View.GONE);
            statisticsClientMapLine.setVisibility(View.GONE);
        }

        if (SharedPreferencesUtil.getStringOrEmpty(Constants.PERMISSIONS).contains("viewFootPrint") ||
                SharedPreferencesUtil.getStringOrEmpty(Constants.ROLE).contains("Admin")) {
            statisticsPunchMap.setVisibility(View.VISIBLE);
        } else {
            statisticsPunchMap.setVisibility(View.GONE);
        }

        // This must run after the group blocks above because it reads the visibilities they just
        // set. The data section collapses only when all seven sales, pre-sales and implementation
        // rows are GONE; for example, a user holding only viewClientMap gets this whole section
        // hidden.
        if (statisticsSelaseRep.getVisibility() == View.GONE
                && statisticsSelaseChart.getVisibility() == View.GONE
                && statisticsSelaseChartGoal.getVisibility() == View.GONE
                && statisticsPreSalse.getVisibility() == View.GONE
                && statisticsPreSalseChart.getVisibility() == View.GONE
                && statisticsImplemet.getVisibility() == View.GONE
                && statisticsImplemetChart.getVisibility() == View.GONE) {
            statisticsDataLl.setVisibility(View.GONE);
        } else {
            statisticsDataLl.setVisibility(View.VISIBLE);
        }

        // Same rule for the map section: it stays visible while either map row is visible.
        if (statisticsPunchMap.getVisibility() == View.GONE && statisticsClientMap.getVisibility() == View.GONE) {
            statisticsClientMapLl.setVisibility(View.GONE);
        } else {
            statisticsClientMapLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Visibility is applied before the listeners are attached. Listeners are set on hidden rows
     * too, so a row that becomes visible later through onHiddenChanged responds to clicks without
     * any further setup.
     */
    @Override
    protected void initViews() {
        updateVisibility();

        statisticsSelaseRep.setOnRelativeLayoutClickListener(new OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View relativeLayout) {
                // The analysis screens are opened through BaseActivity.launchActivity with just
                // the target class. The two map rows further down instead build an explicit Intent
                // from the fragment's context.
                BaseActivity.launchActivity(AnalysisSalesActivity.class);

            }
        });

        statisticsSelaseChart.setOnRelativeLayoutClickListener(new OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View relativeLayout) {
                BaseActivity.launchActivity(AnalysisSalesChartActivity.class);
            }
        });
        statisticsSelaseChartGoal.setOnRelativeLayoutClickListener(new OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View relativeLayout) {
                BaseActivity.launchActivity(AnalysisSalesGoalChartActivity.class);
            }
        });


        statisticsPreSalse.setOnRelativeLayoutClickListener(new OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View relativeLayout) {
                BaseActivity.launchActivity(AnalysisPreSalesActivity.class);
            }
        });
        statisticsPreSalseChart.setOnRelativeLayoutClickListener(new OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View relativeLayout) {
                BaseActivity.launchActivity(AnalysisPreSalesChartActivity.class);
            }
        });

        statisticsImplemet.setOnRelativeLayoutClickListener(new OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View relativeLayout) {
                BaseActivity.launchActivity(AnalysisImplementActivity.class);
            }
        });
        statisticsImplemetChart.setOnRelativeLayoutClickListener(new OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View relativeLayout) {
                BaseActivity.launchActivity(AnalysisImplementChartActivity.class);
            }
        });
        statisticsServicePlan.setOnRelativeLayoutClickListener(new OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View relativeLayout) {
                BaseActivity.launchActivity(ServicePlanActivity.class);
            }
        });
        statisticsClientMap.setOnRelativeLayoutClickListener(new OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View relativeLayout) {
                Intent intent = new Intent(getContext(), AmapClientActivity.class);
                // getActivity() returns null once the fragment is detached, so this path needs the
                // fragment to still be attached when the click arrives.
                getActivity().startActivity(intent);
            }
        });
        statisticsPunchMap.setOnRelativeLayoutClickListener(new OnRelativeLayoutClickListener() {
            @Override
            public void onRelativeLayoutClick(View relativeLayout) {
                Intent intent = new Intent(getContext(), AmapFootPrintActivity.class);
                getActivity().startActivity(intent);
            }
        });

        // Make the content a bit taller than the scroll view once it has been measured
        myScroll.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // Runs before the first draw after registration, when myScroll already has
                        // a measured height. LayoutParams heights are in pixels, so a scroll view
                        // measured at 1600 px gives the inner layout 1720 px: always 120 px more
                        // than the viewport, whatever the screen density.
                        ViewGroup.LayoutParams layoutParams = statisticsLl.getLayoutParams();
                        layoutParams.height = myScroll.getMeasuredHeight() + 120;
                        statisticsLl.setLayoutParams(layoutParams);
                        // Removing itself makes this a one-time adjustment; otherwise every
                        // pre-draw would run it again. Returning false cancels the current draw,
                        // and setLayoutParams above requests a new layout, so the next frame draws
                        // with the new height.
                        myScroll.getViewTreeObserver().removeOnPreDrawListener(this);
                        return false;
                    }
                });

    }

    protected void initData() {

    }

    /**
     * Fires when a fragment transaction shows or hides the fragment, not on first creation.
     * initViews therefore covers the first pass, and this covers every later switch.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics;
    }
}
