/*
 * Shows one case as two switchable pages, a details page and a ticket page, under a pair of tab
 * labels styled to match the selected page. initView reads the case identifiers from the launching
 * intent, installs a pager adapter built from them, and keeps the tab styling and the create
 * button in step with the page. Two event-bus subscribers update state: one closes the screen on
 * request, and the other stores case details that are passed on when a ticket-creation screen is
 * opened.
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
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.ui.adapter.CaseInfoAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class CaseInfoActivity extends BaseActivity {


    @BindView(R.id.message_left_tv)
    TextView messageLeftTv;
    @BindView(R.id.message_right_tv)
    TextView messageRightTv;
    @BindView(R.id.tabs)
    RelativeLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.case_back)
    ImageText caseBack;
    @BindView(R.id.case_new)
    ImageView caseNew;
    /**
     * caseId, caseType, customerName, clientId and create_ticket come from intent extras; caseInfo
     * arrives only through the setEditCase event.
     */
    private String caseId;
    private String caseType;
    private ArrayList<String> tabTitles;
    private String customerName;
    private String clientId;
    private CaseInfo caseInfo;
    /**
     * Controls whether the create button appears on the ticket page; Bundle.getBoolean gives false
     * when the extra is absent.
     */
    private boolean create_ticket;

    private void onBackClick( View view ) {
        exitActivity();
    }

    @Override
    protected void initData() {

    }


    /**
     * Exits only when the posted value is true; a false value is only logged.
     */
    @Subscriber(tag = "toFromActivity")
    public void toFromActivity( Boolean is ) {
        LogUtils.logError("", "收到通知 : " + is);
        if (is) {
            exitActivity();
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_case_info);
        tabTitles = new ArrayList<>();
        // Two titles, so the adapter serves pages 0 and 1, which matches the two positions handled
        // in onPageSelected and onViewClicked.
        tabTitles.add("Case详情");
        tabTitles.add("工单");

        caseBack.setOnImageClickListener(this::onBackClick);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            caseId = bundle.getString("caseId");
            caseType = bundle.getString("caseType");
            customerName = bundle.getString("name");
            clientId = bundle.getString("clientId");
            create_ticket = bundle.getBoolean("create_ticket");
        }
        // Hidden from the start because the pager opens on page 0, where the button is never
        // shown.
        caseNew.setVisibility(View.GONE);


        // Without a caseId the pager is left with no adapter and no page listener, and the create
        // button stays hidden.
        if (TextUtils.isEmpty(caseId)) {
            LogUtils.logError("", "caseId 为 null");
            return;
        }
        pager.setAdapter(new CaseInfoAdapter(getSupportFragmentManager(), tabTitles, caseId, caseType));
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {

            }

            @Override
            public void onPageSelected( int position ) {
                // Positions other than 0 and 1 change nothing. For example, with create_ticket
                // false, moving to page 1 restyles the tabs but keeps the button hidden.
                switch (position) {
                    case 0:
                        caseNew.setVisibility(View.GONE);
                        selectLeftTab();
                        break;
                    case 1:
                        selectRightTab();
                        if (create_ticket) {
                            caseNew.setVisibility(View.VISIBLE);
                        } else {
                            caseNew.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged( int state ) {

            }
        });
    }

    /**
     * Swaps both labels' backgrounds and text colours so that the right label looks selected;
     * selectLeftTab is its mirror image, so the two must be changed together.
     */
    private void selectRightTab() {
        messageLeftTv.setBackgroundResource(R.drawable.case_left_false);
        messageLeftTv.setTextColor(ResourcesUtils.getColor(R.color.white));
        messageRightTv.setBackgroundResource(R.drawable.case_right_true);
        messageRightTv.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));

    }

    private void selectLeftTab() {
        messageLeftTv.setBackgroundResource(R.drawable.case_left_true);
        messageLeftTv.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
        messageRightTv.setBackgroundResource(R.drawable.case_right_false);
        messageRightTv.setTextColor(ResourcesUtils.getColor(R.color.white));
    }

    @OnClick({R.id.message_left_rl, R.id.message_right_rl, R.id.case_new})
    public void onViewClicked( View view ) {
        Intent intent;
        switch (view.getId()) {
            case R.id.message_left_rl:


                // Changing the page here fires onPageSelected, which does the restyling, so tab
                // clicks and swipes share one path.
                pager.setCurrentItem(0);
                break;
            case R.id.message_right_rl:

                pager.setCurrentItem(1);
                break;
            case R.id.case_new:


                // A caseType of exactly "1" opens the pre-sales form; any other value, null
                // included, opens the implementation form.
                if ("1".equals(caseType)) {
                    intent = new Intent(this, PreSalesCreatActivity.class);
                } else {
                    intent = new Intent(this, ImplementCreatActivity.class);
                }

                intent.putExtra("caseId", caseId);
                intent.putExtra("name", customerName);
                intent.putExtra("clientId", clientId);
                // contactId is added only after a setEditCase event has supplied caseInfo; before
                // that, the new screen gets no contactId extra.
                if (caseInfo != null) {
                    intent.putExtra("contactId", caseInfo.getContact_id());
                }
                BaseActivity.launchIntent(intent);
                break;
        }
    }

    @Subscriber(tag = "setEditCase")
    public void setEditImplement( CaseInfo bean ) {
        LogUtils.logError("", "收到通知 : " + bean.getId());
        // Each event replaces the earlier caseInfo, so the most recent one is used.
        caseInfo = bean;
    }
}
