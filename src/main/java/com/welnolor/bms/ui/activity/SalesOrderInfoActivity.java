/*
 * Detail screen for one sales order, with two tabs, "详情" and "产品", shown in a ViewPager.
 * ProductInfoAdapter builds the pages from the salesOrderId and clientId intent extras. The two
 * header text views act as tab indicators: swiping reaches onPageSelected, which restyles them,
 * and tapping a header container moves the pager to that page. An event-bus subscriber tagged
 * "toFromActivity" closes the screen when it receives true.
 */
package com.welnolor.bms.ui.activity;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.adapter.ProductInfoAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class SalesOrderInfoActivity extends BaseActivity {


    @BindView(R.id.sales_order_back)
    ImageText salesOrderBack;
    @BindView(R.id.message_left_tv)
    TextView messageLeftTv;
    @BindView(R.id.message_right_tv)
    TextView messageRightTv;

    @BindView(R.id.tabs)
    RelativeLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;


    private ArrayList<String> tabTitles;
    private String salesOrderId;
    private String clientId;



    @Override
    protected void initData() {


    }

    /**
     * 收到通知后关闭页面
     */
    @Subscriber(tag = "toFromActivity")
    public void toFromActivity(Boolean bo) {
        LogUtils.logDebug("", "收到通知 : " + bo);
        // Only true closes the screen; false is just logged.
        if (bo) exitActivity();

    }

    @Override
    protected void initView() {

        setContentView(R.layout.activity_sales_order_info);
        // Title order fixes the page indexes: 0 is details and 1 is products, matching
        // onPageSelected and onViewClicked.
        tabTitles = new ArrayList<>();
        tabTitles.add("详情");
        tabTitles.add("产品");


        //左上角退出按钮
        salesOrderBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                exitActivity();
            }
        });
        //获得参数
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            salesOrderId = bundle.getString("salesOrderId");
            clientId = bundle.getString("clientId");
        }
        // Without an order id, initView returns before the adapter and page listener are set,
        // leaving the pager empty.
        if (TextUtils.isEmpty(salesOrderId)){
            LogUtils.logDebug("", "客户ID为 null");
            return;
        }
        //设置viewPager
        pager.setAdapter(new ProductInfoAdapter(getSupportFragmentManager(), tabTitles,salesOrderId,clientId,"sales-order"));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only pages 0 and 1 restyle the headers; any other index is ignored.
                switch (i) {
                    case 0:
                        highlightLeftTab();
                        break;
                    case 1:
                        highlightRightTab();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 突出 左标签
     */
    private void highlightLeftTab() {
        // The left header gets the "true" background and white text, and the right header gets the
        // "false" background and the c5084ff color; highlightRightTab is the mirror image.
        messageLeftTv.setBackgroundResource(R.drawable.message_left_true);
        messageLeftTv.setTextColor(ResourcesUtils.getColor(R.color.white));
        messageRightTv.setBackgroundResource(R.drawable.message_right_false);
        messageRightTv.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));

    }

    /**
     * 突出 右标签
     */
    private void highlightRightTab() {
        messageLeftTv.setBackgroundResource(R.drawable.message_left_false);
        messageLeftTv.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
        messageRightTv.setBackgroundResource(R.drawable.message_right_true);
        messageRightTv.setTextColor(ResourcesUtils.getColor(R.color.white));

    }

    @OnClick({R.id.message_left_rl, R.id.message_right_rl})
    public void onViewClicked(View view) {
        // A tap only changes the pager's page; the header styling is left to the page listener.
        switch (view.getId()) {
            case R.id.message_left_rl:
                //左滑
                pager.setCurrentItem(0);
                break;
            case R.id.message_right_rl:
                //右滑
                pager.setCurrentItem(1);
                break;
        }
    }
}
