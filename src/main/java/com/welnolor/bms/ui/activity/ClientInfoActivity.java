/*
 * Shows one client's detail screen: a header with the client's name and status tags, and a
 * ViewPager of tabs whose titles come from the server. initView reads the launching extras, draws
 * provisional tags, starts loadClientData and wires the pager. The details response is posted over
 * EventBus to getClientInfo, which fills the client fields and redraws the tags. The tabs response
 * fills tabTitles and navs, which must stay index-aligned. onPageSelected then sets the top-right
 * icon for each tab: its image, its visibility, and which create screen or map it opens.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.jacksen.taggroup.ITag;
import com.jacksen.taggroup.ITagBean;
import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.model.ClientTabs;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.WorkingAddressesBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.ClientInfoAdapter;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.popupwindow.ApprovePopupWindow;
import com.welnolor.bms.ui.popupwindow.ViewPagerTabPopUpwindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MapUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.TagGroupTextUtil;
import com.welnolor.bms.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ClientInfoActivity extends BaseActivity {

    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Titles shown by the pager; the same list object is handed to the adapter and to the tab
     * popup, so it is appended to in place rather than replaced.
     */
    private ArrayList<String> tabTitles;
    @BindView(R.id.client_info_name)
    TextView clientInfoName;
    private ClientInfoAdapter pagerAdapter;

    @BindView(R.id.client_info_all_tab)
    ImageView clientInfoAllTab;
    @BindView(R.id.client_info_title)
    RelativeLayout clientInfoTitle;
    @BindView(R.id.client_info_back)
    ImageView clientInfoBack;
    @BindView(R.id.client_info_tag)
    ImageView clientInfoTag;
    @BindView(R.id.client_info_tab)
    RelativeLayout clientInfoTab;
    @BindView(R.id.iv_right_top)
    ImageView ivRightTop;
    @BindView(R.id.tag_group)
    SuperTagGroup tagGroup;
    /**
     * Set from the extras, then overwritten with the server's id in getClientInfo.
     */
    private String clientId;
    /**
     * Assigned only in getClientInfo, so create screens launched before that response receive a
     * null name.
     */
    private String clientName;
    /**
     * Read with getBoolean, which yields false when the extra is absent, so the tag choice in
     * initView never unboxes null.
     */
    private Boolean cooperated;
    /**
     * Header name; it starts as the launching extra and is later replaced by the server's name.
     */
    private String clientDisplayName;
    private String clientClass;
    private String clientType;
    private String salesRep;
    private String clientFrom;
    /**
     * Set through setApprovePopupWindow so activity results can be forwarded to it.
     */
    private ApprovePopupWindow approvePopup;
    /**
     * Starts empty and is replaced only when the project options request answers with code 200.
     */
    private List<OptionsBean> options = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_client_info);
        tabTitles = new ArrayList<>();

        //Get ClientID
        Bundle bundle = getIntent().getExtras();
        // Without extras, no header tags are drawn and clientId stays null, so no client data is
        // requested.
        if (bundle != null) {
            clientId = bundle.getString("clientId");
            clientDisplayName = bundle.getString("clientName");
            cooperated = bundle.getBoolean("clientCooperated");
            clientClass = bundle.getString("clientClass");
            clientType = bundle.getString("clientType");
            clientFrom = bundle.getString("clientFrom");
            pagePosition = bundle.getString("pagePosition");
            bundle.getString("logo");
            bundle.getString("salesRep");
            clientInfoName.setText(clientDisplayName);
            // Provisional tags built from the extras: the cooperation tag always comes first, and
            // class and type are added only when non-empty; getClientInfo later replaces the whole
            // row.
            List<ITag> tags = new ArrayList<>();
            tags.clear();
            tags.add(new ITagBean.Builder()
                    .z(cooperated ? "已合作" : "未合作")
                    .x(cooperated ? R.drawable.icon_yihezuo : R.drawable.icon_weihezuo)
                    .q());
            if (!TextUtils.isEmpty(clientClass)) {
                tags.add(new ITagBean.Builder()
                        .z(clientClass)
                        .q());
            }

            if (!TextUtils.isEmpty(clientType)) {
                tags.add(new ITagBean.Builder()
                        .z(clientType)
                        .q());
            }
            TagGroupTextUtil.clearTags(tagGroup);
            TagGroupTextUtil.setStyledTags(tagGroup, tags);
        }
        // A client id of "0" ends setup here, so no data loads and the pager gets no adapter,
        // listeners or tabs.
        if ("0".equals(clientId)) {
            LogUtils.logError("", "客户ID为 null");
            return;
        }
        // Results arrive through callbacks; the tabs callback fills tabTitles and refreshes the
        // adapter built below.
        if (!TextUtils.isEmpty(clientId)) {
            loadClientData(clientId);
        }


        // clientId + "" always yields a String; when there was no clientId extra, it is the text
        // "null".
        pagerAdapter = new ClientInfoAdapter(getSupportFragmentManager(), this, tabTitles, clientId + "");
        pager.setAdapter(pagerAdapter);
        // Default handler opens the map; onPageSelected replaces it each time a page is selected.
        ivRightTop.setOnClickListener(this::onRightTopClick);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // These handlers live in the listener so each tab can point the top-right icon at one
            // of them through a method reference.
            private void onMapClick(View v) {
                openMap();
            }

            private void onContactsCreateClick(View v) {
                Intent intent = new Intent(ClientInfoActivity.this, ContactsCreatActivity.class);
                intent.putExtra("clientId", clientId);
                intent.putExtra("name", clientName);
                BaseActivity.launchIntent(intent);
            }

            private void onCaseCreateClick(View v) {
                startCaseCreate();
            }

            private void onWorkLogClick(View v) {
                startWorkLogCreate();
            }

            private void onProjectClick(View v) {
                startProjectCreate();
            }

            private void onScheduleClick(View v) {
                startScheduleCreate();
            }

            private void onPreSalesClick(View v) {
                startPreSalesCreate();
            }

            private void onImplementClick(View v) {
                startImplementCreate();
            }

            private void onReimbursementClick(View v) {
                startReimbursementCreate();
            }

            private void onTaskGroupClick(View v) {
                Intent intent = new Intent(ClientInfoActivity.this, TaskGroupCreatActivity.class);
                intent.putExtra("clientId", clientId);
                intent.putExtra("name", clientName);
                BaseActivity.launchIntent(intent);
            }

            private void onApproveClick(View v) {
                Intent intent = new Intent(ClientInfoActivity.this, ApproveCreateActivity.class);
                intent.putExtra("clientId", clientId);
                intent.putExtra("name", clientName);
                BaseActivity.launchIntent(intent);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentPage is read by updateRightTopVisibility and by the tab popup.
                currentPage = position;
                // Tabs are identified by comparing the displayed title with string resources, so
                // the branch taken depends on the title text, not on the position.
                String tabTitle = tabTitles.get(position);

                ivRightTop.setImageResource(tabTitle.equals(ResourcesUtils.getStringSafely(R.string.client_info_title))
                        ? R.drawable.icon_navigation : R.drawable.icon_add);

                if (tabTitle.equals(ResourcesUtils.getStringSafely(R.string.client_info_title))) {
                    // On the client info tab, visibility follows the flag last set through
                    // updateRightTopVisibility, which is false until that method is called.
                    ivRightTop.setVisibility(rightTopVisible ? View.VISIBLE : View.GONE);
                    ivRightTop.setOnClickListener(this::onMapClick);
                } else {
                    // navs and tabTitles are filled in the same order from one response, so
                    // position indexes the Nav for this title.
                    ClientTabs.Nav nav = navs.get(position);
                    // Order, contract and memo tabs hide the icon even when their Nav allows
                    // creating; every other tab shows it only when getCan_create is true.
                    if (tabTitle.equals(ResourcesUtils.getStringSafely(R.string.sales_order_title))
                            || tabTitle.equals(ResourcesUtils.getStringSafely(R.string.sales_contract_title))
                            || tabTitle.equals(ResourcesUtils.getStringSafely(R.string.memo))) {
                        ivRightTop.setVisibility(View.GONE);
                    } else if (nav.getCan_create()) {
                        ivRightTop.setVisibility(View.VISIBLE);
                    } else {
                        ivRightTop.setVisibility(View.GONE);
                    }
                    // This chain picks the click target; tabs that only hide the icon keep the
                    // previous tab's listener, and a GONE view receives no clicks.
                    if (tabTitle.equals(ResourcesUtils.getStringSafely(R.string.contacts_title))) {
                        ivRightTop.setOnClickListener(this::onContactsCreateClick);
                    } else if (tabTitle.equals(ResourcesUtils.getStringSafely(R.string.work_log_title))) {
                        ivRightTop.setOnClickListener(this::onWorkLogClick);
                    } else if (tabTitle.equals(ResourcesUtils.getStringSafely(R.string.project_title))) {
                        ivRightTop.setOnClickListener(this::onProjectClick);
                    } else if (tabTitle.equals(ResourcesUtils.getStringSafely(R.string.schedule))) {
                        ivRightTop.setOnClickListener(this::onScheduleClick);
                    } else if (tabTitle.equals(ResourcesUtils.getStringSafely(R.string.pre_salse_title))) {
                        ivRightTop.setOnClickListener(this::onPreSalesClick);
                    } else if (tabTitle.equals(ResourcesUtils.getStringSafely(R.string.implement_title))) {
                        ivRightTop.setOnClickListener(this::onImplementClick);
                    } else if (tabTitle.equals(ResourcesUtils.getStringSafely(R.string.sales_order_title))) {
                        ivRightTop.setVisibility(View.GONE);
                    } else if (tabTitle.equals(ResourcesUtils.getStringSafely(R.string.sales_contract_title))) {
                        ivRightTop.setVisibility(View.GONE);
                    } else if (tabTitle.equals(ResourcesUtils.getStringSafely(R.string.memo))) {
                        ivRightTop.setVisibility(View.GONE);
                    } else if (tabTitle.equals(ResourcesUtils.getStringSafely(R.string.reimbursement))) {
                        ivRightTop.setOnClickListener(this::onReimbursementClick);
                    } else if (tabTitle.equals(ResourcesUtils.getStringSafely(R.string.purchase_contract_title))) {
                        ivRightTop.setVisibility(View.GONE);
                    } else if (tabTitle.equals(ResourcesUtils.getStringSafely(R.string.task_list))) {
                        ivRightTop.setOnClickListener(this::onTaskGroupClick);
                    } else if (tabTitle.equals(ResourcesUtils.getStringSafely(R.string.client_document)) || tabTitle.equals(ResourcesUtils.getStringSafely(R.string.client_file))) {
                        ivRightTop.setVisibility(View.GONE);
                    } else if (tabTitle.equals(ResourcesUtils.getStringSafely(R.string.approve))) {
                        ivRightTop.setOnClickListener(this::onApproveClick);
                    } else if (tabTitle.equals(ResourcesUtils.getStringSafely(R.string.case_title))) {
                        ivRightTop.setOnClickListener(this::onCaseCreateClick);
                    } else {
                        // Reached for titles that match none of the resources above; a toast is
                        // shown and the listener stays as the previous tab left it.
                        ToastUtils.showShortToast(ResourcesUtils.getStringSafely(R.string.no_support));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabs.setxTabDisplayNum(5);
        tabs.setupWithViewPager(pager);


        //跳转到原位置
        restorePagePosition();
    }

    /**
     * Replaced by getClientInfo; until then the map chooser receives an empty list.
     */
    private List<WorkingAddressesBean> addresses = new ArrayList<>();

    /**
     * Index-aligned with tabTitles; onPageSelected looks up the selected page's Nav by its
     * position.
     */
    private List<ClientTabs.Nav> navs = new ArrayList<>();

    /**
     * Sends two independent requests for the client, one for basic details and one for the tab
     * list.
     */
    private void loadClientData(String clientId) {
        // 获取客户基本信息
        subscribeHttp(ObjectRequest.getInstance().getClientEdit(clientId), new HttpSubscriber<PackResponse<GetClientEditInfo>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getClientEdit: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> getClientEditInfoPackResponse) {
                super.onNext(getClientEditInfoPackResponse);
                String code = getClientEditInfoPackResponse.getCode();
                // Only code "200" is acted on; any other code is ignored.
                switch (code) {
                    case "200":
                        clientDisplayName = getClientEditInfoPackResponse.getData().getModel().getName();
                        // Posted under the tag "getClientInfo", which getClientInfo in this class
                        // subscribes to, so the header update happens there.
                        EventBus.getDefault().post(getClientEditInfoPackResponse.getData(), "getClientInfo");
                        break;
                    default:
                        break;
                }

            }
        });

        subscribeHttp(ObjectRequest.getInstance().getClientTabs(clientId), new HttpSubscriber<PackResponse<ClientTabs>>() {
            @Override
            public void onNext(PackResponse<ClientTabs> clientTabsPackResponse) {
                super.onNext(clientTabsPackResponse);
                String code = clientTabsPackResponse.getCode();
                switch (code) {
                    case "200":
                        // A null nav list leaves the tabs empty and skips the page restore.
                        List<ClientTabs.Nav> navs_ = clientTabsPackResponse.getData().getNavs();
                        if (navs_ != null) {
                            // Titles are appended to the list the adapter already holds, and
                            // notifyDataSetChanged then makes the pager rebuild its pages from it.
                            for (ClientTabs.Nav nav : navs_) {
                                tabTitles.add(nav.getTitle());
                            }
                            // navs is switched to the response list so its indexes match the
                            // titles just appended.
                            navs = navs_;
                            pagerAdapter.notifyDataSetChanged();
                            // The tab asked for (pagePosition) is found once the titles are here.
                            restorePagePosition();
                        }


                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Index of the selected page, updated in onPageSelected; it is 0 before any selection.
     */
    private int currentPage = 0;
    /**
     * Title of the tab to open, taken from the extras; restorePagePosition compares it with tab
     * titles rather than reading it as a number.
     */
    private String pagePosition;

    /**
     * Picks the last tab whose title equals pagePosition, or index 0 when nothing matches or the
     * titles are still empty, then switches after a delay. For example, titles [Info, Contacts,
     * Log] with pagePosition "Contacts" give index 1.
     */
    private void restorePagePosition() {

        LogUtils.logDefault("跳转11 ： " + pagePosition);
        if (!TextUtils.isEmpty(pagePosition)) {
            int index = 0;
            // The loop has no break, so when titles repeat, the last match wins.
            for (int i = 0; i < tabTitles.size(); i++) {
                LogUtils.logDefault("跳转22 ： " + tabTitles.get(i));
                if (tabTitles.get(i).equals(pagePosition)) {
                    index = i;
                }
            }

            int finalIndex = index;
            // A background thread keeps the 500 ms wait in delaySwitchPage off the UI thread; with
            // no pagePosition, nothing is scheduled.
            new Thread(() -> delaySwitchPage(finalIndex)).start();
        }
    }

    /**
     * 切换页面
     */
    private void setCurrentPage(int position) {
        pager.setCurrentItem(position);
    }

    /**
     * Sleeps 500 ms, then hands the switch to the UI thread, because Android views may only be
     * changed there. An interrupt is printed and the switch then happens at once.
     */
    private void delaySwitchPage(int finalIndex) {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        runOnUiThread(() -> setCurrentPage(finalIndex));
    }

    /**
     * 右上角个性化处理
     */
    private void onRightTopClick(View v) {
        openMap();
    }

    private void openMap() {
        // Uses the current addresses and clientName, which hold their initial values (an empty
        // list and null) until getClientInfo runs.
        MapUtil.showWorkingAddressChooser(ClientInfoActivity.this, addresses, clientName);
    }


    /**
     * Each start*Create method opens a create screen preset with this client under the extras
     * "clientId" and "name".
     */
    private void startCaseCreate() {
        Intent intent = new Intent(this, CaseCreatActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("name", clientName);
        BaseActivity.launchIntent(intent);
    }

    private void startImplementCreate() {
        Intent intent = new Intent(this, ImplementCreatActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("name", clientName);
        BaseActivity.launchIntent(intent);
    }

    private void startPreSalesCreate() {
        Intent intent = new Intent(this, PreSalesCreatActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("name", clientName);
        BaseActivity.launchIntent(intent);
    }

    private void startProjectCreate() {
        Intent intent = new Intent(this, ProjectCreatActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("name", clientName);
        BaseActivity.launchIntent(intent);
    }

    private void startReimbursementCreate() {
        Intent intent = new Intent(this, ReinmbursementCreateActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("name", clientName);
        BaseActivity.launchIntent(intent);
    }

    private void startWorkLogCreate() {
        Intent intent = new Intent(this, WorkLogCreatActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("name", clientName);
        BaseActivity.launchIntent(intent);
    }

    /**
     * Unlike the other create screens, this one passes clientDisplayName, which is already set
     * from the extras at startup, instead of clientName.
     */
    private void startScheduleCreate() {

        Log.v(getClass().getSimpleName(), "Client id: " + clientId + ", client name: " + clientDisplayName);

        Intent intent = new Intent(this, ScheduleCreatActivity.class);
        intent.putExtra("clientId", clientId);
        intent.putExtra("name", clientDisplayName);
        BaseActivity.launchIntent(intent);
    }

    /**
     * Fetches the "project" options; on code 200 the result replaces options, and getOptions
     * returns that list to callers.
     */
    public void loadProjectOptions() {
        subscribeHttp(ObjectRequest.getInstance().getOptionsList8("project"), new HttpSubscriber<PackResponse<List<OptionsBean>>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "getFilter失败 getFilter: " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<OptionsBean>> listPackResponse) {
                super.onNext(listPackResponse);
                String code = listPackResponse.getCode();
                switch (code) {
                    case "200":
                        LogUtils.logError("", "getFilter成功 : " + listPackResponse.getData().size());

                        options = listPackResponse.getData();
                        break;
                    default:
                        break;
                }
                LogUtils.logError("", "getFilter成功 : " + listPackResponse.getData());
            }
        });
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    private GetClientEditInfo clientEditInfo;

    /**
     * Receives the model posted by loadClientData and uses it to fill the header and the fields
     * that the create screens and the map rely on.
     */
    @Subscriber(tag = "getClientInfo")
    public void getClientInfo(GetClientEditInfo clientEditInfo) {
        LogUtils.logError("", "收到post..............." + clientEditInfo.getModel().toString());
        this.clientEditInfo = clientEditInfo;

        // clientId is replaced with the server's id, so create screens opened afterwards send that
        // id.
        clientId = clientEditInfo.getModel().getId();
        clientName = clientEditInfo.getModel().getName();
        clientDisplayName = clientEditInfo.getModel().getName();
        salesRep = clientEditInfo.getModel().getSales_rep();

        addresses = clientEditInfo.getModel().getTransformedAddresses();

        cooperated = clientEditInfo.getModel().isCooperated();
        // Depending on TextUtil.a, the header shows clientName or the not_set string.
        if (!TextUtil.a(clientName)) {
            clientInfoName.setText(clientName);
        } else {
            clientInfoName.setText(R.string.not_set);
        }

        // The rebuilt tag row always holds four entries, in this order: cooperation, class, type
        // and overdue; a missing class or type gets a placeholder built from not_set.
        List<ITag> tags = new ArrayList<>();
        tags.clear();
        tags.add(new ITagBean.Builder()
                .z(cooperated ? "已合作" : "未合作")
                .x(cooperated ? R.drawable.icon_yihezuo : R.drawable.icon_weihezuo)
                .y(AutoUtils.i(24))
                .q());

        if (clientEditInfo.getModel().getClientClass() != null && !TextUtil.a(clientEditInfo.getModel().getClientClass().getName())) {
            tags.add(new ITagBean.Builder()
                    .z(clientEditInfo.getModel().getClientClass().getName())
                    .q());
        } else {
            tags.add(new ITagBean.Builder()
                    .z(ResourcesUtils.getStringWithArgs(R.string.client_level_replace, ResourcesUtils.getStringSafely(R.string.not_set)))
                    .q());
        }

        if (clientEditInfo.getModel().getClientType() != null && !TextUtil.a(clientEditInfo.getModel().getClientType().getName())) {
            tags.add(new ITagBean.Builder()
                    .z(clientEditInfo.getModel().getClientType().getName())
                    .q());
        } else {
            tags.add(new ITagBean.Builder()
                    .z(ResourcesUtils.getStringWithArgs(R.string.client_nature_replace, ResourcesUtils.getStringSafely(R.string.not_set)))
                    .q());
        }

        // An empty or null overdue_display counts as not overdue, and any text marks the client as
        // overdue.
        boolean notOverdue = TextUtils.isEmpty(clientEditInfo.getModel().getOverdue_display());

        tags.add(new ITagBean.Builder()
                .z(notOverdue ? "未逾期" : "已逾期")
                .q());

        TagGroupTextUtil.clearTags(tagGroup);
        TagGroupTextUtil.setStyledTags(tagGroup, tags);
    }

    /**
     * Wanted visibility of the icon on the client info tab, kept so onPageSelected can reapply it
     * when that tab is selected again.
     */
    private boolean rightTopVisible;

    /**
     * Stores the flag and applies it at once only when the current page is the client info tab.
     */
    public void updateRightTopVisibility(boolean visible) {
        rightTopVisible = visible;
        if (tabTitles.get(currentPage).equals(ResourcesUtils.getStringSafely(R.string.client_info_title))) {
            if (visible) {
                ivRightTop.setVisibility(View.VISIBLE);
            } else {
                ivRightTop.setVisibility(View.GONE);
            }
        }
    }


    @OnClick({R.id.client_info_back, R.id.client_info_all_tab})
    public void onViewClicked(View view) {
        // Both bound clickable views call this method, and they are told apart by id.
        switch (view.getId()) {
            case R.id.client_info_back:
                exitActivity();
                break;
            case R.id.client_info_all_tab:
                // The popup lists tabTitles; choosing an item moves the pager, which fires
                // onPageSelected and so resets the icon for that tab.
                ViewPagerTabPopUpwindow upwindow = new ViewPagerTabPopUpwindow(clientInfoTitle, ClientInfoActivity.this, tabTitles, 0);
                upwindow.setListener(new ViewPagerTabPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(int i) {
                        pager.setCurrentItem(i);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                // Passes currentPage, the page now shown.
                upwindow.select(currentPage);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Only the project options load here; client data loads from initView.
        loadProjectOptions();
    }

    public void setApprovePopupWindow(ApprovePopupWindow approvePopupWindow) {
        this.approvePopup = approvePopupWindow;
    }

    /**
     * Results arrive only at the activity, so they are forwarded to the approve popup when one has
     * been registered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (approvePopup != null) {
            approvePopup.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A true value posted on "toFromActivity" closes this screen; false is only logged.
     */
    @Subscriber(tag = "toFromActivity")
    public void toFromActivity(Boolean b) {
        LogUtils.logError("", "收到通知 : " + b);
        if (b) {
            exitActivity();
        }
    }

    /**
     * For an EditText, returns true when the touch lies outside its rectangle in window
     * coordinates, and the strict comparisons count a touch on the edge as outside. For example,
     * left 100, top 200 and size 300 by 50 span x 100 to 400 and y 200 to 250, so a touch at (50,
     * 220) returns true. Any other view returns false.
     */
    @Override
    public boolean shouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getY() > top && event.getY() < bottom && event.getX() > left && event.getX() < right);
        }
        return false;
    }
}
