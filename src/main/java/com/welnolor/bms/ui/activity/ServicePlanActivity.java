/*
 * Shows service plans in three tabbed pages, with a filter popup opened from the title. Filter
 * options are requested with no ids; on code "200", each option group becomes a FirstClassItem
 * whose values become SecondClassItems, with the current user preselected in the "sales" group,
 * and the list is handed to the popup. Confirming or resetting the popup updates periodId and
 * salesId and posts "ServicePlanGetData". getPeriodId and getSalesId expose the current choice.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.welnolor.bms.R;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.ServicePlanAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.LevelsChoiceGridPopupwindow;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class ServicePlanActivity extends BaseActivity {
    @BindView(R.id.service_plan_back)
    ImageText servicePlanBack;
    @BindView(R.id.service_plan_title)
    TextView servicePlanTitle;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    private LevelsChoiceGridPopupwindow popupWindow;
    /**
     * Rebuilt in place by buildFilterItems, and the popup is given this same list object.
     */
    public List<FirstClassItem> filterItems = new ArrayList<>();
    private ServicePlanAdapter adapter;
    private String periodId;
    private  String salesId;
    private String userId;
    /**
     * Set only when the current user appears among the sales values; nothing in the shown code
     * sets it back to false.
     */
    private boolean defaultSalesSelected = false;

    /**
     * The event carries only a flag, so receivers must read the chosen filter through getPeriodId
     * and getSalesId.
     */
    private void refreshData() {
        EventBus.getDefault().post(true,"ServicePlanGetData");
    }

    private void buildFilterItems(List<OptionsBean> list) {
        filterItems.clear();
        OptionsBean optionsBean;
        FirstClassItem item;
        int choose;
        ArrayList<SecondClassItem> secondItems;
        for (int j = 0; j < list.size(); j++) {
            optionsBean = list.get(j);
            secondItems = new ArrayList<SecondClassItem>();
            // Each group's selection defaults to index 0, its first value.
            choose = 0;
            for (int k = 0; k < optionsBean.getValue().size(); k++) {
                OptionsBean.ValueBean valueBean = optionsBean.getValue().get(k);
                secondItems.add(new SecondClassItem(valueBean.getKey(), valueBean.getName()));
                // Preselect the current user in the sales filter
                if ("sales".equals(optionsBean.getKey())) {
                    // Example: sales values [a, u, c] with userId u give choose 1. If the id
                    // appears more than once, the last match wins.
                    if (valueBean.getKey().equals(userId)) {
                        defaultSalesSelected = true;
                        choose = k;
                    }
                }

            }
            LogUtils.logError("", "添加进数组" + secondItems.toString());
            item = new FirstClassItem(optionsBean.getKey(), optionsBean.getName(), secondItems, choose);
            filterItems.add(item);
        }
        popupWindow.setItems(filterItems);
    }

    public void loadFilterOptions(String leaderId, String levelId, String createById){
        // Any code other than "200" leaves the existing filter items untouched.
        subscribeHttp(ObjectRequest.getInstance().getOptionsList("get-filter-service-plan", leaderId, levelId, createById), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getFilter失败 getFilter: "+e.getMessage());
            }
            @Override
            public void onNext(PackResponse<List<OptionsBean>> packResponse) {
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        LogUtils.logError("","getFilter成功 : "+packResponse.getData().size());
                        buildFilterItems(packResponse.getData());
                        break;
                }
            }
        });
    }


    @Override
    protected void initData() {
        loadFilterOptions(null, null, null);
        userId = MyController.basicData.getUserId();
    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_service_plan);
        servicePlanBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                exitActivity();
            }
        });
        servicePlanTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.toggle();
            }
        });

        // Three page titles, matching the display count passed to the tab layout below.
        final ArrayList<String> names = new ArrayList<>();
        names.add("产品销售合同");
        names.add("运维服务合同");
        names.add("产品记录");
        adapter = new ServicePlanAdapter(getSupportFragmentManager(), names);
        pager.setAdapter(adapter);
        tabs.setxTabDisplayNum(3);
        tabs.setupWithViewPager(pager);

        popupWindow = new LevelsChoiceGridPopupwindow(servicePlanTitle, ServicePlanActivity.this);
        popupWindow.setListener(new LevelsChoiceGridPopupwindow.OnPopupWindowListener() {
            @Override
            public void onConfirm(List<FirstClassItem> filterItems) {
                if (filterItems == null) {
                    return;
                }
                String code="";
                for (int i = 0; i < filterItems.size(); i++) {
                    code="";
                    if(filterItems.get(i).getSecondList().size()!=0){
                        code = filterItems.get(i).getSecondList().get(filterItems.get(i).getIsSeleted()).getId();
                        LogUtils.logError("","选择 : "+filterItems.get(i).getIsSeleted());
                        if("null".equals(code)){
                            code="";
                        }
                    }
                    LogUtils.logError("", "====111====222===>" + code);
                    if ("period".equals(filterItems.get(i).getId())) {
                        periodId = code;
                    } else if ("sales".equals(filterItems.get(i).getId())) {
                        salesId = code;
                    }else{
                        code="";
                    }
                }
                refreshData();
            }

            @Override
            public void onReset() {
                // Reset restores the preselected sales choice only if the current user was found
                // among the options; otherwise it clears sales. Period is always cleared.
                if (defaultSalesSelected) {
                    ServicePlanActivity.this.salesId = userId;
                } else {
                    ServicePlanActivity.this.salesId = "";
                }
                periodId = "";
                refreshData();
            }

            @Override
            public void onDismiss() {

            }
        });
    }


    /**
     * Returns null until the popup is confirmed or reset for the first time.
     */
    public String getPeriodId() {
        return periodId;
    }

    public String getSalesId() {
        return salesId;
    }
}
