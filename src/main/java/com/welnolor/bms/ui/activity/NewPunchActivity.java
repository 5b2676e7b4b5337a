package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welnolor.bms.R;
import com.welnolor.bms.event.YearMonthEvent;
import com.welnolor.bms.model.PunchNavCountBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.FragmentTabs;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.fragment.ApplyFragment;
import com.welnolor.bms.ui.fragment.PunchFragment;
import com.welnolor.bms.ui.fragment.PunchStatisticFragment;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 考勤：the attendance module's screen (home icon "punch", push type 6). Three tabs over one
 * container: 打卡 (PunchFragment, with its switch between normal and field punch), 申请
 * (ApplyFragment: the five kinds of request with their waiting counts) and 统计
 * (PunchStatisticFragment: the month's records). A tab's fragment is added the first time it is
 * chosen and is then shown and hidden. The counts (punch/get-nav-count) are kept here: the apply
 * tab reads them through getNavCount and asks for fresh ones through loadPunchNavCount; each answer
 * is posted to EventBus and its total shows on the apply tab. While the statistics tab is shown the
 * title names the month it lists.
 */
public class NewPunchActivity extends BaseActivity {

    public static final int TAB_PUNCH = 0;
    public static final int TAB_APPLY = 1;
    public static final int TAB_STATISTIC = 2;

    private ImageText newPunchBack;
    private View newPunchMode;
    private TextView newPunchNormal;
    private TextView newPunchAway;
    private TextView newPunchApplyCount;
    private FragmentTabs tabs;

    /** The statistics tab's month as a title ("3月打卡记录"), null until the tab posts its month. */
    private String statisticTitle;
    /** The last counts the server gave, null until the first answer. */
    private PunchNavCountBean navCount;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_new_punch);
        newPunchBack = findViewById(R.id.new_punch_back);
        newPunchMode = findViewById(R.id.new_punch_mode);
        newPunchNormal = findViewById(R.id.new_punch_normal);
        newPunchAway = findViewById(R.id.new_punch_away);
        newPunchApplyCount = findViewById(R.id.new_punch_apply_count);
        TextView[] tabViews = new TextView[]{findViewById(R.id.new_punch_tab_punch), findViewById(R.id.new_punch_tab_apply),
                findViewById(R.id.new_punch_tab_statistic)};
        tabs = new FragmentTabs(getSupportFragmentManager(), R.id.new_punch_container, tabViews, this::createTabFragment, true);
        newPunchBack.setOnImageClickListener(v -> exitActivity());
        for (int i = 0; i < tabViews.length; i++) {
            final int tab = i;
            tabViews[i].setOnClickListener(v -> selectTab(tab));
        }
        newPunchNormal.setOnClickListener(v -> setPunchMode(true));
        newPunchAway.setOnClickListener(v -> setPunchMode(false));
        selectTab(TAB_PUNCH);
    }

    @Override
    protected void initData() {
        loadPunchNavCount();
    }

    /**
     * Shows the tab's fragment and hides the one shown before; a fragment is made on first use. The
     * normal/field switch belongs to the punch tab only.
     */
    public void selectTab(int tab) {
        tabs.select(tab);
        newPunchMode.setVisibility(tab == TAB_PUNCH ? View.VISIBLE : View.GONE);
        newPunchBack.setTvItText(tab == TAB_STATISTIC && statisticTitle != null ? statisticTitle
                : ResourcesUtils.getStringSafely(R.string.punch));
    }

    /** Posted by the statistics tab with each month it loads ("2024", "03"). */
    @Subscriber
    public void onYearMonth(YearMonthEvent event) {
        statisticTitle = ResourcesUtils.getStringWithArgs(R.string.punch_record_title_replace, Integer.parseInt(event.month) + "月");
        if (getCurrentTab() == TAB_STATISTIC) {
            newPunchBack.setTvItText(statisticTitle);
        }
    }

    public int getCurrentTab() {
        return tabs.getCurrentTab();
    }

    private Fragment createTabFragment(int tab) {
        switch (tab) {
            case TAB_PUNCH:
                return new PunchFragment();
            case TAB_APPLY:
                return new ApplyFragment();
            default:
                return new PunchStatisticFragment();
        }
    }

    /**
     * 正常打卡 / 外勤打卡: the punch tab switches its buttons; it keeps normal mode until its data has
     * come, and then the switch shows the mode again.
     */
    private void setPunchMode(boolean normal) {
        newPunchNormal.setTextColor(ResourcesUtils.getColor(normal ? R.color.c5c7fff : R.color.c999999));
        newPunchAway.setTextColor(ResourcesUtils.getColor(normal ? R.color.c999999 : R.color.c5c7fff));
        if (tabs.getFragment(TAB_PUNCH) instanceof PunchFragment) {
            ((PunchFragment) tabs.getFragment(TAB_PUNCH)).setPunchMode(normal);
        }
    }

    /**
     * The counts the apply tab shows, null before the first answer.
     */
    public PunchNavCountBean getNavCount() {
        return navCount;
    }

    /**
     * punch/get-nav-count: the requests waiting for the user, per kind. The answer is kept, posted
     * to EventBus for the apply tab and totalled on the apply tab's badge.
     */
    public void loadPunchNavCount() {
        subscribeHttp(ObjectRequest.getInstance().getPunchNavCount(), new HttpSubscriber<PackResponse<PunchNavCountBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getPunchNavCount 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<PunchNavCountBean> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        navCount = response.getData();
                        showApplyCount(navCount);
                        if (navCount != null) {
                            EventBus.getDefault().post(navCount);
                        }
                        break;
                    default:
                        ToastUtils.showToastText(response.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    private void showApplyCount(PunchNavCountBean bean) {
        int total = 0;
        List<PunchNavCountBean.CountArrBean> arr = bean == null ? null : bean.getCountArr();
        if (arr != null && bean.isCan_view_approve()) {
            for (PunchNavCountBean.CountArrBean count : arr) {
                if (count.getCount() > 0) {
                    total += count.getCount();
                }
            }
        }
        if (total > 0) {
            newPunchApplyCount.setText(total > 99 ? "99+" : String.valueOf(total));
            newPunchApplyCount.setVisibility(View.VISIBLE);
        } else {
            newPunchApplyCount.setVisibility(View.GONE);
        }
    }
}
