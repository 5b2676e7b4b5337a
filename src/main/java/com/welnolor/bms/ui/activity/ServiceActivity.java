/*
 * Lists services in pages, with keyword search, an optional preselected service and a button that
 * opens a create screen. initView wires the back and search controls and the search dialog;
 * initData reads the serviceId extra and requests page 1. loadData advances or restarts pageNum,
 * and loadServices fetches that page with the current filters, recomputes totalPage, shows or
 * hides the create button from the response and marks the row whose id matches serviceId. An
 * EventBus message tagged RefreshService reloads from page 1, and the create button opens
 * ServiceCreatActivity.
 */
package com.welnolor.bms.ui.activity;

import android.os.BaseBundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.ServiceList;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.ClientItem;
import com.welnolor.bms.ui.adapter.viewholde.ServiceItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.popupwindow.SearchViewDialogFragment;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ServiceActivity extends RefreshListWithLoadingActivity {

    private ClientItem clientItem;
    @BindView(R.id.implement_service_back)
    ImageText implementServiceBack;
    @BindView(R.id.implement_service_search)
    ImageView implementServiceSearch;
    @BindView(R.id.implement_service_new)
    ImageView implementServiceNew;
    private SearchViewDialogFragment searchDialog;
    public List<FirstClassItem> firstClassItems;
    private String keyword = null;
    /**
     * Id from the launching intent; the matching row in each loaded page is flagged chosen.
     */
    private String serviceId = null;
    private String clientId = null;
    private String projectId = null;
    /**
     * The state and type filters are sent with every request and stay null in this class.
     */
    private String stateFilter = null;
    private String typeFilter = null;
    private String userId = "";


    /**
     * 1-based page asked for last, with totalPage from the last response and a flag that limits
     * the no-more toast to once per restart.
     */
    private int pageNum = 1;
    private int totalPage;
    private boolean noMoreToastShown = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_implement_service;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }

    @Override
    protected AdapterItem createItem(Integer type) {
        return new ServiceItem(this);
    }

    @Override
    public void loadData(boolean isRefresh) {
        super.loadData(isRefresh);
        LogUtils.logError("", "pageNum : " + pageNum);
        LogUtils.logError("", "totalPage : " + totalPage);
        if (isRefresh) {
            pageNum++;
            if (pageNum <= totalPage) {
                isLoading = true;
                loadServices();
            } else {
                if (noMoreToastShown) {
                    ToastUtils.showShortToast("暂无更多");
                    noMoreToastShown = false;
                }
                isLoading = false;
            }
        } else {
            noMoreToastShown = true;
            pageNum = 1;
            loadServices();
        }
    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    private void loadServices() {
        subscribeHttp(ObjectRequest.getInstance().getServiceList(clientId, projectId, keyword, pageNum, stateFilter, typeFilter), new HttpSubscriber<PackResponse<ServiceList>>(false, this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                onLoadFailed();
                LogUtils.logError("", "getImlementList 失败 : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<ServiceList> packResponse) {
                super.onNext(packResponse);
                // Any code other than 200 is treated as a failed load.
                switch (packResponse.getCode()) {
                    case "200":
                        LogUtils.logError("", "getImlementList 成功  : " + packResponse.getData().toString());
                        LogUtils.logError("", "clientItem : " + clientItem);
                        Double totalcount = packResponse.getData().getPagenation().getTotalcount();
                        Double pagesize = packResponse.getData().getPagenation().getPagesize();
                        // The response decides whether the create button is shown, and this is
                        // checked again on every page load.
                        implementServiceNew.setVisibility(packResponse.getData().isCan_create() ? View.VISIBLE : View.GONE);
                        // Example: 41 records at 10 per page gives ceil(4.1) = 5 pages.
                        totalPage = (int) Math.ceil(totalcount / pagesize);
                        for (int i = 0; i < packResponse.getData().getList().size(); i++) {
                            // Calling equals on the row id means a null serviceId marks no row.
                            if (packResponse.getData().getList().get(i).getId().equals(serviceId))
                                packResponse.getData().getList().get(i).setChoose(true);
                        }
                        if (packResponse.getData().getList().size() > 0) {
                            LogUtils.logError("", "加载数据+++++++++++++>>>>>>");
                            showLoadingState(0);
                            replaceItems(packResponse.getData().getList());
                        } else {
                            LogUtils.logError("", "222222222222222");
                            // An empty page shows the loading view with the no-content icon and
                            // blank text.
                            showLoadingState(4);
                            loadingFv.setNoIcon(R.drawable.icon_no_content);
                            loadingFv.setNoInfo("");
                        }
                        break;
                    default:
                        onLoadFailed();
                        break;
                }
            }
        });
    }

    private void onBackClicked(View view) {
        exitActivity();
    }

    private void onSearchClicked(View view) {
        if (searchDialog != null) {
            searchDialog.showDialog();
        }
    }

    /**
     * Called by the EventBus for posts with this tag; only a true value reloads from page 1.
     */
    @Subscriber(tag = "RefreshService")
    public void RefreshService(Boolean refresh) {
        LogUtils.logError("", "收到通知 : " + refresh);
        if (refresh)
            loadData(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initData() {
        // serviceId is read before the first load so the first page can already mark the matching
        // row.
        userId = MyController.basicData.getUserId();
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            serviceId = bundle.getString("serviceId");
        }
        showLoadingState(1);
        loadData(false);
    }

    @Override
    protected void initView() {
        super.initView();
        implementServiceBack.setOnImageClickListener(this::onBackClicked);
        firstClassItems = new ArrayList<>();
        clientItem = new ClientItem(this);

        implementServiceSearch.setOnClickListener(this::onSearchClicked);
        searchDialog = SearchViewDialogFragment.newInstance();
        searchDialog.setListener(new SearchViewDialogFragment.SearchViewListener() {
            @Override
            public void onSearch(String key) {
                // A new search term restarts paging at page 1 with the current filters.
                keyword = key;
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onDismiss() {

            }
        });

    }

    @OnClick(R.id.implement_service_new)
    public void onViewClicked() {
        BaseActivity.launchActivity(ServiceCreatActivity.class);
    }
}
