/*
 * Shows one implement record in a two-page pager, details first and then products, with two text
 * tabs styled as a segmented control. initView reads the record's ids and the can_create_items
 * flag from the intent and hides the new button. If an implement id is present, it also installs
 * the adapter and a page listener. The listener restyles the tabs and shows the new button only on
 * the products page, and only when creation is allowed. Tab clicks move the pager, and the new
 * button opens the product-create screen for this implement. A true "toFromActivity" event closes
 * the screen.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.adapter.ProductInfoAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class ImplementInfoActivity extends BaseActivity {
    private String implementId;
    private String clientId;
    private String createdBy;

    /**
     * Page titles in pager order: index 0 is details, index 1 is products.
     */
    private ArrayList<String> tabTitles;

    /**
     * Set only from the intent's can_create_items extra; it decides the new button on the products
     * page.
     */
    private Boolean canCreateItems ;
    @BindView(R.id.implement_back)
    ImageText implementBack;
    @BindView(R.id.implement_new)
    ImageView implementNew;
    @BindView(R.id.message_left_tv)
    TextView messageLeftTv;
    @BindView(R.id.message_right_tv)
    TextView messageRightTv;
    @BindView(R.id.tabs)
    RelativeLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    private void onBackClicked(View view) {
        exitActivity();
    }


    /**
     * Marks the right (products) tab as selected: the left tab gets the unselected drawable and
     * accent text, and the right tab gets the selected drawable and white text.
     */
    private void showRightTab() {
        messageLeftTv.setBackgroundResource(R.drawable.message_left_false);
        messageLeftTv.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
        messageRightTv.setBackgroundResource(R.drawable.message_right_true);
        messageRightTv.setTextColor(ResourcesUtils.getColor(R.color.white));
    }

    /**
     * The mirror of showRightTab, marking the left (details) tab as selected.
     */
    private void showLeftTab() {
        messageLeftTv.setBackgroundResource(R.drawable.message_left_true);
        messageLeftTv.setTextColor(ResourcesUtils.getColor(R.color.white));
        messageRightTv.setBackgroundResource(R.drawable.message_right_false);
        messageRightTv.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
    }

    @OnClick({R.id.implement_new, R.id.message_left_rl, R.id.message_right_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.implement_new:
                Intent intent = new Intent(this, ImplementProductCreatActivity.class);
                // The create screen receives only the implement id.
                intent.putExtra("implementId", implementId);
                BaseActivity.launchIntent(intent);
                break;
            case R.id.message_left_rl:
                // Changing the page also fires onPageSelected, which updates the tab style and the
                // new button.
                pager.setCurrentItem(0);
                break;
            case R.id.message_right_rl:
                pager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void initData() {
    }


    /**
     * Posted under the "toFromActivity" tag; true closes this screen, and false is ignored.
     */
    @Subscriber(tag = "toFromActivity")
    public void toFromActivity(Boolean state) {
        LogUtils.logError("", "收到通知 : " + state);
        if (state) {
            exitActivity();
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_implement_info);
        tabTitles = new ArrayList<>();
        tabTitles.add("详情");
        tabTitles.add("产品");
        implementBack.setOnImageClickListener(this::onBackClicked);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            implementId = extras.getString("implementId");
            clientId = extras.getString("clientId");
            createdBy = extras.getString("createdBy");
            // getBoolean returns false when the key is missing from the extras.
            canCreateItems = extras.getBoolean("can_create_items");

        }
        // Hidden at start because the pager opens on the details page.
        implementNew.setVisibility(View.GONE);

        // Without an implement id, no adapter or page listener is installed, so the pager stays
        // empty and the tabs only restyle nothing.
        if (TextUtils.isEmpty(implementId)) {
            LogUtils.logError("", "客户ID为 null");
            return;
        }

        // The adapter gets the titles, both ids and the "implement" mode; the title order fixes
        // which page is which.
        pager.setAdapter(new ProductInfoAdapter(getSupportFragmentManager(), tabTitles, implementId, clientId, "implement"));
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The page index matches the titles: 0 is details and 1 is products. Any other
                // index changes nothing.
                switch (i) {
                    case 0:
                        implementNew.setVisibility(View.GONE);
                        showLeftTab();
                        break;
                    case 1:
                        showRightTab();
                        if (canCreateItems) {
                            implementNew.setVisibility(View.VISIBLE);
                        }else{
                            implementNew.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
