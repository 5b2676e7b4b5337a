/*
 * Builds the supplier screen and keeps its header in step with the pager. initView reads the
 * launch extras, fills the header, creates the three-page adapter for the supplier id and links
 * the tab strip to the pager. Swipes and the all-tabs popup both move the pager, and each page
 * change refreshes currentPage and the add button. An event tagged "SupplierInfo" refreshes the
 * header again, and an event tagged "toFromActivity" carrying true closes the screen.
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

import com.androidkun.xtablayout.XTabLayout;
import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.model.GetSupplierInfo;
import com.welnolor.bms.ui.adapter.SupplierInfoAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.popupwindow.ViewPagerTabPopUpwindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.TagGroupTextUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Supplier page: name and tag, then three tabs over a pager (SupplierInfoAdapter): the supplier's
 * info, its contacts and its purchase contracts. Launched with the "supplierId" extra; the list
 * row also passes "supplierName" and "supplierTag", and "pagePosition" opens the tab of that title.
 */
public class SupplierInfoActivity extends BaseActivity {

    @BindView(R.id.supplier_info_back)
    ImageView supplierInfoBack;
    @BindView(R.id.supplier_info_name)
    TextView supplierInfoName;
    @BindView(R.id.iv_right_top)
    ImageView ivRightTop;
    @BindView(R.id.tag_group)
    SuperTagGroup tagGroup;
    @BindView(R.id.supplier_info_title)
    RelativeLayout supplierInfoTitle;
    @BindView(R.id.supplier_info_all_tab)
    ImageView supplierInfoAllTab;
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * updateRightTop and the pagePosition jump find pages by comparing these strings, not by index
     * constants.
     */
    private ArrayList<String> tabTitles;
    private SupplierInfoAdapter pagerAdapter;
    private String supplierId;
    private String supplierName;
    private String pagePosition;
    /**
     * Index of the shown page. It is set from onPageSelected and once after the initial jump, and
     * updateRightTop reads it.
     */
    private int currentPage = 0;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_supplier_info);
        tabTitles = new ArrayList<>();
        // The adapter maps positions 0, 1 and 2 to these three pages, in this order.
        tabTitles.add(ResourcesUtils.getStringSafely(R.string.supplier_info_title));
        tabTitles.add(ResourcesUtils.getStringSafely(R.string.contacts_title));
        tabTitles.add(ResourcesUtils.getStringSafely(R.string.purchase_contract_title));

        // Without extras the name view and tag group are left as inflated, and supplierId stays
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            supplierId = bundle.getString("supplierId");
            supplierName = bundle.getString("supplierName");
            pagePosition = bundle.getString("pagePosition");
            supplierInfoName.setText(supplierName);
            // The tag from the list row shows until the info tab's response replaces it.
            showTag(bundle.getString("supplierTag"));
        }
        // A missing id is only logged; the screen is still built.
        if (TextUtils.isEmpty(supplierId)) {
            LogUtils.logError("", "供应商ID为 null");
        }

        pagerAdapter = new SupplierInfoAdapter(getSupportFragmentManager(), tabTitles, supplierId + "");
        pager.setAdapter(pagerAdapter);
        // Swipes and popup choices both end in a page change handled here.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                updateRightTop();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The add button's handler is set here because the binder binds this view without a
        // listener.
        ivRightTop.setOnClickListener(this::onContactsCreateClick);
        tabs.setxTabDisplayNum(3);
        tabs.setupWithViewPager(pager);

        //跳转到原位置
        if (!TextUtils.isEmpty(pagePosition) && tabTitles.contains(pagePosition)) {
            // pagePosition is a tab title, not an index. If it equals the contacts title, indexOf
            // gives 1 and the pager opens on contacts; an unknown title leaves page 0.
            pager.setCurrentItem(tabTitles.indexOf(pagePosition));
        }
        // Read back explicitly because a pager that stays on page 0 fires no onPageSelected.
        // Without these two lines the add button would keep its layout visibility.
        currentPage = pager.getCurrentItem();
        updateRightTop();
    }

    /**
     * The add button shows on the contacts tab only, where it opens the contact create screen for
     * this supplier.
     */
    private void updateRightTop() {
        // For example, currentPage 1 gives the contacts title, so the button shows; pages 0 and 2
        // hide it.
        boolean contactsTab = tabTitles.get(currentPage).equals(ResourcesUtils.getStringSafely(R.string.contacts_title));
        ivRightTop.setVisibility(contactsTab ? View.VISIBLE : View.GONE);
    }

    private void onContactsCreateClick(View v) {
        // The create screen receives the supplier's id and the latest name, which onSupplierInfo
        // may have replaced since launch.
        Intent intent = new Intent(this, SupplierContactsCreatActivity.class);
        intent.putExtra("supplierId", supplierId);
        intent.putExtra("name", supplierName);
        BaseActivity.launchIntent(intent);
    }

    private void showTag(String tag) {
        // Old tags are cleared first, so an empty or null tag leaves the group empty rather than
        // showing the previous tag.
        TagGroupTextUtil.clearTags(tagGroup);
        List<String> names = new ArrayList<>();
        if (!TextUtils.isEmpty(tag)) {
            names.add(tag);
        }
        TagGroupTextUtil.setTags(tagGroup, names);
    }

    /**
     * Posted by SupplierInfoFragment each time it loads the supplier.
     */
    @Subscriber(tag = "SupplierInfo")
    public void onSupplierInfo(GetSupplierInfo supplierInfo) {
        GetSupplierInfo.ModelBean model = supplierInfo.getModel();
        // A response without a model changes nothing on screen.
        if (model == null) {
            return;
        }
        supplierName = model.getName();
        // An empty name shows the not-set text, while supplierName itself keeps the empty value
        // that is passed to the contact create screen.
        supplierInfoName.setText(TextUtils.isEmpty(supplierName) ? ResourcesUtils.getStringSafely(R.string.not_set) : supplierName);
        showTag(model.getSupplierTags() != null ? model.getSupplierTags().getName() : null);
    }

    @OnClick({R.id.supplier_info_back, R.id.supplier_info_all_tab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.supplier_info_back:
                exitActivity();
                break;
            case R.id.supplier_info_all_tab:
                // The popup gets the title bar and the same titles. Choosing item i moves the
                // pager, and onPageSelected then updates currentPage and the add button.
                ViewPagerTabPopUpwindow upwindow = new ViewPagerTabPopUpwindow(supplierInfoTitle, SupplierInfoActivity.this, tabTitles, 0);
                upwindow.setListener(new ViewPagerTabPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(int i) {
                        pager.setCurrentItem(i);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                upwindow.select(currentPage);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Posted after the supplier is deleted from its info tab.
     */
    @Subscriber(tag = "toFromActivity")
    public void toFromActivity(Boolean b) {
        // A false value keeps the screen open.
        if (b) {
            exitActivity();
        }
    }
}
