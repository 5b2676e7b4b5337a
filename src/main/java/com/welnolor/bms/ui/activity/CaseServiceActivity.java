/*
 * Shows a paged, searchable list of services from which the user picks ones to add to a case, then
 * returns the picks over EventBus. initView registers for sticky events and sets up the back
 * button, search dialog and a one-option operation bar; initData shows a loading state and
 * triggers the first load. loadData either restarts at page 1 or advances pageNum, and
 * loadServiceList's response sets totalPage, marks services already chosen on the previous screen
 * and replaces the list. Tagged events caseServiceChooseTrue and caseServiceChooseFalse add to or
 * remove from selectedServices, which the add_to_case option posts before the screen closes.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.ServiceInfo;
import com.welnolor.bms.model.ServiceList;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.viewholde.CaseServiceItem;
import com.welnolor.bms.ui.adapter.viewholde.ClientItem;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.fragment.OperationBarFragment;
import com.welnolor.bms.ui.popupwindow.SearchViewDialogFragment;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CaseServiceActivity extends RefreshListWithLoadingActivity {

    @BindView(R.id.implement_service_back)
    ImageText implementServiceBack;
    @BindView(R.id.service_search)
    ImageView serviceSearch;
    @BindView(R.id.case_operation)
    FrameLayout caseOperation;
    /**
     * Derived from the last successful response; loadData compares pageNum against it to decide
     * whether another page exists.
     */
    private int totalPage;//总页数
    /**
     * Grown and shrunk only by the two choose events, and posted as a whole under the
     * caseServiceChooseList tag.
     */
    public ArrayList<ServiceInfo> selectedServices = new ArrayList<>();

    public List<FirstClassItem> firstClassList;

    private ClientItem clientItem;//客户信息

    private SearchViewDialogFragment searchViewDialog;
    private String searchKeyword = null;//搜索关键字

    /**
     * Replaced, not copied, by a toCaseServiceList event; it is only read while a page response is
     * processed, so it affects only pages that arrive after it is set.
     */
    private ArrayList<ServiceInfo> preselectedServices = new ArrayList<>();//上页面已经选择的项目列表

    /**
     * Passed unchanged to every list request; nothing here assigns them, so requests carry null
     * for both.
     */
    private String categoryId = null;
    private String subCategoryId = null;

    private String clientId = null;
    private String caseId = null;
    private String userId = "";

    private OperationBarFragment operationBarFragment;

    private int pageNum = 1;//当前页码
    /**
     * True while the no-more toast may still appear; cleared after it shows once and set again on
     * each reload from page 1.
     */
    private boolean noMoreToastShown = true;


    private ArrayList<String> operationTags = new ArrayList<>();

    //获取服务列表
    private void loadServiceList() {

        // pageNum and searchKeyword are read when the request is built, so callers set them before
        // calling.
        subscribeHttp(ObjectRequest.getInstance().getServiceList(categoryId, subCategoryId, searchKeyword, pageNum, clientId, caseId),
                new HttpSubscriber<PackResponse<ServiceList>>(false, CaseServiceActivity.this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        onLoadFailed();
                        LogUtils.logError("", "getImlementList 失败 : " + t.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<ServiceList> obj) {
                        super.onNext(obj);
                        // Only code "200" updates the list. Any other code is handled as a failed
                        // load.
                        switch (obj.getCode()) {
                            case "200":

                                LogUtils.logError("", "getImlementList 成功  : " + obj.getData().toString());
                                LogUtils.logError("", "clientItem : " + clientItem);
                                //总的页数
                                Double totalcount = obj.getData().getPagenation().getTotalcount();//数据总的数量
                                Double pagesize = obj.getData().getPagenation().getPagesize();//每一页的数量
                                // Example: a total of 45 with 20 per page gives ceil(2.25) = 3
                                // pages. Both are Doubles, so a page size of 0 gives Infinity,
                                // cast to Integer.MAX_VALUE, or NaN when the total is also 0, cast
                                // to 0.
                                totalPage = (int) Math.ceil(totalcount / pagesize);
                                // Marks each returned service whose id equals a preselected
                                // service's id, so earlier choices show as chosen; n rows and m
                                // preselected cost n×m comparisons.
                                for (int i = 0; i < obj.getData().getList().size(); i++) {
                                    for (int j = 0; j < preselectedServices.size(); j++) {
                                        if (obj.getData().getList().get(i).getId().equals(preselectedServices.get(j).getId())) {
                                            obj.getData().getList().get(i).setChoose(true);
                                        }
                                    }
                                }
                                // A non-empty page replaces the adapter contents in state 0; an
                                // empty page switches to state 4 with the no-content icon and an
                                // empty message.
                                if (obj.getData().getList().size() > 0) {
                                    LogUtils.logError("", "加载数据+++++++++++++>>>>>>");
                                    showLoadingState(0);
                                    replaceItems(obj.getData().getList());
                                } else {
                                    LogUtils.logError("", "222222222222222");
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

    //初始化操作栏
    private void initOperationBar() {
        // Clearing first keeps the tag list from growing if this runs again.
        operationTags.clear();
        LogUtils.logError("", "可删除");
        operationTags.add("add_to_case");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss does not throw when the activity state is already saved, though
        // the transaction may then be lost on restore.
        transaction.add(R.id.case_operation, operationBarFragment = new OperationBarFragment(operationTags));
        transaction.commitAllowingStateLoss();
        // Every option picked in the bar is routed to onOperationSelected.
        operationBarFragment.setListener((index, option) -> onOperationSelected(index, option));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_service;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return LayoutManagerUtils.createLinear(this);
    }

    @Override
    protected AdapterItem createItem(Integer type) {
        // The type is ignored, so every row is a CaseServiceItem.
        return new CaseServiceItem(this);
    }

    @Override
    public void loadData(boolean b) {
        super.loadData(b);
        LogUtils.logError("", "pageNum : " + pageNum);
        LogUtils.logError("", "totalPage : " + totalPage);
        if (b) {
            if (++pageNum <= totalPage) {
                isLoading = true;
                loadServiceList();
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
            loadServiceList();
        }

    }

    @Override
    public String getNoMoreText() {
        return "";
    }

    @Subscriber(tag = "caseServiceChooseFalse")
    public void caseServiceChooseFalse(ServiceInfo serviceInfo) {
        LogUtils.logError("", "caseServiceChooseFalse 收到通知 : " + serviceInfo);
        if (serviceInfo != null) {
            LogUtils.logDefault("caseServiceChooseFalse 收到通知 : " + serviceInfo.getTitle());
            selectedServices.remove(serviceInfo);
            LogUtils.logDefault("收到通知 : " + selectedServices.size());
        }

    }

    @Subscriber(tag = "caseServiceChooseTrue")
    public void caseServiceChooseTrue(ServiceInfo serviceInfo) {
        LogUtils.logError("", "caseServiceChooseTrue 收到通知 : " + serviceInfo);
        if (serviceInfo != null) {
            LogUtils.logDefault("caseServiceChooseTrue 收到通知 : " + serviceInfo.getTitle());
            selectedServices.add(serviceInfo);
            LogUtils.logDefault("收到通知 : " + selectedServices.size());
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initData() {
        userId = MyController.basicData.getUserId();
        // Shows loading state 1 before loadData(false) starts the first request at page 1.
        showLoadingState(1);
        loadData(false);
    }

    @Subscriber(tag = "toCaseServiceList")
    public void toCaseServiceList(ArrayList<ServiceInfo> serviceList) {
        LogUtils.logError("", "toCaseServiceList 收到通知 : " + serviceList);
        if (serviceList != null) {
            preselectedServices = serviceList;
            LogUtils.logDefault("收到通知 : " + selectedServices.size());
        }
        //从EventBus粘性事件队列中移除ArrayList类型的事件数据
        EventBus.getDefault().removeStickyEvent(ArrayList.class);
    }

    @Override
    protected void initView() {
        super.initView();
        //EventBus粘性注册
        EventBus.getDefault().registerSticky(this);
        // The back button and the search icon delegate to the private handlers at the end of the
        // class.
        implementServiceBack.setOnImageClickListener(v -> {
            onBackClick(v);
        });
        firstClassList = new ArrayList<>();
        clientItem = new ClientItem(this);
        initOperationBar();
        serviceSearch.setOnClickListener(v -> {
            onSearchClick(v);
        });

        // Created once here and reused on every search click.
        searchViewDialog = SearchViewDialogFragment.newInstance();
        searchViewDialog.setListener(new SearchViewDialogFragment.SearchViewListener() {
            @Override
            public void onSearch(String s) {
                LogUtils.logError("", "onSearchonSearchonSearchonSearchonSearch : " + s);
                // A new keyword restarts paging; loadData(false) also resets pageNum and the
                // no-more toast flag.
                searchKeyword = s;
                pageNum = 1;
                loadData(false);
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    private void onOperationSelected(int index, String operation) {
        // Only add_to_case is registered in initOperationBar, so any other option has no effect.
        switch (operation) {
            case "add_to_case": {
                // The post happens before exitActivity so that subscribers on
                // caseServiceChooseList receive the current selection.
                EventBus.getDefault().post(selectedServices, "caseServiceChooseList");
                exitActivity();
                break;
            }
        }
    }

    private void onBackClick(View view) {
        exitActivity();
    }

    private void onSearchClick(View view) {
        // The click listener is set in initView before the dialog is created, and this check
        // covers that gap.
        if (searchViewDialog != null) {
            searchViewDialog.showDialog();
        }
    }

}
